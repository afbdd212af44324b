/*
 * Prematch counterpart of the live removal job: after the helper's ten-minute delay it drops the
 * event and its lines from the prematch holders, emits EndData on PrematchDataStore's bus and
 * clears the pending id.
 */
package biz.cylevik.winline.data.events

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import biz.cylevik.winline.data.events.prematch.PrematchDataStore
import biz.cylevik.winline.data.events.prematch.PrematchEventsDataHolder
import biz.cylevik.winline.data.events.prematch.PrematchLineDataHolder
import biz.cylevik.winline.domain.events.prematch.PrematchEvent

@Deprecated("")
class PrematchEventsRemoveWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {
    override fun doWork(): Result {
        val eventId = inputData.getInt(EventsWorkManagerHelper.EXTRA_REMOVE_EVENT_ID, -1)
        if (eventId != -1) {
            PrematchEventsDataHolder.remove(eventId)

            PrematchLineDataHolder.removeLinesByEventId(eventId)

            PrematchDataStore.dataBus.send(
                PrematchEvent.EndData(
                    removedEvents = listOf(eventId)
                )
            )
            // Clearing the pending id stops later prematch or live messages for this event from
            // cancelling or forcing its removal again.
            EventsWorkManagerHelper.removeEventFromList(eventId)
        }
        return Result.success()
    }
}
