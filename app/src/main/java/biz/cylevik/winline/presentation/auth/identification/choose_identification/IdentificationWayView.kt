/*
 * Card view that inflates its layout into itself on construction and fills in the icon, title,
 * description and time text for the identification way chosen by bindType. The binding stays null
 * until inflate runs and is dropped by clear, after which bindType changes nothing, because every
 * branch goes through binding?.apply. The await-timeout flag only affects the two non-passport
 * ways, where it swaps the time text and hides the arrow.
 */
package biz.cylevik.winline.presentation.auth.identification.choose_identification

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isGone

import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.IdentificationWayViewBinding

class IdentificationWayView : FrameLayout {

    /**
     * Nullable so that clear can release the views; every access is null-checked.
     */
    private var binding: IdentificationWayViewBinding? = null

    constructor(context: Context) : super(context) {
        inflate(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(attrs)
    }

    private fun inflate(attrs: AttributeSet?) {
        // The layout is attached to this FrameLayout because attachToParent is true, so no addView
        // call is needed; attrs is not read.
        binding = IdentificationWayViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bindType(type: Type, isAwaitTimeout: Boolean) {
        when (type) {
            Type.GOSUSLUGI -> binding?.apply {
                ivImage.setImageResource(R.drawable.ic_gos_service)
                tvTitle.text = context.getString(R.string.identification_way_gos_title)
                tvDescription.text = context.getString(R.string.identification_way_gos_description)
                tvTime.text =
                    if (isAwaitTimeout) context.getString(R.string.identification_await_timeout)
                    else context.getString(R.string.identification_way_time)
                // Setting isGone to true sets visibility to GONE, so with isAwaitTimeout the card
                // shows no arrow; false makes it VISIBLE again.
                ivArrow.isGone = isAwaitTimeout
            }
            Type.PASSPORT -> binding?.apply {
                ivImage.setImageResource(R.drawable.ic_passport_with_bg)
                tvTitle.text = context.getString(R.string.identification_way_passport_title)
                tvDescription.text =
                    context.getString(R.string.identification_way_passport_description)
                tvTime.text = context.getString(R.string.identification_way_time_passport)
                // Set explicitly because a reused view may have had its arrow hidden by an earlier
                // timeout bind.
                ivArrow.visibility = View.VISIBLE
            }
            Type.TINKOFF_ID -> binding?.apply {
                ivImage.setImageResource(R.drawable.ic_tinkoff_id)
                tvTitle.text = context.getString(R.string.identification_way_tinkoff_title)
                tvDescription.text =
                    context.getString(R.string.identification_way_tinkoff_description)
                tvTime.text =
                    if (isAwaitTimeout) context.getString(R.string.identification_await_timeout)
                    else context.getString(R.string.identification_way_time)
                ivArrow.isGone = isAwaitTimeout
            }
            else -> {}
        }
    }

    fun clear() {
        binding = null
    }

    enum class Type {
        GOSUSLUGI, PASSPORT, TINKOFF_ID
    }
}
