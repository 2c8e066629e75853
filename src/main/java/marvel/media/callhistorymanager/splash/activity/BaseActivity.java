package marvel.media.callhistorymanager.splash.activity;

import android.support.v7.app.AppCompatActivity;

import com.facebook.ads.InterstitialAd;

/**
 * Activity with a Facebook interstitial: init creates it, load requests an ad, show shows it only
 * once one has loaded.
 */
public class BaseActivity extends AppCompatActivity {
    private static final String FB_INTERSTITIAL_PLACEMENT = "interstitial";

    private InterstitialAd fbInterstitialAd;

    public void initFBInterstitial() {
        fbInterstitialAd = new InterstitialAd(this, FB_INTERSTITIAL_PLACEMENT);
    }

    public void loadFBInterstitial() {
        fbInterstitialAd.loadAd();
    }

    public void showFBInterstitial() {
        if (fbInterstitialAd.isAdLoaded()) {
            fbInterstitialAd.show();
        }
    }
}
