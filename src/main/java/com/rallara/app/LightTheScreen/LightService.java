package com.rallara.app.LightTheScreen;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Keeps HeadsetReceiver registered while it runs: Android delivers ACTION_HEADSET_PLUG only to
 * receivers registered at run time.
 */
public class LightService extends Service
{
	/**
	 * One instance, so onDestroy unregisters exactly the receiver that onCreate registered.
	 */
	final HeadsetReceiver receiver=new HeadsetReceiver();
	
	@Override
	public void onCreate()
	{
		super.onCreate();
		registerReceiver(receiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
	}
	
	@Override
	public void onDestroy()
	{
		unregisterReceiver(receiver);
		super.onDestroy();
	}
	
	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}
}
