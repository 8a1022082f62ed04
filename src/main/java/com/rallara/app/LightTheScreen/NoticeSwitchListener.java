/*
 * Keeps 1.txt, the marker HeadsetReceiver checks before it posts a notification, in step with the
 * notice switch: the file is created when the switch is checked and deleted when it is unchecked.
 */
package com.rallara.app.LightTheScreen;

import android.widget.CompoundButton;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

class NoticeSwitchListener implements CompoundButton.OnCheckedChangeListener
{
	final MainActivity activity;
	NoticeSwitchListener(MainActivity activity)
	{
		this.activity=activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		File noticeEnable=new File(activity.getFilesDir().toString() + "/1.txt");
		if(activity.noticeSwitch.isChecked())
		{
			if(!noticeEnable.exists())
			{
				try
				{
					noticeEnable.createNewFile();
				}
				catch(IOException e)
				{
					// If creation fails, the file stays absent, so notices remain off until a
					// later toggle succeeds.
					Toast.makeText(activity, "创建依赖文件失败，请在酷市场@示例开发者", Toast.LENGTH_SHORT).show();
				}
			}
		}
		else if(noticeEnable.exists())
		{
			noticeEnable.delete();
		}
	}
}
