/*
 * Receives rewarded video events for ads created in MainActivity.loadRewardAd and forwards each as
 * a text message to the Unity object ad, with one method name per event. The load and cache
 * callbacks also set flags on MainActivity.Instance, which showRewardAd reads. So MainActivity
 * must have been created before any event arrives. A single shared instance is handed to every
 * RewardVideoAD.
 */
package com.raldevex.sisgoodie;

import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.unity3d.player.UnityPlayer;

import java.util.Locale;

public class RewardAdVideo implements RewardVideoADListener {

    /**
     * Created once, eagerly; the private constructor keeps it the only instance.
     */
    private static RewardAdVideo instance = new RewardAdVideo();

    private RewardAdVideo() {
    }

    public static RewardAdVideo getInstance() {
        return instance;
    }

    @Override
    public void onADLoad() {
        // showRewardAd refuses to show until this flag is set.
        MainActivity.Instance.adLoaded = true;
        String toastText = "激励视加载成功";
        UnityPlayer.UnitySendMessage("ad", "OnAdLoad", toastText);
        // Reads the ad through Instance, so the value sent belongs to the newest reward ad; it is
        // the expiry timestamp divided by 1000, sent as text.
        String overdueTime = Float.toString(MainActivity.Instance.rewardVideoAD.getExpireTimestamp() / 1000);
        UnityPlayer.UnitySendMessage("ad", "RewardOverdueTime", overdueTime);
    }

    @Override
    public void onVideoCached() {
        MainActivity.Instance.videoCached = true;
        String toastText = "激励视频缓存完成";
        UnityPlayer.UnitySendMessage("ad", "OnVideoCached", toastText);
    }

    @Override
    public void onADShow() {
        String toastText = "激励视频展示";
        UnityPlayer.UnitySendMessage("ad", "OnAdShow", toastText);
    }

    @Override
    public void onADExpose() {
        String toastText = "激励视频曝光";
        UnityPlayer.UnitySendMessage("ad", "OnAdExpose", toastText);
    }

    @Override
    public void onReward() {
        // The empty GetReward message is sent before the OnReward notice, so Unity receives the
        // reward trigger first.
        UnityPlayer.UnitySendMessage("ad", "GetReward", "");
        String toastText = "激励视频获得奖励";
        UnityPlayer.UnitySendMessage("ad", "OnReward", toastText);
    }

    @Override
    public void onADClick() {
        String toastText = "激励视频被点击";
        UnityPlayer.UnitySendMessage("ad", "OnAdClick", toastText);
    }

    @Override
    public void onVideoComplete() {
        String toastText = "激励视频播放完成";
        UnityPlayer.UnitySendMessage("ad", "OnVideoComplete", toastText);
    }

    @Override
    public void onADClose() {
        String toastText = "激励视频被关闭";
        UnityPlayer.UnitySendMessage("ad", "OnAdClose", toastText);
    }

    @Override
    public void onError(AdError error) {
        // The error code and message are put into the text because only a string reaches Unity;
        // the Unity side must use the method name OnEerro exactly as spelled here.
        String errorText = String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                error.getErrorCode(), error.getErrorMsg());
        String toastText = "激励视频加载错误" + errorText;
        UnityPlayer.UnitySendMessage("ad", "OnEerro", toastText);

    }
}
