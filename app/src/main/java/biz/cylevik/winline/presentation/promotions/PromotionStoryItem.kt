/*
 * Builds and fills the row views that a stories list shows for promotions. getView inflates a
 * championship item layout and turns it into a story card. setTitle, setImage and setOpened then
 * look up tvTitle, ivIcon and vStories by id, so the itemView they receive must come from getView.
 * The video, audio and id hooks do nothing, and getVideoView returns null.
 */
package biz.cylevik.winline.presentation.promotions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.databinding.ItemTopLevelChampionshipNewBinding
import biz.cylevik.winline.presentation.sdk_story.SquareSegmentedProgressIndicator
import com.galvevo.sdk.stories.ui.views.IStoriesListItem

class PromotionStoryItem(
    private val context: Context
) : IStoriesListItem {

    companion object {
        /**
         * These paddings are applied only inside the block that setImage passes to ImageLoader.
         * Each is scaled with DimensionUtils.getDp.
         */
        private const val VERTICAL_PADDING_FOR_ERROR_STORY = 26f
        private const val HORIZONTAL_PADDING_FOR_ERROR_STORY = 22f

        private const val PADDING_FOR_STORIES_VIEW = 6f
        private const val INNER_CORNER_RADIUS = 13f

        private const val DEFAULT_CARD_WIDTH = 74f + PADDING_FOR_STORIES_VIEW * 2
        private const val DEFAULT_CARD_HEIGHT = 82f + PADDING_FOR_STORIES_VIEW * 2


        /**
         * Each card's indicator is given one section.
         */
        private const val NUMBER_OF_SECTIONS_IN_STORY = 1
    }


    override fun getView(): View {
        val binding =
            ItemTopLevelChampionshipNewBinding.inflate(
                LayoutInflater.from(context),
                null,
                false
            )

        // Every new card shows the segmented indicator vStories and hides tvTitle.
        binding.vStories.isVisible = true
        binding.tvTitle.isGone = true

        binding.cardView.apply {
            // The card is sized to 74 by 82 before scaling. Its corner radius uses the same 13 as
            // the image corners in setImage.
            ViewCompatUtils.updateSize(
                this,
                DimensionUtils.getDp(74f),
                DimensionUtils.getDp(82f)
            )

            radius = DimensionUtils.getDp(INNER_CORNER_RADIUS).toFloat()
        }

        return binding.root
    }

    override fun setTitle(
        itemView: View,
        title: String?,
        titleColor: Int?
    ) {
        itemView.findViewById<AppCompatTextView>(R.id.tvTitle).text = title
    }

    override fun setImage(itemView: View, url: String, background: Int) {
        val imageView = itemView.findViewById<ImageView>(R.id.ivIcon)

        // Loads url into ivIcon with the gray_E2E6EE colour resource, a padding block, a true flag
        // and the scaled corner radius. When the block and flag take effect is decided by
        // ImageLoader.
        ImageLoader.loadTopLevelChampionships(
            imageView,
            url,
            R.color.gray_E2E6EE,
            {
                val topPadding = DimensionUtils.getDp(VERTICAL_PADDING_FOR_ERROR_STORY)
                val bottomPadding = DimensionUtils.getDp(VERTICAL_PADDING_FOR_ERROR_STORY)
                val horizontalPadding = DimensionUtils.getDp(HORIZONTAL_PADDING_FOR_ERROR_STORY)

                // Pads 22 on the left and right and 26 on the top and bottom, each scaled, so the
                // icon sits smaller inside the card.
                imageView.setPadding(
                    horizontalPadding,
                    topPadding,
                    horizontalPadding,
                    bottomPadding
                )

            },
            true,
            DimensionUtils.getDp(INNER_CORNER_RADIUS)
        )
    }

    override fun setOpened(itemView: View, isOpened: Boolean) {
        // The indicator update is posted to the view's queue rather than run at once.
        // isOpened.compareTo(false) passes 1 when the story is opened and 0 when it is not.
        itemView.post {
            itemView.findViewById<SquareSegmentedProgressIndicator>(R.id.vStories)
                .setNumberOfSections(NUMBER_OF_SECTIONS_IN_STORY, isOpened.compareTo(false))
        }
    }

    override fun getVideoView(): View? {
        return null
    }

    override fun setHasAudio(itemView: View, hasAudio: Boolean) {
    }

    override fun setId(itemView: View, storyId: Int) {
    }

    override fun setVideo(itemView: View, videoPath: String?) {
    }
}
