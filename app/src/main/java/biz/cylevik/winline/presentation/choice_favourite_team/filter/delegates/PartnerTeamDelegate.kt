/*
 * Binds partner-team cards in a delegated RecyclerView list. The delegate claims any Item in a
 * mixed list and inflates one card per holder. On bind it fills the fund and client-count texts
 * through a FavouriteTeamNumberFormatter created once from the context, then loads the icons, the
 * card colour and the bottom margin. Taps are reported by adapter position through the callback,
 * with a repeat guard that each holder keeps for itself.
 */
package biz.cylevik.winline.presentation.choice_favourite_team.filter.delegates

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.updateMargin
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.databinding.ItemChoiceFavouriteTeamPartnerBinding
import biz.cylevik.winline.presentation.detailed.ColorHelper
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class PartnerTeamDelegate(
    val context: Context,
    val callback: (position: Int) -> Unit,
) :
    AbsListItemAdapterDelegate<PartnerTeamDelegate.Item, Any, PartnerTeamDelegate.HolderPartnerTeam>() {
    /**
     * Holds the data for one card; needRemoveBottomMargin is a var, so the list owner can change
     * it after the item is built and before it is bound.
     */
    class Item(
        val superId: Int,
        val sportId: Int,
        val clientsCount: Int,
        val sumFund: Long,
        val teamColor: String,
        val teamPicture: String,
        val name: String,
        var needRemoveBottomMargin: Boolean,
    )

    private val inflater = LayoutInflater.from(context)
    private val numberFormatter = FavouriteTeamNumberFormatter(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): HolderPartnerTeam {
        val holder = HolderPartnerTeam(
            ItemChoiceFavouriteTeamPartnerBinding.inflate(
                inflater,
                parent,
                false
            )
        )
        // Ignores repeated clicks until DEFAULT_DELAY_MS has passed
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            // Lives inside the anonymous listener, so each holder gets its own flag. The position
            // is read at tap time, so it follows later moves of the item.
            var notClicked = true
            override fun onClick(v: View) {
                if (notClicked) {
                    notClicked = false
                    callback(holder.bindingAdapterPosition)
                    v.postDelayed({ notClicked = true }, DEFAULT_DELAY_MS)
                }
            }
        })
        return holder
    }

    override fun onBindViewHolder(
        item: Item,
        holder: HolderPartnerTeam,
        payloads: MutableList<Any?>,
    ) {
        with(holder.binding) {
            // Shows 2% of the fund: a sumFund of 500000 passes 10000.0 to the formatter, because a
            // Long times a Double gives a Double.
            tvFund.text = numberFormatter.parseBigNumber((item.sumFund * 0.02))
            // Posted to the view's queue so it runs after this bind call returns. It lets the text
            // shrink from 11sp down to 6sp in 1sp steps to fit.
            tvFund.post {
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    tvFund,
                    6,
                    11,
                    1,
                    TypedValue.COMPLEX_UNIT_SP
                )
            }

            // Only auto-size is set here; this view's text is not assigned in this bind.
            tvElevatedKoef.post {
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    tvElevatedKoef,
                    6,
                    11,
                    1,
                    TypedValue.COMPLEX_UNIT_SP
                )
            }

            tvNumberClients.text = numberFormatter.parseBigNumber((item.clientsCount).toDouble())
            tvNumberClients.post {
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    tvNumberClients,
                    6,
                    11,
                    1,
                    TypedValue.COMPLEX_UNIT_SP
                )
            }
            ImageLoader.loadSportIconNew(ivSportIcon, item.sportId)
            ImageLoader.loadTeamLogoForFavouriteTeam(ivLogo, item.superId, true)
            ColorHelper.setFavouriteTeamColor(
                ivBgCard,
                item.teamColor,
                item.superId,
                item.teamPicture
            )
            // Both branches set the margin because holders are recycled. Without the else, a
            // holder last used for a no-margin item would keep a bottom margin of 0.
            if (item.needRemoveBottomMargin) {
                cvRoot.updateMargin(bottom = 0)
            } else {
                cvRoot.updateMargin(bottom = DimensionUtils.getDp(8f))
            }
        }
    }

    class HolderPartnerTeam(val binding: ItemChoiceFavouriteTeamPartnerBinding) :
        RecyclerView.ViewHolder(binding.root)
}
