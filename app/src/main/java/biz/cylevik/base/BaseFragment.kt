/*
 * Base class for screens. It reads login, balance and freebet state from a hosting MainActivity,
 * fills in the toolbar's profile and balance section, and shows or hides the bottom navigation and
 * the rolled-up coupon. The lifecycle drives it. onViewCreated creates the DrawableHelper and
 * sizes the status bar view. onResume allows commits, runs the queued actions, then binds the
 * toolbar if asked and binds the coupon. onSaveInstanceState stops commits again, so runAction
 * queues until the next resume. onDestroyView dismisses the dialogs and undoes the host changes.
 * Most host calls use safe casts, so they do nothing under other activities.
 */
package biz.cylevik.base

import android.app.Dialog
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.TextViewUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.DialogProgressBinding
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.presentation.MenuRouter
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.filter.list.LiveEventsFragment
import biz.cylevik.winline.presentation.main.MainFragment
import biz.cylevik.winline.presentation.main.WinBottomNavigationView
import biz.cylevik.winline.presentation.mainscreen.FreebetCounterView
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.pincode.PinCodeActivity
import biz.cylevik.winline.presentation.utils.SumValueFormatter

@Suppress("TooManyFunctions")
abstract class BaseFragment : Fragment(), LoadingDialogView, BackPressedListener {
    open val needCloseAfterAuth: Boolean = false
    open val needCloseAfterDeAuth: Boolean = false

    /**
     * RecyclerView that addBottomPaddingForCoupon and removeBottomPaddingForCoupon adjust; the
     * null default turns both into no-ops.
     */
    open val rvContentItems: RecyclerView? = null

    /**
     * Runnables deferred by runAction while commits are not allowed; onResume runs them in
     * insertion order, then clears the list.
     */
    private val actions: ArrayList<Runnable> = ArrayList()
    /**
     * False from construction until the first onResume, and false again from onSaveInstanceState
     * until the next onResume.
     */
    var isCommitsAllowed: Boolean = false
        private set
    /**
     * When true, onResume calls onResumeAction to bind the toolbar and drawer toggle.
     */
    open val isNeedOnResumeAction: Boolean = false

    /**
     * Exists only between onViewCreated and onDestroyView; it is null before and after.
     */
    var drawableHelper: DrawableHelper? = null
        protected set
    // The accessors take other JVM names so that subclasses may keep their own fun isCyberStyle().
    @get:JvmName("getCyberStyle")
    @set:JvmName("setCyberStyle")
    protected var isCyberStyle: Boolean = false
    protected var isMaxBetsInCouponDialogShowing: Boolean = false
    /**
     * Colour resource used to tint the toolbar icon and balance text. Null leaves btn_add
     * untinted, tints the profile icon with colorAccent and keeps the balance text colour.
     */
    open val backgroundProfileResId: Int? = null
    open val navigationColorResId: Int? = null

    /**
     * When true, the bottom navigation is hidden on resume (only if this is the router's top
     * fragment) and shown again in onDestroyView.
     */
    open val needHideBottomNavigation: Boolean = false
    open val needHideRolledUpPopupCoupon = true
    open val isNeedProcessSetUserVisibleHint = false
    open val isCrossBackIcon = false
    open val isRootFragment = false
    open val enableBackNavigation = false
    open val needHideToolbarNavigationIcon = false

    /**
     * Null while detached or when the host activity is not a BaseActivity.
     */
    val act: BaseActivity?
        get() {
            return activity as? BaseActivity
        }

    /**
     * Only MainActivity and PinCodeActivity supply a router; under any other host this is null, so
     * isTopStackFragment returns false.
     */
    val router: MenuRouter?
        get() {
            return when (val act = act) {
                is MainActivity -> act.mainRouter
                is PinCodeActivity -> act.router
                else -> null
            }
        }

    /**
     * False whenever the host is not MainActivity; it decides between the add and profile icons
     * and whether the balance shows.
     */
    val isNowLoggedIn: Boolean
        get() = (act as? MainActivity)?.isLoggedIn?:false

    // The same as isNowLoggedIn, for screens that call it as a function.
    @JvmName("isNowLoggedInNow")
    fun isNowLoggedIn(): Boolean = isNowLoggedIn

    /**
     * Empty outside MainActivity; emptiness picks the toolbar margins and hides the freebet
     * counter.
     */
    val freebets: List<FreeBet>
        get() = (act as? MainActivity)?.freebets?: emptyList()

    val isNeedToShowFreeBetCounter: Boolean
        get() = (act as? MainActivity)?.isNeedToShowFreeBetCounter?:false

    val curBalance: Balance?
        get() = (act as? MainActivity)?.curBalance

    /**
     * Throws IllegalStateException unless attached to a MainActivity, so read it only while
     * attached there.
     */
    val betsInCouponPresenter: BetsInCouponPresenter
        get() = (activity as? MainActivity)?.betsInCouponPresenter?:throw IllegalStateException()

    /**
     * The one loading dialog; showLoadingDialog replaces it, and dismissLoadingDialog nulls it.
     */
    var dialog: Dialog? = null
    /**
     * Dialogs other than the loading dialog, all dismissed by closeAllDialogs in onDestroyView.
     */
    val dialogs: MutableList<Dialog> = mutableListOf()

    /**
     * The receiver list is never touched; the dialog is always added to this fragment's dialogs.
     */
    fun List<AlertDialog>.plusAssign(alertDialog: AlertDialog) {
        dialogs.add(alertDialog)
    }

    /**
     * Dismisses each dialog, then empties the list, so a second call does nothing.
     */
    fun closeAllDialogs() {
        dialogs.forEach {
            it.dismiss()
        }
        dialogs.clear()
    }

    /**
     * True on API 23 and later, computed once per instance on first read.
     */
    val canChangeStatusBarColor by lazy { Build.VERSION_CODES.M <= Build.VERSION.SDK_INT }

    /**
     * The helper created here is cleared and dropped in onDestroyView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        drawableHelper = DrawableHelper(requireContext())

        bindStatusBar()
    }

    /**
     * Gives the layout's statusBar view a height equal to the system status bar; layouts without
     * that view return early.
     */
    open fun bindStatusBar() {
        val statusBar = view?.findViewById<View>(R.id.statusBar) ?: return
        val layoutParams = statusBar.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.height = DisplayUtils.getStatusBarHeight(requireContext())
        statusBar.layoutParams = layoutParams
    }

    /**
     * When the layout has incToolbar, act is cast to MainActivity without a check, so this path
     * needs a MainActivity host. Without the toolbar, only a MainActivity host gets its drawer
     * toggle cleared.
     */
    open fun onResumeAction() {
        view?.findViewById<Toolbar>(R.id.incToolbar)
                .apply {
                    if (this != null) {
                        (act as MainActivity).bindToolbar(this, enableBackNavigation)
                        (act as MainActivity).invalidateDrawerToggle(enableBackNavigation, needHideToolbarNavigationIcon,
                                isCrossBackIcon, navigationColorResId)

                        // Routes the toolbar's back arrow through this fragment, so child back
                        // stack entries are popped before the activity sees it.
                        if (enableBackNavigation) {
                            setNavigationOnClickListener { onBackPressed() }
                        }

                    } else {
                        (act as? MainActivity)?.clearDrawerToggle()
                    }
                }

        // Hides the bottom navigation only when this fragment is on top of the router, so a
        // fragment under another keeps it.
        if (router?.topFragment == this && needHideBottomNavigation) {
            setBottomNavigationVisibility(false)
        }
    }

    /**
     * Bind rolled up coupon
     * For some fragments coupon views should be hidden
     * Ex: Identification View in MainFragment
     * By default the rolled up coupon and the identification view are hidden
     * To show the rolled up coupon - override needHideRolledUpPopupCoupon
     */
    open fun bindRolledUpCoupon() {
        if (needHideRolledUpPopupCoupon) {
            (activity as? MainActivity)?.hideRolledUpPopupCoupon()
            (activity as? MainActivity)?.hideIdentificationView()
        } else (activity as? MainActivity)?.showRolledUpPopupCoupon()
    }

    /**
     * Pops one child entry if there is any; otherwise back goes to the host activity.
     */
    open fun onBackPressed() {
        if (childFragmentManager.backStackEntryCount > 0)
            childFragmentManager.popBackStack()
        else
            act?.onBackPressed()
    }

    /**
     * Commits stop before the state is saved; from here until onResume, runAction queues instead
     * of running.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        isCommitsAllowed = false
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()

        // The flag must be set before draining. Otherwise an action that calls runAction would
        // append to the list being iterated and throw ConcurrentModificationException.
        isCommitsAllowed = true
        for (a in actions)
            a.run()
        actions.clear()

        if (isNeedOnResumeAction)
            onResumeAction()

        // Runs on every resume, so the coupon matches needHideRolledUpPopupCoupon each time the
        // screen returns.
        this.bindRolledUpCoupon()

    }

    fun runAction(action: Runnable) {
        if (isCommitsAllowed)
            action.run()
        else
            actions += action
    }

    /**
     * Only cancels a pending action; one that already ran is not undone. Matching uses equals,
     * which for plain lambdas means the same instance.
     */
    fun removeAction(action: Runnable) {
        if (actions.contains(action))
            actions.remove(action)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Drops items left by a previous screen before subclasses inflate their own.
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Binds the profile item's custom action view. Each child view is looked up and bound only if
     * the layout has it.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        menu.findItem(R.id.navigation_profile)?.let { item ->
            item.actionView?.let {
                val rightToolbarSectionRootView = it.findViewById<ConstraintLayout>(R.id.rightToolbarSectionRootView)
                val ivToolbarBalanceIcon = it.findViewById<ImageView>(R.id.ivToolbarBalanceIcon)
                val tvToolbarBalance = it.findViewById<TextView>(R.id.tvToolbarBalance)
                val freebetCounter = it.findViewById<FreebetCounterView>(R.id.freebetCounter)

                // Clicks on a custom action view do not reach onOptionsItemSelected, so they are
                // forwarded here with debounce.
                it.onClickDebounce {
                    onOptionsItemSelected(item)
                }

                // Logged in shows the add icon, otherwise the profile icon. The right margin is
                // 16dp with no freebets and 9dp when the freebet counter sits beside it.
                ivToolbarBalanceIcon?.let { v ->
                    v.setImageDrawable(if (isNowLoggedIn) addIcon(backgroundProfileResId) else profileIcon(backgroundProfileResId))

                    if (freebets.isEmpty()) {
                        ViewCompatUtils.updateMargin(
                            view = v,
                            marginRight = DimensionUtils.getDp(16f)
                        )
                    } else {
                        ViewCompatUtils.updateMargin(
                            view = v,
                            marginRight = DimensionUtils.getDp(9f)
                        )
                    }
                }

                tvToolbarBalance?.let { v ->
                    bindBalance(v)
                }
                freebetCounter?.let { v ->
                    bindFreeBetCounter(v)
                }

                rightToolbarSectionRootView?.let { v ->
                    setupRightSectionWidth(v)
                }
            }
        }
    }

    /**
     * Width is half the screen minus half the logo. For example, a screen width of 1080 and a logo
     * width of 200 give 540 − 100 = 440, truncated by toInt.
     */
    private fun setupRightSectionWidth(rightToolbarSectionRootView: ConstraintLayout) {
        val logoWidth = requireContext().resources.getDimension(R.dimen.toolbar_logo_width)
        val width = DisplayUtils.getScreenWidth(requireContext()) / 2 - logoWidth / 2
        ViewCompatUtils.updateSize(rightToolbarSectionRootView, width.toInt())
    }

    private fun addIcon(backgroundProfileResId: Int?) = if (backgroundProfileResId == null) {
        DrawableUtils.getDrawable(R.drawable.btn_add, requireContext())
    } else {
        DrawableUtils.getDrawable(R.drawable.btn_add, requireContext(), backgroundProfileResId)
    }

    /**
     * Unlike addIcon, the untinted case still gets colorAccent.
     */
    private fun profileIcon(backgroundProfileResId: Int?) = if (backgroundProfileResId == null) {
        DrawableUtils.getDrawable(R.drawable.ic_profile_toolbar, requireContext(), R.color.colorAccent)
    } else {
        DrawableUtils.getDrawable(R.drawable.ic_profile_toolbar, requireContext(), backgroundProfileResId)
    }

    /**
     * Text auto-sizes between 8 and 16. It is visible only when logged in with a known balance,
     * with an 8dp right margin, or 6dp next to freebets. Otherwise it is GONE.
     */
    private fun bindBalance(tvToolbarBalance: TextView) {
        TextViewUtils.setAutoSize(tvToolbarBalance, 8, 16, false)
        if (isNowLoggedIn && curBalance != null) {
            if (freebets.isEmpty()) {
                ViewCompatUtils.updateMargin(
                    view = tvToolbarBalance,
                    marginRight = DimensionUtils.getDp(8f)
                )
            } else {
                ViewCompatUtils.updateMargin(
                    view = tvToolbarBalance,
                    marginRight = DimensionUtils.getDp(6f)
                )
            }
            tvToolbarBalance.visibility = View.VISIBLE
            tvToolbarBalance.text = requireContext().getString(R.string.balance_with_ruble, SumValueFormatter.format(curBalance!!.totalValue))

        } else {
            tvToolbarBalance.visibility = View.GONE
        }
        backgroundProfileResId?.let {
            tvToolbarBalance.setTextColor(ContextCompat.getColor(requireContext(), it))
        }
    }

    /**
     * Hidden when there are no freebets or the host says not to show the counter. A tap opens the
     * host popup anchored at this view, and bind receives the freebet count.
     */
    private fun bindFreeBetCounter(freebetCounter: FreebetCounterView) {
        freebetCounter.visibility = if (freebets.isEmpty() || !isNeedToShowFreeBetCounter) View.GONE else View.VISIBLE
        freebetCounter.setCallback(object : FreebetCounterView.Callback {
            override fun showFreebetsPopup() {
                if (act is MainActivity) {
                    (act as MainActivity).showFreeBetsCounterPopup(freebetCounter, freebets, isCyberStyle)
                }
            }
        })
        freebetCounter.bind(freebets.size)

    }

    /**
     * The handled items still return super's result, so this override never reports an item as
     * consumed on its own.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }

            R.id.navigation_profile -> {
                // Only these two screens pass a name; every other screen passes an empty string.
                val fragmentName: String = when (this) {
                    is MainFragment -> "MainFragment"
                    is LiveEventsFragment -> "LiveEventsFragment"
                    else -> ""
                }
                processToolbarBalanceClick(fragmentName)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * By default opens the host's right menu with the source screen name.
     */
    protected open fun processToolbarBalanceClick(openAuthFrom: String) {
        (act as? MainActivity)?.openRightMenu(openAuthFrom)
    }

    /**
     * Does nothing when detached. An existing loading dialog is dismissed first, so at most one
     * shows. The spinner is tinted black through SRC_IN, and a null message falls back to
     * R.string.loading.
     */
    override fun showLoadingDialog(message: Int?, isCancelable: Boolean) {
        val context = context ?: return
        if (dialog != null) dismissLoadingDialog()
        val builder = AlertDialog.Builder(context)
        val binding = DialogProgressBinding.inflate(LayoutInflater.from(context), null, false)

        val color = DrawableUtils.getColor(android.R.color.black, binding.root.context)
        val filter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        binding.progressBar.indeterminateDrawable.colorFilter = filter
        binding.tvText.text = getString(message ?: R.string.loading)

        dialog = builder.setView(binding.root).setCancelable(isCancelable).show()
    }

    override fun dismissLoadingDialog() {
        dialog?.dismiss()
        dialog = null
    }

    /**
     * A new controller is built on each read from the activity window; requireActivity throws
     * while detached.
     */
    private val insetsController: WindowInsetsControllerCompat
        get() {
            val window = requireActivity().window
            return WindowInsetsControllerCompat(window, window.decorView)
        }

    var isLightStatusBar: Boolean
        get() = insetsController.isAppearanceLightStatusBars
        set(isLight) {
            insetsController.isAppearanceLightStatusBars = isLight
        }

    /**
     * Undoes what the lifecycle set up: the freebet popup, the drawable helper, all dialogs, the
     * bottom navigation, the coupon style and the toolbar binding. Then the view is released by
     * super.
     */
    override fun onDestroyView() {
        (act as? MainActivity)?.hideFreeBetCounterPopup()

        drawableHelper?.clear()
        drawableHelper = null
        closeAllDialogs()
        dismissLoadingDialog()

        // Restored whenever the flag is set, even if onResumeAction never hid it.
        if (needHideBottomNavigation)
            setBottomNavigationVisibility(true)

        //If needHideRolledUpPopupCoupon was modified it need to restore RolledUpCoupon View style
        if (!needHideRolledUpPopupCoupon)
            (activity as? MainActivity)?.updateRolledUpCouponStyle()

        (act as? MainActivity)?.unbindToolbar()

        super.onDestroyView()
    }

    /**
     * Works under any activity that implements the bottom navigation callback, unlike
     * setBottomNavigationVisibility, which needs MainActivity.
     */
    fun hideBottomNavigation() {
        (activity as? WinBottomNavigationView.Callback)?.hideBottomNavigation()
    }

    fun showBottomNavigation() {
        (activity as? WinBottomNavigationView.Callback)?.showBottomNavigation()
    }

    fun setBottomNavigationVisibility(isVisible: Boolean) {
        (activity as? MainActivity)?.isBottomNavigationVisible(isVisible)
    }

    /**
     * Drawer hooks with empty defaults for subclasses to override.
     */
    open fun onDrawerSlide(slideOffset: Float) {}

    open fun onDrawerClosed() {}

    open fun onDrawerOpened() {}

    /**
     * False means this fragment does not handle the back click itself.
     */
    override fun onBackClick(): Boolean {
        return false
    }

    /**
     * Compares the name of the router's last back stack entry with tag; with no router, the result
     * is false.
     */
    fun isTopStackFragment(tag: String): Boolean {
        return router?.let {
            val id = it.fragmentManager.backStackEntryCount - 1
            it.fragmentManager.getBackStackEntryAt(id).name == tag
        } ?: false
    }

    /**
     * A 65dp bottom inset with clipToPadding off lets the last items scroll clear of the coupon
     * while content still draws under it.
     */
    fun addBottomPaddingForCoupon() {
        rvContentItems?.clipToPadding = false
        rvContentItems?.let {
            it.setPadding(
                    it.paddingLeft,
                    it.paddingTop,
                    it.paddingRight,
                    DimensionUtils.getDp(65f)
            )
        }
    }

    /**
     * Resets only the bottom padding to 0; clipToPadding stays false.
     */
    fun removeBottomPaddingForCoupon() {
        rvContentItems?.clipToPadding = false
        rvContentItems?.let {
            it.setPadding(
                    it.paddingLeft,
                    it.paddingTop,
                    it.paddingRight,
                    0
            )
        }
    }
}
