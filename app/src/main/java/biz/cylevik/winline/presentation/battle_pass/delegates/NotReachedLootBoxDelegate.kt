/*
 * Renders battle pass levels whose loot box is not yet reached: it claims only NotReachedLootBox
 * items, inflates one row per holder, and binds the level order and a Glide-loaded loot box image.
 * The "what's inside" button is wired once when the holder is created. Each accepted tap reports
 * the holder's current position to the callback, vibrates, and blocks repeat taps for
 * DEFAULT_DELAY_MS.
 */
package biz.cylevik.winline.presentation.battle_pass.delegates

import android.content.Context
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.vibrate
import biz.cylevik.winline.databinding.ItemNotReachedLootboxBinding
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class NotReachedLootBoxDelegate(
    private val context: Context,
    private val callback: BattlePassDelegateCallback
) : AbsListItemAdapterDelegate<NotReachedLootBoxDelegate.NotReachedLootBox, Any, NotReachedLootBoxDelegate.Holder>() {

    class NotReachedLootBox(
        order: Int,
        lootBoxImageUrl: String,
    ) : BattlePassLevelItem(
        order = order,
        lootBoxImageUrl = lootBoxImageUrl
    )

    class Holder(
        val binding: ItemNotReachedLootboxBinding
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * The list holds mixed item types, so this type check alone decides that this delegate handles
     * a row.
     */
    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean =
        item is NotReachedLootBox

    override fun onCreateViewHolder(parent: ViewGroup): Holder =
        ItemNotReachedLootboxBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .let { binding ->
                Holder(binding).also { holder ->
                    holder.binding.btnWhatInside.setOnClickListener(object : View.OnClickListener {
                        private val vibrator = ContextCompat.getSystemService(
                            binding.btnWhatInside.context,
                            Vibrator::class.java
                        )
                        // Ignores further clicks until the debounce delay has passed
                        private var notClicked = true

                        override fun onClick(view: View) {
                            if (notClicked) {
                                notClicked = false
                                // The position is read at click time rather than captured at
                                // creation, so it stays correct after the row is recycled or
                                // moved. It can be RecyclerView.NO_POSITION while the row is being
                                // removed.
                                callback.onClickWhatInside(
                                    holder.bindingAdapterPosition,
                                    false,
                                    false,
                                )
                                // getSystemService can return null, so the vibration is skipped
                                // when no vibrator service exists.
                                vibrator?.vibrate()
                                // The reset is posted on the button's view, so it runs on the main
                                // thread after the delay, the same thread as onClick.
                                binding.btnWhatInside.postDelayed({
                                    notClicked = true
                                }, DEFAULT_DELAY_MS)
                            }
                        }
                    })
                }
            }

    override fun onBindViewHolder(item: NotReachedLootBox, holder: Holder, payloads: List<Any>) {
        holder.binding.apply {
            tvProgress.text = item.order.toString()
            // Glide is bound to the delegate's context, not the row's view.
            Glide.with(context).load(item.lootBoxImageUrl).into(ivImage)
        }
    }
}
