/*
 * Drives a product-details bottom sheet. show takes the sheet's root view, a product and analytics
 * params, then makes the sheet visible and fully expanded through BottomSheetBehavior. It fills in
 * the image, name, description and price, and wires the bonus button. Tapping that button passes
 * the product to the Callback for payment and sends a tracker event. Closing the sheet, either by
 * calling hide or by dragging it to the hidden state, clears the root view and behavior and
 * reports the close through closeController.
 */
package biz.cylevik.winline.presentation.favourite_team.tabs.store.bottom_sheets

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.favourite_team.StoreProductInfo
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior

class ProductInfoController(private val callback: Callback) {

    private var vgRootView: ViewGroup? = null

    private var behavior: BottomSheetBehavior<ViewGroup>? = null
    private var productInfo: StoreProductInfo? = null
    var isShowing = false
        private set

    private var tvGetForBonuses: TextView? = null
    private var ivProductImage: ImageView? = null
    private var tvProductName: TextView? = null
    private var tvDescription: TextView? = null
    private var tvProductPrice: TextView? = null

    /**
     * Dragging the sheet closed ends in STATE_HIDDEN, which goes through hide so isShowing and the
     * Callback match a closing done in code.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_HIDDEN -> {
                    hide()
                }
            }
        }
    }

    /**
     * params is used only for the analytics event sent when the bonus button is tapped.
     */
    fun show(
            vgRootView: ViewGroup,
            productInfo: StoreProductInfo,
            params: Map<String, String>
    ) {
        isShowing = true

        this.vgRootView = vgRootView

        vgRootView?.visibility = View.VISIBLE

        this.productInfo = productInfo

        this.vgRootView?.let {
            // from requires the root's layout params to carry a BottomSheetBehavior and throws
            // otherwise.
            behavior = BottomSheetBehavior.from(it)
            behavior?.isDraggable = true
            // With skipCollapsed, a downward drag skips the collapsed state and hides the sheet,
            // so the hidden-state callback closes it.
            behavior?.skipCollapsed = true
            behavior?.state = BottomSheetBehavior.STATE_EXPANDED
            behavior?.addBottomSheetCallback(bottomSheetCallback)
        }

        setupView()
        setupListeners(params = params)
    }

    /**
     * Views are looked up again from the current root on each call. Before show, root and product
     * are null, so nothing is bound.
     */
    fun setupView() {
        vgRootView?.let {
            tvGetForBonuses = it.findViewById(R.id.tvGetForBonuses)
            ivProductImage = it.findViewById(R.id.ivProductImage)
            tvProductName = it.findViewById(R.id.tvProductName)
            tvDescription = it.findViewById(R.id.tvDescription)
            tvProductPrice = it.findViewById(R.id.tvProductPrice)
        }

        productInfo?.let { info ->
            ivProductImage?.let {
                Glide
                        .with(it)
                        .load(info.image)
                        .into(it)
            }

            tvProductName?.text = info.name
            // A null description shows as an empty field rather than the text "null".
            tvDescription?.text = info.description ?: ""
            tvProductPrice?.text = SumValueFormatter.format(info.storeProduct.price)
        }

    }

    private fun setupListeners(params: Map<String, String>) {
        tvGetForBonuses?.onClickDebounce {
            // Relies on productInfo having been set by show before the listener was attached.
            callback.openProductPaymentController(productInfo!!)
            AnalyticsUtils.sendMyTrackerEvent("FT_shop_product_in", params)
        }
    }

    fun hide() {
        isShowing = false

        vgRootView?.visibility = View.GONE

        // productInfo and the view references are kept, but a later setupView binds nothing until
        // show supplies a root again.
        vgRootView = null

        behavior?.isDraggable = false
        behavior?.state = BottomSheetBehavior.STATE_HIDDEN
        behavior?.removeBottomSheetCallback(bottomSheetCallback)

        behavior = null

        // Runs after both a closing done in code and a user swipe, so the Callback hears of every
        // close.
        callback.closeController()
    }

    interface Callback {
        fun closeController()

        fun openProductPaymentController(productInfo: StoreProductInfo)
    }
}
