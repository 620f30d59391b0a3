/*
 * Holds Adjust event tokens as a closed, sealed set; AdImpression's key is used for every ad
 * impression event.
 */
package com.hm.admanagerx.utility

sealed class AdjustKeys(val key:String) {

    object AdImpression : AdjustKeys("your_own_key")

}
