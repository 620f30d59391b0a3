/*
 * Factory that returns a new ObjectPoolViewModel whatever class is requested.
 */
package app.viewmodel;

import androidx.lifecycle.a0_2;
import androidx.lifecycle.c0_2;

public final class ViewModelFactory implements c0_2 {
    @Override
    public a0_2 a(Class cls) {
        return new ObjectPoolViewModel();
    }
}
