package com.hm.admanagerx

import androidx.annotation.Keep

/** Colours for native ads in light and dark mode. */
@Keep
data class AdThemeSettings(
    val light: ThemePalette? = null,
    val dark: ThemePalette? = null
)
