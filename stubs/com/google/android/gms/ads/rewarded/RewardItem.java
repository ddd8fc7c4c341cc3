package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for the reward that a rewarded ad grants.
 */
public final class RewardItem {
}
