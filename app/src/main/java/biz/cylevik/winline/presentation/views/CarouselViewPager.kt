/*
 * A ViewPager that shows parts of the neighbouring pages: its side padding equals the page margin
 * and child clipping is off, so adjacent pages are drawn into that padding.
 */
package biz.cylevik.winline.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.viewpager.widget.ViewPager

import biz.cylevik.base.extension.DimensionUtils

import timber.log.Timber

class CarouselViewPager: ViewPager {

    private var mPageMargin = DimensionUtils.getDp(20f)

    private val animationEnabled = true
    private var fadeEnabled = false
    private var fadeFactor = 0.5f
    private var MAX_SCALE = 0f

    constructor(context: Context): super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        init()
    }

    private fun init() {
        Timber.i("init")
        clipChildren = false
        clipToPadding = false
        overScrollMode = View.OVER_SCROLL_NEVER
        // Keeps three pages on each side attached, so the partly visible neighbours are already
        // laid out.
        offscreenPageLimit = 3
        setPadding(mPageMargin, 0, mPageMargin, 0)
    }

    /**
     * Turns the margin into side padding instead of calling the ViewPager implementation, so the
     * value controls the padded area where neighbours show.
     */
    override fun setPageMargin(marginPixels: Int) {
        mPageMargin = marginPixels
        setPadding(mPageMargin, 0, mPageMargin, 0)
    }

    fun setFadeEnabled(fadeEnabled: Boolean) {
        this.fadeEnabled = fadeEnabled
    }

    fun setFadeFactor(fadeFactor: Float) {
        this.fadeFactor = fadeFactor
    }
}
