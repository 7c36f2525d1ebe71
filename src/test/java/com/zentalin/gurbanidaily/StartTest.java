/*
 * Checks the start: the splash loader fetches the Darbar Sahib page, stores one row for today and
 * passes the same values in the "hdetails" extra of the MainActivity intent. MainActivity then
 * shows four labelled tabs with Darbar Sahib open.
 */
package com.zentalin.gurbanidaily;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TabWidget;
import android.widget.TextView;

import com.zentalin.gurbanidaily.db.DatabaseManager;
import com.zentalin.gurbanidaily.entities.HukumNamaDetails;
import com.zentalin.gurbanidaily.utils.Utils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTestBase {

	@Test
	public void startStoresTodaysRowAndOpensMainActivity() throws Exception {
		// The English ends in "Lord."; the assertions below expect "Guru" in place of that ending
		// and no full stop.
		amritsarPage("pun text", "arth text", "hindi text", "translit text", "eng text of the Lord.");

		Intent next = splash();

		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		HukumNamaDetails hdetails = next.getParcelableExtra("hdetails");
		assertEquals(" pun text ", hdetails.getHukumnama_punjabi());
		assertEquals(" arth text ", hdetails.getPunjabi_vyakhya());
		assertEquals("EnglishTranslation eng text of the Guru", hdetails.getEnglish_translation());
		// Transliteration keeps only the trailing space, unlike the other sections.
		assertEquals("translit text ", hdetails.getAmrEnglish_transliteration());
		assertEquals(" hindi text ", hdetails.getHindi_translation());
		assertEquals(Utils.getCurrentDate(), hdetails.getHdate());
		// Row columns: 1 Punjabi, 2 English, 3 arth, 12 Hindi, 13 transliteration.
		String[][] rows = new DatabaseManager(RuntimeEnvironment.getApplication()).selectRecords(Utils.getCurrentDate());
		assertEquals(1, rows.length);
		assertEquals(" pun text ", rows[0][1]);
		assertEquals("EnglishTranslation eng text of the Guru", rows[0][2]);
		assertEquals(" arth text ", rows[0][3]);
		assertEquals(" hindi text ", rows[0][12]);
		assertEquals("translit text ", rows[0][13]);
	}

	@Test
	public void mainActivityShowsFourTabsWithDarbarSahibFirst() throws Exception {
		amritsarPage("pun text", "arth text", "hindi text", "translit text", "eng text.");

		MainActivity main = startApp();

		TabWidget tabs = main.getTabHost().getTabWidget();
		String[] labels = {"Darbar Sahib", "Bangla Sahib", "Sheesh Ganj S.", "Rakab Ganj S."};
		assertEquals(labels.length, tabs.getTabCount());
		for (int n = 0; n < labels.length; n++) {
			assertEquals(labels[n], ((TextView) tabs.getChildTabViewAt(n).findViewById(android.R.id.title)).getText().toString());
		}
		// Tab 0 is open by default, and its activity already shows the text with four newlines
		// appended.
		assertEquals(0, main.getTabHost().getCurrentTab());
		AmritsarActivity darbarSahib = (AmritsarActivity) main.getLocalActivityManager().getCurrentActivity();
		assertEquals(" pun text \n\n\n\n", ((TextView) darbarSahib.findViewById(R.id.amrTxtContent)).getText().toString());
		assertEquals("Last updated: " + Utils.getCurrentDate(), ((TextView) darbarSahib.findViewById(R.id.lastupdated)).getText().toString());
	}
}
