/*
 * Replaces ExoPlayer's default load-error policy with fixed values: a minimum retry count of zero
 * for every data type, and the same ten-second retry delay whatever the error.
 */
package tech.galvatix.player.common.domain

import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy


internal class UmaErrorHandlingPolicy : DefaultLoadErrorHandlingPolicy() {

    override fun getMinimumLoadableRetryCount(dataType: Int): Int {
        return RETRY_COUNT
    }

    override fun getRetryDelayMsFor(
        loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo,
    ): Long {
        return TIMEOUT_DELAY
    }

    private companion object {
        const val RETRY_COUNT = 0 //quantity of retry by default.
        const val TIMEOUT_DELAY = 10000L //timeout delay in milliseconds by default.
    }
}
