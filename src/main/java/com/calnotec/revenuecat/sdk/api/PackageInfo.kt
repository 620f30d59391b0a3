/*
 * Holds one product's identifier, title and ready-formatted price as strings.
 */
package com.calnotec.revenuecat.sdk.api

public data class PackageInfo(val productId: String, val title: String, val formattedPrice: String)
