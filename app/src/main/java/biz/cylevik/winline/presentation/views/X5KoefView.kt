/*
 * A tile for an odds value. It inflates item_x5_koef into itself, keeps references to its
 * background, text and two status icons, and exposes setters that change the text, the icon
 * visibility and the background.
 */
package biz.cylevik.winline.presentation.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import biz.cylevik.winline.R

class X5KoefView: FrameLayout {
    constructor(context: Context) : super(context) {
        inflate()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate()
    }

    /**
     * Assigned by bindViews, which each constructor reaches through inflate before any setter can
     * run.
     */
    private lateinit var vBackground: View
    private lateinit var tvText: TextView
    private lateinit var ivChecked: ImageView
    private lateinit var ivFailed: ImageView

    /**
     * Both drawables are loaded once when the view is built and reused on every setSelectedBg
     * call. Property initializers run before the constructor body, so context is already available
     * here.
     */
    private val defaultBg: Drawable? =
        ContextCompat.getDrawable(context, R.drawable.line_koef_bg)

    private val selectedBg: Drawable? =
        ContextCompat.getDrawable(context, R.drawable.x5_line_koef_bg_selected)

    private fun inflate() {
        LayoutInflater.from(context)
            .inflate(R.layout.item_x5_koef, this, true)
        bindViews()
    }

    private fun bindViews() {
        vBackground = findViewById(R.id.vBackground)
        tvText = findViewById(R.id.tvText)
        ivChecked = findViewById(R.id.ivChecked)
        ivFailed = findViewById(R.id.ivFailed)
    }

    fun setDescription(text: String) {
        tvText.text = text
    }

    fun setChecked(isChecked: Boolean) {
        // An unchecked state uses GONE, so the hidden icon takes no space in the layout.
        if (isChecked) {
            ivChecked.visibility = View.VISIBLE
        } else {
            ivChecked.visibility = View.GONE
        }
    }

    fun setFailed(isFailed: Boolean) {
        if (isFailed) {
            ivFailed.visibility = View.VISIBLE
        } else {
            ivFailed.visibility = View.GONE
        }
    }

    fun setSelectedBg(isSelected: Boolean) {
        if (isSelected) {
            // If getDrawable returned null, the background is left empty.
            vBackground.background = selectedBg
        } else {
            vBackground.background = defaultBg
        }
    }
}
