/*
 * Renders the cashback row of the profile menu in a RecyclerView through AdapterDelegates4. The
 * delegate claims every CashBackDelegate.Item. Its holder shows or hides a dot and picks the text,
 * colour and icon from the item's cashback state. One date formatter and one ImageProvider are
 * created per delegate and handed to every holder it creates. Clicks are debounced and report
 * whichever item was bound last.
 */
package biz.cylevik.winline.presentation.profile.profilemenu.delegates

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemMenuCashBackBinding

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class CashBackDelegate(context: Context, private val callback: ((Item) -> Unit)) :
    AbsListItemAdapterDelegate<CashBackDelegate.Item, Any, CashBackDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)
    /**
     * For example, 5 March becomes "05.03", since the year and time are dropped.
     */
    private val dateBeforeFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM")
    /**
     * The drawables are loaded once here and reused by every holder.
     */
    private val imageProvider = ImageProvider(context)

    /**
     * Matching is by type alone; the list and position are not consulted.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean =
        item is Item

    override fun onCreateViewHolder(parent: ViewGroup): Holder =
        Holder(
            binding = ItemMenuCashBackBinding.inflate(inflater, parent, false),
            callback = callback,
            dateBeforeFormat = dateBeforeFormat,
            imageProvider = imageProvider
        )

    /**
     * Payloads are ignored, so every bind redraws the whole row.
     */
    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) =
        holder.bind(item)

    class Holder(
        val binding: ItemMenuCashBackBinding,
        callback: (Item) -> Unit,
        private val dateBeforeFormat: DateTimeFormatter,
        private val imageProvider: ImageProvider
    ) :
        RecyclerView.ViewHolder(binding.root) {

        // bind must run before a click arrives, because reading this field earlier throws
        // UninitializedPropertyAccessException.
        lateinit var item: Item

        // Both colours are resolved once per holder rather than on every bind.
        private val onColor: Int =
            ContextCompat.getColor(itemView.context, R.color.orange_E06B22)
        private val offColor: Int =
            ContextCompat.getColor(itemView.context, R.color.grey_A3A4A4)

        // The listener is installed once and reads the field at click time, so a recycled holder
        // reports its newest item.
        init {
            itemView.onClickDebounce {
                callback.invoke(item)
            }
        }

        fun bind(item: Item) {
            this.item = item

            bindIndication()
            bindText()
        }

        private fun bindIndication() {
            if (item.isNeedIndication) binding.ivDot.visibility = View.VISIBLE
            else binding.ivDot.visibility = View.GONE
        }

        private fun bindText() {
            val ctx = itemView.context

            // With cashback off, the plain title, grey colour and white icon are shown whatever
            // the percent is.
            if (item.isCashBackOn) {
                bindCashBackOn(ctx)
            } else {
                binding.tvText.text = ctx.getString(R.string.right_menu_items_cash_back)
                binding.tvText.setTextColor(offColor)
                binding.ivIcon.setImageDrawable(imageProvider.percentOff)
            }
        }

        private fun bindCashBackOn(ctx: Context) {
            val before: LocalDateTime? = item.before

            // There are three cases. Percent 10 with before on 5 March, when authorized, fills the
            // "before" string with 10 and "05.03". Percent 10 without a date, or when
            // unauthorized, uses the value string. Percent 0 or below falls back to the same look
            // as cashback off.
            if (item.isAuthorized && item.percent > 0 && before != null) {
                binding.tvText.text = ctx.getString(
                    R.string.right_menu_items_cash_back_value_before,
                    item.percent,
                    before.format(dateBeforeFormat)
                )
                binding.tvText.setTextColor(onColor)
                binding.ivIcon.setImageDrawable(imageProvider.percentOn)
            } else if (item.percent > 0) {
                binding.tvText.text =
                    ctx.getString(R.string.right_menu_items_cash_back_value, item.percent)
                binding.tvText.setTextColor(onColor)
                binding.ivIcon.setImageDrawable(imageProvider.percentOn)
            } else {
                binding.tvText.text = ctx.getString(R.string.right_menu_items_cash_back)
                binding.tvText.setTextColor(offColor)
                binding.ivIcon.setImageDrawable(imageProvider.percentOff)
            }
        }
    }

    /**
     * The default arguments load both drawables when the provider is built; callers may pass their
     * own instead.
     */
    class ImageProvider(
        context: Context,
        val percentOn: Drawable = DrawableUtils.getDrawable(
            R.drawable.ic_cash_back_percent_orange,
            context
        ),
        val percentOff: Drawable =
            DrawableUtils.getDrawable(R.drawable.ic_cash_back_percent_white, context)
    )

    /**
     * The percent defaults to 0, which bindCashBackOn shows in the plain, grey style.
     */
    data class Item(
        val isAuthorized: Boolean,
        val percent: Int = 0,
        val before: LocalDateTime?,
        val isNeedIndication: Boolean,
        val isCashBackOn: Boolean
    )
}
