/*
 * Implements IdentityProvider with no SDK behind it: getAppUserId gives null, logIn and logOut
 * call onError at once with an IllegalStateException and never onSuccess, and the setters ignore
 * their input.
 */
package com.calnotec.revenuecat.sdk.identity

internal class NoOpIdentityProvider : IdentityProvider {
    override fun getAppUserId(): String? = null

    override fun logIn(appUserId: String, onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
        onError(IllegalStateException("RevenueCat not configured"))
    }

    override fun logOut(onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
        onError(IllegalStateException("RevenueCat not configured"))
    }

    override fun setAttributes(attributes: Map<String, String>) = Unit
    override fun setEmail(email: String) = Unit
}
