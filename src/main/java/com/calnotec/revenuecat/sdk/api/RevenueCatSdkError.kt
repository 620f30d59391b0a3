package com.calnotec.revenuecat.sdk.api

/**
 * Public SDK failure modes.
 */
sealed class RevenueCatSdkError(
    message: String?,
    cause: Throwable? = null
) : Exception(message, cause) {

    /** [RevenueCatSDK.Builder.build] was not called before use. */
    class NotInitialized(
        message: String = "RevenueCatSDK.Builder.build() has not been called."
    ) : RevenueCatSdkError(message)

    /** RevenueCat public API key was not set on the builder. */
    class NotConfigured(
        message: String = "RevenueCat not configured. Call Builder.setRevenueCatApiKey()."
    ) : RevenueCatSdkError(message)

    /** No offering routed for the given surface key (e.g. blank offering_id). */
    class SurfaceNotConfigured(
        val surfaceKey: String
    ) : RevenueCatSdkError("No routing for surface='$surfaceKey' (offering_id blank or missing).")

    /**
     * Could not resolve the requested offering or placement.
     */
    class OfferingUnresolved(
        val requestedOfferingId: String,
        val requestedPlacementId: String,
        val availableOfferings: Set<String> = emptySet(),
        val reason: String? = null
    ) : RevenueCatSdkError(
        buildString {
            // A non-blank placement id takes precedence over the offering id in the message.
            if (requestedPlacementId.isNotBlank()) {
                // Only reached for a non-blank requestedPlacementId. requestedOfferingId never
                // appears in this message, even when it is set.
                append("No offering for placement_id='")
                append(requestedPlacementId)
                append("' (no fallthrough to offering_id).")
            } else {
                // Reached when requestedPlacementId is empty or whitespace. requestedOfferingId is
                // printed as given, so a blank one yields offering_id=''.
                append("Offering not found: offering_id='")
                append(requestedOfferingId)
                append("'.")
            }
            if (availableOfferings.isNotEmpty()) {
                append(" Available: ")
                // Sorting makes the list independent of the set's iteration order, so
                // {"pro","basic"} always renders " Available: basic,pro". An empty set adds
                // nothing.
                append(availableOfferings.sorted().joinToString(","))
            }
            /**
             * A null, empty or whitespace-only reason is omitted. Otherwise it follows after a
             * single space, at the very end of the message.
             */
            if (!reason.isNullOrBlank()) {
                append(' ')
                append(reason)
            }
        }
    )

    /** Error while fetching offerings (distinct from [OfferingUnresolved]). */
    class OfferingsFetchFailed(
        cause: Throwable? = null
    ) : RevenueCatSdkError("Offerings fetch failed.", cause)

    /** [timeoutMs] elapsed before the offerings fetch completed. */
    class OfferingsTimeout(
        val timeoutMs: Long
    ) : RevenueCatSdkError("Offerings fetch timed out after ${timeoutMs}ms.")

    /** Display-frequency gate blocked presentation for [surfaceKey]. */
    class DisplayGated(
        val surfaceKey: String,
        val display: Int,
        message: String = "Paywall blocked by display frequency surface='$surfaceKey' display=$display"
    ) : RevenueCatSdkError(message)

    /** A purchase failed; [productId] is the product involved, if known. */
    class PurchaseFailed(
        val productId: String?,
        cause: Throwable? = null
    ) : RevenueCatSdkError(
        "Purchase failed${if (productId != null) " for productId='$productId'" else ""}.",
        cause
    )

    /** Paywall show path requires a [androidx.fragment.app.FragmentActivity]. */
    class ActivityUnavailable(
        message: String = "FragmentActivity required to show paywall."
    ) : RevenueCatSdkError(message)

    /** The paywall host fragment could not be attached. */
    class FragmentAttachFailed(
        message: String = "Failed to attach paywall host fragment."
    ) : RevenueCatSdkError(message)

    /**
     * Customer Center is not implemented in this SDK version.
     */
    class CustomerCenterNotImplemented(
        message: String = "Customer Center is not implemented in this SDK version."
    ) : RevenueCatSdkError(message)
}
