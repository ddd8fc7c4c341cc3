/*
 * Grants the reward before showing, not after the user watches.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * Stand-in for the ads SDK's rewarded ad: showing it grants the reward first.
 */
public final class RewardedAd extends FullScreenAd {
    public static void load(Context context, String unitId, AdRequest request, RewardedAdLoadCallback callback) {
        MobileAds.load(context, unitId, new RewardedAd(), callback);
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        listener.onUserEarnedReward(new RewardItem());
        show(activity);
    }
}
