/*
 * Runs as an AsyncTask on the splash screen and produces one HukumNamaDetails for today, which it
 * hands to MainActivity. onPreExecute shows the splash layout. doInBackground reads today's date
 * and, when a network is connected, reuses a stored row for that date or, if none exists, scrapes
 * the page at AMRITSAR_URL and saves the result; with no network it falls back to the row with the
 * highest id. Every step fills the shared hukamnamaDetailsInstance, which onPostExecute copies
 * into an Intent extra named hdetails before starting MainActivity and finishing the splash
 * screen.
 */
package com.zentalin.gurbanidaily.networkaccess;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.StrictMode;
import android.view.Window;

import com.zentalin.gurbanidaily.MainActivity;
import com.zentalin.gurbanidaily.R;
import com.zentalin.gurbanidaily.SplashScreen;
import com.zentalin.gurbanidaily.db.DatabaseManager;
import com.zentalin.gurbanidaily.entities.HukumNamaDetails;
import com.zentalin.gurbanidaily.utils.Utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import org.jsoup.Jsoup;

public class DataLoaderAmritsar extends AsyncTask<Void, Void, Void>{
	
	private SplashScreen splashScreenInstance = null;
	HukumNamaDetails hukamnamaDetailsInstance = null;
	
	String htmltext = null;
	String plaintext = null;
	/**
	 * Cursor positions shared by the slicing steps in readFromNetworkAmritsar; each step starts
	 * from the previous step's end.
	 */
	int temp_index_start = 0;
	int temp_index_end = 0;
	DatabaseManager dbInstance = null;
	
	static final String AMRITSAR_URL = "http://www.hukumnama.in/amritsar_output.aspx";
	static DataLoaderAmritsar urlreaderinstance = null;
	
	String currdate = "";
	
	public DataLoaderAmritsar(SplashScreen _splashScreenInstance) {
		this.splashScreenInstance = _splashScreenInstance;
		hukamnamaDetailsInstance = new HukumNamaDetails();
	}
	
	/**
	 * Leaves splashScreenInstance and hukamnamaDetailsInstance null, and the task methods
	 * dereference both, so only the other constructor yields a runnable task.
	 */
	public DataLoaderAmritsar() {
	}

	@Override
		    protected void onPreExecute() {
		    	System.out.println("In Pre-Execute-DataLoaderAmritsar");
		        // Android throws if a window feature is requested after content has been set, so
		        // this call must stay before setContentView.
		        splashScreenInstance.requestWindowFeature(Window.FEATURE_NO_TITLE);
				splashScreenInstance.setContentView(R.layout.splash);
		    }
     
    @Override
        protected Void doInBackground(Void... urls) {
		
    		// Lifts all StrictMode checks on the worker thread, covering the network and database
    		// work below.
    		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		
			// Any exception here is only printed, so onPostExecute still runs with whatever fields
			// were filled before the failure.
			try{
				dbInstance = new DatabaseManager(splashScreenInstance);
					System.out.println("Inside doInBackground DataLoaderAmritsar");
					currdate = Utils.getCurrentDate();
					System.out.println("Date extracted = " + currdate);
					
					if(isNetworkAvailable()){
						System.out.println("Network connected");
						
						String[][] result = dbInstance.selectRecords(currdate);
						System.out.println("Result from db Records Found: " + result.length);
						if(result.length == 0){
							System.out.println("Fetching from network - Amritsar");
							readFromNetworkAmritsar();
							
							// If the scrape stopped before a field was set, its getter returns
							// null and the replace calls below throw. The outer catch then skips
							// the save, so the next run with a network scrapes again.
							System.out.println("Saving in DB");
							// Unicode replacement characters are stored as ':'
							dbInstance.createRecords(hukamnamaDetailsInstance.getHukumnama_punjabi().replace("\ufffd",":"), 
									hukamnamaDetailsInstance.getEnglish_translation().replace("\ufffd",":"), hukamnamaDetailsInstance.getPunjabi_vyakhya().replace("\ufffd",":"),
									hukamnamaDetailsInstance.getHindi_translation(), hukamnamaDetailsInstance.getAmrEnglish_transliteration(),hukamnamaDetailsInstance.getBan_english_translation(), 
									hukamnamaDetailsInstance.getShe_hukumnama_punjabi(), hukamnamaDetailsInstance.getShe_punjabi_vyakhya(), hukamnamaDetailsInstance.getShe_english_translation(),
									hukamnamaDetailsInstance.getRak_hukumnama_punjabi(), hukamnamaDetailsInstance.getRak_punjabi_vyakhya(), hukamnamaDetailsInstance.getRak_english_translation(), currdate);
						}
						else{
							// Each row overwrites the same holder, so when several rows share the
							// date the last row returned wins.
							for(int i=0;i<result.length;i++){
								System.out.println("Getting from DB");
								
								// Column 0 is not read. Columns 1 to 3 carry the main text,
								// English translation and commentary, 4 to 10 the ban, she and rak
								// fields, 11 the date, and 12 and 13 the Hindi translation and
								// transliteration.
								hukamnamaDetailsInstance.setHukumnama_punjabi(result[i][1]);
								hukamnamaDetailsInstance.setEnglish_translation(result[i][2]);
								hukamnamaDetailsInstance.setPunjabi_vyakhya(result[i][3]);
								
								hukamnamaDetailsInstance.setHindi_translation(result[i][12]);
								
								hukamnamaDetailsInstance.setAmrEnglish_transliteration(result[i][13]);
								
								hukamnamaDetailsInstance.setBan_english_translation(result[i][4]);
								hukamnamaDetailsInstance.setShe_hukumnama_punjabi(result[i][5]);
								hukamnamaDetailsInstance.setShe_punjabi_vyakhya(result[i][6]);
								hukamnamaDetailsInstance.setShe_english_translation(result[i][7]);
								hukamnamaDetailsInstance.setRak_hukumnama_punjabi(result[i][8]);
								hukamnamaDetailsInstance.setRak_punjabi_vyakhya(result[i][9]);
								hukamnamaDetailsInstance.setRak_english_translation(result[i][10]);
								
								hukamnamaDetailsInstance.setHdate(result[i][11]);
								
							}
						}
					}
					else{
						System.out.println("Network not connected..fetching max id row");
						// Offline, the row with the highest id is shown even if its date is not
						// today; it uses the same column layout as the date query.
						String[] resultMaxId = dbInstance.selectMaxIdRecord();
						
						// An empty array leaves the holder's fields null, and they reach
						// MainActivity that way.
						if(resultMaxId.length > 0){
							System.out.println("Getting Max record from DB, hdate" +  resultMaxId[4]);
							hukamnamaDetailsInstance.setHukumnama_punjabi(resultMaxId[1]);
							hukamnamaDetailsInstance.setEnglish_translation(resultMaxId[2]);
							hukamnamaDetailsInstance.setPunjabi_vyakhya(resultMaxId[3]);
							
							hukamnamaDetailsInstance.setHindi_translation(resultMaxId[12]);
							
							hukamnamaDetailsInstance.setAmrEnglish_transliteration(resultMaxId[13]);
							
							hukamnamaDetailsInstance.setBan_english_translation(resultMaxId[4]);
							hukamnamaDetailsInstance.setShe_hukumnama_punjabi(resultMaxId[5]);
							hukamnamaDetailsInstance.setShe_punjabi_vyakhya(resultMaxId[6]);
							hukamnamaDetailsInstance.setShe_english_translation(resultMaxId[7]);
							hukamnamaDetailsInstance.setRak_hukumnama_punjabi(resultMaxId[8]);
							hukamnamaDetailsInstance.setRak_punjabi_vyakhya(resultMaxId[9]);
							hukamnamaDetailsInstance.setRak_english_translation(resultMaxId[10]);
							
							hukamnamaDetailsInstance.setHdate(resultMaxId[11]);
						}
					}
			}
			catch(Exception ex){
				ex.printStackTrace();
			}
        return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(Void hd) {
        	// Builds a fresh copy with currentTab fixed at "0"; the constructor has no slot for
        	// ban_hukumnama_punjabi or ban_punjabi_vyakhya, so those are null in the extra.
        	Intent i = new Intent();
        	
        	   i.putExtra("hdetails", 
        				new HukumNamaDetails(hukamnamaDetailsInstance.getHukumnama_punjabi(), 
        									hukamnamaDetailsInstance.getPunjabi_vyakhya(), 
        									hukamnamaDetailsInstance.getEnglish_translation(),
        									hukamnamaDetailsInstance.getBan_english_translation(), 
        									
        									hukamnamaDetailsInstance.getShe_hukumnama_punjabi(), 
        									hukamnamaDetailsInstance.getShe_punjabi_vyakhya(), 
        									hukamnamaDetailsInstance.getShe_english_translation(),

        									hukamnamaDetailsInstance.getRak_hukumnama_punjabi(), 
        									hukamnamaDetailsInstance.getRak_punjabi_vyakhya(), 
        									hukamnamaDetailsInstance.getRak_english_translation(),
        									hukamnamaDetailsInstance.getHdate(),
        									"0",
        									hukamnamaDetailsInstance.getHindi_translation(),
        									hukamnamaDetailsInstance.getAmrEnglish_transliteration()
        									));
        	   
        	    System.out.println("Post Execute DataLoader Amritsar" +  hukamnamaDetailsInstance );
        		i.setClass(splashScreenInstance, MainActivity.class);
        		splashScreenInstance.startActivity(i);
        		splashScreenInstance.finish();
        }
        
        public static String html2text(String html) {
        	// Jsoup's text() returns the visible text with whitespace normalised, and then every
        	// character outside 0x00-0x7F is removed; "ਗੁਰ Guru" becomes " Guru", so only ASCII
        	// text reaches the slicing.
        	String plaintext = Jsoup.parse(html).text().replaceAll("[^\\x00-\\x7F]", ""); 
		    return plaintext;
		}
        
        private void readFromNetworkAmritsar() {
        	
        	// If a label is missing, indexOf gives -1 and substring throws; the catch keeps the
        	// fields set so far.
        	try{
				htmltext = urlReader(AMRITSAR_URL);
				plaintext = html2text(htmltext);
				
				// Each field is the text between two labels. With "Gurmukhi " at 100 and
				// "PunjabiArth " at 500, the slice is 108 to 500; adding 8 skips the 8-letter
				// label and keeps the space after it.
				temp_index_start = plaintext.indexOf("Gurmukhi ");
				temp_index_end = plaintext.indexOf("PunjabiArth ");
				hukamnamaDetailsInstance.setHukumnama_punjabi(plaintext.substring(temp_index_start + 8, temp_index_end));
				
				 // 11 and 16 are the lengths of "PunjabiArth" and "HindiTranslation", so each
				 // slice starts at the space after its label; indexOf matches each label at its
				 // first occurrence in the page.
				 temp_index_start = temp_index_end + 11;
				 temp_index_end = plaintext.indexOf("HindiTranslation ");
				 hukamnamaDetailsInstance.setPunjabi_vyakhya(plaintext.substring(temp_index_start,temp_index_end));
				
				 temp_index_start = temp_index_end + 16;
				 temp_index_end = plaintext.indexOf("Transliteration");
				 hukamnamaDetailsInstance.setHindi_translation(plaintext.substring(temp_index_start, temp_index_end));
				 
				 System.out.println("Hindi----" +hukamnamaDetailsInstance.getHindi_translation());
				 
				 // "Transliteration" has 15 letters, so adding 16 also skips the character after
				 // it.
				 temp_index_start = temp_index_end + 16;
				 temp_index_end = plaintext.indexOf("EnglishTranslation");
				 hukamnamaDetailsInstance.setAmrEnglish_transliteration(plaintext.substring(temp_index_start,temp_index_end));
				 
				 System.out.println("Transliteration----" +hukamnamaDetailsInstance.getAmrEnglish_transliteration());
				 
				 // This slice starts at the label itself, so the stored English text begins with
				 // "EnglishTranslation ", and ending at length()-1 drops the page's final
				 // character; every "Lord" is then replaced by "Guru".
				 temp_index_start = plaintext.indexOf("EnglishTranslation ");
				 temp_index_end = plaintext.length()-1;
				 hukamnamaDetailsInstance.setEnglish_translation(plaintext.substring(temp_index_start,temp_index_end).replace("Lord", "Guru"));
				   
				 System.out.println("Downloading Amritsar image from network");
				// This runs only after every slice succeeds, so a partial scrape leaves hdate
				// null.
				hukamnamaDetailsInstance.setHdate(currdate);
			}catch(Exception e){
				System.out.println("Exception"+ e);
			}
		}
		 
 		  private String urlReader(String url) throws Exception {
 		    // Each line keeps a line break, so words on adjacent lines stay apart.
 		    String htmltext = "";
 		    URL urlinstance = new URL(url);
 		    // With no charset given, InputStreamReader decodes with the platform default charset.
 		    BufferedReader in = new BufferedReader(new InputStreamReader(urlinstance.openStream()));
 		    try {
 		    	String inputLine;
 		    	while ((inputLine = in.readLine()) != null) 
 		    		htmltext = htmltext+inputLine+"\n";
 		    } finally {
 		    	// The reader is closed even when a read throws, and the exception still propagates
 		    	// to readFromNetworkAmritsar.
 		    	in.close();
 		    }

 		    return htmltext;
 		 }
 		  
 		 
 		 private boolean isNetworkAvailable() {
 			    ConnectivityManager connectivityManager 
 			          = (ConnectivityManager) splashScreenInstance.getSystemService(Context.CONNECTIVITY_SERVICE);
 			    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
 			    // Counts an active network as available only once it is connected.
 			    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
 		}
 		 
        
}
