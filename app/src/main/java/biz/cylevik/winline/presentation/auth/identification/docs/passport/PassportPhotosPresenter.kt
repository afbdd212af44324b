package biz.cylevik.winline.presentation.auth.identification.docs.passport

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.domain.auth.LoadCurrentLoggedInStatus
import biz.cylevik.winline.domain.auth.identification.ClearSavedPhotos
import biz.cylevik.winline.domain.auth.identification.GetSavedPhotos
import biz.cylevik.winline.domain.auth.identification.SavePhotos
import biz.cylevik.winline.domain.docs.PhotoEntity
import biz.cylevik.winline.domain.docs.SendPhotosPassport
import biz.cylevik.winline.domain.docs.SendPhotosResult
import biz.cylevik.winline.domain.profile.ExtededProfile
import biz.cylevik.winline.domain.profile.LoadExtendedProfile

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.koin.core.Koin

import timber.log.Timber

/**
 * Презентер для экрана загрузки фото паспорта для идентификации
 */
class PassportPhotosPresenter(
  di: Koin,
  private val sendPhotosPassport: SendPhotosPassport =
    di.get(), // Модель. Отправить фотографии
  private val savePhotos: SavePhotos = di.get(), // Модель. Сохранить фотографии
  private val getSavedPhotos: GetSavedPhotos = di.get(), // Модель. Получить фотографии
  private val clearSavedPhotos: ClearSavedPhotos = di.get(), // Модель. Очистить фотографии
  private val loadProfile: LoadExtendedProfile = di.get(), // Модель. Данные профиля.
  private val loadCurrentLoggedInStatus: LoadCurrentLoggedInStatus = di.get(),
      //Модель для проверки, залогинен ли сейчас пользователь
  private val view: PassportPhotosPresenter.View,
) :
  DisposablesPresenter(view) {

  interface View : DisposablesPresenter.BaseView {
    /** Отображает экран загрузки */
    fun showLoading()

    /** Отображает контент */
    fun showContent()

    /** Отображает диалог ошибки с сообщением */
    fun showErrorDialog(message: String)

    /** Отображает диалог дефолтной ошибки */
    fun showDefaultErrorDialog()

    /** Переходит на нужный фрагмент, в зависимости от полученного state */
    fun showIdentificationScreenByState(state: Int, needRequestFio: Boolean)

    /** Восстанавливает список фото */
    fun restorePhotoItems(data: Pair<List<PhotoEntity>, Boolean>)
  }

  override fun start() {
    super.start()
    restoreSavedPhotos()
  }

  /**
   * Отправляет фотографии паспорта для идентификации
   */
  fun sendPhotosPassport(mainPhoto: String?, registrationPhoto: String?) {
    // Both paths must be non-blank; if either is null or blank nothing is sent and the default
    // error dialog is shown.
    if (!mainPhoto.isNullOrBlank() && !registrationPhoto.isNullOrBlank()) { //Если пути к фото не пустые
      view.showLoading()
      disposables +=
        sendPhotosPassport
          .execute(SendPhotosPassport.Params(mainPhoto, registrationPhoto))
          .flatMap {
            // The profile is loaded only after a successful send call, so the next screen is
            // chosen from the state the server returns after the upload.
            loadProfile
              .execute(null)
              .map { profile ->
                SendPhotosResultData(
                  result = it,
                  profile = profile
                )
              }
          }
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .doAfterTerminate { view.showContent() }
          .subscribe(
            { result ->
              if (result.result.isSuccess) { //При успехе
                // Saved photos are cleared only on a successful send; on failure they stay stored
                // so the user can retry.
                clearSavedPhotosAndShowResult(profile = result.profile)
              } else {
                // A failure with a message shows its type as the dialog text; a failure without
                // one falls back to the default dialog.
                if (result.result.message != null) {
                  view.showErrorDialog(result.result.message.type)
                } else {
                  view.showDefaultErrorDialog()
                }
              }
            },
            {
              // Errors from either the send or the profile load end up here, and both show the
              // same default dialog.
              Timber.e(it, "Error when send photos for identification")
              view.showDefaultErrorDialog()
            }
          )
    } else {
      Timber.d("Some photo path is null")
      view.showDefaultErrorDialog()
    }
  }

  /**
   * Сохраняет фото
   */
  fun savePhotos(photos: List<PhotoEntity>) {
    // Fire and forget: a save error is only logged, and the user is not told.
    disposables +=
      savePhotos
        .execute(SavePhotos.Params(photos))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
          {
            Timber.d("Success save photos, size: ${photos.size}")
          },
          { Timber.e(it, "Error when save photos") }
        )
  }

  /**
   * Восстанавливает сохраненные фото
   */
  private fun restoreSavedPhotos() {
    disposables +=
      getSavedPhotos
        .execute(null)
        .subscribeOn(Schedulers.io())
        .flatMap { photos -> // флаг про то, залогинены мы или нет
          loadCurrentLoggedInStatus.execute(null).map { isLoggedIn -> photos to isLoggedIn }
        }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
          {
            // Called on every start, so after a restart the view gets back the photos saved
            // before.
            view.restorePhotoItems(it)
          },
          { Timber.e(it, "Error when get saved photos") }
        )
  }

  /**
   * Очистить сохраненные фото
   */
  fun clearSavedPhotos() {
    disposables +=
      clearSavedPhotos
        .execute(null)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
          { Timber.d("Success clear") },
          { Timber.e(it, "Error when clear photos") }
        )
  }

  /**
   * Очищает сохраненные фотографии. При успехе - показывает нужный фрагмент (зависит от состояния профиля).
   */
  private fun clearSavedPhotosAndShowResult(profile: ExtededProfile) {
    // The next screen opens only after clearing succeeds; if clearing fails, the error is only
    // logged and the user stays on this screen.
    disposables +=
      clearSavedPhotos
        .execute(null)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
          { view.showIdentificationScreenByState(profile.state, profile.needRequestFio) },
          { Timber.e(it, "Error when clear photos") }
        )
  }

  /**
   * Класс, для хранения данных ответа, при загрузке фотграфий на сервер
   */
  class SendPhotosResultData(
    val result: SendPhotosResult,
    val profile: ExtededProfile,
  )
}
