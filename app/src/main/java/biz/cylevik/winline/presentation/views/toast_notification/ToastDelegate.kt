/*
 * Shows toast Items in a RecyclerView through the AdapterDelegates library. The delegate claims
 * any list element that is an Item, inflates the toast layout, and hands its two click callbacks
 * to each new Holder. onBindViewHolder routes by Item subclass to a show method. Each show method
 * switches between the single image and the two-image group, fills the title and description, then
 * lets bindButtons apply the button flags. Assign the callbacks before holders are created,
 * because each Holder keeps the values current when it was made.
 */
package biz.cylevik.winline.presentation.views.toast_notification

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.extension.getDrawable
import biz.cylevik.base.extension.gone
import biz.cylevik.base.extension.goneIfOrVisible
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.base.extension.visible
import biz.cylevik.winline.databinding.ItemToastBinding
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class ToastDelegate(context: Context) : AbsListItemAdapterDelegate<Item, Any, ToastDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)
    /**
     * This is read only in onCreateViewHolder, so reassigning it later does not reach holders that
     * already exist.
     */
    var closeBtnAction: (() -> Unit)? = null
    var btnAction: (() -> Unit)? = null


    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(
            ItemToastBinding.inflate(inflater, parent, false),
            closeBtnAction, btnAction
        )
    }

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        // ShowWithoutImages matches no branch, so binding it leaves the holder's views as they
        // were.
        when(item) {
            is Item.ShowWithOneImageRes -> holder.showWithOneImageRes(item)
            is Item.ShowWithTwoImages -> holder.showWithTwoImages(item)
            is Item.ShowWithTwoImagesRes -> holder.showWithTwoImagesRes(item)
        }
    }

    class Holder(
        val binding: ItemToastBinding,
        closeBtnAction: (() -> Unit)?,
        btnAction: (() -> Unit)?
    ): RecyclerView.ViewHolder(binding.root) {

        private val context: Context
            get() = itemView.context

        /**
         * Listeners are attached once per holder and call the nullable callbacks. A null callback
         * makes the click do nothing.
         */
        init {
            with(binding) {
                ivClose.onClickDebounce {
                    closeBtnAction?.invoke()
                }
                tvInfo.onClickDebounce {
                    btnAction?.invoke()
                }
            }
        }


        fun showWithOneImageRes(item: Item.ShowWithOneImageRes) {
            with(binding) {
                vgTwoImages.gone()
                ivOneImage.visible()
                // tvInfo is hidden first, and bindButtons shows it again when withBtn is true.
                tvInfo.gone()
            }

            binding.ivOneImage.setImageDrawable(item.image.getDrawable(context))
            binding.tvTitle.text = item.textTitle
            binding.tvDescription.text = item.textDescription

            bindButtons(item)
        }

        fun showWithTwoImages(item: Item.ShowWithTwoImages) {
            with(binding) {
                vgTwoImages.visible()
                ivOneImage.gone()
                tvInfo.gone()
            }
            binding.tvTitle.text = item.textTitle
            binding.tvDescription.text = item.textDescription

            // Glide loads the bitmaps with a circular crop. The Res variant below sets drawables
            // directly with no crop.
            Glide.with(binding.ivImgTeam1)
                .load(item.imageTeam1)
                .circleCrop()
                .into(binding.ivImgTeam1)

            Glide.with(binding.ivImgTeam2)
                .load(item.imageTeam2)
                .circleCrop()
                .into(binding.ivImgTeam2)

            bindButtons(item)
        }
        fun showWithTwoImagesRes(item: Item.ShowWithTwoImagesRes) {
            with(binding) {
                vgTwoImages.visible()
                ivOneImage.gone()
                tvInfo.gone()
            }

            binding.ivImgTeam1.setImageDrawable(item.imageTeam1.getDrawable(context))
            binding.ivImgTeam2.setImageDrawable(item.imageTeam2.getDrawable(context))
            binding.tvTitle.text = item.textTitle
            binding.tvDescription.text = item.textDescription

            bindButtons(item)
        }


        /**
         * Each view's visibility is driven by the negation of its flag. btnText is set even when
         * the button stays hidden.
         */
        private fun bindButtons(item: Item) {
            binding.tvInfo.goneIfOrVisible(!item.withBtn)
            binding.tvInfo.text = item.btnText
            binding.ivClose.goneIfOrVisible(!item.withCloseBtn)
        }

    }
}
