/* Stand-in for Google Mobile Ads' InitializationStatus (play-services-ads is not served here): ready state per adapter. */
package com.google.android.gms.ads.initialization

class InitializationStatus
