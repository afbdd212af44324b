package biz.cylevik.winline.presentation.tournaments.settings

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.custom_tournaments.TournamentsCacheSettings
import biz.cylevik.winline.data.custom_tournaments.UserTournamentsInfo
import biz.cylevik.winline.data.file.FileVersionRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.tournaments.RatRacingRepository
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import org.koin.core.Koin

/**
 * Tournament settings: showing the player's phone in the ratings ("rr.phone"), push
 * subscriptions (announcements, progress) and in-app banners, as stored by FileVersionRepository.
 */
class TournamentsSettingsPresenter(
    private val di: Koin,
    private val onView: View,
    private val fileVersionRepository: FileVersionRepository = di.get(),
    private val ratRacingRepository: RatRacingRepository = di.get(),
    private val profileRepository: ProfileRepository = di.get()
) : DisposablesPresenter() {

    private var info: UserTournamentsInfo? = null

    override fun start() {
        super.start()
        onView.showLoading()
        disposables += fileVersionRepository.getUserTournamentsInfo()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                info = it
                onView.setupData(it, fileVersionRepository.getTournamentsSettings())
                onView.showContent()
            }, {
                Timber.e(it)
                onView.showContent()
            })

        disposables += ratRacingRepository.listeningChangePhoneVisible()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ answer ->
                if (answer.isSuccessResponse) {
                    fileVersionRepository.changePhoneVisibleAndDateOfChange(
                        answer.phoneIsVisible,
                        answer.dateLastChangeVisibilityNumber
                    )
                    info?.isPhoneVisible = answer.phoneIsVisible
                    onView.setPhoneVisible(
                        "+7****" + answer.preLastNumberChar + answer.lastNumberChar,
                        answer.phoneIsVisible
                    )
                } else {
                    onView.showPhoneNumberChangeErrorNotification()
                }
            }, { Timber.e(it) })
    }

    /** Sends the change only when it differs from the current state; else just restores the row. */
    fun sendGetChangePhoneVisibleCommandIfNeed(isVisible: Boolean) {
        val current = info ?: return
        if (current.isPhoneVisible == isVisible) {
            onView.setPhoneVisible("+7****" + current.phoneFirstNumber + current.phoneSecondNumber, isVisible)
            return
        }
        disposables += ratRacingRepository.sendGetChangePhoneVisibleCommand(isVisible)
            .subscribeOn(WinSchedulers.io)
            .subscribe({}, { Timber.e(it) })
    }

    fun updateBannerAnnouncementSettings(isSubscribe: Boolean) {
        fileVersionRepository.updateBannerAnnouncementSettings(isSubscribe)
    }

    fun updateBannerProgressSettings(isSubscribe: Boolean) {
        fileVersionRepository.updateBannerProgressSettings(isSubscribe)
    }

    fun updatePushAnnouncementSettings(isSubscribe: Boolean) {
        disposables += withUser { userId, token ->
            fileVersionRepository.updatePushAnnouncementSettings(userId, token, isSubscribe)
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onView.updatePushAnnouncementSettingsSuccess() }, {
                Timber.e(it)
                onView.updatePushAnnouncementSettingsError(true)
            })
    }

    fun updatePushProgressSettings(isSubscribe: Boolean) {
        disposables += withUser { userId, token ->
            fileVersionRepository.updatePushProgressSettings(userId, token, isSubscribe)
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onView.updatePushProgressSettingsSuccess() }, {
                Timber.e(it)
                onView.updatePushProgressSettingsError(true)
            })
    }

    private fun withUser(request: (userId: String, token: String) -> Completable): Completable =
        Single.zip(profileRepository.getShortProfile(), profileRepository.getToken()) { profile, token ->
            (profile.data?.digitsLogin ?: "") to token
        }
            .subscribeOn(WinSchedulers.io)
            .flatMapCompletable { (userId, token) -> request(userId, token) }

    interface View {
        fun showLoading()
        fun showContent()
        fun setupData(data: UserTournamentsInfo, tournamentsSettings: TournamentsCacheSettings)
        fun setPhoneVisible(phone: String, isVisible: Boolean)
        fun showPhoneNumberChangeErrorNotification()
        fun updatePushAnnouncementSettingsSuccess()
        fun updatePushAnnouncementSettingsError(isNeedShowAlert: Boolean)
        fun updatePushProgressSettingsSuccess()
        fun updatePushProgressSettingsError(isNeedShowAlert: Boolean)
    }
}
