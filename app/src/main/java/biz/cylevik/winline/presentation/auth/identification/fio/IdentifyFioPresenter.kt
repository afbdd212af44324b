package biz.cylevik.winline.presentation.auth.identification.fio

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.R
import biz.cylevik.winline.data.fields_state.IdentifyFioScreenData
import biz.cylevik.winline.data.fields_state.ScreenStateRepository
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.freebet.GetFreeBets
import biz.cylevik.winline.domain.registration.IdentifyFio
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import org.koin.core.Koin

/**
 * Sends the user's full name for identification; once it is accepted, the game-available dialog is
 * shown, with the registration free bet when the user has one.
 */
class IdentifyFioPresenter(
    koin: Koin,
    private val identifyFio: IdentifyFio = koin.get(),
    private val profileRepository: ProfileRepository = koin.get(),
    private val getFreeBets: GetFreeBets = koin.get(),
    private val screenStateRepository: ScreenStateRepository = koin.get(),
    private val view: View
) : DisposablesPresenter(view) {

    interface View : DisposablesPresenter.BaseView {
        fun setScreenData(data: IdentifyFioScreenData?)
        fun showError(textResId: Int)
        fun showNotAllFieldsFilledError()
        fun showClientExistError()
        fun showLoading()
        fun showContent()
        fun showFreeBetDialog()
        fun showRegistrationFreeBetDialog(sum: Int)
    }

    override fun start() {
        super.start()
        view.setScreenData(screenStateRepository.restoreFields(DATA_KEY) as? IdentifyFioScreenData)
    }

    fun saveState(data: IdentifyFioScreenData?, key: String) {
        screenStateRepository.saveFields(data, key)
    }

    fun continueIdentify(lastName: String, firstName: String, patronymic: String) {
        view.showLoading()
        disposables += identifyFio.execute(IdentifyFio.Params(lastName.trim(), firstName.trim(), patronymic.trim()))
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.showContent()
                showGameAvailableDialog()
            }, {
                Timber.e(it, "Error when identify fio")
                view.showContent()
                when (it) {
                    is IdentifyFio.Exception.NotAllFieldsFilled -> view.showNotAllFieldsFilledError()
                    is IdentifyFio.Exception.ClientExist -> view.showClientExistError()
                    is IdentifyFio.Exception -> view.showError(R.string.data_request_error_message)
                    else -> view.showDefaultError(DefaultError(it))
                }
            })
    }

    /** A revoked free bet or none of the registration type gives the dialog without a free bet. */
    private fun showGameAvailableDialog() {
        disposables += profileRepository.getShortProfile()
            .flatMap { profile ->
                if (profile.data?.isFreebetRevoked == true) {
                    Single.just(NO_FREE_BET)
                } else {
                    getFreeBets.execute().map { bets ->
                        val bet = bets.find { it.type == FreeBet.Type.REGISRATION_1000 }
                        when {
                            bet == null -> NO_FREE_BET
                            bet.sum > 0.0 -> bet.sum.toInt()
                            else -> DEFAULT_REGISTRATION_FREE_BET
                        }
                    }
                }
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ sum ->
                if (sum == NO_FREE_BET) view.showFreeBetDialog() else view.showRegistrationFreeBetDialog(sum)
            }, {
                Timber.e(it, "Error when load free bets")
                view.showFreeBetDialog()
            })
    }

    /** The name is sent, so the kept form is dropped. */
    fun onShowFreeBetDialog() {
        screenStateRepository.saveFields(null, DATA_KEY)
    }

    fun onShowRegistrationFreeBetDialog() {
        screenStateRepository.saveFields(null, DATA_KEY)
    }

    private companion object {
        const val DATA_KEY = "IdentifyFioFragment.DataKey"
        const val NO_FREE_BET = -1
        const val DEFAULT_REGISTRATION_FREE_BET = 1000
    }
}
