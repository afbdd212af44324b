/*
 * Renders battle pass task cards in a RecyclerView that is assembled from adapter delegates, where
 * list items are typed as Any and only Item instances are claimed by this delegate.
 * onCreateViewHolder inflates the card and attaches a debounced click listener that reports the
 * adapter position to the onClick callback and vibrates. onBindViewHolder rebuilds the whole card
 * from an Item each time: background image, completion state, progress, texts, game icon and a
 * warning line. Payloads are ignored, so every bind fully resets the views a recycled holder might
 * still carry.
 */
package biz.cylevik.winline.presentation.battle_pass_bottom_sheet.delegates

import android.annotation.SuppressLint
import android.content.Context
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.vibrate
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.AppError
import biz.cylevik.winline.databinding.ItemBattlePassTaskBinding
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class BattlePassTaskDelegate(
    private val context: Context,
    val onClick: (position: Int) -> Unit,
) : AbsListItemAdapterDelegate<BattlePassTaskDelegate.Item, Any, BattlePassTaskDelegate.Holder>() {

    /**
     * Only holds the view binding; all per-item state is applied in onBindViewHolder.
     */
    class Holder(val binding: ItemBattlePassTaskBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Immutable card model; the deeplink and gameIcon strings are compared against fixed literals
     * by the predicates below and by setupError and setupGameIcon.
     */
    class Item(
        val taskId: Int?,
        val isCompleted: Boolean,
        val error: AppError?,
        val count: Double,
        val currentCount: Double,
        val description: String,
        val title: String,
        val gameIcon: String?,
        val imageUrl: String?,
        val bullets: String?,
        val order: Int,
        val uomGenitive: String,
        val deeplink: String,
        val accountData: AccountData,
        val isWildCard: Boolean,
        val isCrmTask: Boolean
    ) {
        fun isPaymentDeeplink() = deeplink == "payment"
        fun isCyberMainDeeplink() = deeplink == "cyber_main"
        fun isProfileDeeplink() = deeplink == "wp_profile"
        fun isCyberDota() = deeplink == "cyber_dota2"
        fun isCyberCS() = deeplink == "cyber_cs"
        fun isCyberLive() = deeplink == "cyber_live"

        /**
         * A null gameIcon is turned into an empty string, which is not in the list, so the result
         * is false.
         */
        val isSteamTask = listOf("cs-go", "dota2").contains(gameIcon ?: "")
        val isTwitchTask = gameIcon == "twitch"

        /**
         * Matches "https" anywhere in the deeplink, not only as a prefix.
         */
        fun isBrowsLink() = deeplink.contains("https")

        class AccountData(
            val hasSteamAccount: Boolean,
            val hasTwitchAccount: Boolean
        )
    }

    /**
     * Any object in the mixed list that is not an Item is left for other delegates.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding =
            ItemBattlePassTaskBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The listener object is created once per holder, so its debounce flag and vibrator lookup
        // are shared by every item later bound to that holder.
        return Holder(binding).also { holder ->
            holder.binding.root.setOnClickListener(object :
                View.OnClickListener {
                val vibrator =
                    ContextCompat.getSystemService(holder.binding.root.context, Vibrator::class.java)
                // Blocks repeat taps until the delayed reset posted below runs, so a double tap
                // within DEFAULT_DELAY_MS produces one callback.
                var notClicked: Boolean = true

                override fun onClick(view: View) {
                    if (notClicked) {
                        notClicked = false

                        // Reports the position at the moment of the click, not the item, so the
                        // receiver must look the item up in the current list; RecyclerView gives
                        // NO_POSITION while the holder is being removed.
                        onClick.invoke(holder.bindingAdapterPosition)

                        vibrator?.let { vibrate(vibrator) }
                        view.postDelayed({ notClicked = true }, DEFAULT_DELAY_MS)
                    }
                }
            })
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        item: Item,
        viewHolder: Holder,
        payloads: MutableList<Any>
    ) {
        val binding = viewHolder.binding

        Glide.with(viewHolder.itemView.context)
            .load(item.imageUrl)
            .placeholder(R.drawable.placeholder_for_battle_task)
            .into(binding.ivBackroundTask)

        // Completed cards show the check mark and hide both progress bar and counter text.
        binding.ivCompleted.visibility = if (item.isCompleted) View.VISIBLE else View.GONE
        binding.vProgressBar.isVisible = !item.isCompleted
        binding.tvSum.isVisible = !item.isCompleted

        // For example, currentCount 3.0 and count 4.0 give 75.0, while the counter text truncates
        // both values with toInt, so 2.7 of 4 reads "2/4" followed by the unit.
        val progress = item.currentCount / item.count * 100
        binding.tvSum.text = getSum(
            currentCount = item.currentCount.toInt(),
            count = item.count.toInt(),
            uomGenetive = item.uomGenitive
        )
        binding.vProgressBar.setProgress(progress.toFloat())

        // The text appearance is applied before the color because setTextAppearance can reset the
        // color, which would otherwise override the explicit white or white_70.
        if (item.isCompleted) {
            binding.tvDescription.setTextAppearance(R.style.Headline_Bold_SFProDisplay)
            binding.tvDescription.setTextColor(ContextCompat.getColor(context, R.color.white))
            binding.tvDescription.text = "Задание выполнено"
        } else {
            binding.tvDescription.setTextAppearance(R.style.SubHeadline_Medium_SFProDisplay)
            binding.tvDescription.setTextColor(ContextCompat.getColor(context, R.color.white_70))
            binding.tvDescription.text = item.description
        }

        binding.tvTask.text = item.title

        binding.vGradient.visibility = if (item.isWildCard) View.VISIBLE else View.GONE
        // Wildcard cards get the gradient overlay and the wildcard icon regardless of gameIcon.
        setupGameIcon(binding.ivSport, item.gameIcon, item.isWildCard)

        setupError(binding.tvErrorWarning, item)
    }

    /**
     * Checks run in order, so missing account links win over server errors: a Steam task without a
     * linked Steam account shows the Steam prompt even if error is set. Wildcard tasks that are
     * not CRM tasks also need a Steam account.
     */
    private fun setupError(tvErrorWarning: TextView, item: Item) {
        val isShow: Boolean = when {
            (item.isSteamTask || (item.isWildCard && !item.isCrmTask)) && !item.accountData.hasSteamAccount -> {
                tvErrorWarning.text = context.getString(R.string.battle_pass_task_connect_steam)
                true
            }

            item.isTwitchTask && !item.accountData.hasTwitchAccount -> {
                tvErrorWarning.text = context.getString(R.string.battle_pass_task_connect_twitch)
                true
            }

            // Reached only when required accounts are linked; known error kinds map to server text
            // or local strings, otherwise the gameIcon chooses a connect prompt.
            item.error != null -> {
                val text = when {
                    item.error?.battlePassError == AppError.BattlePassError.HIDDEN_STEAM_2 -> {
                        item.error?.errorText ?: ""
                    }

                    item.error?.battlePassError == AppError.BattlePassError.NOT_AVAILABLE_TASK ||
                            item.error?.battlePassError == AppError.BattlePassError.NOT_AVAILABLE_TASK_2 -> {
                        context.getString(R.string.battle_pass_task_error_temporarily_unavailable)
                    }

                    item.error?.battlePassError == AppError.BattlePassError.CLOSED_STEAM_ACCOUNT -> {
                        item.error?.errorText ?: ""
                    }

                    item.error?.battlePassError == AppError.BattlePassError.CLOSED_STEAM_HISTORY -> {
                        context.getString(R.string.battle_pass_task_error_configure_profile)
                    }

                    item.gameIcon == "twitch" -> {
                        context.getString(R.string.battle_pass_task_connect_twitch)
                    }

                    item.gameIcon == "dota2" || item.gameIcon == "cs-go" -> {
                        context.getString(R.string.battle_pass_task_connect_steam)
                    }

                    else -> {
                        tvErrorWarning.visibility = View.GONE
                        ""
                    }
                }

                tvErrorWarning.text = text
                true
            }

            else -> false
        }
        // Completed tasks never show a warning, whichever branch matched above.
        tvErrorWarning.isVisible = isShow && !item.isCompleted
    }

    private fun getSum(
        currentCount: Int, count: Int, uomGenetive: String
    ): String {
        // Produces the counter shown under the progress bar, for example "3/4" plus the unit text
        // separated by a space.
        return "$currentCount/$count $uomGenetive"
    }

    private fun setupGameIcon(ivSport: ImageView, gameIcon: String?, isWildCard: Boolean) {
        // Unknown or null icons set a null drawable, clearing any icon left from a previously
        // bound item.
        ivSport.setImageDrawable(when {
            isWildCard -> {
                AppCompatResources.getDrawable(context, R.drawable.ic_small_icon_wildcard)
            }

            gameIcon == "twitch" -> {
                AppCompatResources.getDrawable(context, R.drawable.ic_small_icon_twitch)
            }
            gameIcon == "dota2" -> {
                AppCompatResources.getDrawable(context, R.drawable.ic_small_icon_dota)
            }
            gameIcon == "cs-go" -> {
                AppCompatResources.getDrawable(context, R.drawable.ic_small_icon_cs_go)
            }
            gameIcon == "win" -> {
                AppCompatResources.getDrawable(context, R.drawable.ic_small_icon_winline)
            }

            else -> null
        })

    }
}
