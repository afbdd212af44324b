/*
 * Registry of line view delegates keyed by string tags. Callers register delegates with add() and
 * then resolve them by line type. The line type and the isExtendedMatchDay flag, fixed at
 * construction, together pick the tag used for the lookup.
 */
package biz.cylevik.winline.presentation.filter.list.filter.lineviewer

import androidx.collection.ArrayMap

import biz.cylevik.winline.presentation.filter.list.filter.marketselector.LineTypeAdapter

internal class DelegatesManager(private val isExtendedMatchDay: Boolean) {

    /**
     * One delegate per key: adding under an existing key replaces the earlier delegate.
     */
    private val delegates = ArrayMap<String, LineViewDelegate<*>>()

    /**
     * Returns this so that registrations can be chained.
     */
    fun add(delegate: LineViewDelegate<*>, key: String): DelegatesManager {
        delegates[key] = delegate
        return this
    }

    fun isAllButtonsBlocked(curSelectedLineType: LineTypeAdapter.Type): Boolean {
        val key = getKeyOfDelegateByType(curSelectedLineType, isExtendedMatchDay)
        // If no delegate is registered for the type, the buttons are reported as not blocked.
        return delegates[key]?.isAllButtonsBlocked() ?: false
    }

    fun delegate(type: LineTypeAdapter.Type): LineViewDelegate<*> {
        val key = getKeyOfDelegateByType(type, isExtendedMatchDay)
        // Unlike isAllButtonsBlocked, a missing delegate here is an error and throws
        // IllegalArgumentException.
        return delegates[key] ?: throw IllegalArgumentException("line delegate for type $type not found!")
    }

    /**
     * Maps a type to a tag, with a MatchDayExtended prefix when the flag is true. For example,
     * HANDICAP gives "MatchDayExtendedHandicapLineViewDelegateTAG" when the flag is true and
     * "HandicapLineViewDelegateTAG" otherwise.
     */
    private fun getKeyOfDelegateByType(curSelectedLineType: LineTypeAdapter.Type, isExtendedMatchDay: Boolean): String {
        return when (curSelectedLineType) {
            LineTypeAdapter.Type.MAIN -> ""
            LineTypeAdapter.Type.RESULT -> if (isExtendedMatchDay) "MatchDayExtendedResultLineViewDelegateTAG" else "ResultLineViewDelegateTAG"
            LineTypeAdapter.Type.HANDICAP -> if (isExtendedMatchDay) "MatchDayExtendedHandicapLineViewDelegateTAG" else "HandicapLineViewDelegateTAG"
            LineTypeAdapter.Type.TOTAL -> if (isExtendedMatchDay) "MatchDayExtendedTotalLineViewDelegateTAG" else "TotalLineViewDelegateTAG"
        }
    }
}
