/* Stand-in for the Adjust SDK's AdjustEvent (com.adjust.sdk:adjust-android is not on the class path here). */
package com.adjust.sdk

class AdjustEvent(val eventToken: String) {
    val partnerParameters: MutableMap<String, String> = linkedMapOf()

    internal val isValid: Boolean get() = eventToken.length == 6

    fun addPartnerParameter(key: String, value: String) {
        partnerParameters[key] = value
    }
}
