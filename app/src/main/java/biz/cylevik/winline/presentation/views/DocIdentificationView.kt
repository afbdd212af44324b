/*
 * Shows one identification document card with a title, a sized document image, a status icon and a
 * download or change button, all held in an inflated binding. Callers set it up through the
 * setters, and setupDownloadButton picks the button state. isImageAlreadyDownloaded later reads
 * that state back from the download icon's visibility, because the view keeps no separate field
 * for it.
 */
package biz.cylevik.winline.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ViewDocIdentificationBinding

class DocIdentificationView : FrameLayout {
    lateinit var binding: ViewDocIdentificationBinding

    constructor(context: Context) : super(context) {
        inflate()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate()
    }

    private fun inflate() {
        binding = ViewDocIdentificationBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Wraps the callback in a listener that ignores further clicks for DEFAULT_DELAY_MS after an
     * accepted one. The flag drops to false, the callback runs, and a posted action sets the flag
     * back. Calling this again replaces the listener and starts with a fresh flag.
     */
    fun onDownloadClick(onDownloadClick: () -> Unit) {
        val delayMs = DEFAULT_DELAY_MS
        binding.mainContainer.setOnClickListener(object : View.OnClickListener {
            private var notClicked = true
            override fun onClick(v: View) {
                if (notClicked) {
                    notClicked = false
                    onDownloadClick()
                    v.postDelayed(
                        { notClicked = true },
                        delayMs
                    )
                }
            }
        })
    }

    fun setTitle(text: CharSequence) {
        binding.tvTitle.text = text
    }

    /**
     * updateLayoutParams casts to MarginLayoutParams, so the image's parent must supply
     * margin-capable params. The default marginRight of 0 overrides any right margin set in XML.
     */
    fun setDocImage(resId: Int, width: Int, height: Int, marginRight: Int = 0) {
        binding.ivDoc.updateLayoutParams<MarginLayoutParams> {
            this.width  = width
            this.height = height
            rightMargin = marginRight
        }
        binding.ivDoc.setImageDrawable(AppCompatResources.getDrawable(context, resId))
    }

    fun setOkStatusLogo() {
        binding.ivStatus.setImageDrawable(
            AppCompatResources.getDrawable(context, R.drawable.ic_freebet_tutorial_ok))
    }

    fun setWarningStatusLogo() {
        binding.ivStatus.setImageDrawable(
            AppCompatResources.getDrawable(context, R.drawable.ic_icon_warning))
    }

    /**
     * true hides the download icon and shows the orange change text; false shows the icon with the
     * blue download text.
     */
    fun setupDownloadButton(photoAlreadyExist: Boolean) {
        if (photoAlreadyExist) {
            binding.ivDownload.visibility = View.GONE
            binding.tvBtnText.text = context.getString(R.string.identification_photos_passport_upload_card_btn_text_change)
            binding.tvBtnText.setTextColor(ContextCompat.getColor(context, R.color.orange_FF8A05))
        }
        else {
            binding.ivDownload.visibility = View.VISIBLE
            binding.tvBtnText.text = context.getString(R.string.identification_photos_passport_upload_card_btn_text_download)
            binding.tvBtnText.setTextColor(ContextCompat.getColor(context, R.color.blue_1959f0))
        }
    }

    /**
     * Returns true after setupDownloadButton(true), because that call sets the icon to GONE. Any
     * other code that hides ivDownload would also make this return true.
     */
    fun isImageAlreadyDownloaded(): Boolean {
        return binding.ivDownload.visibility == View.GONE
    }
}
