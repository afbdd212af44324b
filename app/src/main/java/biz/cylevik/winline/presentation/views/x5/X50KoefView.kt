package biz.cylevik.winline.presentation.views.x5

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.utils.LineValueFormatter

/**
 * X50 outcome cell: the outcome's description and its koef. Before the results it shows whether
 * the user picked it; afterwards also whether it won ("✓") or lost ("✗") and whether it was the
 * actual outcome.
 */
class X50KoefView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val defaultBg = ContextCompat.getDrawable(context, R.drawable.line_koef_bg)
    private val selectedBg = ContextCompat.getDrawable(context, R.drawable.x5_line_koef_bg_selected)

    private val tvDescription = TextView(context).apply {
        maxLines = 2
    }
    private val tvValue = TextView(context).apply {
        gravity = Gravity.END or Gravity.CENTER_VERTICAL
    }
    private val tvResult = TextView(context).apply {
        visibility = GONE
    }

    init {
        val padding = DimensionUtils.getDp(10f)
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(tvDescription, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(tvResult, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                marginEnd = padding
            })
            addView(tvValue, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        background = defaultBg
    }

    /** Lets long descriptions shrink to fit the cell. */
    fun setAutoSizeForDescription() {
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tvDescription, 8, 14, 1, TypedValue.COMPLEX_UNIT_SP)
    }

    /** State while the tour is open: the outcome and koef, marked when the user picked it. */
    fun setActive(active: Boolean, description: String, value: Double) {
        bind(description, value, active)
        tvResult.visibility = GONE
        tvValue.setTypeface(null, Typeface.NORMAL)
        alpha = 1f
    }

    /** State with the results: the user's pick is marked won or lost, the actual outcome stands out. */
    fun update(isWin: Boolean, actualIsWin: Boolean, isFail: Boolean, active: Boolean, description: String, value: Double) {
        bind(description, value, active)
        tvResult.visibility = if (isWin || isFail) VISIBLE else GONE
        tvResult.text = if (isWin) "✓" else if (isFail) "✗" else ""
        tvValue.setTypeface(null, if (actualIsWin) Typeface.BOLD else Typeface.NORMAL)
        alpha = if (actualIsWin || active) 1f else 0.5f
    }

    /** Right margins of the koef, in px, while the cell is picked and while it is not. */
    private var rightActiveMargin: Int? = null
    private var rightInactiveMargin: Int? = null

    fun setDescriptionTextSize(sp: Float) {
        tvDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp)
    }

    fun setKoefsTextSize(sp: Float) {
        tvValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp)
    }

    /** The margin matching the current state is applied at the next bind. */
    fun updateKoefsMargins(rightActiveMargin: Int, rightInactiveMargin: Int) {
        this.rightActiveMargin = rightActiveMargin
        this.rightInactiveMargin = rightInactiveMargin
    }

    private fun bind(description: String, value: Double, active: Boolean) {
        tvDescription.text = description
        tvValue.text = LineValueFormatter.format(value)
        background = if (active) selectedBg else defaultBg
        (if (active) rightActiveMargin else rightInactiveMargin)?.let { margin ->
            (tvValue.layoutParams as? LinearLayout.LayoutParams)?.let {
                it.marginEnd = margin
                tvValue.layoutParams = it
            }
        }
    }
}
