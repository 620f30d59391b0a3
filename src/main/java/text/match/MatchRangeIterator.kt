/*
 * Yields the ranges of input that lie between matches found by source.finder, like the pieces
 * produced by a split. Each hasNext or next call computes at most one range ahead and caches it in
 * nextItem and nextState, and next clears that cache. After the last match, or once maxMatches
 * pieces have been produced, the last range runs from currentStartIndex to the end. For example,
 * "a,b" with a match at 1 of length 1 gives 0..0 and then 2..2.
 */
package text.match

internal class MatchRangeIterator(private val source: MatchInput) : Iterator<IntRange> {
    private var nextState = -1 // -1 for unknown, 0 for done, 1 for continue
    private var nextItem: IntRange? = null
    /**
     * The start index is clamped into 0..length.
     */
    private var nextSearchIndex: Int = source.startIndex.coerceIn(0, source.input.length)
    private var rangeCount: Int = 0

    private var currentStartIndex: Int = nextSearchIndex

    override fun hasNext(): Boolean {
        if (nextState == -1)
            calcNext()
        return nextState == 1
    }

    override fun next(): IntRange {
        if (nextState == -1)
            calcNext()
        if (nextState == 0)
            throw NoSuchElementException()
        val item = nextItem as IntRange
        nextItem = null
        nextState = -1
        return item
    }

    private fun calcNext() {
        // A value of -1 means the tail range has already been produced.
        if (nextSearchIndex < 0) {
            nextState = 0
            nextItem = null
        } else {
            // With maxMatches 2, the first call raises rangeCount to 1 and searches. The second
            // call raises it to 2 and takes the tail, so at most maxMatches ranges are produced.
            if (source.maxMatches > 0 && ++rangeCount >= source.maxMatches || nextSearchIndex > source.input.length) {
                nextItem = currentStartIndex..source.input.lastIndex
                nextSearchIndex = -1
            } else {
                val match = source.finder.findAt(source.input, nextSearchIndex)
                if (match == null) {
                    nextItem = currentStartIndex..source.input.lastIndex
                    nextSearchIndex = -1
                } else {
                    val (index, length) = match
                    nextItem = currentStartIndex until index
                    currentStartIndex = index + length
                    // Next search start is moved by one if we are searching to empty match
                    nextSearchIndex = currentStartIndex + if (length == 0) 1 else 0
                }
            }
            nextState = 1
        }
    }
}
