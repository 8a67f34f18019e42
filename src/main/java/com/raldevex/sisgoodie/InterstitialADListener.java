package com.raldevex.sisgoodie;

import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.unity3d.player.UnityPlayer;

import java.util.Locale;

/**
 * One listener is shared by every interstitial the activity creates, the full-screen ad's too. The
 * game names no interstitial receiver, so its notices go to ListenerCallBack, as MainActivity's do.
 */
public class InterstitialADListener implements UnifiedInterstitialADListener {

    private static InterstitialADListener instance = new InterstitialADListener();

    private InterstitialADListener() {
    }

    public static InterstitialADListener getInstance() {
        return instance;
    }

    @Override
    public void onADLoad() {
        String toastText = "插屏广告加载成功";
        UnityPlayer.UnitySendMessage("ad", "ListenerCallBack", toastText);
    }

    @Override
    public void onADShow() {
        String toastText = "插屏广告展示";
        UnityPlayer.UnitySendMessage("ad", "ListenerCallBack", toastText);
    }

    @Override
    public void onADClose() {
        String toastText = "插屏广告被关闭";
        UnityPlayer.UnitySendMessage("ad", "ListenerCallBack", toastText);
    }

    @Override
    public void onError(AdError error) {
        String errorText = String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                error.getErrorCode(), error.getErrorMsg());
        String toastText = "插屏广告加载错误" + errorText;
        UnityPlayer.UnitySendMessage("ad", "ListenerCallBack", toastText);
    }
}
