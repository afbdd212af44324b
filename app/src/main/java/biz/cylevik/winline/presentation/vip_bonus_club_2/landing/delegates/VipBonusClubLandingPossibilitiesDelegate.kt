/*
 * Draws feature rows on the landing list: an image, a title and a description in which chosen
 * substrings are tinted. onBindViewHolder fills the holder's views and builds the description
 * through setSpannable, which uses one orange colour resolved at construction. The image is passed
 * to drawableHelper. When that helper is null the call is skipped and ivImage is left as it was.
 */
package biz.cylevik.winline.presentation.vip_bonus_club_2.landing.delegates

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.DrawableHelper
import biz.cylevik.base.extension.getColor
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemVipBonusClubLandingPossibilitiesBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class VipBonusClubLandingPossibilitiesDelegate(
    context: Context,
    private val drawableHelper: DrawableHelper?
) : AbsListItemAdapterDelegate<VipBonusClubLandingPossibilitiesDelegate.Item, Any, VipBonusClubLandingPossibilitiesDelegate.Holder>() {

    /**
     * The colour is resolved once from the constructor context and shared by every span, so
     * binding does not look it up again.
     */
    private val orangeColor = getColor(R.color.orange_ff6a13, context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder = Holder(
        ItemVipBonusClubLandingPossibilitiesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: MutableList<Any>) {
        with(viewHolder.binding) {
            tvTitle.text = item.titleText
            tvDescription.text = setSpannable(item.descriptionText, item.listSpannableText)
            drawableHelper?.setImageDrawable(
                res = item.imageSrc,
                view = ivImage
            )
        }
    }

    /**
     * Only the first occurrence of each listed substring is coloured, located with indexOf, and
     * substrings that are not found are skipped. For example, the text "Get 5% cashback" with the
     * list ["5%"] colours indices 4 to 6, end exclusive. An empty list returns the text unstyled.
     */
    private fun setSpannable(text: String, listOfSpan: List<String>): SpannableString {
        val spannableText = SpannableString(text)
        listOfSpan.forEach {
            val indexOfSpan = text.indexOf(it)
            if (indexOfSpan != -1) {
                spannableText.setSpan(
                    ForegroundColorSpan(orangeColor),
                    indexOfSpan,
                    indexOfSpan + it.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return spannableText
    }

    /**
     * imageSrc is handed to drawableHelper as res. listSpannableText holds the substrings of
     * descriptionText to tint.
     */
    class Item(val imageSrc: Int, val titleText: String, val descriptionText: String, val listSpannableText: List<String>)
    class Holder(val binding: ItemVipBonusClubLandingPossibilitiesBinding) : RecyclerView.ViewHolder(binding.root)
}
