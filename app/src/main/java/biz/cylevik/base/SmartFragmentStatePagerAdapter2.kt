/*
 * Extends FragmentStateAdapter with a position-to-fragment map that subclasses fill through
 * addFragment, so callers can fetch pager fragments by position. Both the map and the remembered
 * RecyclerView are dropped when the adapter is detached from its RecyclerView. The callback
 * variants post the lookup onto the RecyclerView's message queue, so while no RecyclerView is
 * attached they do nothing and never call back.
 */
package biz.cylevik.base

import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import java.util.LinkedList

abstract class SmartFragmentStatePagerAdapter2(
    fragmentManager: FragmentManager,
    lifecycleOwner: LifecycleOwner,
) : FragmentStateAdapter(
    fragmentManager, lifecycleOwner.lifecycle
) {

    private var recyclerView: RecyclerView? = null

    private val fragments = ArrayMap<Int, Fragment>()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        clear()
    }

    protected open fun clear() {
        recyclerView = null
        fragments.clear()
    }

    /**
     * The lookup runs later on the view's queue, not at call time; a missing position or a
     * fragment that is not a T gives null.
     */
    fun <T : Fragment> getFragment(position: Int, callback: (T?) -> Unit) {
        recyclerView?.post {
            @Suppress("UNCHECKED_CAST")
            callback(fragments[position] as? T)
        }
    }

    fun <T : Fragment> getFragment(position: Int): T? {
        @Suppress("UNCHECKED_CAST")
        return fragments[position] as? T
    }

    /**
     * The result keeps the order of positions, with null for each position not in the map.
     */
    fun getFragments(positions: List<Int>, callback: (List<Fragment?>) -> Unit) {
        recyclerView?.post {
            val frgList: LinkedList<Fragment?> = LinkedList()
            positions.forEach {
                frgList.add(fragments[it])
            }
            callback(frgList)
        }
    }

    protected fun addFragment(position: Int, fragment: Fragment) {
        fragments[position] = fragment
    }
}
