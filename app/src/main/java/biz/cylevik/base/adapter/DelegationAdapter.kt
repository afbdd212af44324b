/*
 * Sends every RecyclerView adapter callback for a mixed list of items to an
 * AdapterDelegatesManager. The manager picks a delegate for each position by view type. Delegates
 * must be added to delegatesManager before the list is bound. The adapter also keeps Rx
 * subscriptions that stop() clears.
 */
package biz.cylevik.base.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

open class DelegationAdapter :
    BaseAdapter<Any, RecyclerView.ViewHolder>() {

    val delegatesManager = AdapterDelegatesManager<List<Any>>()
    protected val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * A member extension, so `disposables += subscription` works only inside this adapter and its
     * subclasses.
     */
    operator fun CompositeDisposable.plusAssign(subscription: Disposable) {
        add(subscription)
    }

    /**
     * Disposes the current subscriptions but keeps the container usable, so subscriptions added
     * after stop() still work.
     */
    open fun stop() {
        disposables.clear()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegatesManager.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegatesManager.onBindViewHolder(items, position, holder, null)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full rebind. Non-empty payloads go to the delegates for a
        // partial update.
        if (payloads.isEmpty()){
            onBindViewHolder(holder, position)
        } else {
            delegatesManager.onBindViewHolder(items, position, holder, payloads)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return delegatesManager.getItemViewType(items, position)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        return delegatesManager.onViewRecycled(holder)
    }

    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        return delegatesManager.onFailedToRecycleView(holder)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        delegatesManager.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        delegatesManager.onViewDetachedFromWindow(holder)
    }
}
