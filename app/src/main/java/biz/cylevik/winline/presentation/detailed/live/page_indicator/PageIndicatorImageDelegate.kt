/*
 * Shows each page indicator entry as a fixed-size ImageView in a RecyclerView built from adapter
 * delegates, and passes taps on it to the onClick callback. The delegate takes only Item values
 * from a mixed list, creates the view in code and leaves binding to Holder. Holder keeps the bound
 * item in its item field, and its click listener is built with the holder itself. Item subclasses
 * carry the icon source, the two backgrounds and the active and turbo flags. bind turns these into
 * the view's id, image, background, padding and tint.
 */
package biz.cylevik.winline.presentation.detailed.live.page_indicator

import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class PageIndicatorImageDelegate(
    private val onClick: (Item) -> Unit
) : AbsListItemAdapterDelegate<PageIndicatorImageDelegate.Item, Any, PageIndicatorImageDelegate.Holder>() {
    /**
     * Returns true only for Item values, so other elements of the shared Any list go to other
     * delegates.
     */
    override fun isForViewType(item: Any, items: List<Any>, position: Int) = item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        // The view is 40 by 28 dp. With 6 dp top and bottom padding the icon gets 28 - 12 = 16 dp
        // of height; bind sets the padding again on every call.
        val view = ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                DimensionUtils.getDp(40f),
                DimensionUtils.getDp(28f)
            )
            setPadding(
                0,
                DimensionUtils.getDp(6f),
                0,
                DimensionUtils.getDp(6f)
            )
        }
        return Holder(view, onClick)
    }

    /**
     * Payloads are ignored, so every bind, partial or not, redraws the whole item.
     */
    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) =
        holder.bind(item)

    /**
     * The listener is attached once per view in init, not on each bind, and it receives this
     * holder.
     */
    class Holder(view: View, val onClick: (Item) -> Unit) :
        RecyclerView.ViewHolder(view) {

        init {
            // Debounced click on the whole item view
            itemView.setOnClickListener(
                PageIndicatorImageDelegateHolderSpecialInlinedOnClickDebounceDefaultClosure(
                    ViewCompatUtils.DEFAULT_DELAY_MS,
                    this
                )
            )
        }

        // Set at the start of each bind; null until the first bind.
        internal var item: Item? = null

        fun bind(item: Item) {
            this.item = item
            // The item view gets a per-type id so it can be found by id. Types not listed keep
            // whatever id the view already had.
            when (item) {
                is Item.LMT -> itemView.id = R.id.ivLmtBtn
                is Item.Video -> itemView.id = R.id.ivVideoTranslationBtn
                is Item.PerformXG -> itemView.id = R.id.ivXGBtn
                is Item.PerformStat -> itemView.id = R.id.ivStatsBtn
                is Item.PerformInsights -> itemView.id = R.id.ivInsightsBtn
                else -> {}
            }
            (itemView as ImageView).apply {
                // A sport id takes precedence: ImageLoader loads the icon and image is not read.
                // Of the Item types only UFCHeader can set sportId; the others keep the default
                // null.
                if (item.sportId != null) {
                    item.sportId?.let {
                        ImageLoader.loadSportIconOld(this, it)
                    }
                } else {
                    // With no sport id and a null image, the view keeps the drawable it already
                    // had, which on a recycled view belongs to the previous item.
                    item.image?.let {
                        setImageDrawable(
                            AppCompatResources.getDrawable(
                                context,
                                it
                            )
                        )
                    }
                }

                // isActive picks between the two background resources. It also picks the tint
                // below and, for turbo items, the icon.
                background = if (item.isActive) {
                    DrawableUtils.getDrawable(item.background, context)
                } else {
                    DrawableUtils.getDrawable(item.notSelectedBg, context)
                }

                val color = if (item.isActive) {
                    DrawableUtils.getColor(R.color.white, context)
                } else {
                    DrawableUtils.getColor(R.color.white_alpha_57, context)
                }
                // Both branches set the padding and the color filter because holders are recycled.
                // A turbo bind after a normal one must drop the tint, and a normal bind after a
                // turbo one must restore the 6 dp top padding.
                if (item.isTurbo) {
                    setPadding(
                        0,
                        DimensionUtils.getDp(2f),
                        0,
                        DimensionUtils.getDp(6f)
                    )

                    // Turbo items replace the icon chosen above with the active or inactive bayes
                    // drawable. With 2 dp top padding the icon gets 28 - 8 = 20 dp of height.
                    if (item.isActive) {
                        setImageDrawable(
                            DrawableUtils.getDrawable(
                                R.drawable.ic_video_bayes_active,
                                context
                            )
                        )
                    } else {
                        setImageDrawable(
                            DrawableUtils.getDrawable(
                                R.drawable.ic_video_bayes_inactive,
                                context
                            )
                        )
                    }
                    // The bayes drawables are shown untinted, so the color computed above goes
                    // unused on this path.
                    clearColorFilter()
                }
                else {
                    setPadding(
                        0,
                        DimensionUtils.getDp(6f),
                        0,
                        DimensionUtils.getDp(6f)
                    )
                    // SRC_IN keeps the icon's shape and paints it in the color: full white when
                    // active, white_alpha_57 otherwise.
                    setColorFilter(color, PorterDuff.Mode.SRC_IN)
                }
            }
        }
    }

    /**
     * Properties a subclass declares with override replace the base getters, so bind reads the
     * subclass values. Values passed to this constructor are seen only for properties the subclass
     * does not override.
     */
    sealed class Item(
        open val image: Int?,
        open val background: Int,
        open val notSelectedBg: Int,
        open val isActive: Boolean,
        open val sportId: Int? = null,
        open val isTurbo: Boolean = false
    ) {
        data class UFCHeader(
            override val background: Int,
            override val notSelectedBg: Int,
            override val isActive: Boolean,
            override val sportId: Int?
        ) : Item(R.drawable.ic_history, background, notSelectedBg, isActive, sportId)

        /**
         * image is overridden from the constructor argument, so bind reads that value, not the
         * ic_lmt passed to the base.
         */
        data class LMT(
            override val image: Int?,
            override val background: Int,
            override val notSelectedBg: Int,
            override val isActive: Boolean
        ) : Item(R.drawable.ic_lmt, background, notSelectedBg, isActive)

        /**
         * isTurbo is overridden here and in TurboVideo; every other type keeps the base default of
         * false. So only these two types can take the turbo branch in bind.
         */
        data class Video(
            override val image: Int,
            override val background: Int,
            override val notSelectedBg: Int,
            override val isActive: Boolean,
            override val isTurbo: Boolean
        ) : Item(image, background, notSelectedBg, isActive)

        data class TurboVideo(
            override val image: Int,
            override val background: Int,
            override val notSelectedBg: Int,
            override val isActive: Boolean,
            override val isTurbo: Boolean
        ) : Item(image, background, notSelectedBg, isActive)

        /**
         * The icon is fixed by the type; only the backgrounds and the active flag vary.
         */
        data class PerformStat(
            override val background: Int,
            override val notSelectedBg: Int,
            override val isActive: Boolean
        ) : Item(R.drawable.perform_stat, background, notSelectedBg, isActive)

        data class PerformXG(
            override val background: Int,
            override val notSelectedBg: Int,
            override val isActive: Boolean
        ) : Item(R.drawable.perform_xg, background, notSelectedBg, isActive)

        data class PerformInsights(
            override val background: Int,
            override val notSelectedBg: Int,
            override val isActive: Boolean
        ) : Item(R.drawable.perform_insights, background, notSelectedBg, isActive)

    }
}
