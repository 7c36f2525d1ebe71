/*
 * Shows the Sheesh Ganj hukumnama as text in the view sheTxtContent. The static hdetails holds
 * three strings: the Punjabi hukumnama, the Punjabi vyakhya and the English translation. onCreate
 * prepares the Punjabi and default fonts, then starts DataLoaderSheeshGanj with this activity.
 * Each radio click looks the view up, applies the Punjabi font as a default, and lets the matched
 * case set the text and typeface.
 */
package com.zentalin.gurbanidaily;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zentalin.gurbanidaily.entities.HukumNamaDetails;
import com.zentalin.gurbanidaily.networkaccess.DataLoaderSheeshGanj;

public class SplashScreenSheeshGanj extends Activity{
	
	/**
	 * Static and shared by every instance. The she_ getters are read on each click, so the view
	 * shows the values present at that moment.
	 */
	public static HukumNamaDetails hdetails = new HukumNamaDetails();

	TextView textView = null;
	

	ImageView image = null;
	
	Typeface englishFont = null, punjabiFont = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        punjabiFont = Typeface.createFromAsset(this.getAssets(), "fonts/punjabi.ttf");
    	englishFont = Typeface.DEFAULT;
        new DataLoaderSheeshGanj(this).execute();
    }

	public void onRadioButtonClicked(View view) {
		System.out.println("Setting type face---");
		this.textView=(TextView)findViewById(R.id.sheTxtContent);
		// Set before the switch, so an id no case matches still leaves the Punjabi font. Only the
		// English case replaces it with the default typeface.
		textView.setTypeface(punjabiFont);
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();
        
        // Check which radio button was clicked
        try{  
        switch(view.getId()) {
            case R.id.sheRadioPunjabi:
                // checked only decides whether the value is logged; the text is set either way.
                if (checked){
                	System.out.println("Punjabi Sheesh Ganj...." + hdetails.getShe_hukumnama_punjabi());
                }
                textView.setTypeface(punjabiFont);
        	    textView.setText(hdetails.getShe_hukumnama_punjabi());
                textView.setVisibility(TextView.VISIBLE);
                break;
            case R.id.sheRadioPunjabiMeaning:
                if (checked){
                	System.out.println("Punjabi Vyakhya...." + hdetails.getShe_punjabi_vyakhya());
                }
        	    textView.setText(hdetails.getShe_punjabi_vyakhya());
            	textView.setVisibility(TextView.VISIBLE);
            	textView.setTypeface(punjabiFont);
                break;
            case R.id.sheRadioEnglishTranslation:
                if (checked){
                	System.out.println("English Translation.." + hdetails.getShe_english_translation());
                }
            	textView.setText(hdetails.getShe_english_translation());
            	textView.setTypeface(englishFont);
            	textView.setVisibility(TextView.VISIBLE);
                break;
        }
        // Pads the text with four newlines after every click. The matched cases replace the text
        // first, so padding does not pile up; an unmatched id adds four more.
        textView.setText(textView.getText() + "\n\n\n\n");
        }catch (Exception e){
        	// Exceptions are printed and swallowed, so the view keeps its earlier state.
        	System.out.println("Exception" + e);
        }
	}
}
