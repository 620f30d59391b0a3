package com.calnotec.revenuecat.sdk.ads

// --- Ad events ---

/**
 * Ad lifecycle event carrying its [AdData].
 */
public sealed class AdEvent(public val data: AdData) {
    /** Ad loaded. */
    public class Loaded(data: AdData) : AdEvent(data)

    /** Ad failed to load. */
    public class FailedToLoad(data: AdData) : AdEvent(data)

    /** Ad displayed. */
    public class Displayed(data: AdData) : AdEvent(data)

    /** Ad opened. */
    public class Opened(data: AdData) : AdEvent(data)

    /** Revenue data for the ad. */
    public class Revenue(data: AdData) : AdEvent(data)
}
