/* Stand-in for UMP's FormError (user-messaging-platform is not served here). */
package com.google.android.ump

/**
 * Holds only a message, while UMP's FormError also carries an error code.
 */
class FormError(val message: String)
