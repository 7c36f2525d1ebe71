package com.zentalin.gurbanidaily;

import android.app.Activity;
import android.os.Bundle;

import com.zentalin.gurbanidaily.networkaccess.DataLoaderAmritsar;

/* 
 * Start-up activity; it starts loading the Hukamnama data in the background.
*/
public class SplashScreen extends Activity{
	
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       // No layout is set; the loader is given this activity so it can carry on from here once the
       // load finishes.
       new DataLoaderAmritsar(this).execute();  
    }
}
