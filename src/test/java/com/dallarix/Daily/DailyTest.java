/*
 * Runs the Daily activity under Robolectric against folders of src/test/resources served on
 * localhost, and checks the alert dialog it shows. Site.serve comes first because it points the
 * HTTP proxy properties at the new server, so the activity's requests reach that folder. Each
 * check reads the latest alert dialog, which is the one the last built activity opened.
 */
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
	/**
	 * Serving must come before setup, because setup runs the activity's creation and the dialog is
	 * expected to exist when it returns.
	 */
	private Activity open(String site) throws Exception {
		Site.serve("src/test/resources/" + site);
		return Robolectric.buildActivity(Daily.class).setup().get();
	}

	private String message() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void showsTheReadingAndClosesOnBack() throws Exception {
		Activity daily = open("py");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Daily Reading", shadowOf(dialog).getTitle().toString());
		assertEquals(" The Creative:  heaven  www.ic.example", message());
		ImageView image = daily.findViewById(R.id.ImageView01);
		assertEquals(R.drawable.daily, shadowOf(image.getDrawable()).getCreatedFromResId());
		dialog.onBackPressed();
		// Runs queued main-thread work, so the back press has been handled before finishing is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(daily.isFinishing());
	}

	@Test
	public void fallsBackToThePhp4Page() throws Exception {
		open("php");
		assertEquals("  The Receptive:  earth  www.ic.example", message());
	}

	@Test
	public void reportsFaults() throws Exception {
		open("");
		assertEquals("Alas, the server returned an error!", message());
		// Each of these folders is expected to give the unresponsive message, not the error
		// message.
		for (String site : new String[] {"head", "start", "end", "body", "last"}) {
			open(site);
			assertEquals("Alas, the server is unresponsive!", message());
		}
		// Starting and at once stopping a server leaves the proxy properties pointing at a port
		// that nothing answers on.
		Site.serve("").stop(0);
		Robolectric.buildActivity(Daily.class).setup();
		assertEquals("Alas, the server is unresponsive!", message());
	}
}
