package biz.cylevik.winline.presentation.favourite_team.tabs.store.bottom_sheets

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import biz.cylevik.base.Timber
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.data.favorite_team.MyTeamsEventsRepository
import biz.cylevik.winline.data.network.responses.favourite_team.BuyStoreProductResponse
import biz.cylevik.winline.data.network.responses.favourite_team.StoreProductInfo
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.java.KoinJavaComponent

/**
 * Payment sheet of a store product: the product, its price in team bonuses and "pay", which
 * buys it for the bonuses ("ftbuy", answer step 1311). While the purchase runs the sheet can't be
 * closed and the bottom tabs are locked; a completed purchase opens the order popup.
 * isTest is the caller's flag for the test store; the sheet behaves the same for both.
 */
class ProductPaymentController(
    private val isTest: Boolean,
    private val callback: Callback
) {

    private val myTeamsEventsRepository: MyTeamsEventsRepository by KoinJavaComponent.inject(MyTeamsEventsRepository::class.java)

    private var vgRootView: ViewGroup? = null
    private var behavior: BottomSheetBehavior<ViewGroup>? = null
    private var productInfo: StoreProductInfo? = null
    private var buyDisposable: Disposable? = null
    private var isShowing = false
    private var isLoading = false

    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) hide()
        }
    }

    fun isShowing(): Boolean = isShowing

    fun isLoading(): Boolean = isLoading

    fun show(vgRootView: ViewGroup, productInfo: StoreProductInfo, params: Map<String, String>) {
        isShowing = true
        this.vgRootView = vgRootView
        this.productInfo = productInfo
        vgRootView.visibility = View.VISIBLE
        behavior = BottomSheetBehavior.from(vgRootView).apply {
            isDraggable = true
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
            addBottomSheetCallback(bottomSheetCallback)
        }

        vgRootView.findViewById<ImageView>(R.id.ivProductImage)?.let {
            Glide.with(it).load(productInfo.image).into(it)
        }
        vgRootView.findViewById<TextView>(R.id.tvProductName)?.text = productInfo.name
        vgRootView.findViewById<TextView>(R.id.tvProductPrice)?.text =
            SumValueFormatter.format(productInfo.storeProduct.price)
        vgRootView.findViewById<View>(R.id.ivClose)?.onClickDebounce { if (!isLoading) hide() }
        vgRootView.findViewById<View>(R.id.tvPay)?.onClickDebounce {
            AnalyticsUtils.sendMyTrackerEvent("FT_shop_product_pay", params)
            buy(productInfo)
        }
        setLoading(false)
    }

    private fun buy(productInfo: StoreProductInfo) {
        if (isLoading) return
        setLoading(true)
        buyDisposable?.dispose()
        buyDisposable = myTeamsEventsRepository.buyStoreProduct(productInfo.storeProduct.article)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: BuyStoreProductResponse ->
                setLoading(false)
                callback.showOrderCompletedPopup(productInfo, response)
            }, {
                Timber.e(it)
                setLoading(false)
            })
    }

    private fun setLoading(loading: Boolean) {
        isLoading = loading
        behavior?.isDraggable = !loading
        callback.setCanChangeBottomTab(!loading)
        vgRootView?.findViewById<LottieAnimationView>(R.id.pbLoad)?.let {
            it.visibility = if (loading) View.VISIBLE else View.GONE
            if (loading) it.playAnimation() else it.cancelAnimation()
        }
        vgRootView?.findViewById<View>(R.id.tvPay)?.visibility = if (loading) View.INVISIBLE else View.VISIBLE
    }

    fun hide() {
        isShowing = false
        buyDisposable?.dispose()
        buyDisposable = null
        if (isLoading) setLoading(false)
        vgRootView?.visibility = View.GONE
        vgRootView = null
        behavior?.removeBottomSheetCallback(bottomSheetCallback)
        behavior?.state = BottomSheetBehavior.STATE_HIDDEN
        behavior = null
        callback.closeController()
    }

    interface Callback {
        fun closeController()
        fun showOrderCompletedPopup(storeProductInfo: StoreProductInfo, response: BuyStoreProductResponse)
        fun setCanChangeBottomTab(canChange: Boolean)
        fun getSuperId(): Int
    }
}
