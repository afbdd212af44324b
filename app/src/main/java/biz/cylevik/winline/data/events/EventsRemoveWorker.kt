/*
 * Background work that purges one prematch event. It reads the event id from the input data and
 * removes the event and its lines from the in-memory holders. It then announces the removal on the
 * prematch data bus and drops the id from the helper's list.
 */
package biz.cylevik.winline.data.events

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import biz.cylevik.winline.data.events.prematch.PrematchDataStore
import biz.cylevik.winline.data.events.prematch.PrematchEventsDataHolder
import biz.cylevik.winline.data.events.prematch.PrematchLineDataHolder
import biz.cylevik.winline.domain.events.prematch.PrematchEvent

import timber.log.Timber

class EventsRemoveWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    override fun doWork(): Result {
        val removedEvent = inputData.getInt("EventRemovedData", -1)
        // -1 is the default when the key is missing, so in that case nothing is removed.
        if (removedEvent != -1) {
            Timber.i("removed event id = $removedEvent")
            PrematchEventsDataHolder.remove(removedEvent)
            PrematchLineDataHolder.removeLinesByEventId(removedEvent)
            PrematchDataStore.dataBus.send(PrematchEvent.EndData(removedEvents = listOf(removedEvent)))
            EventsWorkManagerHelper.removeEventFromList(removedEvent)
        }

        return Result.success()
    }
}
