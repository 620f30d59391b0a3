/*
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config is not served here).
 * Only the members the project calls. The "server" is the [Server] object below: it publishes no value until a
 * caller (a test) publishes one, answers or fails a fetch, or never answers (a timeout). Defaults and activated values
 * work as in the real client: activated values win over defaults, missing keys read as "" / false / 0.
 */
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {
    /** The Remote Config backend that this stand-in talks to. */
    object Server {
        val published: MutableMap<String, String> = mutableMapOf()
        /** null: the fetch succeeds; an exception: the fetch fails with it. */
        var failure: Exception? = null
        /** false: the fetch never completes (as with no network). */
        var answers: Boolean = true

        fun reset() {
            published.clear(); failure = null; answers = true
        }
    }

    private val defaults = mutableMapOf<String, String>()
    private val active = mutableMapOf<String, String>()
    /**
     * Ignores the settings, so every fetchAndActivate reads Server at once, while the real client
     * honours the minimum fetch interval and may serve cached values.
     */
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> = Tasks.forResult(null)

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void?> {
        defaults.forEach { (k, v) -> this.defaults[k] = v.toString() }
        return Tasks.forResult(null)
    }

    fun fetchAndActivate(): Task<Boolean> {
        val source = TaskCompletionSource<Boolean>()
        if (!Server.answers) return source.task
        Server.failure?.let { source.setException(it); return source.task }
        val changed = active != Server.published
        active.clear()
        active.putAll(Server.published)
        source.setResult(changed)
        return source.task
    }

    fun getString(key: String): String = active[key] ?: defaults[key] ?: ""

    /**
     * Accepts fewer spellings than the real client, which also reads "t" and "y" as true.
     */
    fun getBoolean(key: String): Boolean = getString(key).lowercase() in setOf("true", "1", "yes", "on")

    fun getLong(key: String): Long = getString(key).toLongOrNull() ?: 0L

    companion object {
        private var instance: FirebaseRemoteConfig? = null

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance ?: FirebaseRemoteConfig().also { instance = it }

        /** Drops the client's defaults and activated values, as a new process would. */
        @JvmStatic
        fun resetForTests() {
            instance = null
            Server.reset()
        }
    }
}
