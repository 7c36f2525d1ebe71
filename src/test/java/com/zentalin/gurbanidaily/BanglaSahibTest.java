/*
 * Checks the Bangla Sahib tab and its detail screen against a served text page and three generated
 * GIFs. servePages also serves the Darbar Sahib page, so the start stores today's row and the tab
 * then updates it. The tests then read the image shown, the translation text, the files saved in
 * the public Downloads folder and the stored row.
 */
package com.zentalin.gurbanidaily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentalin.gurbanidaily.db.DatabaseManager;
import com.zentalin.gurbanidaily.entities.HukumNamaDetails;
import com.zentalin.gurbanidaily.utils.Utils;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.junit.Test;

public class BanglaSahibTest extends AppTestBase {

	/** The three images differ in width, so the one shown tells which it is. */
	private static void gif(File file, int width) throws IOException {
		file.getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(width, 10, BufferedImage.TYPE_INT_RGB), "gif", file);
	}

	private void servePages() throws IOException {
		amritsarPage("pun", "arth", "hindi", "translit", "eng.");
		// The expected translation joins the heading and the paragraph with spaces, giving
		// "English Translation ban eng " in both row column 4 and the text view.
		page("www.sikhcyber.com/hukumnama.html", "<html><body><h3>English Translation</h3><p>ban eng</p>"
				+ "<h3>Punjabi Translation</h3><p>ban pun</p></body></html>");
		// Widths 30, 40 and 50 mark the Punjabi, Punjabi arth and Hindi images, and the assertions
		// below compare against these numbers.
		gif(new File(tmp.getRoot(), "www.sikhcyber.com/hukumbs.gif"), 30);
		gif(new File(tmp.getRoot(), "www.sikhcyber.com/hukumbstrans.gif"), 40);
		gif(new File(tmp.getRoot(), "www.sikhcyber.com/hindi.gif"), 50);
	}

	private static File downloads() {
		return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
	}

	private static int shownWidth(Activity activity) {
		ImageView image = (ImageView) activity.findViewById(R.id.image);
		// -1 stands for no image shown, which the English-translation and no-page cases expect.
		return image.getVisibility() == View.VISIBLE ? image.getDrawable().getIntrinsicWidth() : -1;
	}

	@Test
	public void tabFetchesSavesImagesUpdatesTheRowAndShowsThePunjabiImage() throws Exception {
		servePages();

		Activity activity = tab(startApp(), 1);

		String today = Utils.getCurrentDate();
		// Each of the three images is saved under its name followed by today's date and ".gif".
		for (String name : new String[] {"banglasahib_punjabi", "banglasahib_punjabi_arth", "banglasahib_hindi"}) {
			assertTrue(name, new File(downloads(), name + today + ".gif").isFile());
		}
		// Column 4 of today's row holds the Bangla Sahib English translation, written into the row
		// that the start created.
		assertEquals("English Translation ban eng ", new DatabaseManager(activity).selectRecords(today)[0][4]);
		assertEquals(30, shownWidth(activity));
		assertEquals("Last updated: " + today, ((TextView) activity.findViewById(R.id.lastupdated)).getText().toString());
	}

	@Test
	public void tabFetchesAndShowsThePunjabiImageWhenTodayHasNoRow() throws Exception {
		servePages();
		// With the Darbar Sahib page gone the start stores no row, so this checks that the tab
		// still downloads and shows the Punjabi image by itself.
		dropAmritsarPage();

		Activity activity = tab(startApp(), 1);

		assertEquals(30, shownWidth(activity));
		assertEquals("Last updated: " + Utils.getCurrentDate(), ((TextView) activity.findViewById(R.id.lastupdated)).getText().toString());
	}

	@Test
	public void radioButtonsSwitchImagesAndTheTranslation() throws Exception {
		servePages();
		Activity activity = tab(startApp(), 1);
		TextView text = (TextView) activity.findViewById(R.id.banTxtLoading);

		// The order of clicks proves that each button changes the view: Hindi shows 50 and arth
		// shows 40. English then hides the image and shows the text, and Punjabi brings back 30
		// and hides the text again.
		activity.findViewById(R.id.banRadioHindi).performClick();
		assertEquals(50, shownWidth(activity));
		activity.findViewById(R.id.banRadioPunjabiArth).performClick();
		assertEquals(40, shownWidth(activity));
		activity.findViewById(R.id.banRadioEnglishTranslation).performClick();
		assertEquals(-1, shownWidth(activity));
		assertEquals(View.VISIBLE, text.getVisibility());
		assertEquals("English Translation ban eng ", text.getText().toString());
		activity.findViewById(R.id.banRadioPunjabi).performClick();
		assertEquals(30, shownWidth(activity));
		assertEquals(View.GONE, text.getVisibility());
	}

	@Test
	public void tabSaysItCannotGetTheHukamnamaWhenTheSiteHasNoPage() throws Exception {
		// Only the Darbar Sahib page is served, so the tab's request gets a 404 from the site
		// server.
		amritsarPage("pun", "arth", "hindi", "translit", "eng.");

		Activity activity = tab(startApp(), 1);

		TextView text = (TextView) activity.findViewById(R.id.banTxtLoading);
		assertEquals("Unable to get hukamnama currently, Please try again later", text.getText().toString());
		assertEquals(View.VISIBLE, text.getVisibility());
		assertEquals(-1, shownWidth(activity));
	}

	@Test
	public void detailScreenShowsTheSavedPunjabiImageAndDate() throws Exception {
		// Three files share a fixed date and differ in width, so seeing 30 proves the screen picks
		// the Punjabi image for the date in the extra, with no network involved.
		gif(new File(downloads(), "banglasahib_punjabi01-02-2026.gif"), 30);
		gif(new File(downloads(), "banglasahib_hindi01-02-2026.gif"), 50);
		gif(new File(downloads(), "banglasahib_punjabi_arth01-02-2026.gif"), 40);
		HukumNamaDetails details = new HukumNamaDetails();
		details.setHdate("01-02-2026");
		Activity activity = detail(BanglaSahibActivity.class, details);

		assertEquals(30, shownWidth(activity));
		assertEquals("Last updated: 01-02-2026", ((TextView) activity.findViewById(R.id.lastupdated)).getText().toString());
		assertEquals(View.GONE, activity.findViewById(R.id.banTxtLoading).getVisibility());
	}
}
