/*
 * Holds a team player that the SDK loading framework loads once; its fields are set after
 * construction and can be filled in from another player through merge. The non-null properties
 * name, fullname and sport are lateinit, so they must be set, either directly or by merge, before
 * anything reads them (toString reads name). The configuration decides whether an image URL is
 * built from the player's id.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.SportRadarModel

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.loadable.OneTimeLoadableModel
import ag.sportradar.sdk.core.model.Country
import ag.sportradar.sdk.core.model.DetailsParams
import ag.sportradar.sdk.core.model.Gender
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.teammodels.PlayerDetails
import ag.sportradar.sdk.core.model.teammodels.TeamPlayer
import ag.sportradar.sdk.fishnet.FishnetConfiguration

import java.util.Date

open class FishnetTeamPlayer<D: PlayerDetails>(
    val config: FishnetConfiguration,
    override val environment: LoadableEnvironment
): OneTimeLoadableModel<D, DetailsParams<D>>(), TeamPlayer<D> {
    override fun loadingModelRef(): SportRadarModel = this

    override var id: Long = -1
    override lateinit var name: String
    override lateinit var fullname: String
    override lateinit var sport: Sport<*, *, *, *, *>
    override var abbr: String? = null
    override var nationality: Country? = null
    override var birthDate: Date? = null
    override var gender: Gender? = null
    override var height: Int? = null
    override var weight: Int? = null
    override var nickname: String? = null

    override fun merge(player: TeamPlayer<D>) {
        // Merging only takes place when the other player is of this class or a subclass of it; in
        // any other case the call does nothing.
        if (this.javaClass.isAssignableFrom(player.javaClass)) {
            // Each field is copied only while it is unset or empty here, so values already on this
            // player are kept; a null fullname from the other player is skipped.
            if (!::fullname.isInitialized || this.fullname.isEmpty()) player.fullname?.let { this.fullname = it }
            if (!::name.isInitialized || this.name.isEmpty()) this.name = player.name
            if (!::sport.isInitialized) this.sport = player.sport
            if (this.nationality == null) this.nationality = player.nationality
            if (this.birthDate == null) this.birthDate = player.birthDate
            if (this.gender == null) this.gender = player.gender
            if (this.height == null) this.height = player.height
            if (this.weight == null) this.weight = player.weight
            if (this.nickname == null) this.nickname = player.nickname
        }
    }

    override fun playerImageURL(): String? {
        val url = config.playerImagesUrlFormat
        // Returns null when images are disabled or no format is set; otherwise the id fills the
        // format, so id 42 with "%d.png" gives "42.png".
        return if (config.playerImagesEnabled && url != null) String.format(url, id) else null
    }

    override fun toString(): String {
        return name
    }
}
