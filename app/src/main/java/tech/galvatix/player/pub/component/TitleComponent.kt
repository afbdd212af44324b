/*
 * Shows a title and optional subtitle as a full-size overlay inflated from a layout, and restyles
 * them in response to player events. onEvent fades the title block in or out and switches between
 * a one-line normal layout and a two-line fullscreen layout. Both layouts set the same properties
 * on the same views, so whichever ran last decides the look. Text is set from outside through
 * setTitles and survives these layout switches.
 */
package tech.galvatix.player.pub.component

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import tech.galvatix.player.R
import tech.galvatix.player.common.utils.extension.lazy.bindView
import tech.galvatix.player.pub.statistic.EventBundle
import tech.galvatix.player.pub.statistic.UmaPlayerEvents

/**
 * The default component displays the title of the main content in the player.
 * To work properly, it needs to be connected to the playback to receive appropriate playback events for the component.
 */
public open class TitleComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyleAttr
),
    VisualComponent,
    PlayerEventListener {
    /**
     * Each view is looked up lazily by id; the getters below may return null, and every caller
     * skips its work in that case.
     */
    private val titleRootLazy = bindView<LinearLayout>(R.id.uma_title_root)
    private val titleTextLazy = bindView<TextView>(R.id.uma_video_title_text)
    private val subtitleTextLazy = bindView<TextView>(R.id.uma_video_subtitle_text)
    /**
     * @see [VisualComponent.getLayoutParams].
     *
     * @return [LayoutParams] that determine how the view should be placed in [UmaPlayerView].
     */
    override fun getLayoutParams(): LayoutParams = LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    )

    /**
     * @return array of player events that component will observe with [onEvent].
     */
    public override val playerEvents: IntArray = intArrayOf(
        UmaPlayerEvents.CONTROLS_SHOW,
        UmaPlayerEvents.CONTROLS_HIDE,
        UmaPlayerEvents.FULLSCREEN_ON,
        UmaPlayerEvents.FULLSCREEN_OFF
    )

    init {
        // Inflating with this as the root attaches the layout's views directly under this
        // FrameLayout, so the id lookups above find them.
        FrameLayout.inflate(context, R.layout.uma_title_view, this)

        // The component starts in the non-fullscreen layout until event FULLSCREEN_ON arrives.
        setViewsSizeForUsualScreen()
    }

    /**
     * Callback on media player event.
     * @param id id of event
     * @param data set of parameters associated with event
     */
    override fun onEvent(id: Int, data: EventBundle?) {
        when (id) {
            24 -> showTitle()
            25 -> hideTitle()
            26 -> setViewsSizeForFullscreen()
            27 -> setViewsSizeForUsualScreen()
        }
    }

    /**
     * Sets up title and subtitle.
     * @param title title setup as main label.
     * @param subTitle subtitle setup as indication label.
     */
    public open fun setTitles(title: String, subTitle: String?) {
        // A null subTitle clears the subtitle text instead of keeping the previous value.
        getTitleText()?.text = title
        getSubtitleText()?.text = subTitle
    }

    private fun hideTitle() {
        // The view becomes GONE only when the fade finishes, so the fade stays visible; GONE also
        // removes the block from layout.
        getTitleRoot()?.animate()?.alpha(0f)?.withEndAction {
            getTitleRoot()?.visibility = View.GONE
        }
    }

    private fun showTitle() {
        // Visibility is restored before fading in, because a GONE view draws nothing while its
        // alpha rises, for example from 0 back to 1 after hideTitle.
        getTitleRoot()?.visibility = View.VISIBLE
        getTitleRoot()?.animate()?.alpha(1f)
    }

    private fun setViewsSizeForFullscreen() {
        // Start and end padding are read once and applied to both text views, so title and
        // subtitle stay aligned on both edges.
        val additionalPaddingStart = resources.getDimensionPixelSize(R.dimen.uma_video_title_start_padding_fullscreen_mode)
        val additionalPaddingEnd = resources.getDimensionPixelSize(R.dimen.uma_video_title_end_padding_fullscreen_mode)

        getTitleText()?.let {
            it.maxLines = TEXT_MAX_LINES_FULLSCREEN_MODE
            // getDimension already returns pixels, so the size is applied as pixels; passing it as
            // sp would scale it a second time.
            it.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                it.resources.getDimension(R.dimen.uma_video_title_text_size_fullscreen_mode)
            )
            // Bottom padding is fixed at 0; only the top padding differs between title and
            // subtitle, which sets the gap between the two lines.
            it.setPadding(
                additionalPaddingStart,
                it.resources.getDimensionPixelSize(R.dimen.uma_video_title_top_padding_fullscreen_mode),
                additionalPaddingEnd,
                0
            )
        }

        getSubtitleText()?.let {
            it.maxLines = TEXT_MAX_LINES_FULLSCREEN_MODE
            it.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                it.resources.getDimension(R.dimen.uma_video_subtitle_text_size_fullscreen_mode)
            )
            it.setPadding(
                additionalPaddingStart,
                it.resources.getDimensionPixelSize(R.dimen.uma_video_subtitle_top_padding_fullscreen_mode),
                additionalPaddingEnd,
                0
            )
        }
    }

    /**
     * Mirrors setViewsSizeForFullscreen with the normal dimensions and TEXT_MAX_LINES, so any
     * property added to one method needs the same change in the other.
     */
    private fun setViewsSizeForUsualScreen() {
        val additionalPaddingStart = resources.getDimensionPixelSize(R.dimen.uma_video_title_start_padding)
        val additionalPaddingEnd = resources.getDimensionPixelSize(R.dimen.uma_video_title_end_padding)

        getTitleText()?.let {
            it.maxLines = TEXT_MAX_LINES
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.resources.getDimension(R.dimen.uma_video_title_text_size))
            it.setPadding(
                additionalPaddingStart,
                it.resources.getDimensionPixelSize(R.dimen.uma_video_title_top_padding),
                additionalPaddingEnd,
                0
            )
        }

        getSubtitleText()?.let {
            it.maxLines = TEXT_MAX_LINES
            it.setPadding(
                additionalPaddingStart,
                it.resources.getDimensionPixelSize(R.dimen.uma_video_subtitle_top_padding),
                additionalPaddingEnd,
                0
            )
            // Text size is set after padding here and before padding in the fullscreen method; the
            // final result is the same either way.
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.resources.getDimension(R.dimen.uma_video_subtitle_text_size))
        }
    }

    private fun getSubtitleText() = subtitleTextLazy.value
    private fun getTitleRoot() = titleRootLazy.value
    private fun getTitleText() = titleTextLazy.value

    private companion object {
        /**
         * Normal mode allows one line per label and fullscreen allows two; longer text is cut off
         * at that limit.
         */
        const val TEXT_MAX_LINES = 1
        const val TEXT_MAX_LINES_FULLSCREEN_MODE = 2
    }
}
