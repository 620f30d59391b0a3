/*
 * Keeps the latest 80 lines in one process-wide buffer under a single lock. append drops the
 * oldest lines once full, and snapshot copies under the lock, so joined formats a copy without
 * holding it.
 */
package com.calnotec.revenuecat.sdk.offerings

import java.util.ArrayDeque

internal object OfferingLogBuffer {
    private const val MAX = 80

    private val lock = Any()
    private val lines = ArrayDeque<String>(MAX)

    fun append(line: String) {
        synchronized(lock) {
            while (lines.size >= MAX) {
                lines.removeFirst()
            }
            lines.addLast(line)
        }
    }

    fun snapshot(): List<String> =
        synchronized(lock) { lines.toList() }

    fun clear() {
        synchronized(lock) { lines.clear() }
    }

    fun joined(separator: String = "\n"): String =
        snapshot().joinToString(separator)
}
