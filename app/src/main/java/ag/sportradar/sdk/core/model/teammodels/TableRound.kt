/*
 * Table rounds sort in ascending order of their index.
 */
package ag.sportradar.sdk.core.model.teammodels

interface TableRound: MatchRound, Comparable<TableRound> {
    val index: Int

    /**
     * Two rounds with the same index compare as equal.
     */
    override fun compareTo(other: TableRound): Int = index.compareTo(other.index)
}
