/*
 * Runs the profile menu screen. It binds header layouts found in the container, a RecyclerView of
 * menu rows backed by a DelegationAdapter, and an identification banner, and passes every click to
 * the Callback. Assigning state lets MenuProfileHelper.Full switch the headers. It then adds or
 * removes the logout row, and when the user is not authorised it also clears the banners and the
 * balance. fillAdapter rebuilds the whole list from MenuItemsProvider. The later methods patch
 * single rows in place: each finds its row by item type or enum value, and the add methods insert
 * rows relative to the loyalty or SETTINGS row or at a fixed position.
 */
package biz.cylevik.winline.presentation.profile

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.decorator.LineDividerDecorator
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.loyalty_new.NewLoyaltyLevel
import biz.cylevik.winline.presentation.profile.identification_banner.IdentificationBannerView
import biz.cylevik.winline.presentation.profile.identification_banner.IdentificationState
import biz.cylevik.winline.presentation.profile.identification_banner.State
import biz.cylevik.winline.presentation.profile.profilemenu.MenuItemsProvider
import biz.cylevik.winline.presentation.profile.profilemenu.ProfileMenuItem
import biz.cylevik.winline.presentation.profile.profilemenu.delegates.CashBackDelegate
import biz.cylevik.winline.presentation.profile.profilemenu.delegates.CashBackUpDelegate
import biz.cylevik.winline.presentation.profile.profilemenu.delegates.CashInDelegate
import biz.cylevik.winline.presentation.profile.profilemenu.delegates.FreeBetEveryDayDelegate
import biz.cylevik.winline.presentation.profile.profilemenu.delegates.LoyaltyDelegate
import biz.cylevik.winline.presentation.profile.profilemenu.delegates.PromotionMenuDelegate
import biz.cylevik.winline.presentation.profile.profilemenu.delegates.RightMenuItemDelegate
import biz.cylevik.winline.presentation.profile.profilemenu.delegates.RightMenuLogoutDelegate
import biz.cylevik.winline.presentation.profile.profilemenu.delegates.SupportDelegate
import biz.cylevik.winline.presentation.profile.profilemenu.delegates.VipClubDelegate
import biz.cylevik.winline.presentation.utils.analytics.DailyFreeBetSourceScreen
import biz.cylevik.winline.presentation.utils.helper.TimerHelper
import java.time.LocalDateTime

/**
 * The container must hold every id looked up below, because requireViewById throws when a view is
 * missing, so a wrong layout fails here at construction time.
 */
class MenuProfileViewController(
    container: ViewGroup,
    val callback: Callback,
) {
    /**
     * Owns the list of menu rows. Every later lookup, replace, add and remove works on its items,
     * so each position is only valid until the next change.
     */
    private val adapter = DelegationAdapter()

    // Заголовки меню
    private val incDidntAuth = ViewCompat.requireViewById<ViewGroup>(container, R.id.incDidntAuth)
    private val incNeedIdentify = ViewCompat.requireViewById<ViewGroup>(container, R.id.incNeedIdentify)
    private val incFillFio = ViewCompat.requireViewById<ViewGroup>(container, R.id.incFillFio)
    private val incAuth = ViewCompat.requireViewById<ViewGroup>(container, R.id.incAuth)
    private val incRequestDocs = ViewCompat.requireViewById<ViewGroup>(container, R.id.incRequestDocs)
    private val incSelfieNew = ViewCompat.requireViewById<ViewGroup>(container, R.id.incSelfieNew)
    private val vgOrderCall = ViewCompat.requireViewById<ViewGroup>(container, R.id.vgOrderCall)
    private val incFreebetForDepositBanner = ViewCompat.requireViewById<ViewGroup>(container, R.id.incFreebetForDepositBanner)
    /**
     * This banner is not in headerViewsMap, so the helper's header switch never touches it. Only
     * setStateIndicationBanner and updateLoggedInStatus change its visibility.
     */
    private val identificationBanner = ViewCompat.requireViewById<IdentificationBannerView>(container, R.id.registrationBanner)

    /**
     * Links each MenuState to the header shown for it. The helper uses this map to pick which
     * header to show. The free-bet deposit banner is not included, so state changes leave it
     * alone.
     */
    private val headerViewsMap = hashMapOf(
        MenuState.USER_NOT_AUTH to incDidntAuth,
        MenuState.USER_AUTH_NOT_IDENTIFY to incNeedIdentify,
        MenuState.USER_AUTH_FILL_FIO to incFillFio,
        MenuState.USER_AUTH to incAuth,
        MenuState.USER_AUTH_REQUEST_DOCS to incRequestDocs,
        MenuState.USER_AUTH_NEW_SELFIE to incSelfieNew,
        MenuState.USER_AUTH_ORDER_CALL to vgOrderCall,
    )

    private val rvItems = ViewCompat.requireViewById<RecyclerView>(container, R.id.rvItems)
    /**
     * The default is assigned without running the setter, so the headers keep their layout
     * visibility until the first assignment. After that, every assignment, even of the same value,
     * runs updateViewForState again.
     */
    var state = MenuState.USER_NOT_AUTH
        set(value) {
            field = value
            updateViewForState(value)
        }

    /**
     * This block runs before menuHelper, declared below it, is assigned. initRV and initListeners
     * must therefore not use menuHelper or assign state.
     */
    init {
        initRV()
        initListeners()
    }

    /**
     * Receives the header map and does the actual showing and hiding of headers for each state.
     */
    private val menuHelper = MenuProfileHelper.Full(headerViewsMap)

    private fun initRV() {
        rvItems.apply {
            val context = rvItems.context
            this@MenuProfileViewController.adapter.delegatesManager
                // Общий (интерактивный) item
                .addDelegate(
                    RightMenuItemDelegate(context) { position ->
                        val item = this@MenuProfileViewController.adapter.getItem(position)

                        (item as? ProfileMenuItem)?.let { menuItem ->
                            when (menuItem) {
                                // The clicked row is looked up by position at click time, so a row
                                // replaced since binding gives its current item. Rows that are not
                                // ProfileMenuItem, and enum values not listed here, do nothing.
                                // LOYALTY leads to the same callback as the LoyaltyDelegate row.
                                ProfileMenuItem.LOYALTY -> callback.openLoyalty()
                                ProfileMenuItem.TOURNAMENT -> callback.openTournament()
                                ProfileMenuItem.BETS_HISTORY -> callback.openBetsHistory()
                                ProfileMenuItem.OPERATIONS_HISTORY -> callback.openOperationsHistory()
                                ProfileMenuItem.PROFILE_INFO -> callback.openProfileInfo()
                                ProfileMenuItem.DOCUMENTS -> callback.openDocuments()
                                ProfileMenuItem.CLUBS -> callback.openClubs()
                                ProfileMenuItem.SETTINGS -> callback.openSettings()
                                ProfileMenuItem.UPDATE -> callback.openSplashActivity()
                                ProfileMenuItem.PROMO_CODE -> callback.openBottomSheetPromoCode()
                                ProfileMenuItem.BATTLE_PASS -> callback.openMainBattlePass()
                                ProfileMenuItem.BET_RACE -> callback.openCustomTournament()
                                ProfileMenuItem.STORAGE -> callback.openMoneyStorage()
                                ProfileMenuItem.LOTTERIES -> callback.openLotteriesHistory()
                                else -> Unit
                            }
                        }
                    }
                )
                .addDelegate(SupportDelegate(context) { callback.openHelp() })
                .addDelegate(LoyaltyDelegate(context) { callback.openLoyalty() })
                .addDelegate(VipClubDelegate(context) { callback.openVipClub() })
                .addDelegate(CashBackUpDelegate(context) { callback.openCashBackUp() })
                .addDelegate(
                    CashBackDelegate(context) {
                        // openHistory is taken from it.isNeedIndication, the flag that
                        // addOrUpdateCashBackStatus sets on the cash-back item.
                        callback.openCashBack(
                            openHistory = it.isNeedIndication,
                        )
                    }
                )
                .addDelegate(CashInDelegate(context) { callback.openCashIn() })
                .addDelegate(RightMenuLogoutDelegate(context) { callback.logout() })
                .addDelegate(PromotionMenuDelegate(context) { callback.openPromotions() })
                .addDelegate(FreeBetEveryDayDelegate(context) {
                    // Passes the PROFILE source string, so the daily free-bet screen receives this
                    // menu as its origin.
                    callback.openDailyFreeBet(
                        source = DailyFreeBetSourceScreen.PROFILE.source
                    )
                })

            // Список
            layoutManager = LinearLayoutManager(context)
            // Inside apply, a plain adapter would mean the RecyclerView's own property, so the
            // qualified reference is needed to set the controller's DelegationAdapter.
            adapter = this@MenuProfileViewController.adapter

            // Отключаем нестед
            isNestedScrollingEnabled = false

            // Draws one-pixel-thick lines in the dorado colour. The Rect gives a 58dp left inset
            // and no other inset, so each divider starts 58dp in from the left edge.
            addItemDecoration(
                LineDividerDecorator(
                    ContextCompat.getColor(context, R.color.dorado),
                    1f,
                    Rect(
                        58f.dp,
                        0,
                        0,
                        0
                    )
                )
            )
        }
    }

    /**
     * Replaces the entire row list. Rows added earlier by the add methods, updateBalance or
     * updateLoggedInStatus are lost unless MenuItemsProvider returns them again, so callers must
     * patch rows after this call, not before.
     */
    fun fillAdapter(
        isAuth: Boolean,
        isCashBackOn: Boolean,
        profile: Profile?,
        isNeedShowUpdateApp: Boolean,
        messageChatCount: Int,
        showIndicationVip: Boolean,
        isVipClient: Boolean,
        isVipBcAvailable: Boolean,
        isBattlePassAvailable: Boolean,
        isBetRaceAvailable: Boolean,
        showIndicationPromotion: Boolean,
        isBonusPageAvailable: Boolean,
        showIndicationFreeBetEveryday: Boolean,
        isFreeBetEveryDayAvailable: Boolean,
    ) {
        adapter.replaceAll(
            MenuItemsProvider.provide(
                isAuth = isAuth,
                isCashBackOn = isCashBackOn,
                profile = profile,
                isNeedShowUpdateApp = isNeedShowUpdateApp,
                messageChatCount = messageChatCount,
                showIndicationVip = showIndicationVip,
                isVipClient = isVipClient,
                isVipBcAvailable = isVipBcAvailable,
                isBattlePassAvailable = isBattlePassAvailable,
                isBetRaceAvailable = isBetRaceAvailable,
                showIndicationPromotion = showIndicationPromotion,
                isBonusPageAvailable = isBonusPageAvailable,
                showIndicationFreeBetEveryday = showIndicationFreeBetEveryday,
                isFreeBetEveryDayAvailable = isFreeBetEveryDayAvailable
            )
        )
        // Ends the OPEN_PROFILE timer once the rows are in place, so each call marks that point.
        TimerHelper.stop(TimerHelper.Tag.OPEN_PROFILE)
    }

    /**
     * Each button is looked up inside its own header, so the ids only need to be unique within
     * that include. onClickDebounce wraps every handler.
     */
    private fun initListeners() {
        ViewCompat.requireViewById<View>(incDidntAuth, R.id.btnRegister).onClickDebounce {
            callback.openRegistration()
        }

        ViewCompat.requireViewById<View>(incDidntAuth, R.id.btnAuth).onClickDebounce {
            callback.openAuth()
        }

        ViewCompat.requireViewById<View>(incNeedIdentify, R.id.btnIdentification).onClickDebounce {
            callback.openIdentification()
        }

        ViewCompat.requireViewById<View>(incFillFio, R.id.btnFillFio).onClickDebounce {
            callback.openProfileInfo()
        }

        ViewCompat.requireViewById<View>(incRequestDocs, R.id.btnRequestDocs).onClickDebounce {
            callback.openRequestedDocs()
        }

        ViewCompat.requireViewById<View>(incSelfieNew, R.id.btnNewSelfie).onClickDebounce {
            callback.openNewSelfie()
        }

        ViewCompat.requireViewById<View>(vgOrderCall, R.id.btnOrderCall).onClickDebounce {
            callback.openOrderingCallAnimationScreen()
        }

        // The free-bet deposit banner's btnMore opens the promo screen.
        ViewCompat.requireViewById<View>(incFreebetForDepositBanner, R.id.btnMore).onClickDebounce {
            callback.openPromo()
        }
    }

    /**
     * The helper switches headers first. For USER_NOT_AUTH, the balance is then reset, which sets
     * a null CashIn row and recomputes loyalty with 0 bonuses. Last, the logout row and banners
     * are synced.
     */
    private fun updateViewForState(state: MenuState) {
        menuHelper.updateViewForState(state)

        if (state == MenuState.USER_NOT_AUTH) {
            // With a null balance, updateBalance puts CashInDelegate.Item(null) in place of the
            // existing row, or inserts it at position 0 if there is none.
            updateBalance(null, false)
        }

        updateLoggedInStatus(isLogged = state != MenuState.USER_NOT_AUTH)
    }

    fun hideAllViews() {
        menuHelper.hideAllViews()
    }

    /**
     * The logout row is appended only when none exists, so repeated state assignments never
     * duplicate it. Logging out also hides the identification and free-bet banners before removing
     * that row.
     */
    private fun updateLoggedInStatus(isLogged: Boolean) {
        if (isLogged) {
            if (adapter.items.firstOrNull { it is RightMenuLogoutDelegate.Item } == null) {
                adapter.add(RightMenuLogoutDelegate.Item())
            }
        } else {
            setStateIndicationBanner(null)
            showFreeBetDepositBanner(false)
            val index = adapter.items.indexOfFirst { it is RightMenuLogoutDelegate.Item }
            if (index != -1) {
                adapter.remove(index)
            }
        }
    }

    /**
     * Reads the current state at call time, so assign state before calling this, or the helper
     * receives the previous state.
     */
    fun setLoggedInData(fullName: String) {
        menuHelper.setLoggedInData(
            fullName,
            state
        )
    }

    fun showFreeBetDepositBanner(visible: Boolean) {
        with(incFreebetForDepositBanner) {
            visibility = View.GONE
        }
    }

    /**
     * A null state hides the banner. Any other state shows it, applies the state and registers the
     * click listener again on every such call.
     */
    fun setStateIndicationBanner(state: IdentificationState?) {
        if (state != null) {
            with(identificationBanner) {
                visibility = View.VISIBLE
                setState(state)
            }
            setIdentificationBannerListener()
        } else {
            with(identificationBanner) {
                visibility = View.GONE
            }
        }
    }

    private fun setIdentificationBannerListener() {
        identificationBanner.setListener(
            object : IdentificationBannerView.ClickListener {
                // Only the inner state.state value reaches the callback, not the whole
                // IdentificationState.
                override fun actionForButton1(state: IdentificationState) {
                    callback.actionButton1(state.state)
                }

                override fun actionForButton2(state: IdentificationState) {
                    callback.actionButton2(state.state)
                }
            }
        )
    }

    /**
     * Loyalty is always refreshed first. With a null balance, the CashIn row is reset to null, and
     * it is created at position 0 if missing. With a non-null balance, the row is only replaced
     * when it already exists, so the value is shown only if fillAdapter or an earlier null call
     * put that row there.
     */
    fun updateBalance(
        balance: Balance?,
        isBonusAvailable: Boolean,
    ) {
        updateLoyaltyStatus(balance, isBonusAvailable)
        if (balance == null) {
            adapter.items.indexOfFirst { it is CashInDelegate.Item }
                .also {
                    if (it != -1) {
                        adapter.replace(CashInDelegate.Item(null), it)
                    } else adapter.add(CashInDelegate.Item(null), 0)
                }

            return
        }

        // Реплейсим
        adapter.items.indexOfFirst { it is CashInDelegate.Item }
            .also {
                // For example, if the CashIn row sits at index 0, it becomes
                // CashInDelegate.Item(balance.totalValue) at index 0. If there is no CashIn row,
                // nothing changes.
                if (it != -1) adapter.replace(CashInDelegate.Item(balance.totalValue), it)
            }
    }

    /**
     * Replaces the loyalty row only when one exists and NewLoyaltyLevel.from returns a level. A
     * null balance is passed as 0 bonuses and a null drop, and a null level leaves the row
     * untouched. isAuthorized follows the current state.
     */
    private fun updateLoyaltyStatus(
        balance: Balance?,
        isBonusAvailable: Boolean,
    ) {
        val loyaltyIndex = indexOfLoyalty()
        if (loyaltyIndex > -1) {
            val level = NewLoyaltyLevel.from(balance?.bonuses ?: 0, balance?.drop, rvItems.resources)
                ?: return

            adapter.replace(
                LoyaltyDelegate.Item(
                    rightMenuItem = ProfileMenuItem.LOYALTY,
                    lvl = level,
                    isAuthorized = state != MenuState.USER_NOT_AUTH,
                    isBonusAvailable = isBonusAvailable
                ),
                loyaltyIndex
            )
        }
    }

    /**
     * Replaces an existing cash-back row, or inserts one right after the loyalty row. With no
     * loyalty row, indexOfLoyalty returns -1, so the item goes in at position 0. For example,
     * loyalty at index 2 means insertion at index 3.
     */
    fun addOrUpdateCashBackStatus(
        isNeedIndication: Boolean,
        percent: Int,
        beforeDate: LocalDateTime?,
        isCashBackOn: Boolean,
    ) {
        val cashBackItem = CashBackDelegate.Item(
            isAuthorized = state != MenuState.USER_NOT_AUTH,
            percent = percent,
            before = beforeDate,
            isNeedIndication = isNeedIndication,
            isCashBackOn = isCashBackOn
        )
        val position = adapter.items.indexOfFirst { it is CashBackDelegate.Item }

        if (position > -1) {
            adapter.replace(cashBackItem, position)
        } else {
            adapter.add(cashBackItem, indexOfLoyalty() + 1)
        }
    }

    /**
     * Removes only the first row that is either a cash-back or a cash-back-up item. If both are
     * present, one call leaves the other in place.
     */
    fun removeCashBackItem() {
        val position = adapter.items.indexOfFirst { it is CashBackDelegate.Item || it is CashBackUpDelegate.Item }
        if (position > -1) {
            adapter.remove(position)
        }
    }

    /**
     * CashBackUpDelegate.Item is used as a single object, not built per call. It is placed after
     * the loyalty row, or at 0 if there is none. An existing CashBackDelegate row is not removed,
     * so both can sit side by side.
     */
    fun addCashBackAsUp() {
        val cashBackUpItem = CashBackUpDelegate.Item
        val position = adapter.items.indexOfFirst { it is CashBackUpDelegate.Item }

        if (position > -1) {
            adapter.replace(cashBackUpItem, position)
        } else {
            adapter.add(cashBackUpItem, indexOfLoyalty() + 1)
        }
    }

    fun removePromoCodeItem() {
        val position = adapter.items.indexOfFirst { it == ProfileMenuItem.PROMO_CODE }
        if (position > -1) {
            adapter.remove(position)
        }
    }

    /**
     * Inserts the promo-code row right after the SETTINGS row. If SETTINGS is absent,
     * indexOfSecurity returns -1 and the row goes in at position 0.
     */
    fun addPromoCodeItem() {
        val promoCodeItem = ProfileMenuItem.PROMO_CODE
        val position = adapter.items.indexOfFirst { it == ProfileMenuItem.PROMO_CODE }

        if (position > -1) {
            adapter.replace(promoCodeItem, position)
        } else {
            adapter.add(promoCodeItem, indexOfSecurity() + 1)
        }
    }

    /**
     * When absent, the battle-pass row is always inserted at fixed position 1, whatever rows
     * precede it.
     */
    fun addBattlePassItem() {
        val battlePassItem = ProfileMenuItem.BATTLE_PASS
        val position = adapter.items.indexOfFirst { it == ProfileMenuItem.BATTLE_PASS }

        if (position > -1) {
            adapter.replace(battlePassItem, position)
        } else {
            adapter.add(battlePassItem, 1)
        }
    }

    /**
     * Matches both the LoyaltyDelegate item and the plain LOYALTY enum row, and returns -1 when
     * neither is present. Callers add 1 to this value to get their insertion index.
     */
    private fun indexOfLoyalty() = adapter.items.indexOfFirst {
        it is LoyaltyDelegate.Item || it == ProfileMenuItem.LOYALTY
    }

    /**
     * Finds the SETTINGS row, and returns -1 if it is absent.
     */
    private fun indexOfSecurity() = adapter.items.indexOfFirst {
        it == ProfileMenuItem.SETTINGS
    }

    /**
     * Only replaces an existing support row with the new message count. If there is no support
     * row, the count is dropped.
     */
    fun updateSupportItem(messageCount: Int) {
        val supportDelegate = SupportDelegate.Item(messageCount)
        val index = adapter.items.indexOfFirst { it is SupportDelegate.Item }
        if (index > -1) {
            adapter.replace(supportDelegate, index)
        }
    }

    /**
     * Only replaces an existing VIP club row, and does nothing when that row is missing.
     */
    fun updateVipClubItem(showIndicationVip: Boolean) {
        val vipClubItem = VipClubDelegate.Item(showIndicationVip)
        val index = adapter.items.indexOfFirst { it is VipClubDelegate.Item }
        if (index > -1) {
            adapter.replace(vipClubItem, index)
        }
    }

    /**
     * copy keeps every other field of the current promotion item and changes only showIndication.
     * The cast holds because the index was found with the same type check.
     */
    fun updatePromotionItem(showIndicationPromotion: Boolean) {
        val index = adapter.items.indexOfFirst { it is PromotionMenuDelegate.Item }
        if (index > -1) {
            (adapter.items[index] as PromotionMenuDelegate.Item).let {
                adapter.replace(
                    it.copy(
                        showIndication = showIndicationPromotion
                    ), index
                )
            }
        }
    }

    /**
     * Builds a fresh item from the indication flag alone and replaces the row only when it exists.
     */
    fun updateDailyFreeBetItem(showIndicationFreeBetEveryday: Boolean) {
        val index = adapter.items.indexOfFirst { it is FreeBetEveryDayDelegate.Item }
        if (index > -1) {
            adapter.replace(
                FreeBetEveryDayDelegate.Item(
                    showIndication = showIndicationFreeBetEveryday
                ), index
            )
        }
    }

    /**
     * The host implements this callback. Every navigation, the logout and the banner actions from
     * this controller go through it, and it receives no view references.
     */
    interface Callback {
        fun openAuth()
        fun openRegistration()
        fun openProfileInfo()
        fun openIdentification()
        fun openRequestedDocs()
        fun openNewSelfie()
        fun openOrderingCallAnimationScreen()
        fun openPromo()
        fun openBetsHistory()
        fun openOperationsHistory()
        fun openLotteriesHistory()
        fun openDocuments()
        fun openCashIn()
        fun openSettings()
        fun openHelp()
        fun openClubs()
        fun logout()
        fun openCashBack(openHistory: Boolean)
        fun openCashBackUp()
        fun openSplashActivity()
        fun actionButton1(state: State)
        fun actionButton2(state: State)
        fun openLoyalty()
        fun openVipClub()
        fun openTournament()
        fun openMainBattlePass()
        fun openCustomTournament()
        fun openPromotions()
        fun openBottomSheetPromoCode()
        fun openMoneyStorage()
        fun openDailyFreeBet(source: String)
    }
}
