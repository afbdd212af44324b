/*
 * Renders national-team rows inside a RecyclerView list of mixed Any items and reports taps by
 * adapter position. onCreateViewHolder inflates the row binding and installs a debounced click
 * listener that reads the holder's item field. onBindViewHolder sets that field, so a tap reaches
 * callback only after a bind, and only when the team may still be changed. Binding picks one of
 * four status layouts from canSelected and from whether superId matches favoriteNationalTeamId. It
 * then fills the client count, applies text autosizing and rounds the logo corners.
 */
package biz.cylevik.winline.presentation.team_world_champ.choice_national_team.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.clearAutoSize
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.getColor
import biz.cylevik.base.extension.setAutoSize
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.databinding.ItemChoiceNationalTeamBinding
import biz.cylevik.winline.presentation.choice_favourite_team.filter.delegates.FavouriteTeamNumberFormatter
import biz.cylevik.winline.presentation.utils.removeEsc
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class NationalTeamDelegate(
    val context: Context,
    val callback: (position: Int) -> Unit
) : AbsListItemAdapterDelegate<NationalTeamDelegate.Item, Any, NationalTeamDelegate.HolderNationalTeam>() {
    /**
     * Built once from the delegate's context and reused for every row that onCreateViewHolder
     * inflates.
     */
    private val inflater = LayoutInflater.from(context)
    private val numberFormatter = FavouriteTeamNumberFormatter(context)

    /**
     * Claims only Item instances, so other item types in the shared list are not bound here.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) = (item is Item)

    override fun onCreateViewHolder(parent: ViewGroup): HolderNationalTeam {
        val binding = ItemChoiceNationalTeamBinding.inflate(inflater, parent, false)
        return HolderNationalTeam(binding).apply {
            val delayMs = DEFAULT_DELAY_MS
            itemView.setOnClickListener(object : View.OnClickListener {
                private var notClicked = true

                override fun onClick(v: View) {
                    if (notClicked) {
                        notClicked = false
                        // Copies the mutable holder field into a local so the null check and flag
                        // read apply to one value.
                        val item = item
                        if (item != null && item.nationalTeamChangeAvailable) {
                            // bindingAdapterPosition is read at tap time, so it reflects the row's
                            // current place in the adapter.
                            callback.invoke(bindingAdapterPosition)
                        }
                        // Runs whether or not callback fired, so a tap on a locked row also starts
                        // the DEFAULT_DELAY_MS lockout.
                        v.postDelayed({ notClicked = true }, delayMs)
                    }
                }
            })
        }
    }

    override fun onBindViewHolder(item: Item, holder: HolderNationalTeam, payloads: MutableList<Any>) {
        // The click listener is created once per holder, so storing the item here makes it act on
        // whatever a recycled holder currently shows.
        holder.item = item

        holder.binding.apply {
            tvTitle.text = item.name.removeEsc()

            // Team status: selected favourite, selectable, or dropped out
            when {
                // Checked first: a selectable team that is also the favourite shows the orange
                // selected badge instead of the button. A null favoriteNationalTeamId never equals
                // superId, so no row counts as the favourite then.
                item.canSelected && item.favoriteNationalTeamId == item.superId -> {
                    root.alpha = 1f

                    tvBtnSelect.isVisible = false
                    vgTeamStatus.isVisible = true

                    tvTeamStatus.text = context.getString(R.string.euro_national_team_selected_title)
                    tvTeamStatus.setTextColor(getColor(R.color.orange_ff6a13, context))
                    ivTeamStatus.setImageResource(R.drawable.ic_favorite_national_team)
                }
                // Selectable but not the favourite: the select button shows, disabled when
                // nationalTeamChangeAvailable is false, the same flag the click listener checks.
                item.canSelected -> {
                    root.alpha = 1f
                    tvBtnSelect.isVisible = true

                    vgTeamStatus.isVisible = false

                    tvBtnSelect.isEnabled = item.nationalTeamChangeAvailable
                }
                // Not selectable but still the favourite: the row is faded to half opacity and
                // shows the dropped-out favourite text.
                item.favoriteNationalTeamId == item.superId -> {
                    root.alpha = 0.5f

                    tvBtnSelect.isVisible = false
                    vgTeamStatus.isVisible = true

                    tvTeamStatus.text = context.getString(R.string.euro_fav_national_team_dropped_out)
                    tvTeamStatus.setTextColor(getColor(R.color.gray_656877, context))
                    ivTeamStatus.setImageResource(R.drawable.ic_national_team_dropped_out)
                }
                else -> {
                    // Neither selectable nor the favourite: faded, with the generic dropped-out
                    // status.
                    root.alpha = 0.5f

                    tvBtnSelect.isVisible = false
                    vgTeamStatus.isVisible = true

                    tvTeamStatus.text = context.getString(R.string.euro_national_team_dropped_out)
                    tvTeamStatus.setTextColor(getColor(R.color.gray_656877, context))
                    ivTeamStatus.setImageResource(R.drawable.ic_national_team_dropped_out)
                }
            }

            // The Int count is widened to Double for parseBigNumber, and the formatted string is
            // what the row shows.
            tvNumberClients.text = item.clientsCount.toDouble().let { numberFormatter.parseBigNumber(it) }
            // Autosizing is cleared and set again on every bind, keeping the text between 8 and 12
            // sp for each item a recycled row shows.
            tvNumberClients.clearAutoSize(12)
            tvNumberClients.setAutoSize(minSizeSp = 8, maxSizeSp = 12)

            tvMultiplierTitle.clearAutoSize(12)
            tvMultiplierTitle.setAutoSize(minSizeSp = 8, maxSizeSp = 12)

            // logo
            ImageLoader.loadNationalTeamLogoForEuroPopup(item.superId, ivLogo)

            // Rebuilds from the current shape model so only the corner sizes change, rounding all
            // four by 8 dp converted to pixels.
            ivLogo.shapeAppearanceModel = ivLogo.shapeAppearanceModel.toBuilder()
                .setAllCornerSizes(8f.dp.toFloat())
                .build()
        }
    }


    class HolderNationalTeam(
        val binding: ItemChoiceNationalTeamBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Stays null until the first bind, and the click listener ignores taps while it is null.
         */
        var item: Item? = null
    }


    /**
     * Row data for one team. superId both keys the logo load and is compared with
     * favoriteNationalTeamId to pick the status layout.
     */
    class Item(
        val superId: Int,
        val sportId: Int,
        val clientsCount: Int,
        val teamColor: String,
        val teamPicture: String,
        val name: String,
        val canSelected: Boolean,
        val favoriteNationalTeamId: Int?,
        val nationalTeamChangeAvailable: Boolean,
        val numberOfFavoriteNationalTeamChanges: Int
    )
}
