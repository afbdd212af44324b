package biz.cylevik.winline.presentation.views.coupon

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager of the coupon bottom sheet. The sheet looks for its scrolling child when it lays out,
 * so on every page change the pager asks for a new layout; the sheet then scrolls with the list of
 * the page shown, not of the first page it found.
 */
class BottomSheetViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    init {
        addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                post { (parent as? View)?.requestLayout() ?: requestLayout() }
            }
        })
    }
}
