package callbacks;

import reward.EarnedReward;

/**
 * Stand-in for the ads SDK's listener of an earned reward.
 */
public interface RewardEarnedListener {
    void onRewardEarned(EarnedReward reward);
}
