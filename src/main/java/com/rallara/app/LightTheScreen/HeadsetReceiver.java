/*
 * Handles a headset broadcast using its "state" and "microphone" extras and two marker files in
 * the app's files directory. If 0.txt exists, state 1 briefly wakes the screen when it is off. If
 * 1.txt exists, state 1 posts an ongoing notification with id 1, and any other state cancels it.
 * The switch listeners create and delete the files, so they are checked again on each broadcast.
 */
package com.rallara.app.LightTheScreen;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import java.io.File;

public class HeadsetReceiver extends BroadcastReceiver
{
	@SuppressWarnings("deprecation")
	@Override
	public void onReceive(Context context, Intent intent)
	{
		File screenEnable=new File(context.getFilesDir().toString() + "/0.txt");
		File noticeEnable=new File(context.getFilesDir().toString() + "/1.txt");
		if(screenEnable.exists())
		{
			// A missing "state" extra defaults to 0, so it counts as an unplug and never wakes the
			// screen.
			if(intent.getIntExtra("state", 0)==1)
			{
				PowerManager pm=(PowerManager)context.getSystemService(Context.POWER_SERVICE);
				if(!pm.isScreenOn())
				{
					// Briefly hold a wake lock that wakes the screen when acquired
					PowerManager.WakeLock lock=pm.newWakeLock(PowerManager.FULL_WAKE_LOCK|PowerManager.ACQUIRE_CAUSES_WAKEUP|PowerManager.ON_AFTER_RELEASE, "");
					lock.acquire();
					lock.release();
				}
			}
		}
		Notification.Builder builder=new Notification.Builder(context);
		builder.setContentTitle("耳机已插入");
		if(intent.getIntExtra("microphone", 0)==1)
		{
			builder.setContentText("这个耳机带麦克风");
			builder.setSmallIcon(R.drawable.ic_bt_headset_hfp);
		}
		else
		{
			builder.setContentText("这个耳机不带麦克风");
			builder.setSmallIcon(R.drawable.ic_bt_headphones_a2dp);
		}
		builder.setWhen(System.currentTimeMillis());
		Notification notice=builder.getNotification();
		// These flags stop the user from swiping or clearing the notification, so only the cancel
		// below removes it.
		notice.flags=Notification.FLAG_ONGOING_EVENT|Notification.FLAG_NO_CLEAR;
		NotificationManager manager=(NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		// An unplug cancels even when 1.txt is gone, so a notification posted before the switch was
		// turned off does not stay stuck.
		if(noticeEnable.exists() || intent.getIntExtra("state", 0)!=1)
		{
			if(intent.getIntExtra("state", 0)==1)
			{
				manager.notify(1, notice);
			}
			else
			{
				manager.cancel(1);
			}
		}
	}
}
