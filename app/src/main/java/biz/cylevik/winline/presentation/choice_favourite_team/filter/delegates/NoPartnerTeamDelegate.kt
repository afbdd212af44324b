/*
 * Adapter delegate for a team row in the favourite-team chooser, built from an Item holding ids, a
 * client count, name, colour and picture. onCreateViewHolder inflates the row and wires a
 * debounced click that reports the adapter position, and onBindViewHolder fills the count, icons,
 * title and card background. Since holders are recycled, binding resets the title's text sizing
 * before each new name and restores auto-size afterwards.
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
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.databinding.ItemChoiceFavouriteTeamNoPartnerBinding
import biz.cylevik.winline.presentation.detailed.ColorHelper
import biz.cylevik.winline.presentation.utils.removeEsc

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class NoPartnerTeamDelegate(
    val context: Context,
    val callback: (position: Int) -> Unit
) : AbsListItemAdapterDelegate<NoPartnerTeamDelegate.Item, Any, NoPartnerTeamDelegate.NoPartnerTeamHolder>() {

    private val inflater = LayoutInflater.from(context)
    /**
     * Shared by every bound row to shorten the client count.
     */
    private val numberFormatter = FavouriteTeamNumberFormatter(context)

    class Item(
        val superId: Int,
        val sportId: Int,
        val clientsCount: Int,
        val name: String,
        val teamColor: String,
        val teamPicture: String
    )

    class NoPartnerTeamHolder(val binding: ItemChoiceFavouriteTeamNoPartnerBinding) : RecyclerView.ViewHolder(binding.root)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): NoPartnerTeamHolder {
        val view = ItemChoiceFavouriteTeamNoPartnerBinding.inflate(inflater, parent, false)
        val holder = NoPartnerTeamHolder(view)
        // Ignores repeated clicks until the debounce delay has passed
        holder.itemView.setOnClickListener(object : View.OnClickListener{
            private var notClicked = true
            override fun onClick(v: View) {
                if(notClicked) {
                    notClicked = false
                    // The position is read at click time, not at creation time, because a recycled
                    // holder shows different items; it can be RecyclerView.NO_POSITION when the
                    // holder is not bound to an adapter item.
                    callback(holder.bindingAdapterPosition)
                    v.postDelayed({notClicked = true}, DEFAULT_DELAY_MS)
                }
            }
        })
        return holder
    }

    override fun onBindViewHolder(item: Item, holder: NoPartnerTeamHolder, payloads: MutableList<Any>) {
        holder.binding.run {
            // A count of 2500 passes 2500.0, so the label is cast_to_thousand with "2.5".
            tvNumberClients.text = numberFormatter.parseBigNumber(item.clientsCount.toDouble())
            // Auto-size between 6 and 11 sp in 1 sp steps is applied in a posted block, so it runs
            // after the new text has been set.
            tvNumberClients.post {
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                        tvNumberClients,
                        6,
                        11,
                        1,
                        TypedValue.COMPLEX_UNIT_SP)
            }
            ImageLoader.loadSportIconNew(ivSportIcon, item.sportId)
            ImageLoader.loadTeamLogoForFavouriteTeamOther(ivLogo, item.superId, crossFadeEnabled = true)
            // Turns auto-size off and puts the size back to 14 sp so a recycled row does not keep
            // the size shrunk for a previous, longer name.
            TextViewCompat.setAutoSizeTextTypeWithDefaults(tvTitle, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            tvTitle.text = item.name.removeEsc()
            tvTitle.post {
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                        tvTitle,
                        11,
                        14,
                        1,
                        TypedValue.COMPLEX_UNIT_SP
                )
            }
            ColorHelper.setFavouriteTeamColor(
                    ivBgCard,
                    teamColor = item.teamColor,
                    superId = item.superId,
                    teamPicture = item.teamPicture
            )
        }
    }
}
