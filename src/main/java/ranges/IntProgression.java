package ranges;

import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The values from first to last by step. last is the last value reachable from first by step
 * without passing the given end, as IntProgressionIterator requires.
 */
public class IntProgression implements Iterable<Integer> {
    public static final Companion d = new Companion(null);
    private final int first;
    private final int last;
    private final int step;

    public IntProgression(int start, int endInclusive, int step) {
        this.first = start;
        this.last = lastElement(start, endInclusive, step);
        this.step = step;
    }

    // For example, 1 to 10 by 4 ends at 9; 10 down to 1 by -4 ends at 2.
    private static int lastElement(int start, int end, int step) {
        if (step > 0) {
            return start >= end ? end : end - differenceModulo(end, start, step);
        }
        return start <= end ? end : end + differenceModulo(start, end, -step);
    }

    // (a - b) mod c in [0, c), without overflow for any a and b.
    private static int differenceModulo(int a, int b, int c) {
        return Math.floorMod(Math.floorMod(a, c) - Math.floorMod(b, c), c);
    }

    public final int c() {
        return first;
    }

    public final int f() {
        return last;
    }

    public boolean isEmpty() {
        return step > 0 ? first > last : first < last;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new IntProgressionIterator(first, last, step);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final IntProgression a(int rangeStart, int rangeEnd, int step) {
            return new IntProgression(rangeStart, rangeEnd, step);
        }
    }
}
