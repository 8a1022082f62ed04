/*
 * Robolectric tests that a created LightService reacts to headset plug broadcasts. The marker file
 * 0.txt in the app's files dir gates waking an off screen on plug-in, and 1.txt gates an ongoing
 * notification with id 1 that describes the headset. Each test builds its state through plug and
 * checks the wake lock or notification that results. The fields are set up anew for each test
 * instance, so a fresh service is created before every test body runs.
 */
package com.rallara.app.LightTheScreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class LightServiceTest
{
	Application app=RuntimeEnvironment.getApplication();
	File screenEnable=new File(app.getFilesDir(), "0.txt");
	File noticeEnable=new File(app.getFilesDir(), "1.txt");
	ShadowNotificationManager notices=shadowOf(app.getSystemService(NotificationManager.class));
	ShadowPowerManager power=shadowOf(app.getSystemService(PowerManager.class));
	/**
	 * create() runs onCreate, which registers the receiver; without it no broadcast in these tests
	 * would be handled.
	 */
	ServiceController<LightService> service=Robolectric.buildService(LightService.class).create();
	
	/**
	 * The extras "state" (1 plugged, 0 unplugged) and "microphone" (1 present) are what the
	 * receiver reads.
	 */
	void plug(int state, int microphone)
	{
		app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", state).putExtra("microphone", microphone));
		// Idling the main looper delivers the queued broadcast now, so the receiver has run before
		// the next assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	@Test
	public void plugInWakesOnlyAnOffScreen() throws Exception
	{
		power.setIsInteractive(false);
		plug(1, 0);
		screenEnable.createNewFile();
		// An unplug does not wake the screen even with 0.txt present, and the earlier plug-in
		// happened before the marker existed.
		plug(0, 0);
		assertNull(ShadowPowerManager.getLatestWakeLock());
		power.setIsInteractive(true);
		plug(1, 0);
		assertNull(ShadowPowerManager.getLatestWakeLock());
		power.setIsInteractive(false);
		// Only plug-in, with 0.txt present and a non-interactive screen, takes a wake lock.
		plug(1, 0);
		PowerManager.WakeLock lock=ShadowPowerManager.getLatestWakeLock();
		// Held once and no longer held means the lock was acquired and released again.
		assertEquals(1, shadowOf(lock).getTimesHeld());
		assertFalse(lock.isHeld());
	}
	
	@Test
	public void notificationFollowsPlugWhenEnabled() throws Exception
	{
		plug(1, 1);
		assertEquals(0, notices.size());
		noticeEnable.createNewFile();
		plug(1, 1);
		Notification notice=notices.getNotification(1);
		assertEquals(Notification.FLAG_ONGOING_EVENT|Notification.FLAG_NO_CLEAR, notice.flags);
		assertEquals("耳机已插入", notice.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("这个耳机带麦克风", notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(R.drawable.ic_bt_headset_hfp, notice.getSmallIcon().getResId());
		// Plugging again without a microphone replaces the notification under the same id 1.
		plug(1, 0);
		notice=notices.getNotification(1);
		assertEquals("这个耳机不带麦克风", notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(R.drawable.ic_bt_headphones_a2dp, notice.getSmallIcon().getResId());
		noticeEnable.delete();
		// With 1.txt deleted, unplugging leaves no notification at all.
		plug(0, 0);
		assertEquals(0, notices.size());
	}
	
	@Test
	public void destroyedServiceHearsNothing() throws Exception
	{
		screenEnable.createNewFile();
		noticeEnable.createNewFile();
		power.setIsInteractive(false);
		// After destroy the receiver is unregistered, so even with both markers present and the
		// screen off nothing reacts.
		service.destroy();
		plug(1, 1);
		assertNull(ShadowPowerManager.getLatestWakeLock());
		assertEquals(0, notices.size());
	}
}
