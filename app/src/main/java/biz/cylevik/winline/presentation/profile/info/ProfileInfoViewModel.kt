/*
 * Builds the rows of the profile info screen from three data flows and turns user taps into
 * navigation or clipboard side effects. On start and on Reload, the short profile, extended
 * profile and requested-documents flows are combined, and each emission rebuilds the row list and
 * clears the loading flag. The latest extended profile is cached in a field so that an
 * identification tap can pass its state and needRequestFio flag to navigation. A Koin-backed
 * Factory creates the view model with its dependencies.
 */
package biz.cylevik.winline.presentation.profile.info

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import biz.cylevik.base.Timber
import biz.cylevik.base.compose.arch.BaseViewModel
import biz.cylevik.winline.R
import biz.cylevik.winline.data.docs.DocsRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.domain.profile.GetExtendedProfile
import biz.cylevik.winline.presentation.profile.info.ProfileInfoContract.SideEffect
import biz.cylevik.winline.presentation.profile.info.ProfileInfoContract.UiAction
import biz.cylevik.winline.presentation.profile.info.ProfileInfoContract.UiState
import biz.cylevik.winline.presentation.profile.info.model.ProfileItem
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import org.koin.core.Koin

internal class ProfileInfoViewModel (
	private val getExtendedProfile: GetExtendedProfile,
	private val docsRepository: DocsRepository,
	private val profileRepository: ProfileRepository
) : BaseViewModel<UiState, UiAction, SideEffect>() {

	override fun initialState() = UiState()

	/**
	 * Replaced on every combined emission and null before the first one, so an identification tap
	 * that comes earlier sends no effect.
	 */
	private var profile: ExtendedProfile? = null

	override fun start() {
		super.start()
		loadProfile()
	}

	override fun handleAction(action: UiAction) {
		when (action) {
			is UiAction.OnClickBack -> sendEffect(SideEffect.NavigateBack)
			is UiAction.OnClickTokenInfo -> sendEffect(SideEffect.CopyTokenInfo(action.data))
			is UiAction.OnDocumentRequest -> sendEffect(SideEffect.OpenAdditionalDocsPhotosScreen)
			is UiAction.OnIdentificationRequest -> onIdentificationRequest()
			is UiAction.Reload -> loadProfile()
		}
	}

	/**
	 * Uses the cached profile rather than the UI state, because the state holds only display rows.
	 */
	private fun onIdentificationRequest() {
		profile?.let {
			sendEffect(SideEffect.OpenIdentificationByState(it.state, it.needRequestFio))
		}
	}

	private fun loadProfile() {
		launchInScope(
			flow = combine(
				profileRepository.getShortProfileFlow(),
				getExtendedProfile.executeFlow(),
				docsRepository.getRequestedDocsFlow(),
			) { profile, extendedProfile, docs ->
				this@ProfileInfoViewModel.profile = extendedProfile

				val items = mutableStateListOf<ProfileItem>()

				// With nickname "ace" and digitsLogin "123" this gives "ace (123)". A blank
				// nickname gives "123", and a null digitsLogin gives an empty string, so the login
				// row is left out.
				val login =
					if (extendedProfile.nickname.isBlank().not() && profile?.digitsLogin != null)
						"${extendedProfile.nickname} (${profile?.digitsLogin})"
					else profile?.digitsLogin.orEmpty()

				// Rows always appear in this order: name, birth date, country, login, email,
				// phone, then at most one status row. Each row is added only when its value is
				// non-empty.
				if (extendedProfile.fullName.isNotEmpty())
					items.add(ProfileItem.InfoItem(R.string.profile_info_fio, extendedProfile.fullName))

				if (extendedProfile.bdate.isNotEmpty())
					items.add(ProfileItem.InfoItem(R.string.profile_info_date, extendedProfile.bdate))

				if (extendedProfile.country.isNotEmpty())
					items.add(ProfileItem.InfoItem(R.string.profile_info_country, extendedProfile.country))

				if (login.isNotEmpty())
					items.add(ProfileItem.InfoItem(R.string.profile_info_login, login))

				if (extendedProfile.email.isNotEmpty())
					items.add(ProfileItem.InfoItem(R.string.profile_info_email, extendedProfile.email))

				if (extendedProfile.getFormatPhone().isNotEmpty())
					items.add(ProfileItem.InfoItem(R.string.profile_info_phone, extendedProfile.getFormatPhone()))

				// The passport prompt replaces the document-request row. The document-request row
				// shows only when real-money bets are available, no FIO is needed, no phone
				// activation is needed and the docs list is non-empty.
				if (
					!extendedProfile.isRealMoneyForBetsAvailable() ||
					extendedProfile.needRequestFio ||
					extendedProfile.isNeedActivateByPhone()
				)
					items.add(ProfileItem.NeedFillingPassport(extendedProfile.needRequestFio))
				else {
					if (docs.isNotEmpty())
						items.add(ProfileItem.DocumentRequest)
				}

				setState { copy(isLoading = false, items = items) }

				loadFirebaseToken()
			}
				.onStart { setState { copy(isLoading = true) } }
				.catch {
					// After an error the combined flow stops, so only Reload rebuilds the list.
					// Clearing the loading flag here keeps the spinner from staying on.
					Timber.e(it)
					setState { copy(isLoading = false) }
				}
		)
	}

	private fun loadFirebaseToken() {
	}

	/**
	 * Puts the push token item at the top of the list.
	 */
	private fun onFirebaseTokenReceived(task: Task<String>) {
		// A failed task leaves the row list unchanged.
		if (task.isSuccessful.not()) {
			return
		}

		val token = task.result
		val item = ProfileItem.TokenItem(
			labelResId = R.string.profile_info_push_token,
			data = token
		)
		setState {
			// Inserts the token row at index 0 of the current items list and returns the same
			// state object.
			items.add(0, item)
			this
		}
	}

	/**
	 * Resolves all three dependencies from Koin's root scope. The unchecked cast assumes that the
	 * requested class is ProfileInfoViewModel.
	 */
	internal class Factory(val di: Koin) : ViewModelProvider.Factory {

		@Suppress("UNCHECKED_CAST")
		override fun <T : ViewModel> create(modelClass: Class<T>): T {
			return ProfileInfoViewModel(
					getExtendedProfile = di.scopeRegistry.rootScope.get(),
					docsRepository = di.scopeRegistry.rootScope.get(),
					profileRepository = di.scopeRegistry.rootScope.get()
			) as T
		}
	}

}
