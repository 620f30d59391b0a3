package nativeads

/** Where a native ad goes: its ad unit (a string resource) and its media and AdChoices options. */
data class AdPlacement(
    val adUnitResId: Int,
    val mediaAspectRatio: Int,
    val adChoicesPlacement: Int
)
