// Stand-in for the ad SDK's banner: a plain View with no ad service behind it; a load tells the
// listener at once that the ad loaded and showed.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.View;

public class UnifiedBannerView extends View {
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void loadAD() {
        listener.onADLoad();
        listener.onADShow();
    }

    public void destroy() {
    }
}
