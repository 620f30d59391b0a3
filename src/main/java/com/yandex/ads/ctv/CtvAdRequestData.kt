/*
 * Carries one ad unit id string, visible only within the library group.
 */
package com.yandex.ads.ctv

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
data class CtvAdRequestData(val adUnitId: String)
