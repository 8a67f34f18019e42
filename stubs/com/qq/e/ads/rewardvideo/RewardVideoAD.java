// Stand-in for the ad SDK's rewarded video, with no ad service behind it: a load is valid for an
// hour on the elapsedRealtime clock, and a show plays at once; callbacks are synchronous.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

public class RewardVideoAD {
    private static final long VALIDITY_MS = 60 * 60 * 1000;
    private final RewardVideoADListener listener;
    private long expireTimestamp;
    private boolean shown;

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        expireTimestamp = SystemClock.elapsedRealtime() + VALIDITY_MS;
        listener.onADLoad();
        listener.onVideoCached();
    }

    public void showAD(Activity activity) {
        shown = true;
        listener.onADShow();
        listener.onADExpose();
        listener.onReward();
        listener.onVideoComplete();
        listener.onADClose();
    }

    public boolean hasShown() {
        return shown;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }
}
