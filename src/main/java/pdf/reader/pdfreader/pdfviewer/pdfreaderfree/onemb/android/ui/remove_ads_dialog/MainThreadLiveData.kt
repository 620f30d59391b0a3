package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.remove_ads_dialog

import android.os.Looper
import androidx.lifecycle.MutableLiveData

// Sets the value directly on the main thread and posts it from any other thread.
class MainThreadLiveData<T> : MutableLiveData<T>() {
    override fun setValue(value: T?) {
        // Off the main thread, postValue defers delivery, and rapid posts collapse into the last
        // value.
        if (Looper.myLooper() == Looper.getMainLooper()) super.setValue(value)
        else postValue(value)
    }
}
