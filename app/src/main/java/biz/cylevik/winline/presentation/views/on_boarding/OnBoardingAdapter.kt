/*
 * Shows a sequence of onboarding pages, each with a close icon, and maps each sealed Item subtype
 * to one of four holder layouts. update replaces the page list, then onBindViewHolder lays out or
 * starts the matching holder. Plain pages either load a remote picture or show a local icon, and
 * the favourite-team page resizes its teams strip. The two favorites pages build their animators
 * in setupView and start them 200 ms after binding. The adapter's closeCallback is handed to each
 * holder when it is created, and the holder's close icon click listener uses it.
 */
package biz.cylevik.winline.presentation.views.on_boarding

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.getScreenWidth
import biz.cylevik.base.extension.updateMargin
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemFavoritesFirstOnboardingBinding
import biz.cylevik.winline.databinding.ItemFavoritesSecondOnboardingBinding
import biz.cylevik.winline.databinding.ItemFavouriteTeamOnBoardingBinding
import biz.cylevik.winline.databinding.ItemOnBoardingBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class OnBoardingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<Item>()
    /**
     * Read only in onCreateViewHolder, so it must be assigned before the list first creates
     * holders; holders already created keep the callback they were built with.
     */
    var closeCallback: (() -> Unit) = OnBoardingAdapterCloseCallbackClosure

    /**
     * Replaces the whole list rather than diffing it, then reports the range from 0 to the new
     * size as changed.
     */
    fun update(items: List<Item>) {
        this.items.clear()
        this.items.addAll(items)
        notifyItemRangeChanged(0, itemCount)
    }

    /**
     * Each holder receives parent.context and the current closeCallback; any view type other than
     * the four constants throws.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = when (viewType) {
        FAVOURITE_TEAM_ITEM -> FavouriteTeamHolder(
            ItemFavouriteTeamOnBoardingBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            closeCallback
        )
        ITEM -> Holder(
            ItemOnBoardingBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            closeCallback
        )
        FAVORITES_FIRST_ONBOARDING_ITEM -> FavoritesFirstOnboardingHolder(
            parent.context,
            ItemFavoritesFirstOnboardingBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            closeCallback
        )
        FAVORITES_SECOND_ONBOADRING_ITEM -> FavoritesSecondOnboardingHolder(
            parent.context,
            ItemFavoritesSecondOnboardingBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            closeCallback
        )
        else -> throw Exception()
    }

    /**
     * Local and Server both fall to the else branch and share the ITEM layout, so only four view
     * types can reach onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is Item.FavouriteTeam -> FAVOURITE_TEAM_ITEM
        is Item.FavoritesFirstOnboarding -> FAVORITES_FIRST_ONBOARDING_ITEM
        is Item.FavoritesSecondOnboarding -> FAVORITES_SECOND_ONBOADRING_ITEM
        else -> ITEM
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Items and holders are matched by type here, so a holder only ever sees the Item subtypes
        // its view type was chosen for.
        val item = items[position]
        if (holder is Holder) {
            // Holders are recycled between Server and Local pages, so each branch sets the picture
            // height itself; otherwise a Local page could keep the 260 dp height left by an
            // earlier Server page.
            if (item is Item.Server) {
                holder.binding.ivPicture.apply {
                    updateLayoutParams<ViewGroup.LayoutParams> {
                        height = 260f.dp
                    }
                }
                // The remote image is scaled with CenterCrop to fill the fixed 260 dp picture
                // area.
                Glide.with(holder.binding.ivPicture)
                    .load(item.imageUrl)
                    .transform(CenterCrop())
                    .into(holder.binding.ivPicture)
            } else if (item is Item.Local) {
                holder.binding.apply {
                    ivPicture.apply {
                        updateLayoutParams<ViewGroup.LayoutParams> {
                            // Local pages set the picture height to 0 and then apply the item's
                            // own top margins, which default to 0 when the item does not set them.
                            height = 0
                        }
                    }
                    ivPicture.setImageResource(item.icon)
                    tvTitle.apply {
                        updateLayoutParams<ViewGroup.MarginLayoutParams> {
                            topMargin = item.titleTopMargin
                        }
                    }
                    ivPicture.apply {
                        updateLayoutParams<ViewGroup.MarginLayoutParams> {
                            topMargin = item.pictureTopMargin
                        }
                    }
                }
            } else if (item is Item.FavouriteTeam || item is Item.FavoritesFirstOnboarding ||
                item is Item.FavoritesSecondOnboarding
            ) {
                // no nothing
            }
            // Runs for every item bound to a plain Holder, after the type-specific picture setup
            // above.
            holder.binding.ivClose.isVisible = item.isNeedShowCloseIcon
            holder.binding.tvTitle.text = item.title
            holder.binding.tvDescription.text = item.description
        } else if (holder is FavouriteTeamHolder) {
            holder.binding.ivClose.isVisible = item.isNeedShowCloseIcon
            if (item is Item.FavouriteTeam) {
                // The teams strip width is derived from the screen width minus the onboarding
                // margin, then scaled. If the screen is 1080 px and 8f.dp yields 24 px, the width
                // is (1080 - 24) * 1.3 = 1372.8, which gives 1372 px with the title.
                val paddingsForWidth = MARGIN_OF_ONBOARDING.dp
                val width = (holder.binding.root.context.getScreenWidth() - paddingsForWidth) *
                        FAVOURITE_TEAM_MULTIPLIER_FOR_WIDTH_WITH_TITLE
                if (item.needShowTitle) {
                    holder.binding.tvFavouriteTeamTitle.isVisible = true
                    holder.binding.ivFavouriteTeamTeams.apply {
                        updateMargin(top = TEAMS_MARQUEE_TOP_MARGIN_WITH_TITLE.dp)
                        layoutParams.height = TEAMS_MARQUEE_HEIGHT_WITH_TITLE.dp
                        layoutParams.width = width.toInt()
                    }
                    holder.binding.ivFavouriteTeamArrow.updateMargin(top = ICON_ARROW_MARGIN_TOP_WITH_TITLE.dp)
                } else {
                    holder.binding.tvFavouriteTeamTitle.isVisible = false
                    holder.binding.ivFavouriteTeamTeams.apply {
                        updateMargin(top = TEAMS_MARQUEE_TOP_MARGIN_WITHOUT_TITLE.dp)
                        layoutParams.height = TEAMS_MARQUEE_HEIGHT_WITHOUT_TITLE.dp
                        // Without the title the width is scaled a second time. Continuing the
                        // example, 1372.8 * 1.65 = 2265.12, which gives 2265 px, wider than the
                        // screen.
                        layoutParams.width = (width * MULTIPLIER_FOR_WIDTH_WITHOUT_TITLE).toInt()
                    }
                    holder.binding.ivFavouriteTeamArrow.updateMargin(top = ICON_ARROW_MARGIN_TOP_WITHOUT_TITLE.dp)
                }
            }
        } else if (holder is FavoritesFirstOnboardingHolder) {
            holder.binding.ivClose.isVisible = item.isNeedShowCloseIcon
            // The animators are rebuilt on every bind, and startAnimation depends on them, so
            // setupView must come first.
            holder.setupView()
            // Starts the animation 200 ms after binding rather than at once.
            holder.itemView.postDelayed({
                holder.startAnimation()
            }, 200)
        } else if (holder is FavoritesSecondOnboardingHolder) {
            holder.binding.ivClose.isVisible = item.isNeedShowCloseIcon
            // Resets everything the animation changes (event alpha, switch colours, thumb offsets,
            // list offset) so a rebound or recycled holder replays from the start state.
            holder.binding.vgBigEvent.alpha = 0f
            holder.binding.incFirstSwitch.vgRoot.background.colorFilter = holder.disableColorFilter
            holder.binding.incSecondSwitch.vgRoot.background.colorFilter = holder.disableColorFilter
            holder.binding.incThirdSwitch.vgRoot.background.colorFilter = holder.disableColorFilter
            holder.binding.incFirstSwitch.vThumb.translationX = 0f
            holder.binding.incSecondSwitch.vThumb.translationX = 0f
            holder.binding.incThirdSwitch.vThumb.translationX = 0f
            holder.binding.vgEvents.translationY = 0f
            holder.setupView()
            holder.itemView.postDelayed({
                holder.startAnimation()
            }, 200)
        }
    }

    /**
     * Only the second favorites page keeps an AnimatorSet to cancel here; the first page's
     * animations are left running.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is FavoritesSecondOnboardingHolder) {
            holder.clearAnimation()
        }
    }

    /**
     * Plays a swipe demo: the event row slides in from the left, then it is greyed out and the
     * favorite button fades in.
     */
    class FavoritesFirstOnboardingHolder(
        val context: Context,
        val binding: ItemFavoritesFirstOnboardingBinding,
        closeCallback: () -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Both animations are assigned in setupView; calling startAnimation before setupView
         * throws UninitializedPropertyAccessException.
         */
        private lateinit var fadeIn: ValueAnimator
        private lateinit var slideLeft: Animation

        init {
            binding.ivClose.setOnClickListener(
                OnBoardingAdapterFavoritesFirstOnboardingHolderSpecialInlinedOnClickDebounceDefaultClosure(
                    DEFAULT_DELAY_MS,
                    closeCallback
                )
            )
        }

        fun setupView() {
            // The favorite button fades from 0 to 1 alpha over 750 ms.
            val fadeInBtnAnimator = ObjectAnimator.ofFloat(binding.vgFavBtn, View.ALPHA, 0f, 1f)
            fadeInBtnAnimator.duration = 750
            fadeInBtnAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // no nothing
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Pins the button at full alpha once the fade ends.
                    binding.vgFavBtn.alpha = 1f
                }

                override fun onAnimationCancel(animation: Animator) {
                    // no nothing
                }

                override fun onAnimationRepeat(animation: Animator) {
                    // no nothing
                }
            })
            fadeIn = fadeInBtnAnimator
            slideLeft = AnimationUtils.loadAnimation(context, R.anim.slide_in_left).apply {
                // fillAfter keeps the row at the slide's final position after the animation ends
                // instead of snapping back.
                fillAfter = true
            }
        }

        /**
         * The recolour block is queued for the next animation frame, while the slide starts on the
         * line after it, so the greying and the button fade begin as the slide gets under way.
         */
        fun startAnimation() {
            binding.vgSwipeEvent.postOnAnimation {
                binding.incSwipeEvent.apply {
                    // SRC_IN replaces each drawable's colour with the grey while keeping its
                    // shape.
                    val disableColorFilter = PorterDuffColorFilter(
                        ContextCompat.getColor(context, R.color.gray_DDE1EA),
                        PorterDuff.Mode.SRC_IN
                    )
                    vLine1.background.colorFilter = disableColorFilter
                    vLine2.background.colorFilter = disableColorFilter
                    vLine3.background.colorFilter = disableColorFilter
                    vLine4.background.colorFilter = disableColorFilter
                    vLine5.background.colorFilter = disableColorFilter
                    vKoef1.background.colorFilter = disableColorFilter
                    vKoef2.background.colorFilter = disableColorFilter
                    vKoef3.background.colorFilter = disableColorFilter
                }
                // Switches the event row to the swiped background after its lines and odds blocks
                // are greyed.
                binding.incSwipeEvent.vgRoot.setBackgroundResource(R.drawable.background_item_favorites_onboarding_event_swiped)
                fadeIn.start()
            }
            binding.vgSwipeEvent.startAnimation(slideLeft)
        }

    }

    /**
     * Animates three switches turning on one after another and then moves the events list down
     * while a large event fades in.
     */
    class FavoritesSecondOnboardingHolder(
        val context: Context,
        val binding: ItemFavoritesSecondOnboardingBinding,
        closeCallback: () -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * All five animators are built in setupView and must exist before startAnimation runs.
         */
        private lateinit var animSwitch1: ValueAnimator
        private lateinit var animSwitch2: ValueAnimator
        private lateinit var animSwitch3: ValueAnimator
        private lateinit var slideToBottom: ValueAnimator
        private lateinit var fadeIn: ValueAnimator

        /**
         * Holds the running sequence so clearAnimation can cancel it; null when nothing is
         * playing.
         */
        var animatorSet: AnimatorSet? = null

        /**
         * Each switch thumb travels from 0 to 16 dp along X.
         */
        private val endPositionSlide = 16f.dp.toFloat()
        /**
         * The events list moves down to 30 dp along Y.
         */
        private val bottomPositionSlide = 30f.dp.toFloat()

        /**
         * Public so onBindViewHolder can reset the switch backgrounds to the grey "off" colour
         * before replaying.
         */
        val disableColorFilter: ColorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(context, R.color.grey_f0f2f6),
            PorterDuff.Mode.SRC_IN
        )
        /**
         * Applied to a switch background when its thumb finishes sliding, marking it as on.
         */
        private val enableColorFilter: ColorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(context, R.color.gray_ABB1BF),
            PorterDuff.Mode.SRC_IN
        )

        init {
            binding.ivClose.setOnClickListener(
                OnBoardingAdapterFavoritesSecondOnboardingHolderSpecialInlinedOnClickDebounceDefaultClosure(
                    DEFAULT_DELAY_MS,
                    closeCallback
                )
            )
        }

        fun setupView() {
            val slideAnimFirstSwitch =
                ObjectAnimator.ofFloat(binding.incFirstSwitch.vThumb, View.TRANSLATION_X, 0f, endPositionSlide)
            // Each switch animation lasts 400 ms and recolours its own switch background at the
            // end.
            slideAnimFirstSwitch.duration = 400
            slideAnimFirstSwitch.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // no nothing
                }

                override fun onAnimationEnd(animation: Animator) {
                    binding.incFirstSwitch.vgRoot.background.colorFilter = enableColorFilter
                }

                override fun onAnimationCancel(animation: Animator) {
                    // no nothing
                }

                override fun onAnimationRepeat(animation: Animator) {
                    // no nothing
                }
            })
            animSwitch1 = slideAnimFirstSwitch
            val slideAnimSwitch2 =
                ObjectAnimator.ofFloat(binding.incSecondSwitch.vThumb, View.TRANSLATION_X, 0f, endPositionSlide)
            slideAnimSwitch2.duration = 400
            slideAnimSwitch2.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // no nothing
                }

                override fun onAnimationEnd(animation: Animator) {
                    binding.incSecondSwitch.vgRoot.background.colorFilter = enableColorFilter
                }

                override fun onAnimationCancel(animation: Animator) {
                    // no nothing
                }

                override fun onAnimationRepeat(animation: Animator) {
                    // no nothing
                }
            })
            animSwitch2 = slideAnimSwitch2
            val slideAnimSwitch3 =
                ObjectAnimator.ofFloat(binding.incThirdSwitch.vThumb, View.TRANSLATION_X, 0f, endPositionSlide)
            slideAnimSwitch3.duration = 400
            slideAnimSwitch3.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // no nothing
                }

                override fun onAnimationEnd(animation: Animator) {
                    binding.incThirdSwitch.vgRoot.background.colorFilter = enableColorFilter
                }

                override fun onAnimationCancel(animation: Animator) {
                    // no nothing
                }

                override fun onAnimationRepeat(animation: Animator) {
                    // no nothing
                }
            })
            animSwitch3 = slideAnimSwitch3
            val slideAnimEvents =
                ObjectAnimator.ofFloat(binding.vgEvents, View.TRANSLATION_Y, bottomPositionSlide)
            slideAnimEvents.duration = 300
            slideAnimEvents.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                    // no nothing
                }

                override fun onAnimationEnd(animation: Animator) {
                    // no nothing
                }

                override fun onAnimationCancel(animation: Animator) {
                    // no nothing
                }

                // The fade-in is started from the slide's start callback, so the 200 ms fade runs
                // alongside the 300 ms slide rather than after it.
                override fun onAnimationStart(animation: Animator) {
                    fadeIn.start()
                }
            })
            slideToBottom = slideAnimEvents
            val fadeInBigEvent = ObjectAnimator.ofFloat(binding.vgBigEvent, View.ALPHA, 0f, 1f)
            fadeInBigEvent.duration = 200
            fadeIn = fadeInBigEvent
        }

        /**
         * The order is second, third, then first switch, then the list slide. With 400 ms per
         * switch and 300 ms for the slide, the sequence runs 3 * 400 + 300 = 1500 ms, and the big
         * event is fully shown 200 ms into the last 300 ms.
         */
        fun startAnimation() {
            animatorSet = AnimatorSet().apply {
                playSequentially(animSwitch2, animSwitch3, animSwitch1, slideToBottom)
                start()
            }
        }

        /**
         * Cancels the running sequence and drops the reference so a later bind starts a new set.
         */
        fun clearAnimation() {
            animatorSet?.cancel()
            animatorSet = null
        }

    }

    /**
     * Plain page holder used for both Local and Server items.
     */
    class Holder(
        val binding: ItemOnBoardingBinding,
        closeCallback: () -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.ivClose.setOnClickListener(
                OnBoardingAdapterHolderSpecialInlinedOnClickDebounceDefaultClosure(
                    DEFAULT_DELAY_MS,
                    closeCallback
                )
            )
        }

    }

    /**
     * Holder for the favourite-team page; its layout is adjusted in onBindViewHolder depending on
     * whether the title is shown.
     */
    class FavouriteTeamHolder(
        val binding: ItemFavouriteTeamOnBoardingBinding,
        closeCallback: () -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.ivClose.setOnClickListener(
                OnBoardingAdapterFavouriteTeamHolderSpecialInlinedOnClickDebounceDefaultClosure(
                    DEFAULT_DELAY_MS,
                    closeCallback
                )
            )
        }
    }

    /**
     * isNeedShowCloseIcon is fixed at construction from each subclass's own flag, or from a
     * constant for the two favorites pages.
     */
    sealed class Item(
        open val title: String,
        open val description: String,
        val isNeedShowCloseIcon: Boolean
    ) {
        /**
         * Icon is a drawable resource id passed to setImageResource; margins are used as given,
         * without dp conversion.
         */
        class Local(
            override val title: String,
            override val description: String,
            val icon: Int,
            val titleTopMargin: Int = 0,
            val pictureTopMargin: Int = 0,
            val needShowCloseIcon: Boolean
        ) : Item(title, description, needShowCloseIcon)

        /**
         * imageUrl is loaded through Glide into the picture view.
         */
        class Server(
            override val title: String,
            override val description: String,
            val imageUrl: String,
            val needShowCloseIcon: Boolean
        ) : Item(title, description, needShowCloseIcon)

        /**
         * Has no title or description text; the page only needs its two flags.
         */
        class FavouriteTeam(
            val needShowTitle: Boolean,
            val needShowCloseIcon: Boolean
        ) : Item("", "", needShowCloseIcon)

        /**
         * Both favorites pages always show the close icon and carry empty text.
         */
        class FavoritesFirstOnboarding() : Item("", "", true)
        class FavoritesSecondOnboarding() : Item("", "", true)
    }

    companion object {
        /**
         * The margins and heights below are in dp and converted with .dp at the point of use.
         */
        private const val ICON_ARROW_MARGIN_TOP_WITHOUT_TITLE = 46f
        private const val ICON_ARROW_MARGIN_TOP_WITH_TITLE = 23f

        private const val TEAMS_MARQUEE_TOP_MARGIN_WITHOUT_TITLE = 57f
        private const val TEAMS_MARQUEE_TOP_MARGIN_WITH_TITLE = 110f

        private const val TEAMS_MARQUEE_HEIGHT_WITHOUT_TITLE = 56f
        private const val TEAMS_MARQUEE_HEIGHT_WITH_TITLE = 31f

        /**
         * Width scaling factors; the without-title factor is applied on top of the with-title
         * factor.
         */
        private const val MULTIPLIER_FOR_WIDTH_WITHOUT_TITLE = 1.65f
        private const val FAVOURITE_TEAM_MULTIPLIER_FOR_WIDTH_WITH_TITLE = 1.3f

        private const val MARGIN_OF_ONBOARDING = 8f

        /**
         * View type ids returned by getItemViewType and matched in onCreateViewHolder; they must
         * stay distinct.
         */
        private const val FAVOURITE_TEAM_ITEM = 1
        private const val ITEM = 2
        private const val FAVORITES_FIRST_ONBOARDING_ITEM = 3
        private const val FAVORITES_SECOND_ONBOADRING_ITEM = 4
    }

}
