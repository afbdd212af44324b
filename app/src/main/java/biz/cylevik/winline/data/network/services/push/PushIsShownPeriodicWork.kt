package biz.cylevik.winline.data.network.services.push

import android.content.Context
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import biz.cylevik.winline.data.push.PushRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Retries a "notification shown" report that failed (PushRepository.pushIsShown schedules it,
 * every 15 minutes while online). Input: BROADCAST_ID, and USER_ID when a user was known. Once the
 * push host takes the report the periodic work cancels itself; until then each run is retried at
 * the next period.
 */
class PushIsShownPeriodicWork(context: Context, params: WorkerParameters) :
    Worker(context, params), KoinComponent {

    private val pushRepository: PushRepository by inject()

    override fun doWork(): Result {
        val broadcastId = inputData.getInt(KEY_BROADCAST_ID, NO_VALUE)
        if (broadcastId == NO_VALUE) {
            WorkManager.getInstance(applicationContext).cancelWorkById(id)
            return Result.success()
        }
        val userId = if (inputData.hasKeyWithValueOfType(KEY_USER_ID, Integer::class.java)) {
            inputData.getInt(KEY_USER_ID, NO_VALUE)
        } else null

        val isSent = try {
            pushRepository.pushIsShownFromWork(userId, broadcastId).blockingGet()
        } catch (e: Exception) {
            Timber.e(e)
            false
        }
        if (isSent) {
            WorkManager.getInstance(applicationContext).cancelWorkById(id)
        }
        // A periodic work runs again at its next period whatever it returns; the report is only
        // repeated while it is not cancelled.
        return Result.success()
    }

    companion object {
        const val KEY_BROADCAST_ID = "BROADCAST_ID"
        const val KEY_USER_ID = "USER_ID"
        private const val NO_VALUE = Int.MIN_VALUE
    }
}
