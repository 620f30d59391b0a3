/* Stand-in for RevenueCat's `PurchasesError` and `PurchasesErrorCode` (purchases): the codes the stand-in answers. */
package com.revenuecat.purchases

/**
 * Has no underlying error message, which RevenueCat's PurchasesError carries besides its code.
 */
class PurchasesError(val code: PurchasesErrorCode) {
    val message: String = code.description
}

enum class PurchasesErrorCode(val description: String) {
    PurchaseCancelledError("Purchase was cancelled."),
    StoreProblemError("There was a problem with the store."),
    PurchaseNotAllowedError("The device or user is not allowed to make the purchase."),
    ProductAlreadyPurchasedError("This product is already active for the user."),
    ConfigurationError("There is an issue with your configuration."),
    InvalidAppUserIdError("The app user id is not valid."),
    LogOutWithAnonymousUserError("Called logOut but the current user is anonymous."),
}
