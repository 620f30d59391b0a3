/* Stand-in for Yandex Mobile Ads' AdError, AdRequestError and ImpressionData (com.yandex.android:mobileads is not served here). */
package com.yandex.mobile.ads.common

class AdError(val description: String)

/**
 * This has a description only, no error code.
 */
class AdRequestError(val description: String)

interface ImpressionData
