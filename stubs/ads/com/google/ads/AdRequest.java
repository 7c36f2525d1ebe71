/*
 * Stand-in for the ad SDK's AdRequest (an ad service is not rebuilt here): an empty request that
 * AdView.loadAd takes.
 */
package com.google.ads;

public class AdRequest {
}
