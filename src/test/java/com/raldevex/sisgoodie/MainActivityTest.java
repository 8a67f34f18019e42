package com.raldevex.sisgoodie;

import static com.raldevex.sisgoodie.UnityHost.call;
import static com.raldevex.sisgoodie.UnityHost.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.qq.e.comm.util.AdError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final List<String> INTERSTITIAL_SHOWN = Arrays.asList("ad.ListenerCallBack(插屏广告加载成功)",
            "ad.ListenerCallBack(插屏广告展示)", "ad.ListenerCallBack(插屏广告被关闭)");

    private MainActivity activity;

    @Before
    public void start() throws Exception {
        activity = (MainActivity) UnityHost.start();
    }

    @Test
    public void launchIntentStartsMainActivityAsInstance() {
        assertSame(activity, MainActivity.Instance);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void bannerShowsOnceAtTheBottomAndHides() throws Exception {
        call("showAD");
        View first = activity.bannerAD;
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) first.getLayoutParams();
        assertTrue(first.isAttachedToWindow());
        assertEquals(Gravity.BOTTOM, params.gravity);
        assertEquals(1080, first.getWidth());
        assertEquals(169, first.getHeight());
        assertEquals(Arrays.asList("ad.ListenerCallBack(横幅广告加载成功)", "ad.ListenerCallBack(横幅广告展示)"), sent());

        // A second show must detach the first banner, so at most one banner stays attached.
        call("showAD");
        View second = activity.bannerAD;
        assertFalse(first.isAttachedToWindow());
        assertTrue(second.isAttachedToWindow());

        call("hideAD");
        assertFalse(second.isAttachedToWindow());
        // Hiding with no banner shown must not throw.
        call("hideAD");
    }

    @Test
    public void rewardedVideoLoadsThenRewards() throws Exception {
        call("loadAdReward");
        Object loaded = activity.rewardVideoAD;
        // Loading again while an ad is loaded keeps the same RewardVideoAD object.
        call("loadAdReward");
        assertSame(loaded, activity.rewardVideoAD);
        assertEquals(Arrays.asList("ad.OnAdLoad(激励视加载成功)", "ad.RewardOverdueTime(3600.0)",
                "ad.OnVideoCached(激励视频缓存完成)"), sent());
        call("showAdReward");
        // subList skips the three messages from the load.
        assertEquals(Arrays.asList("ad.OnAdShow(激励视频展示)", "ad.OnAdExpose(激励视频曝光)", "ad.GetReward()",
                "ad.OnReward(激励视频获得奖励)", "ad.OnVideoComplete(激励视频播放完成)", "ad.OnAdClose(激励视频被关闭)"),
                sent().subList(3, sent().size()));
    }

    @Test
    public void rewardedVideoRefusesUnloadedShownAndExpiringAdsAndReloads() throws Exception {
        call("showAdReward");
        assertRefusedAndReloaded("激励视频未加载成功，请求fail");

        // The first show plays the ad reloaded after the refusal; the second finds it already
        // shown.
        call("showAdReward");
        call("showAdReward");
        assertRefusedAndReloaded("此条激励视频已展示，请求fail");

        long expiry = activity.rewardVideoAD.getExpireTimestamp();
        // Leaves 1000 ms before expiry, e.g. expiry 3,600,000 and clock 0 advances 3,599,000, and
        // the show must still be refused as timed out.
        ShadowSystemClock.advanceBy(Duration.ofMillis(expiry - 1000 - SystemClock.elapsedRealtime()));
        call("showAdReward");
        assertRefusedAndReloaded("激励视频超时,请求fail");
    }

    private void assertRefusedAndReloaded(String reason) {
        List<String> sent = sent();
        // Each refusal reloads, and the load sends three messages, so the refusal is fourth from
        // the end.
        assertEquals("ad.ListenerCallBack(" + reason + ")", sent.get(sent.size() - 4));
        assertEquals("ad.OnAdLoad(激励视加载成功)", sent.get(sent.size() - 3));
    }

    @Test
    public void interstitialShowsOnlyAfterLoad() throws Exception {
        call("ShowAdInterstitial");
        // Showing before any load must send nothing.
        assertEquals(0, sent().size());
        call("loadAdInterstitial");
        call("ShowAdInterstitial");
        assertEquals(INTERSTITIAL_SHOWN, sent());
    }

    @Test
    public void fullScreenAdShowsAfterLoad() throws Exception {
        call("loadAdFullScreen");
        call("showAdFullScreen");
        assertEquals(INTERSTITIAL_SHOWN, sent());
    }

    @Test
    public void sdkErrorsReachTheGame() {
        AdError error = new AdError(5004, "no ad");
        RewardAdVideo.getInstance().onError(error);
        BannerAdView.getInstance().onError(error);
        InterstitialADListener.getInstance().onError(error);
        String details = "onError, error code: 5004, error msg: no ad)";
        assertEquals(Arrays.asList("ad.OnEerro(激励视频加载错误" + details, "ad.ListenerCallBack(横幅广告加载错误" + details,
                "ad.ListenerCallBack(插屏广告加载错误" + details), sent());
    }
}
