/* Stand-in for Google Mobile Ads' AdError and LoadAdError (play-services-ads is not served here). */
package com.google.android.gms.ads

open class AdError(val code: Int, val message: String, val domain: String) {
    override fun toString() = "AdError(code=$code, message=$message)"

    companion object {
        const val UNDEFINED_DOMAIN = "com.google.android.gms.ads"
    }
}

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain)
