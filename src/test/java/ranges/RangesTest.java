/*
 * Checks the ranges code by assertion: empty ranges compare and hash alike, progressions drained
 * by values() must match expected lists, and the clamping and min/max helpers must keep to their
 * bounds.
 */
package ranges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

/** Ranges, progressions and their helpers. */
public class RangesTest {
    /**
     * Drains an Iterable into a list in iteration order; a lambda that builds a new iterator works
     * as the argument.
     */
    private static List<Integer> values(Iterable<Integer> progression) {
        List<Integer> values = new ArrayList<>();
        progression.forEach(values::add);
        return values;
    }

    @Test
    public void rangesAndProgressions() {
        // 1..0 and 5..2 are both empty (first above last), so they are expected to be equal and to
        // share the hash code -1.
        assertEquals(new IntRange(1, 0), new IntRange(5, 2));
        assertEquals(-1, new IntRange(1, 0).hashCode());
        assertEquals(-1, new IntRange(5, 2).hashCode());
        assertEquals("3..7", new IntRange(3, 7).toString());
        assertFalse(new IntRange(3, 7).isEmpty());

        assertEquals(List.of(1, 3, 5, 7, 9), values(() -> new IntProgressionIterator(1, 9, 2)));
        // Start 5 is above end 1 with step 1, so nothing is yielded and nextInt must throw.
        IntProgressionIterator empty = new IntProgressionIterator(5, 1, 1);
        assertFalse(empty.hasNext());
        assertThrows(NoSuchElementException.class, empty::nextInt);

        assertEquals(List.of(5, 4, 3, 2, 1), values(RangesKt.downTo(5, 1)));
        assertTrue(RangesKt.downTo(1, 5).isEmpty());
    }

    @Test
    public void bounds() {
        assertEquals(10, RangesKt.coerceIn(15, 0, 10));
        assertEquals(0, RangesKt.coerceIn(-3, 0, 10));
        assertEquals(7, RangesKt.coerceIn(7, 0, 10));
        // A minimum above the maximum is rejected, and the message must name both bounds.
        IllegalArgumentException error = assertThrows(IllegalArgumentException.class, () -> RangesKt.coerceIn(5, 10, 0));
        assertEquals("Cannot coerce value to an empty range: maximum 0 is less than minimum 10.", error.getMessage());
        assertEquals(4, RangesKt.maxOf(3, 4));
        assertEquals(3L, RangesKt.minOf(3L, 4L));
    }
}
