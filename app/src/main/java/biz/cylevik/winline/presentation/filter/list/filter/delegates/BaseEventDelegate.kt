/*
 * Binds sport event rows in a RecyclerView list: an abstract adapter delegate fills a Holder's
 * views with teams, score, time, bonus, favorite and video state and the visible betting lines.
 * Full binds go through bindEventData and then bindLines, while a FAV_STATUS payload refreshes
 * only the favorite state. The delegate reads the selected line type and the item list from the
 * shared ChangableLineTypeAdapter. Favorite and video icons are hidden when they would overlap the
 * set scores grid, which needs laid-out view coordinates, so those checks run after layout. Holder
 * forwards line clicks and empty-line results back to the Callback and its own views.
 */
package biz.cylevik.winline.presentation.filter.list.filter.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.MainThread
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.DrawableHelper
import biz.cylevik.base.SwipeLayout
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.base.extension.getCyberMap
import biz.cylevik.base.extension.getCyberMatchScore
import biz.cylevik.base.extension.getCyberPeriodAndTime
import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.detailed.ColorHelper
import biz.cylevik.winline.presentation.detailed.EventViewModel
import biz.cylevik.winline.presentation.detailed.header.info.DotaExtendedData
import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.lineviewer.EmptyLineView
import biz.cylevik.winline.presentation.filter.list.filter.lineviewer.LineViewerFactory
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.LineTypeAdapter
import biz.cylevik.winline.presentation.utils.Consts
import biz.cylevik.winline.presentation.utils.LineFilter
import biz.cylevik.winline.presentation.utils.RecyclerKoefAnimateHelper
import biz.cylevik.winline.presentation.utils.SwipeLayoutManager
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * Subclasses supply the concrete Holder; onSwipeLayoutOpen receives the row position and a closure
 * to run when the swipe layout closes.
 */
abstract class BaseEventDelegate<T : BaseEventDelegate.Holder>(
    protected val drawableHelper: DrawableHelper,
    protected val context: Context,
    open val adapter: ChangableLineTypeAdapter,
    protected val callback: Callback,
    protected val isNeedSendAnalytics: Boolean,
    private val onSwipeLayoutOpen: (position: Int, onClose: () -> Unit) -> Unit,
) : AbsListItemAdapterDelegate<SportEvent, Any, T>() {

    companion object {
        const val DEBOUNCE_CHANGING_FAV_STATUS = 250L
        const val TAG: String = "BaseEventDelegateTAG"
    }

    private val koefAnimateHelper = RecyclerKoefAnimateHelper()
    /**
     * Built with the favorite action width converted to pixels and shared by the delegate's rows.
     */
    protected val swipeLayoutManager = SwipeLayoutManager(
        context.resources.getDimensionPixelSize(R.dimen.event_action_favorite_width)
    )

    /**
     * Resolved once per delegate instance rather than on each bind.
     */
    private val blockedEventBg = ContextCompat.getColor(context, R.color.grey_600)
    private val normalEventBg = ContextCompat.getColor(context, R.color.white)

    protected val favoritesActiveIcon = R.drawable.ic_favorites_event_item_act
    protected val favoritesIcon = R.drawable.ic_favorites_event_gray

    private val icTurboVideo = ContextCompat.getDrawable(context, R.drawable.ic_turbo_video)
    private val icTurboVideoWhite = ContextCompat.getDrawable(context, R.drawable.ic_turbo_video_white)
    private val icTurboVideoBlack = ContextCompat.getDrawable(context, R.drawable.ic_turbo_video_black)

    /**
     * Read from the adapter on each access, so a new line type selection takes effect on the next
     * bind.
     */
    private val curSelectedLineTypeForShowing: LineTypeAdapter.Item
        get() = adapter.curSelectedLineTypeForShowing

    override fun onBindViewHolder(item: SportEvent, viewHolder: T, payloads: MutableList<Any>) {

        // A favorite-only change skips the full rebind and defers the update to a later
        // main-thread turn, because updateFavStatus compares view edges.
        if (payloads.contains(Payload.FAV_STATUS)) {
            viewHolder.itemView.post { updateFavStatus(viewHolder, item) }
            return
        }

        bindEventData(viewHolder, item)
        bindLines(viewHolder, item)

        // The divider is shown when the next item is another event; otherwise the bottom group is
        // shown instead.
        if (adapter.isNextItemSport(viewHolder.bindingAdapterPosition)) {
            viewHolder.divView.visibility = View.VISIBLE
            viewHolder.vgBottom.visibility = View.GONE
        } else {
            viewHolder.divView.visibility = View.GONE
            viewHolder.vgBottom.visibility = View.VISIBLE
        }
    }

    private fun printPayloads(payloads: List<Any>): String {
        val builder = StringBuilder()

        payloads.forEach {
            builder.append(it::class.java.simpleName).append(", ")
        }

        return builder.toString()
    }

    protected open fun bindEventData(viewHolder: T, item: SportEvent) {

        viewHolder.tvTeam1Title?.text = item.firstPlayer
        viewHolder.tvTeam2Title?.text = item.secondPlayer

        when {
           // Fight events show no score text and hide every set score view, using the same 6dp
           // margin as events that are not isCs.
           item.type == EventViewModel.Type.FIGHT -> {
               viewHolder.tvScoreTeam1?.text = ""
               viewHolder.tvScoreTeam2?.text = ""
               setOf(
                   viewHolder.vLineDivider1,
                   viewHolder.vLineDivider3,
                   viewHolder.vLineDivider4,
                   viewHolder.tvMatchScore1,
                   viewHolder.tvMatchScore2,
                   viewHolder.tvCurrentMap
               ).forEach { it?.visibility = View.GONE }
               viewHolder.tvScoreTeam1?.let { ViewCompatUtils.updateMargin(it, DimensionUtils.getDp(6f)) }
               viewHolder.tvScoreTeam2?.let { ViewCompatUtils.updateMargin(it, DimensionUtils.getDp(6f)) }
           }
           else -> setupScore(viewHolder, item)
        }

        // For cyber events the label is the map name plus the minutes part of the time; for
        // example, a time part of "12:34" gives "<map> 12'", and an empty time part leaves only
        // the map name.
        viewHolder.tvTime.text =
            if (item.isCyberPanda || Consts.CountryIds.isCyberSportForOddinOrPanda(item.country.id)) {
                val isCsDotaStyle = Consts.CountryIds.isCsDotaStyle(item.country.id)

                val (map, time) = getCyberPeriodAndTime(item.time.trim(), isCsDotaStyle)
                val mapName = getCyberMap(map)

                if (time.isEmpty()) {
                    mapName
                } else {
                    "$mapName ${time.split(":").first()}'"
                }
            } else {
                item.time
            }

        // When the swipe layout opens, the holder's current position and a closure built from the
        // holder and item are reported through onSwipeLayoutOpen.
        viewHolder.swipeLayoutManager.bindSwipeLayout(
            viewHolder.swipeLayout,
            item,
            isNeedSendAnalytics
        ) {
            onSwipeLayoutOpen(
                viewHolder.bindingAdapterPosition,
                BaseEventDelegateBindEventDataClosure1x1x1(viewHolder, item)
            )
        }

        val itemView = viewHolder.itemView
        // The listener runs once just before the item view's next draw, after its children are
        // laid out, and then removes itself; it receives the view, this delegate, the holder and
        // the item.
        OneShotPreDrawListener.add(
            itemView,
            BaseEventDelegateBindEventDataLambdaInlinedDoOnPreDrawClosure6x1(itemView, this, viewHolder, item, viewHolder)
        )

        var tvTotalLinesCount = ""

        // A count of zero or below leaves the label as an empty string.
        if (item.totalCountLines > 0) {
            tvTotalLinesCount = context.getString(R.string.events_total_lines_count, item.totalCountLines)
        }

        viewHolder.tvCountLines.text = tvTotalLinesCount

        // A multiplier of 0 hides the bonus group; any other value is shown as plain text.
        if (item.multiplier == 0) {
            viewHolder.vgBonus.visibility = View.GONE
        } else {
            viewHolder.vgBonus.visibility = View.VISIBLE
            viewHolder.tvMultiplier.text = item.multiplier.toString()
        }
    }

    private fun setupScore(viewHolder: Holder, item: SportEvent) {

        // isCs is true only when the sport id equals 205, and it decides both the extra views and
        // the score layout.
        val isCs = item.sport.id == 205

        setOf(
            viewHolder.vLineDivider1,
            viewHolder.vLineDivider3,
            viewHolder.vLineDivider4,
            viewHolder.tvMatchScore1,
            viewHolder.tvMatchScore2,
            viewHolder.tvCurrentMap
        ).forEach {
            it ?: return@forEach

            it.visibility = if (isCs) View.VISIBLE else View.GONE
        }

        // isCs rows use no margin so the scores sit next to the set score views; other rows get
        // 6dp.
        val viewsMargin = if (isCs) 0 else DimensionUtils.getDp(6f)
        viewHolder.tvScoreTeam1?.let { ViewCompatUtils.updateMargin(it, viewsMargin) }
        viewHolder.tvScoreTeam2?.let { ViewCompatUtils.updateMargin(it, viewsMargin) }

        if (isCs) {
            val setScore: String =
                if (Consts.CountryIds.isDotaStyle(item.country.id)) {
                    DotaExtendedData.parseExtendedData(item.extendedData, item.rawSetScore).setScore

                } else {
                    item.rawSetScore
                }

            // Games of the current map are the last "-"-separated part of the set score
            val curMapGames = setScore.split("-").lastOrNull()?.split(":")

            // Example: setScore "2:1-3:5" gives last part "3:5", so the teams show "3" and "5"; a
            // last part that does not split into exactly two values shows "0" and "0".
            if (curMapGames != null && curMapGames.size == 2) {
                viewHolder.tvScoreTeam1?.text = curMapGames[0].trim()
                viewHolder.tvScoreTeam2?.text = curMapGames[1].trim()
            } else {
                viewHolder.tvScoreTeam1?.text = "0"
                viewHolder.tvScoreTeam2?.text = "0"
            }

            viewHolder.tvMatchScore1?.text = getCyberMatchScore(item.score.first.trim())
            viewHolder.tvMatchScore2?.text = getCyberMatchScore(item.score.second.trim())

            // The current map label is derived from the event time and, failing that, from the set
            // score.
            viewHolder.tvCurrentMap?.text = getNumberOfMap(item, setScore)

        } else {
            viewHolder.tvScoreTeam1?.text = item.score.first.trim()
            viewHolder.tvScoreTeam2?.text = item.score.second.trim()
        }
    }

    /**
     * Takes the first word of the cyber map label parsed from the event time; if every character
     * is a digit it returns that number with the suffix "к", else it counts the "-"-separated
     * parts of setScore, so "6:4-2:6-1:0" gives "3к".
     */
    private fun getNumberOfMap(item: SportEvent, setScore: String): String {
        val numberOfMap = getCyberMap(getCyberPeriodAndTime(item.time, false).first).split(" ").first()
        var isMap = true
        numberOfMap.forEach { char ->
            if (char.isDigit().not()) {
                isMap = false
            }
        }
        return when {
            isMap -> numberOfMap + "к"
            setScore.split("-").isNotEmpty() -> setScore.split("-").size.toString() + "к"
            else -> "1к"
        }
    }

    /**
     * When the holder has no set scores grid or additional info group, the favorite icon is always
     * allowed to show.
     */
    internal fun updateFavStatus(viewHolder: T, item: SportEvent) {

        val vgSetScores = viewHolder.vgSetScores
        val vgAdditionalInfo = viewHolder.vgAdditionalInfo

        val isFavVisible = if (vgSetScores == null || vgAdditionalInfo == null) {
            true
        } else {
            // A right edge of 0 means ivInFav has not been laid out yet, so the additional info
            // group's right edge is used instead; 3dp is subtracted before the overlap test.
            val egdeRight = when {
                viewHolder.ivInFav.right == 0 -> vgAdditionalInfo.right
                else -> viewHolder.ivInFav.right
            }
            needShowView(vgSetScores.bottom, vgSetScores.left, vgAdditionalInfo.top,
                egdeRight - DimensionUtils.getDp(3f))
        }

        if (item.isInFavorite && isFavVisible) viewHolder.ivInFav.visibility = View.VISIBLE

        else viewHolder.ivInFav.visibility = View.GONE

        // The swipe favorite button reflects favorite status even when the in-row icon is hidden
        // by the overlap check.
        if (item.isInFavorite) {
            drawableHelper.setImageDrawable(favoritesActiveIcon, viewHolder.swipeBtnFav)
        } else {
            drawableHelper.setImageDrawable(favoritesIcon, viewHolder.swipeBtnFav)
        }
    }

    /**
     * Chooses between the turbo video icon and the plain video icon, hiding the plain one when it
     * would overlap the set scores grid.
     */
    internal fun updateVideo(viewHolder: T, item: SportEvent) {

        val egdeRight = when {
            viewHolder.tvVideoChannel.text.isNotEmpty() -> viewHolder.tvVideoChannel.right
            else -> viewHolder.ivVideo.right
        }

        val vgSetScores = viewHolder.vgSetScores
        val vgAdditionalInfo = viewHolder.vgAdditionalInfo

        // Missing layout views, or a zero top or right edge before layout, count as visible so the
        // icon is not hidden by stale coordinates.
        val isBroadCastVisible = if (
            vgSetScores == null || vgAdditionalInfo == null ||
            viewHolder.ivVideo.top == 0 || egdeRight == 0) {
            true
        } else {
            needShowView(vgSetScores.bottom, vgSetScores.left, vgAdditionalInfo.top, egdeRight - DimensionUtils.getDp(3f))
        }

        when {
            item.hasBayesVideo || item.hasGridVideo -> {
                viewHolder.ivTurboVideo.setImageDrawable(
                    when (item.visibilityData?.btnTxtTheme) {
                        1 -> icTurboVideoBlack
                        2 -> icTurboVideoWhite
                        else -> icTurboVideo
                    }
                )
                viewHolder.ivVideo.visibility = View.GONE
                viewHolder.ivTurboVideo.visibility = View.VISIBLE
            }

            else -> viewHolder.ivTurboVideo.visibility = View.GONE
        }
        when {
            // The plain video icon needs video, room outside the grid, and neither turbo source;
            // in every other case the plain icon and channel text are hidden, including after the
            // turbo branch has already run.
            item.hasVideo && isBroadCastVisible && item.hasBayesVideo.not() && item.hasGridVideo.not()-> {
                ColorHelper.setImageColorFilter(viewHolder.ivVideo, item.visibilityData?.btnTxtTheme, false)
                viewHolder.ivVideo.visibility = View.VISIBLE
                viewHolder.ivTurboVideo.visibility = View.GONE
                viewHolder.tvVideoChannel.text = ""
                viewHolder.tvVideoChannel.visibility = View.GONE
            }
            else -> {
                viewHolder.tvVideoChannel.visibility = View.GONE
                viewHolder.ivVideo.visibility = View.GONE
            }
        }

    }

    /**
     * Lines are filtered by the selected line type and sorted before being passed to the line
     * viewer, along with the blocked flag and the animation decision from koefAnimateHelper for
     * this holder and type.
     */
    protected open fun bindLines(viewHolder: T, item: SportEvent) {

        val linesFiltered = LineFilter
            .filter(item.lines, curSelectedLineTypeForShowing)
            .sortedWith(BaseEventDelegateBindLinesLambdaInlinedSortedByClosure13x1())

        viewHolder.lineViewerFactory.bindData(
            item,
            linesFiltered,
            item.isBlocked,
            curSelectedLineTypeForShowing.type,
            koefAnimateHelper.withAnimation(viewHolder, curSelectedLineTypeForShowing.type),
            TAG
        )

        // The market title is read from the factory after bindData, so it matches the lines just
        // bound.
        viewHolder.tvTitleMarket?.text = viewHolder.lineViewerFactory.currentOutcomeTitle
    }

    /**
     * The animation helper is told about the detach before the base delegate handles it.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        koefAnimateHelper.onViewDetachedFromWindow(holder)
        super.onViewDetachedFromWindow(holder)
    }

    private fun ChangableLineTypeAdapter.isNextItemSport(position: Int): Boolean {
        // Out-of-range positions return false because hasNextItem is checked before indexing.
        return hasNextItem(position) && items[position + 1] is SportEvent
    }

    private fun ChangableLineTypeAdapter.hasNextItem(position: Int): Boolean {
        return position + 1 < items.size
    }

    // A view may be shown only when it lies left of or below the set scores grid
    internal fun needShowView(gridBottom: Int, gridLeft: Int, viewTop: Int, viewRight: Int): Boolean {
        // Example: gridLeft 100 and viewRight 90 give true; gridLeft 100, viewRight 120,
        // gridBottom 50 and viewTop 40 give false.
        return gridLeft > viewRight || gridBottom < viewTop
    }

    /**
     * Every method is annotated to run on the main thread; adapterPosition is the row's binding
     * position.
     */
    interface Callback {

        @MainThread
        fun onBetClick(
            adapterPosition: Int,
            line: LineWithMarket,
            numberOutcome: Int,
            removeCallback: (SportEvent) -> Unit
        )

        @MainThread
        fun onEventClick(
            adapterPosition: Int,
            isAllButtonsBlocked: Boolean,
            moreParameter: String,
            removeCallback: ((SportEvent) -> Unit)?
        )

        @MainThread
        fun onLongClickForAddFavourite(adapterPosition: Int)


        @MainThread
        fun onChangeEventFavoritedStatus(adapterPosition: Int)
    }

    /**
     * Nullable views may be absent from a concrete layout, and every bind step skips a null view;
     * the open set score views default to null, which turns off the overlap checks.
     */
    abstract class Holder(
        view: View,
        val callback: Callback,
        val swipeLayoutManager: SwipeLayoutManager
    ) : RecyclerView.ViewHolder(view), LineViewerFactory.Callback, RecyclerKoefAnimateHelper.Holder {

        abstract val swipeLayout: SwipeLayout
        abstract val vgContent: ViewGroup
        abstract val tvTeam1Title: TextView?
        abstract val tvTeam2Title: TextView?
        abstract val tvScoreTeam1: TextView?
        abstract val tvScoreTeam2: TextView?
        abstract val tvTime: TextView
        abstract val tvCountLines: TextView
        abstract val ivVideo: ImageView
        abstract val ivTurboVideo: ImageView
        abstract val tvVideoChannel: TextView
        abstract val ivInFav: ImageView
        abstract val tvTitleMarket: TextView?
        abstract val swipeBtnFav: ImageButton
        abstract val vgBottom: ViewGroup
        abstract val vgLines: ViewGroup
        abstract val vgBonus: ViewGroup
        abstract val tvMultiplier: TextView
        abstract val divView: View
        abstract val tvNoExpress: TextView
        abstract val vEmptyLineView: EmptyLineView
        abstract val lineViewerFactory: LineViewerFactory
        open val vgSetScores: ViewGroup? = null
        open val vgAdditionalInfo: ViewGroup? = null
        open val vLineDivider1: View? = null
        open val vLineDivider3: View? = null
        open val vLineDivider4: View? = null
        open val tvMatchScore1: TextView? = null
        open val tvMatchScore2: TextView? = null
        open val tvCurrentMap: TextView? = null

        /**
         * Starts as null and is kept per holder for RecyclerKoefAnimateHelper.
         */
        override var lastTypeForKoefAnimate: LineTypeAdapter.Type? = null

        override fun onLineItemClick(line: LineWithMarket, numberOutcome: Int) {
            val position = bindingAdapterPosition
            // Clicks on a holder without a binding position are dropped; the remove callback
            // removes the event from the swipe layout manager.
            if (position != RecyclerView.NO_POSITION) {
                callback.onBetClick(position, line, numberOutcome) { swipeLayoutManager.remove(it) }
            }
        }

        /**
         * Gives "normal" when lines are shown, "0" when the empty view shows no variants, and
         * "same" when it shows some.
         */
        override val parameterMoreForMyTracker: String get() = if (vEmptyLineView.isVisible) {
            if (vEmptyLineView.variantsCount == 0) "0" else "same"
        } else "normal"

        /**
         * Lines and the empty view are mutually exclusive; variantsCount is only updated when no
         * line was found.
         */
        override fun onLineFound(isLineFound: Boolean, totalLinesCount: Int) {
            vgLines.isVisible = isLineFound
            vEmptyLineView.isVisible = isLineFound.not()
            if (isLineFound.not()) vEmptyLineView.variantsCount = totalLinesCount
        }
    }

    /**
     * Marker object with no state, usable as a bind payload.
     */
    object LinesChangedPayload

    /**
     * FAV_STATUS makes onBindViewHolder refresh only the favorite views.
     */
    enum class Payload {
        FAV_STATUS
    }
}
