/* Stand-in for Adjust's `AdjustEvent` (adjust-android): the members the project calls. */
package com.adjust.sdk

class AdjustEvent(val eventToken: String) {
    val callbackParameters: MutableMap<String, String> = linkedMapOf()

    fun addCallbackParameter(key: String, value: String) { callbackParameters[key] = value }
}
