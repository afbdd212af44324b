package biz.cylevik.winline.presentation.detailed.header

import biz.cylevik.winline.presentation.detailed.EventViewModel

/**
 * The event is nullable, so implementations must handle having no event to show.
 */
interface InvalidateEvent {
    fun invalidate(event: EventViewModel?)
}
