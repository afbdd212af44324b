/*
 * Renders Game items as clickable cards in a delegate-based RecyclerView list and reports the
 * tapped game's link string to onGameClick. The delegate accepts any Game, inflates the card
 * binding and passes each bound Game to its holder. The holder stores that Game so the click
 * listener, set once in init, reads whichever item is bound at click time. Clicks are throttled
 * per holder: after one fires, further clicks are dropped until a delayed post re-enables them.
 */
package biz.cylevik.winline.presentation.sport_games_tv.sport_games_list.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemFastGameBinding
import biz.cylevik.winline.domain.fast_games.Game
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class FastGamesDelegate(
    context: Context,
    private val onGameClick: (String) -> Unit
) : AbsListItemAdapterDelegate<Game, Any, FastGamesDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean =
        item is Game

    override fun onCreateViewHolder(parent: ViewGroup) =
        Holder(ItemFastGameBinding.inflate(inflater, parent, false), onGameClick)

    override fun onBindViewHolder(item: Game, holder: Holder, payloads: MutableList<Any>) {
        holder.bind(item)
    }

    class Holder(val binding: ItemFastGameBinding, onGameClick: (String) -> Unit) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Ignores repeated clicks until delayMs has passed
            itemView.setOnClickListener(object : View.OnClickListener {
                private val delayMs = ViewCompatUtils.DEFAULT_DELAY_MS
                // Per-holder flag shared by every click on this card; it is false only during the
                // delayMs window after a handled click.
                private var notClicked = true
                override fun onClick(view: View) {
                    if (notClicked) {
                        notClicked = false
                        // Reads item when the click happens rather than when the holder is
                        // created, so a recycled holder reports the Game it was bound to most
                        // recently.
                        onGameClick(item.link)
                        // The runnable runs on the view's handler after delayMs, so it is the only
                        // thing that re-enables clicks.
                        view.postDelayed({
                            notClicked = true
                        }, delayMs)
                    }
                }
            })
        }

        lateinit var item: Game

        fun bind(item: Game) {
            this.item = item

            with(binding) {
                // Only the exact value 1 shows the badge; 0 or any other number hides it.
                tvNewFastGame.isVisible = item.isNew == 1
                tvTitle.text = item.name
                tvDescription.text = item.description
                // If imgApp fails to load, fast_game_bg is shown instead; the logo load below has
                // no fallback image.
                Glide.with(itemView.context)
                    .load(item.imgApp)
                    .error(R.drawable.fast_game_bg)
                    .into(ivBackgroundImage)

                Glide.with(itemView.context)
                    .load(item.imgLogo)
                    .into(ivSmallPicture)
            }
        }
    }
}
