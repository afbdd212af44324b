/*
 * Adapter delegate for a regular-tour banner row: it loads the item's background image with Glide
 * and wires three tappable areas to the three page callbacks. Listeners are attached once per
 * created holder, not on every bind, so each keeps its own debounce flag across rebinds.
 */
package biz.cylevik.winline.presentation.tournaments.main.tabs.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.winline.databinding.TournamentRegularTourItemBinding

import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class TournamentRegularTourDelegate(val context: Context, val callback: Callback) :
    AbsListItemAdapterDelegate<TournamentRegularTourDelegate.Item, Any, TournamentRegularTourDelegate.Holder>() {

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = TournamentRegularTourItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = Holder(binding)
        binding.apply {
            // Tapping the card root opens page 1, while deeplink2 and deeplink3 open pages 2 and
            // 3.
            root.setOnClickListener(RatRacingPage1ClickListener(DEFAULT_DELAY_MS, this@TournamentRegularTourDelegate))
            deeplink2.setOnClickListener(RatRacingPage2ClickListener(DEFAULT_DELAY_MS, this@TournamentRegularTourDelegate))
            deeplink3.setOnClickListener(RatRacingPage3ClickListener(DEFAULT_DELAY_MS, this@TournamentRegularTourDelegate))
        }

        return holder
    }

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        holder.binding.run {
            // A null url skips the load, so the view keeps whatever image it last displayed.
            item.url?.let {
                Glide.with(ivBackground)
                    .load(it)
                    .into(ivBackground)
            }
        }
    }

    /**
     * Receives the three banner taps; the click listeners reach it through the delegate's public
     * callback property.
     */
    interface Callback {
        fun openRatRacingPage1()
        fun openRatRacingPage2()
        fun openRatRacingPage3()
    }

    class Holder(val binding: TournamentRegularTourItemBinding) : RecyclerView.ViewHolder(binding.root)

    class Item(val url: String?)
}
