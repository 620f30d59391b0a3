/*
 * Maps a nullable position code to an anchor: null gives null, the two package codes give TOP or
 * BOTTOM, and any other code gives NONE.
 */
package com.hm.admanagerx

/** Where a collapsible banner is anchored; the JSON gives it as a position code ([TOP], [BOTTOM]). */
enum class CollapsiblePosition {
    TOP, BOTTOM, NONE;

    companion object {
        fun fromValue(value: String?): CollapsiblePosition? = when (value) {
            null -> null
            com.hm.admanagerx.TOP -> TOP
            com.hm.admanagerx.BOTTOM -> BOTTOM
            else -> NONE
        }
    }
}
