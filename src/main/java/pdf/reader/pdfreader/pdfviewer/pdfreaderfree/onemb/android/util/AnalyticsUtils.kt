/*
 * Thin wrappers that send events and user properties to Firebase Analytics through its per-context
 * instance; the first value of the property pair is the name and the second is the value.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.util

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

fun logEvent(context: Context, eventName: String, params: Bundle) {
    FirebaseAnalytics.getInstance(context).logEvent(eventName, params)
}

fun setUserProperty(context: Context, property: Pair<String, String>) {
    FirebaseAnalytics.getInstance(context).setUserProperty(property.first, property.second)
}
