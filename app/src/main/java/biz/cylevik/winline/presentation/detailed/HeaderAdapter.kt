/*
 * Keeps the ordered list of header pages for a ViewPager2 and tells the pager about each change.
 * The first assignment of event inserts an info page at position 0, then perform widget pages and
 * a live table page. The video setters then place a video or error page at position 1, and a
 * second video page at the end. Every insertion or replacement goes through add or updateFragment,
 * which recompute the cached positions in updateIndexes before notifying the pager. Widget
 * settings must be set before event is assigned, since only the event setter adds perform widgets.
 */
package biz.cylevik.winline.presentation.detailed

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import biz.cylevik.base.BaseFragment
import biz.cylevik.winline.data.network.responses.app.settings.XGWidgets
import biz.cylevik.winline.data.video.VideoError
import biz.cylevik.winline.data.video.VideoPlayerInfo
import biz.cylevik.winline.domain.widgets_perform.Media
import biz.cylevik.winline.domain.widgets_perform.WidgetsPerform
import biz.cylevik.winline.presentation.detailed.header.InvalidateEvent
import biz.cylevik.winline.presentation.detailed.header.info.HorizontalHeaderInfoCSFragment
import biz.cylevik.winline.presentation.detailed.header.info.HorizontalHeaderInfoDotaFragment
import biz.cylevik.winline.presentation.detailed.header.info.HorizontalHeaderInfoFragment
import biz.cylevik.winline.presentation.detailed.header.info.PrematchInfoFragment
import biz.cylevik.winline.presentation.detailed.header.info.vertical.VerticalHeaderInfoFragment
import biz.cylevik.winline.presentation.detailed.header.radar.LiveTableWidgetFragment
import biz.cylevik.winline.presentation.detailed.header.video.VideoController
import biz.cylevik.winline.presentation.detailed.header.video.error.ErrorVideoFragment
import biz.cylevik.winline.presentation.detailed.header.video.exo.ExoVideoFragment
import biz.cylevik.winline.presentation.detailed.header.video.uma.UmaVideoFragment
import biz.cylevik.winline.presentation.detailed.header.video.webView.WebViewVideoFragment
import biz.cylevik.winline.presentation.detailed.perform.InsightPerformFragment
import biz.cylevik.winline.presentation.detailed.perform.StatsPerformFragment
import biz.cylevik.winline.presentation.detailed.perform.XGPerformFragment
import biz.cylevik.winline.presentation.filter.list.filter.data.VideoKoefParams
import biz.cylevik.winline.presentation.utils.Consts
import java.util.Collections
import java.util.LinkedList

/**
 * baseFragment hosts the pager, and stop uses its child fragment manager to remove the pages this
 * adapter created.
 */
class HeaderAdapter(private val baseFragment: BaseFragment, private val isPrematchAdapter: Boolean) : FragmentStateAdapter(baseFragment) {

    /**
     * Serves three roles here: the append marker for add, the not-found result of indexOf, and the
     * unset value of every position field.
     */
    private val noIndex = -1

    /**
     * Holds the last source given to setFirstVideoUrl; either error setter clears it.
     */
    var firstVideoPlayerInfo: VideoPlayerInfo? = null
        private set

    var secondVideoPlayerInfo: VideoPlayerInfo? = null
        private set


    /**
     * Read only when a Uma or Exo page is built, so it must be set before the video setter that
     * builds the page.
     */
    var videoAnalyticsParams: VideoAnalyticsParams? = null

    /**
     * Null after a successful URL set; getVideoFragment turns null into VideoError.DEFAULT before
     * building an error page.
     */
    private var videoError: VideoError? = null

    /**
     * The list index is the pager position, and createFragment hands out these same instances
     * instead of building new ones.
     */
    private val fragments: LinkedList<Fragment> = LinkedList()

    var event: EventViewModel? = null
        set(value) {
            // The info page is built from the new value through event!!, so the first assignment
            // needs a non-null event.
            if (field == null) {
                field = value
                val infoFragment: Fragment = when {
                    isPrematchAdapter -> PrematchInfoFragment.newInstance(event!!)
                    // A null countryId is passed as -1 to the style checks.
                    Consts.CountryIds.isCsStyle(event?.countryId ?: noIndex) -> HorizontalHeaderInfoCSFragment.newInstance(event!!)
                    Consts.CountryIds.isDotaStyle(event?.countryId ?: noIndex) -> HorizontalHeaderInfoDotaFragment.newInstance(event!!)
                    event!!.type == EventViewModel.Type.TENNIS -> VerticalHeaderInfoFragment.newInstance(event!!)
                    else -> HorizontalHeaderInfoFragment.newInstance(event!!)
                }
                // The info page always sits at index 0, the slot named by SCORE_POS.
                add(0, infoFragment)
                addPerformWidgets()
                addLiveTableWidget()
            } else {
                // Later assignments re-run both widget steps, whose duplicate checks skip pages
                // already present, then push the new event into every page implementing
                // InvalidateEvent.
                field = value
                addPerformWidgets()
                addLiveTableWidget()
                for (i in 0 until itemCount) {
                    (fragments[i] as? InvalidateEvent)?.invalidate(value!!)
                }
            }
        }

    private var widgetsPerform: WidgetsPerform? = null
    private var xgWidgets: XGWidgets? = null

    // The positions are read as properties and through the get...Pos() functions below, so the
    // property getters carry other JVM names.
    @get:JvmName("firstVideoPosValue")
    var firstVideoPos = -1
        private set
    @get:JvmName("secondVideoPosValue")
    var secondVideoPos = -1
        private set
    @get:JvmName("lmtPosValue")
    var lmtPos = -1
        private set

    @get:JvmName("performXGPosValue")
    var performXGPos = -1
        private set
    @get:JvmName("performStatsPosValue")
    var performStatsPos = -1
        private set
    @get:JvmName("performInsightPosValue")
    var performInsightPos = -1
        private set

    fun getFirstVideoPos(): Int {
        return firstVideoPos
    }

    fun getSecondVideoPos(): Int {
        return secondVideoPos
    }

    fun getLmtPos(): Int {
        return lmtPos
    }

    fun getPerformXGPos(): Int {
        return performXGPos
    }

    fun getPerformStatsPos(): Int {
        return performStatsPos
    }

    fun getPerformInsightPos(): Int {
        return performInsightPos
    }

    fun getWidgetsPerform(): WidgetsPerform? {
        return widgetsPerform
    }

    fun setWidgetsPerform(widgetsPerform: WidgetsPerform?) {
        this.widgetsPerform = widgetsPerform
    }

    fun getXgWidgets(): XGWidgets? {
        return xgWidgets
    }

    fun setXgWidgets(xgWidgets: XGWidgets?) {
        this.xgWidgets = xgWidgets
    }

    /**
     * A null sportId is never in the set, so the live table is unavailable until the event carries
     * one of the listed sports.
     */
    fun isLmtAvailable() = WIDGETS_SPORTS_IDS.contains(event?.sportId) && event?.radarId != 0

    /**
     * Perform widgets need both widget settings set, xG settings marked active, and sportId 1.
     */
    private fun isPerformWidgetAvailable() = this.widgetsPerform != null && xgWidgets?.active == true && event?.sportId == 1

    fun getFirstVideoUrl(): String? = firstVideoPlayerInfo?.url

    fun getSecondVideoUrl(): String? = secondVideoPlayerInfo?.url

    override fun getItemCount(): Int = fragments.size
    /**
     * The id is the fragment instance's hash. A replaced page gets a new id, so the pager drops
     * the old page instead of reusing it. Positions outside the list give 0.
     */
    override fun getItemId(position: Int): Long {
        return fragments.getOrNull(position)?.hashCode()?.toLong() ?: 0
    }

    /**
     * Uses the same hash ids as getItemId, so the pager keeps saved state only for pages still in
     * the list.
     */
    override fun containsItem(itemId: Long): Boolean {
        return fragments.any { it.hashCode().toLong() == itemId }
    }

    override fun createFragment(position: Int): Fragment = fragments[position]

    /**
     * Returns an error page when no source is given, otherwise a player page matched to the source
     * type. Each branch dereferences event, so an event must already be set.
     */
    private fun getVideoFragment(videoPlayerInfo: VideoPlayerInfo?): Fragment {
        if (videoError == null) videoError = VideoError.DEFAULT

        if (videoPlayerInfo == null) return ErrorVideoFragment.newInstance(event!!, videoError!!)

        // The coefficient filter is built from the event and is passed only to the Exo player.
        val filter = event?.run { VideoKoefParams(id, championshipId, sportId, countryId) }
        return when (videoPlayerInfo) {
            is VideoPlayerInfo.WebView -> WebViewVideoFragment.newInstance(event!!, videoPlayerInfo.url, videoPlayerInfo.webViewUrlType, videoPlayerInfo.isGrid)

            is VideoPlayerInfo.Uma -> UmaVideoFragment.newInstance(!isPrematchAdapter, event!!, videoPlayerInfo.url, videoAnalyticsParams)

            is VideoPlayerInfo.Exo -> ExoVideoFragment.newInstance(filter, event!!, videoPlayerInfo.url, videoPlayerInfo.isBayes, videoPlayerInfo.isGrid, videoAnalyticsParams)
        }
    }

    private fun addPerformWidgets() {
        if (!isPerformWidgetAvailable()) return
        if (fragments.isEmpty()) return
        if (fragments.any { it is XGPerformFragment }) return
        if (fragments.any { it is StatsPerformFragment }) return
        if (fragments.any { it is InsightPerformFragment }) return
        // Perform pages go right after the info page, or after the info page and the first video.
        // With a video present, videoPos is 2.
        val videoPos = if (fragments.any { it is VideoController }) 2 else 1

        val widgetList = widgetsPerform?.let { preparePerformWidgetList(it) }
        val performState = if (event?.isLive == true) StageType.LIVE else StageType.PREMATCH
        // Each matching widget is inserted at the same videoPos, so later ones push earlier ones
        // right. A list of A, B, C ends up as C, B, A.
        widgetList?.forEach { widget ->
            val isWidgetAvailable = widget.available != null
            val isLiveWidgetOnLive = event?.isLive == true
            // 25 - stats, 26 - xG, 27 - insights
            when (widget.source) {
                25 -> {
                    // available 2 shows the widget in any stage, while 1 shows it only while the
                    // event is live.
                    if (isWidgetAvailable && (widget.available == 2 || widget.available == 1 && isLiveWidgetOnLive)) {
                        add(videoPos, StatsPerformFragment.newInstance(widget.key, MediaType.PERFORM_STATS.value, performState.value))
                    }
                }
                26 -> {
                    if (isWidgetAvailable && (widget.available == 2 || widget.available == 1 && isLiveWidgetOnLive)) {
                        add(videoPos, XGPerformFragment.newInstance(widget.key, MediaType.PERFORM_XG.value, performState.value))
                    }
                }
                27 -> {
                    if (isWidgetAvailable && (widget.available == 2 || widget.available == 1 && isLiveWidgetOnLive)) {
                        add(videoPos, InsightPerformFragment.newInstance(widget.key, MediaType.PERFORM_INSIGHTS.value, performState.value))
                    }
                }
            }
        }
    }

    /**
     * Keeps only stats, xG and insight entries that carry an availability value. It sorts them,
     * drops the ones whose tab is turned off, and may swap xG and stats.
     */
    private fun preparePerformWidgetList(widgetsPerform: WidgetsPerform): List<Media> {
        // media must be non-null here, or this throws.
        val widgetsFiltered = widgetsPerform.media!!
                .filter {
                    it.available != null
                            && (it.source == 25
                            || it.source == 26
                            || it.source == 27)
                }
                .sortedWith(HeaderAdapterPreparePerformWidgetListInlinedSortedByDescendingClosure())
                .toMutableList()

        // A disabled tab removes its first matching entry and resets the cached position of that
        // page to -1.
        if (xgWidgets?.tabStats == false) {
            val mediaModel = widgetsFiltered.firstOrNull { it.source == 25 }
            val index = widgetsFiltered.indexOf(mediaModel)
            if (index != noIndex) {
                widgetsFiltered.removeAt(index)
                performStatsPos = noIndex
            }
        }

        if (xgWidgets?.tabXG == false) {
            val mediaModel = widgetsFiltered.firstOrNull { it.source == 26 }
            val index = widgetsFiltered.indexOf(mediaModel)
            if (index != noIndex) {
                widgetsFiltered.removeAt(index)
                performXGPos = noIndex
            }
        }

        if (xgWidgets?.tabInsight == false) {
            val mediaModel = widgetsFiltered.firstOrNull { it.source == 27 }
            val index = widgetsFiltered.indexOf(mediaModel)
            if (index != noIndex) {
                widgetsFiltered.removeAt(index)
                performInsightPos = noIndex
            }
        }

        // With both tabs on, the first xG and stats entries trade places. For example, xG, stats,
        // insights becomes stats, xG, insights; after the reversing inserts, the screen order is
        // insights, xG, stats.
        if (xgWidgets?.tabXG == true && xgWidgets?.tabStats == true) {
            val xgIndex = widgetsFiltered.indexOf(widgetsFiltered.firstOrNull { it.source == 26 })
            val statsIndex = widgetsFiltered.indexOf(widgetsFiltered.firstOrNull { it.source == 25 })
            if (xgIndex != noIndex && statsIndex != noIndex) Collections.swap(widgetsFiltered, xgIndex, statsIndex)
        }

        return widgetsFiltered
    }

    fun setFirstVideoUrl(videoPlayerInfo: VideoPlayerInfo) {
        firstVideoPlayerInfo = videoPlayerInfo
        videoError = null
        val itemCount = itemCount
        // A count of 1 means only the info page exists. With no pages at all the else branch
        // returns early, so the URL is only stored.
        if (itemCount == 1) {
            add(1, getVideoFragment(firstVideoPlayerInfo))
        } else {
            if (fragments.isEmpty()) return
            val controller = fragments[1] as? VideoController
            if (controller != null) {
                // An error page cannot take a URL and is replaced. A working player keeps its
                // instance and only switches URL.
                if (controller.isErrorState()) {
                    updateFragment(1, getVideoFragment(firstVideoPlayerInfo))
                } else {
                    controller.updateVideoUrl(getFirstVideoUrl()!!)
                }
            } else {
                add(1, getVideoFragment(firstVideoPlayerInfo))
            }
        }
    }

    /**
     * Replaces the page at secondVideoPos when one is known; otherwise it appends the new page at
     * the end.
     */
    fun setSecondVideoUrl(videoPlayerInfo: VideoPlayerInfo) {
        secondVideoPlayerInfo = videoPlayerInfo
        videoError = null
        val videoFragment = getVideoFragment(videoPlayerInfo)
        if (secondVideoPos != -1) updateFragment(secondVideoPos, videoFragment)
        else add(noIndex, videoFragment)
    }

    /**
     * Clears both sources, so later URL getters return null, then shows an error page for the
     * given error in the second video slot.
     */
    fun setSecondVideoError(videoError: VideoError) {
        firstVideoPlayerInfo = null
        secondVideoPlayerInfo = null
        this.videoError = videoError
        val videoFragment = getVideoFragment(null)
        if (secondVideoPos != -1) updateFragment(secondVideoPos, videoFragment)
        else add(noIndex, videoFragment)
    }

    /**
     * Both sources are cleared first, so each getVideoFragment call below builds an error page
     * carrying this error.
     */
    fun setFirstVideoError(videoError: VideoError) {
        firstVideoPlayerInfo = null
        secondVideoPlayerInfo = null
        this.videoError = videoError
        val itemCount = itemCount
        if (itemCount == 1) {
            add(1, getVideoFragment(firstVideoPlayerInfo))
        } else {
            if (fragments.isEmpty()) return
            val controller = fragments[1] as? VideoController
            if (controller != null) {
                // Any page at index 1 that implements VideoController is replaced, even one that
                // is playing.
                updateFragment(1, getVideoFragment(firstVideoPlayerInfo))
            } else {
                add(1, getVideoFragment(firstVideoPlayerInfo))
            }
        }
    }

    /**
     * Positions are recomputed before the notify, so the pager already sees updated indexes. For
     * example, appending to 3 pages notifies index 3.
     */
    private fun add(index: Int, fragment: Fragment) {
        if (index == noIndex) {
            fragments.add(fragment)
        } else {
            fragments.add(index, fragment)
        }
        updateIndexes()
        notifyItemInserted(if (index == noIndex) fragments.lastIndex else index)
    }

    private fun addLiveTableWidget() {
        // Missing Bayes or grid keys become empty strings, and the table is still added when
        // either key is present.
        val keyVideoBayes = widgetsPerform?.getBayesHeaderWidget()?.key ?: ""
        val keyVideoGrid = widgetsPerform?.getGridHeaderWidget()?.key ?: ""
        // Only the live adapter shows the live table, and at most one is added; it is always
        // appended at the end.
        if (isPrematchAdapter) return
        if (!isLmtAvailable() && (keyVideoBayes.isEmpty() && keyVideoGrid.isEmpty())) return
        if (fragments.none { it is LiveTableWidgetFragment }) {
            add(noIndex, LiveTableWidgetFragment.newInstance(event?.radarId!!, event!!, keyVideoBayes, keyVideoGrid))
        }
    }

    /**
     * The new instance has a new hash id, so notifyItemChanged makes the pager build a fresh page
     * in this slot.
     */
    private fun updateFragment(index: Int, fragment: Fragment) {
        fragments[index] = fragment
        updateIndexes()
        notifyItemChanged(index)
    }

    /**
     * Positions come from which page types are present rather than from their actual indexes. A
     * position is only written when its page is found; otherwise it keeps its previous value.
     */
    private fun updateIndexes() {
        if (fragments.isEmpty()) return
        val performXG = fragments.firstOrNull { it is XGPerformFragment }
        val performStats = fragments.firstOrNull { it is StatsPerformFragment }
        val performInsight = fragments.firstOrNull { it is InsightPerformFragment }
        val table = fragments.firstOrNull { it is LiveTableWidgetFragment }
        val video = fragments.firstOrNull { it is VideoController }
        // The first video is assumed to sit at index 1, right after the info page.
        firstVideoPos = if (video != null) 1 else -1

        // Perform widgets follow the info fragment and the first video, if any
        val infoOffset = if (firstVideoPos == 1) 1 else 0

        // With a video, xG, stats and insights present, infoOffset is 1, giving xG 2, stats 3 and
        // insights 4. Without xG, stats takes 2.
        if (performXG != null) performXGPos = 1 + infoOffset
        if (performStats != null) performStatsPos = if (performXG != null) performXGPos + 1 else 1 + infoOffset
        if (performInsight != null) performInsightPos = if (performStats != null) performStatsPos + 1 else (if (performXG == null) 1 + infoOffset else performXGPos + 1)

        // With two video pages, the second video is taken as the last page and the table as the
        // one before it. With fewer videos, the table is the last page.
        val countVideo = fragments.count { it is VideoController }
        if (countVideo == 0 || countVideo == 1) {
            if (table != null) lmtPos = fragments.lastIndex
        } else {
            if (table != null) lmtPos = fragments.lastIndex - 1
            secondVideoPos = fragments.lastIndex
        }
    }

    /**
     * Returns null for -1 or any other out-of-range position, which makes the player helpers below
     * do nothing.
     */
    fun getItem(position: Int): Fragment? = fragments.getOrNull(position)

    /**
     * This helper and the ones below act only on the page at firstVideoPos. They do nothing when
     * that page is absent or has the wrong type.
     */
    fun playWebView() {
        val wvFragment = getItem(firstVideoPos) as? WebViewVideoFragment
        wvFragment?.play()
    }

    fun onHiddenChanged(hidden: Boolean) {
        val controller = getItem(firstVideoPos) as? VideoController
        controller?.onHiddenChanged(hidden)
    }

    fun stopVideo() {
        val controller = getItem(firstVideoPos) as? VideoController
        controller?.stop()
    }

    fun stopRotateVideo() {
        val controller = getItem(firstVideoPos) as? VideoController
        controller?.stopRotate()
    }

    fun startRotateVideo() {
        val controller = getItem(firstVideoPos) as? VideoController
        controller?.startRotate()
    }

    /**
     * Removes the hosted fragments whose tags match the listed pages, then empties the list.
     * Events or videos set afterwards start again from an empty list.
     */
    fun stop() {
        val fragmentIds = fragments.map { it.tag }
        baseFragment.childFragmentManager.fragments.forEach {
            if (fragmentIds.contains(it.tag))
                baseFragment.childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
        fragments.clear()
        notifyDataSetChanged()
    }


    /**
     * Parceling writes a single int and reading returns a new empty map, so entries do not survive
     * a trip through a Parcel.
     */
    class VideoAnalyticsParams : HashMap<String, String>(), Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<VideoAnalyticsParams> {
            override fun createFromParcel(parcel: Parcel): VideoAnalyticsParams {
                parcel.readInt()
                return VideoAnalyticsParams()
            }

            override fun newArray(size: Int): Array<VideoAnalyticsParams?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The value strings are handed to the perform pages as the event stage, chosen by the event's
     * live flag.
     */
    enum class StageType(val value: String) {
        PREMATCH("published"),
        LIVE("inPlay")
    }

    /**
     * The value strings name the widget kind for each perform page.
     */
    enum class MediaType(val value: String) {
        PERFORM_STATS("stats"),
        PERFORM_XG("xg"),
        PERFORM_INSIGHTS("insights")
    }

    companion object {
        /**
         * The info page is inserted at this index when the first event is set.
         */
        const val SCORE_POS = 0
        /**
         * isLmtAvailable checks sportId against this set.
         */
        private val WIDGETS_SPORTS_IDS = setOf(1, 2, 5, 4, 20, 23, 3, 16, 195)
    }
}
