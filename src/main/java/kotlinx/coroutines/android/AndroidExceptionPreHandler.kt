/*
 * Forwards an uncaught coroutine exception to the current thread's handling on Android. On API 28
 * and newer it calls the thread's uncaught exception handler directly. On older releases it finds
 * Thread.getUncaughtExceptionPreHandler by reflection, calls it, and passes the exception to the
 * handler it returns, if there is one.
 */
package kotlinx.coroutines.android

import android.os.Build
import androidx.annotation.Keep
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

@Keep
internal class AndroidExceptionPreHandler
    : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    // Holds this as a "not yet looked up" marker. After the first lookup it holds the Method or
    // null, so reflection normally runs only once per instance.
    @Volatile
    private var _preHandler: Any? = this // this == uninitialized

    private fun preHandler(): Method? {
        val value = _preHandler
        if (value !== this) return value as Method?
        return try {
            val getter = Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler")
            // The method is accepted only when it is public and static, because invoke(null) needs
            // a static target.
            if (Modifier.isPublic(getter.modifiers) && Modifier.isStatic(getter.modifiers)) {
                getter
            } else {
                null
            }
        } catch (e: Throwable) {
            null
        }.also {
            _preHandler = it
        }
    }

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        val thread = Thread.currentThread()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            thread.uncaughtExceptionHandler.uncaughtException(thread, exception)
        } else {
            (preHandler()?.invoke(null) as? Thread.UncaughtExceptionHandler)
                ?.uncaughtException(thread, exception)
        }
    }
}
