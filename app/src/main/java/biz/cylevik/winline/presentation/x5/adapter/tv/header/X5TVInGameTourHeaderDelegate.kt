/*
 * Renders a header row in a RecyclerView list of mixed items, showing a banner image, a team name
 * and two tour scores drawn with vertical colour gradients. The delegate handles any list element
 * that is an Item. Click handlers are wired once per holder when it is created, so binding only
 * pushes data into the views. The coupon click reports the ticket image's window position to the
 * caller.
 */
package biz.cylevik.winline.presentation.x5.adapter.tv.header

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Point
import android.graphics.Shader
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.domain.x5.X5Tour

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class X5TVInGameTourHeaderDelegate(
        context: Context,
        private val onInfoClick: () -> Unit,
        private val onCouponClick: (Point) -> Unit
) : AbsListItemAdapterDelegate<X5TVInGameTourHeaderDelegate.Item, Any, X5TVInGameTourHeaderDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)
    /**
     * Resolved once at construction and handed to every holder on each bind.
     */
    private val bannerUrl: String =
            context.getString(R.string.url_background_tv_type_in_game_and_completed_tour)


    /**
     * Returns true only for Item instances, so other element types in the same list go to other
     * delegates.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean = item is Item


    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        // attachToRoot is false because RecyclerView attaches the item view itself; the parent is
        // passed only so layout params are resolved.
        val holder =
                Holder(inflater.inflate(R.layout.item_x5_tv_in_game_tour_header, parent, false))


        // Repeated taps are ignored until the delay has passed.
        holder.btnInfo.setOnClickListener(object : View.OnClickListener {
            // Each listener instance owns its flag, so every holder throttles its own button
            // independently.
            private var notClicked: Boolean = true

            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    onInfoClick()
                    view.postDelayed({
                        notClicked = true
                    }, ViewCompatUtils.DEFAULT_DELAY_MS)
                }
            }
        })

        holder.ivTicket.setOnClickListener(object : View.OnClickListener {
            private var notClicked: Boolean = true

            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    // getLocationInWindow fills the array with the view's top-left x and y in
                    // window coordinates; for example, a ticket drawn at 40, 300 yields Point(40,
                    // 300).
                    val (left, top) = IntArray(2).also { holder.ivTicket.getLocationInWindow(it) }
                    onCouponClick(Point(left, top))
                    view.postDelayed({
                        notClicked = true
                    }, ViewCompatUtils.DEFAULT_DELAY_MS)
                }
            }
        })

        return holder
    }

    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: MutableList<Any>) {
        // The URL is supplied on every bind rather than stored in the holder.
        viewHolder.bind(item, bannerUrl)
    }


    class Holder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Lazy, so the dimension is read from resources once per holder, the first time a gradient
         * is built.
         */
        private val scoreHeight by lazy { itemView.resources.getDimension(R.dimen.x5_tv_score_tour_height) }

        val ivTicket: ImageView = view.findViewById(R.id.ivTicket)
        val btnInfo: View = view.findViewById(R.id.btnInfo)
        /**
         * Assigned in bind; reading it before the first bind throws
         * UninitializedPropertyAccessException.
         */
        lateinit var item: Item

        private val ivImage: ImageView = itemView.findViewById(R.id.ivImage)
        private val tvScoreOfLeftTime: TextView = itemView.findViewById(R.id.tvScoreOfLeftTeam)
        private val tvScoreOfRightTime: TextView = itemView.findViewById(R.id.tvScoreOfRightTeam)
        private val tvTeamName: TextView = itemView.findViewById(R.id.tvTeamName)


        fun bind(item: Item, bannerUrl: String) {
            this.item = item
            ImageLoader.load(
                    ivImage,
                    bannerUrl,
                    ContextCompat.getDrawable(itemView.context, R.drawable.bg_tv_in_game_completed_type_banner)
            )
            with(tvTeamName) {
                text = item.teamName
            }
            with(tvScoreOfLeftTime) {
                text = item.tourScore.experts
            }
            with(tvScoreOfRightTime) {
                text = item.tourScore.viewers
            }
            // Gradients are reapplied on every bind because recycled holders keep whatever shader
            // their paint last had.
            setGradientColor(tvScoreOfLeftTime, R.color.orange_fd9213, R.color.orange_fd6913)
            setGradientColor(tvScoreOfRightTime, R.color.white, R.color.grey_d7d7d7)
        }


        /**
         * The gradient runs top to bottom from y=0 to scoreHeight. With null positions the two
         * colours sit at its ends, and CLAMP keeps color2 for any text below scoreHeight.
         */
        private fun setGradientColor(textView: TextView, @ColorRes color1: Int, @ColorRes color2: Int) {
            val colors = intArrayOf(ContextCompat.getColor(itemView.context, color1),
                    ContextCompat.getColor(itemView.context, color2))

            // Setting the shader on this TextView's own paint changes only how this view draws its
            // text.
            val paint: TextPaint = textView.paint
            paint.shader = LinearGradient(0f, 0f, 0f,
                    scoreHeight, colors,
                    null, Shader.TileMode.CLAMP)
        }
    }


    data class Item(val state: X5Tour.State,
                    val teamName: String,
                    val tourScore: X5Tour.TvTourScore,
                    val ticketCount: Int
    ) : TvHeaderItem
}
