/*
 * Builds the Daily activity once and prints its dialog's title and message, for running by hand.
 * With a site system property it first serves that folder as the proxy target; without one, no
 * proxy is set here.
 */
package com.dallarix.Daily;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void launch() throws Exception {
		String site = System.getProperty("site");
		if (site != null) ic.Site.serve(site);
		Robolectric.buildActivity(Daily.class).setup();
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		System.out.println(dialog.getTitle() + "\n" + dialog.getMessage());
	}
}
