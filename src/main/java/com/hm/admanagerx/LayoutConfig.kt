package com.hm.admanagerx

import androidx.annotation.Keep

/** The "layout" object of an ad entry; nothing reads a field of it. */
@Keep
class LayoutConfig
