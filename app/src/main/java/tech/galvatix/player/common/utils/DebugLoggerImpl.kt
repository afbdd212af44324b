/*
 * Logger implementation whose every method has an empty body, so any message or throwable passed
 * to it is discarded.
 */
package tech.galvatix.player.common.utils

internal class DebugLoggerImpl : Logger {

    override fun v(tag: String, msg: String?, t: Throwable?) {}

    override fun d(tag: String, msg: String?, t: Throwable?) {}

    override fun i(tag: String, msg: String?, t: Throwable?) {}

    override fun w(tag: String, msg: String?, t: Throwable?) {}

    override fun e(tag: String, msg: String?, t: Throwable?) {}

    override fun wtf(tag: String, msg: String?, t: Throwable?) {}
}
