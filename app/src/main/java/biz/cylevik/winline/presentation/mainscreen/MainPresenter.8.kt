package biz.cylevik.winline.presentation.mainscreen

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Optional
import biz.cylevik.winline.R
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.cyber.CyberRepository
import biz.cylevik.winline.data.menu.MenuRepository
import biz.cylevik.winline.data.network.emulation.firebase_db.StepEmulatorFirebaseDB
import biz.cylevik.winline.data.pincode.PinCodeRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.ui_settings.LeftMenuResponse
import biz.cylevik.winline.data.ui_settings.UiSettingsRepository
import biz.cylevik.winline.data.x5.X5Repository
import biz.cylevik.winline.domain.events.Championship
import biz.cylevik.winline.domain.events.usecases.LoadAllChampionships
import biz.cylevik.winline.domain.favourite.usecases.LoadFavoritedData
import biz.cylevik.winline.domain.profile.GetExtendedProfile
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.chat_webim.WebimSessionDirector
import biz.cylevik.winline.presentation.navigationview.delegates.NavFastGamesMasterDelegate
import biz.cylevik.winline.presentation.navigationview.delegates.NavX5Delegate
import biz.cylevik.winline.presentation.utils.removeEsc
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single

class MainPresenter(
    private val authRepository: AuthRepository,
    private val loadAllChampionships: LoadAllChampionships,
    private val cyberRepository: CyberRepository,
    private val menuRepository: MenuRepository,
    internal val profileRepository: ProfileRepository,
    private val x5Repository: X5Repository,
    internal val loadFavoritedData: LoadFavoritedData,
    private val getExtendedProfile: GetExtendedProfile,
    private val pinCodeRepository: PinCodeRepository,
    private val webimSessionDirector: WebimSessionDirector,
    private val uiSettingsRepository: UiSettingsRepository,
    private val stepEmulatorFirebaseDB: StepEmulatorFirebaseDB,
    private val view: View,
)  : DisposablesPresenter() {


    // --- CHAMPIONSHIPS
    ///////////////////////////////////////////////////////////////////////////

    private class NavMenuChamps(
        val all: List<Championship>,
        val leftMenuButtons: List<LeftMenuResponse>,
    )

    private var profile: Profile?  = null

    var isNowLoggedIn: Boolean = false

    private lateinit var additionalData: AdditionalData

    private fun loadNavMenuData(isStart: Boolean) {
        // Only the cyber filters and the X5 results are kept from this zip; the countries, sports
        // and favourites loads serve just as prerequisites. If any source fails, the whole chain
        // fails and the empty error handler drops it.
        disposables.plusAssign(Single.zip(
            cyberRepository.getFilters(),
            menuRepository.loadCountries(),
            menuRepository.loadSports(),
            loadFavoritedData.execute(),
            x5Repository.getX5Tours_2(),
            x5Repository.getMaxMenuCompletedX50ToursCount(),
        ) { champ, _, _, _, x5tours,x5count ->
            AdditionalData(champ, x5tours, x5count)
        }
            .subscribeOn(WinSchedulers.io)
            .flatMap {
                // Saved before the championship load so the later map step can read the X5 data.
                // The map runs only after this flatMap, so the lateinit field is set by then.
                additionalData = it

                loadAllChampionships.execute(
                    LoadAllChampionships.Params()
                )
                    .firstOrError()
                    .zipWith(uiSettingsRepository.getLeftMenuButtons(getProfile()?.isVipClient != false)) { all: List<Championship>, leftMenuButtons->
                        NavMenuChamps(all, leftMenuButtons)
                    }
            }
            .map {
                val items = mutableListOf<Any>()
                // Only master or favourite-team buttons produce a row; other buttons map to null
                // and are dropped by mapNotNull. Ordering follows the natural order of
                // LeftMenuResponse, while a master's sub-buttons are ordered by title instead.
                items.addAll((it.leftMenuButtons.sorted()).mapNotNull { lmb->
                    if (lmb.isMaster == true || lmb.isFavTeam == true){
                        // Sub-buttons are those flagged as slave whose masterId equals this
                        // button's id. A master with no such sub-buttons falls through to the
                        // single-button branches below.
                        val subs = it.leftMenuButtons.filter { it.masterId== lmb.id && it.isSlave == true }
                        if (subs.isNotEmpty())
                            NavFastGamesMasterDelegate.Item(
                                lmb.id?:-1,
                                lmb.deeplink ?: "",
                                subs.sortedBy { it.title }.toMutableList(),
                                NavFastGamesMasterDelegate.Item.VisibilityData(
                                    lmb.title?:"", lmb.imgUrl?:"", lmb.imgColor?:"", !lmb.imgColor.isNullOrBlank()
                                )
                            )
                        else if (lmb.id != 225){
                            if (lmb.isFavTeam == true){
                                // When no favourite-team row can be built (no short profile), a
                                // bare Any() is added so the slot stays occupied in the list.
                                createFavoriteTeamLeftMenuButton(lmb)?: Any()
                            } else if (lmb.deeplink?.contains("X50", true) == true) {
                                // Any button whose deeplink contains "X50", ignoring case, becomes
                                // an X5 row built from the tours and count loaded in the first zip
                                // step.
                                NavX5Delegate.Item(
                                    additionalData.x5Tours, additionalData.maxMenuCompletedToursX50Count,
                                    NavX5Delegate.Item.VisibilityData(
                                        lmb.title?:"",lmb.imgUrl?:"", lmb.imgColor?:""
                                    ))
                            } else
                                lmb
                        }
                        else {
                            // The button with id 225 is handled as the national-team entry. If the
                            // profile has no national team set, a bare Any() takes its place.
                            createTeamOfChampLeftMenuButton(lmb)?: Any()
                        }
                    }
                    else
                        null
                })

                // Left-menu rows always come before the grouped and sorted sport championships.
                items.addAll(sortSportItems(groupChampionships(it.all)))
                items
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.showMainItems(it, isStart)
            }, {

            })
    )

    }

    private fun createFavoriteTeamLeftMenuButton(leftMenuButton: LeftMenuResponse) : LeftMenuResponse? {
        // Blocks the calling thread; here it is called from the io-scheduled map step. A null
        // short profile yields null.
        return profileRepository.getShortProfile().blockingGet().data?.let{  profile ->
            val lmb = if ((profile.favoriteTeamId != 0) && (profile.favoriteTeamId != 49999999)) {
                leftMenuButton.copy(
                    imgUrl = view.getString(R.string.load_logo_favourite_team_url, profile.favoriteTeamId.toString()),
                    imgHtml =  profile.favoriteTeam,
                ).apply {
                    superId = profile.favoriteTeamId
                }
            } else {
                leftMenuButton.copy(
                    imgHtml =  if (leftMenuButton.title.isNullOrBlank() || (leftMenuButton.title == view.getString(R.string.old_text_left_menu_no_favourite_team)) ) {
                        view.getString(R.string.text_left_menu_no_favourite_team)
                    } else {
                       leftMenuButton.title
                    }
                )
            }
            lmb
        }
    }

    private fun createTeamOfChampLeftMenuButton(leftMenuButton: LeftMenuResponse) : LeftMenuResponse? {
        val profile = profileRepository.getShortProfile().blockingGet().data?: return null

        // Same no-team sentinels as the club case, in Long form. The non-null assertions throw if
        // favoriteNationalTeamId is null.
        return if ( profile.favoriteNationalTeamId!! != 0L && profile.favoriteNationalTeamId!! != 49999999L) {
            leftMenuButton.copy(
                imgUrl = view.getString(R.string.load_logo_national_team_url, profile.favoriteNationalTeamId.toString()),
                imgHtml =  profile.favoriteNationalTeamNames?.lastOrNull()?.removeEsc() ?: ""
            ).apply {
                superId = profile.favoriteNationalTeamId?.toInt() ?: 0
            }
        }
        else return null
            
    }

    fun tryInitChat(){
        // Nothing is done while a chat session is already active.
        if (webimSessionDirector.sessionIsActive()) return

        disposables.plusAssign(
            authRepository.isAuth()
                .flatMap {
                    isNowLoggedIn = it
                    Single.just(it)
                }
                .flatMap {
                    // The cached profile is reused when present, so the short profile is fetched
                    // only once per login. A logged-out state clears it to null.
                    if (it && getProfile() == null) {
                        profileRepository.getShortProfile()
                    } else if(it && getProfile() != null) {
                       Single.just(Optional(getProfile()))
                    }
                    else
                        Single.just(Optional(null))
                }
                .flatMap {
                    profile = it.data
                    Single.just(it)
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (isNowLoggedIn){
                            // Without an extended profile it is loaded first, with true passed as
                            // the argument; otherwise the chat starts right away.
                            if (getExtendedProfile() == null)
                                loadExtendedProfile(true)
                            else
                                initWebimChat()
                    }
                    else {
                        initNotAuthWebimChat()
                    }
                },{
                    processError(it)
                })
        )
    }

    /**
     * Refreshes the login state, the profile and the balance, then runs the post-login checks on
     * the main thread.
     */
    internal fun loadLoggedInStatus() {
        disposables.plusAssign(
            authRepository.isAuth()
                .subscribeOn(WinSchedulers.io)
                .flatMap {
                    isNowLoggedIn = it
                    Single.just(it)
                }
                .flatMap {
                    if (it && getProfile() == null) {
                        profileRepository.getShortProfile()
                    } else if(it && getProfile() != null) {
                       Single.just(Optional(getProfile()))
                    }
                    else
                        Single.just(Optional(null))
                }

                .flatMap {
                    profile = it.data
                    // Starts the emulator listener for the logged-in user's login whenever a
                    // profile is present.
                    it.data?.let { stepEmulatorFirebaseDB.runListener(it.digitsLogin) }
                    if (isNowLoggedIn){
                        // A cached balance is reused; a network load happens only when none is
                        // cached.
                        if (getCurBalance() == null)
                            profileRepository.loadBalance()
                        else
                            Single.just(Optional(getCurBalance()))
                    }
                    else
                        Single.just(Optional(null))
                }

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.updateSdkStoriesProfileTags(getProfile())
                    processAuthStatus(isNowLoggedIn,it.data)

                    if (isNowLoggedIn){

                        checkIsNeedStartIdentificationTimer()
                        checkIsNeedStartDataVerificationTimer()

                        setNeedOpenPinCode(
                            pinCodeRepository.isNeedToShowPinIntro(getProfile()?.digitsLogin).blockingGet()
                        )

                        loadX5HistoryAfterLogin()

                        // Проверка повышения уровня лояльности
                        checkLoyaltyLevelUp()

                        showDailyBonusToastIfNeed()

                        isNeedShowVipLevelChanged(getProfile())

                        // When the extended profile is missing, loadExtendedProfile(false) is
                        // called. The payment and free-bet checks run here only if the extended
                        // profile is already available.
                        if (getExtendedProfile()==null)
                            loadExtendedProfile(false)
                        else {
                            checkOpenPaymentScreen()
                            showFreeBetScreenIfNeed()
                            checkIsNeedToShowFreeBetPopup()
                        }

                        // Checks the balance again after the flow has run.
                        if (getCurBalance() == null)
                            sendUpdateBalanceRequest()
                    }
                }, {
                    processError(it)
                })
        )
    }

}
