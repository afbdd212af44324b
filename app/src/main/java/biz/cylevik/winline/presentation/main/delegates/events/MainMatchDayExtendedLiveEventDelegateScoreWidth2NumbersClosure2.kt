package biz.cylevik.winline.presentation.main.delegates.events

import biz.cylevik.base.extension.DimensionUtils

/**
 * Returns DimensionUtils.getDp(42F); a stateless object, so each call computes the same width.
 */
internal object MainMatchDayExtendedLiveEventDelegateScoreWidth2NumbersClosure2 : () -> Int {
    override fun invoke(): Int {
        return DimensionUtils.getDp(42F)
    }
}
