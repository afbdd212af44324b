/*
 * Shows a date header row in the purchases list: the delegate claims list entries of type Item and
 * renders their date as day plus month name, with the month passed through firstLetterToUppercase.
 */
package biz.cylevik.winline.presentation.favourite_team.tabs.store.shop.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.extension.firstLetterToUppercase
import biz.cylevik.winline.databinding.ItemMyPurchasesDateBinding

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class MyPurchasesDateDelegate : AbsListItemAdapterDelegate<
        MyPurchasesDateDelegate.Item,  //T
        Any,    //Lists of data will contain items of type Any
        MyPurchasesDateDelegate.Holder  //VH
        >() {

    // Created once per delegate and reused for every bind; the month name follows the default
    // locale captured when the formatter is built.
    private val dateFormat = DateTimeFormatter.ofPattern("dd MMMM")

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(
            ItemMyPurchasesDateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        // Splits the "dd MMMM" output at spaces, e.g. day 5 gives "05" and the month name; a
        // missing part becomes an empty string instead of throwing.
        val date = item.date.format(dateFormat).split(" ").let {
            Pair(
                it.getOrNull(0).orEmpty(),
                firstLetterToUppercase(it.getOrNull(1).orEmpty())
            )
        }
        holder.binding.tvDate.text = "${date.first} ${date.second}"
    }

    class Item(
        val date: LocalDateTime
    )

    class Holder(val binding: ItemMyPurchasesDateBinding) : RecyclerView.ViewHolder(binding.root)

}
