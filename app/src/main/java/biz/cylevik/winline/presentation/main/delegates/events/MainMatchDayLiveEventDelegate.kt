/*
 * Renders live match-day events of the small subtype as rows in a RecyclerView list. isForViewType
 * picks the items, onCreateViewHolder inflates the row and wires its click, long-click and
 * swipe-button listeners, and onBindViewHolder either refreshes only the favourite views or runs
 * bindEventData and then bindLines. bindEventData fills the header, score, cards and video views,
 * and bindLines filters the event's lines by the adapter's selected line type and hands them to
 * the holder's LineViewerFactory. That factory reports back to the Holder through onLineFound and
 * onLineItemClick. A single SwipeLayoutManager and a single RecyclerKoefAnimateHelper are shared
 * by every holder this delegate creates.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import biz.cylevik.base.DrawableHelper
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.cyberMatchScore
import biz.cylevik.base.extension.gone
import biz.cylevik.base.extension.invisible
import biz.cylevik.base.extension.setGone
import biz.cylevik.base.extension.setVisible
import biz.cylevik.base.extension.updateMargin
import biz.cylevik.base.extension.visible
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.data.network.responses.main.MainButtonResponse
import biz.cylevik.winline.databinding.ItemMatchDayLiveEventBinding
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.presentation.coupon.coupon.CouponHelper
import biz.cylevik.winline.presentation.detailed.ColorHelper
import biz.cylevik.winline.presentation.detailed.EventViewModel
import biz.cylevik.winline.presentation.detailed.header.info.DotaExtendedData
import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.delegates.BaseEventDelegate
import biz.cylevik.winline.presentation.filter.list.filter.delegates.ChangableLineTypeAdapter
import biz.cylevik.winline.presentation.filter.list.filter.lineviewer.LineViewerFactory
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.LineTypeAdapter
import biz.cylevik.winline.presentation.utils.Consts
import biz.cylevik.winline.presentation.utils.LineFilter
import biz.cylevik.winline.presentation.utils.RecyclerKoefAnimateHelper
import biz.cylevik.winline.presentation.utils.SwipeLayoutManager

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class MainMatchDayLiveEventDelegate(
    private val drawableHelper: DrawableHelper,
    private val context: Context,
    internal val adapter: ChangableLineTypeAdapter,
    internal val callback: MainEventsCallback
) :
    AbsListItemAdapterDelegate<SportEvent, Any, MainMatchDayLiveEventDelegate.Holder>() {

    companion object {
        /**
         * Passed to LineViewerFactory.bindData in bindLines along with the bound lines.
         */
        const val TAG = "MainMatchDayLiveEventDelegateTAG"
    }


    private val inflater = LayoutInflater.from(context)
    /**
     * One instance serves all rows; it is told about detached holders in onViewDetachedFromWindow
     * and decides per holder in bindLines whether coefficients animate.
     */
    private val koefAnimateHelper = RecyclerKoefAnimateHelper()
    /**
     * Built from the favourite-action width dimension and handed to every Holder, so swipe state
     * for all rows lives in this one object.
     */
    internal val swipeLayoutManager =
        SwipeLayoutManager(context.resources.getDimensionPixelSize(R.dimen.event_action_favorite_width))

    private val favoritesActiveIcon = R.drawable.ic_favorites_event_item_act
    private val favoritesIcon = R.drawable.ic_favorites_event_gray


    /**
     * Read from the adapter on each call, so a change of the selected line type shows up on the
     * next bind without recreating the delegate.
     */
    private fun getCurSelectedLineTypeForShowing(): LineTypeAdapter.Item {
        return adapter.curSelectedLineTypeForShowing
    }

    override fun isForViewType(
        item: Any,
        items: MutableList<Any>,
        position: Int
    ): Boolean {
        // The checks short-circuit left to right: the type check lets the rest read SportEvent
        // fields, and matchDay is dereferenced only after isMatchDay is true. Sport id 5 is
        // excluded.
        return item is SportEvent
                && item.sport.id != 5
                && item.isLive
                && item.isMatchDay
                && item.matchDay!!.subTypeMatchDay == MainButtonResponse.MainButtonSubtype.SMALL
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        // Inflated with attachToRoot false; RecyclerView attaches the row itself.
        val binding = ItemMatchDayLiveEventBinding.inflate(inflater, parent, false)
        val holder = Holder(binding, callback, swipeLayoutManager)
        (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true

        // The listener receives DEFAULT_DELAY_MS, the holder and this delegate.
        binding.vgRoot.setOnClickListener(
            MainMatchDayLiveEventDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure3x1(
                DEFAULT_DELAY_MS,
                holder,
                this@MainMatchDayLiveEventDelegate
            )
        )

        binding.vgRoot.setOnLongClickListener {
            // The position is read at click time, not bind time, so it reflects moves made after
            // the row was bound.
            callback.onLongClickForAddFavourite(holder.bindingAdapterPosition)
            return@setOnLongClickListener true
        }

        binding.swipeBtnFav.setOnClickListener(
            MainMatchDayLiveEventDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure3x2(
                DEFAULT_DELAY_MS,
                this@MainMatchDayLiveEventDelegate,
                holder
            )
        )

        // Set once per holder, since isForViewType admits only live items and nothing in this
        // class hides the label again.
        binding.incMatchDayInfo.ivLiveLabel.visible()
        return holder
    }

    override fun onBindViewHolder(
        item: SportEvent,
        viewHolder: Holder,
        payloads: MutableList<Any>
    ) {
        // A FAV_STATUS payload refreshes only the favourite icons and skips the heavier rebind; an
        // empty payload list takes the full path.
        if (payloads.contains(BaseEventDelegate.Payload.FAV_STATUS)) {
            updateFavStatus(viewHolder, item)
        } else {
            bindEventData(viewHolder, item)
            bindLines(viewHolder, item)
        }
    }

    private fun bindLines(viewHolder: Holder, item: SportEvent) {
        val binding = viewHolder.binding


        // The empty-lines view and all header texts take their colours from the match-day
        // settings, which may be null.
        binding.vEmptyLine.setMatchDayBackground(item.matchDay?.koefText, item.matchDay?.koefBack)
        viewHolder.setOfTextView.forEach { ColorHelper.setMatchDayColorText(it, item.matchDay?.koefText) }
        // Example: with the adapter's selected type set to one market, only lines LineFilter keeps
        // for that item are sorted and shown.
        val filtedLine = LineFilter.filter(item.lines, getCurSelectedLineTypeForShowing())

        viewHolder.lineViewerFactory.bindData(
            item,
            filtedLine.sortedWith(MainMatchDayLiveEventDelegateBindLinesLambdaInlinedSortedByClosure6x1()),
            item.isBlocked,
            getCurSelectedLineTypeForShowing().type,
            koefAnimateHelper.withAnimation(viewHolder, getCurSelectedLineTypeForShowing().type),
            TAG
        )

        // Read after bindData so the title matches the lines just bound.
        binding.tvTitleMarket.text = viewHolder.lineViewerFactory.currentOutcomeTitle


    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        // The animation helper is told before the superclass handles the detach.
        koefAnimateHelper.onViewDetachedFromWindow(holder)
        super.onViewDetachedFromWindow(holder)

    }

    private fun bindEventData(viewHolder: Holder, item: SportEvent) {
        val binding = viewHolder.binding

        // Done first so the score colours set next sit on the freshly loaded background.
        ImageLoader.loadBackgroundMatchDayEventWithSmallBackground(item, binding.ivBackground)
        setTextColorScore(viewHolder, item)

        binding.swipeLayout.let {
            // When the swipe opens, the callback gets the row's current position and an object
            // built from this delegate and the item.
            swipeLayoutManager.bindSwipeLayout(it, item, true) {
                callback.onSwipeLayoutOpen(
                    viewHolder.bindingAdapterPosition,
                    MainMatchDayLiveEventDelegateBindEventDataClosure1x1x1(this@MainMatchDayLiveEventDelegate, item)
                )
            }
        }

        // Same logic as updateFavStatus, repeated here because a full bind must also set both
        // favourite views.
        if (item.isInFavorite) {
            binding.incMatchDayInfo.ivInFav.visible()
            drawableHelper.setImageDrawable(favoritesActiveIcon, binding.swipeBtnFav)
        } else {
            binding.incMatchDayInfo.ivInFav.gone()
            drawableHelper.setImageDrawable(favoritesIcon, binding.swipeBtnFav)
        }

        binding.tvTeam1Title.text = item.firstPlayer
        binding.tvTeam2Title.text = item.secondPlayer

        // Holders are reused, so both winner labels are reset on every bind; only the FIGHT branch
        // may show one again.
        binding.tvPlayerWin1.gone()
        binding.tvPlayerWin2.gone()


        // FIGHT rows show no numeric score: the score texts are cleared, the cyber views hidden
        // and a fixed 6dp margin applied.
        if (item.type == EventViewModel.Type.FIGHT) {
            binding.tvScoreTeam1.text = ""
            binding.tvScoreTeam2.text = ""
            setOf(
                binding.vLineDivider1,
                binding.vLineDivider3,
                binding.vLineDivider4,
                binding.tvMatchScore1,
                binding.tvMatchScore2
            ).forEach { view -> view.gone() }
            binding.tvScoreTeam1.updateMargin(DimensionUtils.getDp(6f))
            binding.tvScoreTeam2.updateMargin(DimensionUtils.getDp(6f))
            val life =
                item.sport.id == 10 || item.sport.id == 117
            // The time text is matched case-insensitively against the string resource, and only
            // for sport ids 10 and 117.
            if (item.time.contains(
                    context.getString(R.string.live_event_detail_const_itog_text),
                    true
                ) && life
            ) {
                // Example: scores 3 and 1 show tvPlayerWin1; 1 and 3, or a 2 and 2 tie, fall to
                // the else branch and show tvPlayerWin2.
                if (CouponHelper.getScoreToInt(item.score.first) > CouponHelper.getScoreToInt(item.score.second)) {
                    binding.tvPlayerWin1.visible()
                } else {
                    binding.tvPlayerWin2.visible()
                }
            }
        } else {
            setupScore(viewHolder, item)
        }



        // isLive is already guaranteed by isForViewType, so in practice the sport id and
        // statistics decide the red cards.
        showRedCards(viewHolder, item = item)

        binding.incMatchDayInfo.tvTime.text = item.time
        setupVideo(viewHolder, item)

        ColorHelper.setImageSportColorFilterForMatchDay(
            binding.incMatchDayInfo.ivSport,
            item.visibilityData?.btnTxtTheme
        )

        ImageLoader.loadCountryOrSportIcon(
            binding.incMatchDayInfo.ivSport,
            item.sport.id,
            item.country.flagX.toInt(),
            item.country.flagY.toInt()
        )


        // An event with no lines gets empty text; onLineFound may later hide this view altogether.
        binding.incMatchDayInfo.tvCountLines.text = if (item.totalCountLines > 0) {
            context.getString(R.string.events_total_lines_count, item.totalCountLines)
        } else {
            ""
        }

        // A multiplier of 0 hides the whole bonus group; any other value, negative included, is
        // shown as its digits.
        if (item.multiplier == 0) {
            binding.incMatchDayInfo.vgBonus.gone()
        } else {
            binding.incMatchDayInfo.vgBonus.visible()
            binding.incMatchDayInfo.tvMultiplier.text = item.multiplier.toString()
        }

        // setGone receives true when noExpress equals NO_FILTER.
        binding.incMatchDayInfo.tvNoExpress.setGone(item.noExpress == Event.NoExpress.NO_FILTER)

    }

    private fun setupScore(viewHolder: Holder, item: SportEvent) {
        val binding = viewHolder.binding
        val isCyber =
            Consts.SportsIds.CYBERSPORT_LIST.contains(item.sport.id)

        // The divider and match-score views exist only for cyber sports, so their visibility
        // follows isCyber on every bind to undo reused state.
        setOf(
            binding.vLineDivider1,
            binding.vLineDivider3,
            binding.vLineDivider4,
            binding.tvMatchScore1,
            binding.tvMatchScore2
        ).forEach { view -> view.setVisible(isCyber) }

        val marginScore = if (isCyber) 0 else DimensionUtils.getDp(6f)
        binding.tvScoreTeam1.updateMargin(marginScore)
        binding.tvScoreTeam2.updateMargin(marginScore)

        if (isCyber) {
            // For dota-style country ids the set score comes from DotaExtendedData, which takes
            // the raw set score as its second argument; otherwise rawSetScore is used directly.
            val extraData = if (Consts.CountryIds.isDotaStyle(item.country.id))
                DotaExtendedData.parseExtendedData(item.extendedData, item.rawSetScore).setScore
            else
                item.rawSetScore

            // Only the last dash-separated chunk counts. Example: "1:0-2:1" gives "2:1", which
            // splits into "2" and "1".
            val setScore = extraData.split("-").lastOrNull()?.split(":")
            // Any chunk that does not split into exactly two parts, such as one with no colon,
            // shows 0 and 0.
            if (setScore?.size == 2) {
                binding.tvScoreTeam1.text = setScore[0].trim()
                binding.tvScoreTeam2.text = setScore[1].trim()
            } else {
                binding.tvScoreTeam1.text = "0"
                binding.tvScoreTeam2.text = "0"
            }



            // In cyber mode the event's overall score goes to the smaller match-score views,
            // formatted by cyberMatchScore.
            binding.tvMatchScore1.text = item.score.first.trim().cyberMatchScore
            binding.tvMatchScore2.text = item.score.second.trim().cyberMatchScore
        } else {
            binding.tvScoreTeam1.text = item.score.first.trim()
            binding.tvScoreTeam2.text = item.score.second.trim()
        }

    }


    private fun setTextColorScore(viewHolder: Holder, item: SportEvent) {
        val isCyber =
            Consts.SportsIds.CYBERSPORT_LIST.contains(item.sport.id)

        val binding = viewHolder.binding
        // btnTxtTheme 1 maps to black and 2 to white_80; any other value, or null visibilityData,
        // falls back to mango.
        val statusBet = when (item.visibilityData?.btnTxtTheme) {
            1 -> ContextCompat.getColor(context, R.color.black)
            2 -> ContextCompat.getColor(context, R.color.white_80)
            else -> ContextCompat.getColor(context, R.color.mango)
        }
        // Regular and small colours switch between a light cyber palette and a grey one for every
        // other sport.
        val textRegularColor =
            if (isCyber) ContextCompat.getColor(context, R.color.white) else ContextCompat.getColor(context, R.color.battleship_grey)
        val textSmallColor =
            if (isCyber) ContextCompat.getColor(context, R.color.white_20) else ContextCompat.getColor(context, R.color.alto)
        val setOfTextView = setOf(binding.tvMatchScore1, binding.tvMatchScore2)
        val setOfTextLines =
            setOf(binding.vLineDivider1, binding.vLineDivider3, binding.vLineDivider4)
        binding.tvScoreTeam1.setTextColor(statusBet)
        binding.tvScoreTeam2.setTextColor(statusBet)

        setOfTextView.forEach { it.setTextColor(textRegularColor) }
        setOfTextLines.forEach {
            it.setBackgroundColor(textSmallColor)
        }

        // The podacha markers apply only to sport id 20: 1 marks the first side, 2 the second, and
        // any other value hides both while keeping their space via invisible.
        if (item.sport.id == 20) {
            when (item.podacha) {
                1 -> {
                    binding.ivPodacha1.visible()
                    binding.ivPodacha2.invisible()
                }

                2 -> {
                    binding.ivPodacha1.invisible()
                    binding.ivPodacha2.visible()
                }

                else -> {
                    binding.ivPodacha1.invisible()
                    binding.ivPodacha2.invisible()
                }

            }
        } else {
            // For other sports both markers are removed from layout with gone.
            binding.ivPodacha1.gone()
            binding.ivPodacha2.gone()
        }
    }


    private fun showRedCards(
        holder: Holder,
        item: SportEvent
    ) {
        // A red card is shown only when the count for that team is above zero.
        if (item.sport.id == 1
            && item.isLive
            && item.statistics != null
        ) {
            holder.binding.ivRedCardTeam1.visibility =
                if (item.statistics!!.redCardsTeam1 > 0) View.VISIBLE else View.GONE

            holder.binding.ivRedCardTeam2.visibility =
                if (item.statistics!!.redCardsTeam2 > 0) View.VISIBLE else View.GONE
        } else {
            // Reused rows must clear cards left over from a previous football-style item.
            holder.binding.ivRedCardTeam1.gone()
            holder.binding.ivRedCardTeam2.gone()
        }
    }

    /**
     * Called on the FAV_STATUS payload path; keeps the header marker and the swipe-button icon in
     * step with isInFavorite.
     */
    private fun updateFavStatus(viewHolder: Holder, item: SportEvent) {
        val binding = viewHolder.binding

        if (item.isInFavorite) {
            binding.incMatchDayInfo.ivInFav.visible()
        } else {
            binding.incMatchDayInfo.ivInFav.gone()
        }

        if (item.isInFavorite) {
            drawableHelper.setImageDrawable(favoritesActiveIcon, binding.swipeBtnFav)
        } else {
            drawableHelper.setImageDrawable(favoritesIcon, binding.swipeBtnFav)
        }
    }

    private fun setupVideo(viewHolder: Holder, item: SportEvent) {
        val binding = viewHolder.binding

        // Bayes video takes priority: it shows the turbo icon and hides the regular one.
        if (item.hasBayesVideo) {
            binding.incMatchDayInfo.ivVideo.gone()
            binding.incMatchDayInfo.ivTurboVideo.visible()
        } else {
            binding.incMatchDayInfo.ivTurboVideo.gone()
        }

        // Net result: bayes video shows only ivTurboVideo, hasVideo alone shows only ivVideo,
        // neither shows none; the channel text is hidden in every case.
        if (item.hasVideo && !item.hasBayesVideo) {
            binding.incMatchDayInfo.ivVideo.visible()
            binding.incMatchDayInfo.ivTurboVideo.gone()
            binding.incMatchDayInfo.tvVideoChannel.text = ""
            binding.incMatchDayInfo.tvVideoChannel.gone()
        } else {
            binding.incMatchDayInfo.tvVideoChannel.gone()
            binding.incMatchDayInfo.ivVideo.gone()
        }
    }

    class Holder(
        val binding: ItemMatchDayLiveEventBinding,
        private val callback: MainEventsCallback,
        private val swipeLayoutManager: SwipeLayoutManager
    ) : RecyclerView.ViewHolder(binding.root), LineViewerFactory.Callback,
        RecyclerKoefAnimateHelper.Holder {

        /**
         * Starts null, so the first bind of a holder has no previous type to compare against.
         */
        override var lastTypeForKoefAnimate: LineTypeAdapter.Type? = null
        /**
         * Recoloured with the match-day text colour in bindLines.
         */
        val setOfTextView = setOf(
            binding.incMatchDayInfo.tvTime,
            binding.tvTeam1Title,
            binding.tvTeam2Title,
            binding.tvTitleMarket
        )

        /**
         * The holder itself is the factory's callback, so line clicks and found or not-found
         * results come back to the methods below.
         */
        val lineViewerFactory = LineViewerFactory(binding.vgLines, false, this)


        override fun onLineItemClick(line: LineWithMarket, numberOutcome: Int) {
            // Uses the position at click time; the lambda lets the callback remove an entry from
            // the shared swipe manager.
            callback.onBetClick(
                bindingAdapterPosition,
                line,
                numberOutcome
            ) { swipeLayoutManager.remove(it) }
        }

        override val parameterMoreForMyTracker: String get() {
            // Example: empty view visible with variantsCount 0 gives "0", visible with 3 gives
            // "same", lines visible gives "normal".
            return if (binding.vEmptyLine.isVisible) {
                if (binding.vEmptyLine.variantsCount == 0) "0" else "same"
            } else {
                "normal"
            }
        }

        /**
         * Exactly one of vgLines and vEmptyLine is visible afterwards, and the line-count text
         * hides together with the lines.
         */
        override fun onLineFound(isLineFound: Boolean, totalLinesCount: Int) {
            binding.vgLines.setVisible(isLineFound)
            binding.vEmptyLine.setVisible(!isLineFound)
            binding.incMatchDayInfo.tvCountLines.setVisible(isLineFound)

            if (!isLineFound) {
                // Only the empty case stores a count; when lines are found the old count stays but
                // is unused, because the empty view is hidden.
                binding.vEmptyLine.variantsCount = totalLinesCount
            }
        }


    }

}
