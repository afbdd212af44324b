/*
 * Renders one X5 event card in a RecyclerView list that offers predictions on first-team win,
 * draw, second-team win and total goals over or under. The delegate accepts only its own Item type
 * and builds Holders that share one inflater, one date formatter and one placeholder drawable. On
 * each bind, Holder stores the item and asks the item's x5BindHelper for the 1x2/total lines. It
 * then fills the header and the result title, and either fills or clears the nested list of
 * coefficient rows depending on isExpanded. Header, expand-bar and coefficient taps are forwarded
 * to X5EventsCallback together with the current item and adapter position.
 */
package biz.cylevik.winline.presentation.x5.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.domain.x5.X5Event
import biz.cylevik.winline.domain.x5.X5Tour
import biz.cylevik.winline.presentation.x5.X5BindHelper
import biz.cylevik.winline.presentation.x5.adapter.koefs.total.X5DrawDelegate
import biz.cylevik.winline.presentation.x5.adapter.koefs.total.X5TotalKoefsDelegate
import biz.cylevik.winline.presentation.x5.adapter.koefs.total.X5WinDelegate
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/* Прогноз на победу команды 1, ничью, победу команды 2, сумму голов больше,  сумму голов меньше
* */
class X5Event1x2TotalDelegate(context: Context, private val callback: X5EventsCallback)
    : AbsListItemAdapterDelegate<X5Event1x2TotalDelegate.Item, Any, X5Event1x2TotalDelegate.Holder>() {

    /**
     * Built once from the constructor context and reused for every holder this delegate creates.
     */
    private val inflater = LayoutInflater.from(context)

    private val x5EventDateFormatter = X5EventDateFormatter()

    /**
     * Loaded once and shared by all holders; bindHeader passes it to ImageLoader for both team
     * logos.
     */
    private val teamLogoPlaceholder
            = DrawableUtils.loadVector(R.drawable.ic_ornament, context)

    override fun isForViewType(item: Any, items: List<Any>, position: Int) = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        // attachToRoot is false because RecyclerView attaches the item view itself; the parent is
        // passed only so the layout params resolve.
        val view = inflater.inflate(R.layout.item_x5_event_1x2_total, parent, false)
        return Holder(view, callback, x5EventDateFormatter, teamLogoPlaceholder)
    }

    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: List<Any>) {
        viewHolder.bind(item)
    }

    /**
     * Holds everything needed to draw the card, and all of it is passed through unchanged to
     * X5BaseItem.
     */
    data class Item (
            override val tourId: Int,
            override val tourState: X5Tour.State,
            override val oddsResult: X5Tour.OddsResult,
            override val event: X5Event,
            override val selectedLineOrdinal: Int? = null,
            override val isExpanded: Boolean = false,
            override val isExpandable: Boolean = true,
            override val userOddsSelection: X5Tour.OddsResult,
            override val isUserCanSelect: Boolean)
        : X5BaseItem(tourId, tourState, oddsResult, event, selectedLineOrdinal, isExpanded,
            isExpandable, userOddsSelection, isUserCanSelect) {

        /**
         * Forwards all nine arguments by position to the generated copy, so their order must match
         * the constructor's parameter order exactly.
         */
        override fun _copy(tourId: Int, tourState: X5Tour.State, oddsResult: X5Tour.OddsResult,
                           event: X5Event, selectedLineOrdinal: Int?, isExpanded: Boolean,
                           isExpandable: Boolean, userOddsSelection: X5Tour.OddsResult,
                           isUserCanSelect: Boolean): Item =
            copy(tourId, tourState, oddsResult, event, selectedLineOrdinal, isExpanded,
                isExpandable, userOddsSelection, isUserCanSelect)
    }

    class Holder(view: View,
        callback: X5EventsCallback,
        private val x5EventDateFormatter: X5EventDateFormatter,
        private val teamLogoPlaceholder: Drawable
    ) : RecyclerView.ViewHolder(view) {

        /**
         * Each holder owns its own nested adapter, whose contents are replaced or cleared on every
         * bind.
         */
        private val adapter = DelegationAdapter()

        /**
         * Set at the start of bind; the click lambdas read it only when a click happens, so a tap
         * before the first bind would throw UninitializedPropertyAccessException.
         */
        lateinit var item: Item

        private val vgEventHeader: LinearLayout = view.findViewById(R.id.vgEventHeader)
        private val ivFirstLogo: ImageView = view.findViewById(R.id.ivFirstLogo)
        private val tvFirstName: TextView = view.findViewById(R.id.tvFirstName)
        private val tvDate: TextView = view.findViewById(R.id.tvDate)
        private val tvCanceled: TextView = view.findViewById(R.id.tvCanceled)
        private val ivSecondLogo: ImageView = view.findViewById(R.id.ivSecondLogo)
        private val tvSecondName: TextView = view.findViewById(R.id.tvSecondName)
        private val vgScore: ViewGroup = view.findViewById(R.id.vgScore)
        private val ivLive: ImageView = view.findViewById(R.id.ivLive)
        private val tvScoreState: TextView = view.findViewById(R.id.tvScoreState)
        private val tvFirstTeamScore: TextView = view.findViewById(R.id.tvFirstTeamScore)
        private val tvSecondTeamScore: TextView = view.findViewById(R.id.tvSecondTeamScore)

        private val vgExpand: ViewGroup = view.findViewById(R.id.vgExpand)
        private val ivResultChecked: ImageView = view.findViewById(R.id.ivResultChecked)
        private val ivResultFailed: ImageView = view.findViewById(R.id.ivResultFailed)
        private val tvResultTitle: TextView = view.findViewById(R.id.tvResultTitle)
        private val ivExpandArrow: ImageView = view.findViewById(R.id.ivExpandArrow)
        private val rvTotalKoefs: RecyclerView = view.findViewById(R.id.rvTotalKoefs)

        /**
         * Listeners are registered once per holder and read item and adapterPosition only when
         * clicked, so they always act on the most recently bound event.
         */
        init {
            vgEventHeader.setOnClickListener { expand(callback) }
            vgExpand.setOnClickListener { expand(callback) }

            adapter.delegatesManager
                .addDelegate(X5SpaceDelegate(itemView.context))
                .addDelegate(X5BottomInfoDelegate(itemView.context))
                .addDelegate(X5WinDelegate(itemView.context) {
                    // Each coefficient row reports only the ordinal of the tapped value, so the
                    // callback tells the choices apart by that ordinal together with the item.
                    callback.onKoefClick(item, adapterPosition, it.ordinal)
                })
                .addDelegate(X5DrawDelegate(itemView.context) {
                    callback.onKoefClick(item, adapterPosition, it.ordinal)
                })
                .addDelegate(X5TotalKoefsDelegate(itemView.context,
                    {
                        callback.onKoefClick(item, adapterPosition, it.ordinal)
                    },
                    {
                        callback.onKoefClick(item, adapterPosition, it.ordinal)
                    }))

            // The nested list is vertical and is driven by the adapter that the delegates above
            // populate.
            rvTotalKoefs.layoutManager = LinearLayoutManager(itemView.context)
            rvTotalKoefs.adapter = adapter
        }

        /**
         * Chooses the request from the current state: an expanded card asks to collapse, a
         * collapsed one asks to expand. The holder itself never flips isExpanded.
         */
        private fun expand(callback: X5EventsCallback) {
            if (item.isExpanded) callback.onCollapseClick(item, adapterPosition)
            else callback.onExpandClick(item, adapterPosition)
        }

        fun bind(item: Item) {
            this.item = item

            // Computed once per bind and shared by the result title and the expanded rows, so both
            // use the same lines.
            val total = item.x5BindHelper.get1x2TotalLines(item.event)

            bindHeader()
            bindResultTitle(total)

            if (item.isExpanded) {
                ivExpandArrow.setImageDrawable(
                    ContextCompat.getDrawable(itemView.context, R.drawable.x5_arr_up))
                expandLines(total)
            } else {
                ivExpandArrow.setImageDrawable(
                    ContextCompat.getDrawable(itemView.context, R.drawable.x5_arr_down))
                // Collapsing empties the nested adapter, so the recycled RecyclerView shows no
                // rows left over from the previous bind.
                adapter.clear()
            }
        }

        private fun expandLines(lines: X5BindHelper.Lines1x2Total) {
            // Row order depends on which side lines.winPlayer names. If it equals firstPlayer, the
            // win row comes first with a 7dp spacer after it. Otherwise the order runs totals,
            // draw, win, then the spacer. Both orders end with the bottom info row.
            val list = if (item.event.firstPlayer == lines.winPlayer) listOf(
                X5WinDelegate.Item(item),
                X5SpaceDelegate.Item(DimensionUtils.getDp(7f)),
                X5DrawDelegate.Item(item),
                X5TotalKoefsDelegate.Item(item),
                X5BottomInfoDelegate.Item()
            )
            else {
                listOf(
                    X5TotalKoefsDelegate.Item(item),
                    X5DrawDelegate.Item(item),
                    X5WinDelegate.Item(item),
                    X5SpaceDelegate.Item(DimensionUtils.getDp(7f)),
                    X5BottomInfoDelegate.Item()
                )
            }
            // replaceAll swaps the whole list at once, so rows from a previous item never stay
            // behind.
            adapter.replaceAll(list)
        }

        private fun bindHeader() = with (item) {
            tvFirstName.text = event.firstPlayer
            tvSecondName.text = event.secondPlayer
            ImageLoader.load(ivFirstLogo, teamLogoOrNull(1), teamLogoPlaceholder)
            ImageLoader.load(ivSecondLogo, teamLogoOrNull(2), teamLogoPlaceholder)
            tvDate.text = x5EventDateFormatter.getFormattedDate(event.rawDate)

            // Every optional header view is hidden first because holders are recycled. The
            // branches below then show only the views that suit the current state.
            tvDate.visibility = View.GONE
            tvCanceled.visibility = View.GONE
            vgScore.visibility = View.GONE
            ivLive.visibility = View.GONE

            // A cancelled event shows only the cancelled label and skips the tour-state logic.
            if (oddsResult.isEventCanceled) {
                tvCanceled.visibility = View.VISIBLE
            } else {
                bindTourState()
            }
        }

        private fun bindTourState() {
            // OPEN shows the date, and COMPLETED shows the final score. IN_GAME shows the final
            // score if a result exists, otherwise the live score if liveTime is set, otherwise the
            // date. Any other state leaves everything hidden.
            when (item.tourState) {
                X5Tour.State.OPEN -> tvDate.visibility = View.VISIBLE
                X5Tour.State.IN_GAME -> {
                    if (item.isEventHasResult()) showCompleteScore()
                    else if (item.event.liveTime != null) {
                        vgScore.visibility = View.VISIBLE
                        ivLive.visibility = View.VISIBLE
                        tvScoreState.text = item.event.liveTime
                        // If liveResult is null, the safe call sets the text to null and clears
                        // any score left from a previous bind.
                        tvFirstTeamScore.text = item.event.liveResult?.firstTeam
                        tvSecondTeamScore.text = item.event.liveResult?.secondTeam
                    }
                    else tvDate.visibility = View.VISIBLE
                }
                X5Tour.State.COMPLETED -> showCompleteScore()
                else -> Unit
            }
        }

        private fun showCompleteScore() = with(item) {
            // The score group also shows the cancelled or completed label in tvScoreState, and
            // each team score comes from sportResult, which may be null.
            vgScore.visibility = View.VISIBLE
            tvScoreState.text = if (oddsResult.isEventCanceled)
                itemView.context.getString(R.string.x5_canceled)
            else itemView.context.getString(R.string.x5_completed)
            tvFirstTeamScore.text = event.sportResult?.firstTeam
            tvSecondTeamScore.text = event.sportResult?.secondTeam
        }

        private fun bindResultTitle(lines: X5BindHelper.Lines1x2Total) = with(item) {
            // Title text and colour are both worked out by x5BindHelper from the same item state,
            // so the two stay consistent.
            tvResultTitle.text = x5BindHelper.get1x2TotalResultTitle(lines, tourState,
                isEventHasResult(), wasUserSelectedSmth, oddsResult, userOddsSelection,
                selectedLineOrdinal, oddsResult.isEventCanceled)


            val titleColorRes = x5BindHelper.getResultTitleColorRes(tourState, isEventHasResult(),
                selectedLineOrdinal, wasUserSelectedSmth, isUserGuessedResult())
            tvResultTitle.setTextColor(
                ContextCompat.getColor(itemView.context, titleColorRes))

            // Both icons are reset on each bind. If isResultChecked and isResultFailed are both
            // true, only the checked icon is shown, because it is tested first.
            ivResultChecked.visibility = View.GONE
            ivResultFailed.visibility = View.GONE

            if (isResultChecked) {
                ivResultChecked.visibility = View.VISIBLE
            } else if (isResultFailed) {
                ivResultFailed.visibility = View.VISIBLE
            }
        }
    }
}
