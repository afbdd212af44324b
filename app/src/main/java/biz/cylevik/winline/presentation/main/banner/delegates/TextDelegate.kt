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

/**
 * Adapter delegate for text items with optional size, colour and alignment options.
 */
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
        // Options are applied only when present, so a recycled holder keeps the size, colour or
        // gravity of its previous item when an option is missing.
        viewHolder.binding.apply {
            tvText.text = item.text
            item.options?.let { options ->
                options.fontSize?.toFloatOrNull()?.let { tvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, it) }
                options.color?.let {
                    try {
                        tvText.setTextColor(Color.parseColor(it))
                    } catch (e: IllegalArgumentException) {
                        Timber.d(e)
                    }
                }
                options.textAlign?.let { align ->
                    tvText.layoutParams.let {
                        // Gravity is set only when the parent gives FrameLayout params; with any
                        // other parent, alignment is ignored.
                        val params = it as? FrameLayout.LayoutParams
                        params?.run {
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

    class Holder(val binding: ItemContentTextBinding) : RecyclerView.ViewHolder(binding.root)
}
