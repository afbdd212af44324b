/*
 * Base class for sport definitions, which compares and hashes by class hierarchy rather than by id
 * or name.
 */
package ag.sportradar.sdk.core.model

import ag.sportradar.sdk.core.controller.SportSpecificsController

abstract class Sport<C : Contest<*, *, *, *>, S : TournamentStage, T : Competition, P : Contester, CTRL : SportSpecificsController<*>> :
    SportRadarModel {

    constructor() : this(-1, "")

    constructor(id: Long, name: String) {
        this.id = id
        this.name = name
    }

    override var id: Long = 0

    var name: String = ""

    open val hasLiveCoverage: Boolean = false

    override fun equals(other: Any?): Boolean {
        // Two sports are equal when either class is assignable from the other, so ids and names
        // are ignored.
        return other != null && (this.javaClass == other.javaClass
                || this.javaClass.isAssignableFrom(other.javaClass) || other.javaClass.isAssignableFrom(this.javaClass))
    }

    override fun hashCode(): Int {
        var c: Class<*> = this.javaClass
        // Climbs to the class directly below Sport; for example, B extends A extends Sport hashes
        // as A.
        while (c.superclass != Sport::class.java) {
            c = c.superclass
        }
        return c.hashCode()
    }

    override fun toString() = name
}
