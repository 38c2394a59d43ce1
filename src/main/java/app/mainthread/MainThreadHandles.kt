package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

/**
 * Creates a [Handler] for [looper].
 * @param async Whether to create the [Handler] with asynchronous messages. Falls back to a
 * plain [Handler] when the hidden constructor is missing.
 */
@Suppress("PrivateApi")
@Throws(
    IllegalAccessException::class,
    InstantiationException::class,
    NoSuchMethodException::class,
    InvocationTargetException::class
)
fun createMainHandler(looper: Looper, async: Boolean): Handler = if (async) {
    // From API 28 the static Handler.createAsync is called by reflection; older releases need the
    // hidden constructor that takes an async flag.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            .invoke(null, looper) as Handler
    } else {
        val constructor: Constructor<Handler> = try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            )
        } catch (e: NoSuchMethodException) {
            // A missing constructor returns a plain synchronous Handler instead of throwing.
            return Handler(looper)
        }
        // The callback is null, and true requests asynchronous messages.
        constructor.newInstance(looper, null, true)
    }
} else {
    Handler(looper)
}

/**
 * Dispatcher backed by an asynchronous [Handler] on the main looper, or `null` if it could
 * not be created.
 */
@JvmField
val mainDispatcher: HandlerDispatcher? =
    runCatching { createMainHandler(Looper.getMainLooper(), true).asCoroutineDispatcher() }.getOrNull()

@Volatile
private var choreographer: Choreographer? = null
