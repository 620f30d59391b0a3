/*
 * Holds one shared preloader callback that ignores every result passed to it.
 */
package com.yandex.div.core.view2;

import org.jetbrains.annotations.NotNull;

public final class DivImagePreloaderKt {

    @NotNull
    private static final DivImagePreloader.Callback NO_CALLBACK = (result -> {

    });
}
