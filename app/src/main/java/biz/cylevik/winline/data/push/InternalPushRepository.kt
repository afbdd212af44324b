/*
 * Schedules a one-time series of ten local registration reminders through WorkManager, and can
 * cancel them. scheduleRegPush checks a SharedPreferences flag and the caller's authorization
 * flag, then enqueues ScheduleRegPushJob requests that all carry one shared tag. unscheduleRegPush
 * cancels everything with that tag. Both return cold Completables, so nothing runs until they are
 * subscribed.
 */
package biz.cylevik.winline.data.push

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

import androidx.annotation.StringRes
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import biz.cylevik.winline.R
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager

import io.reactivex.rxjava3.core.Completable

import java.util.concurrent.TimeUnit

@SuppressLint("CheckResult")
class InternalPushRepository(private val applicationContext: Context) {

    private val prefs: SharedPreferences = SharedPreferencesManager.getPreferences(applicationContext)

    /**
     * Runs only on subscription. It enqueues the series only when it has never been scheduled
     * before and wasSometimesAuthorized is false; otherwise it completes without doing anything.
     */
    fun scheduleRegPush(wasSometimesAuthorized: Boolean): Completable {
        return Completable.fromAction {
            if (!prefs.getBoolean(PREFS_WAS_PUSH_SCHEDULED, false) && !wasSometimesAuthorized) {
                // The flag is written with a synchronous commit before enqueueing, so a later
                // subscription sees it and cannot schedule a duplicate series. unscheduleRegPush
                // never clears the flag, so a cancelled series is not scheduled again.
                prefs.edit().putBoolean(PREFS_WAS_PUSH_SCHEDULED, true).commit()
                scheduleRegNotifications()
            }
        }
    }

    private fun scheduleRegNotifications() {
        // Each delay counts from the moment of enqueueing, not from the previous reminder. For
        // example, id 5 fires about 2 days after scheduling, and id 9 fires about 20 days after.
        scheduleWork(0, R.string.internal_push_0_text, 30, TimeUnit.MINUTES, 1, TimeUnit.MINUTES, R.string.internal_push_0_title)
        scheduleWork(1, R.string.internal_push_1_text, 1, TimeUnit.HOURS, 2, TimeUnit.MINUTES, R.string.internal_push_1_title)
        scheduleWork(2, R.string.internal_push_2_text, 3, TimeUnit.HOURS, 4, TimeUnit.MINUTES, R.string.internal_push_2_title)
        scheduleWork(3, R.string.internal_push_3_text, 12, TimeUnit.HOURS, 5, TimeUnit.MINUTES, R.string.internal_push_3_title)
        scheduleWork(4, R.string.internal_push_4_text, 24, TimeUnit.HOURS, 6, TimeUnit.MINUTES, R.string.internal_push_4_title)
        scheduleWork(5, R.string.internal_push_5_text, 2, TimeUnit.DAYS, 8, TimeUnit.MINUTES, R.string.internal_push_5_title)
        scheduleWork(6, R.string.internal_push_6_text, 5, TimeUnit.DAYS, 10, TimeUnit.MINUTES, R.string.internal_push_6_title)
        scheduleWork(7, R.string.internal_push_7_text, 10, TimeUnit.DAYS, 12, TimeUnit.MINUTES, R.string.internal_push_7_title)
        scheduleWork(8, R.string.internal_push_8_text, 14, TimeUnit.DAYS, 14, TimeUnit.MINUTES, R.string.internal_push_8_title)
        scheduleWork(9, R.string.internal_push_9_text, 20, TimeUnit.DAYS, 16, TimeUnit.MINUTES, R.string.internal_push_9_title)
    }

    /**
     * Strings are resolved here, at scheduling time, so the worker receives text in the locale
     * active now. A resource argument of -1 leaves that extra out of the input data.
     */
    private fun scheduleWork(
            id: Int,
            @StringRes text: Int,
            delayDuration: Long,
            delayTimeUnit: TimeUnit,
            testDelayDuration: Long,
            testDelayTimeUnit: TimeUnit,
            @StringRes titleText: Int = -1,
            @StringRes bigImgUrl: Int = -1
    ) {
        val requestBuilder = OneTimeWorkRequest.Builder(ScheduleRegPushJob::class.java)

        val dataBuilder = Data.Builder()
                .putInt("biz.cylevik.winline.extra.ID", id)
                .putString("biz.cylevik.winline.extra.TEXT", applicationContext.getString(text))

        if (titleText != -1) {
            dataBuilder.putString("biz.cylevik.winline.extra.TEXT_TITLE", applicationContext.getString(titleText))
        }

        if (bigImgUrl != -1) {
            dataBuilder.putString("biz.cylevik.winline.extra.IMG_URL", applicationContext.getString(bigImgUrl))
        }

        val data = dataBuilder.build()

        val work = requestBuilder
                .setInputData(data)
                .addTag("tag.internal_push.reg")
                .setInitialDelay(delayDuration, delayTimeUnit)
                .build()

        WorkManager.getInstance(applicationContext).enqueue(work)
    }

    fun unscheduleRegPush(): Completable {
        return Completable.fromAction {
            // Blocks until WorkManager has applied the cancellation of the same tag that
            // scheduleWork adds. A failure is thrown from get and ends the Completable with an
            // error.
            WorkManager.getInstance(applicationContext).cancelAllWorkByTag("tag.internal_push.reg").result.get()
        }
    }

    companion object {
        private const val PREFS_WAS_PUSH_SCHEDULED = "internal_push.was_scheduled"
    }
}
