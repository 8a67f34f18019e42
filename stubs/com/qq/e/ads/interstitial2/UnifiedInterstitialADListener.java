// Stand-in for the ad SDK's interstitial listener: the callbacks the stand-in interstitial makes,
// and the error.
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialADListener {
    void onADLoad();

    void onADShow();

    void onADClose();

    void onError(AdError error);
}
