/*
 * Keeps 0.txt, the marker HeadsetReceiver checks before it wakes the screen, in step with the
 * screen switch: the file is created when the switch is checked and deleted when it is unchecked.
 */
package com.rallara.app.LightTheScreen;

import android.widget.CompoundButton;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

class ScreenSwitchListener implements CompoundButton.OnCheckedChangeListener
{
	final MainActivity activity;
	ScreenSwitchListener(MainActivity activity)
	{
		this.activity=activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		File screenEnable=new File(activity.getFilesDir().toString() + "/0.txt");
		// The switch already holds its new state when this callback runs, so this matches
		// isChecked.
		if(activity.screenSwitch.isChecked())
		{
			if(!screenEnable.exists())
			{
				try
				{
					screenEnable.createNewFile();
				}
				catch(IOException e)
				{
					Toast.makeText(activity, "创建依赖文件失败，请在酷市场@示例开发者", Toast.LENGTH_SHORT).show();
				}
			}
		}
		else if(screenEnable.exists())
		{
			screenEnable.delete();
		}
	}
}
