/*
 * Plain holder of an event id, two live flags, a source type byte and a list of lines.
 */
package biz.cylevik.winline.domain.coupon.models

import biz.cylevik.winline.domain.events.Line

class MoveBetToLiveParams(
    val eventId: Int,
    val isLive: Boolean,
    val sourceType: Byte,
    val lines: List<Line>,
    val isLiveOutright: Boolean
)
