/*
 * Loads the day's Sheesh Ganj hukumnama into the shared static SplashScreenSheeshGanj.hdetails and
 * then shows it. onPreExecute shows a splash layout. With a network, doInBackground first tries
 * the database row for the current date; if that row has no Sheesh Ganj text, it fetches the web
 * page, cuts it into three sections and writes them back. Without a network it falls back to the
 * highest-id row. onPostExecute builds the content screen, and this object then listens to the
 * font spinner, so it relies on db and txtview having been set by the earlier steps.
 */
package com.zentalin.gurbanidaily.networkaccess;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.StrictMode;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zentalin.gurbanidaily.R;
import com.zentalin.gurbanidaily.SplashScreenSheeshGanj;
import com.zentalin.gurbanidaily.db.DatabaseManager;
import com.zentalin.gurbanidaily.entities.HukumNamaDetails;
import com.zentalin.gurbanidaily.utils.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;

import org.jsoup.Jsoup;

public class DataLoaderSheeshGanj extends AsyncTask<Void, Void, Void> implements AdapterView.OnItemSelectedListener {

	static DataLoaderSheeshGanj urlreaderinstance=null;
	/**
	 * Activity used as the Context for the database, connectivity and assets; its layout is
	 * replaced in onPreExecute and in onPostExecute.
	 */
	SplashScreenSheeshGanj splashScreenInstance= null;

	final String SHE_URL = "http://hukumnama.in/shesshganj_output.aspx";

	/**
	 * These four fields are scratch state for readFromNetworkSheeshGanjSahib, overwritten on each
	 * call.
	 */
	String htmltext = null;

	String plaintext = null;
	int temp_index_start = 0;
	int temp_index_end = 0;
	/**
	 * Set in onPostExecute and resized later by onItemSelected.
	 */
	TextView txtview = null;
	ImageView image = null;
	Bitmap punjabi_hukumnama = null;
	/**
	 * Created in doInBackground and reused by onPostExecute and onItemSelected.
	 */
	DatabaseManager db = null;
	/**
	 * The network parser stamps the fetched text with this date, so it must be set before
	 * readFromNetworkSheeshGanjSahib runs.
	 */
	String currdate="";

	public DataLoaderSheeshGanj() {

	}

	public DataLoaderSheeshGanj(SplashScreenSheeshGanj splashScreen)
	{
		splashScreenInstance = splashScreen;	
		// A fresh details object per loader means nothing from an earlier loader remains in the
		// shared static.
		SplashScreenSheeshGanj.hdetails = new HukumNamaDetails();
		
	}

	@Override
	protected Void doInBackground(Void... urls) {


		System.out.println("Inside doInBackground-Bangla Sahib");
		// Lifts StrictMode limits on disk and network access for the thread running this task.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
		.permitAll().build();
		StrictMode.setThreadPolicy(policy);	

		try {
			db = new DatabaseManager(splashScreenInstance);
			currdate=Utils.getCurrentDate(); 
			System.out.println("date = " + currdate);
			if (isNetworkAvailable()) {
				System.out.println("Network connected");
				// Rows are indexed [row][column]: column 5 is the Punjabi text, 6 the vyakhya, 7
				// the English translation and 11 the date.
				String result[][] = db.selectRecords(currdate);
				if(result.length>0)
				{
					// The date is taken even when the Sheesh Ganj columns turn out to be empty.
					SplashScreenSheeshGanj.hdetails.setHdate(result[0][11]);
				}
				System.out.println("Result from db for Bangla Sahib getEnglishTranslation: " + (result.length > 0 ? result[0][4] : null));

				/* obtaining from db / if not from network */
				if (result.length > 0 && result[0][5] != null && !result[0][5].equals("")) {
						// Reached only when the first row's column 5 is non-empty; each row
						// overwrites the same fields, so with several rows for the date the last
						// one wins.
						for (int i = 0; i < result.length; i++) {
						System.out.println("Getting from DB");

						SplashScreenSheeshGanj.hdetails.setShe_hukumnama_punjabi(result[i][5]);
						SplashScreenSheeshGanj.hdetails.setShe_punjabi_vyakhya(result[i][6]);
						SplashScreenSheeshGanj.hdetails.setShe_english_translation(result[i][7]);

						SplashScreenSheeshGanj.hdetails.setHdate(result[i][11]);
						

					}
				}
				
				/* not present in db */
				else {
					System.out.println("Fetching from network-SheeshGanjsahib");
					// The network result is written back for this date, so a later run on the same
					// day can read it from the database; with no row for the date nothing is stored.
					readFromNetworkSheeshGanjSahib();
					db.updateSheeshGanj(SplashScreenSheeshGanj.hdetails.getShe_hukumnama_punjabi(),SplashScreenSheeshGanj.hdetails.getShe_punjabi_vyakhya(),SplashScreenSheeshGanj.hdetails.getShe_english_translation(),SplashScreenSheeshGanj.hdetails.getHdate());
					System.out.println("Not Saved in DB");

				}

			} else {
				System.out.println("Network not connected..fetching max id row");
				// A single row, with the same column layout as selectRecords.
				String resultMaxId[] = db.selectMaxIdRecord();
				
				
				// With no rows at all, hdetails keeps whatever the constructor left in it.
				if(resultMaxId.length>0)
				{
					System.out.println("Getting Max record from DB, hdate"+resultMaxId[11]);
					SplashScreenSheeshGanj.hdetails.setShe_hukumnama_punjabi(resultMaxId[5]);
					SplashScreenSheeshGanj.hdetails.setShe_punjabi_vyakhya(resultMaxId[6]);
					SplashScreenSheeshGanj.hdetails.setShe_english_translation(resultMaxId[7]);

					SplashScreenSheeshGanj.hdetails.setHdate(resultMaxId[11]);



				}
			}

		} catch (Exception ex) {
			// The exception is only logged, so onPostExecute still runs with whatever hdetails
			// holds.
			ex.printStackTrace();
		}

		return null;
	}


	protected void onPostExecute(Void hd) {
		// Replaces the splash layout from onPreExecute with the content layout before any of its
		// views are looked up.
		splashScreenInstance.setContentView(R.layout.sheeshganj);
		TextView lastupdatedtxt = (TextView) splashScreenInstance
				.findViewById(R.id.lastupdated);

		txtview = (TextView) splashScreenInstance.findViewById(R.id.sheTxtContent);

		System.out.println("In Sheesh Ganj Sahib activity");
		try 
		{
			currdate=Utils.getCurrentDate(); 
			System.out.println("Loading it in Sheesh Ganj sahib UI" +currdate);
			
			
			// Appends the date to the label text already present in the layout.
			lastupdatedtxt.setText(lastupdatedtxt.getText() + " " + SplashScreenSheeshGanj.hdetails.getHdate());
			txtview.setText(SplashScreenSheeshGanj.hdetails.getShe_hukumnama_punjabi());

			// Punjabi text needs the bundled font to render.
			txtview.setTypeface(Typeface.createFromAsset(splashScreenInstance.getAssets(), "fonts/punjabi.ttf"));
			txtview.setText(txtview.getText() + "\n\n\n\n");

			String htmllinktext = "<a href='https://play.google.com/store/apps/details?id=com.zentalin.gurbanidaily'>Rate us on Google Play</a>";
			TextView linktxt = (TextView) splashScreenInstance.findViewById(R.id.link);
			linktxt.setText(Html.fromHtml(htmllinktext));
			linktxt.setMovementMethod(LinkMovementMethod.getInstance());

			
			Spinner fontSizeSpinner = (Spinner) splashScreenInstance.findViewById(R.id.sheSpinnerFontSize);
			fontSizeSpinner.setOnItemSelectedListener(this);

			// A missing "sheFont" key makes the unboxing throw, and the catch below logs it.
			int font = db.getUserPreferences().get("sheFont");
			 // For example, a stored size of 16 gives (16-10)/2 = 3.
			 int positionFont=Utils.getPositionFont(font);
			
			fontSizeSpinner.setSelection(positionFont);
		
			System.out.println("Position Font" +positionFont);
			
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("Exception in post execute in Bangla sahib"
					+ e);
		}

	}

	protected void onPreExecute() {
		System.out.println("In Pre-Execute");
		// Android requires window features to be requested before setContentView.
		splashScreenInstance.requestWindowFeature(Window.FEATURE_NO_TITLE);
        splashScreenInstance.setContentView(R.layout.sheeshganj_splash);
	}

	@Override
	protected void onProgressUpdate(Void... values) {
	}

	public static String html2text(String html) {
		// Jsoup's text() collapses whitespace, so the line breaks added by urlReader do not
		// survive.
		return Jsoup.parse(html).text();
	}

	public void readFromNetworkSheeshGanjSahib()
	{
		try {

			htmltext = urlReader(SHE_URL);
			plaintext = html2text(htmltext);
			System.out.println("PlainText " + plaintext);

			// Populating the hukumnama details object with
			// Sheesh Ganj Sahib values

			// Obtaining Shesh Ganj Sahib Strings

			temp_index_start = plaintext.indexOf("Gurmukhi ");
			// If either label is absent, indexOf gives -1 and a substring throws; the catch logs
			// it, fields already set keep their new values and the rest stay unchanged.
			temp_index_end = plaintext.indexOf("PunjabiArth");

			System.out.println("temp_index_start" + temp_index_start);
			System.out.println("temp_index_end" + temp_index_end);

			// the offsets skip past the section labels in the page text
			SplashScreenSheeshGanj.hdetails.setShe_hukumnama_punjabi(
					plaintext.substring(temp_index_start + 8, temp_index_end));

			System.out.println("she "
					+ SplashScreenSheeshGanj.hdetails.getShe_hukumnama_punjabi());

			// "PunjabiArth" is 11 characters long, so the vyakhya starts right after that label.
			temp_index_start = temp_index_end + 11;
			temp_index_end = plaintext.indexOf("EnglishTranslation");

			SplashScreenSheeshGanj.hdetails.setShe_punjabi_vyakhya(
					plaintext.substring(temp_index_start, temp_index_end));

			System.out.println("she 2"
					+ SplashScreenSheeshGanj.hdetails.getShe_punjabi_vyakhya());

			// No offset is added here, so the English translation keeps the "EnglishTranslation"
			// label at its start.
			temp_index_start = temp_index_end;
			// Using length()-1 as the end drops the final character of the page text.
			temp_index_end = plaintext.length() - 1;

			SplashScreenSheeshGanj.hdetails
			.setShe_english_translation(
					plaintext.substring(temp_index_start, temp_index_end));

			System.out.println("she3 "
					+ SplashScreenSheeshGanj.hdetails
					.getShe_english_translation());
			// doInBackground uses this date as the key when writing the fetched text back.
			SplashScreenSheeshGanj.hdetails.setHdate(currdate);

			


		} catch (Exception x) {

			System.out.println("Exception" + x);
			x.printStackTrace();
		}
	}
	/**
	 * Streams the URL into the public Downloads directory under the file name image_name +
	 * currdate + extension.
	 */
	public void saveImage(String image_url, String image_name, String extension,String currdate)
			throws IOException 
	{

		OutputStream fileOutput = null;
		InputStream inputStream = null;

		try {
			URL url = new URL(image_url);
			inputStream = url.openStream();
			File sdCard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

			fileOutput = new FileOutputStream(new File(sdCard, image_name + currdate+ extension));
			byte[] buffer = new byte[5000];
			int readBytes = 0;
			// read returns -1 at end of stream; a read of 0 bytes writes nothing and the loop
			// continues.
			while ((readBytes = inputStream.read(buffer, 0, buffer.length)) >= 0) 
			{
				fileOutput.write(buffer, 0, readBytes);

			}
			System.out.println("Image saved");
		} catch (final MalformedURLException e) 
		{
			e.printStackTrace();
		} finally {
			if (fileOutput != null)
				fileOutput.close();
			if (inputStream != null)
				inputStream.close();
		}

	}

	



	/**
	 * Reads the whole response line by line, keeping a line break after each line.
	 */
	private String urlReader(String Url) throws Exception {


		String htmltext = "";

		URL url = new URL(Url);

		// InputStreamReader without a charset decodes using the platform default.
		BufferedReader in = new BufferedReader(new InputStreamReader(
				url.openStream()));

		try {
			String inputLine;
			while ((inputLine = in.readLine()) != null) {
				htmltext += inputLine + "\n";

			}
		} finally {
			in.close();
		}

		System.out.println("DataLoader sheeshGanj Shaib Html Text : " + htmltext);

		return htmltext;

	}


	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {


		System.out.println("OnItem Selected Spinner-Dataloader SheeshGanj");

		// Spinner entries must be integer strings, or parseInt throws.
		txtview.setTextSize(Integer.parseInt(parent.getSelectedItem().toString()));				

		// The chosen size is persisted under preference id 2.
		db.updateUserPreferences(2, Integer.parseInt(parent.getSelectedItem().toString()));

		Toast.makeText(splashScreenInstance, "Font size saved successfully", Toast.LENGTH_SHORT).show();

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager 
		= (ConnectivityManager) splashScreenInstance.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// An active network counts as available only once it is connected.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
}
