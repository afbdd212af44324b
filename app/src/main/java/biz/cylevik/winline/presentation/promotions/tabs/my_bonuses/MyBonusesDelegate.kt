/*
 * Binds two kinds of bonus cards, generic mechanics and free bets, into one RecyclerView row
 * layout, each with a countdown label and an optional expandable list of info lines.
 * onCreateViewHolder wires three callbacks that receive the row position. onBindViewHolder fills
 * the type-specific fields, restarts the holder's countdown and rebuilds the info list. It then
 * opens or closes the list according to item.isExpanded. expandedIds is shared across all binds
 * and records which ids are already open, so rebinding an open card snaps it to full height
 * instead of animating again.
 */
package biz.cylevik.winline.presentation.promotions.tabs.my_bonuses

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.DrawableHelper
import biz.cylevik.base.extension.getQuantityStringRu
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.promotions.PromotionsFreeBet
import biz.cylevik.winline.databinding.ItemBonusesMechanicBinding
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import java.time.Duration
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit

/**
 * Handles every list element that is an Item; context is used both for inflation and for all
 * string lookups.
 */
class MyBonusesDelegate(
    private val context: Context,
    private val drawableHelper: DrawableHelper?,
    private val clickBtn: (Int) -> Unit,
    private val clickInfo: (Int) -> Unit,
    private val expandCollapse: (Int) -> Unit
) : AbsListItemAdapterDelegate<MyBonusesDelegate.Item, Any, MyBonusesDelegate.Holder>() {

    // Хранит развернутые группы
    private val expandedIds = mutableListOf<Int>()

    /**
     * Listeners are attached once per holder and read adapterPosition at click time, so they
     * report the row's current position rather than the one it had when bound; callers must
     * resolve the item from their own list.
     */
    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemBonusesMechanicBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        return Holder(binding).apply {
            binding.tvButtonInfo.onClickDebounce { clickInfo.invoke(adapterPosition) }
            binding.tvButton.onClickDebounce { clickBtn.invoke(adapterPosition) }
            binding.vgListTitle.onClickDebounce { expandCollapse.invoke(adapterPosition) }
        }
    }

    /**
     * Payloads are ignored, so every bind is a full rebind of text, timer and info list.
     */
    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        when (item) {
            is Item.Mechanic -> bindMechanic(item, holder)
            is Item.Freebet -> bindFreeBet(item, holder)
        }
        with(holder.binding) {
            setupTimer(item, holder)
            // Recycled holders still carry the previous item's info rows; without this the rows
            // would pile up on each rebind.
            vgInfoList.removeAllViews()
            // Only free bets with at least one text get the toggle header and list; mechanic cards
            // always fall through to the else branch below.
            vgListTitle.isVisible = item.texts.isNotEmpty() && item is Item.Freebet
            val isList = item.texts.isNotEmpty() && item is Item.Freebet
            if (isList) {
                // Добавляем пункты инфо
                item.texts.forEach { text ->
                    val infoView = MyBonusesMechanicInfoView(context)
                    infoView.bind(text)
                    vgInfoList.addView(infoView)
                }
                // Разворачивание при биндинге, если требуется
                if (item.isExpanded) {
                    tvListTitle.text = context.getString(
                        R.string.my_bonuses_mechanic_list_collapse
                    )
                    // The arrow is turned 180 degrees while the list is open and back to 0 when
                    // closed.
                    ivArrow.rotation = 180f
                    // Runs on every bind of an expanded item; expandedIds decides inside expand
                    // whether this animates or just sets the height.
                    expand(holder, item)
                    tvInfoTitle.isVisible = true
                } else {
                    tvListTitle.text = context.getString(
                        R.string.my_bonuses_mechanic_list_title
                    )
                    ivArrow.rotation = 0f
                    collapse(holder, item)
                    tvInfoTitle.isVisible = false
                }
            } else {
                // A recycled holder may still have an open list, so the height is forced to 0 for
                // cards without one.
                vgInfoList.updateLayoutParams { height = 0 }
                tvInfoTitle.isVisible = false
            }
        }
    }

    /**
     * Mechanic cards always keep the info button visible, whether or not infoDeeplink is blank.
     */
    private fun bindMechanic(item: Item.Mechanic, holder: Holder) {
        holder.binding.apply {
            tvTitle.text = item.title
            tvDescription.text = item.description
            tvInfoTitle.text = context.getString(R.string.my_bonuses_mechanic_info_list_title)
            tvButton.text = item.btnText
            tvButtonInfo.isInvisible = false
            if (item.imgUrl.isNotBlank()) {
                Glide
                    .with(ivImage)
                    .load(item.imgUrl)
                    .into(ivImage)

            } else {
                // Clearing the image stops a recycled row from showing the previous card's picture
                // when imgUrl is blank.
                ivImage.setImageDrawable(null)
            }
        }
    }

    private fun bindFreeBet(item: Item.Freebet, holder: Holder) {
        holder.binding.apply {
            // The formatted sum is inserted into the title string, e.g. a free bet sum becomes
            // part of my_bonuses_freebet_title.
            val sum = SumValueFormatter.format(item.promotionsFreeBet.freeBet.sum)
            drawableHelper?.setImageDrawable(R.drawable.img_my_bonuse_free_bet, ivImage)
            tvTitle.text = context.getString(R.string.my_bonuses_freebet_title, sum)
            val promoName = item.promotionsFreeBet.name
            // The promo-name variant of the description is used only when the name has non-blank
            // text.
            if (promoName.isNotBlank()) {
                tvDescription.text = context.getString(
                    R.string.my_bonuses_freebet_description_with_promo, promoName
                )
            } else {
                tvDescription.text = context.getString(R.string.my_bonuses_freebet_description)
            }
            tvInfoTitle.text = context.getString(R.string.my_bonuses_freebet_info_title)
            tvButton.text = context.getString(R.string.my_bonuses_mechanic_btn_make_bet)
            // isInvisible keeps the button's space in the layout, so the row does not shift when
            // there is no info link.
            tvButtonInfo.isInvisible = item.infoDeeplink.isBlank()
        }
    }

    /**
     * Animates the list height from its measured height down to 0 over 250 ms. For example, with
     * measuredHeight 300 the height is 150 at value 0.5. If the list has not been laid out yet, or
     * a layout is pending, the same animation waits for the next layout change. The id is removed
     * from expandedIds so the next expand animates again.
     */
    private fun collapse(holder: Holder, item: Item) {
        with(holder.binding) {
            if (ViewCompat.isLaidOut(vgInfoList) && !vgInfoList.isLayoutRequested) {
                ValueAnimator.ofFloat(1f, 0f).apply animator@{
                    addUpdateListener {
                        val value = it.animatedValue as Float
                        vgInfoList.updateLayoutParams {
                            height = (value * vgInfoList.measuredHeight).toInt()
                        }
                    }
                    AnimatorSet().apply {
                        play(this@animator)
                        duration = 250
                    }.start()
                }
                expandedIds.remove(item.id)
            } else {
                vgInfoList.addOnLayoutChangeListener(
                    object : View.OnLayoutChangeListener {

                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // The listener removes itself first so it fires only once, not on
                            // every later layout of the list.
                            v.removeOnLayoutChangeListener(this)
                            ValueAnimator.ofFloat(1f, 0f).apply animator@{
                                addUpdateListener {
                                    val value = it.animatedValue as Float
                                    vgInfoList.updateLayoutParams {
                                        height = (value * vgInfoList.measuredHeight).toInt()
                                    }
                                }
                                AnimatorSet().apply {
                                    play(this@animator)
                                    duration = 250
                                }.start()
                            }
                            expandedIds.remove(item.id)
                        }
                    }
                )
            }
        }
    }

    /**
     * Measures the list at its exact width with unbounded height to get its full content height.
     * For example, three rows of 40 px give targetHeight 120, and value 0.25 gives height 30. If
     * the id is already in expandedIds, the height is set directly. Otherwise it animates over 250
     * ms and records the id. A list that is not yet laid out, or has a layout pending, waits for
     * the next layout change.
     */
    private fun expand(holder: Holder, item: Item) {
        with(holder.binding) {
            if (ViewCompat.isLaidOut(vgInfoList) && !vgInfoList.isLayoutRequested) {
                // A fresh measure is needed because the height param may be 0 after a collapse,
                // which would leave measuredHeight at 0.
                vgInfoList.measure(
                    View.MeasureSpec.makeMeasureSpec(vgInfoList.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                val targetHeight = vgInfoList.measuredHeight
                if (expandedIds.contains(item.id)) {
                    vgInfoList.updateLayoutParams {
                        height = targetHeight
                    }
                } else {
                    ValueAnimator.ofFloat(0f, 1f).apply animator@{
                        addUpdateListener {
                            val value = it.animatedValue as Float
                            vgInfoList.updateLayoutParams {
                                height = (value * targetHeight).toInt()
                            }
                        }
                        AnimatorSet().apply {
                            play(this@animator)
                            duration = 250
                        }.start()
                    }
                    expandedIds.add(item.id)
                }
            } else {
                vgInfoList.addOnLayoutChangeListener(
                    object : View.OnLayoutChangeListener {

                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            v.removeOnLayoutChangeListener(this)
                            // Width is only reliable after layout, which is why the measuring
                            // happens here inside the callback.
                            vgInfoList.measure(
                                View.MeasureSpec.makeMeasureSpec(vgInfoList.width, View.MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                            )
                            val targetHeight = vgInfoList.measuredHeight
                            if (expandedIds.contains(item.id)) {
                                vgInfoList.updateLayoutParams {
                                    height = targetHeight
                                }
                            } else {
                                ValueAnimator.ofFloat(0f, 1f).apply animator@{
                                    addUpdateListener {
                                        val value = it.animatedValue as Float
                                        vgInfoList.updateLayoutParams {
                                            height = (value * targetHeight).toInt()
                                        }
                                    }
                                    AnimatorSet().apply {
                                        play(this@animator)
                                        duration = 250
                                    }.start()
                                }
                                expandedIds.add(item.id)
                            }
                        }
                    }
                )
            }
        }
    }

    /**
     * Cancels the row's countdown when it leaves the screen, so it stops writing to a view that is
     * not shown.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as? Holder)?.clearTimer()
    }

    /**
     * функция запускает таймер до конца действия акции
     */
    private fun setupTimer(item: Item, holder: Holder) {
        // Cancelling first guarantees at most one running timer per holder across rebinds.
        holder.clearTimer()
        val binding = holder.binding
        // Both "now" and the parsed end time are Moscow local times, so their difference in
        // milliseconds does not depend on the device time zone.
        val localDateTimeNow = LocalDateTime.now(
            ZoneId.of("Europe/Moscow")
        )
        val endedAt = item.timeLeft
        // если таймер <=0 то скрываем
        if (endedAt != null && endedAt > 0) {
            binding.tvDate.isVisible = true
            val localDateTimeEnd = DateTimeController.parseLocalWithMsk(endedAt)
            val timeLeft = localDateTimeNow.until(
                localDateTimeEnd, ChronoUnit.MILLIS
            )
            // An end time already in the past yields a zero or negative value, which the holder
            // renders as the one-hour text.
            holder.setupTimer(timeLeft)
        } else {
            // A missing or non-positive timeLeft hides the date label entirely.
            binding.tvDate.isVisible = false
        }
    }

    /**
     * Owns the row binding and at most one CountDownTimer at a time.
     */
    class Holder(val binding: ItemBonusesMechanicBinding) : RecyclerView.ViewHolder(binding.root) {

        private var countDownTimer: CountDownTimer? = null

        fun setupTimer(millsLeft: Long) {
            val binding = this.binding
            if (millsLeft > 0) {
                // Ticks once a minute with the remaining milliseconds; onFinish is empty, so the
                // last shown text stays.
                countDownTimer = object : CountDownTimer(millsLeft, 60_000) {
                    override fun onTick(msUntilFinished: Long) {
                        binding.tvDate.text = formatMilliseconds(msUntilFinished)
                    }

                    override fun onFinish() {
                    }
                }.start()
            } else {
                // A non-positive remaining time starts no timer and shows the one-hour plural with
                // the number 1.
                binding.tvDate.text = binding.root.context.getQuantityStringRu(
                    R.plurals.promotions_timer_hours, 1, "1"
                )
            }
        }

        /**
         * Chooses the largest whole unit, truncating the rest. For example, 90,000,000 ms is 25
         * hours and 1 day, so it shows 1 day. 7,200,000 ms shows 2 hours. 1,800,000 ms (30
         * minutes) falls to the else branch and shows 1 hour.
         */
        fun formatMilliseconds(milliseconds: Long): String {
            val duration = Duration.ofMillis(milliseconds)

            val days = duration.toDays()
            // toHours is the total hour count, but it is only used when days is 0, so it stays
            // below 24.
            val hours = duration.toHours()

            return when {
                days > 0 -> binding.root.context.getQuantityStringRu(
                    R.plurals.promotions_timer_days, days.toInt(), days.toString()
                )

                hours > 0 -> binding.root.context.getQuantityStringRu(
                    R.plurals.promotions_timer_hours, hours.toInt(), hours.toString()
                )

                else -> binding.root.context.getQuantityStringRu(
                    R.plurals.promotions_timer_hours, 1, "1"
                )
            }
        }

        /**
         * Nulling the field after cancelling lets a repeated call do nothing.
         */
        fun clearTimer() {
            countDownTimer?.cancel()
            countDownTimer = null
        }
    }

    /**
     * Shared card data read by onBindViewHolder. isExpanded is mutable so the list state can be
     * flipped in place, and id is the key stored in expandedIds. setupTimer reads timeLeft as the
     * end moment passed to DateTimeController, not as a remaining duration.
     */
    sealed class Item(
        open val id: Int,
        open var isExpanded: Boolean,
        open val texts: List<String>,
        open val timeLeft: Int?,
        open val infoDeeplink: String
    ) {

        /**
         * Carries its own title, description, button text and image URL. btnDeeplink is not read
         * anywhere in this delegate.
         */
        class Mechanic(
            override var isExpanded: Boolean,
            override val id: Int,
            override val texts: List<String>,
            override val timeLeft: Int?,
            override val infoDeeplink: String,
            val title: String,
            val description: String,
            val btnText: String,
            val btnDeeplink: String,
            val imgUrl: String,
        ) : Item(id, isExpanded, texts, timeLeft, infoDeeplink)

        /**
         * timeLeft comes from promotionsFreeBet.freeBet.endedAt. Title, description and button
         * text are built from PromotionsFreeBet and string resources instead of stored fields.
         */
        class Freebet(
            override var isExpanded: Boolean,
            override val id: Int,
            override val texts: List<String>,
            override val infoDeeplink: String,
            val promotionsFreeBet: PromotionsFreeBet
        ) : Item(id, isExpanded, texts, promotionsFreeBet.freeBet.endedAt, infoDeeplink)
    }

    /**
     * Any Item subtype matches, so both Mechanic and Freebet share this one view type and layout.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }
}
