/*
 * Binds banner text items to a TextView, which can be styled by the item's options for size, color
 * and alignment. Holder records the view's inflated text size, colors and FrameLayout gravity when
 * it is created. onBindViewHolder restores these values before applying options, so styles from an
 * earlier item never carry over into a recycled holder.
 */
package biz.cylevik.winline.presentation.main.banner.delegates

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.network.responses.promo.BannerDataResponse
import biz.cylevik.winline.databinding.ItemContentTextBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class TextDelegate(
    context: Context
) : AbsListItemAdapterDelegate<BannerDataResponse.ContentItemText, Any, TextDelegate.Holder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is BannerDataResponse.ContentItemText
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(ItemContentTextBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(
        item: BannerDataResponse.ContentItemText,
        viewHolder: Holder,
        payloads: List<Any>
    ) {
        // Defaults are restored first, then options are applied only when present.
        viewHolder.binding.apply {
            tvText.text = item.text
            // textSize returns pixels, so the saved default is restored with COMPLEX_UNIT_PX,
            // while option sizes below are applied in sp.
            tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewHolder.defaultTextSize)
            tvText.setTextColor(viewHolder.defaultTextColors)
            (tvText.layoutParams as? FrameLayout.LayoutParams)?.let { lp ->
                lp.gravity = viewHolder.defaultGravity
                tvText.layoutParams = lp
            }
            // fontSize is a string: a value like "18" becomes 18sp, while a non-numeric value is
            // skipped and the restored default size stays.
            item.options?.let { options ->
                options.fontSize?.toFloatOrNull()?.let { tvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, it) }
                options.color?.let {
                    // Color.parseColor throws IllegalArgumentException for an unrecognized string
                    // such as "#GG0000". The error is only logged, and the restored default color
                    // stays.
                    try {
                        tvText.setTextColor(Color.parseColor(it))
                    } catch (e: IllegalArgumentException) {
                        Timber.d(e)
                    }
                }
                options.textAlign?.let { align ->
                    tvText.layoutParams.let {
                        val params = it as? FrameLayout.LayoutParams
                        params?.run {
                            // Only "left", "right" and "center" are recognized; any other value,
                            // such as "justify", falls back to Gravity.LEFT. If the params are not
                            // FrameLayout.LayoutParams, alignment is skipped entirely.
                            gravity = when (align) {
                                "left" -> Gravity.LEFT
                                "right" -> Gravity.RIGHT
                                "center" -> Gravity.CENTER
                                else -> Gravity.LEFT
                            }
                            tvText.layoutParams = this
                        }
                    }
                }

            }
        }
    }

    class Holder(val binding: ItemContentTextBinding) : RecyclerView.ViewHolder(binding.root) {
        val defaultTextSize: Float = binding.tvText.textSize
        val defaultTextColors: android.content.res.ColorStateList = binding.tvText.textColors
        /**
         * UNSPECIFIED_GRAVITY is used when the view's params are not FrameLayout.LayoutParams. In
         * that case the restore step in onBindViewHolder does nothing anyway.
         */
        val defaultGravity: Int = (binding.tvText.layoutParams as? FrameLayout.LayoutParams)?.gravity
            ?: FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY
    }
}
