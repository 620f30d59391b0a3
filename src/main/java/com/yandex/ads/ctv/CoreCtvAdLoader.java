/*
 * Keeps the Context given at construction for callers in the same library group, on the main
 * thread; loading takes request data, two format sizes and a listener.
 */
package com.yandex.ads.ctv;

import android.content.Context;

import androidx.annotation.MainThread;
import androidx.annotation.RestrictTo;

import org.jetbrains.annotations.NotNull;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
@MainThread
public final class CoreCtvAdLoader {

    @NotNull
    public final Context context;

    public CoreCtvAdLoader(@NotNull Context context) {
        this.context = context;
    }

    /**
     * Callers give separate sizes for fullscreen and non-fullscreen formats.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public final void loadAd(
            @NotNull CtvAdRequestData adRequestData,
            @NotNull CoreCtvFormatAdSize fullscreenAdSize,
            @NotNull CoreCtvFormatAdSize nonFullscreenAdSize,
            @NotNull CoreCtvAdLoadListener listener
    ) {

    }
}
