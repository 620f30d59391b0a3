/* Stand-in for Google Mobile Ads' RewardedInterstitialAdLoadCallback (play-services-ads is not served here). */
package com.google.android.gms.ads.rewardedinterstitial

import com.google.android.gms.ads.LoadAdError

abstract class RewardedInterstitialAdLoadCallback {
    open fun onAdLoaded(ad: RewardedInterstitialAd) {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}
