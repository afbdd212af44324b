/*
 * Extends Line with a team number and player names for player prop lines. It builds a combined
 * parameter string and adds team and player to equality. The base Line gets koefs in two argument
 * slots, null in one, and true as its last argument.
 */
package biz.cylevik.winline.domain.events

class PropsLine(
    val teamNumber: Int,
    val playerName: String,
    val altPlayerName: String,
    id: Int,
    isBlocked: Boolean,
    isDisabled: Boolean,
    state: Int,
    eventId: Int,
    type: Int,
    isLive: Boolean,
    koefs: List<Double>,
    oldKoefs: List<Double>?,
    param: String,
    favorite: Byte,
    isLiveOutright: Boolean) : Line(id, isBlocked, isDisabled, state, eventId, type, isLive, koefs, oldKoefs, koefs, param, favorite, null, isLiveOutright, true) {

    /**
     * The type checks run in order and the first match wins. For example, team 1, param "2.5" and
     * player "X" give "1/2.5@X" for an at-least type and "1/2.5/X" for a total type.
     */
    val propsParam: String
        get() {
            return when {
                isPlayerPropsAtLeast(type) -> "$teamNumber/$param@$playerName"
                isPlayerPropsTotal(type) -> "$teamNumber/$param@$playerName"
                isWillComeOutAndScore(type) -> "$teamNumber@$playerName"
                isTotal(type) -> "$teamNumber/$param/$playerName"
                else -> "$playerName/$param"
            }
        }

    override fun equals(other: Any?): Boolean {
        // Base Line equality must hold first. altPlayerName is not compared, so lines that differ
        // only there are equal.
        if (super.equals(other).not()) return false

        if (other is PropsLine
            && other.teamNumber == teamNumber
            && other.playerName == playerName
        ) {
            return true
        }
        return false
    }

    /**
     * Mixes in the same extra fields that equals compares, so equal lines hash alike.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + teamNumber
        result = 31 * result + playerName.hashCode()
        return result
    }
}
