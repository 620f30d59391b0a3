/* Stand-in for the Play install referrer's `ReferrerDetails` (installreferrer): the member the project reads. */
package com.android.installreferrer.api

class ReferrerDetails internal constructor(val installReferrer: String)
