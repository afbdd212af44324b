/*
 * Carries one update for an event: added and removed lines, whether the event itself was removed,
 * its updated data, and two restart flags.
 */
package biz.cylevik.winline.presentation.detailed

import biz.cylevik.winline.domain.events.EventUpdated
import biz.cylevik.winline.domain.events.Line

class NewDataForEventReceived(
        val newLines: List<Line> = listOf(),
        val removedLines: List<Line> = listOf(),
        val isRemoved: Boolean = false,
        val updatedEvent: EventUpdated? = null,
        val isNeedRestart : Boolean = false,
        val needRestartAfterChangeSupplier: Boolean = false
)
