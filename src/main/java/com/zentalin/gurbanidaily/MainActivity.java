/*
 * Builds the app's tab screen with four tabs, one per gurdwara. Each tab starts its own activity
 * through an intent that carries the HukumNamaDetails parcel this activity received under the
 * "hdetails" key. The Darbar Sahib tab opens AmritsarActivity directly, and the other three open
 * their splash-screen classes. Tabs appear in the order they are added.
 */
package com.zentalin.gurbanidaily;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import com.zentalin.gurbanidaily.entities.HukumNamaDetails;

@SuppressWarnings("deprecation")
public class MainActivity extends TabActivity {
	/**
	 * Each activity here that reads the parcel uses the literal "hdetails", so that literal and
	 * this key must stay equal.
	 */
	private static final String HDETAILS_CONSTANT="hdetails";
	HukumNamaDetails hdetails=new HukumNamaDetails();
	
   @Override
   public void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       setContentView(R.layout.main);
       hdetails = getIntent().getParcelableExtra(HDETAILS_CONSTANT);
       System.out.println("hdetails"+hdetails);
     //Create Tab Host to add new tabs
       TabHost tabHost = getTabHost();

       System.out.println("In Main Activity");
       
       // The newTabSpec argument is the tab's tag; the label users see is the indicator set on the
       // next line.
       TabHost.TabSpec amritsartab = tabHost.newTabSpec("Darbar S.");
       amritsartab.setIndicator("Darbar Sahib");
       Intent amritsarIntent=new Intent(this,com.zentalin.gurbanidaily.AmritsarActivity.class);
       amritsarIntent.putExtra(HDETAILS_CONSTANT, hdetails);
       amritsartab.setContent(amritsarIntent);
    
       TabHost.TabSpec banglasahibtab = tabHost.newTabSpec("Bangla Sahib");
       banglasahibtab.setIndicator("Bangla Sahib");
       Intent banglasahibintent=new Intent(this, com.zentalin.gurbanidaily.SplashScreenBanglaSahib.class);
       banglasahibintent.putExtra(HDETAILS_CONSTANT,hdetails);
       banglasahibtab.setContent(banglasahibintent);

       TabHost.TabSpec sheeshganjtab = tabHost.newTabSpec("SheeshGanj S.");
       sheeshganjtab.setIndicator("Sheesh Ganj S.");
       Intent sheeshganjintent=new Intent(this,com.zentalin.gurbanidaily.SplashScreenSheeshGanj.class);
       sheeshganjintent.putExtra(HDETAILS_CONSTANT,hdetails);
       sheeshganjtab.setContent(sheeshganjintent);

       TabHost.TabSpec rakabganjtab = tabHost.newTabSpec("RakabGanj Sahib");
       rakabganjtab.setIndicator("Rakab Ganj S.");
       Intent rakabganjintent=new Intent(this,com.zentalin.gurbanidaily.SplashScreenRakabGanj.class);
       rakabganjintent.putExtra(HDETAILS_CONSTANT,hdetails);
       rakabganjtab.setContent(rakabganjintent);
      
       // The first tab added, Darbar Sahib, is the one TabHost shows when the screen opens.
       tabHost.addTab(amritsartab);
       tabHost.addTab(banglasahibtab);
       tabHost.addTab(sheeshganjtab);
       tabHost.addTab(rakabganjtab);
   }
}
