/*
 * Requests the team info feed for one team id and turns it into a TeamInfoResponse. The path is
 * built from teamUId, and the parsed feed is handled in handleParsedModel. For every sport it maps
 * the team, stadium, tournament stages and manager from the feed's data object. Only when the
 * sport is Tennis and a team was mapped does it also build a FishnetTennisTeamInfo with rankings,
 * ground statistics and personal details. If the feed or its data object is missing, every field
 * of the response is null.
 */
package ag.sportradar.sdk.fishnet.request.team

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.FishnetManager
import ag.sportradar.sdk.fishnet.model.GenericFeedStructure
import ag.sportradar.sdk.fishnet.model.tennis.FishnetTennisTeamRank
import ag.sportradar.sdk.fishnet.parser.CalendarParser
import ag.sportradar.sdk.fishnet.parser.CompetitionParser
import ag.sportradar.sdk.fishnet.parser.ConcurrentDateFormatAccess
import ag.sportradar.sdk.fishnet.parser.CountryParser
import ag.sportradar.sdk.fishnet.parser.FishnetSportParser
import ag.sportradar.sdk.fishnet.parser.PlayerParser
import ag.sportradar.sdk.fishnet.parser.StadiumParser
import ag.sportradar.sdk.fishnet.parser.TeamParser
import ag.sportradar.sdk.fishnet.parser.TennisGroundParser
import ag.sportradar.sdk.fishnet.parser.TennisGroundStatisticsParser
import ag.sportradar.sdk.fishnet.parser.isSupported
import ag.sportradar.sdk.fishnet.request.FishnetRequest
import ag.sportradar.sdk.fishnet.request.asInt
import ag.sportradar.sdk.fishnet.request.asJsonObject
import ag.sportradar.sdk.fishnet.request.asObjArray
import ag.sportradar.sdk.fishnet.request.getString
import ag.sportradar.sdk.fishnet.request.optJsonObject
import ag.sportradar.sdk.sports.model.tennis.PreferredHand
import ag.sportradar.sdk.sports.model.tennis.Tennis
import ag.sportradar.sdk.sports.model.tennis.TennisRanking
import ag.sportradar.sdk.sports.model.tennis.TennisTeam

/**
 * T is the team type the caller expects from TeamParser. A null sport makes the request infer the
 * sport from the feed.
 */
internal open class FishnetTeamInfoRequest<T : Team<*>>(
        val teamUId: Long,
        val sport: Sport<*, *, *, *, *>?,
        config: FishnetConfiguration,
        modelResolver: CrossRequestModelResolver?,
        private val environment: LoadableEnvironment
) : FishnetRequest<TeamInfoResponse<out T>>(config, modelResolver) {

    /**
     * For teamUId 123 this yields "stats_team_info/123".
     */
    override val urlPath: String get() = "stats_team_info/$teamUId"

    /**
     * Builds the response from the data object by calling a separate parser for each section, so
     * each section may be null on its own.
     */
    override fun handleParsedModel(parsedModel: GenericFeedStructure?): TeamInfoResponse<T> {
        if (parsedModel != null) {
            val dataObj = parsedModel.dataObj
            if (dataObj != null) {

                // Birth dates use yyyy-MM-dd, while highest-ranking dates use month and year only,
                // for example "03.2019".
                val dateFormat = ConcurrentDateFormatAccess("yyyy-MM-dd")
                val monthYearFormat = ConcurrentDateFormatAccess("MM.yyyy")

                val teamObj = dataObj["team"]?.asJsonObject()
                // A sport passed to the constructor takes priority. Otherwise the team's "_sid" is
                // used, with -1 when it is absent, and the result is kept only if isSupported
                // accepts it. When neither gives a sport, the team and all stages cannot be
                // mapped.
                val sport = sport ?: teamObj?.let { obj -> FishnetSportParser.create(obj["_sid"]?.asLong ?: -1L, null).takeIf { it.isSupported() } }
                val team = if (teamObj != null) {
                    if (sport != null) {
                        // A team is mapped only when both the team object and a sport are present.
                        TeamParser.mapToTeam<T>(teamObj, sport, environment, modelResolver, config)
                    } else {
                        null
                    }
                } else {
                    null
                }

                val stadiumObj = dataObj.optJsonObject("stadium")
                val stadium = stadiumObj?.let { StadiumParser.mapToStadium(it) }

                val tournaments = dataObj.getAsJsonArray("tournaments")
                // When the array is absent this is null. When the sport is unknown, every element
                // gives null and mapNotNull drops it, so the result is an empty list rather than
                // null.
                val tournamentStages = tournaments?.mapNotNull { tournamentElement ->
                    sport?.let { CompetitionParser.mapToStage(tournamentElement.asJsonObject, it, null, null, modelResolver) }
                }

                // These doubles stages are only returned inside the tennis info, not as top-level
                // tournaments.
                val doublesTournaments = dataObj.getAsJsonArray("doublestournaments")
                val doublesTournamentStages = doublesTournaments?.mapNotNull { tournamentElement ->
                    sport?.let { CompetitionParser.mapToStage(tournamentElement.asJsonObject, it, null, null, modelResolver) }
                }

                val managerObj = dataObj.optJsonObject("manager")
                // Declared var because the tennis branch may replace it with the coach.
                var manager = managerObj?.let { PlayerParser.mapToManager(it) }

                // This compares against the Tennis object itself, so any other sport leaves info
                // null.
                val info = if ( sport == Tennis) {
                    if (team != null) {
                        /**
                         * Tennis specific section
                         */
                        // For tennis the coach name, when present, replaces the manager
                        val coachName = dataObj.getString("coachname")
                        if (coachName != null) {
                            // The replacement manager has only its full name set.
                            manager = FishnetManager().apply {
                                fullname = coachName
                            }
                        }

                        val highestRankingObj = dataObj.optJsonObject("highestranking")
                        val singlesObj = highestRankingObj?.optJsonObject("singles")
                        // The highest singles ranking pairs the month-year date with the ranking
                        // number.
                        val highestSinglesRank = singlesObj?.let {
                            TennisRanking(
                                CalendarParser.mapToCalendar(it["date"].asString, monthYearFormat),
                                it["ranking"].asInt
                            )
                        }

                        val doublesObj = highestRankingObj?.optJsonObject("doubles")
                        val highestDoublesRank = doublesObj?.let {
                            TennisRanking(
                                CalendarParser.mapToCalendar(it["date"].asString, monthYearFormat),
                                it["ranking"].asInt
                            )
                        }

                        // Entries whose groundid has no known ground type are dropped. Entries
                        // that share a ground type are grouped and their statistic lists are
                        // flattened into one list. For example, two entries with the same
                        // groundid, each giving two statistics, become one key with four
                        // statistics.
                        val groundStats = dataObj["groundstats"]?.asObjArray()?.mapNotNull {
                            val groundType = TennisGroundParser.getType(it["groundid"].asLong)
                            if(groundType != null) {
                                groundType to TennisGroundStatisticsParser.parseGroundStats(it)
                            } else {
                                null
                            }
                        }?.groupBy({ it.first }, { it.second })?.mapValues { it.value.flatten() }

                        val turnedPro = dataObj["turnedpro"]?.asInt()

                        // A missing or empty date string gives a null birth date instead of being
                        // parsed.
                        val dateOfBirth = dataObj.getString("dateofbirth").takeIf { it?.isNotEmpty() == true }?.let {
                            CalendarParser.mapToCalendar(it, dateFormat)
                        }
                        val countryObj = dataObj.optJsonObject("countrycode")
                        val country = countryObj?.let { CountryParser.mapToCountry(it) }
                        val height = dataObj["height"]?.asInt()
                        val weight = dataObj["weight"]?.asInt()
                        // The raw string is passed even when it is null, so getFromString decides
                        // the result for a missing surface.
                        val favouriteGround = TennisGroundParser.getFromString(dataObj.getString("favouritesurface"))

                        // The value is lowercased and then matched against the localized words for
                        // right and left. Any other value, including a missing one, gives
                        // PreferredHand.Any.
                        val preferredHand = when(dataObj.getString("plays")?.lowercase()) {
                            "справа", "rechts", "vpravo", "desno", "pravý", "right", "дясно", "dreapta", "oikealta" -> {
                                PreferredHand.Right
                            }
                            "stânga", "left", "levo", "levý", "ляво", "links", "vľavo", "vasemmalta", "слева" -> {
                                PreferredHand.Left
                            }
                            else -> PreferredHand.Any
                        }
                        val ageTurnedPro = dataObj["ageturnedpro"]?.asInt()
                        val ageStarted = dataObj["agestarted"]?.asInt()
                        // The rank refers back to the mapped team, cast to TennisTeam, and reads
                        // ranking and points from the "ranking" object.
                        val rank = dataObj.optJsonObject("ranking")?.let {
                            FishnetTennisTeamRank(
                                ranking = it["ranking"].asInt,
                                points = it["points"].asInt,
                                team = team as TennisTeam
                            )
                        }

                        // Built the same way as the singles rank, but from "doublesranking".
                        val doublesRank = dataObj.optJsonObject("doublesranking")?.let {
                            FishnetTennisTeamRank(
                                ranking = it["ranking"].asInt,
                                points = it["points"].asInt,
                                team = team as TennisTeam
                            )
                        }

                        // Bundles every tennis-only value. Singles tournaments stay at the top
                        // level of the response, while doubles tournaments go here.
                        FishnetTennisTeamInfo(
                            yearTurnedPro = turnedPro,
                            birthDate = dateOfBirth,
                            nationality = country,
                            height = height,
                            weight = weight,
                            favouriteSurface = favouriteGround,
                            highestSinglesRanking = highestSinglesRank,
                            highestDoublesRanking = highestDoublesRank,
                            preferredHand = preferredHand,
                            ageTurnedPro = ageTurnedPro,
                            ageStarted = ageStarted,
                            groundStats = groundStats,
                            singlesRanking = rank,
                            doublesRanking = doublesRank,
                            doublesTournaments = doublesTournamentStages
                        )
                    } else null
                } else null

                // The manager here is either the feed's manager or, for tennis, the coach that
                // replaced it.
                return TeamInfoResponse(
                    team,
                    stadium,
                    tournamentStages,
                    manager,
                    info
                )
            }
        }

        // Reached when the feed or its data object is null.
        return TeamInfoResponse(null, null, null, null, null)
    }

    /**
     * Marks this request as timezone independent for FishnetRequest.
     */
    override val isTimezoneIndependantRequest: Boolean = true
}
