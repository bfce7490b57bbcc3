/*
 * Stand-in for the ad SDK's listener of an ad's events.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
