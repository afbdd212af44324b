/*
 * Shows a full-screen overlay that places a ticket view at a screen point passed in the launching
 * intent, with an arrow placed relative to the coupon size, and closes without animation on a tap
 * or a back press. newIntent puts the Point into the intent as a parcelable extra. onCreate
 * inflates the layout, then setParamsViews reads that point and sets the view margins.
 */
package biz.cylevik.winline.domain.tvoverlay

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.winline.R
import kotlinx.android.synthetic.main.activity_x5_tv_overlay.*

/**
 * Активити для отображения оверлэя, который будет рисовать налад X5 лэйаутом (который в свою очередью рисуется
 * над обычным бэтслипом в TV -активити
 */
class X5TvOverlayActivity : AppCompatActivity() {

    // The value is read once, on first use in setParamsViews. The activity must be started through
    // newIntent: without the extra, the cast to a non-null Point throws.
    private val positionCoupon by lazy { intent.getParcelableExtra(EXTRA_POSITION_COUPON) as Point }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_x5_tv_overlay)
        vgCouponOverlay.setOnClickListener(object : View.OnClickListener {
            // Each listener keeps its own flag. The first tap clears it and calls finish. Taps
            // that come before the delayed reset after DEFAULT_DELAY_MS are ignored, so finish is
            // not run again for each tap.
            private var notClicked = true

            override fun onClick(v: View) {
                if (notClicked) {
                    notClicked = false
                    finish()
                    v.postDelayed({ notClicked = true }, DEFAULT_DELAY_MS)
                }
            }
        })

        // This must run after setContentView, because it changes the layout params of the inflated
        // views.
        setParamsViews()
    }

    private fun setParamsViews() {
        // If the parent layout does not give RelativeLayout params, the safe cast yields null and
        // the ticket keeps its place from the layout.
        val params = vgTicket.layoutParams as? RelativeLayout.LayoutParams
        params?.apply {
            leftMargin = positionCoupon.x
            // The status bar height is taken off the y value. For example, y 300 with a 72 px bar
            // gives a topMargin of 228.
            topMargin = positionCoupon.y - getStatusBarHeight()
            vgTicket.layoutParams = this
        }

        val paramsArrow = ivArrow.layoutParams as? RelativeLayout.LayoutParams
        paramsArrow?.apply {
            val width = resources.getDimension(R.dimen.x5_fragment_coupon_width)
            val height = resources.getDimension(R.dimen.x5_fragment_coupon_height) / 2
            // getDimension returns pixels, while the constant is subtracted as raw pixels. For
            // example, a width of 320 px gives a leftMargin of 144.
            leftMargin = (width / 2 - MARGIN_FROM_LEFT_EDGE_TO_TIP_OF_ARROW).toInt()
            topMargin = height.toInt()
            ivArrow.layoutParams = this
        }
    }

    private fun getStatusBarHeight(): Int {
        // getIdentifier returns 0 when no such platform dimension exists, so the height then falls
        // back to 0.
        val statusH = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (statusH > 0) {
            resources.getDimensionPixelSize(statusH)
        } else {
            0
        }
    }

    override fun finish() {
        super.finish()
        // Passing 0 for both animations turns off the exit transition for every close path.
        overridePendingTransition(0, 0)
    }

    override fun onBackPressed() {
        // Back goes through finish, so it also closes without the exit animation.
        finish()
    }

    companion object {
        //Расстояние между левым краем лэйаута и серединой стрелочки. При этом значении, края стрелки касаются друг
        //друга, а кончик смотрит в левый край лэйаута
        private const val MARGIN_FROM_LEFT_EDGE_TO_TIP_OF_ARROW = 16

        private const val EXTRA_POSITION_COUPON = "EXTRA_POSITION_COUPON"

        fun newIntent(context: Context, positionCoupon: Point): Intent {
            val intent = Intent(context, X5TvOverlayActivity::class.java)
            intent.putExtra(EXTRA_POSITION_COUPON, positionCoupon)
            return intent
        }
    }
}
