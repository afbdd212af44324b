/*
 * Renders a profile card of six fixed achievement rows (icon, title, progress bar) as one
 * RecyclerView item through the adapterdelegates library. The adapter calls isForViewType to route
 * Item entries here. onCreateViewHolder inflates the card and wires each icon's click once.
 * onBindViewHolder fills each row from the matching Achievement subtype, then dims every icon
 * whose bar shows zero progress.
 */
package biz.cylevik.winline.presentation.rat_racing.profile.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.getDp
import biz.cylevik.base.extension.getDrawable
import biz.cylevik.base.extension.updateMargin
import biz.cylevik.winline.data.tournaments.Achievement
import biz.cylevik.winline.databinding.ItemAchievementProfileBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class RatRacingProfileAchievementDelegate(
    private val context: Context,
    private val onClick: (View, Int) -> Unit
) : AbsListItemAdapterDelegate<RatRacingProfileAchievementDelegate.Item, Any, RatRacingProfileAchievementDelegate.Holder>() {

    /**
     * Claims only Item instances, so other entries in the same adapter list are left to other
     * delegates.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemAchievementProfileBinding.inflate(LayoutInflater.from(context), parent, false)
        val holder = Holder(binding)
        binding.apply {
            // Listeners are set once per inflated view, so each icon always reports the same fixed
            // index with the clicked view, whatever Item is bound later: Goat 0, Scrooge 1, Power
            // 2, Horse 3, Champion 4, Winner 5.
            ivScrooge.setOnClickListener {  onClick(it, 1) }
            ivGoat.setOnClickListener {  onClick(it, 0) }
            ivPower.setOnClickListener {  onClick(it, 2) }
            ivChampion.setOnClickListener {  onClick(it, 4) }
            ivHorse.setOnClickListener {  onClick(it, 3) }
            ivWinner.setOnClickListener {  onClick(it, 5) }
        }
        return holder
    }

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        // Keeps the bound Item on the holder; Holder.item is lateinit and is only assigned here.
        holder.item = item
        with(holder.binding) {
            // The card's top margin depends only on this flag: 5dp when it is true, 16dp
            // otherwise.
            if (item.isNeedShowArrowOnTournamentDelegate) {
                root.updateMargin(top = 5f.getDp())
            } else {
                root.updateMargin(top = 16f.getDp())
            }
            // Each Achievement subtype writes only into its own row, and any other subtype is
            // skipped. A row whose subtype is missing from the list is not written during this
            // bind.
            for (achieve in item.listAchievement) {
                if (achieve is Achievement.AbsolutePower) {
                    ivPower.setImageDrawable(achieve.getIconRes().getDrawable(context))
                    tvPower.text = achieve.getTitle(context)
                    pbPower.max = achieve.maxValue
                    pbPower.progress = achieve.progress
                } else if (achieve is Achievement.Champion) {
                    ivChampion.setImageDrawable(achieve.getIconRes().getDrawable(context))
                    tvChampion.text = achieve.getTitle(context)
                    pbChampion.max = achieve.maxValue
                    pbChampion.progress = achieve.progress
                } else if (achieve is Achievement.GOAT) {
                    tvGoat.text = achieve.getTitle(context)
                    pbGoat.max = achieve.maxValue
                    pbGoat.progress = achieve.progress
                } else if (achieve is Achievement.Millionaire) {
                    ivScrooge.setImageDrawable(achieve.getIconRes().getDrawable(context))
                    tvScrooge.text = achieve.getTitle(context)
                    pbScrooge.max = achieve.maxValue
                    pbScrooge.progress = achieve.progress
                } else if (achieve is Achievement.OnHorse) {
                    ivHorse.setImageDrawable(achieve.getIconRes().getDrawable(context))
                    tvHorse.text = achieve.getTitle(context)
                    pbHorse.max = achieve.maxValue
                    pbHorse.progress = achieve.progress
                } else if (achieve is Achievement.WinEverywhere) {
                    ivWinner.setImageDrawable(achieve.getIconRes().getDrawable(context))
                    tvWinner.text = achieve.getTitle(context)
                    pbWinner.max = achieve.maxValue
                    pbWinner.progress = achieve.progress
                }
            }

            // Opacity is read back from the progress bars, not from the list. For example, a bar
            // at progress 0 gives 0.3, and any other value, such as 3, gives 1.
            ivPower.alpha = if (pbPower.progress != 0) 1f else 0.3f
            ivChampion.alpha = if (pbChampion.progress != 0) 1f else 0.3f
            ivGoat.alpha = if (pbGoat.progress != 0) 1f else 0.3f
            ivScrooge.alpha = if (pbScrooge.progress != 0) 1f else 0.3f
            ivHorse.alpha = if (pbHorse.progress != 0) 1f else 0.3f
            ivWinner.alpha = if (pbWinner.progress != 0) 1f else 0.3f
        }
    }


    /**
     * Bound data for one card: the achievements to show and the flag that picks the top margin.
     */
    class Item(
        val listAchievement: List<Achievement>,
        var isNeedShowArrowOnTournamentDelegate: Boolean
    )

    class Holder(val binding: ItemAchievementProfileBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Reading this before the first onBindViewHolder throws
         * UninitializedPropertyAccessException.
         */
        lateinit var item: Item
    }
}
