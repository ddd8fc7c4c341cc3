package ranges;

/**
 * Base of RangesKt; it holds nothing of its own.
 */
class RangesBase {
}
