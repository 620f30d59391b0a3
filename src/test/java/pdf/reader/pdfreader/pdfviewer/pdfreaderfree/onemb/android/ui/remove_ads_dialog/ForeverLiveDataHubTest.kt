/*
 * Checks ForeverLiveDataHub. typed and unit return LiveData already observed forever by the given
 * callbacks. A value set on the main thread reaches its callback at once, and a value set off it
 * arrives only once the main looper runs. release removes the observers.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.remove_ads_dialog

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ForeverLiveDataHubTest {
    @Test
    fun observersGetValuesUntilReleased() {
        val hub = ForeverLiveDataHub()
        val seen = mutableListOf<Any>()
        val typed = hub.typed<String> { seen += it }
        val unit = hub.unit { seen += "unit" }

        typed.value = "a"
        typed.value = null // dropped
        unit.value = null  // still fires
        // off the main thread the value is posted and arrives on the main looper
        Thread { typed.value = "b" }.apply { start(); join() }
        // Only the main-thread values have arrived so far.
        assertEquals(listOf("a", "unit"), seen)
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("a", "unit", "b"), seen)

        // After release, neither callback is called again.
        hub.release()
        typed.value = "c"
        unit.value = Unit
        assertEquals(listOf("a", "unit", "b"), seen)
    }
}
