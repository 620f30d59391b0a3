package com.calnotec.revenuecat.sdk.paywall

/**
 * Paywall event names, `<surface>_<lifecycle>`, kept valid as Firebase Analytics event names:
 * letters, digits and '_', starting with a letter, at most 40 characters.
 */
object PaywallEventNames {
    private const val MAX_LENGTH = 40
    private val INVALID = Regex("[^A-Za-z0-9_]")

    enum class Lifecycle { SHOWN, PURCHASED, RESTORED, ALREADY_OWNED, DISMISSED, SKIPPED_BY_FREQUENCY, ERROR }

    fun build(surface: String, lifecycle: Lifecycle): String {
        val suffix = "_" + lifecycle.name.lowercase()
        val name = surface.replace(INVALID, "_").trim('_').ifEmpty { "paywall" }
        val head = if (name.first().isLetter()) name else "paywall_$name"
        return head.take(MAX_LENGTH - suffix.length).trimEnd('_') + suffix
    }
}
