package biz.cylevik.winline.presentation.auth.identification.snils

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.R
import biz.cylevik.winline.data.fields_state.InputSnilsScreenData
import biz.cylevik.winline.data.fields_state.ScreenStateRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.registration.RegistrationRepository
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.core.Koin

/**
 * Sends the user's SNILS for identification; the reply's identification state is kept in the
 * cached profile.
 */
class InputSnilsPresenter(
    koin: Koin,
    private val registrationRepository: RegistrationRepository = koin.get(),
    private val profileRepository: ProfileRepository = koin.get(),
    private val screenStateRepository: ScreenStateRepository = koin.get(),
    private val view: View
) : DisposablesPresenter(view) {

    interface View : DisposablesPresenter.BaseView {
        fun setScreenData(data: InputSnilsScreenData?)
        fun showSuccessResult()
        fun showSendSnilsError(errorResId: Int)
        fun clearRestoreData()
    }

    fun onSendClick(snils: String) {
        disposables += registrationRepository.sendSnils(snils.filter { it.isDigit() }, true)
            .map {
                it.stateCupis?.let { state -> profileRepository.updateExtendedProfileCache(state, null, null) }
                it
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.isSuccess) {
                    view.clearRestoreData()
                    view.showSuccessResult()
                } else if (it.status == 1) {
                    view.showSendSnilsError(R.string.registration_input_passport_error_user_hasnt_registrer)
                } else {
                    view.showSendSnilsError(R.string.data_request_error_message)
                }
            }, {
                Timber.e(it, "Error when send snils")
                view.showSendSnilsError(R.string.data_request_error_message)
            })
    }

    /** The view shows the example itself; there is nothing to load for it. */
    fun onSnilsExampleClick() {
    }

    fun saveState(data: InputSnilsScreenData?, key: String) {
        screenStateRepository.saveFields(data, key)
    }

    fun restoreStateIfNeed(key: String) {
        view.setScreenData(screenStateRepository.restoreFields(key) as? InputSnilsScreenData)
    }

    fun clearRestoreField(key: String) {
        screenStateRepository.saveFields(null, key)
    }
}
