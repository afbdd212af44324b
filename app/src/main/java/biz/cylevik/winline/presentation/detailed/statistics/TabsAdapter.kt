package biz.cylevik.winline.presentation.detailed.statistics

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class TabsAdapter(
  private val items: List<StatisticTabItem>,
  fragmentManager: FragmentManager,
  lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

  override fun getItemCount() = items.size

  override fun createFragment(position: Int): Fragment {
    // A position outside the list throws, rather than handing ViewPager2 a null fragment.
    val item = items.getOrNull(position)
      ?: throw IllegalArgumentException("Fragment not found for position = $position")
    // A new fragment each time: ViewPager2 destroys a page that goes far off screen and asks
    // again when it comes back.
    return item.fragment()
  }
}
