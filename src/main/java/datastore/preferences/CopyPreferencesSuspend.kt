/*
 * Runs as a resumable state machine. On first entry it reads the holder's preferences data, stores
 * the holder and sets state to 1 before that read, so a suspended read can resume here with its
 * result. Either way it then copies the entries into a new map. An instance built from that copy
 * goes back to the holder through PreferencesHolder.update.
 */
package datastore.preferences

import c6.w_2

import com.google.android.gms.internal.measurement.g1_2

import java.util.Collections
import java.util.LinkedHashMap

import k5.d_2
import l5.a_2
import m5.f_2
import s5.p
import v2.e0_2

/**
 * Reads the first value of the holder's preferences data and hands a frozen copy of it back to the holder.
 */
class CopyPreferencesSuspend(
    private val store: PreferencesHolder,
    completion: d_2<*>?
) : f_2(2, completion), p<Any?, Any?, Any?> {

    /**
     * Keeps the holder across a suspension, because the state-1 branch reads it back instead of
     * using store.
     */
    private var currentStore: PreferencesHolder? = null
    private var state = 0

    override fun g(scope: Any?, completion: Any?): Any? {
        return (i(scope as w_2, completion as d_2<*>) as CopyPreferencesSuspend).k(Unit)
    }

    override fun k(result: Any?): Any? {
        var value = result
        val suspended = a_2.COROUTINE_SUSPENDED
        val holder: PreferencesHolder?
        if (state != 0) {
            if (state != 1) {
                // Reaching k with any state other than 0 or 1 is rejected here.
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            holder = currentStore
            e0_2.k(value)
        } else {
            e0_2.k(value)
            holder = store
            val data = store.dataStore.b()
            currentStore = holder
            // This must be set before the call below, because a suspended call resumes by calling
            // k again and that re-entry has to take the state-1 branch.
            state = 1
            val first = g1_2.m(data, this)
            if (first === suspended) {
                return suspended
            }
            value = first
        }
        // Copy the read preferences into a new, frozen instance
        val preferences = value as p0.f_2
        val map = Collections.unmodifiableMap((preferences as p0.a_2).a)
        // The LinkedHashMap copy keeps the original entry order, and changes made to the copy do
        // not reach the map that was read.
        val copy = LinkedHashMap(map)
        PreferencesHolder.update(holder, p0.a_2(copy, true))
        return Unit
    }

    override fun i(value: Any?, completion: d_2<*>): d_2<Unit> {
        // Each start gets a fresh instance with state 0 that shares only the store.
        return CopyPreferencesSuspend(store, completion)
    }
}
