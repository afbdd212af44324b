/*
 * Renders one document row in an adapter-delegate list and reports taps back to the screen by
 * adapter position through Callback. onCreateViewHolder inflates the row and attaches a single tap
 * listener per holder, and onBindViewHolder restyles it on every bind. Binding sets the icon and
 * title, then picks a look from item.state: Filled shows the stored photo and a green check, while
 * Selected and Default show the tinted icon with an add-circle status image. Holders are recycled
 * between rows, so each state branch sets the visibility of both images itself instead of relying
 * on what a previous bind left.
 */
package biz.cylevik.winline.presentation.auth.identification.docs.passport

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.auth.identification.docs.State
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class DocumentDelegate(
        private val context: Context,
        private val callback: Callback
) : AbsListItemAdapterDelegate<Item.Document, Any, DocumentDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        // The adapter asks each registered delegate in turn, so this one handles every
        // Item.Document whatever its position.
        return item is Item.Document
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val view = inflater.inflate(R.layout.item_identification_docs_passport_photo, parent, false)
        return Holder(view).apply {
            // Ignores further clicks until delayMs has passed
            itemView.setOnClickListener(
                    object: View.OnClickListener {

                        // The flag lives inside the listener, which is created once per holder, so
                        // the tap guard applies to each row separately and survives rebinding.
                        private var notClicked = true
                        private val delayMs = ViewCompatUtils.DEFAULT_DELAY_MS

                        override fun onClick(view: View) {
                            if (notClicked) {
                                notClicked = false
                                // The position is read when the tap happens, not when the row was
                                // bound, so it follows moves; during a removal RecyclerView can
                                // report NO_POSITION here.
                                this@DocumentDelegate.callback.onDocumentClick(this@apply.adapterPosition)
                                // The flag is reset from the view's message queue after the delay.
                                view.postDelayed({ notClicked = true }, delayMs)
                            }
                        }
                    }
            )
        }
    }

    override fun onBindViewHolder(
            item: Item.Document,
            viewHolder: Holder,
            payloads: MutableList<Any>
    ) {
        // The icon is set in every state, even Filled where it is hidden, so a later switch to
        // Selected or Default only needs to change visibility and tint.
        viewHolder.ivIcon.setImageDrawable(DrawableUtils.loadVector(item.icon, context))
        viewHolder.tvText.text = item.title
        when (item.state) {
            State.Filled -> {
                viewHolder.ivPhoto.visibility = View.VISIBLE
                viewHolder.ivIcon.visibility = View.GONE
                // A null photoPath is replaced by an empty string before it reaches Glide.
                Glide.with(context).load(item.photoPath ?: "")
                        .transform(
                                CenterCrop(),
                                RoundedCornersTransformation(
                                        context.resources.getDimensionPixelSize(R.dimen.identification_photo_item_radius),
                                        0,
                                        RoundedCornersTransformation.CornerType.LEFT
                                )
                        )
                        .into(viewHolder.ivPhoto)
                viewHolder.tvText.setTextColor(ContextCompat.getColor(context, R.color.black_1B1B1B))
                viewHolder.ivStatus.setImageDrawable(DrawableUtils.loadVector(R.drawable.ic_checked_identification_green, context))
                viewHolder.ivStatus.setColorFilter(ContextCompat.getColor(context, R.color.green_42C914))
            }
            // Selected uses the same orange for the icon tint and the title text, while Default
            // tints only the icon grey and keeps the title black.
            State.Selected -> {
                viewHolder.ivPhoto.visibility = View.GONE
                viewHolder.ivIcon.visibility = View.VISIBLE
                val color = ContextCompat.getColor(context, R.color.orange_FF9500)
                viewHolder.ivIcon.setColorFilter(color)
                viewHolder.tvText.setTextColor(color)
                viewHolder.ivStatus.setImageDrawable(DrawableUtils.loadVector(R.drawable.ic_add_circle_outline_slim_green, context))
            }
            State.Default -> {
                viewHolder.ivPhoto.visibility = View.GONE
                viewHolder.ivIcon.visibility = View.VISIBLE
                val color =  ContextCompat.getColor(context, R.color.grey_A3A4A4)
                viewHolder.ivIcon.setColorFilter(color)
                viewHolder.tvText.setTextColor(ContextCompat.getColor(context, R.color.black_1B1B1B))
                viewHolder.ivStatus.setImageDrawable(DrawableUtils.loadVector(R.drawable.ic_add_circle_outline_slim_green, context))
            }
        }
    }

    /**
     * Looks up the four child views once per inflated row so that binds do not search the view
     * tree.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val ivPhoto = view.findViewById<ImageView>(R.id.ivPhoto)
        val ivIcon = view.findViewById<ImageView>(R.id.ivIcon)
        val tvText = view.findViewById<TextView>(R.id.tvText)
        val ivStatus = view.findViewById<ImageView>(R.id.ivStatus)
    }
    interface Callback {
        fun onDocumentClick(position: Int)
    }
}
