/*
 * Extends the Unity player activity so game code can ask for banner, interstitial and rewarded
 * video ads through public methods. Each public request only posts a message code to a shared
 * Handler made in onCreate. handleMessage then runs the matching internal method on the thread
 * that created the activity. The banner is its own window, added at the bottom through the
 * WindowManager, rebuilt on each show and removed on hide or destroy. The reward flags are cleared
 * here on each new load and set by the RewardAdVideo listener through the static Instance.
 */
package com.raldevex.sisgoodie;

import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.WindowManager;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {

    /**
     * Assigned in onCreate after the handler exists; listener classes reach the activity's ad
     * fields through it, so it is null until an activity is created.
     */
    public static MainActivity Instance;
    /**
     * Message codes: each public request sends one, and handleMessage maps it back to an internal
     * method.
     */
    private static final int SHOW_BANNER_AD = 103;
    private static final int HIDE_BANNER_AD = 105;
    private static final int LOAD_REWARD_AD = 201;
    private static final int SHOW_REWARD_AD = 203;
    private static final int LOAD_INTERSTITIAL_AD = 301;
    private static final int SHOW_INTERSTITIAL_AD = 303;
    private static final int LOAD_FULLSCREEN_AD = 401;
    private static final int SHOW_FULLSCREEN_AD = 403;

    /**
     * Static and replaced on every onCreate, so requests go to the handler of the newest activity;
     * sendMsgToHandler needs onCreate to have run first.
     */
    private static Handler sHandler = null;
    /**
     * Null when no banner window is attached, which is how the hide path knows there is nothing to
     * remove.
     */
    public UnifiedBannerView bannerAD;
    public Point screenSize;
    /**
     * Assigned only in getBanner, so it is set whenever bannerAD is non-null.
     */
    WindowManager mWindowManager;
    /**
     * Cleared when a new reward ad is requested and set by RewardAdVideo callbacks; showRewardAd
     * checks only adLoaded.
     */
    public boolean videoCached;
    public boolean adLoaded;
    public RewardVideoAD rewardVideoAD;
    /**
     * One interstitial object serves both the interstitial and the full-screen paths, and getIAD
     * replaces it on each load.
     */
    private UnifiedInterstitialAD iad = null;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initHandler();
        Instance = this;
    }

    // The banner is a window of its own, so it is destroyed and removed with the activity.
    @Override
    protected void onDestroy() {
        internalHideBannerAd();
        super.onDestroy();
    }

    private void initHandler() {
        sHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Codes not listed here are ignored.
                switch (msg.what) {
                    case SHOW_BANNER_AD:
                        MainActivity.this.internalShowBannerAd();
                        break;
                    case HIDE_BANNER_AD:
                        MainActivity.this.internalHideBannerAd();
                        break;
                    case LOAD_REWARD_AD:
                        MainActivity.this.internalLoadRewardAd();
                        break;
                    case SHOW_REWARD_AD:
                        MainActivity.this.internalShowRewardAd();
                        break;
                    case LOAD_INTERSTITIAL_AD:
                        MainActivity.this.internalLoadInterstitialAd();
                        break;
                    case SHOW_INTERSTITIAL_AD:
                        MainActivity.this.internalShowInterstitialAd();
                        break;
                    case LOAD_FULLSCREEN_AD:
                        MainActivity.this.internalLoadFullScreenAd();
                        break;
                    case SHOW_FULLSCREEN_AD:
                        MainActivity.this.internalShowFullScreenAd();
                        break;
                }
            }
        };
    }

    /**
     * Returns at once; the banner is built later, when the handler runs the message.
     */
    public void showAD() {
        sendMsgToHandler(SHOW_BANNER_AD);
    }

    public void hideAD() {
        sendMsgToHandler(HIDE_BANNER_AD);
    }

    public void loadAdReward() {
        sendMsgToHandler(LOAD_REWARD_AD);
    }

    public void showAdReward() {
        sendMsgToHandler(SHOW_REWARD_AD);
    }

    public void loadAdInterstitial() {
        sendMsgToHandler(LOAD_INTERSTITIAL_AD);
    }

    public void ShowAdInterstitial() {
        sendMsgToHandler(SHOW_INTERSTITIAL_AD);
    }

    /**
     * Full-screen requests load and show through the same interstitial object as
     * loadAdInterstitial.
     */
    public void loadAdFullScreen() {
        sendMsgToHandler(LOAD_FULLSCREEN_AD);
    }

    public void showAdFullScreen() {
        sendMsgToHandler(SHOW_FULLSCREEN_AD);
    }

    private void internalShowBannerAd() {
        getBanner().loadAD();
    }

    private void internalHideBannerAd() {
        // The null check lets hide run with no banner, or twice in a row, without doing anything.
        if (bannerAD != null) {
            bannerAD.destroy();
            mWindowManager.removeView(bannerAD);
            // Clearing the field tells getBanner and later hides that no window is attached.
            bannerAD = null;
        }
    }

    private void internalLoadRewardAd() {
        loadRewardAd();
    }

    private void internalShowRewardAd() {
        showRewardAd();
    }

    private void internalLoadInterstitialAd() {
        loadInterstitialAd();
    }

    private void internalShowInterstitialAd() {
        showInterstitialAd();
    }

    private void internalLoadFullScreenAd() {
        loadInterstitialAd();
    }

    private void internalShowFullScreenAd() {
        showInterstitialAd();
    }

    /**
     * Synchronized on the activity, so concurrent callers build and send their messages one at a
     * time; obtainMessage takes a pooled message already targeted at sHandler.
     */
    private synchronized void sendMsgToHandler(int msgWhat) {
        Message msg = sHandler.obtainMessage();
        msg.what = msgWhat;
        msg.sendToTarget();
    }

    /**
     * Tears down any existing banner window before adding a new one, so repeated showAD calls
     * leave one banner.
     */
    private UnifiedBannerView getBanner() {
        if (bannerAD != null) {
            bannerAD.destroy();
            mWindowManager.removeView(bannerAD);
        }
        this.bannerAD = new UnifiedBannerView(this, Constants.APPID,
                Constants.BannerPOS_ID, BannerAdView.getInstance());
        screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        WindowManager.LayoutParams params=new WindowManager.LayoutParams();

        // Key input stays with the game window, and touches outside the banner pass through to the
        // windows behind it.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // For a screen 1080 pixels wide, 1080 / 6.4 = 168.75, which rounds to a banner 169 pixels
        // high across the full width.
        params.height = Math.round(screenSize.x / 6.4f);// 广点通广告banner图比例为6.4
        params.width = screenSize.x;
        params.gravity = Gravity.BOTTOM;
        params.alpha = 1.0f;
        params.format = PixelFormat.RGBA_8888;
        this.mWindowManager.addView(this.bannerAD, params);

        return this.bannerAD;
    }

    /**
     * Also called directly by showRewardAd after each failed show, so a failed show always leads
     * to a load request or a kept ad.
     */
    public void loadRewardAd() {
        // An unshown ad with more than 5000 ms left is kept; otherwise a new one replaces it.
        if (rewardVideoAD != null && !rewardVideoAD.hasShown() && SystemClock.elapsedRealtime() < (this.rewardVideoAD.getExpireTimestamp() - 5000)) {
            // With an expiry of 60000, a call at 54999 returns here and keeps the ad; a call at
            // 55000 requests a new one.
            return;
        }
        this.rewardVideoAD = new RewardVideoAD(this, Constants.APPID, Constants.RewardPos_ID, RewardAdVideo.getInstance());
        // The flags are reset before loadAD, so showRewardAd refuses the new ad until onADLoad
        // sets adLoaded.
        this.adLoaded = false;
        this.videoCached = false;
        this.rewardVideoAD.loadAD();
    }

    /**
     * Checks run in order: loaded, not yet shown, then more than 1000 ms before expiry. Each
     * failure sends a text to the Unity object ad through ListenerCallBack and starts a new load,
     * so a later show call can succeed.
     */
    public void showRewardAd() {
        if ((!this.adLoaded) || (this.rewardVideoAD == null)) {
            String toastText = "激励视频未加载成功，请求fail";
            UnityPlayer.UnitySendMessage("ad", "ListenerCallBack", toastText);
            loadRewardAd();
            return;
        }
        if (this.rewardVideoAD.hasShown()) {
            String toastText = "此条激励视频已展示，请求fail";
            UnityPlayer.UnitySendMessage("ad", "ListenerCallBack", toastText);
            loadRewardAd();
            return;
        }
        // This margin is narrower than loadRewardAd's 5000 ms, so an ad that a load would replace
        // can still be shown; with expiry 60000 it shows at 58999 but not at 59000.
        if (SystemClock.elapsedRealtime() < (rewardVideoAD.getExpireTimestamp() - 1000)) {
            rewardVideoAD.showAD(this);
        } else {
            String toastText = "激励视频超时,请求fail";
            UnityPlayer.UnitySendMessage("ad", "ListenerCallBack", toastText);
            loadRewardAd();
        }
    }

    /**
     * Shows the most recently created interstitial; before the first load nothing happens.
     */
    public void showInterstitialAd() {
        if (iad != null) {
            iad.showFullScreenAD(this);
        }
    }

    public void loadInterstitialAd() {
        // Each load discards the previous interstitial, even one that was loaded and never shown.
        getIAD().loadFullScreenAD();
    }

    private UnifiedInterstitialAD getIAD() {
        if (iad != null) {
            // The old ad is closed, then destroyed, before its replacement is made, so one
            // interstitial exists at a time.
            iad.close();
            iad.destroy();
            iad = null;
        }
        iad = new UnifiedInterstitialAD(this, Constants.APPID, Constants.InterStitialPos_ID,
                InterstitialADListener.getInstance());
        return iad;
    }
}
