package biz.cylevik.winline.presentation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import biz.cylevik.base.BaseFragment
import biz.cylevik.winline.data.fields_state.PaymentScreenData
import biz.cylevik.winline.domain.auth.AuthData
import biz.cylevik.winline.presentation.auth.AuthFragment
import biz.cylevik.winline.presentation.cyber.CyberMainFragment
import biz.cylevik.winline.presentation.lending.LendingFragment
import biz.cylevik.winline.presentation.main.MainFragment
import biz.cylevik.winline.presentation.mainscreen.AfterAuthNavigator
import biz.cylevik.winline.presentation.profile.MenuProfileFragment
import biz.cylevik.winline.presentation.profile.identification.ReloadIdentificationFragment
import biz.cylevik.winline.presentation.profile.payment.PaymentFragment
import biz.cylevik.winline.presentation.profile.payment.PaymentWebViewFragment
import biz.cylevik.winline.presentation.smart_id.kyc_flow.ScanPassportFragment
import biz.cylevik.winline.presentation.smart_id.kyc_flow.SmartOnboardingFirstFragment
import biz.cylevik.winline.presentation.smart_id.kyc_flow.TakeSelfieFragment
import biz.cylevik.winline.presentation.user_statistics.GestureBusinessStatisticsHelper
import biz.cylevik.winline.presentation.utils.analytics.AuthSource
import biz.cylevik.winline.presentation.utils.analytics.BalanceSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.IdentSourceScreen
import org.koin.core.component.KoinComponent

class MenuRouter: KoinComponent {

	private lateinit var fragmentManager: FragmentManager

	private var fragmentContainerId: Int = 0

	private var isClickAvailable = true

	private var backStackEntryCount: Int = 0


	fun navigateDeeper(
		fragment: Fragment,
		needReplace: Boolean = false,
		fragmentRemoved: Fragment? = null,
		tag: String?,
		needHide: Boolean = false,
		force: Boolean = false,
		excludeForHideFragmentTag: String = "",
	) {
		// Clicks are ignored while paused; force skips that guard but still pauses, so a forced
		// call also blocks the next unforced one.
		if (isClickAvailable || force) {
			pauseClicks()
			val fragmentTransaction = fragmentManager.beginTransaction()
			if (needReplace) {
				fragmentTransaction.replace(fragmentContainerId, fragment, tag)
			} else {
				fragmentTransaction.add(fragmentContainerId, fragment, tag)
			}
			if (needHide) {
				if (excludeForHideFragmentTag.isNotEmpty()) {
					val excludeForHideFragment = findFragmentByTag(excludeForHideFragmentTag)
					// Only the last BaseFragment is hidden, never every fragment; with an exclude
					// tag, the tagged fragment is skipped and the one before it is hidden instead.
					fragmentManager.fragments.lastOrNull {
						it is BaseFragment && it != excludeForHideFragment
					}?.let { fragmentTransaction.hide(it) }
				} else {
					fragmentManager.fragments.lastOrNull {
						it is BaseFragment
					}?.let { fragmentTransaction.hide(it) }
				}
			}
			// This runs before commit, so getTopFragment still returns the screen being covered,
			// not the new fragment.
			getTopFragment()?.let { topFragment ->
				if (topFragment.isNeedProcessSetUserVisibleHint) {
					getTopFragment()?.setUserVisibleHint(false)
				}
			}
			if (fragmentRemoved != null) {
				fragmentTransaction.remove(fragmentRemoved)
			}
			getDataReloadDailyBonus(fragment)
			// The back stack entry is named by tag, which openPaymentScreen relies on to pop a
			// previous PaymentFragment by name.
			fragmentTransaction.addToBackStack(tag)
			// State loss is allowed so navigation after onSaveInstanceState does not throw; the
			// transaction may be lost if the activity is recreated.
			fragmentTransaction.commitAllowingStateLoss()
			GestureBusinessStatisticsHelper.updateProperty("screen")
		}
	}

	fun navigateDeeper(
		fragment: Fragment,
		containerResId: Int,
		needHide: Boolean = false,
		fragmentRemoved: Fragment? = null,
		tag: String? = null
	) {
		// Unlike the other overload there is no force flag, and the click guard always applies.
		if (!isClickAvailable) return
		pauseClicks()
		val fragmentTransaction = fragmentManager.beginTransaction()
		if (fragmentRemoved != null) {
			fragmentTransaction.remove(fragmentRemoved)
		}
		if (needHide) {
			// Here the last fragment of any type is hidden, not only a BaseFragment.
			fragmentManager.fragments.lastOrNull()?.let { fragmentTransaction.hide(it) }
		}
		getTopFragment()?.let { topFragment ->
			if (topFragment.isNeedProcessSetUserVisibleHint) {
				getTopFragment()?.setUserVisibleHint(false)
			}
		}
		getDataReloadDailyBonus(fragment)
		fragmentTransaction.add(containerResId, fragment, tag)
			.addToBackStack(tag ?: fragment::class.java.simpleName)
			.commitAllowingStateLoss()
	}

	private fun navigateDeeperFromLanding(
		fragment: Fragment,
		needReplace: Boolean = true,
		fragmentRemoved: Fragment? = null,
		tag: String? = null,
		force: Boolean = false,
		needHide: Boolean = false,
		excludeForHideFragmentTag: String = ""
	) {
		// Landing is popped first so it never stays under the new screen; the pop is asynchronous,
		// so navigateDeeper may still see it on top.
		if (getTopFragment() is LendingFragment && getTopFragment() != null) {
			popBackStack()
		}
		navigateDeeper(
			fragment = fragment,
			needReplace = needReplace,
			fragmentRemoved = fragmentRemoved,
			tag = tag,
			needHide = needHide,
			force = force,
			excludeForHideFragmentTag = excludeForHideFragmentTag
		)
	}

	fun findFragmentByTag(tag: String): Fragment? {
		return fragmentManager.findFragmentByTag(tag)
	}

	private fun getPreLastFragment() =
		fragmentManager.fragments.getOrNull(fragmentManager.fragments.size - 2)

	private fun isFragmentPrevToLast(tag: String): Boolean {
		// Compares the tag of the fragment just below the top; false when there are fewer than two
		// fragments.
		return fragmentManager.fragments.getOrNull(fragmentManager.fragments.lastIndex - 1)?.tag == tag
	}

	companion object {
	}

	/**
	 * open main fragment
	 */
	fun openMainFragment() {
		if (getTopFragment() is MainFragment)
			return
		// The whole stack is popped before the replace, so back from MainFragment does not return
		// to earlier screens.
		clearBackStack {
			replaceFragment(MainFragment.newInstance(), MainFragment::class.java.simpleName)
		}
	}

	/**
	 * open SmartOnboardingFirstFragment
	 */
	fun openSmartOnboardingFirstFragment(
		needReplace: Boolean,
		source: String
	) {
		if (getTopFragment() is SmartOnboardingFirstFragment)
			return
		navigateDeeper(
			fragment = SmartOnboardingFirstFragment.newInstance(source),
			needReplace = needReplace,
			tag = SmartOnboardingFirstFragment::class.java.simpleName
		)
	}

	/**
	 * open ScanPassportFragment
	 * Сканирование фронтальной и задней сторон паспорта
	 */
	fun openScanPassportFragment() {
		if (getTopFragment() is ScanPassportFragment)
			return
		navigateDeeper(
			fragment = ScanPassportFragment.newInstance(),
			tag = ScanPassportFragment::class.java.simpleName
		)
	}

	/**
	 * open TakeSelfieFragment
	 * Селфи паспорта
	 */
	fun openTakeSelfieFragment() {
		if (getTopFragment() is TakeSelfieFragment)
			return
		navigateDeeper(
			fragment = TakeSelfieFragment.newInstance(),
			tag = TakeSelfieFragment::class.java.simpleName
		)
	}

	/**
	 * open CyberMainFragment
	 */
	fun openCyberMainFragment(
		from: String,
		fromLeftMenu: Boolean,
		countryId: Int?
	) {
		if (getTopFragment() is CyberMainFragment)
			return
		navigateDeeper(
			fragment = CyberMainFragment.newInstance(from, fromLeftMenu, countryId),
			needReplace = true,
			tag = CyberMainFragment::class.java.simpleName
		)
	}

	/**
	 * open auth screen
	 * @param navigateTo mean which part necessary to scroll after auth success, can be null.
	 */
	fun openAuthScreen(
		navigateTo: AfterAuthNavigator.NavigateTo? = null,
		source: AuthSource? = null
	) {
		if (getTopFragment() is AuthFragment) {
			return
		}
		// If auth is directly below the current screen, popping returns to it instead of adding a
		// second AuthFragment.
		if (isFragmentPrevToLast(AuthFragment::class.java.simpleName)) {
			popBackStack()
		} else {
			navigateDeeper(
				fragment = AuthFragment.newInstance(navigateTo, source),
				tag = AuthFragment::class.java.simpleName
			)
		}
	}

	fun openAuthScreenOfAuthData(authData: AuthData) {
		// Any AuthFragment in the manager causes one pop, even when it is not right below the top.
		if (fragmentManager.findFragmentByTag(AuthFragment::class.java.simpleName) != null) {
			popBackStack()
		} else {
			if (getTopFragment() is AuthFragment) {
				return
			}
			navigateDeeper(
				fragment = AuthFragment.ofAuthData(authData),
				tag = AuthFragment::class.java.simpleName
			)
		}
	}

	fun openPaymentScreen(
		screenData: PaymentScreenData? = null,
		paymentWebViewScreenData: PaymentWebViewFragment.ScreenData? = null,
		scrollToCashOut: Boolean = false,
		needReplace: Boolean = false,
		navigateFrom: BalanceSourceScreen,
	) {
		if (getTopFragment() is PaymentFragment)
			return
		val fragment =
			PaymentFragment.newInstance(
				data = screenData,
				paymentType = paymentWebViewScreenData,
				openFromProfileHistory = scrollToCashOut,
				navigateFrom = navigateFrom
			)
		// Nothing happens when there is no top fragment.
		getTopFragment()?.runAction {
			// An earlier PaymentFragment and everything above it are popped first, so only one
			// payment screen stays in the stack.
			fragmentManager.popBackStack(
				PaymentFragment::class.java.simpleName,
				FragmentManager.POP_BACK_STACK_INCLUSIVE
			)
			navigateDeeper(
				fragment = fragment,
				needReplace = needReplace,
				tag = PaymentFragment::class.java.simpleName,
				needHide = true
			)
		}
	}

	fun openProfileMenuScreen() {
		if (getTopFragment() is MenuProfileFragment)
			return
		clearBackStack {
			replaceFragment(MenuProfileFragment.newInstance(), MenuProfileFragment::class.java.simpleName)
		}
	}

    /**
     * Pop all backStack
     */
    fun clearBackStack(onComplete: (() -> Unit)?) {
		if (fragmentManager.backStackEntryCount > 0) {
			// Popping back to entry 0 inclusive empties the stack; onComplete runs right after the
			// pop request, inside the top fragment's runAction.
			backStackEntryCount = 0
			getTopFragment()?.runAction {
				val entry = fragmentManager.getBackStackEntryAt(0)
                fragmentManager.popBackStack(entry.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                onComplete?.invoke()
            }
        } else {
            // With an empty stack onComplete still runs, so callers always get their replace.
            onComplete?.invoke()
        }
    }

	/**
	 * open Identification
	 * Форма для заполнения личных данных и загрузки фото
	 */
	fun openIdentification(
		isFromPush: Boolean = false,
		navigateFrom: IdentSourceScreen = IdentSourceScreen.OTHER
	) {
		if (getTopFragment() is ReloadIdentificationFragment)
			return
		// needHide keeps the covered screen in place but hidden, so its state survives until back
		// is pressed.
		navigateDeeper(
			fragment = ReloadIdentificationFragment.newInstance(isFromPush, navigateFrom),
			tag = ReloadIdentificationFragment::class.java.simpleName,
			needHide = true
		)
	}
}
