/*
 * Builds the RecyclerView header row for a completed tour as one delegate in an adapter-delegates
 * list. It inflates the row once per holder and attaches throttled click listeners there, so they
 * do not pile up on rebinds. The info button reports a bare tap, and the ticket image reports its
 * window position. Each bind loads a shared banner URL with a drawable placeholder, fills the two
 * scores and the team name, and paints each score text with a vertical two-colour gradient.
 */
package biz.cylevik.winline.presentation.x5.adapter.tv.header

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Point
import android.graphics.Shader
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.domain.x5.X5Tour
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class X5TVCompletedHeaderDelegate(
    context: Context,
    private val onInfoClick: () -> Unit,
    private val onCouponClick: (position: Point) -> Unit
) : AbsListItemAdapterDelegate<X5TVCompletedHeaderDelegate.Item, Any, X5TVCompletedHeaderDelegate.Holder>() {

    /**
     * Both values are resolved once from the constructor context and shared by every holder this
     * delegate creates.
     */
    private val inflater = LayoutInflater.from(context)
    private val bannerUrl = context.getString(R.string.url_background_tv_type_in_game_and_completed_tour)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        // Any list element of type Item is routed to this delegate, whatever its position.
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(
            view = inflater.inflate(R.layout.item_x5_tv_completed_tour_header, parent, false)
        ).apply {
            // Repeated taps are ignored until the delay has passed
            val infoDelayMs = DEFAULT_DELAY_MS
            // The flag is captured per holder, so throttling applies to each row separately.
            var notClickedInfo = true
            btnInfo.setOnClickListener {
                if (notClickedInfo) {
                    notClickedInfo = false
                    onInfoClick()
                    // The flag is reset after the delay by a message posted on the tapped view.
                    it.postDelayed({ notClickedInfo = true }, infoDelayMs)
                }
            }
            val couponDelayMs = DEFAULT_DELAY_MS
            var notClickedCoupon = true
            ivTicket.setOnClickListener { view ->
                if (notClickedCoupon) {
                    notClickedCoupon = false
                    // getLocationInWindow fills [x, y] with the image's top-left corner relative
                    // to the window, so a result of [40, 300] is sent as Point(40, 300).
                    val coordinate = IntArray(2)
                    ivTicket.getLocationInWindow(coordinate)
                    onCouponClick(Point(coordinate[0], coordinate[1]))
                    view.postDelayed({ notClickedCoupon = true }, couponDelayMs)
                }
            }
        }
    }

    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: MutableList<Any>) {
        // The banner URL is the same for every item and does not depend on the item.
        viewHolder.bind(item, bannerUrl)
    }

    data class Item(
        val state: X5Tour.State,
        val tourScore: X5Tour.TvTourScore,
        val teamName: String,
        val ticketCount: Int
    ) : TvHeaderItem

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Reading this before the first bind throws UninitializedPropertyAccessException.
         */
        lateinit var item: Item

        val ivTicket: ImageView = view.findViewById(R.id.ivTicket)
        val btnInfo: View = view.findViewById(R.id.btnInfo)

        /**
         * The lookup runs once, on the first gradient call, and gives the pixel height that the
         * score gradient spans.
         */
        private val scoreHeight by lazy { itemView.resources.getDimension(R.dimen.x5_tv_score_tour_height) }

        private val ivImage: ImageView = view.findViewById(R.id.ivImage)
        private val tvScoreOfLeftTeam: TextView = view.findViewById(R.id.tvScoreOfLeftTeam)
        private val tvScoreOfRightTeam: TextView = view.findViewById(R.id.tvScoreOfRightTeam)
        private val tvTeamName: TextView = view.findViewById(R.id.tvTeamName)

        fun bind(item: Item, bannerUrl: String) {
            this.item = item

            val placeholder = ContextCompat.getDrawable(
                itemView.context,
                R.drawable.bg_tv_in_game_completed_type_banner
            )
            ImageLoader.load(ivImage, bannerUrl, placeholder)

            tvScoreOfLeftTeam.text = item.tourScore.experts
            tvScoreOfRightTeam.text = item.tourScore.viewers

            // In each pair, the first colour is drawn at the top of the text and the second at the
            // bottom.
            setGradientColor(tvScoreOfLeftTeam, R.color.orange_fd9213, R.color.orange_fd6913)
            setGradientColor(tvScoreOfRightTeam, R.color.white, R.color.grey_d7d7d7)

            tvTeamName.text = item.teamName
        }

        private fun setGradientColor(textView: TextView, color1: Int, color2: Int) {
            val colors = intArrayOf(
                ContextCompat.getColor(itemView.context, color1),
                ContextCompat.getColor(itemView.context, color2)
            )
            // The gradient runs vertically from y = 0 to scoreHeight. With CLAMP, any text below
            // scoreHeight keeps the second colour. Each bind replaces the paint's previous shader.
            textView.paint.shader = LinearGradient(0f, 0f, 0f, scoreHeight, colors, null, Shader.TileMode.CLAMP)
        }
    }
}
