package tech.galvatix.player.common.presentation.presenter

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy

internal class UmaLoadErrorHandlingPolicy : DefaultLoadErrorHandlingPolicy() {

    private val minDelayMs = 5000

    /**
     * No fallback selection means a failed track is never excluded, so the error stays with the
     * retry logic.
     */
    override fun getFallbackSelectionFor(
        fallbackOptions: LoadErrorHandlingPolicy.FallbackOptions,
        loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo
    ): LoadErrorHandlingPolicy.FallbackSelection? = null

    /**
     * Example: a load that failed after 6000 ms gets TIME_UNSET and is not retried. One that
     * failed after 3000 ms gets the default retry delay.
     */
    override fun getRetryDelayMsFor(
        loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo
    ): Long = if (loadErrorInfo.loadEventInfo.loadDurationMs > minDelayMs) C.TIME_UNSET else
        super.getRetryDelayMsFor(loadErrorInfo)
}
