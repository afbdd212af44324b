/*
 * Renders the empty-state row of a delegate-based RecyclerView list. It matches any Item and fills
 * a title and a description from string resources chosen by Item.state. The Context given to the
 * constructor supplies the strings, while the layout is inflated from the parent's context.
 */
package biz.cylevik.winline.presentation.tournaments.tournament.tabs.events

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.TournamentEventsEmptyStateBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class TournamentEventsEmptyStateDelegate(val context: Context) :
    AbsListItemAdapterDelegate<TournamentEventsEmptyStateDelegate.Item, Any, TournamentEventsEmptyStateDelegate.Holder>() {

    /**
     * Matches by type alone and ignores the list and the position, so every Item instance gets
     * this view type.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = TournamentEventsEmptyStateBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return Holder(binding)
    }

    /**
     * Every state sets both texts, so a recycled holder never keeps text from an earlier bind;
     * payloads are not used.
     */
    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        val binding = holder.binding
        when (item.state) {
            State.MY_TAB -> {
                binding.tvTitle.text = context.getString(R.string.tournament_events_empty_state_header)
                binding.tvDescription.text =
                    context.getString(R.string.tournament_events_empty_main_tab_state_text)
            }
            State.IN_GAME_TAB -> {
                binding.tvTitle.text = context.getString(R.string.tournament_events_empty_state_header)
                binding.tvDescription.text =
                    context.getString(R.string.tournament_events_empty_now_tab_state_text)
            }
            State.SOON_TAB -> {
                // Only SOON_TAB has its own header. The other three states share the generic
                // header and differ only in the description.
                binding.tvTitle.text = context.getString(R.string.tournament_events_empty_future_tab_state_header)
                binding.tvDescription.text =
                    context.getString(R.string.tournament_events_empty_future_tab_state_text)
            }
            State.DEFAULT -> {
                binding.tvTitle.text = context.getString(R.string.tournament_events_empty_state_header)
                binding.tvDescription.text =
                    context.getString(R.string.tournament_events_empty_state_text)
            }
        }
    }

    class Item(
        val state: State
    )

    class Holder(
        val binding: TournamentEventsEmptyStateBinding
    ) : RecyclerView.ViewHolder(binding.root)

    enum class State {
        MY_TAB, IN_GAME_TAB, SOON_TAB, DEFAULT
    }
}
