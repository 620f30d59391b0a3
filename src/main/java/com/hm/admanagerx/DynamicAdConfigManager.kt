/*
 * Keeps one manager per lookup key in a shared concurrent map. getOrCreate reuses or registers an
 * entry and installs a copy of the given config, while find and findByRuntimeKey only look entries
 * up.
 */
package com.hm.admanagerx

import androidx.annotation.Keep
import java.util.concurrent.ConcurrentHashMap

/** Registry-backed manager for ad configs registered at runtime by lookup key. */
@Keep
class DynamicAdConfigManager private constructor(
    val lookupKey: String,
    override var adConfig: AdConfig
) : AdConfigManagerRef {

    companion object {
        private val registry = ConcurrentHashMap<String, DynamicAdConfigManager>()

        internal fun clearRegistry() {
            registry.clear()
        }

        internal fun find(lookupKey: String): DynamicAdConfigManager? = registry[lookupKey]

        internal fun findByRuntimeKey(runtimeKey: String): DynamicAdConfigManager? =
            registry.values.firstOrNull { it.runtimeKey() == runtimeKey }

        internal fun getOrCreate(lookupKey: String, config: AdConfig): DynamicAdConfigManager {
            val copiedConfig = config.copy()
            val existing = registry[lookupKey]
            val manager = existing ?: DynamicAdConfigManager(lookupKey, copiedConfig).let {
                // putIfAbsent settles a race: if another thread registered first, its manager is
                // returned and this one discarded.
                registry.putIfAbsent(lookupKey, it) ?: it
            }
            // Runs for both new and existing managers, so the latest registered config always
            // replaces the previous one.
            manager.adConfig = copiedConfig
            return manager
        }
    }
}
