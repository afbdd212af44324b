package biz.cylevik.winline.presentation.auth.identification.docs.selfie

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.winline.databinding.ItemIdentificationDocsSelfieHeaderBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * The fixed header row of the selfie list; its layout holds only static text.
 */
class SelfieHeaderDelegate :
    AbsListItemAdapterDelegate<SelfieItem.Header, Any, SelfieHeaderDelegate.Holder>() {

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean =
        item is SelfieItem.Header

    override fun onCreateViewHolder(parent: ViewGroup): Holder =
        Holder(ItemIdentificationDocsSelfieHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(item: SelfieItem.Header, holder: Holder, payloads: MutableList<Any>) {}

    class Holder(val binding: ItemIdentificationDocsSelfieHeaderBinding) : RecyclerView.ViewHolder(binding.root)
}
