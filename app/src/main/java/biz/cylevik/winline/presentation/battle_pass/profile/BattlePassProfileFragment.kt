/*
 * Runs the battle pass profile screen, where the user edits a Steam trade link, picks a reward
 * type from a horizontal list and links Steam or Twitch accounts. onViewCreated builds the views,
 * listeners and list, then creates and starts the presenter, which calls back into updateView,
 * updateTypeOfReward, updateProfileResult, openWebView and showErrorLinkAccountToast. Edits are
 * compared against baselines (prevTradeLink, prevSelectedTypeOfRewardPosition), and the resulting
 * change flags decide whether the accept button shows. A successful save makes the current values
 * the new baseline. The bottom spacer sBottom is resized so neither the keyboard nor the accept
 * button covers content.
 */
package biz.cylevik.winline.presentation.battle_pass.profile

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.os.Vibrator
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.browse
import biz.cylevik.base.extension.getColor
import biz.cylevik.base.extension.getDp
import biz.cylevik.base.extension.hideKeyboard
import biz.cylevik.base.extension.onClickDebounceWithHaptic
import biz.cylevik.base.extension.updateSize
import biz.cylevik.base.extension.vibrate
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.AppError
import biz.cylevik.winline.databinding.FragmentBattlePassProfileBinding
import biz.cylevik.winline.databinding.LayoutBattlePassChangesSavedPopupBinding
import biz.cylevik.winline.databinding.PopupBattlePassInfoBinding
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.presentation.battle_pass.BattlePassInfoPopupHelper
import biz.cylevik.winline.presentation.battle_pass.delegates.BattlePassTypeOfRewardDelegate
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.BalanceListener
import biz.cylevik.winline.presentation.mainscreen.CustomToolbarBalanceBinder
import biz.cylevik.winline.presentation.mainscreen.FreebetCounterView
import biz.cylevik.winline.presentation.mainscreen.FreebetsListener
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.utils.KeyboardCallback
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.BalanceSourceScreen
import biz.cylevik.winline.presentation.views.toast_notification.ToastNotification
import org.koin.android.ext.android.getKoin

class BattlePassProfileFragment : BaseFragment(), BattlePassProfilePresenter.View, AuthStatusListener, BalanceListener, FreebetsListener, ScreenState, KeyboardCallback {
    override val isNeedOnResumeAction: Boolean = true
    override val enableBackNavigation: Boolean = true
    /**
     * Throws if read before onCreateView or after onDestroyView, because binding is null at those
     * times.
     */
    override val mainView: View get() = binding!!.root

    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null
    override var tvErrorMessage: TextView? = null
    override fun reloadAction() {}

    /**
     * Assigned in onViewCreated, so any use before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: BattlePassProfilePresenter
    private var binding: FragmentBattlePassProfileBinding? = null
    private var customToolbarBalanceBinder: CustomToolbarBalanceBinder? = null
    /**
     * Set through setNeedUpdateData and used up in onHiddenChanged, so each request causes at most
     * one reload.
     */
    private var isNeedUpdateData = false
    private var errorLinkAccountToast: ToastNotification? = null

    private var spannableEditable: Editable? = null
    private var battlePassInfoPopupHelper: BattlePassInfoPopupHelper? = null
    private var bindingBattlePassInfoPopup: PopupBattlePassInfoBinding? = null
    private var bindingBattlePassChangesSavedPopupBinding: LayoutBattlePassChangesSavedPopupBinding? = null

    /**
     * True when the field's text differs from prevTradeLink. It is recomputed on every text
     * change, including text set by updateView.
     */
    internal var isTradeLinkChanged = false
    /**
     * True only when the whole text matches the trade offer pattern in checkIsTradeLinkValid, so
     * blank text is never valid.
     */
    internal var isTradeLinkValid = false
    private var isTypeOfRewardChanged = false
    /**
     * Baseline the field is compared with. A null baseline never equals the field's text, because
     * that text is always read as a non-null string.
     */
    internal var prevTradeLink: String? = ""

    private val adapter = DelegationAdapter()
    /**
     * Index into adapter.items; -1 means no reward type is selected.
     */
    private var selectedTypeOfRewardPosition = -1
    /**
     * Selection as of the last load or successful save. Selecting it again clears the reward
     * change flag.
     */
    private var prevSelectedTypeOfRewardPosition = -1

    companion object {
        const val TAG = "BattlePassProfileFragment"
        private const val ARG_SOURCE = "biz.cylevik.winline.args.ARG_SOURCE"
        /**
         * The source string is read back in onViewCreated and sent with the open analytics event.
         */
        fun newInstance(
                source: String
        ): BattlePassProfileFragment {
            val args = Bundle()
            args.putString(ARG_SOURCE, source)
            val fragment = BattlePassProfileFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBattlePassProfileBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext(), R.color.colorAccent, R.color.white)
        presenter = BattlePassProfilePresenter(getKoin(), view = this)
        setupView()
        setupListeners()
        setupRecyclerView()
        // Tapping empty screen area hides the keyboard. Returning true consumes the touch.
        binding?.vgRootView?.setOnTouchListener { v, _ ->
            v.hideKeyboard()
            true
        }
        // Started last, so views, listeners and the adapter are already in place when its
        // callbacks write into them.
        presenter.start()

        // Falls back to an empty string when no source argument was passed.
        val source = requireArguments().getString(ARG_SOURCE, "")
        AnalyticsUtils.sendGlobalMyTrackerEvent("WP_profile_open", mapOf("wp_profile_source" to source))
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        isLightStatusBar = false
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The flag is cleared before reloading, so showing the screen again does not reload a
        // second time.
        if (!hidden && isNeedUpdateData) {
            isNeedUpdateData = false
            presenter.loadProfileData(true)
        }
    }

    fun setupCyberSportStyle() {
        ((act as? MainActivity)?.changeBottomToCyberStyle())
    }

    private fun setupView() {
        setupToolbar()
        setupChangeView()
        setupProfileView()
        setupChangeSubstring()
    }

    private fun setupListeners() {
        // The Steam info icon opens the popup in trade link mode (true); the Twitch one passes
        // false.
        binding?.ivSteamInfo?.onClickDebounceWithHaptic { showBattlePassInfoPopup(true) }
        binding?.ivTwichInfo?.onClickDebounceWithHaptic { showBattlePassInfoPopup(false) }
        // Asks the presenter for the account binding URL of the chosen platform.
        binding?.btnPlugSteam?.onClickDebounceWithHaptic { presenter.getBindingUrl(presenter.STEAM_PLATFORM) }
        binding?.btnPlugTwich?.onClickDebounceWithHaptic { presenter.getBindingUrl(presenter.TWITCH_PLATFORM) }
        binding?.tvBtnAcceptChanges?.onClickDebounceWithHaptic {
            acceptChanges()
        }
    }

    private fun setupRecyclerView() {
        binding?.apply {
            adapter.delegatesManager.addDelegate(
                    BattlePassTypeOfRewardDelegate(
                            requireContext()
                    ) { position ->
                        selectedTypeOfRewardPosition = position.takeIf { it != -1 } ?: -1
                        // Compares against the baseline. Example: loaded at 1, tap 2 gives true,
                        // tap 1 again gives false and the button can hide.
                        isTypeOfRewardChanged = selectedTypeOfRewardPosition != prevSelectedTypeOfRewardPosition
                        selectTypeOfReward(position)
                    }
            )
            rvTypeOfRewards.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            rvTypeOfRewards.adapter = adapter
            // No animator, so the full-range rebinds in selectTypeOfReward redraw without change
            // animations.
            rvTypeOfRewards.itemAnimator = null
        }
    }

    internal fun acceptChanges() {
        binding?.apply {
            // Blank text is sent as a null trade link.
            val tradeLink = etChangeUrl.text?.toString()?.takeIf { it.isNotBlank() }
            // Clearing focus first runs the focus listener, which resets the background. The error
            // state below then sets the final background rather than being overwritten.
            root.clearFocus()
            changeErrorTradeLinkState()
            // Sends when the link is unchanged, or changed and valid. Changing the link to "abc",
            // or clearing a stored link, counts as changed and invalid, so nothing is sent and
            // only the error is shown.
            val needSendRequest = if (isTradeLinkChanged) {
                if (isTradeLinkValid) true else false
            } else {
                true
            }
            // getOrNull yields null for -1 or an index past the list, and the safe cast yields
            // null for non-Item entries, so the reward type is then null.
            if (needSendRequest) presenter.updateProfileData(tradeLink, null, 0, (adapter.items.getOrNull(selectedTypeOfRewardPosition) as? BattlePassTypeOfRewardDelegate.Item)?.rewardType)
        }
    }

    private fun setupToolbar() {
        binding?.incToolbarFake?.apply {
            // Both the back icon and the title navigate back.
            ivBack?.onClickDebounceWithHaptic {
                onBackPressed()
            }
            tvToolbarTitle?.onClickDebounceWithHaptic {
                onBackPressed()
            }
            tvToolbarTitle?.text = getString(R.string.battle_pass_winpass_label)
            incMenuProfileNavigation.tvToolbarBalance.setTextColor(Color.WHITE)
            incMenuProfileNavigation.ivToolbarBalanceIcon.colorFilter = PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            incMenuProfileNavigation.freebetCounter.setImageColor(Color.WHITE)
        }?.run {
            customToolbarBalanceBinder = CustomToolbarBalanceBinder(incMenuProfileNavigation.tvToolbarBalance, incMenuProfileNavigation.ivToolbarBalanceIcon, incMenuProfileNavigation.freebetCounter, false, isNeedToShowFreeBetCounter, object : CustomToolbarBalanceBinder.Callback {
                override fun isNowLoggedIn() = this@BattlePassProfileFragment.isNowLoggedIn

                override fun onBalanceClick() {
                    // Logged-in users go to payment; others are sent to authorization first.
                    if (isNowLoggedIn()) {
                        router?.openPaymentScreen(balanceSourceScreen = BalanceSourceScreen.NONE)
                    } else {
                        router?.openAuthScreen()
                    }
                }

                override fun showFreebetsPopup(freebetCounterView: FreebetCounterView) {
                    (act as? MainActivity)?.showFreeBetsCounterPopup(freebetCounterView, freebets, true)
                }

                // Getter, so the binder always reads the fragment's current list.
                override val freebets: List<FreeBet> get() = this@BattlePassProfileFragment.freebets
            }).apply {
                updateFreebets(freebets)

            }
            // Seeds the toolbar with the current balance; later changes arrive through
            // balanceChanged and updateFreebets.
            customToolbarBalanceBinder?.updateBalance(curBalance)
            customToolbarBalanceBinder?.updateProfileIcon()
        }
    }

    private fun setupChangeView() {
        binding?.apply {
            // May be null when the service is unavailable, so vibrate is called with a safe call.
            val vibrator = ContextCompat.getSystemService (
                    requireContext(),
                    Vibrator::class.java
            )
            // Recomputes both trade link flags on every edit, then shows or hides the accept
            // button.
            etChangeUrl.addTextChangedListener(afterTextChanged = { text ->
                val tradeLink = text?.toString().orEmpty()
                isTradeLinkValid = checkIsTradeLinkValid(tradeLink)
                isTradeLinkChanged = tradeLink != prevTradeLink
                checkVisibilityAcceptBtn()
            })
            ivClearChangeUrl.onClickDebounceWithHaptic {
                // An empty text still counts as a change when the baseline is non-empty.
                etChangeUrl.setText("")
            }
            // Gaining focus vibrates, logs the current level and draws a highlighted border.
            // Losing focus hides the keyboard and restores the plain border. The clear icon is
            // shown only while focused.
            etChangeUrl.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    vibrator?.vibrate()
                    AnalyticsUtils.sendGlobalMyTrackerEvent("WP_profile_link", mapOf("wp_level" to presenter.currentLevel.toString()))
                    vgChange.background = AppCompatResources.getDrawable(
                            requireContext(),
                            R.drawable.bg_color_1d1b3e_radius_12_with_stroke
                    )
                } else {
                    etChangeUrl.hideKeyboard()
                    vgChange.background = AppCompatResources.getDrawable(
                            requireContext(),
                            R.drawable.bg_color_1d1b3e_radius_12
                    )
                }
                ivClearChangeUrl.isVisible = hasFocus
            }
        }
    }

    /**
     * Called only from acceptChanges, so errors appear on submit rather than while typing. Invalid
     * non-blank text shows the error label and a red border; blank text clears the error.
     */
    private fun changeErrorTradeLinkState() {
        binding?.apply {
            if (etChangeUrl.text?.isNotBlank() == true) {
                tvErrorTradeLink.isVisible = !isTradeLinkValid
                vgChange.background = AppCompatResources.getDrawable(
                        requireContext(),
                        if (isTradeLinkValid) R.drawable.bg_color_1d1b3e_radius_12 else R.drawable.bg_color_red_d13228_radius_12_with_stroke
                )
            } else {
                tvErrorTradeLink.isVisible = false
                vgChange.background = AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.bg_color_1d1b3e_radius_12
                )
            }
        }
    }

    internal fun checkIsTradeLinkValid(tradeLink: String): Boolean {
        val regexUrl = "https://steamcommunity\\.com/tradeoffer/new/\\?partner=.*&token=.*".toRegex()
        return regexUrl.matches(tradeLink)
    }

    private fun setupProfileView() {
        // The Done action hides the keyboard and drops focus, consuming the event. Other actions
        // return false and get default handling.
        binding?.etChangeUrl?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding?.etChangeUrl?.hideKeyboard()
                binding?.etChangeUrl?.clearFocus()
                return@setOnEditorActionListener true
            }
            false
        }
    }

    internal fun checkVisibilityAcceptBtn() {
        // The button is shown if either the trade link or the reward type differs from its
        // baseline.
        val isSomethingChanged = isTradeLinkChanged || isTypeOfRewardChanged
        binding?.tvBtnAcceptChanges?.isVisible = isSomethingChanged
        checkIntersectsWithBtn()
    }

    private fun checkIntersectsWithBtn() {
        binding?.apply {
            // While the field has focus, the keyboard callbacks control the spacer size, so
            // nothing changes here.
            if (etChangeUrl.hasFocus()) return@apply
            if (tvBtnAcceptChanges.isVisible) {
                // Leave room under the content so the accept button doesn't cover it
                tvBtnAcceptChanges.doOnLayout {
                    // The button's height is known only after layout. post moves the resize out of
                    // the layout callback.
                    tvBtnAcceptChanges.post {
                        sBottom.updateSize(height = tvBtnAcceptChanges.height)
                    }
                }
            } else {
                // With no button shown, the spacer collapses.
                sBottom.updateSize(height = 0)
            }
        }
    }

    private fun setupChangeSubstring() {
        binding?.apply {
            // Colors the link orange with an underline. A click hides the keyboard and opens the
            // Steam trade offer privacy page in a browser.
            val clickableSpan = object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(requireContext(), R.color.orange_fe8d13)
                    ds.isUnderlineText = true
                }

                override fun onClick(widget: View) {
                    requireActivity().hideKeyboard()
                    requireContext().browse("http://steamcommunity.com/my/tradeoffers/privacy")
                }
            }
            spannableEditable = SpannableStringBuilder()
                    .append("С помощью")
                    .append(" ")
                    .apply {
                        // start and length bound only the appended phrase, so only that phrase is
                        // clickable.
                        val start = length
                        append("ссылки на обмен")
                        setSpan(clickableSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }.append(" мы сможем отправить тебе полученные скины")
            tvTwichSubTitle.text = spannableEditable
            // Needed so taps on the span reach its onClick.
            tvTwichSubTitle.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun authStatusChanged(isAuth: Boolean) {
        // Any change in login state closes this screen.
        onBackPressed()
    }

    override fun balanceChanged(balance: Balance) {
        customToolbarBalanceBinder?.updateBalance(balance)
    }

    override fun updateFreebets() {
        customToolbarBalanceBinder?.updateFreebets(freebets)
    }

    internal fun showBattlePassInfoPopup(isLinkToExchange: Boolean) {
        binding?.apply {
            root.hideKeyboard()
            // A ViewStub can be inflated only once, so its binding is cached and reused on later
            // opens.
            if (bindingBattlePassInfoPopup == null) {
                bindingBattlePassInfoPopup = PopupBattlePassInfoBinding.bind(viewStubBattlePassInfoPopup.inflate())
                internalShowBattlePassInfoPopup(isLinkToExchange)
            } else {
                internalShowBattlePassInfoPopup(isLinkToExchange)
            }
        }
    }

    private fun internalShowBattlePassInfoPopup(isLinkToExchange: Boolean) {
        bindingBattlePassInfoPopup?.apply {
            // The helper is created once per popup binding and reopened in the requested mode.
            if (battlePassInfoPopupHelper == null) {
                battlePassInfoPopupHelper = BattlePassInfoPopupHelper(this)
            }
            battlePassInfoPopupHelper?.open(isLinkToExchange)
        }
    }

    override fun updateView(data: BattlePassProfilePresenter.BattlePassProfileData) {
        binding?.apply {
            // The baseline is set before the text. clear() fires the watcher with "", which counts
            // as changed against a non-empty baseline; setText then fires it again with a matching
            // value, which clears the flag.
            prevTradeLink = data.tradeLink
            etChangeUrl.text.clear()
            etChangeUrl.setText(data.tradeLink)
            // An unlinked account shows a dimmed label and the plug button. A linked one shows its
            // link in accent color with a check icon.
            if (data.steamLink == null) {
                tvSteamUrl.text = getString(R.string.battle_pass_steam_label)
                tvSteamUrl.setTextColor(getColor(R.color.white_op40, requireContext()))
                btnPlugSteam.isVisible = true
                ivSteamUrlAccept.isVisible = false
            } else {
                tvSteamUrl.text = data.steamLink
                tvSteamUrl.setTextColor(getColor(R.color.battle_pass_8770CD, requireContext()))
                btnPlugSteam.isVisible = false
                ivSteamUrlAccept.isVisible = true
            }
            if (data.twitchLink == null) {
                tvTwichUrl.text = getString(R.string.battle_pass_twitch_label)
                tvTwichUrl.setTextColor(getColor(R.color.white_op40, requireContext()))
                btnPlugTwich.isVisible = true
                ivTwichUrlAccept.isVisible = false
            } else {
                tvTwichUrl.text = data.twitchLink
                tvTwichUrl.setTextColor(getColor(R.color.battle_pass_8770CD, requireContext()))
                btnPlugTwich.isVisible = false
                ivTwichUrlAccept.isVisible = true
            }
        }
    }

    override fun openWebView(url: String) {
        // Opens the account connection screen with the URL and the current level.
        router?.openBattlePassAccountConnection(url, presenter.currentLevel.toString())
    }

    override fun updateProfileResult(isSuccess: Boolean) {
        binding?.apply {
            // On failure nothing changes and the accept button stays. On success the reward
            // baseline is always updated, but the trade link baseline only when the link is valid.
            if (isSuccess) {
                if (isTradeLinkValid) {
                    prevTradeLink = etChangeUrl.text.toString()
                    isTradeLinkChanged = false
                }
                isTypeOfRewardChanged = false
                prevSelectedTypeOfRewardPosition = selectedTypeOfRewardPosition
                showChangesSavedPopup()
                // Rechecked after the baselines are reset, so the button hides when nothing
                // differs any more.
                checkVisibilityAcceptBtn()
            }
        }
    }

    private fun showChangesSavedPopup() {
        binding?.apply {
            // The same lazy one-time stub inflation as the info popup.
            if (bindingBattlePassChangesSavedPopupBinding == null) {
                bindingBattlePassChangesSavedPopupBinding = LayoutBattlePassChangesSavedPopupBinding.bind(vsBattlePassChangesSaved.inflate())
                internalShowChangesSavedPopup()
            } else {
                internalShowChangesSavedPopup()
            }
        }
    }

    private fun internalShowChangesSavedPopup() {
        bindingBattlePassChangesSavedPopupBinding?.apply {
            root.isVisible = true
            // The popup stays until tapped. The listener is set again on each show.
            root.onClickDebounceWithHaptic { root.isVisible = false }
        }
    }

    fun setNeedUpdateData(isNeed: Boolean) {
        isNeedUpdateData = isNeed
    }

    override fun showErrorLinkAccountToast(bindingErrorPlatform: Int, bindingError: AppError.BattlePassError?) {
        // Returns when the view is gone or a toast is already shown, so at most one toast exists
        // at a time.
        if (binding == null) return
        if (errorLinkAccountToast != null) return

        val errorMsg =
                if (bindingError == AppError.BattlePassError.ALREADY_BINDED_ACCOUNT)
                    requireContext().getString(R.string.battle_pass_toaster_description_error_11)
                else
                    requireContext().getString(R.string.battle_pass_toaster_description_error)

        errorLinkAccountToast = ToastNotification(requireContext()).apply {
            setOnShowCallback {
                setContentText(errorMsg)
            }

            // Clearing the reference on hide lets the next error show a new toast.
            setOnHideListener {
                cleanErrorLinkAccountToast()
            }
        }.also {
            (activity as? MainActivity)?.addToastNotificationWithHelper(it)
        }

        // Called only after the toast is created, not on the early returns above.
        presenter.resetBindingError(bindingErrorPlatform)
    }

    internal fun cleanErrorLinkAccountToast() {
        // Removes the toast from the activity, if there is one, and forgets it. Calling this with
        // no toast does nothing.
        errorLinkAccountToast?.also {
            (activity as? MainActivity)?.removeToastNotificationWithHelper(it)
        }
        errorLinkAccountToast = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is stopped first and the binding is cleared last. updateView and
        // updateProfileResult check binding, so they do nothing after that.
        presenter.stop()
        cleanErrorLinkAccountToast()
        spannableEditable = null
        battlePassInfoPopupHelper?.close()
        battlePassInfoPopupHelper = null
        bindingBattlePassInfoPopup = null
        // Hidden before its binding is dropped, so it does not stay visible when the view is
        // recreated.
        bindingBattlePassChangesSavedPopupBinding?.root?.isVisible = false
        bindingBattlePassChangesSavedPopupBinding = null
        binding = null
    }

    override fun onKeyboardShown() {
        binding?.apply {
            // Only for the trade link field: a 200dp spacer gives room to scroll. The scroll to
            // the Twitch block is posted so it runs after that layout change.
            if (etChangeUrl?.hasFocus() == true) {
                sBottom.updateSize(height = 200f.getDp())
                nsvContent.post {
                    nsvContent?.smoothScrollTo(0, vgTwich?.top ?: 0)
                }
            }
        }
    }

    override fun onKeyboardHide() {
        binding?.apply {
            // If the button is visible, the spacer matches its height, unless the field still has
            // focus. Otherwise the spacer collapses and the content scrolls back to the top.
            if (tvBtnAcceptChanges.isVisible) {
                checkIntersectsWithBtn()
            } else {
                sBottom.updateSize(height = 0)
                nsvContent.smoothScrollTo(0, 0)
            }
        }
    }

    private fun selectTypeOfReward(position: Int) {
        adapter.items.forEachIndexed { index, item ->
            if (item is BattlePassTypeOfRewardDelegate.Item) {
                // Exactly one item ends up selected. A position of -1 clears every selection.
                item.isSelected = position == index
            }
        }
        // All items are rebound, because the previously selected index is not tracked here.
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
        checkVisibilityAcceptBtn()
    }

    override fun updateTypeOfReward(items: List<BattlePassTypeOfRewardDelegate.Item>) {
        // The first selected item becomes both the current selection and the baseline. With no
        // selected item both are -1.
        selectedTypeOfRewardPosition = items.indexOfFirst { it.isSelected }
        prevSelectedTypeOfRewardPosition = selectedTypeOfRewardPosition
        adapter.replaceAll(items)
    }
}
