package com.calnotec.revenuecat.sdk.sync

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Repositorio de saldo de monedas con cache local hidratado bajo demanda.
 *
 * Hidrata desde [CoinWalletPrefs] en el primer acceso a [balance] o [credit]. Las escrituras
 * via [credit] se propagan de inmediato tanto al flow como a almacenamiento persistente.
 */
class CoinWalletRepository(
    private val prefs: CoinWalletPrefs,
) {
    /**
     * Starts at 0 until the first balance or credit call, so observers of observeBalance see 0
     * before hydration.
     */
    private val balanceFlow = MutableStateFlow(0L)
    private var hydrated = false

    /** Stream de saldo de monedas observable desde la UI. */
    val observeBalance: StateFlow<Long> = balanceFlow.asStateFlow()

    /** Saldo actual de monedas, hidratando desde almacenamiento si es necesario. */
    fun balance(context: Context): Long {
        hydrateIfNeeded(context)
        return balanceFlow.value
    }

    /** Acredita coins en almacenamiento local y emite el nuevo saldo. */
    fun credit(context: Context, coins: Long): Long {
        // Hydrates first so the stored balance is in the flow before this credit replaces it.
        hydrateIfNeeded(context)
        val newBalance = prefs.credit(context, coins)
        balanceFlow.value = newBalance
        return newBalance
    }

    /** Hidrata el flow desde prefs una sola vez. */
    private fun hydrateIfNeeded(context: Context) {
        // Skips the lock once hydrated. The second check inside the lock stops a concurrent caller
        // from re-reading prefs.
        if (hydrated) return
        synchronized(this) {
            if (!hydrated) {
                balanceFlow.value = prefs.balance(context)
                hydrated = true
            }
        }
    }
}
