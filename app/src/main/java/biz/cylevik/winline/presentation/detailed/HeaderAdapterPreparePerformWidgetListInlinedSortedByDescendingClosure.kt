/*
 * Orders Media by source in descending order by swapping the arguments passed to compareValues.
 */
package biz.cylevik.winline.presentation.detailed

import biz.cylevik.winline.domain.widgets_perform.Media

class HeaderAdapterPreparePerformWidgetListInlinedSortedByDescendingClosure : Comparator<Media> {

    override fun compare(o1: Media, o2: Media): Int = compareValues(o2.source, o1.source)
}
