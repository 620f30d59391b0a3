/*
 * Runnable whose run() delegates to AdsManagerX.r8Lambda1().
 */
package com.hm.admanagerx

class AdsManagerXLambda3 : Runnable {
    override fun run() {
        AdsManagerX.r8Lambda1()
    }
}
