/*
 * Holds an IndexedArray pool that onCleared empties, and exposes FACTORY to create new instances.
 * The pool's size field, not the array length, counts its live slots.
 */
package app.viewmodel;

import androidx.activity.result.e_2;
import androidx.lifecycle.a0_2;
import androidx.lifecycle.c0_2;

import collection.IndexedArray;

public class ObjectPoolViewModel extends a0_2 {
    public static final c0_2 FACTORY = new ViewModelFactory();
    public IndexedArray pool = new IndexedArray();

    @Override
    public void onCleared() {
        super.onCleared();
        IndexedArray pool = this.pool;
        int size = pool.size;
        if (size > 0) {
            e_2.a(pool.values[0]);
            throw null;
        } else {
            // Drop every stored reference before resetting the size.
            Object[] values = pool.values;
            for (int i = 0; i < size; i++) {
                values[i] = null;
            }
            // Resetting size after nulling the slots keeps the stored count in line with the
            // references that remain.
            pool.size = 0;
        }
    }
}
