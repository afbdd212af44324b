package biz.cylevik.base.adapter

import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * The same enforcer instance must receive both touch and scroll events.
 */
fun RecyclerView.enforceSingleScrollDirection() {
    val enforcer = SingleScrollDirectionEnforcer()
    addOnItemTouchListener(enforcer)
    addOnScrollListener(enforcer)
}

/**
 * Relies on the pager's first child being its internal RecyclerView; the cast throws otherwise.
 */
val ViewPager2.recyclerView: RecyclerView
    get() = this[0] as RecyclerView
