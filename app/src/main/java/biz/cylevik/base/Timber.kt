package biz.cylevik.base

import android.util.Log

/**
 * The app's own logger. Messages go to android.util.Log, tagged with the calling class (or with
 * the tag set by [tag] for the next call), and only while [canUseLog] is true; the application
 * turns it off at start.
 */
object Timber {

    private const val MAX_TAG_LENGTH = 23
    private val ANONYMOUS_CLASS = Regex("(\\$\\d+)+$")

    @JvmStatic
    @Volatile
    var canUseLog: Boolean = true

    private val explicitTag = ThreadLocal<String?>()

    /** Sets the tag of the next message logged on this thread. */
    @JvmStatic
    fun tag(tag: String): Timber {
        explicitTag.set(tag)
        return this
    }

    @JvmStatic
    fun v(message: String?) = log(Log.VERBOSE, null, message)

    @JvmStatic
    fun v(t: Throwable?, message: String? = null) = log(Log.VERBOSE, t, message)

    @JvmStatic
    fun d(message: String?) = log(Log.DEBUG, null, message)

    @JvmStatic
    fun d(t: Throwable?, message: String? = null) = log(Log.DEBUG, t, message)

    @JvmStatic
    fun i(message: String?) = log(Log.INFO, null, message)

    @JvmStatic
    fun i(t: Throwable?, message: String? = null) = log(Log.INFO, t, message)

    @JvmStatic
    fun w(message: String?) = log(Log.WARN, null, message)

    @JvmStatic
    fun w(t: Throwable?, message: String? = null) = log(Log.WARN, t, message)

    @JvmStatic
    fun e(message: String?) = log(Log.ERROR, null, message)

    @JvmStatic
    fun e(t: Throwable?, message: String? = null) = log(Log.ERROR, t, message)

    private fun log(priority: Int, t: Throwable?, message: String?) {
        val tag = explicitTag.get()
        explicitTag.remove()
        if (!canUseLog) return
        val text = when {
            message.isNullOrEmpty() && t == null -> return
            message.isNullOrEmpty() -> Log.getStackTraceString(t)
            t == null -> message
            else -> message + "\n" + Log.getStackTraceString(t)
        }
        Log.println(priority, tag ?: callerTag(), text)
    }

    /** Simple name of the first class on the stack outside this logger. */
    private fun callerTag(): String {
        val element = Throwable().stackTrace.firstOrNull { it.className != Timber::class.java.name }
            ?: return "Timber"
        val name = element.className.substringAfterLast('.').replace(ANONYMOUS_CLASS, "")
        return if (name.length > MAX_TAG_LENGTH) name.take(MAX_TAG_LENGTH) else name
    }
}
