/*
 * Nests the Adjust settings under the JSON key "adjust", defaulting to a disabled instance with
 * empty tokens.
 */
package com.calnotec.revenuecat.sdk.routing

import com.google.gson.annotations.SerializedName

data class AttributionConfig(
    @SerializedName("adjust") val adjust: AdjustAttributionConfig = AdjustAttributionConfig()
)
