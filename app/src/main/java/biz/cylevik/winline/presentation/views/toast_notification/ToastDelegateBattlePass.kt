/*
 * Renders battle-pass toast rows for an adapter-delegates list. Items of type Item are matched,
 * inflated into ItemToastBattlePassBinding and bound according to their BattlePassToastType.
 * Binding first resets the description's auto-size. A per-type setup method then toggles the
 * link-account block and sets the description text and its top margin. For the linking and error
 * types it also attaches a debounced click listener that calls btnAction. btnAction is shared by
 * all rows and read only at click time, so it can be assigned after rows are bound.
 */
package biz.cylevik.winline.presentation.views.toast_notification

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.clearAutoSize
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.setAutoSize
import biz.cylevik.base.extension.updateMargin
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemToastBattlePassBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class ToastDelegateBattlePass(val context: Context) :
    AbsListItemAdapterDelegate<ToastDelegateBattlePass.Item, Any, ToastDelegateBattlePass.Holder>() {
    /**
     * Callback run when the toast's main view is clicked; when it is null, a click only starts the
     * debounce window.
     */
    var btnAction: (() -> Unit)? = null
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * errorText is read only for ERROR and ERROR_LINK_ACCOUNT; the other types take their text
     * from string resources.
     */
    class Item(
        val toastType: BattlePassToastType,
        val errorText: String?
    )

    /**
     * Claims only Item instances, so other delegates in the same adapter handle the remaining list
     * entries.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemToastBattlePassBinding.inflate(inflater, parent, false)

        return Holder(binding)
    }

    override fun onBindViewHolder(
        item: Item,
        holder: Holder,
        payloads: MutableList<Any>,
    ) {
        // Runs on every bind because holders are reused: clearAutoSize(10) drops any earlier
        // auto-size state before setAutoSize(8, 12) is applied again.
        setAutoSizeForTextViews(holder)
        // Types without a branch fall into else and leave the holder's views as an earlier bind
        // left them.
        when (item.toastType) {
            BattlePassToastType.LINKING_ACCOUNT -> {
                val type = context.getString(R.string.battle_pass_toaster_description)
                setupLinkedAccountView(holder, type)
            }
            BattlePassToastType.ERROR_LINK_ACCOUNT -> {
                setupErrorLinkedAccountView(holder, item.errorText)
            }
            BattlePassToastType.REWARD_AREA -> {
                setupRewardAreaView(holder)
            }
            BattlePassToastType.ERROR -> {
                setupErrorView(holder, item.errorText)
            }
            BattlePassToastType.CHOICE_REWARD_TYPE -> {
                setupChoiceRewardTypeView(holder)
            }
            else -> {}
        }
    }

    private fun setupErrorView(holder: Holder, errorText: String?) {
        holder.binding.apply {

            llLinkAccount.visibility = View.GONE
            // The margin is set on each bind because a recycled holder may carry the margin of
            // another type.
            tvDescription.updateMargin(top = 13f.dp)
            tvDescription.text = errorText
            vgMainView.setOnClickListener(object : View.OnClickListener {
                // The flag lives in this listener instance, so each bind installs a fresh guard
                // that starts clickable.
                private var notClicked = true
                override fun onClick(v: View) {
                    // Debounce: the first click fires btnAction, and later clicks are dropped
                    // until the posted reset runs after DEFAULT_DELAY_MS; for example, two quick
                    // taps invoke btnAction once.
                    if (notClicked) {
                        notClicked = false
                        btnAction?.invoke()
                        v.postDelayed({
                            notClicked = true
                        }, DEFAULT_DELAY_MS)
                    }
                }
            })
        }
    }

    private fun setupLinkedAccountView(holder: Holder, description: String) {
        holder.binding.apply {
            // Only the linking type shows llLinkAccount; every other setup method hides it.
            llLinkAccount.visibility = View.VISIBLE
            tvDescription.text = description
            vgMainView.setOnClickListener(object : View.OnClickListener {
                private var notClicked = true
                override fun onClick(v: View) {
                    if (notClicked) {
                        notClicked = false
                        btnAction?.invoke()
                        v.postDelayed({
                            notClicked = true
                        }, DEFAULT_DELAY_MS)
                    }
                }
            })
        }

    }

    private fun setupErrorLinkedAccountView(holder: Holder, description: String?) {
        holder.binding.apply {
            llLinkAccount.visibility = View.GONE
            // A null message becomes an empty description, so the previous row's text is not left
            // behind.
            tvDescription.text = description ?: ""
            tvDescription.updateMargin(top = 13f.dp)
            vgMainView.setOnClickListener(object : View.OnClickListener {
                private var notClicked = true
                override fun onClick(v: View) {
                    if (notClicked) {
                        notClicked = false
                        btnAction?.invoke()
                        v.postDelayed({
                            notClicked = true
                        }, DEFAULT_DELAY_MS)
                    }
                }
            })
        }

    }

    private fun setupRewardView(holder: Holder) {
        holder.binding.apply {
            llLinkAccount.visibility = View.GONE
            tvDescription.updateMargin(top = 13f.dp)
            // Sets a fixed resource text with the same 13dp top margin used by the other
            // non-linking types.
            tvDescription.text = context.getString(R.string.skin_exchange_for_freebet)
        }
    }
    private fun setupRewardAreaView(holder: Holder) {
        holder.binding.apply {
            llLinkAccount.visibility = View.GONE
            tvDescription.updateMargin(top = 13f.dp)
            // Unlike the error types, no click listener is set here, so the view keeps whatever
            // listener it already had.
            tvDescription.text = context.getString(R.string.skin_exchange_for_money)
        }
    }

    private fun setAutoSizeForTextViews(holder: Holder) {
        holder.binding.apply {
            tvDescription.clearAutoSize(10)
            tvDescription.setAutoSize(8, 12)
        }
    }

    private fun setupChoiceRewardTypeView(holder: Holder) {
        holder.binding.apply {
            llLinkAccount.visibility = View.GONE
            tvDescription.updateMargin(top = 13f.dp)
            // As with the reward area, this type only changes text, margin and visibility; the
            // listener is left untouched.
            tvDescription.text = context.getString(R.string.battle_pass_toast_choice_reward_type)
        }
    }

    /**
     * Keeps the binding so the setup methods reach the row's views directly.
     */
    class Holder(val binding: ItemToastBattlePassBinding) :
        RecyclerView.ViewHolder(binding.root)
}
