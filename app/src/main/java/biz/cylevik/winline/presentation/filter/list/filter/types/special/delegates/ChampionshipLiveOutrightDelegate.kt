/*
 * Renders a championship header row in a RecyclerView list of mixed items. onCreateViewHolder
 * inflates the row and attaches debounced expand and favourite listeners once per holder.
 * onBindViewHolder then sets the background, arrow, sport icon, title and favourite icon from the
 * bound Item. Neither listener changes the Item: each only reports the holder's adapter position
 * to callback, so the row's look changes only when it is bound again.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.special.delegates

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.databinding.ItemChampLiveOutrightBinding
import biz.cylevik.winline.domain.events.Championship
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * Здесь изображение чемпионата, по которому идет live_outright "event"
 * @property isCyberStyle отображение для Кибера
 */
class ChampionshipLiveOutrightDelegate(
    context: Context,
    private val isCyberStyle: Boolean,
    internal val callback: Callback
): AbsListItemAdapterDelegate<ChampionshipLiveOutrightDelegate.Item, Any, ChampionshipLiveOutrightDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)
    /**
     * Built once per delegate and reused, so every favourited row shows the same Drawable
     * instance.
     */
    private val inFavDrawable = DrawableUtils.getDrawable(R.drawable.ic_favorites_event_detailed_act, context, R.color.white)
    private val notInFavDrawable = DrawableUtils.getDrawable(R.drawable.ic_favorited_filtered_champ, context)
    private val arrowDownIcon: Drawable? = AppCompatResources.getDrawable(context, R.drawable.ic_arrow_down)
    private val arrowUpIcon: Drawable? = AppCompatResources.getDrawable(context, R.drawable.ic_arrow_up)

    /**
     * This is a colour resource id, resolved on each bind when it tints the container background.
     */
    private val bgColor = if (isCyberStyle) R.color.cyber_style_event_head else R.color.aluminium
    private val topRoundedBg = R.drawable.filtered_champ_bg
    private val allRoundedBg = R.drawable.filtered_champ_all_rounded_bg


    /**
     * Matches on type alone; the position and the rest of the list are ignored.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemChampLiveOutrightBinding.inflate(inflater, parent, false)
        val holder = Holder(binding)
        // Listeners are created once per holder and read holder state at click time, so a recycled
        // holder reports its latest binding.
        holder.itemView.setOnClickListener(ChampionshipLiveOutrightExpandClickListener(ViewCompatUtils.DEFAULT_DELAY_MS, this, holder))
        holder.binding.btnFavorite.setOnClickListener(ChampionshipLiveOutrightFavoriteClickListener(ViewCompatUtils.DEFAULT_DELAY_MS, this, holder))
        return holder
    }

    /**
     * payloads are ignored, so every bind redraws the whole row.
     */
    override fun onBindViewHolder(
        item: Item,
        viewHolder: Holder,
        payloads: MutableList<Any>
    ) {
        // Must be set before the first click: the expand listener reads holder.item, and the
        // lateinit field throws if it was never set.
        viewHolder.item = item
        val binding = viewHolder.binding

        // Expanded rows get the top-rounded background and the down arrow; collapsed rows get the
        // all-rounded background and the up arrow.
        if (item.isExpanded) {
            binding.vgDataContainer.background =
                DrawableUtils.getDrawable(topRoundedBg, binding.root.context, bgColor)
            binding.btnArrow.setImageDrawable(arrowDownIcon)
        } else {
            binding.vgDataContainer.background =
                DrawableUtils.getDrawable(allRoundedBg, binding.root.context, bgColor)
            binding.btnArrow.setImageDrawable(arrowUpIcon)
        }

        ImageLoader.loadSportIconOld(binding.ivSportIcon, item.champ.sportId)
        binding.tvTitle.text = item.title
        // This depends only on isCyberStyle but is reapplied on every bind: white for cyber style,
        // otherwise the primary light text colour.
        val i = if (isCyberStyle) R.color.white else R.color.text_primary_light
        binding.tvTitle.setTextColor(DrawableUtils.getColor(i, binding.root.context))

        //Меняем картинку в зависимости от статуса избранного
        if (item.isInFavorite) binding.btnFavorite.setImageDrawable(inFavDrawable)
        else binding.btnFavorite.setImageDrawable(notInFavDrawable)

    }


    class Holder(val binding: ItemChampLiveOutrightBinding) : RecyclerView.ViewHolder(binding.root) {
        lateinit var item: Item
    }

    class Item(
        val champ: Championship,
        val title: String, //Можем отображать своё название, а не название чемпионата
        var isInFavorite: Boolean,
        var isExpanded: Boolean
    )

    /**
     * Both methods get bindingAdapterPosition, which is -1 (NO_POSITION) if the holder is no
     * longer bound. onItemExpandedStateChanged receives the inverse of the current isExpanded.
     */
    interface Callback {
        fun onChangeChampionshipFavoritedStatus(position: Int)
        fun onItemExpandedStateChanged(position: Int, isExpanded: Boolean)
    }
}
