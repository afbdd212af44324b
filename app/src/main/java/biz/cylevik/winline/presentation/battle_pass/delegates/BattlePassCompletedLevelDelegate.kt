/*
 * Binds completed battle-pass levels into one RecyclerView row layout for an adapter-delegates
 * list. isForViewType claims every CompletedLevel. onCreateViewHolder inflates the binding and
 * wires the three buttons once per holder. onBindViewHolder first sets the level marker and image.
 * It then branches on the sealed subclass to toggle the status views and fill the title,
 * description, radial background and freebet amount. Holders are reused, so each bind writes every
 * view it touches, including resetting margins, shapes and backgrounds, so nothing from an earlier
 * item stays on screen.
 */
package biz.cylevik.winline.presentation.battle_pass.delegates

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.DrawableHelper
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.clearAutoSize
import biz.cylevik.base.extension.setAutoSize
import biz.cylevik.base.extension.updateMargin
import biz.cylevik.base.extension.updateSize
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.battle_pass.profile.WlRewardTypes
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.AppError
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.RewardItem
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.UserReward
import biz.cylevik.winline.databinding.ItemBattlePassCompletedLevelBinding
import biz.cylevik.winline.presentation.battle_pass.BattlePassHelper
import biz.cylevik.winline.presentation.battle_pass.award_plates.SkinColor
import biz.cylevik.winline.presentation.battle_pass.delegates.BattlePassCompletedLevelDelegate.CompletedLevel.CompletedItemFreebetIsSend
import biz.cylevik.winline.presentation.battle_pass.delegates.BattlePassCompletedLevelDelegate.CompletedLevel.CompletedItemIsSend
import biz.cylevik.winline.presentation.battle_pass.delegates.BattlePassCompletedLevelDelegate.CompletedLevel.CompletedNotOpenLootBox
import biz.cylevik.winline.presentation.battle_pass.delegates.BattlePassCompletedLevelDelegate.CompletedLevel.CompletedNotReceivedItem
import biz.cylevik.winline.presentation.battle_pass.delegates.BattlePassCompletedLevelDelegate.CompletedLevel.CompletedWithError
import biz.cylevik.winline.presentation.battle_pass.delegates.BattlePassCompletedLevelDelegate.CompletedLevel.CompletedWithFreebet
import biz.cylevik.winline.presentation.battle_pass.delegates.BattlePassCompletedLevelDelegate.CompletedLevel.CompletedWithItem
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * drawableHelper is optional; when it is null the progress badge and "received" backgrounds are
 * simply not applied. callback is internal so the click listener objects built in
 * onCreateViewHolder, which receive this delegate, can reach it.
 */
class BattlePassCompletedLevelDelegate(
    private val drawableHelper: DrawableHelper?,
    private val context: Context,
    internal val callback: BattlePassDelegateCallback,
) : AbsListItemAdapterDelegate<BattlePassCompletedLevelDelegate.CompletedLevel, Any,
        BattlePassCompletedLevelDelegate.Holder>() {

    /**
     * Any CompletedLevel subclass matches, so this single delegate owns all seven completed-level
     * states and the list of items may mix them freely.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is CompletedLevel
    }

    /**
     * The layout is inflated with attachToRoot false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val holder = Holder(
            ItemBattlePassCompletedLevelBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
        // Listeners are attached here, once per holder, rather than in onBindViewHolder. Each gets
        // the button, the DEFAULT_DELAY_MS delay, this delegate and the holder itself instead of a
        // bound item.
        with(holder.binding) {
            btnOpenLootbox.setOnClickListener(
                BattlePassCompletedLevelDelegateOnCreateViewHolderLambdaLambdaInlinedOnClickDebounceWithHapticDefaultClosure4x3x1(
                    btnOpenLootbox, DEFAULT_DELAY_MS, this@BattlePassCompletedLevelDelegate, holder
                )
            )
            btnGetAgain.setOnClickListener(
                BattlePassCompletedLevelDelegateOnCreateViewHolderLambdaLambdaInlinedOnClickDebounceWithHapticDefaultClosure4x3x2(
                    btnGetAgain, DEFAULT_DELAY_MS, this@BattlePassCompletedLevelDelegate, holder
                )
            )
            btnWhatInside.setOnClickListener(
                BattlePassCompletedLevelDelegateOnCreateViewHolderLambdaLambdaInlinedOnClickDebounceWithHapticDefaultClosure4x3x3(
                    btnWhatInside, DEFAULT_DELAY_MS, this@BattlePassCompletedLevelDelegate, holder
                )
            )
        }
        return holder
    }

    override fun onBindViewHolder(item: CompletedLevel, holder: Holder, payloads: MutableList<Any>) {
        val binding = holder.binding
        drawableHelper?.setBackground(R.drawable.battle_pass_main_progress_place_bg, binding.tvProgress)
        // Only the level with order 1 gets a 24dp top margin and the first-item track background.
        // Every other order explicitly resets the margin to 0 and uses the regular track, so a
        // recycled first row does not keep its offset.
        if (item.order == 1) {
            binding.vgProgress.updateMargin(top = DimensionUtils.getDp(24f))
            binding.ivProgressBg.background =
                AppCompatResources.getDrawable(context, R.drawable.battle_pass_main_progress_first_item)
        } else {
            binding.vgProgress.updateMargin(top = 0)
            binding.ivProgressBg.background =
                AppCompatResources.getDrawable(context, R.drawable.battle_pass_main_progress)
        }
        // The badge shows the raw order number, e.g. order 7 renders "7".
        binding.tvProgress.text = item.order.toString()
        // Image size, margin and source are chosen per subclass before the visibility branch.
        // Setting them first means the branches below only deal with text and status views.
        setupImage(item, holder)
        // Every branch sets the visibility of the same seven views: vgOpenLootBox, btnGetAgain,
        // tvError, tvCompleted, tvDate, tvLootName and tvType. Any new branch must do the same or
        // it will inherit states from the previous row.
        when (item) {
            is CompletedItemIsSend -> {
                with(binding) {
                    vgOpenLootBox.visibility = View.GONE
                    btnGetAgain.visibility = View.GONE
                    tvError.visibility = View.GONE
                    tvCompleted.visibility = View.GONE
                    tvDate.visibility = View.VISIBLE
                    tvLootName.visibility = View.VISIBLE
                    tvType.visibility = View.VISIBLE
                    // A null winItem makes the freebet flag false and the reward item null, so
                    // getDescription returns an empty string rather than failing.
                    tvType.text = getDescription(
                        item.winItem?.openedItem,
                        item.winItem?.isFreeBetItem() ?: false,
                        item.winItem?.openedItem?.marketPrice
                    )
                    // The title decides "freebet" from rewardType == FREEBET. The description and
                    // amount decide it from isFreeBetItem(). These two checks are made
                    // independently of each other.
                    setupTitle(holder, item.winItem?.openedItem,
                        item.winItem?.rewardType == WlRewardTypes.FREEBET)
                    // A null scarcity yields a null drawable, which clears any gradient left from
                    // a previously bound row.
                    vBackgroundItem.setImageDrawable(createGradient(item.winItem?.openedItem?.scarcity))
                    setupFreebetSum(
                        holder,
                        item.winItem?.isFreeBetItem() ?: false,
                        item.winItem?.openedItem?.marketPrice
                    )
                }
            }
            is CompletedNotOpenLootBox -> {
                // An unopened box shows only the open-lootbox group. The title and type are hidden
                // rather than cleared, so their old text stays in the views but invisible.
                with(binding) {
                    tvCompleted.visibility = View.GONE
                    tvDate.visibility = View.GONE
                    tvError.visibility = View.GONE
                    btnGetAgain.visibility = View.GONE
                    tvLootName.visibility = View.GONE
                    tvType.visibility = View.GONE
                    vgOpenLootBox.visibility = View.VISIBLE
                    vBackgroundItem.setImageDrawable(createGradient(null))
                    // Passing false hides the freebet amount view. The null sum is never read.
                    setupFreebetSum(holder, false, null)
                }
            }
            is CompletedNotReceivedItem -> {
                with(binding) {
                    vgOpenLootBox.visibility = View.GONE
                    tvCompleted.visibility = View.GONE
                    tvDate.visibility = View.GONE
                    tvError.visibility = View.GONE
                    btnGetAgain.visibility = View.VISIBLE
                    // The same btnGetAgain button is reused with different labels. This branch
                    // sets the pick-reward text, while the error branch sets the receive-again
                    // text.
                    btnGetAgain.text = context.getString(R.string.battle_pass_open_pick_reward)
                    tvLootName.visibility = View.VISIBLE
                    tvType.visibility = View.VISIBLE
                    tvType.text = getDescription(
                        item.winItem?.openedItem,
                        item.winItem?.isFreeBetItem() ?: false,
                        item.winItem?.openedItem?.marketPrice
                    )
                    setupTitle(holder, item.winItem?.openedItem,
                        item.winItem?.rewardType == WlRewardTypes.FREEBET)
                    vBackgroundItem.setImageDrawable(createGradient(item.winItem?.openedItem?.scarcity))
                    setupFreebetSum(
                        holder,
                        item.winItem?.isFreeBetItem() ?: false,
                        item.winItem?.openedItem?.marketPrice
                    )
                }
            }
            is CompletedWithError -> {
                with(binding) {
                    vgOpenLootBox.visibility = View.GONE
                    tvCompleted.visibility = View.GONE
                    tvDate.visibility = View.GONE
                    // Only this state shows tvError. Its text is not set here, so it comes from
                    // the layout.
                    tvError.visibility = View.VISIBLE
                    btnGetAgain.visibility = View.VISIBLE
                    btnGetAgain.text = context.getString(R.string.battle_pass_open_received_again)
                    tvLootName.visibility = View.VISIBLE
                    tvType.visibility = View.VISIBLE
                    tvType.text = getDescription(
                        item.winItem?.openedItem,
                        item.winItem?.isFreeBetItem() ?: false,
                        item.winItem?.openedItem?.marketPrice
                    )
                    setupTitle(holder, item.winItem?.openedItem,
                        item.winItem?.rewardType == WlRewardTypes.FREEBET)
                    vBackgroundItem.setImageDrawable(createGradient(item.winItem?.openedItem?.scarcity))
                    setupFreebetSum(
                        holder,
                        item.winItem?.isFreeBetItem() ?: false,
                        item.winItem?.openedItem?.marketPrice
                    )
                }
            }

            is CompletedWithFreebet -> {
                with(binding) {
                    vgOpenLootBox.visibility = View.GONE
                    btnGetAgain.visibility = View.GONE
                    tvDate.visibility = View.GONE
                    tvError.visibility = View.GONE
                    tvCompleted.visibility = View.VISIBLE
                    tvLootName.visibility = View.VISIBLE
                    tvType.visibility = View.VISIBLE
                    // Freebet states have no RewardItem, so the description is built from the
                    // freebet sum alone.
                    tvType.text = getDescription(null, true, item.freebetSum)
                    // tvCompleted is visible in this state but gets text and a background only
                    // when isLastReceived is true. Otherwise it is blanked.
                    setTvCompleted(tvCompleted, item.isLastReceived)
                    setupTitle(holder, null, true)
                    vBackgroundItem.setImageDrawable(createGradient(item.scarcity))
                    setupFreebetSum(holder, true, item.freebetSum)
                }
            }
            is CompletedWithItem -> {
                with(binding) {
                    vgOpenLootBox.visibility = View.GONE
                    btnGetAgain.visibility = View.GONE
                    tvDate.visibility = View.GONE
                    tvError.visibility = View.GONE
                    tvCompleted.visibility = View.VISIBLE
                    tvLootName.visibility = View.VISIBLE
                    tvType.visibility = View.VISIBLE
                    setTvCompleted(tvCompleted, item.isLastReceived)
                    tvType.text = getDescription(
                        item.winItem?.openedItem,
                        item.winItem?.isFreeBetItem() ?: false,
                        item.winItem?.openedItem?.marketPrice
                    )
                    setupTitle(holder, item.winItem?.openedItem,
                        item.winItem?.rewardType == WlRewardTypes.FREEBET)
                    vBackgroundItem.setImageDrawable(createGradient(item.winItem?.openedItem?.scarcity))
                    setupFreebetSum(
                        holder,
                        item.winItem?.isFreeBetItem() ?: false,
                        item.winItem?.openedItem?.marketPrice
                    )
                }
            }
            is CompletedItemFreebetIsSend -> {
                with(binding) {
                    vgOpenLootBox.visibility = View.GONE
                    btnGetAgain.visibility = View.GONE
                    tvError.visibility = View.GONE
                    tvCompleted.visibility = View.GONE
                    // Sent states show the date view but do not set its text in this bind.
                    tvDate.visibility = View.VISIBLE
                    tvLootName.visibility = View.VISIBLE
                    tvType.visibility = View.VISIBLE
                    tvType.text = getDescription(null, true, item.freebetSum)
                    setupTitle(holder, null, true)
                    vBackgroundItem.setImageDrawable(createGradient(item.scarcity))
                    setupFreebetSum(holder, true, item.freebetSum)
                }
            }
        }
    }

    /**
     * A freebet title ignores winItem entirely. For other games the title depends on the game key:
     * "cs-go" uses the formatted type-and-name string, "dota2" uses only the name, and any other
     * game gives an empty title.
     */
    private fun setupTitle(holder: Holder, winItem: RewardItem?, isFreebet: Boolean) {
        val binding = holder.binding
        val title = if (isFreebet) {
            context.getString(R.string.battle_pass_loot_box_freebet)
        } else {
            winItem?.let {
                when {
                    it.game == "cs-go" -> {
                        context.getString(
                            R.string.battle_pass_title_name, it.type.orEmpty(),
                            it.name.orEmpty()
                        )
                    }
                    it.game == "dota2" -> {
                        it.name.orEmpty()
                    }
                    else -> {
                        ""
                    }
                }
            }
        }
        // A null winItem on a non-freebet path leaves title null, which becomes an empty string
        // here.
        binding.tvLootName.text = title.orEmpty()
    }

    /**
     * The gradient colors come from SkinColor for the given scarcity string. The result is drawn
     * as a radial gradient of radius 140dp centered in the view.
     */
    private fun createGradient(scarcity: String?): GradientDrawable? {
        if (scarcity == null) {
            return null
        }
        val colors = scarcity.let { SkinColor.getGradientColorByScarcity(it) }
        val gd = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)
        gd.gradientType = GradientDrawable.RADIAL_GRADIENT
        gd.gradientRadius = DimensionUtils.getDp(140f).toFloat()
        gd.setGradientCenter(0.5f, 0.5f)
        return gd
    }

    /**
     * The freebet variants load a local drawable; the unopened box loads lootBoxImageUrl. All item
     * states delegate to changeSizeAndLoadImageByType so size and corners follow the item's game.
     */
    private fun setupImage(item: CompletedLevel, holder: Holder) =
        with(holder.binding) {
            val image = R.drawable.ic_freebet_cyber
            when (item) {
                is CompletedItemIsSend -> {
                    changeSizeAndLoadImageByType(holder, item.winItem?.openedItem)
                }
                is CompletedNotOpenLootBox -> {
                    // The unopened box uses a 148dp square with no top offset, the same geometry
                    // as a cs-go item.
                    ivImage.updateSize(DimensionUtils.getDpInt(148f), DimensionUtils.getDp(148f))
                    ivImage.updateMargin(top = 0)
                    Glide.with(context).load(item.lootBoxImageUrl).into(ivImage)
                }
                is CompletedNotReceivedItem -> {
                    changeSizeAndLoadImageByType(holder, item.winItem?.openedItem)
                }
                is CompletedWithError -> {
                    changeSizeAndLoadImageByType(holder, item.winItem?.openedItem)
                }
                is CompletedWithFreebet -> {
                    // Freebet images use a 160x108dp frame pushed down 12dp.
                    ivImage.updateSize(DimensionUtils.getDpInt(160f), DimensionUtils.getDp(108f))
                    ivImage.updateMargin(top = DimensionUtils.getDpInt(12f))
                    Glide.with(context).load(image).into(ivImage)
                }
                is CompletedWithItem -> {
                    changeSizeAndLoadImageByType(holder, item.winItem?.openedItem)
                }
                is CompletedItemFreebetIsSend -> {
                    ivImage.updateSize(DimensionUtils.getDpInt(160f), DimensionUtils.getDp(108f))
                    ivImage.updateMargin(top = DimensionUtils.getDpInt(12f))
                    Glide.with(context).load(image).into(ivImage)
                }
            }
        }

    /**
     * Size, margin and corner radius are reassigned on every call because the same ImageView is
     * reused across rows of different games.
     */
    private fun changeSizeAndLoadImageByType(holder: Holder, winItem: RewardItem?) =
        with(holder.binding) {
            // cs-go items get a 148dp square with sharp corners. Any other game, or a null item,
            // gets a 152x102dp frame, a 12dp top margin and 12dp rounded corners.
            if (winItem?.game == "cs-go") {
                ivImage.updateSize(DimensionUtils.getDpInt(148f), DimensionUtils.getDp(148f))
                ivImage.updateMargin(top = 0)
                ivImage.shapeAppearanceModel = ivImage.shapeAppearanceModel.toBuilder()
                    .setAllCornerSizes(0f).build()
            } else {
                ivImage.updateSize(DimensionUtils.getDpInt(152f), DimensionUtils.getDp(102f))
                ivImage.updateMargin(top = DimensionUtils.getDpInt(12f))
                ivImage.shapeAppearanceModel = ivImage.shapeAppearanceModel.toBuilder()
                    .setAllCornerSizes(DimensionUtils.getDpInt(12f).toFloat()).build()
            }
            // A URL starts a Glide load with the battle-pass placeholder shown while it loads.
            winItem?.imageUrl?.let {
                Glide.with(context).load(it).placeholder(R.drawable.placeholder_battle_pass_item)
                    .into(ivImage)
            } ?: run {
                // Without a URL, any pending Glide request for this view is cleared and the
                // drawable removed. This stops a late load from an earlier bind from landing in
                // the recycled view.
                Glide.with(context).clear(ivImage)
                ivImage.setImageDrawable(null)
            }
        }

    /**
     * The freebet path wins even when rewardItem is present. A null sum is formatted as 0.0 and
     * placed into the freebet price string.
     */
    private fun getDescription(
        rewardItem: RewardItem?,
        isFreebet: Boolean,
        freeBetSum: Double?
    ): String {
        if (isFreebet) {
            val freebetSum = BattlePassHelper.getFormattedNumber(freeBetSum ?: 0.0, false)
            return context.getString(R.string.loot_box_free_bet_item_price, freebetSum)
        }
        // Non-freebet rows without a reward item show no description.
        if (rewardItem == null) {
            return ""
        }
        return when (rewardItem.game) {
            "cs-go" -> {
                var order = ""
                // For cs-go the description exists only when quality is non-null.
                rewardItem.quality?.let {
                    val category = rewardItem.category
                    // If category contains "StatTrak", the StatTrak label is prepended directly
                    // before the quality with no separator. For example, quality "Field-Tested"
                    // with category "StatTrak Rifle" yields the label followed immediately by
                    // "Field-Tested".
                    val quality = if (category != null && category.contains("StatTrak")) {
                        context.getString(R.string.battle_pass_stat_track)
                    } else {
                        ""
                    }
                    order = "$quality${it}"
                }
                order
            }
            "dota2" -> {
                var order = ""
                // For dota2 the description is the scarcity string itself, or empty when it is
                // null.
                rewardItem.scarcity?.let {
                    order = it
                }
                order
            }
            else -> {
                // Unrecognised game keys produce an empty description.
                return ""
            }
        }
    }

    /**
     * The constructor is private, so only the nested classes below can extend CompletedLevel. The
     * `when` blocks in onBindViewHolder and setupImage each list all seven; a new subclass needs a
     * branch in both. Only order and lootBoxImageUrl are passed on to BattlePassLevelItem.
     */
    sealed class CompletedLevel private constructor(order: Int, lootBoxImageUrl: String, game: String?) :
        BattlePassLevelItem(order, lootBoxImageUrl) {
        /**
         * Reward already sent. The row shows the date and item details, with no completion label.
         */
        class CompletedItemIsSend(
            order: Int,
            val winItem: UserReward?,
            lootBoxImageUrl: String,
            game: String?,
        ) : CompletedLevel(order, lootBoxImageUrl, game)

        /**
         * Item received. isLastReceived switches on the "received" label and its bordered
         * background.
         */
        class CompletedWithItem(
            order: Int,
            val winItem: UserReward?,
            val isLastReceived: Boolean,
            lootBoxImageUrl: String,
            game: String?,
        ) : CompletedLevel(order, lootBoxImageUrl, game)

        /**
         * Item awaiting pickup. The row shows item details with the pick-reward button.
         */
        class CompletedNotReceivedItem(
            order: Int,
            val winItem: UserReward?,
            lootBoxImageUrl: String,
            val userRewardId: Int?,
            val freeBetAmount: Double,
            game: String?,
            val error: AppError?,
            val rewardType: WlRewardTypes?,
        ) : CompletedLevel(order, lootBoxImageUrl, game)

        /**
         * Freebet received. freebetSum drives both the description and the large amount text, and
         * scarcity drives the background gradient.
         */
        class CompletedWithFreebet(
            order: Int,
            val freebetSum: Double,
            val isLastReceived: Boolean,
            lootBoxImageUrl: String,
            val scarcity: String?,
            game: String?,
        ) : CompletedLevel(order, lootBoxImageUrl, game)

        /**
         * Loot box not opened yet. Only lootBoxImageUrl is rendered.
         */
        class CompletedNotOpenLootBox(
            order: Int,
            lootBoxImageUrl: String,
            game: String?,
            val userRewardId: Int?,
        ) : CompletedLevel(order, lootBoxImageUrl, game)

        /**
         * Receiving failed. The row shows the error text and the receive-again button alongside
         * the item details.
         */
        class CompletedWithError(
            order: Int,
            val winItem: UserReward?,
            lootBoxImageUrl: String,
            val userRewardId: Int?,
            val freeBetAmount: Double,
            game: String?,
            val error: AppError?,
            val rewardType: WlRewardTypes?,
        ) : CompletedLevel(order, lootBoxImageUrl, game)

        /**
         * Freebet already sent. It is laid out like CompletedWithFreebet but shows the date
         * instead of the completion label.
         */
        class CompletedItemFreebetIsSend(
            order: Int,
            val freebetSum: Double,
            lootBoxImageUrl: String,
            val scarcity: String?,
            game: String?,
        ) : CompletedLevel(order, lootBoxImageUrl, game)
    }

    /**
     * When isLastReceived is false, both the text and the background are cleared. That keeps the
     * label from a previously bound row from showing through.
     */
    private fun setTvCompleted(tvCompleted: TextView, isLastReceived: Boolean) {
        val text =
            if (isLastReceived) {
                context.getString(R.string.battle_pass_open_item_received)
            } else {
                ""
            }
        tvCompleted.text = text
        if (isLastReceived) {
            drawableHelper?.setBackground(R.drawable.bg_98120a2e_with_border, tvCompleted)
        } else {
            tvCompleted.background = null
        }
    }

    /**
     * Visibility is set before the early return, so non-freebet rows always hide the amount.
     */
    private fun setupFreebetSum(holder: Holder, isFreebet: Boolean, freebetSum: Double?): Unit =
        with(holder.binding) {
            tvFreeBetValue.visibility = if (isFreebet) View.VISIBLE else View.GONE
            if (!isFreebet) return
            // Auto-sizing is reset before being re-enabled in the 10–28 range, so the text size is
            // recalculated for this amount rather than kept from an earlier, longer value. A null
            // sum is shown as the formatted 0.0.
            tvFreeBetValue.clearAutoSize(28)
            tvFreeBetValue.setAutoSize(10, 28)
            tvFreeBetValue.text = BattlePassHelper.getFormattedNumber(freebetSum ?: 0.0, false)
        }

    /**
     * The holder only carries the generated binding. All per-item state lives in the views and is
     * rewritten on each bind.
     */
    class Holder(val binding: ItemBattlePassCompletedLevelBinding) : RecyclerView.ViewHolder(binding.root)
}
