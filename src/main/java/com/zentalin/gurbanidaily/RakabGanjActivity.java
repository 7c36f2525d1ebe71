/*
 * Shows the Rakab Ganj Hukamnama's Punjabi text from the HukumNamaDetails parcel passed under
 * "hdetails", appends the parcel's date to the last-updated label and turns an HTML anchor into a
 * clickable Google Play rating link.
 */
package com.zentalin.gurbanidaily;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentalin.gurbanidaily.entities.HukumNamaDetails;
import com.zentalin.gurbanidaily.networkaccess.DataLoaderAmritsar;
import com.zentalin.gurbanidaily.utils.Utils;

public class RakabGanjActivity extends Activity{
	
	static DataLoaderAmritsar urlreaderinstance=null;
    TextView textView=null;
    ImageView image=null;
    String currdate="";
    HukumNamaDetails hdetails=new HukumNamaDetails();
    
	@Override
   public void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       setContentView(R.layout.rakabganj);
       String htmllinktext = "<a href='https://play.google.com/store/apps/details?id=com.zentalin.gurbanidaily'>Rate us on Google Play</a>";

       TextView linktxt = (TextView) findViewById(R.id.link);
       linktxt.setText(Html.fromHtml(htmllinktext));
       linktxt.setMovementMethod(LinkMovementMethod.getInstance());
       // The text view keeps whatever typeface the layout gives it; unlike the Sheesh Ganj screen,
       // no asset font is applied here.
       textView=(TextView)findViewById(R.id.txt1);
       TextView lastupdatedtxt=(TextView)findViewById(R.id.lastupdated);
       System.out.println("In RakabGanj activity");
       hdetails = getIntent().getParcelableExtra("hdetails");
       System.out.println("In RakabGanj activity");
       System.out.println("hdetails"+hdetails);
      try{
    	  currdate=Utils.getCurrentDate();
    	  System.out.println("Loading it in UI");
    	  textView.setText(hdetails.getRak_hukumnama_punjabi());
    	  lastupdatedtxt.setText(lastupdatedtxt.getText()+" "+hdetails.getHdate());
  	      // Four trailing line breaks pad the end of the text, as on the other tab screens.
  	      textView.setText(textView.getText()+"\n\n\n\n");
  	      System.out.println("UI loaded");
      }catch(Exception e){
    	  System.out.println("Exception"+e);
    	  e.printStackTrace();
      }
   }

}
