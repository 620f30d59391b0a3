/*
 * Writes diagnostic lines about RevenueCat offerings fetches and placement-based offering
 * resolution, sending each line through emit to logcat and to OfferingLogBuffer. The placements
 * map, fallback offering id and targeting text are read out of Offerings.toString() with regexes,
 * and the placements body is turned into a key-to-nullable-offering map. The fetch, resolve-start,
 * surface-dump and resolve-result loggers all reuse these parsers. If the toString text does not
 * match, they show empty maps or "(unknown)" labels rather than throwing.
 */
package com.calnotec.revenuecat.sdk.offerings

import android.util.Log
import com.revenuecat.purchases.Offerings

/**
 * Offerings / placement / map **logcat** lines for verifying MAP-ONLY placement resolution (no
 * fallthrough to `offering_id` when `placement_id` is set).
 *
 * Every emitted line is also copied into [OfferingLogBuffer].
 */
internal object OfferingsDiagnostics {
    private const val TAG = "RcOffering"

    /**
     * The buffer receives the bare message, without the tag or priority that logcat gets.
     */
    private fun emit(priority: Int, message: String) {
        Log.println(priority, TAG, message)
        OfferingLogBuffer.append(message)
    }

    // Patterns matched against `Offerings.toString()`.
    private val PLACEMENTS_MAP = Regex("""offeringIdsByPlacement=\{([^}]*)\}""")
    /**
     * Captures up to the first comma, whitespace or closing parenthesis. For example,
     * "fallbackOfferingId=default, x" yields "default".
     */
    private val FALLBACK = Regex("""fallbackOfferingId=([^,\s)]+)""")
    /**
     * Captures either the literal null or a Targeting(...) group, which ends at the first ')' it
     * meets.
     */
    private val TARGETING = Regex("""targeting:\s*(null|Targeting\([^)]*\))""")

    /**
     * A null result logs result=null in place of the summary, so the summary helpers only ever
     * receive a non-null Offerings.
     */
    fun logFetch(forceRefresh: Boolean, fromCache: Boolean, offerings: Offerings?) {
        if (offerings == null) {
            emit(
                Log.INFO,
                "offerings fetch force=$forceRefresh fromCache=$fromCache result=null",
            )
            return
        }
        emit(
            Log.INFO,
            "offerings fetch force=$forceRefresh fromCache=$fromCache ${summarize(offerings)}",
        )
    }

    fun logResolveStart(
        surfaceKey: String,
        offeringId: String,
        placementId: String,
        mode: String,
        forceRefresh: Boolean,
    ) {
        // Blank ids print as (none), and the line always states the map_only policy whatever mode
        // is passed.
        emit(
            Log.INFO,
            "resolve start surface=$surfaceKey mode=$mode " +
                "offering_id=${offeringId.ifBlank { "(none)" }} " +
                "placement_id=${placementId.ifBlank { "(none)" }} " +
                "policy=map_only forceFetch=$forceRefresh (no fallthrough)",
        )
    }

    /**
     * One line for a surface: the placement's map entry, the SDK's resolution for it, the map keys,
     * the catalog, the current offering and the fallback offering id.
     */
    fun logSurfacePlacementDump(
        surfaceKey: String,
        effectivePlacementId: String,
        offerings: Offerings,
    ) {
        val raw = offerings.toString()
        val map = parsePlacementsMapToPairs(raw)
        // Trimmed so that padded ids compare equal to map keys, which the parser also trims.
        val pid = effectivePlacementId.trim()
        val mapEntry = when {
            // A key mapped to null prints "(null)", which keeps it distinct from a missing key,
            // printed as "(absent)".
            pid.isNotEmpty() && map.containsKey(pid) -> map[pid]?.toString() ?: "(null)"
            else -> "(absent)"
        }
        // Asks the SDK itself, so its answer can be compared with the parsed map on the same line.
        // An empty id skips the call.
        val resolved = if (pid.isNotEmpty()) {
            offerings.getCurrentOfferingForPlacement(pid)?.identifier ?: "(null)"
        } else {
            "(n/a)"
        }
        emit(
            Log.INFO,
            "RC dump surface=$surfaceKey placement=${pid.ifBlank { "(none)" }} " +
                "mapHasKey=${pid.isNotEmpty() && map.containsKey(pid)} mapEntry=$mapEntry " +
                "getCurrentOfferingForPlacement=$resolved mapKeys=${map.keys.sorted()} " +
                "available=${offerings.all.keys.sorted()} current=${offerings.current?.identifier ?: "(none)"} " +
                "fallback=${parseFallbackOfferingId(raw)}",
        )
    }

    fun logResolveResult(
        surfaceKey: String,
        offeringId: String,
        placementId: String,
        usedPlacement: Boolean,
        resolved: String?,
        offerings: Offerings,
        placementKeyInMapOverride: Boolean? = null,
        placementSource: com.calnotec.revenuecat.sdk.offerings.OfferingResolver.PlacementSource? = null,
    ) {
        // Here mapEntry is null both for a missing key and for a key mapped to null; both print as
        // (none).
        val raw = offerings.toString()
        val map = parsePlacementsMapToPairs(raw)
        val mapEntry = when {
            placementId.isNotBlank() -> map[placementId.trim()]
            else -> null
        }
        // A caller-supplied override wins over the parsed map.
        val hasPlacementKey = placementKeyInMapOverride
            ?: (placementId.isNotBlank() && map.containsKey(placementId.trim()))
        // An explicit placementSource name, lowercased, wins; otherwise the tag is derived. For
        // example, usedPlacement=true with resolved "pro" and the key present gives "map". With
        // the key absent, it gives "miss". With usedPlacement=false, it gives "offering" even when
        // resolved is null.
        val sourceTag = placementSource?.name?.lowercase() ?: when {
            resolved == null && usedPlacement -> "miss"
            usedPlacement && hasPlacementKey -> "map"
            !usedPlacement -> "offering"
            else -> "miss"
        }
        if (resolved != null) {
            emit(
                Log.INFO,
                "resolve ok surface=$surfaceKey offering=$resolved " +
                    "viaPlacement=$usedPlacement placement_id=${placementId.ifBlank { "(none)" }} " +
                    "placementKeyInMap=$hasPlacementKey mapEntry=${mapEntry ?: "(none)"} " +
                    "source=$sourceTag fallback=${parseFallbackOfferingId(raw)}",
            )
            return
        }
        val available = offerings.all.keys.sorted()
        // The placement diagnosis is used only when a non-blank placement was used. Otherwise the
        // message reports the offering id against the sorted catalog.
        val mapDetail = when {
            usedPlacement && placementId.isNotBlank() ->
                placementMissDetail(offerings, placementId.trim())
            else ->
                "offering_id='${offeringId.ifBlank { "(blank)" }}' " +
                    "not found. available=[${available.joinToString(",")}]"
        }
        emit(
            Log.WARN,
            "resolve FAIL surface=$surfaceKey usedPlacement=$usedPlacement " +
                "offering_id=${offeringId.ifBlank { "(none)" }} " +
                "placement_id=${placementId.ifBlank { "(none)" }} " +
                "placementKeyInMap=$hasPlacementKey source=$sourceTag — $mapDetail. " +
                "No fallthrough to offering_id when placement is set.",
        )
    }

    /**
     * Returns the raw text between the braces, or an empty string when the pattern is absent. The
     * body stops at the first '}'.
     */
    internal fun parsePlacementsMap(offeringsToString: String): String =
        PLACEMENTS_MAP.find(offeringsToString)?.groupValues?.get(1)?.trim().orEmpty()

    /** Parses `a=b, c=null` entries into a map; a `null` literal becomes a null value. */
    internal fun parsePlacementsMapToPairs(offeringsToString: String): Map<String, String?> {
        val body = parsePlacementsMap(offeringsToString)
        if (body.isBlank()) return emptyMap()
        // Entries are split on every comma, so a value that contains a comma is cut. For duplicate
        // keys, toMap keeps the last one.
        return body.split(',')
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .mapNotNull { entry ->
                val eq = entry.indexOf('=')
                // Drops entries with no '=' or an empty key. For example, "main=pro, Home=null,
                // junk" becomes {main=pro, Home=null}.
                if (eq <= 0) return@mapNotNull null
                val key = entry.substring(0, eq).trim()
                val value = entry.substring(eq + 1).trim()
                key to (if (value == "null") null else value)
            }
            .toMap()
    }

    internal fun parseFallbackOfferingId(offeringsToString: String): String =
        FALLBACK.find(offeringsToString)?.groupValues?.get(1)?.trim() ?: "(unknown)"

    /**
     * The no-match label here is "unknown", whereas parseFallbackOfferingId uses "(unknown)".
     */
    internal fun parseTargeting(offeringsToString: String): String =
        TARGETING.find(offeringsToString)?.groupValues?.get(1)?.trim() ?: "unknown"

    /**
     * Label for the `targeting:` part of `Offerings.toString()`; a `null` value points to the
     * placements map ([parsePlacementsMap]) instead.
     */
    private fun targetingMetaLabel(offeringsToString: String): String {
        val raw = parseTargeting(offeringsToString)
        if (raw == "null") return "null(rule metadata; use placements map)"
        return raw
    }

    /**
     * Re-parses the map and checks four cases in order: key absent, key mapped to null, mapped id
     * missing from the catalog, and mapped id present.
     */
    internal fun placementMissDetail(offerings: Offerings, placementId: String): String {
        val map = parsePlacementsMapToPairs(offerings.toString())
        val mappedOfferingId = map[placementId]
        val available = offerings.all.keys

        return when {
            // Both of the first two cases have a null lookup; containsKey separates an absent key
            // from an explicit null value.
            mappedOfferingId == null && !map.containsKey(placementId) ->
                "placement '$placementId' not in RC placements map (keys=${map.keys.sorted()}). " +
                    "Check placement_id spelling against Experiment/Targeting ids in the RC dashboard."
            mappedOfferingId == null ->
                "placement '$placementId' is in map but mapped offering id is null (no offering / explicit empty)."
            // The mapped id is checked against the keys of offerings.all, the same catalog the
            // other lines print as available.
            !available.contains(mappedOfferingId) ->
                "placement '$placementId' maps to offering '$mappedOfferingId' but that id is NOT in " +
                    "offerings catalog available=${available.sorted()}. Experiment/Targeting covered the " +
                    "scope but the offering is missing for this API key (or has no products)."
            else ->
                "placement '$placementId' mapped to '$mappedOfferingId' which exists but resolve still returned null."
        }
    }

    /**
     * Builds the fetch summary. It shows the placements body as raw text and also as sorted parsed
     * keys, so a parse mismatch is visible.
     */
    private fun summarize(offerings: Offerings): String {
        val catalog = offerings.all.keys.sorted().joinToString(",")
        val current = offerings.current?.identifier ?: "(none)"
        val raw = offerings.toString()
        val placements = parsePlacementsMap(raw)
        val placementKeys = parsePlacementsMapToPairs(raw).keys.sorted().joinToString(",")
        val fallback = parseFallbackOfferingId(raw)
        // Probes the fixed placement ids "main" and "Home" through the SDK on every fetch,
        // whatever surface is involved.
        val probeMain = offerings.getCurrentOfferingForPlacement("main")?.identifier ?: "(null)"
        val probeHome = offerings.getCurrentOfferingForPlacement("Home")?.identifier ?: "(null)"
        return "current=$current available=[$catalog] placements={$placements} " +
            "placementKeys=[$placementKeys] fallback=$fallback " +
            "probe[main]=$probeMain probe[Home]=$probeHome targetingMeta=${targetingMetaLabel(raw)}"
    }
}
