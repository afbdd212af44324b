/*
 * A banner view that shows an image, a title, a description and zero to two buttons, all taken
 * from an IdentificationState. setState stores the state and fills the views from it. Each
 * button's click passes the current state to the ClickListener. Repeat clicks are ignored for a
 * short delay. clear releases the drawable helper, the binding and the listener, after which
 * setState no longer changes the views.
 */
package biz.cylevik.winline.presentation.profile.identification_banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import biz.cylevik.base.DrawableHelper
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.databinding.IdentificationBannerViewBinding

class IdentificationBannerView : FrameLayout {
    private var binding: IdentificationBannerViewBinding? = null
    private var drawableHelper: DrawableHelper? = null
    private var clickListener: ClickListener? = null

    constructor(context: Context) : super(context) {
        inflate(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(attrs)
    }

    /**
     * Stays null until setState; a button click before that reaches no listener.
     */
    private var state: IdentificationState? = null

    fun setState(state: IdentificationState) {
        this.state = state
        setupView(state)
    }

    fun setListener(callback: ClickListener) {
        clickListener = callback
    }

    private fun setupView(state: IdentificationState) {
        binding?.run {
            drawableHelper?.setImageDrawable(state.image, ivImage)
            tvTitle.text = context.getString(state.title)
            tvDescription.text = context.getString(state.description)
            // Example: with one button id, only button1 shows; with two, both show. With three,
            // button1 shows the first id and button2 is hidden, because only size == 2 shows
            // button2.
            if (state.buttons.isNotEmpty()) {
                button1.isVisible = true
                button1.setBackgroundOrange(true)
                button1.setText(context.getString(state.buttons.first()))
                if (state.buttons.size == 2) {
                    button2.isVisible = true
                    button2.setText(context.getString(state.buttons.last()))
                    button2.setBackgroundOrangeStroke(false)
                } else {
                    button2.isGone = true
                }
            } else {
                button1.isGone = true
                button2.isGone = true
            }
        }
    }

    private fun inflate(attrs: AttributeSet?) {
        // The helper must exist before setupView runs, or images are skipped, since its call is
        // null-safe.
        drawableHelper = DrawableHelper(context)
        binding = IdentificationBannerViewBinding.inflate(LayoutInflater.from(context), this, true)
        setupClickListener()
    }

    private fun setupClickListener() {
        binding?.run {
            button1.setOnClickListener(object : View.OnClickListener {
                // Each listener has its own flag, so the two buttons are debounced separately. The
                // flag resets after DEFAULT_DELAY_MS even when no state or listener was set.
                private var notClicked = true
                override fun onClick(v: View) {
                    if (notClicked) {
                        notClicked = false
                        state?.let {
                            clickListener?.actionForButton1(it)
                        }
                        button1.postDelayed({ notClicked = true }, ViewCompatUtils.DEFAULT_DELAY_MS)
                    }
                }
            })
            button2.setOnClickListener(object : View.OnClickListener {
                private var notClicked = true
                override fun onClick(v: View) {
                    if (notClicked) {
                        notClicked = false
                        state?.let {
                            clickListener?.actionForButton2(it)
                        }
                        button2.postDelayed({ notClicked = true }, ViewCompatUtils.DEFAULT_DELAY_MS)
                    }
                }
            })
        }
    }

    /**
     * The click listeners stay on the buttons, but with clickListener null their clicks call
     * nothing.
     */
    fun clear() {
        drawableHelper?.clear()
        drawableHelper = null
        binding = null
        clickListener = null
    }

    interface ClickListener {
        fun actionForButton1(state: IdentificationState)
        fun actionForButton2(state: IdentificationState)
    }
}
