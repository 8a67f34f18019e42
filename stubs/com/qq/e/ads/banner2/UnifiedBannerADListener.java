// Stand-in for the ad SDK's banner listener: the callbacks the stand-in banner makes, and the error.
package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

public interface UnifiedBannerADListener {
    void onADLoad();

    void onADShow();

    void onError(AdError error);
}
