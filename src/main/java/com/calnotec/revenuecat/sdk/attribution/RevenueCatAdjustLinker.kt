package com.calnotec.revenuecat.sdk.attribution

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.calnotec.revenuecat.sdk.paywall.RevenueCatManager
import com.revenuecat.purchases.Purchases
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber

/**
 * Adjust ↔ RevenueCat 브릿지.
 *
 * Adjust ADID 와 캠페인 속성을 RevenueCat subscriber 에 넘긴다.
 */
object RevenueCatAdjustLinker {
    /**
     * Set before writing and cleared if the write throws, so attributes are written once per
     * process unless a write fails.
     */
    private val campaignAttrsWritten = AtomicBoolean(false)
    /**
     * Set only after setAdjustID succeeds and cleared only by the test hook.
     */
    private val adjustIdConfirmed = AtomicBoolean(false)

    /**
     * Adjust [AdjustAttribution] 의 네트워크/캠페인·광고그룹·크리에이티브·애드를
     * RevenueCat Subscriber Attributes 로 동기화한다.
     *
     * 실제 네트워크 값이 있을 때만 attribution 을 적용한다.
     * [AdjustAttribution] 의 `network` 필드가 비어 있거나 placeholder 문자열이면 스킵.
     * `campaignAttrsWritten` 가드로 중복 방지.
     */
    fun applyCampaignAttributesIfResolved(attribution: AdjustAttribution) {
        if (!RevenueCatManager.initialized) return
        // A null or whitespace-only network returns before the latch, so it does not use up the
        // single write.
        val network = attribution.network?.trim()?.takeIf { it.isNotEmpty() } ?: return
        // The match ignores case, so "Organic" is skipped too. Placeholders are filtered before
        // the latch so a later real attribution can still be written.
        if (isPlaceholderNetwork(network)) {
            Timber.d("[RcAdjust] skip campaign attrs placeholder network=%s", network)
            return
        }
        if (!campaignAttrsWritten.compareAndSet(false, true)) {
            Timber.d("[RcAdjust] campaign attrs already written — skip")
            return
        }
        runCatching {
            Purchases.sharedInstance.run {
                // The media source is always set. Each other field is set only when it is
                // non-blank, and clickLabel maps to setAd.
                setMediaSource(network)
                attribution.campaign?.takeIf { it.isNotBlank() }?.let { setCampaign(it) }
                attribution.adgroup?.takeIf { it.isNotBlank() }?.let { setAdGroup(it) }
                attribution.creative?.takeIf { it.isNotBlank() }?.let { setCreative(it) }
                attribution.clickLabel?.takeIf { it.isNotBlank() }?.let { setAd(it) }
            }
            Timber.d("[RcAdjust] campaign attrs set mediaSource=%s", network)
        }.onFailure {
            // 재시도 허용 — 다음 콜백에서 다시 시도
            campaignAttrsWritten.set(false)
            Timber.e(it, "[RcAdjust] campaign attrs failed")
        }
    }

    /** RevenueCat 에 기기 식별자 수집을 요청한다. */
    fun collectDeviceIdentifiers() {
        if (!RevenueCatManager.initialized) return
        runCatching {
            Purchases.sharedInstance.collectDeviceIdentifiers()
            Timber.d("[RcAdjust] collectDeviceIdentifiers")
        }.onFailure {
            Timber.e(it, "[RcAdjust] collectDeviceIdentifiers failed")
        }
    }

    fun hasConfirmedAdjustId(): Boolean = adjustIdConfirmed.get()

    /** Adjust 가 실제 캠페인이 아닐 때 보내는 placeholder network 값인지 판별한다. */
    internal fun isPlaceholderNetwork(network: String): Boolean =
        when (network.lowercase()) {
            "organic",
            "no user consent",
            "unattributed",
            "unknown",
            -> true
            else -> false
        }

    /**
     * Adjust ADID 를 Adjust SDK 에서 가져와 RevenueCat subscriber 에 설정한다.
     * ADID 가 아직 없으면 로그만 남긴다.
     */
    fun setAdjustIdIfAvailable() {
        if (!RevenueCatManager.initialized) return
        // A blank ADID leaves adjustIdConfirmed false, so a later call can set it once Adjust has
        // one.
        Adjust.getAdid { adid ->
            if (adid.isNullOrBlank()) {
                Timber.d("[RcAdjust] ADID not ready yet")
                return@getAdid
            }
            runCatching {
                Purchases.sharedInstance.setAdjustID(adid)
                adjustIdConfirmed.set(true)
                Timber.d("[RcAdjust] setAdjustID ok")
            }.onFailure {
                Timber.e(it, "[RcAdjust] setAdjustID failed")
            }
        }
    }

    /** 기기 식별자 수집 후 Adjust ADID 설정을 순서대로 실행한다. */
    fun syncIdentifiers() {
        // Device identifiers are collected before the ADID is set. Both steps return silently if
        // RevenueCat is not initialized.
        collectDeviceIdentifiers()
        setAdjustIdIfAvailable()
    }

    // ─── Test hooks ──────────────────────────────────────────────────────

    internal fun resetCampaignAttrsWrittenForTests() {
        campaignAttrsWritten.set(false)
    }

    internal fun resetAdjustIdConfirmedForTests() {
        adjustIdConfirmed.set(false)
    }
}
