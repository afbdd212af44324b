/*
 * Feeds a ViewPager2 up to two header pages, kept in an in-memory list with the image page at
 * index 0 and the video page at index 1. The add and set methods insert or replace list entries
 * and notify the pager, which reads the count, ids and fragments back from the same list. The
 * video page is built from the last player info and falls back to an error page. The image
 * fragment must be added first, because video calls only insert a page when the list already holds
 * one entry.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.custom

import androidx.annotation.IntDef
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import biz.cylevik.base.BaseFragment
import biz.cylevik.winline.data.video.VideoError
import biz.cylevik.winline.data.video.VideoPlayerInfo
import biz.cylevik.winline.presentation.detailed.header.video.VideoController
import biz.cylevik.winline.presentation.detailed.header.video.error.ErrorVideoFragment
import biz.cylevik.winline.presentation.detailed.header.video.exo.ExoVideoFragment
import biz.cylevik.winline.presentation.detailed.header.video.uma.UmaVideoFragment
import biz.cylevik.winline.presentation.detailed.header.video.webView.WebViewVideoFragment
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.data.VideoKoefParams

class HeaderVideoAdapter(fragment: BaseFragment, private val callback: Callback) :
    FragmentStateAdapter(fragment), ImageHeaderFragment.Callback {

    /**
     * Read only when a video page is built; if it is still null then, that page gets no koef
     * params.
     */
    var event: SportEvent? = null

    /**
     * Null means no video was ever requested; reset and error paths set it to an empty string
     * instead, which still counts as a second page.
     */
    var videoUrl: String? = null
        private set

    /**
     * Left null until getVideoFragment fills in VideoError.DEFAULT, so the error page always gets
     * a non-null value.
     */
    private var videoError: VideoError? = null

    private var videoPlayerInfo: VideoPlayerInfo? = null

    /**
     * Empty means no image; onImageLoadingError clears it again.
     */
    private var imageUrl: String = ""

    private val fragments = mutableListOf<Fragment>()

    interface Callback {
        fun onEmptyHeaderFragments()
        fun onHasHeaderFragments()
    }

    companion object {
        const val IMAGE_POS = 0
        const val VIDEO_POS = 1
    }

    @IntDef(value = [IMAGE_POS, VIDEO_POS])
    @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE)
    @Retention(AnnotationRetention.SOURCE)
    annotation class FragmentPos

    override fun getItemCount(): Int {
        // The callbacks fire on every count query, not just on change, so they must be cheap and
        // repeat-safe. After resetVideoUrl the url is empty but not null, so the count stays at 2
        // when both fragments exist. The count never exceeds the number of fragments held.
        if (imageUrl.isEmpty() && videoUrl == null) {
            callback.onEmptyHeaderFragments()
            return 0
        }
        callback.onHasHeaderFragments()
        return (if (videoUrl != null) 2 else 1).coerceAtMost(fragments.size)
    }

    /**
     * Ids are fragment hash codes, so replacing a fragment changes its id; positions past the list
     * map to 0.
     */
    override fun getItemId(position: Int): Long = fragments.getOrNull(position)?.hashCode()?.toLong() ?: 0

    override fun containsItem(itemId: Long): Boolean = fragments.any { it.hashCode().toLong() == itemId }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    /**
     * Inserts only when the slot is empty and never replaces an existing fragment; index must not
     * exceed the list size.
     */
    private fun add(index: Int, fragment: Fragment) {
        fragments.getOrNull(index) ?: run {
            fragments.add(index, fragment)
            notifyItemInserted(index)
        }
    }

    fun addImageFragment(
        imageUrl: String,
        isNeedShowTableButton: Boolean?,
        isNeedShowTableXGButton: Boolean?,
        customTitle: String,
        customTheme: String
    ) {
        this.imageUrl = imageUrl
        val fragment = ImageHeaderFragment.newInstance(
            imageUrl,
            isNeedShowTableButton,
            isNeedShowTableXGButton,
            customTitle,
            customTheme
        )
        add(IMAGE_POS, fragment)
    }

    /**
     * Registers only once the pager has attached the image fragment; before that the call does
     * nothing.
     */
    fun setImageHeaderCallback() {
        val frag = fragments.getOrNull(IMAGE_POS) as? ImageHeaderFragment
        if (frag?.isAdded == true) frag.setCallback(this)
    }

    fun getItem(position: Int): Fragment? {
        return fragments.getOrNull(position)
    }

    fun isVideoTabOpened(@FragmentPos curPosition: Int): Boolean {
        return getItem(curPosition) is VideoController
    }

    /**
     * Empty rather than null keeps the item count at 2 and makes the next setVideoUrl unequal, so
     * the video is rebuilt.
     */
    fun resetVideoUrl(){
        videoUrl = ""
    }

    fun setVideoUrl(videoPlayerInfo: VideoPlayerInfo) {
        // A repeated url returns early, so the current player is not rebuilt.
        if (videoUrl == videoPlayerInfo.url)
            return

        videoUrl = videoPlayerInfo.url
        this.videoPlayerInfo = videoPlayerInfo
        videoError = null

        val videoFragments = fragments.size

        // With only the image present, the video is appended; with two pages, an errored
        // controller is replaced and a working one just receives the new url.
        if (videoFragments == 1) {
            add(VIDEO_POS, getVideoFragment())
        } else if (videoFragments == 2) {
            val fragment = fragments[VIDEO_POS]
            if (fragment is VideoController) {
                if (fragment.isErrorState()) updateFragment(VIDEO_POS, getVideoFragment()) else fragment.updateVideoUrl(
                    videoUrl!!
                )
            } else
                add(VIDEO_POS, getVideoFragment())
        }
    }

    /**
     * With no player info, as after setVideoError, this yields an ErrorVideoFragment carrying the
     * stored error.
     */
    private fun getVideoFragment(): Fragment {
        var koefParams: VideoKoefParams? = null
        event?.let {
            koefParams = VideoKoefParams(it.id, it.championshipId, it.sport.id, it.country.id)
        }
        if (videoError == null)
            videoError = VideoError.DEFAULT

        return videoPlayerInfo?.let {
            when (it) {
                is VideoPlayerInfo.Exo -> ExoVideoFragment.newInstance(koefParams, null, videoUrl!!, it.isBayes, it.isGrid, null)
                is VideoPlayerInfo.Uma -> UmaVideoFragment.newInstance(true, null, videoUrl!!, null)
                is VideoPlayerInfo.WebView -> {
                    WebViewVideoFragment.newInstance(null, videoUrl!!, it.webViewUrlType, it.isGrid)
                }
            }
        } ?: ErrorVideoFragment.newInstance(null, videoError!!)
    }

    /**
     * Clearing the player info forces getVideoFragment down to the error page.
     */
    fun setVideoError(videoError: VideoError) {
        videoUrl = ""
        videoPlayerInfo = null
        this.videoError = videoError
        val videoFragments = fragments.size
        if (videoFragments == 1) {
            add(VIDEO_POS, getVideoFragment())
        } else if (videoFragments == 2)
            if (fragments[VIDEO_POS] is VideoController)
                updateFragment(VIDEO_POS, getVideoFragment()) else add(VIDEO_POS, getVideoFragment())
    }

    /**
     * The new fragment's different hash id lets the pager drop the old page and create this one.
     */
    private fun updateFragment(index: Int, fragment: Fragment){
        fragments[index] = fragment
        notifyItemChanged(index)
    }

    /**
     * Does nothing when index 1 is absent or not a VideoController; the following forwarders
     * behave the same way.
     */
    fun stopVideoBeforeCoupon() {
        (getItem(VIDEO_POS) as? VideoController)?.stop()
    }

    fun playVideoAfterCoupon() {
        (getItem(VIDEO_POS) as? VideoController)?.play()
    }

    fun onHiddenChanged(hidden: Boolean) {
        (getItem(VIDEO_POS) as? VideoController)?.onHiddenChanged(hidden)
    }

    fun isVideoPlayingNow() = (getItem(VIDEO_POS) as? VideoController)?.isPlaying() ?: false

    fun stopRotateVideo() {
        (getItem(VIDEO_POS) as? VideoController)?.stopRotate()
    }

    fun startRotateVideo() {
        (getItem(VIDEO_POS) as? VideoController)?.startRotate()
    }

    /**
     * Builds a fresh fragment from the current state instead of checking the shown one, so it is
     * true whenever player info is set, and it may set videoError to DEFAULT.
     */
    fun isNotErrorVideoFragment(): Boolean = (getVideoFragment() is ErrorVideoFragment).not()

    /**
     * With no video url either, the next count query returns 0 and fires onEmptyHeaderFragments.
     */
    override fun onImageLoadingError() {
        imageUrl = ""

        notifyDataSetChanged()
    }
}
