package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.remove_ads_dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Tiny helper that manages the lifecycle of several `observeForever` registrations
 * on LiveData instances it creates. Every observer is removed when [release] is called.
 */
internal class ForeverLiveDataHub {

    private val cleanups = mutableListOf<() -> Unit>()

    fun release() {
        // Clearing after invoking makes a second release call a no-op.
        cleanups.forEach { it.invoke() }
        cleanups.clear()
    }

    fun <T> typed(onChange: (T) -> Unit): MutableLiveData<T> {
        val liveData = MainThreadLiveData<T>()
        // Null values are dropped, so onChange only ever receives non-null values.
        val observer = Observer<T> { value -> if (value != null) onChange(value) }
        liveData.observeForever(observer)
        cleanups.add { liveData.removeObserver(observer) }
        return liveData
    }

    fun unit(onChange: () -> Unit): MutableLiveData<Unit> {
        val liveData = MainThreadLiveData<Unit>()
        // Unlike typed, this fires on every set, including a null one.
        val observer = Observer<Unit?> { onChange() }
        liveData.observeForever(observer)
        cleanups.add { liveData.removeObserver(observer) }
        return liveData
    }
}
