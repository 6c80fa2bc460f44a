package com.IxneNix.JitCallNote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.IxneNix.JitCallRecorder.RecordingsListActivity;
import com.IxneNix.JitCallRecorder.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest
{
	@Before
	public void setUp()
	{
		AppTestSupport.installDevice();
	}

	@After
	public void tearDown() throws Exception
	{
		AppTestSupport.reset();
	}

	@Test
	public void splashOpensCallList() throws Exception
	{
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
		Intent next = AppTestSupport.nextStarted(splash.get(), 5000);
		assertNotNull(next);
		assertEquals(RecordingsListActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.get().isFinishing());

		RecordingsListActivity list = Robolectric.buildActivity(RecordingsListActivity.class, next).setup().get();
		assertNotNull(list.findViewById(com.IxneNix.JitCallRecorder.R.id.drawer_layout));
	}
}
