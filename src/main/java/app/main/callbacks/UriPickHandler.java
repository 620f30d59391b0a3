/*
 * A two-argument callback that ignores its string and Uri arguments and hands the File fixed at
 * construction to onPicked.
 */
package app.main.callbacks;

import android.net.Uri;

import java.io.File;

import b4.Intrinsics;
import e5.l_2;
import e5.p_2;

public final class UriPickHandler extends f5.g_2 implements p_2 {
    public final File file;
    public final l_2 onPicked;

    public UriPickHandler(l_2 onPicked, File file) {
        this.onPicked = onPicked;
        this.file = file;
        super(2);
    }

    @Override
    public Object e(Object first, Object second) {
        String text = (String) first;
        Uri uri = (Uri) second;
        Intrinsics.e(text, "$noName_0");
        l_2 onPicked = this.onPicked;
        // A null onPicked turns the call into a no-op.
        if (onPicked != null) {
            onPicked.f(this.file);
        }
        return w4.i_2.a;
    }
}
