/*
 * Hosts an inflated navigation search item layout inside a FrameLayout, attached by every
 * constructor.
 */
package biz.cylevik.winline.presentation.mainscreen.left_menu.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import biz.cylevik.winline.databinding.ItemNavSearchBinding

class SearchContentView : FrameLayout {
    /**
     * Public so callers reach the item's child views directly; assigned during construction.
     */
    var binding: ItemNavSearchBinding? = null

    @JvmOverloads
    constructor(context: Context) : super(context) {
        inflate()
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate()
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs, defStyleAttr
    ) {
        inflate()
    }

    private fun inflate() {
        binding = ItemNavSearchBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
