/*
 * Holds the app ID and the placement ID for each ad format; MainActivity passes these to each ad
 * it builds.
 */
package com.raldevex.sisgoodie;

public class Constants {
    public static final String APPID = "YOUR_APP_ID";
    public static final String BannerPOS_ID = "YOUR_BANNER_POS_ID";
    public static final String InterStitialPos_ID = "YOUR_INTERSTITIAL_POS_ID";
    public static final String RewardPos_ID = "YOUR_REWARD_POS_ID";
}
