package com.raldevex.sisgoodie;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.comm.util.AdError;
import com.unity3d.player.UnityPlayer;

import java.util.Locale;

/**
 * One listener is shared by every banner the activity creates. The game names no banner receiver,
 * so its notices go to ListenerCallBack, as MainActivity's do.
 */
public class BannerAdView implements UnifiedBannerADListener {

    private static BannerAdView instance = new BannerAdView();

    private BannerAdView() {
    }

    public static BannerAdView getInstance() {
        return instance;
    }

    @Override
    public void onADLoad() {
        String toastText = "横幅广告加载成功";
        UnityPlayer.UnitySendMessage("ad", "ListenerCallBack", toastText);
    }

    @Override
    public void onADShow() {
        String toastText = "横幅广告展示";
        UnityPlayer.UnitySendMessage("ad", "ListenerCallBack", toastText);
    }

    @Override
    public void onError(AdError error) {
        String errorText = String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                error.getErrorCode(), error.getErrorMsg());
        String toastText = "横幅广告加载错误" + errorText;
        UnityPlayer.UnitySendMessage("ad", "ListenerCallBack", toastText);
    }
}
