/*
 * Renders Game items as clickable cards using a separate layout, and reports a click as the card's
 * adapter position instead of a link. The click listener is attached once per holder in
 * onCreateViewHolder, so it needs no reference to the bound Game. bind only fills in the title,
 * the description and the background image. Repeated clicks are throttled per holder by a flag
 * that a delayed post re-enables after delayMs.
 */
package biz.cylevik.winline.presentation.sport_games_tv.sport_games_list.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemNardBallFastGameBinding
import biz.cylevik.winline.domain.fast_games.Game
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class NardBallFastGameDelegate(
    context: Context,
    private val onGameClick: (Int) -> Unit
) : AbsListItemAdapterDelegate<Game, Any, NardBallFastGameDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)

    /**
     * Accepts any Game without checking its fields.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Game
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(ItemNardBallFastGameBinding.inflate(inflater, parent, false)).apply {
            // Ignores repeated clicks until delayMs has passed
            binding.root.setOnClickListener(object : View.OnClickListener {
                private val delayMs = ViewCompatUtils.DEFAULT_DELAY_MS
                private var notClicked = true

                override fun onClick(view: View) {
                    if (notClicked) {
                        notClicked = false
                        // Reads the position at click time, so it reflects moves in the list; it
                        // is RecyclerView.NO_POSITION (-1) while the holder is not bound to an
                        // adapter position.
                        onGameClick(bindingAdapterPosition)
                        // Clicks stay blocked until this posted runnable runs after delayMs.
                        view.postDelayed({
                            notClicked = true
                        }, delayMs)
                    }
                }
            })
        }
    }

    override fun onBindViewHolder(item: Game, holder: Holder, payloads: MutableList<Any>) {
        holder.bind(item)
    }

    class Holder(val binding: ItemNardBallFastGameBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Game) {
            with(binding) {
                tvTitle.text = item.name
                tvDescription.text = item.description
                // Falls back to fast_game_bg if imgApp fails to load; this layout loads no logo.
                Glide.with(itemView.context)
                    .load(item.imgApp)
                    .error(R.drawable.fast_game_bg)
                    .into(ivBackgroundImage)
            }
        }
    }
}
