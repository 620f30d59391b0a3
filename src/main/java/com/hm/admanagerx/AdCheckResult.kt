/*
 * Answers to an ad request check; checkAdRequest in AdsManagerX returns Offline, PremiumUser,
 * AdsDisabled, AdLoading or ReadyToGo.
 */
package com.hm.admanagerx

/** Why an ad may or may not be loaded or shown now. */
sealed class AdCheckResult {
    data object ReadyToGo : AdCheckResult()
    data object Offline : AdCheckResult()
    data object PremiumUser : AdCheckResult()
    data object AdsDisabled : AdCheckResult()
    data object AdLoading : AdCheckResult()
    data object AdSessionLimitReached : AdCheckResult()
    data object AdAlreadyLoaded : AdCheckResult()
    data object AdsInitializationFailed : AdCheckResult()
    /**
     * Carries the current count for a counter-based refusal.
     */
    data class CounterNotReached(val count: Long) : AdCheckResult()
}
