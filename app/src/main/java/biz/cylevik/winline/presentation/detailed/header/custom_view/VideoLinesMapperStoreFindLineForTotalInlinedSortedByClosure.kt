/*
 * Orders map entries by key read as a Double in ascending order. compareValues puts keys that are
 * not numbers, which parse to null, first.
 */
package biz.cylevik.winline.presentation.detailed.header.custom_view

class VideoLinesMapperStoreFindLineForTotalInlinedSortedByClosure : Comparator<Map.Entry<String, *>> {
    override fun compare(o1: Map.Entry<String, *>, o2: Map.Entry<String, *>): Int {
        return compareValues(o1.key.toDoubleOrNull(), o2.key.toDoubleOrNull())
    }
}
