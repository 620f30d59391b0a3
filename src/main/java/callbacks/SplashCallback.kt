/*
 * The two outcomes a splash screen waits on for its native ad.
 */
package callbacks

/** Told how the native ad a splash screen waits for ended. */
interface SplashCallback {
    fun onAdLoaded()
    fun onAdFailed()
}
