/*
 * Models a team that loads its details once and builds the URL of its crest image. The identity
 * fields (id, name, sport, country flags) are plain mutable properties that are filled in after
 * construction. teamCrestURL reads them together with the configuration. When a crest URL format
 * is configured, it is formatted with the country code or the id and the requested size is
 * ignored. Otherwise a built-in pattern is used that also includes a size segment.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.SportRadarModel

import ag.sportradar.sdk.core.ExecutorWrapper
import ag.sportradar.sdk.core.loadable.Callback
import ag.sportradar.sdk.core.loadable.CallbackHandler
import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.loadable.OneTimeLoadableModel
import ag.sportradar.sdk.core.loadable.SimpleFuture
import ag.sportradar.sdk.core.model.Country
import ag.sportradar.sdk.core.model.DetailsParams
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.subscribable.NotificationTag
import ag.sportradar.sdk.core.model.teammodels.ImageSize
import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.core.model.teammodels.TeamDetails
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration

open class FishnetTeam<D : TeamDetails<*, *>>(val config: FishnetConfiguration,
                                              val modelResolver: CrossRequestModelResolver?,
                                              override val environment: LoadableEnvironment): OneTimeLoadableModel<D, DetailsParams<D>>(), Team<D> {
    /**
     * Gives the team itself as the model reference used for loading.
     */
    override fun loadingModelRef(): SportRadarModel = this


    private val executor: ExecutorWrapper by lazy { environment.executor }

    override val tag: NotificationTag = NotificationTag.Team

    /**
     * Defaults to -1 until it is assigned, and that value would then appear in crest URLs.
     */
    override var id: Long = -1L
    override var abbr: String? = null
    override var representsCountry: Boolean = false
    override var isVirtual: Boolean = false
    /**
     * This is lateinit, so toString throws if it is called before name has been assigned.
     */
    override lateinit var name: String

    override lateinit var sport: Sport<*, *, *, *, *>
    override var representedCountry: Country? = null

    override fun teamCrestURL(size: ImageSize): String {
        val urlFormat = config.teamCrestUrlFormat
        var url = ""
        // A null or empty format falls through to the built-in pattern.
        if (urlFormat != null && urlFormat.isNotEmpty()) {
            try {
                // Country teams use their country code in the custom format, all others their id
                url = if (representsCountry) {
                    // A country team without a country code falls back to its id. For example, the
                    // format "x/%s.png" gives "x/DE.png" for code DE and "x/42.png" for id 42.
                    representedCountry?.countryCode?.let {
                        String.format(urlFormat, it)
                    } ?: String.format(urlFormat, id)
                } else {
                    String.format(urlFormat, id)
                }
            } catch (throwable: Throwable) {
                logger.warn("Failed to construct custom team crest URL from $urlFormat" +
                        if (representsCountry) "\n\tTeam with id $id represents a country with country code ${representedCountry?.countryCode}." else "\n\tTeam with id $id does not represent a country.")
                logger.trace(throwable.message)
                url = ""
            }
        } else {
            // Maps the size to the path segment of the built-in pattern.
            val sizeParam = when (size) {
                ImageSize.Large -> "big"
                ImageSize.Medium -> "medium"
                ImageSize.Small -> "small"
            }

            // Uses the same rule as the custom branch: country code when present, else the id,
            // with %s for the code and %d for the id.
            if (representsCountry) {
                representedCountry?.countryCode?.let {
                    url = String.format("https://crest.example/ls/crest/%s/%s.png", sizeParam, it)
                } ?: run {
                    url = String.format("https://crest.example/ls/crest/%s/%d.png", sizeParam, id)
                }
            } else {
                url = String.format("https://crest.example/ls/crest/%s/%d.png", sizeParam, id)
            }
        }

        return url
    }

    override fun teamJerseyURL(size: ImageSize): String? {
        return ""
    }

    override fun toString(): String {
        return name
    }
}
