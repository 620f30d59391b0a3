/*
 * Stores a coin balance as one long in private SharedPreferences; credit adds to the stored value
 * and writes the sum back, returning it.
 */
package com.calnotec.revenuecat.sdk.sync

import android.content.Context
import android.content.SharedPreferences

/** Almacenamiento de saldo de coins en `SharedPreferences`. */
class SharedCoinWalletPrefs(
    private val prefsName: String = "revenuecat_sdk_coin_wallet",
) : CoinWalletPrefs {
    override fun balance(context: Context): Long =
        prefs(context).getLong(KEY_BALANCE, 0L)

    override fun credit(context: Context, coins: Long): Long =
        synchronized(this) {
            // Reading and writing happen under one lock on this instance, so concurrent credits on
            // it do not lose an addition; e.g. stored 10 plus coins 5 writes and returns 15.
            val newBalance = balance(context) + coins
            prefs(context).edit()
                .putLong(KEY_BALANCE, newBalance)
                .apply()
            newBalance
        }

    private fun prefs(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    private companion object {
        const val KEY_BALANCE = "coin_balance"
    }
}
