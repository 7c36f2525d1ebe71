/*
 * Checks the Sheesh Ganj tab, tab 2, and its detail screen. It covers columns 5 to 7 of today's
 * row after the fetch, the text and typeface shown, the radio buttons, and the case with no stored
 * row for today.
 */
package com.zentalin.gurbanidaily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.Typeface;
import android.widget.TextView;

import com.zentalin.gurbanidaily.db.DatabaseManager;
import com.zentalin.gurbanidaily.entities.HukumNamaDetails;
import com.zentalin.gurbanidaily.utils.Utils;

import java.io.IOException;

import org.junit.Test;

public class SheeshGanjTest extends AppTestBase {

	private void servePages() throws IOException {
		amritsarPage("pun", "arth", "hindi", "translit", "eng.");
		// The host and file name are written as the app requests them; the site server finds the
		// page at host/path under the root.
		page("hukumnama.in/shesshganj_output.aspx", "<html><body><p>Gurmukhi she pun</p><p>PunjabiArth she arth</p>"
				+ "<p>EnglishTranslation she eng.</p></body></html>");
	}

	/**
	 * Serves both pages before the start, so the splash stores today's row first.
	 */
	private Activity sheeshGanjTab() throws IOException {
		servePages();
		return tab(startApp(), 2);
	}

	private static String text(Activity activity) {
		return ((TextView) activity.findViewById(R.id.sheTxtContent)).getText().toString();
	}

	@Test
	public void tabFetchesStoresAndShowsThePunjabiText() throws Exception {
		Activity activity = sheeshGanjTab();

		String[] row = new DatabaseManager(activity).selectRecords(Utils.getCurrentDate())[0];
		// Punjabi and arth keep the spaces around them; the English keeps its label and loses its
		// final full stop.
		assertEquals(" she pun ", row[5]);
		assertEquals(" she arth ", row[6]);
		assertEquals("EnglishTranslation she eng", row[7]);
		assertEquals(" she pun \n\n\n\n", text(activity));
		// The Punjabi text is shown in a non-default typeface.
		assertNotEquals(Typeface.DEFAULT, ((TextView) activity.findViewById(R.id.sheTxtContent)).getTypeface());
		assertEquals("Last updated: " + Utils.getCurrentDate(), ((TextView) activity.findViewById(R.id.lastupdated)).getText().toString());
	}

	@Test
	public void tabFetchesAndShowsTheTextWhenTodayHasNoRow() throws Exception {
		servePages();
		// Both pages are written and then the Darbar Sahib one is removed, so only this tab's page
		// is served.
		dropAmritsarPage();

		Activity activity = tab(startApp(), 2);

		assertEquals(" she pun \n\n\n\n", text(activity));
		assertEquals("Last updated: " + Utils.getCurrentDate(), ((TextView) activity.findViewById(R.id.lastupdated)).getText().toString());
	}

	@Test
	public void radioButtonsShowTheMatchingText() throws Exception {
		Activity activity = sheeshGanjTab();

		activity.findViewById(R.id.sheRadioEnglishTranslation).performClick();
		assertEquals("EnglishTranslation she eng\n\n\n\n", text(activity));
		activity.findViewById(R.id.sheRadioPunjabiMeaning).performClick();
		assertEquals(" she arth \n\n\n\n", text(activity));
		activity.findViewById(R.id.sheRadioPunjabi).performClick();
		assertEquals(" she pun \n\n\n\n", text(activity));
	}

	@Test
	public void detailScreenShowsTheSheeshGanjTextAndDate() {
		// Only the Punjabi text and the date are set; the screen shows the text plus four
		// newlines, and the date as given.
		HukumNamaDetails details = new HukumNamaDetails();
		details.setShe_hukumnama_punjabi("she pun");
		details.setHdate("01-02-2026");
		Activity activity = detail(SheeshGanjActivity.class, details);

		assertEquals("she pun\n\n\n\n", text(activity));
		assertEquals("Last updated: 01-02-2026", ((TextView) activity.findViewById(R.id.lastupdated)).getText().toString());
	}
}
