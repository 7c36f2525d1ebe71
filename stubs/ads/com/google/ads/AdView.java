/*
 * Stand-in for the ad SDK's AdView (an ad service is not rebuilt here): a plain View that the
 * layouts size and colour; loadAd shows no ad.
 */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		// Unlike the SDK's AdView, this requests and shows no ad.
		System.out.println("AdView stand-in: no ad is loaded");
	}
}
