/*
 * Checks the Darbar Sahib tab, tab 0: which section each radio button shows and in which typeface,
 * the font size spinner and its stored preference, and reuse of today's stored row. It also covers
 * the offline and failed-download paths and checks that HukumNamaDetails survives a Parcel. Each
 * test starts the whole app through darbarSahib(), so the splash loader runs before the tab is
 * read.
 */
package com.zentalin.gurbanidaily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Parcel;
import android.widget.Spinner;
import android.widget.TextView;

import com.zentalin.gurbanidaily.db.DatabaseManager;
import com.zentalin.gurbanidaily.entities.HukumNamaDetails;
import com.zentalin.gurbanidaily.utils.Utils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class DarbarSahibTest extends AppTestBase {

	/**
	 * Shown both when a download fails and when the chosen section is empty, with the same four
	 * trailing newlines that every section gets.
	 */
	private static final String UNABLE = "Unable to fetch Hukamnama at this time, Please try again later\n\n\n\n";

	private AmritsarActivity darbarSahib() {
		return (AmritsarActivity) tab(startApp(), 0);
	}

	private String text(AmritsarActivity activity) {
		return ((TextView) activity.findViewById(R.id.amrTxtContent)).getText().toString();
	}

	@Test
	public void radioButtonsShowEachSectionAndAMessageForAnEmptyOne() throws Exception {
		// Transliteration is left empty to reach the message for an empty section.
		amritsarPage("pun", "arth", "hindi", "", "eng.");
		AmritsarActivity activity = darbarSahib();
		TextView content = (TextView) activity.findViewById(R.id.amrTxtContent);

		activity.findViewById(R.id.amrRadioEnglishTranslation).performClick();
		// Sections are shown with four newlines appended; the English one keeps its label and
		// loses the final full stop of "eng.".
		assertEquals("EnglishTranslation eng\n\n\n\n", text(activity));
		assertEquals(Typeface.DEFAULT, content.getTypeface());
		activity.findViewById(R.id.amrRadioPunjabiMeaning).performClick();
		assertEquals(" arth \n\n\n\n", text(activity));
		// The Punjabi sections use a typeface other than the default, while English uses the
		// default.
		assertNotEquals(Typeface.DEFAULT, content.getTypeface());
		activity.findViewById(R.id.amrRadioTransliteration).performClick();
		assertEquals(UNABLE, text(activity));
		activity.findViewById(R.id.amrRadioReadPunjabi).performClick();
		assertEquals(" pun \n\n\n\n", text(activity));
	}

	@Test
	public void fontSizeIsAppliedSavedAndRestored() throws Exception {
		amritsarPage("pun", "arth", "hindi", "translit", "eng.");
		AmritsarActivity activity = darbarSahib();

		((Spinner) activity.findViewById(R.id.amrSpinnerFontSize)).setSelection(5);

		// Position 5 gives a text size of 20, which is also the value stored under "amrFont".
		assertEquals(20f, ((TextView) activity.findViewById(R.id.amrTxtContent)).getTextSize(), 0.01f);
		assertEquals("Font size saved successfully", ShadowToast.getTextOfLatestToast());
		assertEquals(Integer.valueOf(20), new DatabaseManager(activity).getUserPreferences().get("amrFont"));
		// A second start reads the preference back and selects position 5 again.
		assertEquals(5, ((Spinner) darbarSahib().findViewById(R.id.amrSpinnerFontSize)).getSelectedItemPosition());
	}

	@Test
	public void secondStartOnTheSameDayReadsTheStoredRow() throws Exception {
		amritsarPage("pun", "arth", "hindi", "translit", "eng.");
		// The first start stores today's row; the page is then removed, so the second start can
		// only take the text from that row, and the count of 1 shows no second row was added.
		darbarSahib();
		dropAmritsarPage();

		AmritsarActivity activity = darbarSahib();

		assertEquals(" pun \n\n\n\n", text(activity));
		assertEquals(1, new DatabaseManager(activity).selectRecords(Utils.getCurrentDate()).length);
	}

	@Test
	public void failedDownloadShowsTheRetryMessageAndRestoresTheFontSize() {
		// No page is served in this test, so the download fails; the stored size 20 is still
		// expected to come back as spinner position 5 on that path.
		new DatabaseManager(RuntimeEnvironment.getApplication()).updateUserPreferences(1, 20);

		AmritsarActivity activity = darbarSahib();

		assertEquals(UNABLE, text(activity));
		assertEquals(5, ((Spinner) activity.findViewById(R.id.amrSpinnerFontSize)).getSelectedItemPosition());
		assertEquals(20f, ((TextView) activity.findViewById(R.id.amrTxtContent)).getTextSize(), 0.01f);
	}

	@Test
	public void offlineStartShowsTheNewestStoredRowOrOpensEmpty() throws Exception {
		ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		// With no active network the app still opens with all four tabs.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertEquals(4, startApp().getTabHost().getTabWidget().getTabCount());

		DatabaseManager db = new DatabaseManager(RuntimeEnvironment.getApplication());
		// These rows are written straight into the database without the loader's surrounding
		// spaces; the tab is expected to show the one with the later date and put that date in its
		// footer.
		db.createRecords("old pun", "old eng", "old arth", null, null, null, null, null, null, null, null, null, "01-01-2020");
		db.createRecords("new pun", "new eng", "new arth", null, null, null, null, null, null, null, null, null, "02-01-2020");
		AmritsarActivity activity = darbarSahib();

		assertEquals("new pun\n\n\n\n", text(activity));
		assertEquals("Last updated: 02-01-2020", ((TextView) activity.findViewById(R.id.lastupdated)).getText().toString());
	}

	@Test
	public void detailsPassThroughAParcelFieldForField() {
		// The constructor has no Bangla Sahib Punjabi argument, so it is set separately; the
		// Bangla Sahib arth is never set and must come back null.
		HukumNamaDetails details = new HukumNamaDetails("pun", "arth", "eng", "ban eng", "she pun", "she arth", "she eng",
				"rak pun", "rak arth", "rak eng", "01-02-2026", "0", "hindi", "translit");
		details.setBan_hukumnama_punjabi("ban pun");
		Parcel parcel = Parcel.obtain();
		details.writeToParcel(parcel, 0);
		// Rewinds the parcel so CREATOR reads from the first value written.
		parcel.setDataPosition(0);

		HukumNamaDetails copy = (HukumNamaDetails) HukumNamaDetails.CREATOR.createFromParcel(parcel);

		String[] expected = {"pun", "arth", "eng", "ban pun", null, "ban eng", "she pun", "she arth", "she eng", "rak pun",
				"rak arth", "rak eng", "01-02-2026", "0", "hindi", "translit"};
		String[] actual = {copy.getHukumnama_punjabi(), copy.getPunjabi_vyakhya(), copy.getEnglish_translation(),
				copy.getBan_hukumnama_punjabi(), copy.getBan_punjabi_vyakhya(), copy.getBan_english_translation(),
				copy.getShe_hukumnama_punjabi(), copy.getShe_punjabi_vyakhya(), copy.getShe_english_translation(),
				copy.getRak_hukumnama_punjabi(), copy.getRak_punjabi_vyakhya(), copy.getRak_english_translation(),
				copy.getHdate(), copy.getCurrentTab(), copy.getHindi_translation(), copy.getAmrEnglish_transliteration()};
		// The index in the message names which field of the two arrays differs.
		for (int i = 0; i < expected.length; i++) {
			assertEquals("field " + i, expected[i], actual[i]);
		}
	}
}
