/*
 * Drives the battle pass profile screen by pairing remote and local battle pass data and pushing
 * the results to the View. On start it first works out the user's current level order from the two
 * locally cached season sources, and only then loads the profile. Loading zips the extended
 * profile with the battle pass user profile, turns the Steam and Twitch accounts into display
 * links or a single binding error, and sends both the profile data and the reward type list to the
 * view. Every subscription goes into the inherited disposables, runs on WinSchedulers.io and
 * reports to the view on the Android main thread.
 */
package biz.cylevik.winline.presentation.battle_pass.profile

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Optional
import biz.cylevik.winline.data.battle_pass.BattlePassRepository
import biz.cylevik.winline.data.battle_pass.GetBindingUrlBattlePass
import biz.cylevik.winline.data.battle_pass.GetLocalActiveSeason
import biz.cylevik.winline.data.battle_pass.GetMyActiveSeasonLocal
import biz.cylevik.winline.data.battle_pass.GetUserProfileBattlePass
import biz.cylevik.winline.data.battle_pass.ResetBindingBattlePass
import biz.cylevik.winline.data.battle_pass.UpdateUserProfileBattlePass
import biz.cylevik.winline.data.network.responses.battle_pass.profile.WlRewardTypes
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.AppError
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.presentation.battle_pass.delegates.BattlePassTypeOfRewardDelegate
import biz.cylevik.winline.presentation.utils.PhoneNumberFormatter
import biz.cylevik.winline.presentation.utils.WinSchedulers

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single

import org.koin.core.Koin

class BattlePassProfilePresenter(
    di: Koin,
    val profileRepository: ProfileRepository = di.get(),
    val battlePassRepository: BattlePassRepository = di.get(),
    private val getUserProfileBattlePass: GetUserProfileBattlePass = di.get(),
    private val getBindingUrlBattlePass: GetBindingUrlBattlePass = di.get(),
    private val updateUserProfileBattlePass: UpdateUserProfileBattlePass = di.get(),
    private val resetBindingBattlePass: ResetBindingBattlePass = di.get(),
    private val getLocalActiveSeason: GetLocalActiveSeason = di.get(),
    private val getMyActiveSeasonLocal: GetMyActiveSeasonLocal = di.get(),
    val view: View
) : DisposablesPresenter() {

    /**
     * Platform codes matched against account.platform; the matching code is also what reaches the
     * view as bindingErrorPlatform.
     */
    val STEAM_PLATFORM = 0
    val TWITCH_PLATFORM = 1
    /**
     * Stays 1 unless loadCurrentLevel finds the level whose levelId equals the user's current
     * levelId, in which case it takes that level's order.
     */
    var currentLevel: Int = 1

    override fun start() {
        super.start()
        loadCurrentLevel()
    }

    /**
     * Both sources must succeed for the zip to emit; if either fails, the error is only printed
     * and the profile is never loaded from here.
     */
    private fun loadCurrentLevel() {
        disposables += Single.zip(
            getLocalActiveSeason.execute(),
            getMyActiveSeasonLocal.execute(),
            { seasonData, myActiveSeason ->
                currentLevel = seasonData.result?.levels?.firstOrNull {
                    // Example: levels with (levelId 5, order 1) and (levelId 9, order 2) and a
                    // current levelId of 9 give currentLevel 2; with no matching level it falls
                    // back to 1.
                    it.levelId == myActiveSeason.result?.currentLevel?.levelId
                }?.order ?: 1
            }
        )
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Start-up loads never show the binding error toast; only callers passing true do.
                loadProfileData(isNeedSetSteamNickName = false)
            }, { it.printStackTrace() })
    }

    fun loadProfileData(isNeedSetSteamNickName: Boolean) {
        disposables += Single.zip(
            profileRepository.getExtendedProfile(),
            getUserProfileBattlePass.execute(),
            { profile, userProfile -> Pair(profile, userProfile) }
        )
            .map { (profileOptional, userProfile) ->
            var bindingErrorPlatform: Int? = null
            // Holds at most one error, and it can be null even when bindingErrorPlatform is set,
            // since a blank nickname alone also counts as a failed binding.
            var bindingError: AppError.BattlePassError? = null

            var steamLink: String? = null
            // Without extended profile data the whole block is skipped and an empty Optional is
            // emitted instead.
            profileOptional.data?.let { data ->
                userProfile.result?.accounts?.firstOrNull { account ->
                    account.platform == STEAM_PLATFORM
                }?.let { steamAccount ->
                    if (steamAccount.bindingError != null || steamAccount.nickname.isNullOrBlank()) {
                        bindingErrorPlatform = STEAM_PLATFORM
                        bindingError = steamAccount.bindingError?.battlePassError
                    } else {
                        steamLink = "Steam/" + steamAccount.nickname
                    }
                }


                var twitchLink: String? = null
                // Only the first Twitch account is checked, with the same failure test as for
                // Steam.
                userProfile.result?.accounts?.firstOrNull { account ->
                    account.platform == TWITCH_PLATFORM
                }?.let { twitchAccount ->
                    if (twitchAccount.bindingError != null || twitchAccount.nickname.isNullOrBlank()) {
                        // A Steam binding error takes precedence over a Twitch one
                        if (bindingErrorPlatform == null) {
                            bindingErrorPlatform = TWITCH_PLATFORM
                            bindingError = twitchAccount.bindingError?.battlePassError
                        }
                    } else {
                        twitchLink = "Twitch.tv/" + twitchAccount.nickname
                    }
                }

                val phoneNumber = PhoneNumberFormatter.formatForBattleBass(data.getFormatPhone())
                // Falls back to an empty string because BattlePassProfileData takes a non-null
                // trade link.
                val tradeLinkRd = userProfile.result?.tradeLink ?: ""
                val rewardType = userProfile.result?.rewardType

                return@map Optional<BattlePassProfileData?>(
                    BattlePassProfileData(
                        phoneNumber, steamLink, twitchLink, tradeLinkRd, bindingErrorPlatform,
                        bindingError, rewardType
                    )
                )
            }
            // An empty Optional makes the subscriber skip every view update.
            return@map Optional<BattlePassProfileData?>(null)
        }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                it.data?.let { profileData ->
                    view.updateView(profileData)
                    updateTypeOfReward(profileData.rewardType)
                    // Both conditions are needed: the caller must ask for the toast and a failed
                    // platform must have been recorded.
                    if (isNeedSetSteamNickName && profileData.bindingErrorPlatform != null) {
                        showErrorLinkAccountToastIfNeed(
                            profileData.bindingErrorPlatform,
                            profileData.bindingError
                        )
                    }
                }
            }, { it.printStackTrace() })
    }

    /**
     * The web view opens only when the response is marked correct; a null URL is passed on as an
     * empty string, and errors are just printed.
     */
    fun getBindingUrl(platform: Int) {
        disposables += getBindingUrlBattlePass.execute(platform)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bindingUrl ->
                if (bindingUrl.isCorrect) {
                    view.openWebView(bindingUrl.result ?: "")
                }
            }, { it.printStackTrace() })
    }

    fun updateProfileData(
        tradeLink: String?,
        nickname: String?,
        avatarId: Int,
        rewardType: WlRewardTypes?
    ) {
        // The reward type is sent by its enum ordinal, so the declaration order of WlRewardTypes
        // decides the value sent; a null reward type sends null.
        disposables += updateUserProfileBattlePass
            .execute(tradeLink, nickname, avatarId, rewardType?.ordinal)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.updateProfileResult(it.result)
                // The local profile is updated, and the main screen refreshed, only when the
                // server reports success.
                if (it.result) {
                    battlePassRepository.updateLocalProfile(
                        tradeLink,
                        nickname,
                        avatarId,
                        rewardType
                    )
                    sendUpdateMainScreen()
                }
            }, { it.printStackTrace() })
    }

    private fun showErrorLinkAccountToastIfNeed(
        bindingErrorPlatform: Int,
        bindingError: AppError.BattlePassError?
    ) {
        view.showErrorLinkAccountToast(bindingErrorPlatform, bindingError)
    }

    fun resetBindingError(platform: Int) {
        // The result is discarded, and the view is not refreshed after the reset.
        disposables += resetBindingBattlePass.execute(platform)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { it.printStackTrace() })
    }

    private fun sendUpdateMainScreen() {
        // There is no observeOn because nothing here touches the view; the refresh is
        // fire-and-forget on the io scheduler.
        disposables += battlePassRepository.sendUpdateMainScreen(
            updateFromServer = true,
            needUseLocalProfile = true
        )
            .subscribeOn(WinSchedulers.io)
            .subscribe()
    }

    /**
     * Always lists FREEBET, CS_GO and DOTA2 in that order; at most one is selected, and a null
     * reward type selects none.
     */
    private fun updateTypeOfReward(rewardType: WlRewardTypes?) {
        view.updateTypeOfReward(
            listOf(
                BattlePassTypeOfRewardDelegate.Item(
                    WlRewardTypes.FREEBET,
                    isSelected = rewardType == WlRewardTypes.FREEBET
                ),
                BattlePassTypeOfRewardDelegate.Item(
                    WlRewardTypes.CS_GO,
                    isSelected = rewardType == WlRewardTypes.CS_GO
                ),
                BattlePassTypeOfRewardDelegate.Item(
                    WlRewardTypes.DOTA2,
                    isSelected = rewardType == WlRewardTypes.DOTA2
                )
            )
        )
    }

    /**
     * Callbacks the presenter invokes on the main thread; the implementation is passed in through
     * the constructor.
     */
    interface View {
        fun showErrorLinkAccountToast(
            bindingErrorPlatform: Int,
            bindingError: AppError.BattlePassError?
        )

        fun openWebView(url: String)
        fun updateView(data: BattlePassProfileData)
        fun updateProfileResult(isSuccess: Boolean)
        fun updateTypeOfReward(items: List<BattlePassTypeOfRewardDelegate.Item>)
    }

    /**
     * Plain holder, not a data class, built once per successful profile load; steamLink and
     * twitchLink are null for a missing or failed account.
     */
    class BattlePassProfileData(
        val phoneNumber: String,
        val steamLink: String?,
        val twitchLink: String?,
        val tradeLink: String,
        val bindingErrorPlatform: Int?,
        val bindingError: AppError.BattlePassError?,
        val rewardType: WlRewardTypes?
    )
}
