/*
 * A LinearLayout that inflates its progress-bar layout into itself and can take drawables for its
 * track and fill from XML attributes. Every constructor runs init, so binding is set once
 * construction ends; setProgress then hands the value to setWeight on the inner progressView.
 */
package biz.cylevik.winline.presentation.battle_pass_bottom_sheet.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import biz.cylevik.base.extension.getDrawable
import biz.cylevik.base.extension.setWeight
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.BattlePassTaskProgressBarBinding

class BattlePassTaskProgressBar : LinearLayout {
    private var binding: BattlePassTaskProgressBarBinding? = null

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        binding = BattlePassTaskProgressBarBinding.inflate(LayoutInflater.from(context), this, true)
        attrs?.also {
            val attrsArray = context.obtainStyledAttributes(it, R.styleable.BattlePassTaskProgressBar)
            // Index 0 and 1 follow the attribute order in the styleable, and -1 marks an unset
            // reference.
            val progressBar = attrsArray.getResourceId(0, -1)
            val progressView = attrsArray.getResourceId(1, -1)
            attrsArray.recycle()

            // Returning here also skips the second drawable, so the progressView background is
            // applied only when the first attribute is set as well.
            if (progressBar == -1) return

            binding?.vgProgressBar?.apply {
                background = getDrawable(progressBar, context ?: return)
            }

            if (progressView == -1) return
            binding?.progressView?.apply {
                background = getDrawable(progressView, context ?: return)
            }
        }
    }

    fun setProgress(progress: Float) {
        binding?.progressView?.setWeight(progress)
    }
}
