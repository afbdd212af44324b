package biz.cylevik.winline.presentation.detailed.header

import biz.cylevik.winline.presentation.detailed.EventViewModel

/**
 * A header page that redraws itself for the event's latest state.
 */
interface InvalidateEvent {
    fun invalidate(event: EventViewModel)
}
