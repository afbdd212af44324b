/*
 * Background job that removes a live event and its lines from the live holders, broadcasts the
 * removal through LiveDataStore, then clears the id from the helper's pending set.
 */
package biz.cylevik.winline.data.events

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import biz.cylevik.winline.data.events.live.LineDataHolder
import biz.cylevik.winline.data.events.live.LiveDataStore
import biz.cylevik.winline.data.events.live.LiveEventsDataHolder
import biz.cylevik.winline.domain.events.live.LiveEvent

@Deprecated("")
class LiveEventsRemoveWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    override fun doWork(): Result {
        // -1 marks missing input; the job still returns success, so WorkManager will not retry it.
        val eventId = inputData.getInt(EventsWorkManagerHelper.EXTRA_REMOVE_EVENT_ID, -1)
        if (eventId != -1) {
            LiveEventsDataHolder.remove(eventId)

            LineDataHolder.removeLinesByEventId(eventId)
            LiveDataStore.dataBus.send(
                LiveEvent.EndData(
                    removedEvents = listOf(eventId)
                )
            )
            EventsWorkManagerHelper.removeEventFromList(eventId)
        }
        return Result.success()
    }
}
