/*
 * Forwards an optional resend time to SaveCodeTimeToResendOnDestroy, running on the IntentService
 * worker thread. getIntent adds the time extra only when the time is non-null. onHandleIntent maps
 * a missing extra back to null, so "no time" survives the trip through the Intent.
 */
package biz.cylevik.winline.presentation.auth.registration.one

import android.app.IntentService
import android.content.Context
import android.content.Intent
import biz.cylevik.winline.di.Injection
import biz.cylevik.winline.domain.registration.SaveCodeTimeToResendOnDestroy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * Сервис для сохранения времени повторной отправки кода
 * при уходе пользователя из окна ожидания кода.
 */
class SaveResendTimeService : IntentService(TAG) {
  /**
   * The use case is obtained once, when the service instance is created, and is reused for every
   * intent it handles.
   */
  private val saveCodeTimeToResendOnDestroy = Injection.provideSaveCodeTimeToResendOnDestroy(this)

  override fun onHandleIntent(intent: Intent?) {
    intent?.let {
      val time = if (it.hasExtra(EXTRA_TIME)) {
        // The -1 default is never returned here, because hasExtra was already checked.
        it.getLongExtra(EXTRA_TIME, -1)
      } else {
        null
      }
      // The save runs on the io scheduler, and both the completion and any error are discarded by
      // empty handlers.
      saveCodeTimeToResendOnDestroy.execute(SaveCodeTimeToResendOnDestroy.Params(time))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(Action {

        }, Consumer<Throwable> { })
    }
  }

  companion object {
    private const val EXTRA_TIME: String = "biz.cylevik.winline.extra.TIME"

    private const val TAG = "SaveResendTimeService"

    fun getIntent(context: Context, time: Long?): Intent = Intent(
      context,
      SaveResendTimeService::class.java
    ).apply {
      if (time != null) {
        putExtra(EXTRA_TIME, time)
      }
    }
  }
}
