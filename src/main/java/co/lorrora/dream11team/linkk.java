/*
 * Shows the page whose URL arrives in the link extra inside a WebView, along with a banner ad and
 * an interstitial ad. onCreate starts both ad loads and then loads the page. The interstitial
 * appears from its onAdLoaded callback through displayInterstitial.
 */
package co.lorrora.dream11team;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class linkk extends AppCompatActivity{
    WebView webView;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.linkk);
        mAdView = findViewById(R.id.adviewmatchone);
        AdRequest adRequest = new AdRequest.Builder()

                .build();
        mAdView.loadAd(adRequest);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // The listener shows the interstitial as soon as it finishes loading, so it covers the
        // page without any tap.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                displayInterstitial();
            }
        });
        webView = findViewById(R.id.web);
        // Setting a WebViewClient keeps links that are followed inside this WebView instead of
        // handing them to another app.
        webView.setWebViewClient(new WebViewClient());
        Bundle b = getIntent().getExtras();
        // The key must match the one that transfer in kabaddi and nba uses when it puts the extra.
        String link = b.getString("link");
        webView.loadUrl(link);
    }
    public void star(View view) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.teamapp"));
        startActivity(browserIntent);

    }

    public void displayInterstitial() {
        // isLoaded guards show, so a call made before loading completes does nothing.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
