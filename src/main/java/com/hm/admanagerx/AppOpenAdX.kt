/*
 * Context extensions that read and write app-open and interstitial ad flags in TinyDB under fixed
 * keys. Unset load defaults to true, unset show flags to false.
 */
package com.hm.admanagerx

import android.content.Context
import com.hm.admanagerx.utility.TinyDB

fun Context.checkAdLoad():Boolean{
    return TinyDB.getInstance(this).getBoolean("loadOpenAd", true)
}

fun Context.checkAdShow():Boolean{
    return TinyDB.getInstance(this).getBoolean("showOpenAd", false)
}

fun Context.checkInterAdShow():Boolean{
    return TinyDB.getInstance(this).getBoolean("isInterAdShow", false)
}

fun Context.setAppOpenAdLoad(new:Boolean){
    TinyDB.getInstance(this).putBoolean("loadOpenAd", new)
}

fun Context.setAppOpenAdShow(new:Boolean){
    TinyDB.getInstance(this).putBoolean("showOpenAd", new)
}

fun Context.setInterAdShow(new:Boolean){
    TinyDB.getInstance(this).putBoolean("isInterAdShow", new)
}

/**
 * Sets both app-open flags to true, allowing loading and showing again.
 */
fun Context.resetAppOpenChecks(){
    this.setAppOpenAdShow(true)
    this.setAppOpenAdLoad(true)
}
