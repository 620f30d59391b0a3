package com.calnotec.revenuecat.sdk.sync

/** Utilidades para normalizar el conjunto local de entitlements activos. */
object ActiveEntitlementIds {
    /** Elimina espacios, descarta vacíos y deduplica el conjunto de IDs. */
    fun normalize(ids: Collection<String>): Set<String> =
        ids
            .asSequence()
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .toSet()
}
