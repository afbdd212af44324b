/*
 * Shows the rules card in the loyalty list and forwards taps on it to the callback given to the
 * constructor. The callback reaches each holder through onCreateViewHolder, and the holder wires
 * its click listener once in init. Item carries no data, so binding does nothing.
 */
package biz.cylevik.winline.presentation.loyalty.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.databinding.ItemLoyaltyRulesBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * Кнопка Правила в списке уровней лояльности
 */
internal class LoyaltyRulesDelegate(
        context: Context,
        private val onLoyaltyRulesClick: () -> Unit
) : AbsListItemAdapterDelegate<LoyaltyRulesDelegate.Item, Any, LoyaltyRulesDelegate.Holder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean = item is Item
    override fun onCreateViewHolder(parent: ViewGroup): Holder = Holder(ItemLoyaltyRulesBinding.inflate(inflater, parent, false), onLoyaltyRulesClick)
    /**
     * There is nothing to bind, because the card's listener was set when the holder was created.
     */
    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: List<Any>) = Unit

    internal class Holder(
            val binding: ItemLoyaltyRulesBinding,
            onLoyaltyRulesClick: () -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // Debounce: ignore repeated clicks until the delay has passed
            var notClicked = true
            with(binding) {
                vgCard.setOnClickListener {
                    if (notClicked) {
                        notClicked = false
                        onLoyaltyRulesClick()
                        // The flag is reset only after ViewCompatUtils.DEFAULT_DELAY_MS on the
                        // card's message queue. A tap within that window does not call the
                        // callback.
                        vgCard.postDelayed({ notClicked = true }, ViewCompatUtils.DEFAULT_DELAY_MS)
                    }
                }
            }
        }

    }

    internal class Item
}
