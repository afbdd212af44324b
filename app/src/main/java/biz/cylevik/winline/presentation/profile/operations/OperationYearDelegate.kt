/*
 * Renders year header rows in a list assembled with AdapterDelegates, where the items share the
 * type Any. isForViewType claims any Int item, onCreateViewHolder inflates item_operation_year,
 * and onBindViewHolder receives that item already cast to Int.
 */
package biz.cylevik.winline.presentation.profile.operations

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import biz.cylevik.winline.R

import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate

class OperationYearDelegate(private val context: Context) : AbsListItemAdapterDelegate<Int, Any, OperationYearDelegate.Holder>() {

    /**
     * Created once from the constructor's context and reused for every row.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val view = inflater.inflate(R.layout.item_operation_year, parent, false)
        return Holder(view)
    }

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is Int
    }

    override fun onBindViewHolder(item: Int, viewHolder: Holder, payloads: List<Any>) {
        // The Int item fills the format argument of profile_operation_year. Payloads are ignored,
        // so every bind rewrites the whole text.
        viewHolder.operationYear.text = context.resources.getString(R.string.profile_operation_year, item)
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once per holder, so binding does not search the row's view tree again.
         */
        val operationYear: TextView = itemView.findViewById(R.id.tvOperationYear)
    }
}
