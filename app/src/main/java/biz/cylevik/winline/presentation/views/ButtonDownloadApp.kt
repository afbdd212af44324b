/*
 * Inflates a download-app button layout into this RelativeLayout and restyles it light when the
 * download_app_white styled attribute is true. Otherwise the layout keeps its own look. Both
 * constructors go through init, which reads the attribute, recycles the TypedArray, inflates the
 * binding and only then applies the light style, so binding exists before setLight touches it.
 */
package biz.cylevik.winline.presentation.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.LayoutBtnDownloadAppBinding

class ButtonDownloadApp: RelativeLayout {
    private lateinit var binding: LayoutBtnDownloadAppBinding

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    fun init(context: Context, attrs: AttributeSet?) {
        // With null attrs the default false keeps the dark look.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.ButtonDownloadApp)
        val isWhite = ta.getBoolean(R.styleable.ButtonDownloadApp_download_app_white, false)
        // The TypedArray is released as soon as the boolean is read, because nothing later uses
        // it.
        ta.recycle()

        binding = LayoutBtnDownloadAppBinding.inflate(LayoutInflater.from(context), this, true)
        if (isWhite) {
            setLight()
        }
    }

    /**
     * Swaps the root background to the white drawable and makes both texts and the Android logo
     * tint black so they stay visible on it.
     */
    private fun setLight() {
        binding.vgRoot.background = ContextCompat.getDrawable(context, R.drawable.btn_download_app_white)
        binding.tvText1.setTextColor(Color.BLACK)
        binding.tvText2.setTextColor(Color.BLACK)
        ImageViewCompat.setImageTintList(binding.ivAndroidLogo, ColorStateList.valueOf(Color.BLACK))
    }
}
