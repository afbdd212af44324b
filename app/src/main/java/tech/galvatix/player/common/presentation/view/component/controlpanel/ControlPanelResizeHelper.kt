/*
 * Switches the player control panel's views between a usual-screen look and a fullscreen look by
 * resizing them, swapping drawables and rewriting constraints, all read from dimension and
 * drawable resources. Each public method handles one view, or one constraint arrangement, for one
 * mode, and comes in a usual/fullscreen pair, so a mode change means calling the matching half of
 * every pair the panel uses. The two seek bar methods rebuild the seek bar's drawables and then
 * share a private step that tints the thumb and syncs the progress drawable. The central button
 * methods pick a background from a state code of 0, 1 or 2 and then hand off to the play, pause or
 * repeat switchers. The object holds no state between calls apart from one alpha constant.
 */
package tech.galvatix.player.common.presentation.view.component.controlpanel

import android.util.TypedValue
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import tech.galvatix.player.R
import tech.galvatix.player.common.presentation.view.widget.BufferedSeekBarDrawable
import tech.galvatix.player.common.presentation.view.widget.ProgressSeekBarDrawable
import tech.galvatix.player.common.presentation.view.widget.UmaImageView
import tech.galvatix.player.common.presentation.view.widget.UmaSeekBar
import tech.galvatix.player.common.utils.extension.tint

/**
 * A stateless singleton, so its methods can be called from any control panel code that holds the
 * views; none of them cache anything between calls.
 */
@Suppress("TooManyFunctions")
internal object ControlPanelResizeHelper {

    /**
     * Drawable alpha runs from 0 to 255, so 128 draws the buffered background track at roughly
     * half opacity under the progress track.
     */
    private const val BACKGROUND_ALPHA = 128

    fun updatePassedTime(timeTextView: TextView, forFullscreen: Boolean) {
        // getDimension already returns pixels as a float, so the unit is set to COMPLEX_UNIT_PX to
        // keep the size from being scaled a second time.
        timeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            if (forFullscreen)
                timeTextView.resources.getDimension(R.dimen.uma_video_time_text_size_fullscreen_mode)
            else
                timeTextView.resources.getDimension(R.dimen.uma_video_time_text_size)
        )
    }

    fun updateLeftTime(timeTextView: TextView, forFullscreen: Boolean) {
        // Applies the same two text sizes as updatePassedTime, so the passed and remaining time
        // labels stay the same size in both modes.
        timeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            if (forFullscreen)
                timeTextView.resources.getDimension(R.dimen.uma_video_time_text_size_fullscreen_mode)
            else
                timeTextView.resources.getDimension(R.dimen.uma_video_time_text_size)
        )
    }

    /**
     * Replaces the thumb, background and progress drawables with new fullscreen-height instances
     * every time it runs, so any progress value stored in the old progress drawable is lost until
     * update copies it back.
     */
    fun updateSeekBarForFullscreen(seekBar: UmaSeekBar, timeLineColor: Int) {
        seekBar.thumb = ContextCompat.getDrawable(seekBar.context, R.drawable.uma_ic_timeline_thumb_fullscreen)
        seekBar.background = BufferedSeekBarDrawable(
            seekBar.resources.getDimensionPixelSize(R.dimen.uma_seek_bar_height_fullscreen_mode),
            timeLineColor
        ).apply {
            alpha = BACKGROUND_ALPHA
        }
        seekBar.progressDrawable = ProgressSeekBarDrawable(
            seekBar.resources.getDimensionPixelSize(R.dimen.uma_seek_bar_height_fullscreen_mode),
            timeLineColor
        )
        // This must come after the drawables are replaced: it tints the new thumb and pushes the
        // current progress into the new progress drawable.
        update(seekBar, timeLineColor)
    }

    fun updateSeekBarForUsualScreen(seekBar: UmaSeekBar, timeLineColor: Int) {
        seekBar.thumb = ContextCompat.getDrawable(seekBar.context, R.drawable.uma_ic_timeline_thumb)
        seekBar.background = BufferedSeekBarDrawable(
            seekBar.resources.getDimensionPixelSize(R.dimen.uma_seek_bar_height),
            timeLineColor
        ).apply {
            alpha = BACKGROUND_ALPHA
        }
        seekBar.progressDrawable = ProgressSeekBarDrawable(
            seekBar.resources.getDimensionPixelSize(R.dimen.uma_seek_bar_height),
            timeLineColor
        )
        // Needed for the same reason as in the fullscreen version, since the drawables assigned
        // just above start without the seek bar's current progress.
        update(seekBar, timeLineColor)
    }

    /**
     * Only the left padding is set and the other three sides are forced to 0, so any earlier top,
     * right or bottom padding is dropped.
     */
    fun updateLiveImageForUsualScreen(liveImageView: View) {
        liveImageView.setPadding(
            liveImageView.resources.getDimensionPixelSize(R.dimen.uma_live_image_left_padding),
            0,
            0,
            0
        )
        // When the view has no layout params yet, the safe call skips the width change. Changing a
        // field of the params does not request a layout by itself, so the new width shows up on
        // the next layout pass.
        liveImageView.layoutParams?.width =
            liveImageView.resources.getDimensionPixelSize(R.dimen.uma_live_image_width)
    }

    fun updateLiveImageForFullscreen(liveImageView: View) {
        liveImageView.setPadding(
            liveImageView.resources.getDimensionPixelSize(R.dimen.uma_live_image_left_padding_fullscreen_mode),
            0,
            0,
            0
        )
        liveImageView.layoutParams?.width =
            liveImageView.resources.getDimensionPixelSize(R.dimen.uma_live_image_width_fullscreen_mode)
    }

    /**
     * Shows the enter-fullscreen icon while in usual mode; the fullscreen counterpart shows the
     * exit icon, so the button always shows the action a tap would take.
     */
    fun updateFullScreenImageForUsualScreen(fullscreenImageView: UmaImageView, tintColor: Int) {
        fullscreenImageView.setColoredImage(R.drawable.uma_ic_fullscreen_enter, tintColor)
    }

    fun updateFullscreenImageForFullscreen(fullscreenImageView: UmaImageView, tintColor: Int) {
        fullscreenImageView.setColoredImage(R.drawable.uma_ic_fullscreen_exit, tintColor)
    }

    fun updatePrevImageForUsualScreen(previousImageView: UmaImageView, tintColor: Int) {
        previousImageView.setColoredImage(R.drawable.uma_ic_prev, tintColor)
        // Width and height are written only when layout params exist; with null params the icon
        // changes but the size stays as it was.
        previousImageView.layoutParams?.width =
            previousImageView.resources.getDimensionPixelSize(R.dimen.uma_prev_next_image_width)
        previousImageView.layoutParams?.height =
            previousImageView.resources.getDimensionPixelSize(R.dimen.uma_prev_next_image_height)
    }

    fun updatePrevImageForFullscreen(previousImageView: UmaImageView, tintColor: Int) {
        previousImageView.setColoredImage(R.drawable.uma_ic_prev_fullscreen , tintColor)
        previousImageView.layoutParams?.width =
            previousImageView.resources.getDimensionPixelSize(R.dimen.uma_prev_next_image_width_fullscreen_mode)
        previousImageView.layoutParams?.height =
            previousImageView.resources.getDimensionPixelSize(R.dimen.uma_prev_next_image_height_fullscreen_mode)
    }

    fun updateNextImageForUsualScreen(nextImageView: UmaImageView, tintColor: Int) {
        nextImageView.setColoredImage(R.drawable.uma_ic_next, tintColor)
        nextImageView.layoutParams?.width =
            nextImageView.resources.getDimensionPixelSize(R.dimen.uma_prev_next_image_width)
        nextImageView.layoutParams?.height =
            nextImageView.resources.getDimensionPixelSize(R.dimen.uma_prev_next_image_height)
    }

    fun updateNextImageForFullscreen(nextImageView: UmaImageView, tintColor: Int) {
        nextImageView.setColoredImage(R.drawable.uma_ic_next_fullscreen , tintColor)
        nextImageView.layoutParams?.width =
            nextImageView.resources.getDimensionPixelSize(R.dimen.uma_prev_next_image_width_fullscreen_mode)
        nextImageView.layoutParams?.height =
            nextImageView.resources.getDimensionPixelSize(R.dimen.uma_prev_next_image_height_fullscreen_mode)
    }

    /**
     * The play icon is the only central icon that gets a left padding; the pause and repeat
     * switchers clear all padding first, so switching away from play removes that offset.
     */
    fun switchToPlayButtonForUsualScreen(centralButton: UmaImageView, tintColor: Int) {
        centralButton.setColoredImage(R.drawable.uma_ic_play, tintColor)
        centralButton.setPadding(
            centralButton.resources.getDimensionPixelSize(R.dimen.uma_play_image_padding),
            0,
            0,
            0
        )
        centralButton.layoutParams?.height =
            centralButton.resources.getDimensionPixelSize(R.dimen.uma_center_play_button_height)
        centralButton.layoutParams?.width =
            centralButton.resources.getDimensionPixelSize(R.dimen.uma_center_play_button_width)
    }

    fun switchToPlayButtonForFullscreen(centralButton: UmaImageView, tintColor: Int) {
        centralButton.setColoredImage(R.drawable.uma_ic_play_fullscreen, tintColor)
        centralButton.setPadding(
            centralButton.resources.getDimensionPixelSize(R.dimen.uma_play_image_fullscreen_padding),
            0,
            0,
            0
        )
        centralButton.layoutParams?.height =
            centralButton.resources.getDimensionPixelSize(R.dimen.uma_center_play_button_height_fullscreen)
        centralButton.layoutParams?.width =
            centralButton.resources.getDimensionPixelSize(R.dimen.uma_center_play_button_width_fullscreen)
    }

    fun switchToPauseButtonForUsualScreen(centralButton: UmaImageView, tintColor: Int) {
        // Clears any left padding left over from the play state before the pause icon and size are
        // applied.
        clearPadding(centralButton)
        centralButton.setColoredImage(R.drawable.uma_ic_pause, tintColor)
        centralButton.layoutParams?.height =
            centralButton.resources.getDimensionPixelSize(R.dimen.uma_center_pause_button_height)
        centralButton.layoutParams?.width =
            centralButton.resources.getDimensionPixelSize(R.dimen.uma_center_pause_button_width)
    }

    fun switchToPauseButtonForFullscreen(centralButton: UmaImageView, tintColor: Int) {
        clearPadding(centralButton)
        centralButton.setColoredImage(R.drawable.uma_ic_pause_fullscreen, tintColor)
        centralButton.layoutParams?.height =
            centralButton.resources.getDimensionPixelSize(R.dimen.uma_center_pause_button_height_fullscreen)
        centralButton.layoutParams?.width =
            centralButton.resources.getDimensionPixelSize(R.dimen.uma_center_pause_button_width_fullscreen)
    }

    fun switchToRepeatButtonForUsualScreen(centralButton: UmaImageView, tintColor: Int) {
        // Clears padding for the same reason as the pause switcher, since the button may have been
        // in the play state.
        clearPadding(centralButton)
        centralButton.setColoredImage(R.drawable.uma_ic_repeat, tintColor)
        centralButton.layoutParams?.height =
            centralButton.resources.getDimensionPixelSize(R.dimen.uma_repeat_button_height)
        centralButton.layoutParams?.width =
            centralButton.resources.getDimensionPixelSize(R.dimen.uma_repeat_button_width)
    }

    fun switchToRepeatButtonForFullscreen(centralButton: UmaImageView, tintColor: Int) {
        clearPadding(centralButton)
        centralButton.setColoredImage(R.drawable.uma_ic_repeat_fullscreen, tintColor)
        centralButton.layoutParams?.height =
            centralButton.resources.getDimensionPixelSize(R.dimen.uma_repeat_button_height_fullscreen)
        centralButton.layoutParams?.width =
            centralButton.resources.getDimensionPixelSize(R.dimen.uma_repeat_button_width_fullscreen)
    }

    /**
     * The tint comes from the project's tint extension, and the size then comes from the
     * usual-mode resources; as elsewhere, a view with no layout params keeps its old size.
     */
    fun updateForUsualScreen(progressBar: ProgressBar, tintColor: Int) {
        progressBar.tint(tintColor)
        progressBar.layoutParams?.height =
            progressBar.resources.getDimensionPixelSize(R.dimen.uma_progress_bar_height)
        progressBar.layoutParams?.width =
            progressBar.resources.getDimensionPixelSize(R.dimen.uma_progress_bar_width)
    }

    fun updateForFullscreen(progressBar: ProgressBar, tintColor: Int) {
        progressBar.tint(tintColor)
        progressBar.layoutParams?.height =
            progressBar.resources.getDimensionPixelSize(R.dimen.uma_progress_bar_height_fullscreen_mode)
        progressBar.layoutParams?.width =
            progressBar.resources.getDimensionPixelSize(R.dimen.uma_progress_bar_width_fullscreen_mode)
    }

    /**
     * Only the height is changed; the width stays whatever the layout gives it.
     */
    fun updateBottomPanelForUsualScreen(bottomPanelTimeTextView: View) {
        bottomPanelTimeTextView.layoutParams?.height =
            bottomPanelTimeTextView.resources.getDimensionPixelSize(R.dimen.uma_bottom_panel_height)
    }

    fun updateBottomPanelForFullscreen(bottomPanelTimeTextView: View) {
        bottomPanelTimeTextView.layoutParams?.height =
            bottomPanelTimeTextView.resources.getDimensionPixelSize(R.dimen.uma_bottom_panel_height_fullscreen_mode)
    }

    /**
     * In usual mode the container has no padding at all, which undoes the right padding added by
     * the fullscreen version.
     */
    fun updateButtonContainerForUsualScreen(buttonContainer: View) = clearPadding(buttonContainer)

    /**
     * Only the right padding is set, and it reuses the same dimension that
     * setTimeOnEdgesOfTimeline uses as its seek bar margin.
     */
    fun updateButtonContainerForFullscreen(buttonContainer: View) =
        buttonContainer.setPadding(
            0,
            0,
            buttonContainer.resources.getDimensionPixelSize(R.dimen.uma_button_container_padding_margin),
            0
        )

    // centralButtonState: 0 - play, 1 - pause, 2 - repeat (no circle background)
    fun updateCentralViewForUsualScreen(centralButton: UmaImageView, centralButtonState: Int, tintColor: Int) {
        // The background is chosen before the icon. For example, state 2 sets it to null and then
        // shows repeat, while state 0 gets the circle and then play.
        centralButton.background = if (centralButtonState != 2) {
            ContextCompat.getDrawable(centralButton.context, R.drawable.uma_circle_play_background_shape)
        } else null
        // A state other than 0, 1 or 2 matches no branch: the circle background from the line
        // above is set, but the icon, padding and size stay as they were.
        when (centralButtonState) {
            0 -> switchToPlayButtonForUsualScreen(centralButton, tintColor)
            1 -> switchToPauseButtonForUsualScreen(centralButton, tintColor)
            2 -> switchToRepeatButtonForUsualScreen(centralButton, tintColor)
        }
    }

    fun updateCentralViewForFullscreen(centralButton: UmaImageView, centralButtonState: Int, tintColor: Int) {
        // Follows the same state rule as the usual-screen version, using the fullscreen circle
        // drawable.
        centralButton.background = if (centralButtonState != 2) {
            ContextCompat.getDrawable(
                centralButton.context,
                R.drawable.uma_circle_play_background_shape_fullscreen_mode
            )
        } else null

        when (centralButtonState) {
            0 -> switchToPlayButtonForFullscreen(centralButton, tintColor)
            1 -> switchToPauseButtonForFullscreen(centralButton, tintColor)
            2 -> switchToRepeatButtonForFullscreen(centralButton, tintColor)
        }
    }

    /**
     * clone copies the layout's current constraints, so only the connections changed here are
     * replaced and the rest of the panel keeps its constraints.
     */
    fun setTimeOnEdgesOfTimeline(layout: ConstraintLayout) {
        val constraints = ConstraintSet().apply {
            clone(layout)
            // getDimensionPixelOffset truncates the resource to whole pixels, and the result is
            // used as the gap on both sides of the seek bar.
            val margin = layout.resources.getDimensionPixelOffset(R.dimen.uma_button_container_padding_margin)
            // The seek bar's start and end are tied to the two time labels, so the labels sit on
            // either side of the timeline and the bar fills the space between them.
            connect(R.id.uma_seek_bar, ConstraintSet.START, R.id.uma_passed_time_text, ConstraintSet.END, margin)
            connect(R.id.uma_seek_bar, ConstraintSet.END, R.id.uma_left_time_text, ConstraintSet.START, margin)
            // centerVertically rewires each label's top and bottom to the seek bar's top and
            // bottom. This replaces the bottom-to-guideline link that setTimeOverTimeline creates,
            // so the two arrangements can be swapped back and forth.
            centerVertically(R.id.uma_passed_time_text, R.id.uma_seek_bar)
            centerVertically(R.id.uma_left_time_text, R.id.uma_seek_bar)
        }
        // Nothing changes on screen until the edited set is applied to the layout.
        constraints.applyTo(layout)
    }

    fun setTimeOverTimeline(layout: ConstraintLayout) {
        val constraints = ConstraintSet().apply {
            clone(layout)
            // The labels' bottoms are tied to the top guideline and their top constraints are
            // cleared next, so they hang just above the guideline instead of being stretched
            // between two anchors.
            connect(R.id.uma_passed_time_text, ConstraintSet.BOTTOM, R.id.uma_top_guideline, ConstraintSet.TOP)
            connect(R.id.uma_left_time_text, ConstraintSet.BOTTOM, R.id.uma_top_guideline, ConstraintSet.TOP)
            clear(R.id.uma_passed_time_text, ConstraintSet.TOP)
            clear(R.id.uma_left_time_text, ConstraintSet.TOP)
            // The seek bar now spans the start and end guidelines with zero margin, which replaces
            // the earlier links to the time labels.
            connect(R.id.uma_seek_bar, ConstraintSet.START, R.id.uma_start_guideline, ConstraintSet.START, 0)
            connect(R.id.uma_seek_bar, ConstraintSet.END, R.id.uma_end_guideline, ConstraintSet.END, 0)
            connect(R.id.uma_seek_bar, ConstraintSet.TOP, R.id.uma_top_guideline, ConstraintSet.BOTTOM)
        }
        constraints.applyTo(layout)
    }

    /**
     * Runs after a seek bar's drawables are replaced. It removes padding so the new drawables use
     * the bar's full bounds, tints the thumb if there is one, and copies the seek bar's progress
     * into the progress drawable.
     */
    private fun update(seekBar: UmaSeekBar, tintColor: Int) {
        clearPadding(seekBar)
        seekBar.thumb?.let { thumb ->
            DrawableCompat.setTint(thumb, tintColor)
        }
        val progress = seekBar.progress
        val seekBarDrawable = seekBar.progressDrawable
        if (seekBarDrawable != null) {
            // The freshly built progress drawable does not know the seek bar's progress, so the
            // current value is copied into it. If the progress drawable is null, this step is
            // skipped.
            seekBarDrawable.percentage = progress
        }
        // A zero thumb offset lets the thumb's position line up with the edges of the track
        // instead of being inset from them.
        seekBar.setThumbOffset(0)
    }

    /**
     * Shared by the pause and repeat switchers, the usual-screen button container and the seek bar
     * update to remove all four paddings at once.
     */
    private fun clearPadding(view: View) = view.setPadding(0, 0, 0, 0)
}
