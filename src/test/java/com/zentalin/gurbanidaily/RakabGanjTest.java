/*
 * Checks the Rakab Ganj tab, tab 3, and its detail screen against a served page. It covers what
 * the loader stores in columns 8 to 10 of today's row, what each radio button shows and the saved
 * font size. It also checks that the English section offline is empty rather than showing the
 * Darbar Sahib translation.
 */
package com.zentalin.gurbanidaily;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.widget.Spinner;
import android.widget.TextView;

import com.zentalin.gurbanidaily.db.DatabaseManager;
import com.zentalin.gurbanidaily.entities.HukumNamaDetails;
import com.zentalin.gurbanidaily.utils.Utils;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class RakabGanjTest extends AppTestBase {

	private void servePages() throws IOException {
		amritsarPage("pun", "arth", "hindi", "translit", "eng.");
		// The loader takes the Punjabi text from 31 characters after the start of "Gurmukhi ".
		page("hukumnama.in/rakabganj_output.aspx", "<html><body><p>Gurmukhi Rakab Ganj Sahib Today rak pun</p>"
				+ "<p>PunjabiArth rak arth</p><p>EnglishTranslation rak eng.</p></body></html>");
	}

	private static String text(Activity activity) {
		return ((TextView) activity.findViewById(R.id.txt1)).getText().toString();
	}

	@Test
	public void tabFetchesStoresAndShowsThePunjabiText() throws Exception {
		servePages();

		Activity activity = tab(startApp(), 3);

		String[] row = new DatabaseManager(activity).selectRecords(Utils.getCurrentDate())[0];
		// The Punjabi and arth keep the spaces around the text; the English keeps its label and
		// loses the final full stop.
		assertEquals(" rak pun ", row[8]);
		assertEquals(" rak arth ", row[9]);
		assertEquals("EnglishTranslation rak eng", row[10]);
		// Unlike the radio-button views below, the first display has no trailing newlines.
		assertEquals(" rak pun ", text(activity));
		assertEquals("Last updated: " + Utils.getCurrentDate(), ((TextView) activity.findViewById(R.id.lastupdated)).getText().toString());
	}

	@Test
	public void tabFetchesAndShowsTheTextWhenTodayHasNoRow() throws Exception {
		servePages();
		// Without the Darbar Sahib page the start stores no row, so the tab has to fetch and show
		// the text on its own.
		dropAmritsarPage();

		Activity activity = tab(startApp(), 3);

		assertEquals(" rak pun ", text(activity));
		assertEquals("Last updated: " + Utils.getCurrentDate(), ((TextView) activity.findViewById(R.id.lastupdated)).getText().toString());
	}

	@Test
	public void radioButtonsShowTheMatchingText() throws Exception {
		servePages();
		Activity activity = tab(startApp(), 3);

		activity.findViewById(R.id.radioEnglishTranslation1).performClick();
		assertEquals("EnglishTranslation rak eng\n\n\n\n", text(activity));
		activity.findViewById(R.id.radioPunjabi1).performClick();
		assertEquals(" rak arth \n\n\n\n", text(activity));
		activity.findViewById(R.id.radioEnglish1).performClick();
		assertEquals(" rak pun \n\n\n\n", text(activity));
	}

	@Test
	public void fontSizeIsAppliedSavedAndRestored() throws Exception {
		servePages();
		Activity activity = tab(startApp(), 3);

		((Spinner) activity.findViewById(R.id.rakSpinnerFontSize)).setSelection(4);

		// Position 4 gives size 18, the value stored under "rakFont".
		assertEquals(18f, ((TextView) activity.findViewById(R.id.txt1)).getTextSize(), 0.01f);
		assertEquals("Font size saved successfully", ShadowToast.getTextOfLatestToast());
		assertEquals(Integer.valueOf(18), new DatabaseManager(activity).getUserPreferences().get("rakFont"));
		// A fresh start reads the preference back and selects position 4 again.
		assertEquals(4, ((Spinner) tab(startApp(), 3).findViewById(R.id.rakSpinnerFontSize)).getSelectedItemPosition());
	}

	@Test
	public void offlineEnglishIsNotTheDarbarSahibTranslation() throws Exception {
		amritsarPage("pun", "arth", "hindi", "translit", "eng.");
		MainActivity main = startApp();
		// The network goes away only after the start, so the tab opens offline while today's row
		// holds only the Darbar Sahib columns.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

		Activity activity = tab(main, 3);
		activity.findViewById(R.id.radioEnglishTranslation1).performClick();

		// Only the four newlines appear: the Rakab Ganj English is empty, not the Darbar Sahib
		// "eng".
		assertEquals("\n\n\n\n", text(activity));
	}

	@Test
	public void detailScreenShowsTheRakabGanjTextAndDate() {
		// The text in the extra has no surrounding spaces, so the screen shows it as given plus
		// four newlines.
		HukumNamaDetails details = new HukumNamaDetails();
		details.setRak_hukumnama_punjabi("rak pun");
		details.setHdate("01-02-2026");
		Activity activity = detail(RakabGanjActivity.class, details);

		assertEquals("rak pun\n\n\n\n", text(activity));
		assertEquals("Last updated: 01-02-2026", ((TextView) activity.findViewById(R.id.lastupdated)).getText().toString());
	}
}
