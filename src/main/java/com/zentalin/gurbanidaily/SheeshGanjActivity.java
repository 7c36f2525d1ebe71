/*
 * Shows the Sheesh Ganj Hukamnama's Punjabi text from the HukumNamaDetails parcel passed under
 * "hdetails", in the Punjabi font from the app's assets, and appends the parcel's date to the
 * last-updated label. The font is applied once, before any text is set, and stays for the life of
 * the view.
 */
package com.zentalin.gurbanidaily;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentalin.gurbanidaily.entities.HukumNamaDetails;
import com.zentalin.gurbanidaily.networkaccess.DataLoaderAmritsar;
import com.zentalin.gurbanidaily.utils.Utils;

public class SheeshGanjActivity extends Activity{
	
	static DataLoaderAmritsar urlreaderinstance=null;
    TextView textView=null;
    ImageView image=null;
    String currdate="";
    HukumNamaDetails hdetails=new HukumNamaDetails();
   
	@Override
   public void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       setContentView(R.layout.sheeshganj);
       String htmllinktext = "<a href='https://play.google.com/store/apps/details?id=com.zentalin.gurbanidaily'>Rate us on Google Play</a>";

       TextView linktxt = (TextView) findViewById(R.id.link);
       linktxt.setText(Html.fromHtml(htmllinktext));
       linktxt.setMovementMethod(LinkMovementMethod.getInstance());
       // Loaded from the same fonts/punjabi.ttf asset that the Darbar Sahib screen uses for its
       // Punjabi texts.
       Typeface font = Typeface.createFromAsset(getAssets(), "fonts/punjabi.ttf");
       textView=(TextView)findViewById(R.id.sheTxtContent);
       textView.setTypeface(font);
       TextView lastupdatedtxt=(TextView)findViewById(R.id.lastupdated);
       image=(ImageView)findViewById(R.id.image);
       System.out.println("In SheeshGanj activity");
       hdetails = getIntent().getParcelableExtra("hdetails");
       System.out.println("SheeshGanj Sahib English Transalation : " + hdetails.getShe_english_translation());
      try{
    	  currdate=Utils.getCurrentDate();
    	  System.out.println("Loading it in UI");
    	  textView.setText(hdetails.getShe_hukumnama_punjabi());
  	      // Four line breaks are added after the text, as on the other tab screens; the date label
  	      // is a separate view, so doing this before the date is set changes nothing.
  	      textView.setText(textView.getText()+"\n\n\n\n");
  	      lastupdatedtxt.setText(lastupdatedtxt.getText()+" "+hdetails.getHdate());
  	      System.out.println("UI loaded");
      }catch(Exception e){
    	  System.out.println("Exception"+e);
    	  e.printStackTrace();
      }
   }
}
