/*
 * Holds a count and a Long timestamp as an immutable value compared by value.
 */
package com.hm.admanagerx.utility

data class Ad24hState(
    val count: Int,
    val timestamp: Long
)
