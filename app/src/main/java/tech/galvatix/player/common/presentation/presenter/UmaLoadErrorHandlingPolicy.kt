package tech.galvatix.player.common.presentation.presenter

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import java.io.IOException

internal class UmaLoadErrorHandlingPolicy : DefaultLoadErrorHandlingPolicy() {

    private val minDelayMs = 5000

    /**
     * C.TIME_UNSET here means a failed track is never blacklisted, so the error stays with the
     * retry logic.
     */
    override fun getBlacklistDurationMsFor(
        dataType: Int,
        loadDurationMs: Long,
        exception: IOException?,
        errorCount: Int
    ): Long = C.TIME_UNSET

    /**
     * Example: a load that failed after 6000 ms gets TIME_UNSET and is not retried. One that
     * failed after 3000 ms gets the default retry delay.
     */
    override fun getRetryDelayMsFor(
        dataType: Int,
        loadDurationMs: Long,
        exception: IOException?,
        errorCount: Int
    ): Long = if (loadDurationMs > minDelayMs) C.TIME_UNSET else
        super.getRetryDelayMsFor(dataType, loadDurationMs, exception, errorCount)
}
