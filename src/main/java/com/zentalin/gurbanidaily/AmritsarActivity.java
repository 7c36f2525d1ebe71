/*
 * Shows one day's Darbar Sahib Hukamnama from a HukumNamaDetails parcel handed over by the
 * launching intent. onCreate fills the single content view with the Punjabi text in a font from
 * the app's assets, adds the date to the last-updated label and restores the font-size spinner
 * from saved user preferences. onRadioButtonClicked then swaps that same view between four texts
 * held in the parcel, and onItemSelected resizes the view and saves the size. Both handlers rely
 * on textView, hdetails and dbManager, which onCreate assigns.
 */
package com.zentalin.gurbanidaily;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.zentalin.gurbanidaily.db.DatabaseManager;
import com.zentalin.gurbanidaily.entities.HukumNamaDetails;
import com.zentalin.gurbanidaily.networkaccess.DataLoaderAmritsar;
import com.zentalin.gurbanidaily.utils.Utils;

/*
 * Shows the Darbar Sahib Hukamnama. Radio buttons switch between the
 * Punjabi text, the transliteration, the Punjabi meaning and the English
 * translation; a spinner sets and saves the font size.
 */
public class AmritsarActivity extends Activity implements AdapterView.OnItemSelectedListener {
	
	private static final String PLAY_URL="<a href='https://play.google.com/store/apps/details?id=com.zentalin.gurbanidaily'>Rate us on Google Play</a>";
	static DataLoaderAmritsar urlreaderinstance=null;
    TextView textView=null;
    String PATH=null;
    String currdate="";
    HukumNamaDetails hdetails=new HukumNamaDetails();
    /**
     * Created in onCreate with this activity as its context; read when the font size is restored
     * and written on each spinner selection.
     */
    DatabaseManager dbManager=null;
        
    
	
	@Override
   public void onCreate(Bundle savedInstanceState) {
		System.out.println("In Amritsar activity");
       super.onCreate(savedInstanceState);       
       setContentView(R.layout.amritsar);
       dbManager=new DatabaseManager(this);
       TextView linktxt = (TextView) findViewById(R.id.link);
       linktxt.setText(Html.fromHtml(PLAY_URL));
       linktxt.setMovementMethod(LinkMovementMethod.getInstance());
       textView=(TextView)findViewById(R.id.amrTxtContent);
       TextView lastupdatedtxt=(TextView)findViewById(R.id.lastupdated);
       // Read under the same "hdetails" key that MainActivity uses when it builds this tab's
       // intent.
       hdetails = getIntent().getParcelableExtra("hdetails");
       System.out.println("hdetails"+hdetails);
       AdView adView = (AdView)this.findViewById(R.id.adView);
       
       AdRequest adrequest  = new AdRequest();       
	   adView.loadAd(adrequest);
      try{
    	  currdate=Utils.getCurrentDate();
    	  System.out.println("Loading data in UI");
    	  // Any U+FFFD replacement characters in the fetched text are shown as ':' here; every
    	  // radio branch below does the same replacement. With no text, as after a failed
    	  // download, the Punjabi button's retry message is shown instead.
    	  textView.setText(hdetails.getHukumnama_punjabi()==null ? "Unable to fetch Hukamnama at this time, Please try again later" : hdetails.getHukumnama_punjabi().replace("\ufffd", ":"));
  	      // The Punjabi text needs the bundled Punjabi font; the radio handler sets the same asset
  	      // font again whenever a Punjabi text is chosen.
  	      textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/punjabi.ttf"));
  	      // The label keeps its layout text and gets the parcel's date appended after a space.
  	      lastupdatedtxt.setText(lastupdatedtxt.getText()+" "+hdetails.getHdate());
  	      // Four trailing line breaks pad the end of the text; onRadioButtonClicked appends the
  	      // same four after every switch, so the padding is there whichever text is shown.
  	      textView.setText(textView.getText()+"\n\n\n\n");
  	      Spinner spinner = (Spinner) findViewById(R.id.amrSpinnerFontSize);
  	      // The listener is attached before the saved position is selected, so the stored size
  	      // reaches onItemSelected and is applied to the text view.
  	      spinner.setOnItemSelectedListener(this);
  	      int position=Utils.getPositionFont(dbManager.getUserPreferences().get("amrFont"));
  	      spinner.setSelection(position);
  	      System.out.println("Position Font"+position);
      }catch(Exception e){
    	  System.out.println("Exception"+e);
    	  e.printStackTrace();
      }
      
   }

    /*
	 * Called when a radio button is selected; shows the matching text,
	 * or an error message when that text is missing.
	 */
    public void onRadioButtonClicked(View view) {
    	try{
    	    // Each case follows one rule: a null or empty text shows the retry message instead. A
    	    // view id that matches no case leaves the text unchanged apart from the line breaks
    	    // added below.
    	    switch(view.getId()) {
    	        case R.id.amrRadioReadPunjabi:
    	        	if(!(hdetails.getHukumnama_punjabi()==null||hdetails.getHukumnama_punjabi().equals(""))){
    	        		System.out.println(hdetails.getHukumnama_punjabi()+"text"+textView.getId());
    	        		textView.setText(hdetails.getHukumnama_punjabi().replace("\ufffd", ":"));
    	        		textView.setVisibility(View.VISIBLE);
    	        		// Punjabi texts get the asset font; the error branch changes no typeface,
    	        		// so the message keeps whatever font the last shown text used.
    	        		textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/punjabi.ttf"));
    	        	}
    	        	else{
    	        		textView.setText("Unable to fetch Hukamnama at this time, Please try again later");
    	        		textView.setVisibility(View.VISIBLE);
    	        	}
    	            break;
    	        case R.id.amrRadioTransliteration:
    	        	if(!(hdetails.getAmrEnglish_transliteration()==null||hdetails.getAmrEnglish_transliteration().equals(""))){
    	        		System.out.println("Transliteration--"+hdetails.getAmrEnglish_transliteration());
    	        		textView.setText(hdetails.getAmrEnglish_transliteration().replace("\ufffd", ":"));
    	        		// The transliteration and the English translation switch back to the
    	        		// default typeface, undoing the Punjabi font set by an earlier choice.
    	        		textView.setTypeface(Typeface.DEFAULT);
    	        		textView.setVisibility(View.VISIBLE);
    	        	}
    	        	else{
    	        		textView.setText("Unable to fetch Hukamnama at this time, Please try again later");
    	        		textView.setVisibility(View.VISIBLE);
    	        	}
    	            break;
    	        case R.id.amrRadioPunjabiMeaning:
    	        	if(!(hdetails.getPunjabi_vyakhya()==null||hdetails.getPunjabi_vyakhya().equals(""))){
    	        		textView.setText(hdetails.getPunjabi_vyakhya().replace("\ufffd", ":"));
    	        		textView.setVisibility(View.VISIBLE);
    	        		textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/punjabi.ttf"));
    	        	}
    	        	else{
    	        		textView.setText("Unable to fetch Hukamnama at this time, Please try again later");
    	        		textView.setVisibility(View.VISIBLE);
    	        	}
    	            break;
    	        case R.id.amrRadioEnglishTranslation:
    	        	if(!(hdetails.getEnglish_translation()==null||hdetails.getEnglish_translation().equals(""))){
    	        		System.out.println(hdetails.getEnglish_translation()+"text"+textView.getId());
    	        	    textView.setText(hdetails.getEnglish_translation().replace("\ufffd", ":"));
    	        	    textView.setTypeface(Typeface.DEFAULT);
    	        	    textView.setVisibility(View.VISIBLE);
    	        	}
    	        	else{
    	        		textView.setText("Unable to fetch Hukamnama at this time, Please try again later");
    	            	textView.setVisibility(View.VISIBLE);
    	        	}
    	            break;
    	        }
    	    System.out.println("Entering new line character");
    	    // Runs after every case, error messages included; since each case first replaces the
    	    // whole text, the padding does not pile up across clicks.
    	    textView.setText(textView.getText()+"\n\n\n\n");
    	}catch(Exception e){
    		e.printStackTrace();
    		System.out.println("Exception"+e);
    	}
    }
    
   
    
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // Apply the selected font size and save it in the preferences
        System.out.println("OnItem Selected Spinner");
        // Spinner entries must be integer strings; an entry such as "18" becomes a text size of 18
        // scaled pixels, the unit setTextSize(float) uses.
        textView.setTextSize(Integer.parseInt(parent.getSelectedItem().toString()));
        dbManager.updateUserPreferences(1,Integer.parseInt(parent.getSelectedItem().toString()));
        Toast.makeText(this,"Font size saved successfully",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
