/*
 * Checks app start-up under Robolectric. One test draws the first screen reached from the launcher
 * to a PNG and prints its texts; the other checks that the splash starts the call list and then
 * finishes.
 */
package com.IxneNix.JitCallNote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

import com.IxneNix.JitCallRecorder.RecordingsListActivity;
import com.IxneNix.JitCallRecorder.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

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

	/**
	 * The README's start command: starts the manifest's launcher activity, waits for the splash,
	 * saves target/start-screen.png and prints the screen's visible texts.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void showStartScreen() throws Exception
	{
		Activity screen = AppTestSupport.startApp();
		// The condition is never true, so this idles the main looper for the whole second and lets
		// the splash's queued work run.
		AppTestSupport.waitFor(() -> false, 1000);

		View root = screen.getWindow().getDecorView();
		// Robolectric never draws the window, so the decor view is measured and laid out with
		// EXACTLY specs to the bitmap's 480×800 size before it is drawn.
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		root.draw(new Canvas(bitmap));
		// The target directory must already exist under the working directory, or FileOutputStream
		// throws.
		try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		StringBuilder texts = new StringBuilder();
		AppTestSupport.visibleTexts(root, texts);
		System.out.println("Screen " + screen.getClass().getSimpleName() + " (title: " + screen.getTitle() + "), saved to target/start-screen.png:\n" + texts);
		assertTrue(texts.length() > 0);
	}

	@Test
	public void splashOpensCallList() throws Exception
	{
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
		// nextStarted idles the looper for up to 5 s until the splash has started an activity;
		// null means it started none.
		Intent next = AppTestSupport.nextStarted(splash.get(), 5000);
		assertNotNull(next);
		assertEquals(RecordingsListActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.get().isFinishing());

		// The list is built from the splash's own intent, so any extras that intent carries reach
		// the list.
		RecordingsListActivity list = Robolectric.buildActivity(RecordingsListActivity.class, next).setup().get();
		assertNotNull(list.findViewById(com.IxneNix.JitCallRecorder.R.id.drawer_layout));
	}
}
