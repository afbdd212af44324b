/*
 * Renders MainButton entries of the SMALL type as championship tiles in a RecyclerView, either as
 * a stories tile or as a plain championship icon. On bind, story items take IStackStoryData from
 * the payloads or else from getStackData, load the cover images and may show a segmented stories
 * indicator over a shrunk card. Other items load the championship image and fall back to a team
 * logo. Holders are recycled, so each bind path resets or overrides the card size, corner radius,
 * icon padding and title visibility left by an earlier item. Taps pass the holder's adapter
 * position to callback, throttled by DEFAULT_DELAY_MS.
 */
package biz.cylevik.winline.presentation.main.delegates

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.DrawableHelper
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.getColor
import biz.cylevik.base.extension.updateSize
import biz.cylevik.winline.R.color as ColorR
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.databinding.ItemTopLevelChampionshipNewBinding
import biz.cylevik.winline.domain.custom.MainButton

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.galvevo.sdk.stories.stackfeed.IStackStoryData

class NewTopLevelChampionshipDelegate(
    context: Context,
    private val callback: (champId: Int) -> Unit,
    private val getStackData: (menuEntry: MainButton) -> IStackStoryData?,
    private val drawableHelper: DrawableHelper?
) : AbsListItemAdapterDelegate<MainButton,
        Any, NewTopLevelChampionshipDelegate.Holder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is MainButton &&
                MainButton.MainButtonType.fromInt(item.type) ==
                MainButton.MainButtonType.SMALL
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemTopLevelChampionshipNewBinding.inflate(inflater, parent, false)
        val holder = Holder(binding)
        // Each holder gets its own listener with its own notClicked flag. After a tap, further
        // taps are ignored until a delayed post re-arms the flag, which blocks double clicks from
        // firing callback twice.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            private var notClicked = true
            override fun onClick(v: View) {
                if (notClicked) {
                    notClicked = false
                    // The value passed is the holder's binding adapter position, not a field of
                    // the bound MainButton.
                    callback(holder.bindingAdapterPosition)
                    v.postDelayed({ notClicked = true }, DEFAULT_DELAY_MS)
                }
            }
        })
        return holder
    }

    override fun onBindViewHolder(
        item: MainButton,
        viewHolder: Holder,
        payloads: MutableList<Any>
    ) {
        val binding = viewHolder.binding
        if (item.isStory) {
            // Story data delivered in a partial-update payload takes priority. getStackData is
            // queried only when no payload carries IStackStoryData.
            val stories = payloads.firstOrNull { it is IStackStoryData } as? IStackStoryData
                ?: getStackData(item)


            if (stories != null) {
                showStoriesIndicationIfNeed(viewHolder, stories, item)

                val defaultImageId = ColorR.grey_2c2c2c

                // If the cover fails to load, errSetter shows the fallback drawable and pads the
                // icon by 22 dp horizontally and 26 dp vertically. resetStoriesLayout later clears
                // that padding.
                ImageLoader.loadTopLevelStories(
                    ivIcon = binding.ivIcon,
                    url = stories.cover().feedCoverPath(),
                    url2 = stories.cover().imageCoverPath(),
                    defaultImageId = defaultImageId,
                    errSetter = {
                        drawableHelper?.setImageDrawable(
                            res = biz.cylevik.winline.R.drawable.ic_small_icon_winline,
                            view = binding.ivIcon
                        )

                        binding.ivIcon.setPadding(
                            HORIZONTAL_PADDING_FOR_ERROR_STORY.dp,
                            VERTICAL_PADDING_FOR_ERROR_STORY.dp,
                            HORIZONTAL_PADDING_FOR_ERROR_STORY.dp,
                            VERTICAL_PADDING_FOR_ERROR_STORY.dp,
                        )
                    },
                    validateTheme = true,
                    radius = INNER_CORNER_RADIUS.dp
                )
            } else {
                // Without story data the tile falls back to the default card with the title
                // visible.
                resetStoriesLayout(viewHolder, true)
            }
        } else {
            // Non-story items reuse holders that may still carry story sizing, padding or a hidden
            // title, so the layout is reset first.
            resetStoriesLayout(viewHolder, true)

            val defaultImageId = ColorR.bg_top_level_championships
            // The esport icon is allowed only when id is exactly 103 and superId is not -1.
            val isEsportIconAccepted = item.id == 103 && item.superId != -1

            ImageLoader.loadTopLevelChampionships(
                ivIcon = binding.ivIcon,
                url = item.imageUrl,
                defaultImageId = defaultImageId,
                errSetter = {
                    ImageLoader.loadTeamLogoForFavouriteTeam(binding.ivIcon, item.superId)
                },
                isEsportIconAccepted = isEsportIconAccepted,
                radius = DEFAULT_CORNER_RADIUS.dp,
            )
        }

        // A non-empty but malformed textColor string makes Color.parseColor throw
        // IllegalArgumentException.
        if (item.textColor.isNotEmpty()) {
            val color = Color.parseColor(item.textColor)
            binding.tvTitle.setTextColor(color)
        } else {
            binding.tvTitle.setTextColor(
                getColor(
                    ColorR.white_70,
                    binding.root.context
                )
            )
        }

        // For example, "Football" has 8 characters and starts at 13 sp, while a 12-character title
        // starts at 10 sp. Both can shrink down to 7 sp.
        val maxSize = if (item.text.length <= 9) 13 else 10

        setTextWithAutoSize(
            textView = binding.tvTitle,
            text = item.text,
            minSize = 7,
            maxSize = maxSize
        )
    }

    private fun showStoriesIndicationIfNeed(
        viewHolder: Holder,
        stackData: IStackStoryData,
        item: MainButton
    ) {

        val binding = viewHolder.binding
        // Indication tiles hide the title and shrink the card by 10 dp in each dimension, from
        // 86x94 to 76x84, so the stories ring around it has room.
        if (item.isIndicationStory()) {
            binding.tvTitle.visibility = View.GONE
            binding.vStories.visibility = View.VISIBLE
            binding.cardView.updateSize(
                width = (DEFAULT_CARD_WIDTH - PADDING_FOR_STORIES_VIEW).dp,
                height = (DEFAULT_CARD_HEIGHT - PADDING_FOR_STORIES_VIEW).dp,
            )
            binding.cardView.radius = INNER_CORNER_RADIUS.dp.toFloat()


            // The section count is the number of statuses, and the filled count is the number that
            // are true. The update is posted so it runs after the view has been laid out.
            val sections = stackData.stackFeedOpenedStatuses()
            binding.root.post {
                binding.vStories.setNumberOfSections(
                    sections.size,
                    sections.count { it }
                )
            }
        } else {
            resetStoriesLayout(viewHolder = viewHolder, showTitle = false)
        }
    }

    /**
     * This restores the default 86x94 card with a 16 dp radius and no icon padding. showTitle
     * decides whether the title is shown: story items without indication pass false.
     */
    private fun resetStoriesLayout(viewHolder: Holder, showTitle: Boolean) {
        val binding = viewHolder.binding

        binding.ivIcon.setPadding(0, 0, 0, 0)

        binding.vStories.visibility = View.GONE
        binding.cardView.updateSize(
            width = DEFAULT_CARD_WIDTH.dp,
            height = DEFAULT_CARD_HEIGHT.dp,
        )
        binding.cardView.radius = DEFAULT_CORNER_RADIUS.dp.toFloat()

        binding.tvTitle.visibility = if (!showTitle) View.GONE else View.VISIBLE
    }

    private fun setTextWithAutoSize(textView: TextView, text: String, minSize: Int, maxSize: Int) {
        // Skipping identical text on rebind keeps the autosize state the view has already reached.
        if (textView.text.toString() == text) {
            return
        }

        // Autosizing is turned off and the size is set to maxSize before the text changes, so a
        // size shrunk for an earlier item does not carry over.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(
            textView,
            TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE
        )

        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, maxSize.toFloat())

        textView.text = text

        // Uniform autosizing between minSize and maxSize, in 1 sp steps, is re-enabled only after
        // the new text has been laid out.
        textView.post {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                textView,
                minSize,
                maxSize,
                1,
                TypedValue.COMPLEX_UNIT_SP
            )
        }
    }

    class Holder(
        val binding: ItemTopLevelChampionshipNewBinding
    ) : RecyclerView.ViewHolder(binding.root)


    companion object {
        /**
         * All values are in dp and are converted with the dp extension at each use.
         */
        private const val DEFAULT_CORNER_RADIUS = 16f
        private const val INNER_CORNER_RADIUS = 12f

        private const val DEFAULT_CARD_HEIGHT = 94f
        private const val DEFAULT_CARD_WIDTH = 86f
        private const val PADDING_FOR_STORIES_VIEW = 10f

        private const val VERTICAL_PADDING_FOR_ERROR_STORY = 26f
        private const val HORIZONTAL_PADDING_FOR_ERROR_STORY = 22f
    }

}
