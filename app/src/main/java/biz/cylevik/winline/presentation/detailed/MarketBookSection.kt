/*
 * Groups market book lines under a header. Sections sort, compare equal and hash only by the
 * header's sort value, so two sections with the same sort value count as equal whatever items they
 * hold.
 */
package biz.cylevik.winline.presentation.detailed

data class MarketBookSection(
        val header: MarketBookHeader,
        val items: List<MarketBookLine>
) : Comparable<MarketBookSection> {
        override fun compareTo(other: MarketBookSection): Int {
                // Sections are ordered by their header sort values.
                return header.sort.compareTo(other.header.sort)
        }

        override fun equals(other: Any?): Boolean {
                return other is MarketBookSection && this.compareTo(other) == 0;
        }

        override fun hashCode(): Int {
                return header.sort.hashCode()
        }

        override fun toString(): String {
                return "MarketBookSection(header=$header, items=$items)"
        }

}
