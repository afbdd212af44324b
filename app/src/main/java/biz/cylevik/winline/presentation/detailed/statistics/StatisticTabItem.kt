package biz.cylevik.winline.presentation.detailed.statistics

import androidx.fragment.app.Fragment

/**
 * A page of the statistics screen: the title of its tab and how to make the fragment it shows.
 */
class StatisticTabItem(
    val title: String,
    val fragment: () -> Fragment
)
