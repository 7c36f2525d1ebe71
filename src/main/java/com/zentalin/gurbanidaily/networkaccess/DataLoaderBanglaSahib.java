/*
 * Loads the daily Bangla Sahib hukumnama in the background and then shows it. onPreExecute shows a
 * splash layout. doInBackground either reuses today's database row or, if that row has no
 * translation, reads the web page and downloads three GIF images into the public Downloads folder.
 * With no connection it falls back to the row with the highest id. onPostExecute swaps in the
 * content layout and decodes the Punjabi GIF saved under the resulting date. All results pass
 * through the static SplashScreenBanglaSahib.hdetails, which the one-argument constructor resets,
 * so an instance must be built that way before execute is called.
 */
package com.zentalin.gurbanidaily.networkaccess;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.StrictMode;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentalin.gurbanidaily.R;
import com.zentalin.gurbanidaily.SplashScreenBanglaSahib;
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

public class DataLoaderBanglaSahib extends AsyncTask<Void, Void, Void> {
    /**
     * Page whose text is scanned for the English translation in readFromNetworkBanglaSahib.
     */
    static final String BANGLASAHIB_URL = "http://www.sikhcyber.com/hukumnama.html";
    static DataLoaderBanglaSahib urlreaderinstance = null;
    SplashScreenBanglaSahib splashScreenInstance = null;
    final String ban_punjabi_image_url = "http://www.sikhcyber.com/hukumbs.gif";
    final String ban_punjabi_arth_image_url = "http://www.sikhcyber.com/hukumbstrans.gif";
    final String ban_hindi_image_url = "http://www.sikhcyber.com/hindi.gif";
    /**
     * Working values of readFromNetworkBanglaSahib, kept as fields between its steps.
     */
    String htmltext = null;
    String plaintext = null;
    int temp_index_start = 0;
    int temp_index_end = 0;

    ImageView image = null;
    Bitmap punjabi_hukumnama = null;
    DatabaseManager db = null;
    /**
     * Set in doInBackground; it is the date looked up in the database and the suffix of every
     * saved image name.
     */
    String currdate="";

    public DataLoaderBanglaSahib() {

    }

    /**
     * Only this constructor sets splashScreenInstance, which every lifecycle method uses.
     * Replacing the static hdetails keeps values from an earlier run from leaking into this one.
     */
    public DataLoaderBanglaSahib(SplashScreenBanglaSahib splashScreen) {
        this.splashScreenInstance = splashScreen;
        SplashScreenBanglaSahib.hdetails = new HukumNamaDetails();
    }
    protected Void doInBackground(Void... urls) {
        System.out.println("Inside doInBackground-Bangla Sahib");
        // Replaces the StrictMode policy of the thread running doInBackground with one that
        // permits all operations.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        try{
            db = new DatabaseManager(splashScreenInstance);
            // A single date drives both the row lookup and the image file names, so a fetch and
            // the later display agree on which files belong to today.
            currdate = Utils.getCurrentDate();
            System.out.println("date = " + currdate);
            if (isNetworkAvailable()) {
                System.out.println("Network connected");
                // Column 4 holds the Bangla Sahib English translation and column 11 the date. No
                // row, or an empty or null translation, for today means the site has not been read
                // yet today; with no row the update below stores nothing.
                String[][] result = db.selectRecords(currdate);
                if(result.length>0) {
                    // Seeds hdate from today's row. If the network read throws before it sets the
                    // date, the update below still receives this row's date.
                    SplashScreenBanglaSahib.hdetails.setHdate(result[0][11]);
                }
                System.out.println("Result from db for Bangla Sahib getEnglishTranslation: "+(result.length > 0 ? result[0][4] : null));
                if (result.length == 0 || result[0][4] == null || result[0][4].equals("")) {
                    System.out.println("Fetching from network-Banglasahib");
                    readFromNetworkBanglaSahib();
                    //insert network values in db
                    db.updateBanglaSahib(SplashScreenBanglaSahib.hdetails.getBan_english_translation(),SplashScreenBanglaSahib.hdetails.getHdate());
                    System.out.println("Saving in DB");
                } else {
                    // Each row overwrites the previous one, so with several rows for the date the
                    // last row's values remain.
                    for(int i=0;i<result.length;i++) {
                        System.out.println("Getting from DB");
                        SplashScreenBanglaSahib.hdetails.setBan_english_translation(result[i][4]);
                        SplashScreenBanglaSahib.hdetails.setHdate(result[i][11]);
                    }
                }
            }
            else{
                System.out.println("Network not connected..fetching max id row");
                // With no row at all, hdetails keeps the defaults of the fresh HukumNamaDetails,
                // and onPostExecute then builds the image name from that default date.
                String[] resultMaxId = db.selectMaxIdRecord();
                if(resultMaxId.length>0) {
                    System.out.println("Getting Max record from DB, hdate"+resultMaxId[4]);
                    SplashScreenBanglaSahib.hdetails.setBan_english_translation(resultMaxId[4]);
                    SplashScreenBanglaSahib.hdetails.setHdate(resultMaxId[11]);
                }
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
        return null;
    }

    protected void onPostExecute(final Void result) {
        // Runs on the UI thread after doInBackground, replacing the splash layout set in
        // onPreExecute.
        splashScreenInstance.setContentView(R.layout.banglasahib);
        final TextView lastupdatedtxt = (TextView)splashScreenInstance.findViewById(R.id.lastupdated);
        image = (ImageView)splashScreenInstance.findViewById(R.id.image);
        System.out.println("In Bangla Sahib activity");
        System.out.println("hdetails" + SplashScreenBanglaSahib.hdetails);
        System.out.println(SplashScreenBanglaSahib.hdetails.getBan_english_translation());
        try {

            currdate = Utils.getCurrentDate();
            System.out.println("Loading it in Bangla sahib UI" + currdate);

            // Appends the date to the label text that comes from the layout, rather than replacing
            // it.
            lastupdatedtxt.setText(lastupdatedtxt.getText()+" "+ SplashScreenBanglaSahib.hdetails.getHdate());
            //open file and set image from there

            File storagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS+"/banglasahib_punjabi"+SplashScreenBanglaSahib.hdetails.getHdate()+".gif");

            // If no image was saved for that date, for example offline before any fetch, opening
            // fails and the catch below shows the error screen.
            InputStream is = splashScreenInstance.getContentResolver().openInputStream(Uri.fromFile(storagePath));

            // decodeStream returns null for data it cannot decode, and setImageBitmap(null) then
            // leaves the view empty.
            punjabi_hukumnama = BitmapFactory
                    .decodeStream(is, null, null);
            is.close();


            image.setImageBitmap(punjabi_hukumnama);

            String htmllinktext = "<a href='https://play.google.com/store/apps/details?id=com.zentalin.gurbanidaily'>Rate us on Google Play</a>";
            TextView linktxt = (TextView) splashScreenInstance.findViewById(R.id.link);
            linktxt.setText(Html.fromHtml(htmllinktext));
            // Html.fromHtml turns the anchor into a link span; LinkMovementMethod is what makes
            // that span respond to taps.
            linktxt.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("Exception in post execute in Bangla sahib" + e);
            splashScreenInstance.displayError();
        }
    }

    protected void onPreExecute() {
        System.out.println("In DataLoader Pre-Execute-Bangla Sahib");
        // Android requires window features to be requested before the first setContentView, so
        // this call must come first.
        splashScreenInstance.requestWindowFeature(Window.FEATURE_NO_TITLE);
        splashScreenInstance.setContentView(R.layout.banglasahib_splash);
    }

    protected void onProgressUpdate(Void... values) {
    }

    public static String html2text(String html) {
        // Jsoup's text() drops tags and collapses whitespace, so the marker search below works on
        // visible text only.
        return Jsoup.parse(html).text();
    }

    public void readFromNetworkBanglaSahib(){
        try {
            htmltext = urlReader(BANGLASAHIB_URL);
            plaintext = html2text(htmltext);

            // The slice runs from the start of the "English Translation" heading, which is
            // included, up to the "Punjabi Translation" heading. If either heading is missing,
            // indexOf gives -1 and substring throws. The catch below then skips the image
            // downloads and leaves hdate unset.
            temp_index_start = plaintext.indexOf("English Translation");
            temp_index_end = plaintext.indexOf("Punjabi Translation");
            SplashScreenBanglaSahib.hdetails.setBan_english_translation(plaintext.substring(temp_index_start, temp_index_end));
            System.out.println("Bangla sahib english translation" + SplashScreenBanglaSahib.hdetails.getBan_english_translation());
            System.out.println("Downloading bangla sahib punjabi hukumnama");

            // The three downloads run in order. A failure in one skips the rest and also the
            // setHdate call at the end.
            saveImage(ban_punjabi_image_url, "banglasahib_punjabi", ".gif",currdate);
            System.out.println("Downloading bangla sahib punjabi arth");

            saveImage(ban_punjabi_arth_image_url, "banglasahib_punjabi_arth", ".gif",currdate);
            System.out.println("Downloading bangla sahib hindi");

            saveImage(ban_hindi_image_url, "banglasahib_hindi", ".gif",currdate);
            // Set only after the text and all images succeed, so hdate marks a complete fetch.
            SplashScreenBanglaSahib.hdetails.setHdate(currdate);
        }
        catch(Exception e){
            System.out.println("Exception"+e);
            e.printStackTrace();
        }
    }

    /**
     * Streams the URL into Downloads/image_name+currdate+extension through a 5000-byte buffer,
     * replacing any file of that name. read returns -1 at end of stream, which ends the loop.
     */
    public void saveImage(String image_url,String image_name,String extension,String currdate) throws IOException {
        OutputStream output = null;
        InputStream input = null;

        try {
            URL url = new URL(image_url);
            input = url.openStream();
            File storagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            output= new FileOutputStream(new File(storagePath,image_name+currdate+extension));
            byte[] buffer = new byte[5000];
            int bytesread = 0;
            while ((bytesread = input.read(buffer,0,buffer.length)) >= 0) {
                output.write(buffer,0,bytesread);
            }
            System.out.println("Image saved");
        } catch(MalformedURLException e ) {
            e.printStackTrace();
        } finally {
            if (output != null)
                output.close();
            if (input != null)
                input.close();
        }
    }

    /**
     * Reads the page line by line and rejoins the lines with "\n". InputStreamReader without a
     * charset decodes with the platform default.
     */
    private String urlReader(String url) throws Exception {
        String htmltext = "";
        URL urlinstance = new URL(url);
        BufferedReader in = new BufferedReader(new InputStreamReader(
                urlinstance.openStream()));
        try {
            String inputLine;
            while ((inputLine = in.readLine()) != null)
                htmltext = htmltext + inputLine + "\n";
        } finally {
            in.close();
        }
        return htmltext;
    }
    private boolean isNetworkAvailable() {
        // Counts a connected active network as available, without checking that it actually reaches
        // the internet. A failed fetch then falls through to the catch in readFromNetworkBanglaSahib.
        ConnectivityManager connectivityManager = (ConnectivityManager) splashScreenInstance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }




}
