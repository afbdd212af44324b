/*
 * A named fixture group with a date span; equality and hash use the name alone, so a new group
 * with the same name finds the same map entry.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.SeasonFixtureGroup
import java.util.Calendar
import java.util.regex.Pattern

internal class FishnetSeasonFixtureGroup(override var name: String) :
        SeasonFixtureGroup,
        Comparable<FishnetSeasonFixtureGroup> {

    override var endDate: Calendar? = null
    override lateinit var startDate: Calendar

    override fun compareTo(other: FishnetSeasonFixtureGroup): Int {
        val name = this.name
        val otherName = other.name
        val m1 = pattern.matcher(name)
        val m2 = pattern.matcher(otherName)
        return if (m1.matches() && m2.matches()) {
            // When both names end in a one or two digit number, that number decides: "Round 12"
            // against "Round 3" gives 12 - 3 = 9, so Round 3 sorts first.
            m1.group(1).toInt() - m2.group(1).toInt()
        } else this.startDate.compareTo(other.startDate)
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FishnetSeasonFixtureGroup

        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    override fun toString(): String = this.name

    companion object {
        private var groupNamePattern = "(?:.*?\\s)?(\\d{1,2})$"
        private var pattern: Pattern = Pattern.compile(groupNamePattern)
    }
}
