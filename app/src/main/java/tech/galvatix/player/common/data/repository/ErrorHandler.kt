/*
 * Wraps an Android Handler and returns that same instance from get().
 */
package tech.galvatix.player.common.data.repository

import android.os.Handler

class ErrorHandler(private val handler: Handler) {
    fun get(): Handler = handler
}
