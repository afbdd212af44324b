/*
 * A static info panel. On creation it turns a string-array resource into bulleted rows inside
 * vgBullets and forwards taps on the optional help button to the callback. The rows are built once
 * from init, and no later method changes them. Detach clears both binding and callback.
 */
package biz.cylevik.winline.presentation.money_storage.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.StorageStaticFrameViewBinding

class StorageStaticFrameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var binding: StorageStaticFrameViewBinding? = null
    private var callback: Callback? = null


    init {
        inflate(context)
    }

    private fun inflate(context: Context) {
        binding = StorageStaticFrameViewBinding.inflate(LayoutInflater.from(context), this, true).apply {
            // btnHelp is a nullable binding field, so when the inflated layout lacks it, the safe
            // call skips the listener.
            btnHelp?.onClickDebounce { callback?.onHelpClickListener() }
        }
        setupInStorageDescription()
    }


    private fun setupInStorageDescription() {
        // One row is added per array entry, and an empty array adds none.
        val mockContent = resources.getStringArray(R.array.in_storage_description)
        for ((index, str) in mockContent.withIndex()) {
            // The bullet dot is 4dp square with an 8dp top margin, which pushes it down from the
            // top of its row.
            val frameLayout = View(context).apply {
                layoutParams =
                    MarginLayoutParams(DimensionUtils.getDp(4f), DimensionUtils.getDp(4f)).apply {
                        setMargins(0, DimensionUtils.getDp(8f), 0, 0)
                    }

                setBackgroundResource(R.drawable.circle_shape_size_6_orange_ff6a13)
            }

            // The parent FrameLayout stacks children at the same origin, so the 10dp left margin
            // is what moves the text past the 4dp dot.
            val textView = TextView(context).apply {
                layoutParams =
                    MarginLayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        setMargins(DimensionUtils.getDp(10f), 0, 0, 0)
                    }
                text = str
                setTextColor(context.getColor(R.color.black_op70))
                // This is called after setTextColor, so a text colour defined in the style
                // replaces black_op70.
                setTextAppearance(R.style.Headline_Medium_SFProDisplay)
            }

            val parentLayout = FrameLayout(context).apply {
                layoutParams =
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // The first row has no top gap and each later row sits 6dp lower. For example,
                    // three entries get top margins of 0, 6 and 6 dp.
                    setMargins(0, if (index == 0) 0 else DimensionUtils.getDp(6f), 0, 0)
                    gravity = Gravity.CENTER_VERTICAL
                }
            }

            parentLayout.addView(frameLayout)
            parentLayout.addView(textView)

            // Rows are appended in array order.
            binding?.vgBullets?.addView(parentLayout)
        }
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding = null
        callback = null
    }

    interface Callback {
        fun onHelpClickListener()

    }

}
