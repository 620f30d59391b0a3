/* Stand-in for Google Mobile Ads' AdMobAdapter (play-services-ads is not served here): the key of AdMob's network extras. */
package com.google.ads.mediation.admob

class AdMobAdapter
