/*
 * Shows a dimmed full-screen overlay with an image banner centred on top of it inside a
 * CoordinatorLayout. The picture is loaded with Glide, which falls back to a second address if the
 * first load fails. show() stores the container and callbacks, builds both views, adds them and
 * marks itself as showing. Tapping the overlay only closes the banner, while tapping the banner
 * runs onClick first and then closes. hide() removes both views, drops every stored reference and
 * then runs the after-close callback.
 */
package biz.cylevik.winline.presentation.mainscreen.helpers

import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import com.bumptech.glide.Glide

class FreeBetStartBannerHelper {

    /**
     * Makes show() return early while the banner is up, so repeated calls add no duplicate views.
     */
    private var isShowing = false
    private var vgContainer: CoordinatorLayout? = null
    private var vOverlay: View? = null
    private var ivBanner: ImageView? = null
    private var afterCloseCallback: (() -> Unit)? = null

    internal var onClick: (() -> Unit)? = null

    private val imageUrl = "https://banners.example/resources/images/app_images/reg-freebet.png"
    private val imageUrlNew = "https://mapp.banners.example/resources/images/app_images/reg-freebet.png"

    fun show(
        vgContainer: CoordinatorLayout,
        onClick: (() -> Unit)?,
        afterCloseCallback: (() -> Unit)?
    ) {
        if (isShowing) {
            return
        }

        // The container is kept so hide() removes the views from the same parent they were added
        // to.
        this.vgContainer = vgContainer
        this.onClick = onClick
        this.afterCloseCallback = afterCloseCallback

        val ctx = vgContainer.context
        // overlay
        vOverlay = View(ctx).apply {
            id = R.id.vFreeBetStartBannerOverlay
            layoutParams = CoordinatorLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            setBackgroundColor(ContextCompat.getColor(ctx, R.color.black_op40))
            onClickDebounce { hide() }
        }
        // banner
        ivBanner = ImageView(ctx).apply {
            id = R.id.ivFreeBetStartBanner
            layoutParams = CoordinatorLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                gravity = Gravity.CENTER
                val margin = DimensionUtils.getDp(24f)
                topMargin = DimensionUtils.getDp(48f)
                marginStart = margin
                marginEnd = margin
            }
            adjustViewBounds = true // image will maintain aspect ratio
            onClickDebounce {
                // Reads the field at tap time, so a value assigned later through the internal
                // property is the one run, before hide() clears it.
                this@FreeBetStartBannerHelper.onClick?.invoke()
                hide()
            }
        }
        // The overlay is added first so the banner, added second, draws above it and takes taps
        // inside its own bounds.
        this.vgContainer?.addView(vOverlay)
        this.vgContainer?.addView(ivBanner)

        // If the first load fails, the error request loads the second address into the same
        // ImageView.
        ivBanner?.let { iv ->
            Glide.with(iv)
                .load(imageUrl)
                .error(Glide.with(iv).load(imageUrlNew))
                .into(iv)
        }

        isShowing = true
    }

    fun hide() {
        vgContainer?.removeView(ivBanner)
        vgContainer?.removeView(vOverlay)

        ivBanner = null
        vOverlay = null
        vgContainer = null
        onClick = null
        isShowing = false
        // The callback is not cleared and runs last, after isShowing is false, so it can call
        // show() again.
        afterCloseCallback?.invoke()
    }
}
