/*
 * Pairs an integer width and height as a value restricted to the library group.
 */
package com.yandex.ads.ctv

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
data class CoreCtvFormatAdSize(
    val width: Int,
    val height: Int,
)
