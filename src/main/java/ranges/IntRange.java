package ranges;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class IntRange extends IntProgression {
    public static final Companion Companion = new Companion(null);

    /**
     * Shared empty range: start 1 is above end 0.
     */
    private final static IntRange EMPTY = new IntRange(1, 0);

    public IntRange(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof IntRange) {
            // All empty ranges are equal whatever their bounds, so 1..0 equals 5..2. For the same
            // reason hashCode gives -1 for every empty range.
            if (isEmpty() && ((IntRange) other).isEmpty()) return true;
            return c() == ((IntRange) other).c() && f() == ((IntRange) other).f();
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (isEmpty()) return -1;
        return c() * 31 + f();
    }

    @Override
    public boolean isEmpty() {
        return c() > f();
    }

    @Override
    public String toString() {
        return c() + ".." + f();
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
