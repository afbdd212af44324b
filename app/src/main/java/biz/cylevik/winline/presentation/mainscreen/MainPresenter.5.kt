package biz.cylevik.winline.presentation.mainscreen

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.data.auth.AuthNetworkApi
import biz.cylevik.winline.data.docs.DocsRepository
import biz.cylevik.winline.data.ui_settings.UiSettingsRepository
import biz.cylevik.winline.data.x5.X5Repository
import biz.cylevik.winline.domain.auth.verify.ListeningVerifyError
import biz.cylevik.winline.domain.docs.additional.AdditionalDocsType
import biz.cylevik.winline.domain.events.usecases.GetChampionshipByChampId
import biz.cylevik.winline.domain.freebet.CheckNeedShowStartBanner
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.domain.push.ScheduleInternalRegPushes
import biz.cylevik.winline.domain.registration.RequestRegistrationAction
import biz.cylevik.winline.domain.x5.CacheX50EventsToBd
import biz.cylevik.winline.domain.x5.history.GetX5AllHistoryTours
import biz.cylevik.winline.presentation.detailed.EventDetailedFragment
import biz.cylevik.winline.presentation.favourite_team.FavouriteTeamFragment
import biz.cylevik.winline.presentation.lending.LendingFragment
import biz.cylevik.winline.presentation.splash.DeeplinkProcessor
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.analytics.BattlePassSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.CustomTournamentSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.RegistrationSource
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class MainPresenter(
	private val cacheX50EventsToBd: CacheX50EventsToBd,
	private val authNetworkApi: AuthNetworkApi,
	private val checkNeedShowStartBanner: CheckNeedShowStartBanner,
	private val scheduleInternalRegPushes: ScheduleInternalRegPushes,
	private val requestRegistrationAction: RequestRegistrationAction,
	private val getX5AllHistoryTours: GetX5AllHistoryTours,
	private val listeningVerifyError: ListeningVerifyError,
	private val docsRepository: DocsRepository,
	private val x5Repository: X5Repository,
	private val getChampionshipByChampId: GetChampionshipByChampId,
	private val uiSettingsRepository: UiSettingsRepository,
	private val view: View
) : DisposablesPresenter() {
	
	private var extendedProfile: ExtendedProfile? = null
	
	var isNowLoggedIn: Boolean = false
		private set
	
	private val requestedDocs: MutableList<AdditionalDocsType> = mutableListOf()
	
	fun navigateById(deepLink: String, isFromMenu:Boolean) {
		// the part after the first '/' is treated as an id when it is a number
		val dataIndex = deepLink.indexOf('/') + 1
		if (dataIndex != -1) {
			val id = deepLink.substring(dataIndex, deepLink.length).toIntOrNull()
			if (id != null) {
				deepLinkNavigateById(deepLink, id, isFromMenu, false)
			} else {
				// Checks run in order and the first match wins. All but the web check ignore case,
				// so the more specific substrings must stay above the broader ones.
				when {
					deepLink.contains("GAMES", true) -> processDeeplink(DeeplinkProcessor.Deeplink.FastGame(deepLink))
					deepLink.contains("FavoriteTeam/vote", true) -> view.openFavouriteTeamScreen(false, FavouriteTeamFragment.TabSource.FOND, "Menu")
					deepLink.contains("VIP_club", true) -> view.openVipBonusClub()
					deepLink.contains("identification", true) -> view.showIdentificationFromDeeplink()
					deepLink.contains("wp_registration", true) -> processDeeplink(DeeplinkProcessor.Deeplink.WinPassRegistration(source = BattlePassSourceScreen.MENU))
					deepLink.contains("cyber_cs", true) -> processDeeplink(DeeplinkProcessor.Deeplink.CyberCS(from = "menu"))
					deepLink.contains("cyber_dota2", true) -> processDeeplink(DeeplinkProcessor.Deeplink.CyberDota2(from = "menu"))
					deepLink.contains("cyber_live", true) -> processDeeplink(DeeplinkProcessor.Deeplink.CyberLive(from = "menu"))
					deepLink.contains("http://")
							|| deepLink.contains("https://") -> processDeeplink(DeeplinkProcessor.Deeplink.Web(optionalUrl = deepLink, finishApp = true))
					deepLink.contains("bonus_page", true) -> processDeeplink(DeeplinkProcessor.Deeplink.Promotions(id = 0))
					deepLink.contains("auth/payment", true) -> processDeeplink(DeeplinkProcessor.Deeplink.Charge)
				}
			}
		}
	}
	
	fun openChampScreen(sportId: Int?, champId: Int) {
		disposables += getChampionshipByChampId.execute(champId)
			.subscribeOn(WinSchedulers.io)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe( {
				// countryId is passed as null when the championship data is absent.
				view.openChampScreen(sportId, champId, it.data?.countryId)
			}, {
				it.printStackTrace()
			})
	}
	
	fun deepLinkNavigateById(deepLink: String, id: Int, isFromMenu: Boolean, isFromPush: Boolean) {
		// The first matching substring decides the screen, and matching ignores case. Reordering
		// these branches can send a link to a different screen.
		when {
			deepLink.contains("CHAMPIONSHIP", true) -> {
				openChampScreen(null, id)
			}
			// The tournament id is the text after the last '/'. It is null when that part is not a
			// number.
			deepLink.contains("br_main", true) -> view.openTournamentsMain(CustomTournamentSourceScreen.MENU, deepLink.substringAfterLast('/').toIntOrNull())
			deepLink.contains("MATCH", true) -> getEventAndNavigate(id, EventDetailedFragment.NavigateFrom.DEEPLINK)
			deepLink.contains("BROADCAST", true) -> getEventAndNavigate(id, EventDetailedFragment.NavigateFrom.TOP_LEVEL_CHAMPIONSHIP_BROADCAST)
			// When both flags are set, menu takes priority over push. SMS is the fallback when
			// neither flag is set.
			deepLink.contains("LP", true) -> view.openLendingScreen(id, when {
				isFromMenu -> LendingFragment.Source.MENU
				isFromPush -> LendingFragment.Source.PUSH
				else -> LendingFragment.Source.SMS
			})
			deepLink.contains("CUSTOM", true) -> {
				val screen = uiSettingsRepository.getCustomScreenById(id)
				// hasVideo is false when the screen, its video or the flag is missing.
				val hasVideo = screen?.video?.hasVideo == true
				view.openCustomScreen(id,hasVideo)
			}
			// ids 1..3 map to zero-based positions
			deepLink.contains("Ratrace", true) -> if(id in 1..3) view.openRatRacing(id-1)
			deepLink.contains("br_tournament", true) -> view.openTournamentsMain(id)
		}
	}
	
	private fun listeningVerifyError() {
		disposables += listeningVerifyError.execute()
			.subscribeOn(WinSchedulers.io)
			.observeOn(AndroidSchedulers.mainThread())
			.doOnNext {
				// Logging out runs on the main thread as soon as the error arrives. The 300 ms
				// wait then hops through the io scheduler so the main thread is not blocked, and
				// returns to main before the verify screen opens.
				deAuth(false)
			}
			.observeOn(WinSchedulers.io)
			.delay(300, TimeUnit.MILLISECONDS)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe( {
				view.showVerifyScreen()
			}, {
				it.printStackTrace()
			})
	}
	
	private fun listeningUserBlock() {
		disposables += authNetworkApi.listeningUserBlock()
			.subscribeOn(WinSchedulers.io)
			.observeOn(AndroidSchedulers.mainThread())
			.doOnNext {
				// The logout and delay work the same way as for verify errors. The block popup is
				// shown only after the logout has run and 300 ms have passed.
				deAuth(false)
			}
			.observeOn(WinSchedulers.io)
			.delay(300, TimeUnit.MILLISECONDS)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe( {
				view.showUserBlockPopup()
			}, {
				it.printStackTrace()
			})
	}
	
	private fun checkNeedShowVerify() {
		disposables += authNetworkApi.isNeedShowVerify()
			.flatMap {
				// The flag is cleared before the original value is passed on, so the verify screen
				// opens at most once per stored true and is not shown again on a later check.
				authNetworkApi.saveNeedShowVerify(false).toSingle { it }
			}
			.subscribeOn(WinSchedulers.io)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe( {
				if (it) view.showVerifyScreen()
			}, {
				it.printStackTrace()
			})
	}
	
	private fun getX5AllHistoryTours() {
		disposables += getX5AllHistoryTours.execute(GetX5AllHistoryTours.Params(0))
			.subscribeOn(WinSchedulers.io)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe({ }, {
				it.printStackTrace()
			})
	}
	
	private fun listeningX5() {
		disposables += x5Repository.listeningX5Update()
			.subscribeOn(WinSchedulers.io)
			.flatMapCompletable { cacheX50EventsToBd.execute() }
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe({
				loadNavMenuData()
			}, {
				it.printStackTrace()
			})
		disposables += x5Repository.listeningCompletedTour()
			.subscribeOn(WinSchedulers.io)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe( {
				loadNavMenuData()
			}, {
				it.printStackTrace()
			})
	}
	
	private fun listeningAnnulledTour() {
		disposables += x5Repository.listeningAnnulledTour()
			.subscribeOn(WinSchedulers.io)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe( {
				loadNavMenuData()
			}, {
				it.printStackTrace()
			})
	}
	
	private fun listeningAdditionalDocsTypes() {
		disposables += docsRepository.listeningAdditionalDocsTypes()
			.subscribeOn(WinSchedulers.io)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe( {
				proceedRequestedDocs(it)
			}, {
				it.printStackTrace()
			})
	}
	
	fun scheduleInternalPushes() {
		// There is no observeOn here because nothing in this chain touches the view.
		disposables += scheduleInternalRegPushes.execute()
			.subscribeOn(WinSchedulers.io)
			.subscribe({}, {
				it.printStackTrace()
			})
	}
	
	private fun requestRegistrationType() {
		disposables += requestRegistrationAction.execute()
			.subscribeOn(WinSchedulers.io)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe( { res ->
				if(res.isNeedShowReg) view.openRegistration(RegistrationSource.START)
			}, {
				it.printStackTrace()
			})
	}
	
	private fun getRequestedDocs() {
		disposables += docsRepository.getRequestedDocs_2()
			.subscribeOn(WinSchedulers.io)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe( {
				proceedRequestedDocs(it)
			}, {
				it.printStackTrace()
			})
	}
	
	private fun proceedRequestedDocs(docs: List<AdditionalDocsType>) {
		// The list is replaced, not appended to, so each new emission fully overrides the earlier
		// set of requested docs.
		requestedDocs.clear()
		requestedDocs.addAll(docs)
		// The profile name is re-shown only once an extended profile has been loaded. Before that,
		// only the list is updated.
		extendedProfile?.let {
			view.showExtendedProfileData(it.firstName)
		}
	}
	
	private fun showStartBannerIfNeed() {
		disposables += checkNeedShowStartBanner.execute()
			.subscribeOn(WinSchedulers.io)
			.delaySubscription(2L, TimeUnit.SECONDS)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe( {
				if(it.isNeedShow) {
					when(it.type){
						CheckNeedShowStartBanner.BannerType.FreeBet -> {
							// The free bet sheet is skipped when the app was opened by the
							// registration deeplink or when blockStartBannerShow is set.
							if(view.deeplink != DeeplinkProcessor.Deeplink.Registration && !blockStartBannerShow) showBottomSheetUnauthorizedPlayer()
						}
						CheckNeedShowStartBanner.BannerType.CashBackUp -> view.showCashBackUpStartBanner(isNowLoggedIn)
						CheckNeedShowStartBanner.BannerType.CashBack -> view.showCashBackStartBanner()
					}
				}
			}, {
				it.printStackTrace()
			})
	}
	
}
