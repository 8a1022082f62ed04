/*
 * Robolectric tests of MainActivity. Its two switches show whether the marker files 0.txt and
 * 1.txt exist in the app files dir, and toggling a switch creates or deletes its file. Launching
 * the activity starts LightService, and each failed file create shows one toast.
 */
package com.rallara.app.LightTheScreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	File dir=RuntimeEnvironment.getApplication().getFilesDir();
	
	@Test
	public void launchShowsAndWritesSettings() throws Exception
	{
		// Only 1.txt exists, so the screen switch should start off and the notice switch on.
		new File(dir, "1.txt").createNewFile();
		MainActivity activity=Robolectric.buildActivity(MainActivity.class).setup().get();
		assertFalse(activity.screenSwitch.isChecked());
		assertTrue(activity.noticeSwitch.isChecked());
		// A zero masked value means the action bar hides the home icon.
		assertEquals(0, activity.getActionBar().getDisplayOptions()&ActionBar.DISPLAY_SHOW_HOME);
		assertEquals(LightService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
		activity.screenSwitch.setChecked(true);
		assertTrue(new File(dir, "0.txt").exists());
		activity.screenSwitch.setChecked(false);
		assertFalse(new File(dir, "0.txt").exists());
		activity.noticeSwitch.setChecked(false);
		assertFalse(new File(dir, "1.txt").exists());
		activity.noticeSwitch.setChecked(true);
		assertTrue(new File(dir, "1.txt").exists());
	}
	
	@Test
	public void failedCreateShowsToast() throws Exception
	{
		MainActivity activity=Robolectric.buildActivity(MainActivity.class).setup().get();
		// A plain file where the files dir should be makes each marker create fail.
		dir.delete();
		dir.createNewFile();
		activity.screenSwitch.setChecked(true);
		activity.noticeSwitch.setChecked(true);
		// One toast for each failed create: one from the screen switch and one from the notice
		// switch.
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("创建依赖文件失败，请在酷市场@示例开发者", ShadowToast.getTextOfLatestToast());
	}
}
