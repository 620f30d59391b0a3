/*
 * Shows SetDefaultPdfBottomSheet in a plain AppCompatActivity for each PdfDefaultState. It checks
 * the sheet's texts, button callbacks, dismissal and the analytics events it logs. Events come
 * from the real Analytics SDK through a measurement event listener, recorded as the event name
 * plus the state parameter. Because the SDK delivers them on its own thread, events are read by
 * logging a marker and waiting for it to arrive. Setup advances the clock until a marker gets
 * through, so the sheet's events are not dropped, then empties the list.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.dialogs

import android.Manifest
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.measurement.api.AppMeasurementSdk
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.R
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.pdfviewer.PdfViewerActivity.PdfDefaultState
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.util.logEvent

@RunWith(RobolectricTestRunner::class)
class SetDefaultPdfBottomSheetTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Written from the Analytics thread and read on the test thread, hence a concurrent list.
     */
    private val events = CopyOnWriteArrayList<String>()
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        // normal permissions a device grants at install
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        AppMeasurementSdk.getInstance(app).registerOnMeasurementEventListener { origin, name, params, _ ->
            if (origin == "app") events += "$name/${params.getString(SetDefaultPdfBottomSheet.KEY_STATE)}"
        }
        // Analytics found them missing when PDFApp started it and drops events until it looks again, a second on:
        // move the clock on until a marker gets through, before the sheet logs any
        repeat(10) {
            if ("marker/null" !in events) {
                ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
                loggedEvents(2_000)
            }
        }
        // Drops the markers so each test sees only the events it triggers.
        events.clear()
    }

    /**
     * Idling after show runs the fragment transaction that creates the dialog, so dialog is
     * non-null for the caller.
     */
    private fun show(state: PdfDefaultState, onSet: () -> Unit = {}, onNotNow: () -> Unit = {}) =
        SetDefaultPdfBottomSheet(state, onSet, onNotNow).also {
            it.show(activity.supportFragmentManager, SetDefaultPdfBottomSheet.TAG)
            shadowOf(Looper.getMainLooper()).idle()
        }

    /**
     * Clicks a view inside the sheet's dialog, then runs what the click posted, such as the
     * dismissal.
     */
    private fun SetDefaultPdfBottomSheet.click(id: Int) {
        dialog!!.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // Analytics hands events on in order on its own thread: log a marker and wait for it
    private fun loggedEvents(timeoutMillis: Long = 20_000): List<String> {
        // Events arrive in order, so once the marker is in the list every earlier event is too,
        // and takeWhile returns just those. On timeout, the list is returned as far as it got.
        logEvent(app, "marker", Bundle())
        val end = System.currentTimeMillis() + timeoutMillis
        while ("marker/null" !in events && System.currentTimeMillis() < end) Thread.sleep(20)
        return events.takeWhile { it != "marker/null" }
    }

    @Test
    fun eachStateShowsItsTexts() {
        // NONE shows the set-default subtitle and button, plus the steps image.
        val none = show(PdfDefaultState.NONE).dialog!!
        assertEquals(app.getString(R.string.set_default_pdf_subtitle), none.findViewById<TextView>(R.id.tvSubtitle).text)
        assertEquals(app.getString(R.string.set_default), none.findViewById<TextView>(R.id.btnSetDefault).text)
        assertEquals(View.VISIBLE, none.findViewById<View>(R.id.ivDefaultAppSteps).visibility)

        // OTHER swaps in the other-app subtitle and the reset label, and hides the steps image.
        val other = show(PdfDefaultState.OTHER).dialog!!
        assertEquals(app.getString(R.string.other_app_default_reader_text), other.findViewById<TextView>(R.id.tvSubtitle).text)
        assertEquals(app.getString(R.string.reset), other.findViewById<TextView>(R.id.btnSetDefault).text)
        assertEquals(View.GONE, other.findViewById<View>(R.id.ivDefaultAppSteps).visibility)

        // Each show logs one shown event whose state is the lower-case state name.
        assertEquals(listOf("set_default_pdf_dialog_shown/none", "set_default_pdf_dialog_shown/other"), loggedEvents())
    }

    @Test
    fun eachButtonRunsItsCallbackLogsAndDismisses() {
        val calls = mutableListOf<String>()
        // The OTHER sheet's button reads reset but still calls onSet, logging a reset press. The
        // OURS button logs a set press.
        val reset = show(PdfDefaultState.OTHER, onSet = { calls += "set other" }).apply { click(R.id.btnSetDefault) }
        val set = show(PdfDefaultState.OURS, onSet = { calls += "set ours" }).apply { click(R.id.btnSetDefault) }
        val notNow = show(PdfDefaultState.NONE, onNotNow = { calls += "not now" }).apply { click(R.id.tvNotNow) }

        assertEquals(listOf("set other", "set ours", "not now"), calls)
        // Every sheet removed itself after its button was clicked.
        listOf(reset, set, notNow).forEach { assertFalse(it.isAdded) }
        // closed through a button: no dismiss event
        assertEquals(
            listOf(
                "set_default_pdf_dialog_shown/other", "set_default_pdf_reset_press/other",
                "set_default_pdf_dialog_shown/ours", "set_default_pdf_set_press/ours",
                "set_default_pdf_dialog_shown/none", "set_default_pdf_not_now_press/none",
            ),
            loggedEvents()
        )
    }

    @Test
    fun aSheetRecreatedWithItsScreenClosesAndLogsNoStateItLost() {
        // A separate activity is used because recreate replaces it and its fragment manager.
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        SetDefaultPdfBottomSheet(PdfDefaultState.OTHER, {}, {}).show(screen.get().supportFragmentManager, SetDefaultPdfBottomSheet.TAG)
        shadowOf(Looper.getMainLooper()).idle()
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        // After recreation, no sheet remains under the tag.
        assertNull(screen.get().supportFragmentManager.findFragmentByTag(SetDefaultPdfBottomSheet.TAG))
        // No event reports the none state that a sheet rebuilt without its constructor arguments
        // could carry.
        assertFalse(loggedEvents().any { it.endsWith("/none") })
    }

    @Test
    fun cancelLogsTheDismissEventOnce() {
        val sheet = show(PdfDefaultState.OURS)
        // Cancelling the dialog counts as a dismissal: exactly one dismiss event follows the shown
        // event, and the sheet is removed.
        sheet.dialog!!.cancel()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(sheet.isAdded)
        assertEquals(listOf("set_default_pdf_dialog_shown/ours", "set_default_pdf_dialog_dismiss/ours"), loggedEvents())
    }
}
