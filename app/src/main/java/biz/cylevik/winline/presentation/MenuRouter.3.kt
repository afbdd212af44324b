package biz.cylevik.winline.presentation

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.fragment.app.FragmentManager
import biz.cylevik.winline.data.registration.RegistrationType
import biz.cylevik.winline.presentation.auth.AccountAlreadyExistFragment
import biz.cylevik.winline.presentation.auth.registration.euroset.RegistrationPpsEurosetFragment
import biz.cylevik.winline.presentation.auth.registration.two.RegistrationStepTwoFragment
import biz.cylevik.winline.presentation.auth.registration2.OneStepFromGameFragment
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.data.ErrorStyle
import biz.cylevik.winline.presentation.auth.registration2.password_recovery.ChangePasswordFragment
import biz.cylevik.winline.presentation.auth.registration2.password_recovery.ChangePasswordInputDataFragment
import biz.cylevik.winline.presentation.auth.restorepass.RestorePassFragment
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.utils.analytics.BalanceSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.IdentSourceScreen
import java.time.LocalDate
import org.koin.core.component.KoinComponent

class MenuRouter(
    private val fragmentManager: FragmentManager,
    private val callback: Callback?,
    private val prefs: SharedPreferences
) : KoinComponent {
    /**
     * Key under which the last handled identification state is stored, used to detect state
     * changes between calls.
     */
    companion object {
        private const val KEY_PROFILE_STATE = "KEY_PROFILE_STATE"
    }

    interface Callback {

        fun runAction(action: Runnable?)

        fun openLastSelectedTab()

        fun openBattlePassMain()

        fun changeBottomToDefaultStyle()

        fun updateIdentificationToastStyle()

        fun onDeeperFragmentBackPressed()

        val registrationType: RegistrationType
        fun showAccountExistBottomSheet()

        fun showErrorRegBottomSheet(errorStyle: ErrorStyle, source: String)

        fun openReInitRegBottomSheet(source: String)
        fun openInnRegBottomSheet(source: String)

        val identificationType: RegistrationType?
    }

    /**
     * Routes to the identification screen for the given profile state. Returns true when the state
     * was handled, whether or not a screen actually opened, and false only for an unknown state
     * coming from login.
     */
    fun openIdentificationByState(
        state: Int,
        needRequestFio: Boolean,
        isFromPush: Boolean,
        isFromLogin: Boolean,
        isRestore: Boolean,
        isFromVideoCoef: Boolean,
        navigateFrom: IdentSourceScreen
    ): Boolean {
        // A push with one of these states opens the payment screen ahead of every other rule,
        // including the FIO request, and skips saving the state.
        if (isFromPush) {
            if (setOf(5, 16, 18, 19).contains(state)) {
                openPaymentScreen(screen = BalanceSourceScreen.NONE)
                return true
            }
        }
        // The FIO request takes priority over every state-specific screen and also returns before
        // the state is stored.
        if (needRequestFio) {
            openIdentifyFioScreen(isRestore)
            return true
        }
        when (state) {
            1 -> openFillingPassportScreen(state = state)
            12 -> {
                if (callback?.identificationType == RegistrationType.NEW) {
                    openCallOrderedV3()
                } else {
                    openRequestCallScreen(true)
                }
            }
            64 -> {
                openInputPhotoScreen(state, isNeedShowGosServicesUnavailablePopup = false)
            }
            3, 20, 21, 22, 36 -> openIdentificationWait()
            // For any other registration type these states open nothing but are still stored and
            // reported as handled.
            13, 131, 134, 135, 137 -> {
                if (callback?.identificationType == RegistrationType.OLD) {
                    openIdentificationWait()
                }
            }
            14, 29 -> openRegistrationPpsEuroset(state)
            10, 71 -> openRequestCallScreen(true)
            15, 32 -> openNewInputSnilsScreen(false)
            35 -> openNewInputSnilsScreen(true)
            // Only the popup check runs here; the state is saved afterwards, so the check must
            // read the stored value before the put below overwrites it.
            5, 16 -> openNeedShowIsGameAvailablePopUp(state)
            24 -> processGosServices24State(state)
            30 -> openNewSelfie(state)
            38 -> {
                callback?.showAccountExistBottomSheet()
            }

            124 -> {
                if (callback?.identificationType == RegistrationType.OLD) {
                    processGosServices124State(state, isFromVideoCoef)
                } else {
                    openChooseIdentificationWay(navigateFrom.source)
                }
            }

            125 -> {
                if (callback?.identificationType == RegistrationType.NEW) {
                    callback?.showErrorRegBottomSheet(ErrorStyle.PassportExpired(), navigateFrom.source)
                } else {
                    processGosServices124State(state, isFromVideoCoef)
                }
            }

            126 -> {
                if (callback?.identificationType == RegistrationType.NEW) {
                    callback?.showErrorRegBottomSheet(
                        ErrorStyle.PassportUnreadable(),
                        navigateFrom.source
                    )
                } else {
                    processGosServices124State(state, isFromVideoCoef)
                }
            }

            // States 133, 138 and 101 to 117 are handled only for the new registration type;
            // otherwise they open nothing yet still count as handled.
            133 -> {
                if (callback?.identificationType == RegistrationType.NEW) {
                    callback?.openInnRegBottomSheet(navigateFrom.source)
                }
            }

            136 -> {
                if (callback?.identificationType == RegistrationType.NEW) {
                    openInputSnilsOrInnV3(true, navigateFrom.source)
                } else {
                    openNewInputSnilsScreen(true)
                }
            }

            138 -> {
                if (callback?.identificationType == RegistrationType.NEW) {
                    callback?.showErrorRegBottomSheet(ErrorStyle.UserAlreadyExist(), navigateFrom.source)
                }
            }

            44 -> {
                if (callback?.identificationType == RegistrationType.NEW) {
                    openChooseIdentificationNomainline()
                } else {
                    openRegistrationPpsEuroset(state)
                }
            }

            144 -> {
                if (callback?.identificationType == RegistrationType.NEW) {
                    callback?.showErrorRegBottomSheet(ErrorStyle.CannotAllowToPlay(), navigateFrom.source)
                } else {
                    openUnavailableGameScreen(state)
                }
            }

            164 -> {
                if (callback?.identificationType == RegistrationType.NEW) {
                    openChooseIdentificationWayOnlyPassport(navigateFrom.source)
                } else {
                    openPassportIdentificationScreen(state, false, isFromVideoCoef)
                }
            }
            101 -> {
                if (callback?.identificationType == RegistrationType.NEW) {
                    openInputCupisSmsCode(navigateFrom.source)
                }
            }
            102 -> {
                if (callback?.identificationType == RegistrationType.NEW) {
                    callback?.openReInitRegBottomSheet(navigateFrom.source)
                }
            }
            103 -> {
                if (callback?.identificationType == RegistrationType.NEW) {
                    callback?.showErrorRegBottomSheet(ErrorStyle.TSUPISBlocked(), navigateFrom.source)
                }
            }
            104 -> {
                if (callback?.identificationType == RegistrationType.NEW) {
                    openInputEmail(navigateFrom.source)
                }
            }

            116 -> {
                if (callback?.identificationType == RegistrationType.NEW) {
                    openOneStepFromGame(true, navigateFrom.source)
                }
            }
            117 -> {
                if (callback?.identificationType == RegistrationType.NEW) {
                    openOneStepFromGame(false, navigateFrom.source)
                }
            }
            else -> {
                // For an unmatched state during login nothing is opened and nothing is saved;
                // returning false lets the caller decide what to show instead.
                if (isFromLogin) return false
                openProfileInfoScreen()
            }
        }
        // Saved only when the method returns true, so an unknown state arriving from login leaves
        // the previous value in place for the next 5/16 comparison.
        prefs.edit {
            putInt(KEY_PROFILE_STATE, state)
        }
        return true
    }

    /**
     * Blocks the calling thread on each helper result. After the login-based state-services check
     * has passed, the photo screen waits until at least 10 minutes have elapsed; until then the
     * wait screen is shown. At 9 minutes it waits, at 10 it moves on.
     */
    private fun processGosServices24State(state: Int) = with(profileStateHelper) {
        if (isGosServicesIdentificationCompletedByLogin().blockingGet()) {
            if (getMinutesAfterGosServicesPassByLogin().blockingGet() >= 10) {
                openInputPhotoScreen(state, isNeedShowGosServicesUnavailablePopup().blockingGet())
                // Helper state is cleared only after the delayed screen has opened, so the popup
                // flag is read before clear() resets it.
                clear()
            } else {
                openIdentificationWait()
            }
        } else {
            openInputPhotoScreen(state, false)
        }
    }

    /**
     * Same 10-minute rule as state 24, but leads to passport identification and passes the
     * video-coefficient flag through.
     */
    private fun processGosServices124State(state: Int, isFromVideoCoef: Boolean) = with(profileStateHelper) {
        if (isGosServicesIdentificationCompletedByLogin().blockingGet()) {
            if (getMinutesAfterGosServicesPassByLogin().blockingGet() >= 10) {
                openPassportIdentificationScreen(state, isNeedShowGosServicesUnavailablePopup().blockingGet(), isFromVideoCoef)
                clear()
            } else {
                openIdentificationWait()
            }
        } else {
            openPassportIdentificationScreen(state, isNeedShowGosServicesUnavailablePopup = false, isFromVideoCoef)
        }
    }

    // No popup without a stored state, for an unchanged state, or for a change from 5 to 16
    private fun openNeedShowIsGameAvailablePopUp(newState: Int) {
        val state: Int = prefs.getInt(KEY_PROFILE_STATE, -1)
        // Shows the popup only when a previous state was stored (-1 means none), the state
        // actually changed, and the change is not 5 to 16; e.g. stored 16 and new 5 does ask the
        // presenter, stored 5 and new 16 does not.
        if (!((state == 5) && (newState == 16)) && state != -1 && state != newState
        ) (callback as? MainActivity)
            ?.presenter
            ?.checkIsNeedShowIsGameAvailablePopUp()
    }

    private fun openRegistrationPpsEuroset(state: Int) {
        // Skipped when this screen is already on top so repeated profile updates don't stack
        // duplicate copies.
        if (topFragment is RegistrationPpsEurosetFragment) return
        navigateDeeper(
            RegistrationPpsEurosetFragment.newInstance(state),
            false,
            null,
            "RegistrationPpsEurosetFragment",
            true
        )
    }

    fun openRegistrationPpsEurosetForExceedLimit() {
        if (topFragment is RegistrationPpsEurosetFragment) return
        navigateDeeper(
            RegistrationPpsEurosetFragment.forLimitExceed(),
            false,
            null,
            "RegistrationPpsEurosetFragment",
            true
        )
    }

    fun openRequestCallScreen(
        needReloadProfile: Boolean = false,
        needPopBackStack: Boolean = false
    ) {
        // The pop is queued through the top fragment's runAction, while the check below reads
        // topFragment right away, so it may still see the fragment that is about to be popped.
        if (needPopBackStack) topFragment?.runAction {
            fragmentManager.popBackStack()
        }
        if (topFragment is RegistrationStepTwoFragment) return
        navigateDeeper(
            RegistrationStepTwoFragment.newInstance(needReloadProfile),
            false,
            null,
            "RegistrationStepTwoFragment",
            true
        )
    }

    fun openRestorePass() = openChangePasswordInputData(false)

    /**
     * Replaces the current screen rather than adding on top of it.
     */
    fun openChangePassword(login: String, smsCode: Int, phone: Long, birthday: Double) {
        navigateDeeper(ChangePasswordFragment.newInstance(login, smsCode, phone, birthday), true, null, "ChangePasswordFragmentTag")
    }

    fun openChangePasswordInputData(needReplace: Boolean) {
        navigateDeeper(ChangePasswordInputDataFragment.newInstance(), needReplace, null, "ChangePasswordInputDataFragment")
    }

    fun openOneStepFromGame(showError: Boolean, navigateFrom: String) {
        navigateDeeper(OneStepFromGameFragment.newInstance(showError, navigateFrom), true, null, "OneStepFromGameFragmentTag")
    }

    fun openAccountAlreadyExistFragment(lastFourNumberOfPhone: String) {
        // Guard against opening a second copy when the screen is already on top.
        if (topFragment is AccountAlreadyExistFragment) return

        navigateDeeper(
            AccountAlreadyExistFragment.newInstance(lastFourNumberOfPhone),
            false,
            null,
            "AccountAlreadyExistFragment"
        )
    }

    fun openRestorePassOfData(phone: String, birthday: LocalDate?) {
        navigateDeeper(
            RestorePassFragment.ofData(phone, birthday),
            false,
            null,
            "RestorePassFragment"
        )
    }
}
