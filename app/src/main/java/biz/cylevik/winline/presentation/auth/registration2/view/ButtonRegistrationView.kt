/*
 * A FrameLayout that inflates a registration button layout and lets callers restyle it with one of
 * three presets: a filled orange background whose shade depends on an enabled flag, an orange
 * stroke over a white or transparent card, or a yellow background with a visible icon and 14sp
 * black text. Every constructor creates the binding, and clear() releases it. After clear(), all
 * styling and text calls do nothing because they go through binding?. Each preset sets only what
 * it touches, so switching presets on one instance can leave earlier changes in place, such as the
 * icon's visibility or the text size.
 */
package biz.cylevik.winline.presentation.auth.registration2.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.RegistrationButtonViewBinding

class ButtonRegistrationView : FrameLayout {



    constructor(context: Context) : super(context){
        inflate(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        inflate(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        inflate(attrs)
    }

    /**
     * This is null only after clear(). Every public method checks it before touching any view.
     */
    private var binding: RegistrationButtonViewBinding? = null

    private fun inflate(attrs: AttributeSet?) {
        binding = RegistrationButtonViewBinding.inflate(LayoutInflater.from(context), this,true)
    }


    /**
     * The text is always white, and statusEnabled picks which of the two orange color resources
     * fills the background view.
     */
    fun setBackgroundOrange(statusEnabled:Boolean) {
        binding?.apply {
            tvText.setTextColor(DrawableUtils.getColor((R.color.white), context))
            if (statusEnabled) {
                background.setBackgroundColor(DrawableUtils.getColor(R.color.orange_ff6a13, context))
            }
            else {
                background.setBackgroundColor(DrawableUtils.getColor(R.color.orange_ff6a13_32, context))
            }
        }
    }

    fun setBackgroundOrangeStroke(cardBackgroundIsWhite : Boolean) {
        binding?.apply {
            if(cardBackgroundIsWhite){
                ivBtnBackground.apply {
                    setCardBackgroundColor(Color.WHITE)
                }
            }else{
                ivBtnBackground.apply {
                    setCardBackgroundColor(Color.TRANSPARENT)
                }
            }

            tvText.setTextColor(DrawableUtils.getColor((R.color.orange_ff6a13), context))
            // The stroked drawable replaces any flat color on the background view, while the card
            // behind it shows white or transparent depending on cardBackgroundIsWhite.
            background.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_radius22_stoke1))
        }
    }

    fun setBackgroundForTinkoffID(){
        binding?.apply {
            tvText.apply {
                setTextColor(DrawableUtils.getColor((biz.cylevik.winline.R.color.black), context))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            }
            ivTinkoffId.apply {
                visibility = View.VISIBLE
            }
            background.setBackgroundColor(DrawableUtils.getColor(R.color.yellow_FFDD2D, context))
        }

    }

    fun setText(text:String) {
        binding?.tvText.let {
            it?.text = text
        }
    }

    /**
     * Dropping the binding releases the inflated views, and the button cannot be restyled or
     * relabelled afterwards.
     */
    fun clear() {
        binding = null
    }
}
