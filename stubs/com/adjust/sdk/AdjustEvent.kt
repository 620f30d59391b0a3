/* Stand-in for Adjust's `AdjustEvent` (com.adjust.sdk:adjust-android): the members the project calls. */
package com.adjust.sdk

class AdjustEvent(val eventToken: String) {
    val partnerParameters: MutableMap<String, String> = linkedMapOf()
    val callbackParameters: MutableMap<String, String> = linkedMapOf()

    fun addPartnerParameter(key: String, value: String) {
        partnerParameters[key] = value
    }

    fun addCallbackParameter(key: String, value: String) {
        callbackParameters[key] = value
    }
}
