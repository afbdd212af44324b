/*
 * Abstract base for team tournaments that load their details type D once through
 * OneTimeLoadableModel with DetailsParams<D>. The tournament fields are filled by setters after
 * construction. Equality and hashing depend only on the class and id, and the text form joins the
 * name with the parent competition.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.SportRadarModel

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.loadable.OneTimeLoadableModel
import ag.sportradar.sdk.core.model.Competition
import ag.sportradar.sdk.core.model.Country
import ag.sportradar.sdk.core.model.DetailsParams
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.subscribable.NotificationTag
import ag.sportradar.sdk.core.model.teammodels.Match
import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.core.model.teammodels.TeamTournament
import ag.sportradar.sdk.core.model.teammodels.TeamTournamentDetails

abstract class FishnetTeamTournamentBase<T : Match<*, *, *, *, *>, C : Team<*>, D : TeamTournamentDetails<T, C, *>>
(override val environment: LoadableEnvironment) :
    OneTimeLoadableModel<D, DetailsParams<D>>(),
    TeamTournament<T, C, D>,
    FishnetTournament {
    /**
     * Returns the tournament itself, so the one-time loading machinery treats this object as the
     * model being loaded.
     */
    override fun loadingModelRef(): SportRadarModel = this

    override var country: Country? = null
    /**
     * lateinit, so reading name or calling toString before it is set throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var name: String
    override var parent: Competition? = null
    override lateinit var sport: Sport<*, *, *, *, *>
    /**
     * -1 marks an id not yet assigned; since equals and hashCode use only id, two unfilled
     * instances of the same class compare equal.
     */
    override var id: Long = -1
    override var uniqueTournamentId: Long = -1
    override var activeSeasonId: Long = -1
    override var realCategoryId: Long = -1
    override val tag: NotificationTag = NotificationTag.Tournament

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rather than using an is-check means two different subclasses with
        // the same id are never equal.
        if (javaClass != other?.javaClass) return false
        other as FishnetTeamTournamentBase<*, *, *>
        return id == other.id
    }

    override fun hashCode() = id.hashCode()

    /**
     * For example, name "Cup" with a parent whose toString is "League" gives "Cup, League"; a null
     * parent gives just "Cup".
     */
    override fun toString() = parent?.let { "$name, $it" } ?: name
}
