/*
 * Shows the Rakab Ganj hukumnama as text in the single view txt1. The static hdetails holds three
 * strings: the Punjabi hukumnama, the Punjabi vyakhya and the English translation. onCreate loads
 * the Punjabi font from assets, then starts DataLoaderRakabGanj with this activity. Each radio
 * click picks one string and a matching typeface.
 */
package com.zentalin.gurbanidaily;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zentalin.gurbanidaily.entities.HukumNamaDetails;
import com.zentalin.gurbanidaily.networkaccess.DataLoaderRakabGanj;

public class SplashScreenRakabGanj extends Activity{
	
	/**
	 * Static and shared by all instances. The rak_ getters are read on every click, so the view
	 * shows whatever values hdetails holds at that moment.
	 */
	public static HukumNamaDetails hdetails = new HukumNamaDetails();

	TextView textView = null;

	Typeface englishFont = null, punjabiFont = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        punjabiFont = Typeface.createFromAsset(this.getAssets(), "fonts/punjabi.ttf");
    	englishFont = Typeface.DEFAULT;
        new DataLoaderRakabGanj(this).execute();
    }

	public void onRadioButtonClicked(View view) {
		this.textView=(TextView)findViewById(R.id.txt1);
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();
        
        // Check which radio button was clicked
        try{  
        switch(view.getId()) {
            case R.id.radioEnglish1:
                // checked only gates the log line; the text is set whether or not the button is
                // checked.
                if (checked){
                	System.out.println("Punjabi...." + hdetails.getRak_hukumnama_punjabi());
                }
        	    textView.setText(hdetails.getRak_hukumnama_punjabi());
        	    textView.setTypeface(punjabiFont);
                textView.setVisibility(TextView.VISIBLE);
                break;
            case R.id.radioPunjabi1:
                if (checked){
                	System.out.println("Punjabi Vyakhya...." + hdetails.getRak_punjabi_vyakhya());
                }
        	    textView.setText(hdetails.getRak_punjabi_vyakhya());
        	    textView.setTypeface(punjabiFont);
            	textView.setVisibility(TextView.VISIBLE);
                break;
            case R.id.radioEnglishTranslation1:
                if (checked){
                	System.out.println("English Translation.." + hdetails.getRak_english_translation());
                }
            	textView.setText(hdetails.getRak_english_translation());
            	textView.setTypeface(englishFont);
            	textView.setVisibility(TextView.VISIBLE);
                break;
        }
        // Runs after the switch, even for an id no case matches, and appends four newlines. A
        // matched case resets the text first, so the padding stays at four. An unmatched id would
        // add four more each time.
        textView.setText(textView.getText() + "\n\n\n\n");
        }catch (Exception e){
        	// Failures are only printed, so the view keeps whatever was set before the exception.
        	System.out.println("Exception" + e);
        }
	}
}
