/*
 * Builds and binds a full-width list card for live TENNIS-type events that have a BIG match-day
 * block. isForViewType picks the items, onCreateViewHolder inflates the layout and wires the
 * click, long-click and swipe-favourite listeners, and onBindViewHolder either refreshes only the
 * favourite views or runs a full bind. A full bind goes through bindEventData, which fills the
 * header, icons, colours and set scores via updateData, and then bindLines, which fills the
 * betting lines. All holders share one SwipeLayoutManager and one RecyclerKoefAnimateHelper. The
 * selected line type is read from the adapter on every bind.
 */
package biz.cylevik.winline.presentation.main.delegates.events

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import biz.cylevik.base.DrawableHelper
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.isViewOverlapping
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.data.network.responses.main.MainButtonResponse
import biz.cylevik.winline.databinding.ItemMatchDayExtendedTennisBinding
import biz.cylevik.winline.presentation.detailed.ColorHelper
import biz.cylevik.winline.presentation.detailed.EventViewModel
import biz.cylevik.winline.presentation.detailed.header.info.SetScoreViewModel
import biz.cylevik.winline.presentation.detailed.header.info.vertical.SetScoreDelegate
import biz.cylevik.winline.presentation.detailed.header.info.vertical.VerticalScoreAdapter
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
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * Adapter delegate for SportEvent items in a mixed list of Any. It gets its resources from
 * context, and reads the selected line type from adapter. Row actions (click, long click, swipe
 * open, bet click, score click) go to callback, addressed by the holder's bindingAdapterPosition.
 */
class MainMatchDayExtendedTennisEventDelegate(
    private val drawableHelper: DrawableHelper,
    private val context: Context,
    internal val adapter: ChangableLineTypeAdapter,
    internal val callback: MainEventsCallback
) : AbsListItemAdapterDelegate<SportEvent, Any, MainMatchDayExtendedTennisEventDelegate.Holder>() {
    /**
     * Created once from the constructor context and reused for every inflated row.
     */
    private val inflater = LayoutInflater.from(context)
    /**
     * Shared by all rows of this delegate. bindLines asks it, per holder, whether the odds change
     * should be animated.
     */
    private val koefAnimateHelper = RecyclerKoefAnimateHelper()
    /**
     * One manager for every row's swipe layout. Its size comes from the favourite action button
     * width, so the swipe reveals exactly that button.
     */
    internal val swipeLayoutManager =
        SwipeLayoutManager(context.resources.getDimensionPixelSize(R.dimen.event_action_favorite_width))

    private val favoritesActiveIcon = R.drawable.ic_favorites_event_item_act
    private val favoritesIcon = R.drawable.ic_favorites_event_gray

    /**
     * A getter rather than a stored copy, so a line type chosen in the adapter after this delegate
     * was built is used on the next bind.
     */
    private val curSelectedLineTypeForShowing
        get() = adapter.curSelectedLineTypeForShowing

    /**
     * Accepts only SportEvent items that are TENNIS type, live, and have a match day whose subtype
     * is BIG. The matchDay!! is reached only after isMatchDay has passed. Events whose country id
     * is 20086 or 20087 are rejected unless the match day is a darling match day. Every other
     * country id passes.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return (item is SportEvent) &&
                item.type == EventViewModel.Type.TENNIS && item.isLive && item.isMatchDay &&
                item.matchDay!!.subTypeMatchDay == MainButtonResponse.MainButtonSubtype.BIG &&
                (item.matchDay.isDarlingMatchDay ||
                        (item.country.id != 20086) && (item.country.id != 20087))
    }

    /**
     * Creates the binding without attaching it to parent, because RecyclerView attaches the view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemMatchDayExtendedTennisBinding.inflate(inflater, parent, false)

        // When the list uses a StaggeredGridLayoutManager, isFullSpan makes the card take the
        // whole width across all spans. With any other layout manager the safe cast yields null
        // and nothing is set.
        return Holder(binding, callback, swipeLayoutManager).apply {
            (itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)
                ?.isFullSpan = true

            // The row click listener is an object built with DEFAULT_DELAY_MS, this holder and the
            // delegate, and its behaviour lives in that class. The favourite button below gets the
            // same kind of listener.
            binding.vgRoot.setOnClickListener(
                MainMatchDayExtendedTennisEventDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure3x1(
                    DEFAULT_DELAY_MS,
                    this,
                    this@MainMatchDayExtendedTennisEventDelegate
                )
            )

            // Returning true marks the long press as consumed, so Android does not deliver a
            // normal click after it. The position is read at press time, so it matches the row's
            // current place in the list.
            binding.vgRoot.setOnLongClickListener {
                callback.onLongClickForAddFavourite(bindingAdapterPosition)
                true
            }
            binding.swipeBtnFav.setOnClickListener(
                MainMatchDayExtendedTennisEventDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure3x2(
                    DEFAULT_DELAY_MS,
                    this@MainMatchDayExtendedTennisEventDelegate,
                    this
                )
            )
        }
    }

    /**
     * Full binds and partial updates share this entry point, and the payloads decide which one
     * runs.
     */
    override fun onBindViewHolder(
        item: SportEvent,
        holder: Holder,
        payloads: MutableList<Any>
    ) {
        // A FAV_STATUS payload changes only the star icons, so the early return skips images,
        // scores and lines. Any other payload, or an empty list, falls through to the full rebind.
        if (payloads.contains(BaseEventDelegate.Payload.FAV_STATUS)) {
            updateFavStatus(holder, item)
            return
        }
        bindEventData(holder, item)
        bindLines(holder, item)
    }

    /**
     * Binds everything except the betting lines. setupAdapter has to run before updateData,
     * because updateData fills setScoreAdapter and that field is lateinit.
     */
    private fun bindEventData(viewHolder: Holder, item: SportEvent) {
        val binding = viewHolder.binding

        ImageLoader.loadBackgroundMatchDayEvent(item, binding.ivBackground)
        // The swipe layout is bound with analytics enabled. On open, the callback gets the row
        // position and an object holding this delegate and the item.
        swipeLayoutManager.apply {
            bindSwipeLayout(
                swipeLayout = binding.swipeLayout,
                item = item,
                isNeedSendAnalytics = true,
                onSwipeLayoutOpen = {
                    callback.onSwipeLayoutOpen(
                        viewHolder.bindingAdapterPosition,
                        MainMatchDayExtendedTennisEventDelegateBindEventDataClosure1x1x1(
                            this@MainMatchDayExtendedTennisEventDelegate,
                            item
                        )
                    )
                }
            )
        }

        // The same favourite logic as updateFavStatus. It is kept here because a full bind does
        // not go through the payload path.
        if (item.isInFavorite) {
            binding.ivInFavorite.visibility = View.VISIBLE
            drawableHelper.setImageDrawable(favoritesActiveIcon, binding.swipeBtnFav)
        } else {
            binding.ivInFavorite.visibility = View.GONE
            drawableHelper.setImageDrawable(favoritesIcon, binding.swipeBtnFav)
        }

        if (!item.hasVideo) binding.ivVideo.visibility = View.GONE
        else binding.ivVideo.visibility = View.VISIBLE
        binding.tvTourTitlesText.text = item.tourTitle

        setupTitleView(viewHolder)
        // Each full bind creates a new score adapter and attaches it to rvScores, so no score rows
        // carry over from an earlier event.
        viewHolder.setupAdapter(context)
        ImageLoader.newLoadTeamImages(
            item.id,
            binding.ivPlayerLogo1,
            binding.ivPlayerLogo2,
            7.2F
        )
        ImageLoader.loadCountryOrSportIcon(
            binding.ivIcon1,
            item.sport.id,
            item.country.flagX.toInt(),
            item.country.flagY.toInt()
        )
        ImageLoader.loadCountryOrSportIcon(
            binding.ivIcon2,
            item.sport.id,
            item.country.flagX.toInt(),
            item.country.flagY.toInt()
        )

        updateData(viewHolder, item)

        // Runs after the views have been measured and makes the icon column and the favourite
        // column the same width. For example, widths of 40 and 24 pixels give vgInFavorite a
        // minimumWidth of 40. Equal widths change nothing.
        viewHolder.itemView.post {
            if (binding.vgIcons.width > binding.vgInFavorite.width)
                binding.vgInFavorite.minimumWidth = binding.vgIcons.width
            else if (binding.vgIcons.width < binding.vgInFavorite.width)
                binding.vgIcons.minimumWidth = binding.vgInFavorite.width
        }
    }

    /**
     * Moves the tournament title so it does not run under the video icon.
     */
    private fun setupTitleView(viewHolder: Holder) {
        val binding = viewHolder.binding

        // The check is posted because isViewOverlapping compares laid-out positions, and those are
        // known only after measuring.
        binding.ivVideo.post {
            if (binding.ivVideo.visibility == View.VISIBLE &&
                binding.ivVideo.isViewOverlapping(binding.tvTourTitlesText)
            ) {
                // Copies the current vgContent constraints, removes the title's horizontal
                // anchors, chains its start to the video icon's end with a 4 dp gap, and writes
                // the set back. Constraints that are not touched stay as they were.
                val set = ConstraintSet()
                set.clone(binding.vgContent)
                set.clear(binding.tvTourTitlesText.id, ConstraintSet.START)
                set.clear(binding.tvTourTitlesText.id, ConstraintSet.END)
                set.connect(
                    binding.tvTourTitlesText.id,
                    ConstraintSet.START,
                    binding.ivVideo.id,
                    ConstraintSet.END,
                    4F.dp
                )
                set.applyTo(binding.vgContent)
            }
        }
    }


    /**
     * Applies the match-day colours, scores, serve icons and badge for one event. matchDay may be
     * null, and then every colour helper gets null for koefText and koefBack.
     */
    private fun updateData(viewHolder: Holder, event: SportEvent) {
        val binding = viewHolder.binding
        bindTeamTitles(viewHolder, event)

        // The three view sets in the holder are recoloured from the same koefText, so text and
        // icon colours always match each other for one event.
        viewHolder.setOfTextViewWhite80.forEach {
            ColorHelper.setMatchDayColorText(
                it,
                event.matchDay?.koefText
            )
        }
        viewHolder.setOfTextViewWhite.forEach {
            ColorHelper.setMatchDayColorTextWhite(
                it,
                event.matchDay?.koefText
            )
        }
        viewHolder.setOfImageView.forEach {
            ColorHelper.setImageColorFilterForVideo(
                it,
                event.matchDay?.koefText,
                false
            )
        }
        ColorHelper.setCustomColorTextAndBg(
            binding.tvMatchDay,
            event.matchDay?.koefText,
            event.matchDay?.koefBack
        )

        ColorHelper.setVideoColor(
            binding.ivVideo,
            event.matchDay?.koefText,
            event.matchDay?.koefBack,
            event.hasBayesVideo
        )

        // score.first and score.second fill the points of the current game for each side.
        binding.tvScoreInCurGameTeam1.text = event.score.first
        binding.tvScoreInCurGameTeam2.text = event.score.second

        binding.vEmptyLine.setBackground(
            event.matchDay?.koefText,
            event.matchDay?.koefBack,
            false
        )



        // Only sport id 5 shows the current-game label. For that sport, a null game number makes
        // it INVISIBLE so it keeps its space. Every other sport gets GONE.
        if (event.sport.id == 5) {
            binding.tvCurGameLabel.visibility = View.VISIBLE

            val curGame = event.getNumberCurGame()
            if (curGame == null) {
                binding.tvCurGameLabel.visibility = View.INVISIBLE
            } else {
                binding.tvCurGameLabel.visibility = View.VISIBLE
                binding.tvCurGameLabel.text = context.getString(
                    R.string.events_detailed_tennis_cur_game, curGame
                )
            }
        } else {
            binding.tvCurGameLabel.visibility = View.GONE
        }

        // The adapter is cleared and filled again with the rows from getScores, so its contents
        // always match the current event.
        viewHolder.setScoreAdapter.clear()
        viewHolder.setScoreAdapter.addAll(
            getScores(event.fullExtendedScores, event)
        )

        // podacha selects which icon is visible: 1 shows ivIcon1 and 2 shows ivIcon2. Any other
        // value, including 0, hides both but keeps their space.
        when (event.podacha) {
            1 -> {
                binding.ivIcon1.visibility = View.VISIBLE
                binding.ivIcon2.visibility = View.INVISIBLE
                // For sport id 3, the selected icon is reloaded at 15 dp, and the other slot shows
                // the ic_baseball_bat drawable at 21 dp and is made visible. The 2 branch mirrors
                // this with the slots swapped.
                if (event.sport.id == 3) {
                    ImageLoader.loadCountryOrSportIcon(
                        binding.ivIcon1,
                        event.sport.id,
                        event.country.flagX.toInt(),
                        event.country.flagY.toInt()
                    )
                    binding.ivIcon1.layoutParams.width = 15F.dp
                    binding.ivIcon1.layoutParams.height = 15F.dp
                    binding.ivIcon2.layoutParams.width = 21F.dp
                    binding.ivIcon2.layoutParams.height = 21F.dp
                    Glide
                        .with(context)
                        .load(R.drawable.ic_baseball_bat)
                        .into(binding.ivIcon2)
                    binding.ivIcon2.visibility = View.VISIBLE
                }
            }
            2 -> {
                binding.ivIcon1.visibility = View.INVISIBLE
                binding.ivIcon2.visibility = View.VISIBLE
                if (event.sport.id == 3) {
                    ImageLoader.loadCountryOrSportIcon(
                        binding.ivIcon2,
                        event.sport.id,
                        event.country.flagX.toInt(),
                        event.country.flagY.toInt()
                    )
                    binding.ivIcon2.layoutParams.width = 15F.dp
                    binding.ivIcon2.layoutParams.height = 15F.dp
                    binding.ivIcon1.layoutParams.width = 21F.dp
                    binding.ivIcon1.layoutParams.height = 21F.dp
                    Glide
                        .with(context)
                        .load(R.drawable.ic_baseball_bat)
                        .into(binding.ivIcon1)
                    binding.ivIcon1.visibility = View.VISIBLE
                }
            }
            else -> {
                binding.ivIcon1.visibility = View.INVISIBLE
                binding.ivIcon2.visibility = View.INVISIBLE
            }
        }

        // Sets the match-day badge and the video icon's start margin from darlingTeam and the
        // match-day text.
        when (event.darlingTeam) {
            // With NO_DARLING_TEAM the badge is always shown, and the video margin goes back to
            // the value captured when the holder was created. This undoes the 8 dp or 2 dp margin
            // a recycled holder may have kept from the other branch.
            SportEvent.DarlingTeam.NO_DARLING_TEAM -> {
                binding.tvMatchDay.visibility = View.VISIBLE
                val params = binding.ivVideo.layoutParams as ViewGroup.MarginLayoutParams
                params.marginStart = viewHolder.defaultVideoMarginStart
                binding.ivVideo.layoutParams = params
                // An empty or null match-day text falls back to the generic match-day string
                // resource.
                if (event.matchDay?.text.isNullOrEmpty())
                    binding.tvMatchDay.text =
                        context.getText(R.string.main_events_match_day)
                else binding.tvMatchDay.text =
                    event.matchDay?.text

            }
            else -> {
                // Any other darlingTeam value hides the badge when there is no text. The video
                // icon then uses an 8 dp start margin if it is visible, or 2 dp if not.
                if (event.matchDay?.text.isNullOrEmpty()) {
                    binding.tvMatchDay.visibility = View.GONE
                    if (binding.ivVideo.visibility == View.VISIBLE) {
                        val params = binding.ivVideo.layoutParams as ViewGroup.MarginLayoutParams
                        params.marginStart = 8F.dp
                        binding.ivVideo.layoutParams = params
                    } else {
                        val params = binding.ivVideo.layoutParams as ViewGroup.MarginLayoutParams
                        params.marginStart = 2F.dp
                        binding.ivVideo.layoutParams = params
                    }
                } else {
                    binding.tvMatchDay.visibility = View.VISIBLE
                    binding.tvMatchDay.text =
                        event.matchDay?.text
                }
            }
        }

    }

    /**
     * Fills the two team name views. The layout depends on whether either side has more than one
     * player.
     */
    private fun bindTeamTitles(viewHolder: Holder, event: SportEvent) {
        val binding = viewHolder.binding
        // If either side lists more than one player, the names are stacked one per line, with
        // maxLines set to each side's player count. The logos and their backgrounds are hidden.
        // For example, players ["A", "B"] give the text "A\nB" with maxLines 2.
        if (event.team1Players.size > 1 || event.team2Players.size > 1) {
            binding.tvFirstTeam.maxLines = event.team1Players.size
            binding.tvSecondTeam.maxLines = event.team2Players.size

            binding.ivPlayerLogo1.visibility = View.GONE
            binding.ivPlayerLogo2.visibility = View.GONE
            binding.ivImagePrematchTeam1Background.visibility = View.GONE
            binding.ivImagePrematchTeam2Background.visibility = View.GONE
            // A newline goes in only before the second and later names, so there is no leading or
            // trailing newline.
            val team1 = StringBuilder()
            event.team1Players.forEach { player ->
                if (team1.isNotEmpty()) {
                    team1.append("\n")
                }
                team1.append(player)
            }
            binding.tvFirstTeam.text = team1.toString()

            val team2 = StringBuilder()
            event.team2Players.forEach { player ->
                if (team2.isNotEmpty()) {
                    team2.append("\n")
                }
                team2.append(player)
            }
            binding.tvSecondTeam.text = team2.toString()
        } else {

            binding.ivPlayerLogo1.visibility = View.VISIBLE
            binding.ivPlayerLogo2.visibility = View.VISIBLE
            binding.ivImagePrematchTeam1Background.visibility = View.VISIBLE
            binding.ivImagePrematchTeam2Background.visibility = View.VISIBLE
           // Single-player sides need the view's measured width, so the conversion waits for
           // layout. doOnLayout runs at once if the view is already laid out and no layout is
           // pending.
           binding.tvFirstTeam.doOnLayout {
                namePlayerConversion(
                    event.firstPlayer.trim(),
                    it.measuredWidth,
                    viewHolder.itemView.context,
                    binding.tvFirstTeam
                )
            }
            binding.tvSecondTeam.doOnLayout {
                namePlayerConversion(
                    event.secondPlayer.trim(),
                    binding.tvSecondTeam.measuredWidth,
                    viewHolder.itemView.context,
                    binding.tvSecondTeam
                )
            }
        }
    }

    /**
     * Sets the player name on textView, breaking it into lines of about eight characters when its
     * measured width is more than half of the view width.
     */
    private fun namePlayerConversion(namePlayer: String, widthTextView: Int, context: Context, textView: TextView) {
        var resultNamePlayer = namePlayer
        // Set on every call so it overrides the player-count maxLines that a recycled holder may
        // still have from a doubles bind.
        textView.maxLines = 2

        val sizeName = getTextLength(
            context, 12,
            namePlayer, R.font.sf_pro_display_bold
        )

        // A width of 0 means the view has no size yet. The name is then set as it is, and the
        // division below is skipped.
        if (widthTextView != 0) {
            // Integer percentage of the view width that the name takes up. For example, a name 120
            // pixels wide in a 200 pixel view gives 60, which is over 50, so the name is split.
            if (((sizeName * 100) / widthTextView) > 50) {
                val splitName = namePlayer.split(' ')

                // A single word, or a name of 8 characters or fewer, is kept whole even when it is
                // wide.
                if (splitName.size == 1 || namePlayer.length <= 8) {
                    resultNamePlayer = namePlayer
                } else {
                    resultNamePlayer = ""
                    var previousName = ""
                    // Words are joined greedily. Before the next word is added, a newline is
                    // written when the current line plus that word would pass 8 characters, and
                    // the line's trailing space counts toward the length. For example, "Abc Defgh
                    // Ij": "Abc"+"Defgh" is 3+5=8, so they join; "Abc Defgh"+"Ij" is 9+2=11, so a
                    // break follows. The result is "Abc Defgh\nIj".
                    splitName.forEachIndexed { index, s ->
                        previousName += s
                        // Every word except the last checks the next one. The last word is
                        // appended with no newline after it.
                        if (index + 1 <= splitName.size - 1) {
                            if (previousName.length + splitName[index + 1].length > 8) {
                                resultNamePlayer += (previousName + "\n")
                                previousName = ""
                            } else {
                                previousName += " "
                            }
                        } else resultNamePlayer += (previousName)
                    }
                }
            }
            textView.text = resultNamePlayer
        } else {
            textView.text = resultNamePlayer
        }
    }

    /**
     * Builds the score columns, newest period first, always padding up to visiblePeriodsCount
     * rows.
     */
    private fun getScores(
        setScores: Pair<List<String>, List<String>>,
        event: SportEvent
    ): List<SetScoreViewModel> {

        val result = mutableListOf<SetScoreViewModel>()

        val team1ScoreNumbers = mutableListOf<String>()
        val team2ScoreNumbers = mutableListOf<String>()
        // The fixed number of columns the row shows. Periods beyond this count are dropped, and
        // missing ones are filled with blank rows.
        val maxPeriodsCount = event.visiblePeriodsCount

        // A cybersport event with no period scores yet still gets one "0"-"0" column, titled "1"
        // plus the set label further down.
        if (setScores.first.isEmpty() && Consts.SportsIds.CYBERSPORT_LIST.contains(event.sport.id)) {
            team1ScoreNumbers.add("0")
            team2ScoreNumbers.add("0")
        } else {
            // Keeps the last maxPeriodsCount periods and reverses them. For example, first =
            // ["6","4","2"] with a count of 5 gives ["2","4","6"], so the current period comes
            // first.
            team1ScoreNumbers.addAll(setScores.first.takeLast(maxPeriodsCount).asReversed())
            team2ScoreNumbers.addAll(setScores.second.takeLast(maxPeriodsCount).asReversed())
        }
        // The flag is true only when koefText equals 1, and it becomes textIsBlack on every row,
        // padding rows included.
        val isFirstWinner = event.matchDay?.koefText == 1;

        for (index in 0 until team1ScoreNumbers.size) {

            // The number in a title is setScores.first.size - index, so the newest column carries
            // the highest period number. In the example above, the titles are 3, 2 and 1. Sport id
            // 19 puts the label before the number, and the other sports put it after.
            val score = when (event.sport.id) {

                19 -> {
                    "${context.getString(R.string.events_tennis_score_frames)} ${setScores.first.size - index}"
                }

                3 -> {
                    "${setScores.first.size - index} ${context.getString(R.string.events_baseball_score_inn)}"
                }
                in Consts.SportsIds.CYBERSPORT_LIST -> {
                    val divider = context.getString(R.string.events_cyber_score_set)
                    if (setScores.first.isEmpty()) {
                        "${1} ${divider}"
                    } else {
                        "${setScores.first.size - index} ${divider}"
                    }
                }
                else ->
                    "${setScores.first.size - index} ${context.getString(R.string.events_tennis_score_sets)}"

            }
            result.add(
                SetScoreViewModel(
                    title = score,
                    scoreTeam1 = team1ScoreNumbers[index],
                    scoreTeam2 = team2ScoreNumbers[index],
                    isCurSet = index == 0,
                    textIsBlack = isFirstWinner,
                    winsScore = "",
                    customTextColor = null
                )
            )
        }
        // Adds empty, non-current rows until the list has maxPeriodsCount rows. In the example,
        // three score rows and a count of 5 give two blank rows.
        if (team1ScoreNumbers.size < maxPeriodsCount) {
            for (index in team1ScoreNumbers.size until maxPeriodsCount) {
                result.add(
                    SetScoreViewModel(
                        title = "",
                        scoreTeam1 = "",
                        scoreTeam2 = "",
                        isCurSet = false,
                        textIsBlack = isFirstWinner,
                        winsScore = "",
                        customTextColor = null
                    )
                )
            }
        }
        return result
    }

    /**
     * Filters the event's lines by the selected line type, sorts them with the given comparator,
     * and hands them to the holder's line viewer. TAG is passed as the source screen.
     */
    private fun bindLines(viewHolder: Holder, item: SportEvent) {

        val filteredLines = LineFilter
            .filter(
                item.lines,
                curSelectedLineTypeForShowing
            ).sortedWith(
                MainMatchDayExtendedTennisEventDelegateBindLinesLambdaInlinedSortedByClosure22x1()
            )
        // The animation flag comes from the shared helper, which is given this holder and the
        // current type. The holder's lastTypeForKoefAnimate is the state it exposes for that.
        viewHolder.lineViewerFactory.bindData(
            item = item,
            lines = filteredLines,
            isEventBlocked = item.isBlocked,
            curSelectedLineType = curSelectedLineTypeForShowing.type,
            withAnimation = koefAnimateHelper.withAnimation(
                viewHolder,
                curSelectedLineTypeForShowing.type
            ),
            sourceScreen = TAG
        )
    }

    /**
     * Lightweight path for the FAV_STATUS payload. It updates only the in-favourite marker and the
     * swipe button icon, and leaves all other views as they are.
     */
    private fun updateFavStatus(viewHolder: Holder, item: SportEvent) {
        val binding = viewHolder.binding

        if (item.isInFavorite) {
            binding.ivInFavorite.visibility = View.VISIBLE
        } else {
            binding.ivInFavorite.visibility = View.GONE
        }

        if (item.isInFavorite) {
            drawableHelper.setImageDrawable(favoritesActiveIcon, binding.swipeBtnFav)
        } else {
            drawableHelper.setImageDrawable(favoritesIcon, binding.swipeBtnFav)
        }
    }


    /**
     * Holds the row views and passes line clicks and score-row clicks back to callback, using its
     * current bindingAdapterPosition.
     */
    class Holder(
        val binding: ItemMatchDayExtendedTennisBinding,
        private val callback: MainEventsCallback,
        internal val swipeLayoutManager: SwipeLayoutManager
    ) : RecyclerView.ViewHolder(binding.root),
        LineViewerFactory.Callback, RecyclerKoefAnimateHelper.Holder {

        /**
         * Per-holder state required by RecyclerKoefAnimateHelper.Holder. It starts as null for a
         * new holder.
         */
        override var lastTypeForKoefAnimate: LineTypeAdapter.Type? = null

        override val parameterMoreForMyTracker: String get() {
            return "normal"
        }

        /**
         * Created once per holder on vgLines in extended match-day mode, and reused by every
         * bindLines call. This holder receives its callbacks.
         */
        val lineViewerFactory = LineViewerFactory(
            parent = binding.vgLines,
            isExtendedMatchDay = true,
            callback = this
        )

        /**
         * Assigned only in setupAdapter. Reading it before the first setupAdapter call throws an
         * UninitializedPropertyAccessException.
         */
        lateinit var setScoreAdapter: VerticalScoreAdapter

        val setOfTextViewWhite80 = setOf<TextView>(
            binding.tvTourTitlesText
        )
        val setOfTextViewWhite = setOf(
            binding.tvFirstTeam, binding.tvSecondTeam, binding.tvCurGameLabel
        )
        val setOfImageView = setOf(
            binding.ivIcon1, binding.ivIcon2
        )

        private val titleBottomMargin = 1F.dp

        /**
         * Read from the inflated layout before any bind changes it, so updateData can restore the
         * original margin.
         */
        internal val defaultVideoMarginStart =
            (binding.ivVideo.layoutParams as ViewGroup.MarginLayoutParams).marginStart

        /**
         * The removeCallback given to onBetClick passes its argument to the shared
         * swipeLayoutManager's remove.
         */
        override fun onLineItemClick(line: LineWithMarket, numberOutcome: Int) {
            callback.onBetClick(
                adapterPosition = bindingAdapterPosition,
                line = line,
                numberOutcome = numberOutcome,
                removeCallback = {
                    swipeLayoutManager.remove(it)
                }
            )
        }

        /**
         * Shows either the lines container or the empty-line placeholder, never both. When no line
         * is found, the placeholder gets the total line count.
         */
        override fun onLineFound(isLineFound: Boolean, totalLinesCount: Int) {
            binding.vgLines.visibility = if (isLineFound) View.VISIBLE else View.GONE
            binding.vEmptyLine.visibility = if (isLineFound) View.GONE else View.VISIBLE
            if (!isLineFound) {
                binding.vEmptyLine.variantsCount = totalLinesCount
            }
        }

        /**
         * Builds a new score adapter with a single SetScoreDelegate and a horizontal layout
         * manager. Tapping a score row reports an event click with the row position, whether all
         * line buttons are blocked, and the "normal" tracker parameter.
         */
        fun setupAdapter(context: Context) {
            setScoreAdapter = VerticalScoreAdapter()
            setScoreAdapter.delegatesManager
                .addDelegate(
                    SetScoreDelegate(
                        context, setScoreAdapter, titleBottomMargin,
                        callback = {
                            callback.onEventClick(
                                bindingAdapterPosition,
                                lineViewerFactory.isAllButtonsBlocked(),
                                parameterMoreForMyTracker,
                                MainMatchDayExtendedTennisEventDelegateHolderSetupAdapterClosure1x1(this)
                            )
                        }
                    )
                )

            // Both the adapter and the layout manager are replaced on each call, because
            // bindEventData calls this on every full bind.
            binding.rvScores.adapter = setScoreAdapter
            binding.rvScores.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
    }

    /**
     * Returns the width in whole pixels that label would take in the given font resource.
     */
    private fun getTextLength(context: Context, size: Int, label: String, font: Int): Int {
        val paint = Paint().apply {
            typeface = ResourcesCompat.getFont(context, font)
            // Paint.textSize is in pixels, so a size of 12 measures the text at 12 pixels without
            // any density scaling.
            textSize = size.toFloat()
        }
        return paint.measureText(label).toInt()
    }

    companion object {
        /**
         * Passed as sourceScreen to the line viewer, so bet actions from this row can be told
         * apart from those of other screens.
         */
        const val TAG = "MainMatchDayExtendedTennisEventDelegateTAG"
    }
}
