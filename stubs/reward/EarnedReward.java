package reward;

/**
 * Stand-in for the reward that a rewarded ad grants.
 */
public final class EarnedReward {
}
