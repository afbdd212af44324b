/*
 * Binds a purchased product row: the delegate claims Item entries, fills name, code and price,
 * shows or hides the code and copy button by product type, and loads the logo with Glide. Each
 * Holder installs two debounced listeners once when created; they read holder.item at click time,
 * so onBindViewHolder must set the item before any click, and recycled holders act on their latest
 * item.
 */
package biz.cylevik.winline.presentation.favourite_team.tabs.store.shop.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.data.network.responses.favourite_team.PurchasedProduct
import biz.cylevik.winline.databinding.ItemMyPurchasesShopBinding

import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import android.view.LayoutInflater

class MyPurchasesShopItemDelegate(
    private val openPurchases: (MyPurchasesShopItemDelegate.Item) -> Unit,
    private val copyCode: (String) -> Unit
) : AbsListItemAdapterDelegate<
        MyPurchasesShopItemDelegate.Item,  //T
        Any,    //Lists of data will contain items of type Any
        MyPurchasesShopItemDelegate.Holder  //VH
        >() {

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(
            ItemMyPurchasesShopBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            openPurchases,
            copyCode
        )
    }

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        // Assigned first so the click listeners see this row's data.
        holder.item = item
        bindPurchases(holder, item)
    }

    private fun bindPurchases(
        holder: Holder,
        item: Item
    ) {

        val binding = holder.binding
        binding.tvPurcasesTitle.text = item.historyPurchases.name
        binding.tvPromoCode.text = item.historyPurchases.code
        binding.tvPrice.text = item.historyPurchases.price.toString()

        // Type 1 hides the code and copy button; type 2 and any other value leave isPromoCode
        // false and show them.
        var isPromoCode = false
        when (item.historyPurchases.type) {
            1 -> {
                isPromoCode = true
            }
            2 -> {
                isPromoCode = false
            }
        }

        binding.tvPromoCode.visibility = if (isPromoCode) View.GONE else View.VISIBLE
        binding.btnCopy.visibility = if (isPromoCode) View.GONE else View.VISIBLE

        //загрузка логотипа
        try {
            Glide.with(binding.ivLogo)
                .asBitmap()
                .load(item.historyPurchases.image)
                .into(binding.ivLogo)

            binding.ivLogo.visibility = View.VISIBLE

        } catch (e: java.lang.Exception) {
            // Only an exception thrown while setting up the request lands here; INVISIBLE keeps
            // the logo's space in the layout, unlike GONE.
            binding.ivLogo.visibility = View.INVISIBLE
        }

    }

    data class Item(
        val historyPurchases: PurchasedProduct
    )

    class Holder(
        val binding: ItemMyPurchasesShopBinding,
        openPurchases: (Item) -> Unit,
        copyCode: (String) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Set by onBindViewHolder; reading it before the first bind throws
         * UninitializedPropertyAccessException.
         */
        lateinit var item: Item

        init {
            itemView.setOnClickListener(
                DebouncedOpenPurchasesClickListener(
                    ViewCompatUtils.DEFAULT_DELAY_MS, openPurchases, this
                )
            )

            // Each listener has its own flag, so a row tap and a copy tap are debounced
            // separately.
            binding.btnCopy.setOnClickListener(
                DebouncedCopyCodeClickListener(
                    ViewCompatUtils.DEFAULT_DELAY_MS, copyCode, this
                )
            )
        }
    }

}
