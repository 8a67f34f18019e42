// Stand-in for the ad SDK's interstitial, with no ad service behind it: a load tells the listener
// at once that the ad loaded, a show that it showed and then closed.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

public class UnifiedInterstitialAD {
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadFullScreenAD() {
        listener.onADLoad();
    }

    public void showFullScreenAD(Activity activity) {
        listener.onADShow();
        listener.onADClose();
    }

    public void close() {
    }

    public void destroy() {
    }
}
