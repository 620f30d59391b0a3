/*
 * Holds a routing config parsed from JSON and answers per-surface routing questions from it.
 * updateFromJson stores the raw text and the parsed config, and every query reads the parsed copy
 * through config(). A nested discount screen is addressed as "<surface>.discount_screen". Both
 * fields are volatile but are written separately, without locking.
 */
package com.calnotec.revenuecat.sdk.routing

import com.google.gson.Gson
import com.google.gson.JsonParser
import timber.log.Timber

internal class RoutingResolver(
    private val gson: Gson = Gson(),
) {
    @Volatile
    private var cached: RevenueCatRoutingConfig? = null
    @Volatile
    private var rawJson: String? = null

    /**
     * Because the fallback fills "default" into entries with no offering or placement, every
     * listed surface is returned, plus its discount screen whenever one is present.
     */
    fun allSurfaces(): Map<String, SurfaceRouting> {
        val result = mutableMapOf<String, SurfaceRouting>()
        for ((surfaceKey, surfaceRouting) in config().surfaces) {
            val main = surfaceRouting.withDefaultOfferingFallback()
            if (main.useRc) result[surfaceKey] = main
            val discount = surfaceRouting.discountScreen?.withDefaultOfferingFallback()
            if (discount?.useRc == true) result["$surfaceKey.discount_screen"] = discount
        }
        return result
    }

    /**
     * Before any update, or after invalidate with no raw JSON, an empty config is returned, so
     * lookups yield DISABLED.
     */
    fun config(): RevenueCatRoutingConfig =
        cached ?: RevenueCatRoutingConfig()

    /**
     * Splits on the first dot only, so "a.b.c" reads key "b.c" inside object "a"; a missing key, a
     * non-object parent or bad JSON gives null.
     */
    fun debugRawKeyJson(key: String): String? {
        val json = rawJson ?: return null
        return try {
            val root = JsonParser.parseString(json).asJsonObject
            val element = if (key.contains('.')) {
                val parts = key.split('.', limit = 2)
                root.getAsJsonObject(parts[0])?.get(parts[1])
            } else {
                root.get(key)
            }
            element?.toString()
        } catch (_: Exception) {
            null
        }
    }

    fun invalidate() {
        cached = null
        // Re-parses the stored text; until that finishes, readers get the empty config.
        rawJson?.let { updateFromJson(it) }
    }

    fun routing(surfaceKey: String): SurfaceRouting {
        val surfaces = config().surfaces
        surfaces[surfaceKey]?.let { return it.withDefaultOfferingFallback() }
        // "<surface>.discount_screen" resolves to the parent surface's nested discount screen
        if (surfaceKey.endsWith(".discount_screen")) {
            val parentKey = surfaceKey.removeSuffix(".discount_screen")
            surfaces[parentKey]?.discountScreen?.let { return it.withDefaultOfferingFallback() }
        }
        // Unknown keys get DISABLED without the "default" fallback, so shouldUseRc is false only
        // for them.
        return SurfaceRouting.DISABLED
    }

    fun shouldUseRc(surfaceKey: String): Boolean = routing(surfaceKey).useRc

    fun updateFromJson(rawJson: String?) {
        if (rawJson.isNullOrBlank()) {
            cached = RevenueCatRoutingConfig()
            this.rawJson = null
            return
        }
        // The raw text is kept even if parsing fails, so debugRawKeyJson can still show it.
        this.rawJson = rawJson
        cached = try {
            gson.fromJson(rawJson, RevenueCatRoutingConfig::class.java) ?: RevenueCatRoutingConfig()
        } catch (e: Exception) {
            Timber.e(e, "Failed to parse revenuecat routing JSON")
            RevenueCatRoutingConfig()
        }
    }
}
