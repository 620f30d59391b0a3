/*
 * Groups six optional colour values, each kept as a string, for headings, subtext, card borders,
 * call-to-action buttons and background.
 */
package com.hm.admanagerx

import androidx.annotation.Keep

@Keep
data class ThemePalette(
    val headingTextColor: String? = null,
    val subtextColor: String? = null,
    val cardborderColor: String? = null,
    val ctaColor: String? = null,
    val backgroundColor: String? = null,
    val ctaTextColor: String? = null
)
