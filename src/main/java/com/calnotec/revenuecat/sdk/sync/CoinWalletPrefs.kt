/*
 * Reads and adds to a locally stored coin balance.
 */
package com.calnotec.revenuecat.sdk.sync

import android.content.Context

/** Local store of the coin balance. */
interface CoinWalletPrefs {
    fun balance(context: Context): Long

    /** Adds [coins] and returns the new balance. */
    fun credit(context: Context, coins: Long): Long
}
