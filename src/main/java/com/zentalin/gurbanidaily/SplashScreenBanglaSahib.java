/*
 * Shows the Bangla Sahib hukumnama for the date held in the static hdetails. onCreate starts
 * DataLoaderBanglaSahib with this activity. After that, each radio click either shows one of three
 * GIFs for that date from the public Downloads directory, or shows the English translation text.
 * Each GIF is decoded once into its own bitmap field and reused on later clicks. Any failure while
 * opening, decoding or closing a file goes to displayError, which hides the image and shows a
 * fixed message.
 */
package com.zentalin.gurbanidaily;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zentalin.gurbanidaily.entities.HukumNamaDetails;
import com.zentalin.gurbanidaily.networkaccess.DataLoaderBanglaSahib;

import java.io.File;
import java.io.InputStream;

public class SplashScreenBanglaSahib extends Activity{
	
	/**
	 * Static, so it is shared by every instance of this activity. The handler reads its hdate to
	 * build each file name, and its English translation for the text case.
	 */
	public static HukumNamaDetails hdetails = new HukumNamaDetails();

	TextView textView = null;
	

	ImageView image = null;
	
	/**
	 * Per-instance bitmap cache. Each field stays null until its radio button is first chosen, so
	 * later clicks reuse the decoded image without reading storage again.
	 */
	Bitmap punjabi_hukumnama = null;
	Bitmap hindi_hukumnama = null;
	Bitmap punjabi_arth = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("Inside Bangla Sahib Splash Screen");
        new DataLoaderBanglaSahib(this).execute();
    }

	/**
	 * Views are looked up here rather than in onCreate, because the loader sets the layout that
	 * holds them only when it finishes.
	 */
	public void onRadioButtonClicked(View view) {
		System.out.println("In Radio Button Clicked--Bangla Sahib");
		this.textView=(TextView)findViewById(R.id.banTxtLoading);
		this.image=(ImageView)findViewById(R.id.image);
        ((RadioButton) view).isChecked();
        
        // Check which radio button was clicked
        try{  
        switch(view.getId()) {
            case R.id.banRadioPunjabi:
                textView.setVisibility(TextView.GONE);
                if (punjabi_hukumnama == null){
                	System.out.println("Reading Image Punjabi Hukumnama from Memory Card");
        	    	// The file name is banglasahib_punjabi, then the hdate string exactly as
        	    	// stored, then .gif. A different hdate format therefore points at a different
        	    	// file.
        	    	File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + 
        	    		"/banglasahib_punjabi" + hdetails.getHdate() + ".gif");
        	    	// A missing file throws here, and the catch below shows the error message.
        	    	InputStream is =getContentResolver().openInputStream(Uri.fromFile(file));
        	    	// decodeStream gives null for bytes it cannot decode. That null is stored, so
        	    	// the view is cleared now and the next click reads the file again.
        	    	punjabi_hukumnama = BitmapFactory.decodeStream(is,null,null);
        	    	is.close();
                }
                image.setImageBitmap(punjabi_hukumnama);
                image.setVisibility(ImageView.VISIBLE);
                break;
            case R.id.banRadioHindi:
                textView.setVisibility(TextView.GONE);
                if (hindi_hukumnama == null){
                	System.out.println("Reading Image Hindi Hukumnama from Memory Card");
        	    	File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + 
        	    		"/banglasahib_hindi" + hdetails.getHdate() + ".gif");
        	    	InputStream is =getContentResolver().openInputStream(Uri.fromFile(file));
        	    	hindi_hukumnama = BitmapFactory.decodeStream(is,null,null);
        	    	is.close();
                }
                image.setImageBitmap(hindi_hukumnama);
                image.setVisibility(ImageView.VISIBLE);
                break;
            case R.id.banRadioPunjabiArth:
                textView.setVisibility(TextView.GONE);
                if (punjabi_arth == null){
                	System.out.println("Reading Image Punjabi arth from Memory Card");
        	    	File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + 
        	    		"/banglasahib_punjabi_arth" + hdetails.getHdate() + ".gif");
        	    	InputStream is =getContentResolver().openInputStream(Uri.fromFile(file));
        	    	punjabi_arth = BitmapFactory.decodeStream(is,null,null);
        	    	is.close();
                }
                image.setVisibility(ImageView.VISIBLE);
                image.setImageBitmap(punjabi_arth);
                break;
            // No file is needed here. The image is hidden so that text and image never show
            // together.
            case R.id.banRadioEnglishTranslation:
                textView.setText(hdetails.getBan_english_translation());
                textView.setVisibility(TextView.VISIBLE);
                image.setVisibility(ImageView.GONE);
            	break;
        }}catch (Exception e){
        	e.printStackTrace();
        	System.out.println("Exception" + e);
        	displayError();
        }
	}
	
	/**
	 * Looks the views up itself rather than trusting the fields, so it works even before any radio
	 * click has set them.
	 */
	public void displayError(){
		this.textView=(TextView)findViewById(R.id.banTxtLoading);
		this.image=(ImageView)findViewById(R.id.image);
		textView.setText("Unable to get hukamnama currently, Please try again later");
		textView.setVisibility(TextView.VISIBLE);
		image.setVisibility(ImageView.GONE);
	}
}
