/*
 * Schedules delayed removal of prematch and live events as tagged one-time WorkManager jobs, and
 * cancels or shortcuts those jobs when later messages about the same event arrive. The
 * eventForRemove set holds the ids with pending removal: removePrematchEvent and removeLiveEvent
 * add to it and enqueue a worker, and the workers clear it through removeEventFromList after they
 * run. A new or updated prematch event cancels the pending jobs. A new or updated live event for a
 * pending id removes that event from the prematch holders at once and notifies PrematchDataStore
 * subscribers.
 */
package biz.cylevik.winline.data.events

import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import biz.cylevik.winline.data.events.prematch.PrematchDataStore
import biz.cylevik.winline.data.events.prematch.PrematchEventsDataHolder
import biz.cylevik.winline.data.events.prematch.PrematchLineDataHolder
import biz.cylevik.winline.data.network.responses.live.EventUpdatedResponse
import biz.cylevik.winline.data.network.responses.prematch.EventRemovedResponse
import biz.cylevik.winline.data.network.responses.prematch.NewEventResponse
import biz.cylevik.winline.domain.events.prematch.PrematchEvent
import biz.cylevik.winline.presentation.app.MainApp
import java.util.concurrent.ConcurrentSkipListSet
import java.util.concurrent.TimeUnit

@Deprecated("")
object EventsWorkManagerHelper {
    /**
     * Ids with a removal job scheduled; a concurrent set because workers update it from their own
     * background threads.
     */
    private val eventForRemove = ConcurrentSkipListSet<Int>()

    private const val TAG_KEY = "EventRemove"

    const val EXTRA_REMOVE_EVENT_ID = "EventRemovedData"

    /**
     * Both the prematch and the live tag are cancelled because the set does not record which path
     * scheduled the id.
     */
    private fun cancelWork(id: Int) {
        WorkManager.getInstance(MainApp.instance.applicationContext).cancelAllWorkByTag("$TAG_KEY=$id")
        WorkManager.getInstance(MainApp.instance.applicationContext).cancelAllWorkByTag("LiveEventRemove=$id")
        eventForRemove.remove(id)
    }

    fun removeEventFromList(id: Int) {
        eventForRemove.remove(id)
    }

    /**
     * Jobs are always cancelled, but holders are cleared and EndData is sent only if the prematch
     * holder still has the event.
     */
    private fun forceRemovePrematchEvent(id: Int) {
        cancelWork(id)

        PrematchEventsDataHolder.getEvent(id)?.apply {
            PrematchEventsDataHolder.remove(id)
            PrematchLineDataHolder.removeLinesByEventId(id)
            PrematchDataStore.dataBus.send(
                PrematchEvent.EndData(
                    removedEvents = listOf(id)
                )
            )
        }
    }

    fun removePrematchEvent(event: EventRemovedResponse) {
        eventForRemove.add(event.id)

        val data = Data.Builder()
            .putInt(EXTRA_REMOVE_EVENT_ID, event.id)
            .build()

        val myWork = OneTimeWorkRequestBuilder<PrematchEventsRemoveWorker>()
            .addTag("$TAG_KEY=${event.id}")
            .setInitialDelay(10, TimeUnit.MINUTES)
            .setInputData(data)
            .build()
        WorkManager.getInstance(MainApp.instance.applicationContext).enqueue(myWork)
    }

    fun removeLiveEvent(eventId: Int) {
        eventForRemove.add(eventId)

        val data = Data.Builder()
            .putInt(EXTRA_REMOVE_EVENT_ID, eventId)
            .build()

        val myWork = OneTimeWorkRequestBuilder<LiveEventsRemoveWorker>()
            .addTag("LiveEventRemove=${eventId}")
            .setInitialDelay(10, TimeUnit.SECONDS)
            .setInputData(data)
            .build()
        WorkManager.getInstance(MainApp.instance.applicationContext).enqueue(myWork)
    }

    fun newPrematchEvent(event: NewEventResponse) {
        if (eventForRemove.contains(event.id)) {
            cancelWork(event.id)
        }
    }

    fun updatePrematchEvent(event: NewEventResponse) {
        if (eventForRemove.contains(event.id)) {
            cancelWork(event.id)
        }
    }

    // событие, ожидающее удаления, пришло из лайва — сразу убираем его из прематча
    fun updateLiveEvent(event: EventUpdatedResponse) {
        if (eventForRemove.contains(event.id)) {
            forceRemovePrematchEvent(event.id)
        }
    }

    fun newLiveEvent(event: biz.cylevik.winline.data.network.responses.live.NewEventResponse) {
        if (eventForRemove.contains(event.id)) {
            forceRemovePrematchEvent(event.id)
        }
    }
}
