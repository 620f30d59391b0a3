/*
 * Stand-in for Google Mobile Ads' RewardedInterstitialAd (play-services-ads is not served here). load asks the
 * stand-in ad server; show puts the ad on screen (a full-screen dialog): shown, impression and one paid event
 * follow, and the user closing it earns the reward and dismisses the ad. An ad shows once.
 */
package com.google.android.gms.ads.rewardedinterstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.StandInAdServer
import com.google.android.gms.ads.rewarded.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

class RewardedInterstitialAd private constructor(private val adUnitId: String, val responseInfo: ResponseInfo) {
    var fullScreenContentCallback: FullScreenContentCallback? = null
    private var paidEventListener: OnPaidEventListener? = null
    private var isShown = false

    fun setOnPaidEventListener(listener: OnPaidEventListener?) {
        paidEventListener = listener
    }

    fun show(activity: Activity, listener: OnUserEarnedRewardListener) {
        if (isShown || activity.isFinishing) {
            StandInAdServer.post {
                fullScreenContentCallback?.onAdFailedToShowFullScreenContent(
                    AdError(if (isShown) "The ad has already been shown." else "The activity is finishing.")
                )
            }
            return
        }
        isShown = true
        // Closing always earns RewardItem(1, "reward") here, while the Google Mobile Ads rewarded
        // interstitial grants the amount and type set for the ad unit, and only once the user has
        // earned it.
        StandInAdServer.showFullScreen(activity, adUnitId, onShown = {
            fullScreenContentCallback?.onAdShowedFullScreenContent()
            fullScreenContentCallback?.onAdImpression()
            paidEventListener?.onPaidEvent(StandInAdServer.impressionValue())
        }, onClosed = {
            listener.onUserEarnedReward(RewardItem(1, "reward"))
            fullScreenContentCallback?.onAdDismissedFullScreenContent()
        })
    }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedInterstitialAdLoadCallback) {
            StandInAdServer.post {
                val error = StandInAdServer.answer(context, adUnitId)
                if (error != null) callback.onAdFailedToLoad(error)
                else callback.onAdLoaded(RewardedInterstitialAd(adUnitId, StandInAdServer.responseInfo()))
            }
        }
    }
}
