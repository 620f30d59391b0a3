package com.calnotec.revenuecat.sdk.identity

interface IdentityProvider {
    /** Returns the current appUserId, or null if not identified. */
    fun getAppUserId(): String?

    fun logIn(appUserId: String, onSuccess: () -> Unit = {}, onError: (Throwable) -> Unit = {})
    /**
     * Callbacks default to no-ops, so a caller that omits onError never learns of a failure.
     */
    fun logOut(onSuccess: () -> Unit = {}, onError: (Throwable) -> Unit = {})
    fun setAttributes(attributes: Map<String, String>)
    fun setEmail(email: String)
}
