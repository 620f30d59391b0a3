/*
 * Ties each native ad layout code to its layout resource. fromValue matches the code exactly, so a
 * null code also falls back to NATIVE_AD_001.
 */
package com.hm.admanagerx

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.R

/** Native ad layouts by their JSON code (adLayoutType); an unknown code gets the first layout. */
enum class NativeAdLayout(val value: String, val layoutId: Int) {
    NATIVE_AD_001("n_001", R.layout.native_ad_001);

    companion object {
        fun fromValue(value: String?): NativeAdLayout = entries.firstOrNull { it.value == value } ?: NATIVE_AD_001
    }
}
