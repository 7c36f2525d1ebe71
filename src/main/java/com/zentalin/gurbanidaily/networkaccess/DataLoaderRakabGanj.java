/*
 * Loads the daily Rakab Ganj hukumnama and lets the user choose its font size. doInBackground
 * reuses today's database row or, if its Punjabi text is empty, reads the web page. It slices the
 * page text into Punjabi text, vyakhya and English translation, then stores them. With no
 * connection it takes the highest-id row. onPostExecute shows the Punjabi text in an asset font
 * and restores the saved font size into a spinner. This same object listens to the spinner and
 * stores new sizes through the db created in doInBackground. Results pass through the static
 * SplashScreenRakabGanj.hdetails, which the one-argument constructor resets.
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
import com.zentalin.gurbanidaily.SplashScreenRakabGanj;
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

/**
 * Acting as the spinner listener lets onItemSelected reach txtview and db, which this task's
 * earlier steps filled in.
 */
public class DataLoaderRakabGanj extends AsyncTask<Void, Void, Void> implements AdapterView.OnItemSelectedListener {
    static DataLoaderRakabGanj urlreaderinstance = null;
    SplashScreenRakabGanj splashScreenInstance = null;
    /**
     * Page whose text readFromNetworkRakabGanjSahib cuts into three parts.
     */
    final String rak_url = "http://hukumnama.in/rakabganj_output.aspx";
    /**
     * Assigned in onPostExecute before the spinner listener is attached, so onItemSelected always
     * finds it set.
     */
    TextView txtview = null;
    String htmltext = null;
    String plaintext = null;
    int temp_index_start = 0;
    int temp_index_end = 0;

    ImageView image = null;
    Bitmap punjabi_hukumnama = null;
    /**
     * Created in doInBackground and used again by onPostExecute and onItemSelected, so neither
     * works if doInBackground failed before this assignment.
     */
    DatabaseManager db = null;
    String currdate="";

    public DataLoaderRakabGanj() throws Exception {

    }

    /**
     * Only this constructor sets splashScreenInstance, and it replaces the static hdetails so an
     * earlier run's values do not carry over.
     */
    public DataLoaderRakabGanj(SplashScreenRakabGanj splashScreen) {
        this.splashScreenInstance = splashScreen;
        SplashScreenRakabGanj.hdetails = new HukumNamaDetails();
    }
    protected Void doInBackground(Void... urls) {
        System.out.println("Inside doInBackground-Bangla Sahib");
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        try{
            db = new DatabaseManager(splashScreenInstance);
            currdate = Utils.getCurrentDate();
            System.out.println("date = " + currdate);
            if (isNetworkAvailable()) {
                System.out.println("Network connected");
                String[][] result = db.selectRecords(currdate);
                if(result.length>0) {
                    // Seeds hdate from today's row, so the update below still gets a date if the
                    // network read fails before setting one.
                    SplashScreenRakabGanj.hdetails.setHdate(result[0][11]);
                }
                System.out.println("Result from db for Bangla Sahib getEnglishTranslation: " + (result.length > 0 ? result[0][4] : null));
                // Rakab Ganj uses columns 8 to 11 (Punjabi text, vyakhya, English translation,
                // date) of the shared row. No row, or column 8 being empty, means today's Rakab Ganj
                // data has not been fetched yet; with no row the update below stores nothing.
                if (result.length == 0 || result[0][8] == null || result[0][8].equals("")) {
                    System.out.println("Fetching from network-RakabGanjsahib");
                    readFromNetworkRakabGanjSahib();
                    //insert network values in db
                    db.updateRakabGanj(SplashScreenRakabGanj.hdetails.getRak_hukumnama_punjabi(), SplashScreenRakabGanj.hdetails.getRak_punjabi_vyakhya(), SplashScreenRakabGanj.hdetails.getRak_english_translation(), SplashScreenRakabGanj.hdetails.getHdate());
                    System.out.println("Saved in DB");
                } else {
                    // Each row overwrites the last, so the final row's values win.
                    for(int i=0;i<result.length;i++) {
                        System.out.println("Getting from DB");
                        SplashScreenRakabGanj.hdetails.setRak_hukumnama_punjabi(result[i][8]);
                        SplashScreenRakabGanj.hdetails.setRak_punjabi_vyakhya(result[i][9]);
                        SplashScreenRakabGanj.hdetails.setRak_english_translation(result[i][10]);
                        SplashScreenRakabGanj.hdetails.setHdate(result[i][11]);

                    }
                }
            }
            else{
                System.out.println("Network not connected..fetching max id row");
                // With no row, hdetails keeps its fresh defaults and the screen shows those.
                String[] resultMaxId = db.selectMaxIdRecord();
                if(resultMaxId.length>0) {
                    System.out.println("Getting Max record from DB, hdate"+resultMaxId[11]);
                    SplashScreenRakabGanj.hdetails.setRak_hukumnama_punjabi(resultMaxId[8]);
                    SplashScreenRakabGanj.hdetails.setRak_punjabi_vyakhya(resultMaxId[9]);
                    SplashScreenRakabGanj.hdetails.setRak_english_translation(resultMaxId[10]);
                    SplashScreenRakabGanj.hdetails.setHdate(resultMaxId[11]);
                }
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
        return null;
    }

    protected void onPostExecute(final Void result) {
        splashScreenInstance.setContentView(R.layout.rakabganj);
        final TextView lastupdatedtxt = (TextView)splashScreenInstance.findViewById(R.id.lastupdated);
        txtview = (TextView)splashScreenInstance.findViewById(R.id.txt1);
        System.out.println("In Rakab Ganj Sahib activity");
        try {

            currdate = Utils.getCurrentDate();
            System.out.println("Loading it in Rakab Ganj sahib UI" + currdate);

            // Appends the date to the label text from the layout.
            lastupdatedtxt.setText(lastupdatedtxt.getText()+" "+ SplashScreenRakabGanj.hdetails.getHdate());
            txtview.setText(SplashScreenRakabGanj.hdetails.getRak_hukumnama_punjabi());
            // The Punjabi text is drawn with fonts/punjabi.ttf from the app assets. If that asset
            // is missing, createFromAsset throws and the catch below is reached.
            txtview.setTypeface(Typeface.createFromAsset(splashScreenInstance.getAssets(), "fonts/punjabi.ttf"));

            String htmllinktext = "<a href='https://play.google.com/store/apps/details?id=com.zentalin.gurbanidaily'>Rate us on Google Play</a>";
            TextView linktxt = (TextView) splashScreenInstance.findViewById(R.id.link);
            linktxt.setText(Html.fromHtml(htmllinktext));
            linktxt.setMovementMethod(LinkMovementMethod.getInstance());

            Spinner fontSizeSpinner = (Spinner)splashScreenInstance.findViewById(R.id.rakSpinnerFontSize);
            // The listener is attached before setSelection, so the restored position is also
            // reported to onItemSelected. That call reapplies the size to txtview and writes it
            // back.
            fontSizeSpinner.setOnItemSelectedListener(this);
            // The "rakFont" preference is read as an Integer from the typed preference map.
            // Utils.getPositionFont turns it into a spinner index.
            int positionFont = Utils.getPositionFont(db.getUserPreferences().get("rakFont"));
            fontSizeSpinner.setSelection(positionFont);
            System.out.println("Position Font" + positionFont);

        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("Exception in post execute in Rakab sahib" + e);
        }
    }

    protected void onPreExecute() {
        System.out.println("In Pre-Execute-DataLoader RakabGanjSahib");
        splashScreenInstance.requestWindowFeature(Window.FEATURE_NO_TITLE);
        splashScreenInstance.setContentView(R.layout.rakabganj_splash);
    }

    protected void onProgressUpdate(Void... values) {
    }

    public static String html2text(String html) {
        return Jsoup.parse(html).text();
    }


    public void readFromNetworkRakabGanjSahib(){
        try {
            htmltext = urlReader(rak_url);
            plaintext = html2text(htmltext);
            System.out.println("Rakab Ganj sahib"+plaintext);


            // Both markers include their trailing space, so the words must appear exactly like
            // that in the flattened text.
            temp_index_start = plaintext.indexOf("Gurmukhi ");
            temp_index_end = plaintext.indexOf("PunjabiArth ");
            System.out.println(temp_index_start + " " + temp_index_end);
            System.out.println("Plain"+plaintext.length());
            // The slice starts 31 characters after the start of "Gurmukhi " (9 characters for the
            // marker, then 22 more) and ends at "PunjabiArth ". If a marker is missing, indexOf
            // gives -1 and substring throws into the catch.
            SplashScreenRakabGanj.hdetails.setRak_hukumnama_punjabi(plaintext.substring(temp_index_start + 31, temp_index_end));
            System.out.println("Rak "+SplashScreenRakabGanj.hdetails.getRak_hukumnama_punjabi());

            // Adding 11 skips the word "PunjabiArth" itself but not its space. The vyakhya
            // therefore starts with a space and runs up to "EnglishTranslation ".
            temp_index_start=temp_index_end+11;
            temp_index_end = plaintext.indexOf("EnglishTranslation ");
            SplashScreenRakabGanj.hdetails.setRak_punjabi_vyakhya(plaintext.substring(temp_index_start, temp_index_end));

            System.out.println("Rak 2" + SplashScreenRakabGanj.hdetails.getRak_punjabi_vyakhya());
            // The English part starts at its marker, so it keeps the "EnglishTranslation" heading.
            // Ending at length()-1 leaves out the last character of the text.
            temp_index_start = temp_index_end;
            temp_index_end = plaintext.length()-1;
            SplashScreenRakabGanj.hdetails.setRak_english_translation(plaintext.substring(temp_index_start, temp_index_end));
            System.out.println("Rak3 " + SplashScreenRakabGanj.hdetails.getRak_english_translation());
            // Set only after all three parts are cut, so a failed parse leaves the seeded or
            // default date.
            SplashScreenRakabGanj.hdetails.setHdate(currdate);


        }
        catch(Exception e){
            System.out.println("Exception"+e);
            e.printStackTrace();
        }
    }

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
     * Reads the page line by line and rejoins the lines with "\n", decoding with the platform
     * default charset.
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

    /**
     * Parses the selected spinner item as an integer, then uses it twice: as the text size
     * (setTextSize with a float uses scaled pixels) and as the value saved under preference 3. An
     * item that is not a number throws NumberFormatException.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos,
                               long id) {
        System.out.println("OnItem Selected Spinner");
        txtview.setTextSize(Integer.parseInt(parent.getSelectedItem()
                .toString()));
        db.updateUserPreferences(3, Integer.parseInt(parent.getSelectedItem()
                .toString()));
        Toast toast = Toast.makeText(splashScreenInstance, "Font size saved successfully", Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) splashScreenInstance.getSystemService(Context.CONNECTIVITY_SERVICE);
        // An active network counts as available once connected, whether or not it can actually
        // reach the site.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
