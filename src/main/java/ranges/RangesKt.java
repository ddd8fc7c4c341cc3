/*
 * Static min, max, clamp and descending-range helpers for ints and longs.
 */
package ranges;

import kotlin.ranges.IntProgression;

class RangesKt extends RangesBase {
    public static int maxOf(int a, int b) {
        // On a tie, a is returned.
        return a >= b ? a : b;
    }

    public static long maxOf(long a, long b) {
        return a >= b ? a : b;
    }

    public static int minOf(int a, int b) {
        return a <= b ? a : b;
    }

    public static long minOf(long a, long b) {
        return a <= b ? a : b;
    }

    public static int coerceIn(int value, int minimumValue, int maximumValue) {
        // Bounds where the minimum is above the maximum are rejected before clamping. coerceIn(15,
        // 0, 10) returns 10 and coerceIn(-3, 0, 10) returns 0.
        if (minimumValue > maximumValue)
            throw new IllegalArgumentException(
                    "Cannot coerce value to an empty range: maximum " + maximumValue
                            + " is less than minimum " + minimumValue + "."
            );

        if (value < minimumValue) return minimumValue;
        if (value > maximumValue) return maximumValue;
        return value;
    }

    public static IntProgression downTo(int from, int to) {
        // Uses step -1, so downTo(5, 2) yields 5, 4, 3, 2 and downTo(2, 5) is empty.
        return IntProgression.Companion.fromClosedRange(from, to, -1);
    }
}
