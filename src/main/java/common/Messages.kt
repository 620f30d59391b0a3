/*
 * Static helpers for Java callers: MessageFormat formatting, and a non-negative check that returns
 * the value it was given.
 */
package common

import androidx.core.util.Preconditions
import java.text.MessageFormat

object Messages {
    /** Fills {0}, {1}… of the pattern with the arguments, as MessageFormat does. */
    @JvmStatic
    fun format(pattern: String, vararg args: Any?): String = MessageFormat.format(pattern, *args)

    /** Throws IllegalArgumentException for a negative value. */
    @JvmStatic
    fun checkNonNegative(value: Int): Int = Preconditions.checkArgumentNonnegative(value)
}
