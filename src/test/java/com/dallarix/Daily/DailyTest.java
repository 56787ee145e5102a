package com.dallarix.Daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.ImageView;

import ic.Site;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DailyTest {
	private Activity open() {
		return Robolectric.buildActivity(Daily.class).setup().get();
	}

	private String message() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void showsTheReadingAndClosesOnBack() throws Exception {
		Site.serve("src/test/resources/py");
		Activity daily = open();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Daily Reading", shadowOf(dialog).getTitle().toString());
		assertEquals(" The Creative:  heaven  www.ic.example", message());
		ImageView image = daily.findViewById(R.id.ImageView01);
		assertEquals(R.drawable.daily, shadowOf(image.getDrawable()).getCreatedFromResId());
		dialog.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(daily.isFinishing());
	}

	@Test
	public void fallsBackToThePhp4Page() throws Exception {
		Site.serve("src/test/resources/php");
		open();
		assertEquals("  The Receptive:  earth  www.ic.example", message());
	}

	@Test
	public void reportsFaults() throws Exception {
		Site.serve("src/test/resources");
		open();
		assertEquals("Alas, the server returned an error!", message());
		Site.serve("").stop(0);
		open();
		assertEquals("Alas, the server is unresponsive!", message());
	}
}
