/* Stand-in for Adjust's `AdjustAttribution` (adjust-android): the fields the project reads. */
package com.adjust.sdk

class AdjustAttribution {
    @JvmField var network: String? = null
    @JvmField var campaign: String? = null
    @JvmField var adgroup: String? = null
    @JvmField var creative: String? = null
    @JvmField var clickLabel: String? = null
    @JvmField var trackerName: String? = null
}
