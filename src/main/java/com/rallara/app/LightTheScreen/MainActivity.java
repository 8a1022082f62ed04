/*
 * Shows the two switches and checks each one whose marker file already exists: 0.txt for screen
 * waking, 1.txt for the notice. It then attaches the listeners that create or delete those files,
 * and starts LightService.
 */
package com.rallara.app.LightTheScreen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Switch;

import java.io.File;

public class MainActivity extends Activity
{
	Switch screenSwitch, noticeSwitch;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		File screenEnable=new File(getFilesDir().toString() + "/0.txt");
		File noticeEnable=new File(getFilesDir().toString() + "/1.txt");
		screenSwitch=findViewById(R.id.screen_switch);
		noticeSwitch=findViewById(R.id.notice_switch);
		// The saved state is restored before the listeners are attached, so these setChecked calls
		// do not write or delete any file.
		if(screenEnable.exists())
		{
			screenSwitch.setChecked(true);
		}
		if(noticeEnable.exists())
		{
			noticeSwitch.setChecked(true);
		}
		screenSwitch.setOnCheckedChangeListener(new ScreenSwitchListener(this));
		noticeSwitch.setOnCheckedChangeListener(new NoticeSwitchListener(this));
		startService(new Intent(this, LightService.class));
		getActionBar().setDisplayShowHomeEnabled(false);
	}
}
