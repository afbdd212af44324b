package biz.cylevik.winline.presentation.coupon

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.data.coupon.CouponRepository
import biz.cylevik.winline.databinding.CouponControllerBinding
import biz.cylevik.winline.presentation.utils.WinSchedulers
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.core.Koin

/**
 * Shows the coupon ([CouponFragment]) as a bottom sheet over the main screen with a dimming
 * shadow, keeps its height in step with its content and the keyboard, and lays the bet overlays
 * over it while a bet is being sent. [onHidden] runs each time the sheet has been closed.
 */
class CouponController(
    koin: Koin,
    private val rootView: ViewGroup,
    private val fragmentManager: FragmentManager,
    private val onHidden: () -> Unit
) {
    private val couponRepository: CouponRepository = koin.get()
    private val disposables = CompositeDisposable()

    private var couponBinding: CouponControllerBinding? = null
    private var shadow: View? = null
    private var behavior: BottomSheetBehavior<ViewGroup>? = null
    private var cyberStyle = false
    private var systemSelectedOptionPosition = 0
    private var isOverlayShowing = false
    private var currSize: Int? = null
    private var marginTop = 0

    fun open(
        couponBinding: CouponControllerBinding,
        shadowBinding: View,
        marginTop: Int,
        marginBottom: Int,
        cyberStyleEnabled: Boolean,
        needShowKoefChanges: Boolean
    ) {
        this.couponBinding = couponBinding
        this.shadow = shadowBinding
        this.marginTop = marginTop
        this.cyberStyle = cyberStyleEnabled

        val sheet = couponBinding.vgRoot
        sheet.visibility = View.VISIBLE
        // The sheet may take the whole root height less the top margin.
        sheet.layoutParams = sheet.layoutParams.apply { height = marginBottom - marginTop }
        shadowBinding.visibility = View.VISIBLE
        shadowBinding.alpha = 1f

        fragmentManager.beginTransaction()
            .replace(
                R.id.coupon_container,
                CouponFragment.newInstance(cyberStyleEnabled, systemSelectedOptionPosition, needShowKoefChanges),
                CouponFragment.TAG
            )
            .commitAllowingStateLoss()

        val sheetBehavior = behavior ?: BottomSheetBehavior.from<ViewGroup>(sheet).also { created ->
            created.skipCollapsed = true
            created.isHideable = true
            created.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) = onStateChanged(newState)

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // -1 is fully hidden; the shadow fades with the sheet.
                    shadow?.alpha = (slideOffset + 1f).coerceIn(0f, 1f)
                }
            })
            behavior = created
        }
        currSize?.let { sheetBehavior.peekHeight = it }
        sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        listeningMakeBetLoadingEvent()
    }

    private fun onStateChanged(newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED ->
                shadow?.setOnClickListener(
                    CouponControllerOnStateChangedInlinedOnClickDebounceDefaultClosure1x1(ViewCompatUtils.DEFAULT_DELAY_MS, this)
                )
            BottomSheetBehavior.STATE_HIDDEN -> onClosed()
        }
    }

    private fun onClosed() {
        disposables.clear()
        removeAllOverlays()
        shadow?.setOnClickListener(null)
        shadow?.visibility = View.GONE
        couponBinding?.vgRoot?.visibility = View.GONE
        fragmentManager.findFragmentByTag(CouponFragment.TAG)?.let {
            fragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
        onHidden()
    }

    /** While the server takes the bet, the coupon shows how long the wait may last. */
    private fun listeningMakeBetLoadingEvent() {
        disposables.clear()
        disposables.add(
            couponRepository.listeningSendBetLoadingEvent()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ addBetLoadingOverlay(it) }, CouponControllerListeningMakeBetLoadingEventDisposableClosure2)
        )
    }

    fun hide() {
        val sheetBehavior = behavior
        if (sheetBehavior == null || sheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN) return
        sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    fun isShowing(): Boolean {
        val state = behavior?.state ?: return false
        return couponBinding?.vgRoot?.visibility == View.VISIBLE && state != BottomSheetBehavior.STATE_HIDDEN
    }

    fun isCyberStyle(): Boolean = cyberStyle

    fun isOverlayShowing(): Boolean = isOverlayShowing

    private fun overlayContainer(): CouponOverlayContainer? =
        fragmentManager.findFragmentByTag(CouponFragment.TAG) as? CouponOverlayContainer

    fun addBetOverlay() {
        isOverlayShowing = true
        overlayContainer()?.showBetOverlayDialog()
    }

    fun hideBetOverlay() {
        isOverlayShowing = false
        overlayContainer()?.apply {
            hideBetOverlayDialog()
            hideBetOverlay()
        }
    }

    fun addBetLoadingOverlay(secForAnim: Int) {
        isOverlayShowing = true
        overlayContainer()?.showWaitBetOverlay(secForAnim)
    }

    fun hideLoadingOverlay() {
        isOverlayShowing = false
        overlayContainer()?.hideBetOverlayDialog()
    }

    fun removeAllOverlays() {
        isOverlayShowing = false
        overlayContainer()?.apply {
            hideBetOverlayDialog()
            hideBetOverlay()
        }
    }

    /** The content height of the coupon; null leaves the sheet at its full height. */
    fun updateCurrSize(size: Int?) {
        currSize = size
        if (size != null) behavior?.peekHeight = size
    }

    fun onKeyboardOpen(keyboardHeight: Int) {
        couponBinding?.vgRoot?.let { it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, keyboardHeight) }
        behavior?.state?.takeIf { it != BottomSheetBehavior.STATE_HIDDEN }?.let {
            behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    fun onKeyboardClose() {
        couponBinding?.vgRoot?.let { it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, 0) }
    }

    /** The system option chosen last is where the next coupon opens its system page. */
    fun setSystemSelectedOptionPosition(position: Int) {
        systemSelectedOptionPosition = position
    }
}
