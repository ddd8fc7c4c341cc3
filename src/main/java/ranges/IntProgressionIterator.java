/*
 * Iterates an arithmetic sequence from first by step. It stops only when the current value equals
 * last, so last must be first plus a whole number of steps; for example, first 1, last 5 and step
 * 2 give 1, 3, 5.
 */
package ranges;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntProgressionIterator extends IntIterator {
    private final int finalElement;
    private boolean hasNextValue;
    private final int step;
    private int next;

    public IntProgressionIterator(int first, int last, int step)  {
        this.step = step;
        this.finalElement = last;
        boolean notEmpty = true;
        if (step > 0 ? first > last : first < last) notEmpty = false;
        this.hasNextValue = notEmpty;
        // When the sequence is empty, next is set to last and hasNextValue is false, so the first
        // nextInt call throws.
        this.next = notEmpty ? first : last;
    }

    @Override
    public int nextInt() {
        int value = next;
        if (value == finalElement) {
            if (!hasNextValue) throw new NoSuchElementException();
            hasNextValue = false;
        } else {
            next += step;
        }
        return value;
    }

    @Override
    public boolean hasNext() {
        return hasNextValue;
    }
}
