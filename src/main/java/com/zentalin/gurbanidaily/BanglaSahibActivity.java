/*
 * Shows the Bangla Sahib Hukamnama from the HukumNamaDetails parcel that the intent carries under
 * "hdetails". The Punjabi text goes into a text view first. Then three GIF images named by the
 * parcel's date are read from the public Downloads folder and decoded into bitmap fields. The
 * Punjabi image is placed in the image view and the text is hidden in favour of the image, which
 * works only if the files already exist for that date.
 */
package com.zentalin.gurbanidaily;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.zentalin.gurbanidaily.entities.HukumNamaDetails;
import com.zentalin.gurbanidaily.networkaccess.DataLoaderAmritsar;
import com.zentalin.gurbanidaily.utils.Utils;

import java.io.File;
import java.io.InputStream;

public class BanglaSahibActivity extends Activity{
	
	private static final String PLAY_URL="<a href='https://play.google.com/store/apps/details?id=com.zentalin.gurbanidaily'>Rate us on Google Play</a>";
	static DataLoaderAmritsar urlreaderinstance=null;
    TextView textView=null;
    ImageView image=null;
    String currdate="";
    HukumNamaDetails hdetails=new HukumNamaDetails();
    /**
     * Decoded in onCreate from the banglasahib_punjabi, banglasahib_hindi and
     * banglasahib_punjabi_arth files for the parcel's date.
     */
    Bitmap punjabi_hukumnama=null;
	Bitmap hindi_hukumnama=null;
	Bitmap punjabi_arth=null;

	
	
	@Override
   public void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);        
       setContentView(R.layout.banglasahib);
       System.out.println("In Bangla Sahib Activity...");
       TextView linktxt = (TextView) findViewById(R.id.link);
       linktxt.setText(Html.fromHtml(PLAY_URL));
       linktxt.setMovementMethod(LinkMovementMethod.getInstance());
       AdView adView = (AdView)this.findViewById(R.id.adView);
       
       AdRequest adrequest = new AdRequest();                      
	   adView.loadAd(adrequest);
       
       textView=(TextView)findViewById(R.id.banTxtLoading);
       TextView lastupdatedtxt=(TextView)findViewById(R.id.lastupdated);
       image=(ImageView)findViewById(R.id.image);
       hdetails = getIntent().getParcelableExtra("hdetails");
       System.out.println("hdetails"+hdetails);
       System.out.println(hdetails.getBan_english_translation());
      try{
    	  currdate=Utils.getCurrentDate();
    	  System.out.println("Loading it in UI");
    	  // The text is set before any file is opened, so if a file is missing or unreadable the
    	  // catch is reached before the text view is hidden, leaving this text in place.
    	  textView.setText(hdetails.getBan_hukumnama_punjabi());
    	  lastupdatedtxt.setText(lastupdatedtxt.getText()+" "+hdetails.getHdate());
    	  // The whole "Download/banglasahib_punjabi<date>.gif" string is passed as the directory
    	  // type, which names a file directly under the public Downloads folder; if the file is
    	  // missing, openInputStream throws FileNotFoundException.
    	  File storagePath=Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS+"/banglasahib_punjabi"+hdetails.getHdate()+".gif");
    	  InputStream is = getContentResolver().openInputStream(Uri.fromFile(storagePath));
    	  // With null options BitmapFactory decodes at full size and returns null for data it
    	  // cannot decode, which leaves the image view empty.
    	  punjabi_hukumnama=BitmapFactory.decodeStream(is, null, null);
    	  is.close();
    	  image.setImageBitmap(punjabi_hukumnama);
    	  storagePath=Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS+"/banglasahib_hindi"+hdetails.getHdate()+".gif");
    	  is=getContentResolver().openInputStream(Uri.fromFile(storagePath));
    	  hindi_hukumnama=BitmapFactory.decodeStream(is,null,null);
    	  is.close();
    	  storagePath=Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS+"/banglasahib_punjabi_arth"+hdetails.getHdate()+".gif");
    	  is=getContentResolver().openInputStream(Uri.fromFile(storagePath));
    	  punjabi_arth=BitmapFactory.decodeStream(is,null,null);
    	  is.close();
    	  image.setImageBitmap(punjabi_hukumnama);
    	  // The text is hidden and the image shown only after all three files were read without an
    	  // exception.
    	  textView.setVisibility(View.GONE);
    	  image.setVisibility(View.VISIBLE);

    	  System.out.println("UI loaded");
      }catch(Exception e){
    	  e.printStackTrace();
    	  System.out.println("Exception"+e);
      }
   }
}
