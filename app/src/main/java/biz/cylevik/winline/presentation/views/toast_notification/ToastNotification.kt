package biz.cylevik.winline.presentation.views.toast_notification

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.winline.R
import biz.cylevik.winline.data.custom_tournaments.TournamentBonusType

/**
 * An in-app toast: one item shown by the matching toast delegate, closed by a tap, a swipe, its
 * buttons or a delay. Screens add it to their own container or to the activity's queue
 * (ToastNotificationHelper), which shows one toast at a time.
 */
class ToastNotification @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val toastDelegate = ToastDelegate(context)
    private val toastDelegateWithButton = ToastDelegateWithButton(context)
    private val toastDelegateIdentification = ToastDelegateIdentification(context)
    private val toastDelegateBattlePass = ToastDelegateBattlePass(context)
    private val toastDelegateSmartEngine = ToastDelegateSmartEngine(context)

    val adapter = DelegationAdapter().apply {
        delegatesManager.addDelegate(toastDelegate)
        delegatesManager.addDelegate(toastDelegateWithButton)
        delegatesManager.addDelegate(toastDelegateIdentification)
        delegatesManager.addDelegate(toastDelegateBattlePass)
        delegatesManager.addDelegate(ToastDelegateDailyFreeBetError(context))
        delegatesManager.addDelegate(ToastDelegateRatRaceReward(context))
        delegatesManager.addDelegate(ToastDelegateRatRacing(context))
        delegatesManager.addDelegate(toastDelegateSmartEngine)
        delegatesManager.addDelegate(ToastDelegateXg(context).also { it.btnAction = { hide() } })
    }

    private val recyclerView = RecyclerView(context).apply {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutManager = LinearLayoutManager(context)
        overScrollMode = OVER_SCROLL_NEVER
        adapter = this@ToastNotification.adapter
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private val hideRunnable = Runnable { hide() }

    private var onHideListener: (() -> Unit)? = null
    private var onSwipeCloseListener: (() -> Unit)? = null
    private var onSingleTapListener: (() -> Unit)? = null
    private var onShowCallback: (() -> Unit)? = null
    private var onCheckShowNextToastCallback: (() -> Unit)? = null
    private var isSwipeBottomEnabled = true
    private var isHidden = false

    init {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(recyclerView)
        initOnTouchListener()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initOnTouchListener() {
        val swipeBottomClosure = ToastNotificationInitOnTouchListenerOnSwipeBottomClosure1x1(this)
        recyclerView.setOnTouchListener(object : OnSwipeTouchListener(context) {
            override fun onSingleTap() {
                onSingleTapListener?.invoke()
            }

            override fun onSwipeBottom() {
                if (!isSwipeBottomEnabled) return
                onSwipeCloseListener?.invoke()
                swipeBottomClosure.invoke()
                hide()
            }
        })
    }

    /**
     * Left and right swipes close the toast and report it to the swipe-close listener.
     */
    fun setItemTouchHelper() {
        ItemTouchHelper(SwipeToCloseCallback {
            onSwipeCloseListener?.invoke()
            hide()
        }).attachToRecyclerView(recyclerView)
    }

    fun setDisableSwipeBottom() {
        isSwipeBottomEnabled = false
    }

    fun setOnHideListener(listener: () -> Unit) {
        onHideListener = listener
    }

    fun setOnSwipeCloseListener(listener: () -> Unit) {
        onSwipeCloseListener = listener
    }

    fun setOnSingleTapListener(listener: () -> Unit) {
        onSingleTapListener = listener
    }

    fun setOnShowCallback(callback: () -> Unit) {
        onShowCallback = callback
    }

    fun setOnCheckShowNextToastCallback(callback: () -> Unit) {
        onCheckShowNextToastCallback = callback
    }

    fun invokeShowCallback() {
        onShowCallback?.invoke()
    }

    fun clearListeners() {
        onHideListener = null
        onSwipeCloseListener = null
        onSingleTapListener = null
        onShowCallback = null
    }

    /**
     * Hides once: later calls (also the queue's removal calling back here) do nothing.
     */
    fun hide() {
        if (isHidden) return
        isHidden = true
        mainHandler.removeCallbacks(hideRunnable)
        visibility = GONE
        onHideListener?.invoke()
        onCheckShowNextToastCallback?.invoke()
    }

    fun hideWithDelay(delayMs: Long) {
        mainHandler.removeCallbacks(hideRunnable)
        mainHandler.postDelayed(hideRunnable, delayMs)
    }

    override fun onDetachedFromWindow() {
        mainHandler.removeCallbacks(hideRunnable)
        super.onDetachedFromWindow()
    }

    private fun show(item: Any) {
        isHidden = false
        visibility = VISIBLE
        adapter.replaceAll(listOf(item))
    }

    /** Changes an item already shown, so its holder is bound again. */
    private fun updateShownItem() {
        adapter.notifyDataSetChanged()
    }

    private val shownItem: Item?
        get() = adapter.items.firstOrNull() as? Item

    fun showWithOneImage(@DrawableRes image: Int, textTitle: String, textDescription: String) {
        show(Item.ShowWithOneImageRes(image).apply {
            this.textTitle = textTitle
            this.textDescription = textDescription
        })
    }

    fun showWithTwoImages(icon1: Bitmap, icon2: Bitmap, textTitle: String, textDescription: String) {
        show(Item.ShowWithTwoImages(icon1, icon2).apply {
            this.textTitle = textTitle
            this.textDescription = textDescription
        })
    }

    fun showWithTwoImages(
        @DrawableRes icon1: Int,
        @DrawableRes icon2: Int,
        textTitle: String,
        textDescription: String
    ) {
        show(Item.ShowWithTwoImagesRes(icon1, icon2).apply {
            this.textTitle = textTitle
            this.textDescription = textDescription
        })
    }

    /**
     * Shows the close button of the shown toast and runs the action on its tap.
     */
    fun addCloseBtn(action: () -> Unit) {
        toastDelegate.closeBtnAction = action
        shownItem?.withCloseBtn = true
        resetHolders()
    }

    /**
     * Shows the action button of the shown toast with this text.
     */
    fun initBtn(text: String, action: () -> Unit) {
        toastDelegate.btnAction = action
        shownItem?.let {
            it.withBtn = true
            it.btnText = text
        }
        resetHolders()
    }

    /**
     * ToastDelegate reads its actions when a holder is made, so holders are made again.
     */
    private fun resetHolders() {
        recyclerView.adapter = null
        recyclerView.adapter = adapter
    }

    fun setContentText(text: String) {
        val item = adapter.items.firstOrNull()
        when (item) {
            is Item -> {
                item.textDescription = text
                updateShownItem()
            }
            is ToastDelegateBattlePass.Item -> show(ToastDelegateBattlePass.Item(item.toastType, text))
            // The only toast that gets its text this way is the battle pass error.
            else -> show(ToastDelegateBattlePass.Item(BattlePassToastType.ERROR, text))
        }
    }

    fun showIdentificationToast(isStateWaiting: Boolean, isCyberStyle: Boolean, action: () -> Unit) {
        toastDelegateIdentification.btnAction = action
        show(ToastDelegateIdentification.Item(isStateWaiting, isCyberStyle))
    }

    fun updateIdentificationToastStyle(isCyberStyle: Boolean) {
        adapter.items.filterIsInstance<ToastDelegateIdentification.Item>().forEach {
            it.isCyberStyle = isCyberStyle
        }
        updateShownItem()
    }

    fun showFreeBetForDepositToast(action: () -> Unit) {
        toastDelegateWithButton.btnAction = action
        show(ToastDelegateWithButton.FreeBetForDepositItem)
    }

    fun showVipDailyBonusToast(isForNonAuthorizedUser: Boolean, clickListener: () -> Unit) {
        toastDelegateWithButton.btnAction = clickListener
        show(ToastDelegateWithButton.VipDailyBonusItem(isForNonAuthorizedUser))
    }

    fun showVipBcToast(title: String, text: String) {
        showWithOneImage(R.drawable.im_vip_toast, title, text)
    }

    fun showBattlePassToast(type: BattlePassToastType, action: () -> Unit, errorText: String?) {
        toastDelegateBattlePass.btnAction = action
        show(ToastDelegateBattlePass.Item(type, errorText))
    }

    fun showDailyFreeBetError(errorMessage: String) {
        show(ToastDelegateDailyFreeBetError.Item(errorMessage))
    }

    fun showBatRaceRewardToast(type: TournamentBonusType) {
        show(ToastDelegateRatRaceReward.Item(type))
    }

    fun showOnboardingRatRacingToast() {
        show(ToastDelegateRatRacing.OnboardingItem)
    }

    fun showExpressRatRacingToast(title: String, description: String) {
        show(ToastDelegateRatRacing.ExpressItem(title, description))
    }

    fun showRatRacingEndTourToast(description: String) {
        show(
            ToastDelegateRatRacing.ExpressItem(
                context.getString(R.string.rat_racing_onboarding_toast_title),
                description
            )
        )
    }

    fun showChoiceFavouriteTeamToast() {
        showWithOneImage(
            R.drawable.ic_def_team_icon1,
            context.getString(R.string.choice_team_back_title),
            context.getString(R.string.activity_enter_team_success_choose_team_later_subtitle)
        )
    }

    fun showOnboardingXgToast() {
        show(ToastDelegateXg.Item)
    }

    /**
     * Shows the passport-scan result; [animate] gets the slide-in progress from 0 to 1.
     */
    fun showSmartEngineToast(type: ToastDelegateSmartEngine.Type, animate: (Float) -> Unit) {
        toastDelegateSmartEngine.callback = object : ToastDelegateSmartEngine.Callback {
            override fun onGoOverClick() {
                hide()
            }
        }
        show(ToastDelegateSmartEngine.Item(type))
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = SHOW_ANIMATION_DURATION
            addUpdateListener { animate(it.animatedValue as Float) }
            start()
        }
    }

    companion object {
        private const val SHOW_ANIMATION_DURATION = 300L
    }
}
