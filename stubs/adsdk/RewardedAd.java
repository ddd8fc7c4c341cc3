package adsdk;

import android.app.Activity;
import android.content.Context;

import callbacks.RewardEarnedListener;
import reward.EarnedReward;

/**
 * Stand-in for the ads SDK's rewarded ad: showing it grants the reward first.
 */
public final class RewardedAd extends FullScreenAd {
    public static void load(Context context, String unitId, AdQuery query, AdLoadCallback<RewardedAd> callback) {
        AdsSdk.load(context, unitId, new RewardedAd(), callback);
    }

    public void show(Activity activity, RewardEarnedListener listener) {
        listener.onRewardEarned(new EarnedReward());
        show(activity);
    }
}
