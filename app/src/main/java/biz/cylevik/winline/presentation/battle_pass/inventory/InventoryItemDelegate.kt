/*
 * Draws one row of a battle pass inventory list, as a delegate for the AdapterDelegates library.
 * It takes any CompletedLevel item, and onBindViewHolder branches on its six subtypes. Each branch
 * sets the visibility of the five status views (button, error, completed label, date, info group),
 * then fills the title, description, scarcity gradient and freebet amount through shared private
 * helpers. setupImage runs first and branches on the same subtype to size and load the picture.
 * The two freebet subtypes carry their amount and scarcity directly; the other four read
 * everything from winItem.openedItem, and any of that may be null.
 */
package biz.cylevik.winline.presentation.battle_pass.inventory

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.TextViewUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.battle_pass.profile.WlRewardTypes
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.AppError
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.RewardItem
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.UserReward
import biz.cylevik.winline.databinding.ItemBattlePassInventoryItemBinding
import biz.cylevik.winline.presentation.battle_pass.BattlePassHelper
import biz.cylevik.winline.presentation.battle_pass.award_plates.SkinColor

import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * Turns CompletedLevel entries of a mixed Any list into inventory rows. callback is internal
 * rather than private, so code in the same module, such as the click listener built in
 * onCreateViewHolder, can reach it through the delegate.
 */
class InventoryItemDelegate(
    private val context: Context,
    internal val callback: (Int) -> Unit
) : AbsListItemAdapterDelegate<InventoryItemDelegate.CompletedLevel, Any, InventoryItemDelegate.Holder>() {

    /**
     * Claims only CompletedLevel items, so other delegates in the same adapter handle other
     * element types.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is CompletedLevel
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(
            ItemBattlePassInventoryItemBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
        ).apply {
            // The button listener is attached once per holder at creation, not at each bind, so a
            // recycled holder never gets a second listener. The listener is given the delegate and
            // the holder itself rather than a bound item.
            binding.btnGetAgain.setOnClickListener(
                InventoryItemDelegateOnCreateViewHolderLambdaLambdaInlinedOnClickDebounceWithHapticDefaultClosure2x1x1(
                    binding.btnGetAgain,
                    ViewCompatUtils.DEFAULT_DELAY_MS,
                    this@InventoryItemDelegate,
                    this
                )
            )
        }
    }

    /**
     * payloads are ignored, so every bind, partial or not, redraws the whole row.
     */
    override fun onBindViewHolder(
        item: CompletedLevel,
        holder: Holder,
        payloads: MutableList<Any>
    ) {
        val binding = holder.binding

        // Image sizing and loading come before the branch and use their own match on the same
        // subtype.
        setupImage(item, holder)

        // The match is over a sealed class, so adding a subtype requires a new branch here and in
        // setupImage. Each branch sets all five status views explicitly, because a recycled holder
        // keeps whatever the last item left visible.
        when (item) {
            is CompletedLevel.CompletedItemIsSend -> {

                // Sent item: the date is shown and there is no action button.
                binding.btnGetAgain.isVisible = false
                binding.tvError.isVisible = false
                binding.tvCompleted.isVisible = false
                binding.tvDate.isVisible = true
                binding.vgInfo.isVisible = true

                binding.tvType.text = getDescription(item.winItem?.openedItem, item.winItem?.isFreeBetItem() ?: false, item.winItem?.openedItem?.marketPrice)

                // The title tests rewardType == FREEBET, while the description and amount use
                // isFreeBetItem(); all of them read the same winItem.
                setupTitle(
                    holder = holder,
                    winItem = item.winItem?.openedItem,
                    isFreebet = item.winItem?.rewardType == WlRewardTypes.FREEBET
                )

                // A null scarcity makes createGradient return null, which clears any background
                // left from a previous bind.
                binding.vBackgroundItem.setImageDrawable(createGradient(item.winItem?.openedItem?.scarcity))

                setupFreebetSum(
                    holder = holder,
                    isFreebet = item.winItem?.isFreeBetItem() ?: false,
                    freebetSum = item.winItem?.openedItem?.marketPrice
                )
            }

            is CompletedLevel.CompletedNotReceivedItem -> {

                // Won but not yet picked: the info group is hidden and the button asks the user to
                // pick the reward.
                binding.tvCompleted.isVisible = false
                binding.tvDate.isVisible = false
                binding.tvError.isVisible = false
                binding.vgInfo.isVisible = false
                binding.btnGetAgain.isVisible = true

                binding.btnGetAgain.text = context.getString(R.string.battle_pass_open_pick_reward)
                binding.tvType.text = getDescription(item.winItem?.openedItem, item.winItem?.isFreeBetItem() ?: false, item.winItem?.openedItem?.marketPrice)

                setupTitle(
                    holder = holder,
                    winItem = item.winItem?.openedItem,
                    isFreebet = item.winItem?.rewardType == WlRewardTypes.FREEBET
                )

                binding.vBackgroundItem.setImageDrawable(createGradient(item.winItem?.openedItem?.scarcity))

                setupFreebetSum(
                    holder = holder,
                    isFreebet = item.winItem?.isFreeBetItem() ?: false,
                    freebetSum = item.winItem?.openedItem?.marketPrice
                )
            }

            is CompletedLevel.CompletedWithError -> {

                // Failed delivery: the error text and a retry-labelled button are shown together.
                binding.tvCompleted.isVisible = false
                binding.vgInfo.isVisible = false
                binding.tvDate.isVisible = false
                binding.tvError.isVisible = true
                binding.btnGetAgain.isVisible = true

                binding.btnGetAgain.text = context.getString(R.string.battle_pass_open_received_again)
                binding.tvType.text = getDescription(item.winItem?.openedItem, item.winItem?.isFreeBetItem() ?: false, item.winItem?.openedItem?.marketPrice)

                setupTitle(
                    holder = holder,
                    winItem = item.winItem?.openedItem,
                    isFreebet = item.winItem?.rewardType == WlRewardTypes.FREEBET
                )

                binding.vBackgroundItem.setImageDrawable(createGradient(item.winItem?.openedItem?.scarcity))

                setupFreebetSum(
                    holder = holder,
                    isFreebet = item.winItem?.isFreeBetItem() ?: false,
                    freebetSum = item.winItem?.openedItem?.marketPrice
                )
            }

            is CompletedLevel.CompletedWithFreebet -> {

                // Completed freebet: the values come from the item's own freebetSum and scarcity,
                // not from a reward item.
                binding.btnGetAgain.isVisible = false
                binding.tvDate.isVisible = false
                binding.tvError.isVisible = false
                binding.tvCompleted.isVisible = true
                binding.vgInfo.isVisible = true

                // The null reward item is never read, because isFreebet is true and getDescription
                // takes the freebet path.
                binding.tvType.text = getDescription(null, true, item.freebetSum)

                setupTitle(
                    holder = holder,
                    winItem = null,
                    isFreebet = true
                )

                binding.vBackgroundItem.setImageDrawable(createGradient(item.scarcity))

                setupFreebetSum(
                    holder = holder,
                    isFreebet = true,
                    freebetSum = item.freebetSum
                )
            }

            is CompletedLevel.CompletedWithItem -> {

                // Completed item reward: the completed label and info group are shown, with no
                // date and no button.
                binding.btnGetAgain.isVisible = false
                binding.tvDate.isVisible = false
                binding.tvError.isVisible = false
                binding.tvCompleted.isVisible = true
                binding.vgInfo.isVisible = true

                binding.tvType.text = getDescription(item.winItem?.openedItem, item.winItem?.isFreeBetItem() ?: false, item.winItem?.openedItem?.marketPrice)

                setupTitle(
                    holder = holder,
                    winItem = item.winItem?.openedItem,
                    isFreebet = item.winItem?.rewardType == WlRewardTypes.FREEBET
                )

                binding.vBackgroundItem.setImageDrawable(createGradient(item.winItem?.openedItem?.scarcity))

                setupFreebetSum(
                    holder = holder,
                    isFreebet = item.winItem?.isFreeBetItem() ?: false,
                    freebetSum = item.winItem?.openedItem?.marketPrice
                )
            }

            is CompletedLevel.CompletedItemFreebetIsSend -> {

                // Sent freebet: like CompletedWithFreebet, but with the date shown instead of the
                // completed label.
                binding.btnGetAgain.isVisible = false
                binding.tvError.isVisible = false
                binding.tvCompleted.isVisible = false
                binding.tvDate.isVisible = true
                binding.vgInfo.isVisible = true

                binding.tvType.text = getDescription(null, true, item.freebetSum)

                setupTitle(
                    holder = holder,
                    winItem = null,
                    isFreebet = true
                )

                binding.vBackgroundItem.setImageDrawable(createGradient(item.scarcity))

                setupFreebetSum(
                    holder = holder,
                    isFreebet = true,
                    freebetSum = item.freebetSum
                )
            }
        }
    }

    /**
     * Builds the loot name. Freebets get a fixed string. A cs-go item is formatted from its type
     * and name through a string resource. A dota2 item uses just its name. Any other game gives an
     * empty string.
     */
    private fun setupTitle(
        holder: Holder,
        winItem: RewardItem?,
        isFreebet: Boolean
    ) {
        val binding = holder.binding

        val name = if (isFreebet) {
            context.getString(R.string.battle_pass_loot_box_freebet)
        } else {
            winItem?.let {
                when (it.game) {
                    "cs-go" -> {
                        context.getString(
                            R.string.battle_pass_title_name,
                            it.type ?: "",
                            it.name ?: "",
                        )
                    }
                    "dota2" -> {
                        "${it.name ?: ""}"
                    }
                    else -> {
                        ""
                    }
                }
            }
        }
        // name is null only when this is not a freebet and winItem is null; the row then shows an
        // empty title.
        binding.tvLootName.text = name ?: ""
    }

    /**
     * Makes a radial gradient whose colours SkinColor picks from the scarcity. It has a 140dp
     * radius and is centred in the view, and it is rebuilt on every bind.
     */
    private fun createGradient(scarcity: String?) : GradientDrawable? {

        if (scarcity == null) return null

        val gradientColors = SkinColor.getGradientColorByScarcity(scarcity)

        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            gradientColors
        )

        gradientDrawable.apply {
            gradientType = GradientDrawable.RADIAL_GRADIENT
            gradientRadius = DimensionUtils.getDp(140f).toFloat()
            setGradientCenter(0.5f, 0.5f)
        }

        return gradientDrawable
    }

    /**
     * Freebet subtypes get a fixed 100dp-high local freebet drawable with a 12dp top margin. Every
     * other subtype is sized and loaded from its reward item's game and imageUrl.
     */
    private fun setupImage(
        item: CompletedLevel,
        holder: Holder
    ) {
        val binding = holder.binding
        when (item) {
            is CompletedLevel.CompletedItemFreebetIsSend -> {
                ViewCompatUtils.updateSize(
                    imgView = binding.ivImage,
                    height = DimensionUtils.getDp(100f)
                )

                ViewCompatUtils.updateMargin(
                    view = binding.ivImage,
                    top = DimensionUtils.getDpInt(12f)
                )

                Glide.with(context)
                    .load(R.drawable.ic_freebet_cyber)
                    .into(binding.ivImage)
            }
            is CompletedLevel.CompletedWithFreebet -> {
                ViewCompatUtils.updateSize(
                    imgView = binding.ivImage,
                    height = DimensionUtils.getDp(100f)
                )

                ViewCompatUtils.updateMargin(
                    view = binding.ivImage,
                    top = DimensionUtils.getDpInt(12f)
                )

                Glide.with(context)
                    .load(R.drawable.ic_freebet_cyber)
                    .into(binding.ivImage)
            }
            is CompletedLevel.CompletedItemIsSend -> {
                changeSizeAndLoadImageByType(holder, item.winItem?.openedItem)
            }
            is CompletedLevel.CompletedNotReceivedItem -> {
                changeSizeAndLoadImageByType(holder, item.winItem?.openedItem)
            }
            is CompletedLevel.CompletedWithError -> {
                changeSizeAndLoadImageByType(holder, item.winItem?.openedItem)
            }
            is CompletedLevel.CompletedWithItem -> {
                changeSizeAndLoadImageByType(holder, item.winItem?.openedItem)
            }
        }
    }

    /**
     * Sets the image geometry by game, then loads the image. cs-go pictures are 148dp high, flush
     * to the top and square-cornered. Anything else, including a null item, is 100dp high with a
     * 12dp top margin and 12dp rounded corners.
     */
    private fun changeSizeAndLoadImageByType(
        holder: Holder,
        winItem: RewardItem?
    ) {
        val binding = holder.binding

        when (winItem?.game) {
            "cs-go" -> {

                ViewCompatUtils.updateSize(
                    imgView = binding.ivImage,
                    height = DimensionUtils.getDp(148f)
                )
                ViewCompatUtils.updateMargin(
                    view = binding.ivImage,
                    top = 0
                )

                // The corner size is written in both branches, because a recycled view keeps the
                // shape set by its previous bind.
                binding.ivImage.shapeAppearanceModel =
                    binding.ivImage.shapeAppearanceModel.toBuilder()
                        .setAllCornerSizes(0f)
                        .build()
            }

            else -> {
                ViewCompatUtils.updateSize(
                    imgView = binding.ivImage,
                    height = DimensionUtils.getDp(100f)
                )

                ViewCompatUtils.updateMargin(
                    view = binding.ivImage,
                    top = DimensionUtils.getDpInt(12f)
                )

                binding.ivImage.shapeAppearanceModel =
                    binding.ivImage.shapeAppearanceModel.toBuilder()
                        .setAllCornerSizes(DimensionUtils.getDpInt(12f).toFloat())
                        .build()
            }
        }

        // With a URL, Glide loads it and shows the placeholder until it arrives.
        winItem?.imageUrl?.let { image ->
            Glide.with(context)
                .load(image)
                .placeholder(R.drawable.placeholder_battle_pass_item)
                .into(binding.ivImage)
        } ?: run {
            // With no URL, any pending Glide request for this view is cancelled and the drawable
            // is removed. This stops a recycled row from showing, or later receiving, another
            // item's image.
            Glide.with(context).clear(binding.ivImage)
            binding.ivImage.setImageDrawable(null)
        }
    }

    /**
     * Returns the subtitle. For a freebet it is the formatted amount inside a string resource,
     * with a null amount shown as 0.0. For a cs-go item it is an optional stat-track label
     * followed by the quality, or an empty string when quality is null. For dota2 it is the
     * scarcity. Anything else gives an empty string.
     */
    private fun getDescription(
        rewardItem: RewardItem?,
        isFreebet: Boolean,
        freeBetSum: Double?
    ): String {
        return if(isFreebet) {
            val price = BattlePassHelper.getFormattedNumber(freeBetSum ?: 0.0, isPremium = false)

            context.getString(R.string.loot_box_free_bet_item_price, price)
        } else {

            if(rewardItem == null) {
                return ""
            }

            when (rewardItem.game) {
                "cs-go" -> {
                    val wear = rewardItem.quality ?: return ""

                    // The match is case-sensitive and concatenates with no separator. For example,
                    // a category containing "StatTrak" with quality "Field-Tested" gives the
                    // stat-track resource text directly followed by "Field-Tested".
                    val stattrack = if (rewardItem.category?.contains("StatTrak") == true) {
                        context.getString(R.string.battle_pass_stat_track)
                    } else ""

                    return stattrack + wear
                }
                "dota2" -> {
                    return rewardItem.scarcity ?: ""
                }
                else -> {
                    ""
                }
            }
        }
    }

    /**
     * Shows the freebet amount only for freebet rows. Visibility is set before the early return,
     * so non-freebet rows always hide a value left by a previous bind.
     */
    private fun setupFreebetSum(
        holder: Holder,
        isFreebet: Boolean,
        freebetSum: Double?
    ) {
        val binding = holder.binding

        binding.tvFreeBetValue.isVisible = isFreebet

        if (!isFreebet) return

        // Auto-sizing is cleared and set again, with a 10–28 range, on every freebet bind, before
        // the new text is assigned.
        TextViewUtils.clearAutoSize(binding.tvFreeBetValue, 28)
        TextViewUtils.setAutoSize(binding.tvFreeBetValue, 10, 28)

        binding.tvFreeBetValue.text = BattlePassHelper.getFormattedNumber(freebetSum ?: 0.0, isPremium = false)
    }


    /**
     * order, lootBoxImageUrl and game are plain constructor parameters, not properties, so
     * instances do not expose them. The bind code reads only the vals declared on each subtype.
     */
    sealed class CompletedLevel(
        order: Int,
        lootBoxImageUrl: String,
        game: String?
    ) {
        /**
         * Completed level whose reward is an item. A null winItem gives empty text, no image and
         * no background.
         */
        class CompletedWithItem(
            order: Int,
            val winItem: UserReward?,
            lootBoxImageUrl: String,
            game: String?
        ) : CompletedLevel(
            order = order,
            lootBoxImageUrl = lootBoxImageUrl,
            game = game
        )

        /**
         * Completed level whose reward is a freebet. freebetSum is non-null, so the 0.0 fallback
         * in the helpers never applies on this path.
         */
        class CompletedWithFreebet(
            order: Int,
            val freebetSum: Double,
            val scarcity: String?,
            lootBoxImageUrl: String,
            game: String?
        ) : CompletedLevel(
            order = order,
            lootBoxImageUrl = lootBoxImageUrl,
            game = game
        )

        /**
         * Reward delivery failed. It declares the same fields as CompletedNotReceivedItem, but
         * binding reads only winItem.
         */
        class CompletedWithError(
            order: Int,
            val winItem: UserReward?,
            lootBoxImageUrl: String,
            val userRewardId: Int?,
            val freeBetAmount: Double,
            game: String?,
            val error: AppError?,
            val rewardType: WlRewardTypes?
        ) : CompletedLevel(
            order = order,
            lootBoxImageUrl = lootBoxImageUrl,
            game = game
        )

        /**
         * Reward won but not yet picked. Binding reads only winItem; the other declared values are
         * carried without being shown.
         */
        class CompletedNotReceivedItem(
            order: Int,
            val winItem: UserReward?,
            lootBoxImageUrl: String,
            val userRewardId: Int?,
            val freeBetAmount: Double,
            game: String?,
            val error: AppError?,
            val rewardType: WlRewardTypes?
        ) : CompletedLevel(
            order = order,
            lootBoxImageUrl = lootBoxImageUrl,
            game = game
        )

        /**
         * Item reward that has been sent. It is bound like CompletedWithItem, but with the date
         * shown instead of the completed label.
         */
        class CompletedItemIsSend(
            order: Int,
            val winItem: UserReward?,
            lootBoxImageUrl: String,
            game: String?
        ) : CompletedLevel(
            order = order,
            lootBoxImageUrl = lootBoxImageUrl,
            game = game
        )

        /**
         * Freebet reward that has been sent. It carries the same values as CompletedWithFreebet.
         */
        class CompletedItemFreebetIsSend(
            order: Int,
            val freebetSum: Double,
            val scarcity: String?,
            lootBoxImageUrl: String,
            game: String?
        ) : CompletedLevel(
            order = order,
            lootBoxImageUrl = lootBoxImageUrl,
            game = game
        )
    }

    /**
     * Holds the generated view binding that every helper above reads from.
     */
    class Holder(val binding: ItemBattlePassInventoryItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
