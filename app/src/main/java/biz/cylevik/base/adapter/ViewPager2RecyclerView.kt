package biz.cylevik.base.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/** The RecyclerView inside the pager (same as the [recyclerView] property). */
fun ViewPager2.getRecyclerView(): RecyclerView = recyclerView
