/*
 * Closed integer range with step 1, empty when first exceeds last. All empty ranges are equal and
 * hash to -1, so 5..3 equals 2..1. Other ranges compare by both bounds.
 */
package ranges;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.IntProgression;

public final class IntRange extends IntProgression {
    public static final Companion Companion = new Companion(null);

    private final static IntRange EMPTY = new IntRange(1, 0);

    public IntRange(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof IntRange) {
            // Checked first so that empty ranges with different bounds still match, which keeps
            // equals in line with hashCode.
            if (isEmpty() && ((IntRange) other).isEmpty()) return true;
            return getFirst() == ((IntRange) other).getFirst() && getLast() == ((IntRange) other).getLast();
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (isEmpty()) return -1;
        // For example, 1..3 hashes to 1 * 31 + 3 = 34.
        return getFirst() * 31 + getLast();
    }

    @Override
    public boolean isEmpty() {
        return getFirst() > getLast();
    }

    @Override
    public String toString() {
        // Prints the bounds as given, so an empty range shows as, for example, 1..0.
        return getFirst() + ".." + getLast();
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
