/*
 * Builds the full details of one tournament for a given sport. It sends up to three remote
 * requests on the environment's executor: the tournament's seasons, the tournament's own info, and
 * its teams. Each request goes out only when the caller's requested properties call for it. The
 * loader then waits for all of them and creates the sport's details object. It fills in the teams,
 * the seasons, the active season and the defending champion, then returns the object with the
 * earliest expiry of the responses it used. The nested classes are mutable holders that `load`
 * writes into once; callers then read them through the read-only interface properties.
 */
package ag.sportradar.sdk.fishnet.datasource

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.DetailsParams
import ag.sportradar.sdk.core.model.ModelDetails
import ag.sportradar.sdk.core.model.Season
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.Tournament
import ag.sportradar.sdk.core.model.TournamentDetails
import ag.sportradar.sdk.core.model.teammodels.Match
import ag.sportradar.sdk.core.model.teammodels.Team
import ag.sportradar.sdk.core.model.teammodels.TeamSeason
import ag.sportradar.sdk.core.model.teammodels.TeamTournamentDetails
import ag.sportradar.sdk.core.response.ContestersResponse
import ag.sportradar.sdk.core.response.DetailsResponse
import ag.sportradar.sdk.core.response.GenericResponse
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.request.FishnetTournamentTeamsRequest
import ag.sportradar.sdk.fishnet.request.FishnetUniqueTournamentRequest
import ag.sportradar.sdk.fishnet.request.FishnetUniqueTournamentSeasonsRequest
import ag.sportradar.sdk.fishnet.request.UniqueTournamentInfoResponse
import ag.sportradar.sdk.sports.model.LoadingProperties
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootball
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballMatch
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballSeason
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballTeam
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballTournamentDetails
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballTournamentDetailsParams
import ag.sportradar.sdk.sports.model.aussierules.AussieRules
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesMatch
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesSeason
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesTeam
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesTournamentDetails
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesTournamentDetailsParams
import ag.sportradar.sdk.sports.model.badminton.Badminton
import ag.sportradar.sdk.sports.model.badminton.BadmintonMatch
import ag.sportradar.sdk.sports.model.badminton.BadmintonSeason
import ag.sportradar.sdk.sports.model.badminton.BadmintonTeam
import ag.sportradar.sdk.sports.model.badminton.BadmintonTournamentDetails
import ag.sportradar.sdk.sports.model.badminton.BadmintonTournamentDetailsParams
import ag.sportradar.sdk.sports.model.bandy.Bandy
import ag.sportradar.sdk.sports.model.bandy.BandyMatch
import ag.sportradar.sdk.sports.model.bandy.BandySeason
import ag.sportradar.sdk.sports.model.bandy.BandyTeam
import ag.sportradar.sdk.sports.model.bandy.BandyTournamentDetails
import ag.sportradar.sdk.sports.model.bandy.BandyTournamentDetailsParams
import ag.sportradar.sdk.sports.model.baseball.Baseball
import ag.sportradar.sdk.sports.model.baseball.BaseballMatch
import ag.sportradar.sdk.sports.model.baseball.BaseballSeason
import ag.sportradar.sdk.sports.model.baseball.BaseballTeam
import ag.sportradar.sdk.sports.model.baseball.BaseballTournamentDetails
import ag.sportradar.sdk.sports.model.baseball.BaseballTournamentDetailsParams
import ag.sportradar.sdk.sports.model.basketball.Basketball
import ag.sportradar.sdk.sports.model.basketball.BasketballMatch
import ag.sportradar.sdk.sports.model.basketball.BasketballSeason
import ag.sportradar.sdk.sports.model.basketball.BasketballTeam
import ag.sportradar.sdk.sports.model.basketball.BasketballTournamentDetails
import ag.sportradar.sdk.sports.model.basketball.BasketballTournamentDetailsParams
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolley
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleyMatch
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleySeason
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleyTeam
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleyTournamentDetails
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleyTournamentDetailsParams
import ag.sportradar.sdk.sports.model.counterstrike.CounterStrike
import ag.sportradar.sdk.sports.model.counterstrike.CounterStrikeMatch
import ag.sportradar.sdk.sports.model.counterstrike.CounterStrikeSeason
import ag.sportradar.sdk.sports.model.counterstrike.CounterStrikeTeam
import ag.sportradar.sdk.sports.model.counterstrike.CounterStrikeTournamentDetails
import ag.sportradar.sdk.sports.model.counterstrike.CounterStrikeTournamentDetailsParams
import ag.sportradar.sdk.sports.model.darts.Darts
import ag.sportradar.sdk.sports.model.darts.DartsMatch
import ag.sportradar.sdk.sports.model.darts.DartsSeason
import ag.sportradar.sdk.sports.model.darts.DartsTeam
import ag.sportradar.sdk.sports.model.darts.DartsTournamentDetails
import ag.sportradar.sdk.sports.model.darts.DartsTournamentDetailsParams
import ag.sportradar.sdk.sports.model.dota.Dota
import ag.sportradar.sdk.sports.model.dota.DotaMatch
import ag.sportradar.sdk.sports.model.dota.DotaSeason
import ag.sportradar.sdk.sports.model.dota.DotaTeam
import ag.sportradar.sdk.sports.model.dota.DotaTournamentDetails
import ag.sportradar.sdk.sports.model.dota.DotaTournamentDetailsParams
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockey
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeyMatch
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeySeason
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeyTeam
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeyTournamentDetails
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeyTournamentDetailsParams
import ag.sportradar.sdk.sports.model.floorball.Floorball
import ag.sportradar.sdk.sports.model.floorball.FloorballMatch
import ag.sportradar.sdk.sports.model.floorball.FloorballSeason
import ag.sportradar.sdk.sports.model.floorball.FloorballTeam
import ag.sportradar.sdk.sports.model.floorball.FloorballTournamentDetails
import ag.sportradar.sdk.sports.model.floorball.FloorballTournamentDetailsParams
import ag.sportradar.sdk.sports.model.futsal.Futsal
import ag.sportradar.sdk.sports.model.futsal.FutsalMatch
import ag.sportradar.sdk.sports.model.futsal.FutsalSeason
import ag.sportradar.sdk.sports.model.futsal.FutsalTeam
import ag.sportradar.sdk.sports.model.futsal.FutsalTournamentDetails
import ag.sportradar.sdk.sports.model.futsal.FutsalTournamentDetailsParams
import ag.sportradar.sdk.sports.model.handball.Handball
import ag.sportradar.sdk.sports.model.handball.HandballMatch
import ag.sportradar.sdk.sports.model.handball.HandballSeason
import ag.sportradar.sdk.sports.model.handball.HandballTeam
import ag.sportradar.sdk.sports.model.handball.HandballTournamentDetails
import ag.sportradar.sdk.sports.model.handball.HandballTournamentDetailsParams
import ag.sportradar.sdk.sports.model.icehockey.IceHockey
import ag.sportradar.sdk.sports.model.icehockey.IceHockeyMatch
import ag.sportradar.sdk.sports.model.icehockey.IceHockeySeason
import ag.sportradar.sdk.sports.model.icehockey.IceHockeyTeam
import ag.sportradar.sdk.sports.model.icehockey.IceHockeyTournamentDetails
import ag.sportradar.sdk.sports.model.icehockey.IceHockeyTournamentDetailsParams
import ag.sportradar.sdk.sports.model.lol.LeagueOfLegends
import ag.sportradar.sdk.sports.model.lol.LeagueOfLegendsMatch
import ag.sportradar.sdk.sports.model.lol.LeagueOfLegendsSeason
import ag.sportradar.sdk.sports.model.lol.LeagueOfLegendsTeam
import ag.sportradar.sdk.sports.model.lol.LeagueOfLegendsTournamentDetails
import ag.sportradar.sdk.sports.model.lol.LeagueOfLegendsTournamentDetailsParams
import ag.sportradar.sdk.sports.model.pesapallo.Pesapallo
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloMatch
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloSeason
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloTeam
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloTournamentDetails
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloTournamentDetailsParams
import ag.sportradar.sdk.sports.model.rugby.Rugby
import ag.sportradar.sdk.sports.model.rugby.RugbyMatch
import ag.sportradar.sdk.sports.model.rugby.RugbySeason
import ag.sportradar.sdk.sports.model.rugby.RugbyTeam
import ag.sportradar.sdk.sports.model.rugby.RugbyTournamentDetails
import ag.sportradar.sdk.sports.model.rugby.RugbyTournamentDetailsParams
import ag.sportradar.sdk.sports.model.snooker.Snooker
import ag.sportradar.sdk.sports.model.snooker.SnookerMatch
import ag.sportradar.sdk.sports.model.snooker.SnookerSeason
import ag.sportradar.sdk.sports.model.snooker.SnookerTeam
import ag.sportradar.sdk.sports.model.snooker.SnookerTournamentDetails
import ag.sportradar.sdk.sports.model.snooker.SnookerTournamentDetailsParams
import ag.sportradar.sdk.sports.model.soccer.Soccer
import ag.sportradar.sdk.sports.model.soccer.SoccerMatch
import ag.sportradar.sdk.sports.model.soccer.SoccerSeason
import ag.sportradar.sdk.sports.model.soccer.SoccerTeam
import ag.sportradar.sdk.sports.model.soccer.SoccerTournamentDetails
import ag.sportradar.sdk.sports.model.soccer.SoccerTournamentDetailsParams
import ag.sportradar.sdk.sports.model.speedway.Speedway
import ag.sportradar.sdk.sports.model.speedway.SpeedwayRace
import ag.sportradar.sdk.sports.model.speedway.SpeedwaySeason
import ag.sportradar.sdk.sports.model.speedway.SpeedwayTeam
import ag.sportradar.sdk.sports.model.speedway.SpeedwayTournamentDetails
import ag.sportradar.sdk.sports.model.speedway.SpeedwayTournamentDetailsParams
import ag.sportradar.sdk.sports.model.squash.Squash
import ag.sportradar.sdk.sports.model.squash.SquashMatch
import ag.sportradar.sdk.sports.model.squash.SquashSeason
import ag.sportradar.sdk.sports.model.squash.SquashTeam
import ag.sportradar.sdk.sports.model.squash.SquashTournamentDetails
import ag.sportradar.sdk.sports.model.squash.SquashTournamentDetailsParams
import ag.sportradar.sdk.sports.model.tabletennis.TableTennis
import ag.sportradar.sdk.sports.model.tabletennis.TableTennisMatch
import ag.sportradar.sdk.sports.model.tabletennis.TableTennisSeason
import ag.sportradar.sdk.sports.model.tabletennis.TableTennisTeam
import ag.sportradar.sdk.sports.model.tabletennis.TableTennisTournamentDetails
import ag.sportradar.sdk.sports.model.tabletennis.TableTennisTournamentDetailsParams
import ag.sportradar.sdk.sports.model.tennis.Tennis
import ag.sportradar.sdk.sports.model.tennis.TennisMatch
import ag.sportradar.sdk.sports.model.tennis.TennisSeason
import ag.sportradar.sdk.sports.model.tennis.TennisTeam
import ag.sportradar.sdk.sports.model.tennis.TennisTournamentDetails
import ag.sportradar.sdk.sports.model.tennis.TennisTournamentDetailsParams
import ag.sportradar.sdk.sports.model.volleyball.Volleyball
import ag.sportradar.sdk.sports.model.volleyball.VolleyballMatch
import ag.sportradar.sdk.sports.model.volleyball.VolleyballSeason
import ag.sportradar.sdk.sports.model.volleyball.VolleyballTeam
import ag.sportradar.sdk.sports.model.volleyball.VolleyballTournamentDetails
import ag.sportradar.sdk.sports.model.volleyball.VolleyballTournamentDetailsParams
import ag.sportradar.sdk.sports.model.waterpolo.WaterPolo
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloMatch
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloSeason
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloTeam
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloTournamentDetails
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloTournamentDetailsParams

/**
 * Loads details for one fixed tournament. The constructor's executor comes from the same
 * environment that is handed to every request, so the requests run on the executor the base class
 * was built with.
 */
class TournamentDetailsLoader(
    private val tournament: Tournament,
    val modelResolver: CrossRequestModelResolver,
    private val environment: LoadableEnvironment
) : AbstractDetailsLoader(environment.executor) {

    /**
     * Read from the tournament once at construction, so the sport cannot differ from the one
     * `load` switches on.
     */
    override val sport: Sport<*, *, *, *, *> = tournament.sport

    /**
     * Gives the full property set for the sport, since every branch calls `all()`, or null when
     * the sport is not listed. The 26 sports here are the same 26 that `load` accepts. A sport
     * added to only one of the two lists returns params here but makes `load` throw
     * `NotImplementedError`, or the other way round.
     */
    override fun getSportSpecificDetailsParams(sport: Sport<*, *, *, *, *>): DetailsParams<*>? =
        when (sport) {
            // Each branch matches by equality against the sport's singleton object, so only that
            // exact object selects the branch.
            Soccer -> SoccerTournamentDetailsParams().all()
            Basketball -> BasketballTournamentDetailsParams().all()
            Handball -> HandballTournamentDetailsParams().all()
            Tennis -> TennisTournamentDetailsParams().all()
            IceHockey -> IceHockeyTournamentDetailsParams().all()
            FieldHockey -> FieldHockeyTournamentDetailsParams().all()
            Pesapallo -> PesapalloTournamentDetailsParams().all()
            CounterStrike -> CounterStrikeTournamentDetailsParams().all()
            Dota -> DotaTournamentDetailsParams().all()
            LeagueOfLegends -> LeagueOfLegendsTournamentDetailsParams().all()
            Volleyball -> VolleyballTournamentDetailsParams().all()
            TableTennis -> TableTennisTournamentDetailsParams().all()
            Rugby -> RugbyTournamentDetailsParams().all()
            AmericanFootball -> AmericanFootballTournamentDetailsParams().all()
            Darts -> DartsTournamentDetailsParams().all()
            Baseball -> BaseballTournamentDetailsParams().all()
            Badminton -> BadmintonTournamentDetailsParams().all()
            Floorball -> FloorballTournamentDetailsParams().all()
            Snooker -> SnookerTournamentDetailsParams().all()
            Futsal -> FutsalTournamentDetailsParams().all()
            BeachVolley -> BeachVolleyTournamentDetailsParams().all()
            Bandy -> BandyTournamentDetailsParams().all()
            AussieRules -> AussieRulesTournamentDetailsParams().all()
            WaterPolo -> WaterPoloTournamentDetailsParams().all()
            Squash -> SquashTournamentDetailsParams().all()
            Speedway -> SpeedwayTournamentDetailsParams().all()
            else -> null
        }

    /**
     * Silences the warnings from casting `usedResponse` and the built details to generic types
     * that cannot be checked at run time.
     */
    @Suppress("UNCHECKED_CAST")
    fun <TD : ModelDetails> load(
        detailsParams: DetailsParams<TD>,
        config: FishnetConfiguration
    ): DetailsResponse<TD> {
        // Sport and id are read from the tournament instead of from the params, so each request
        // targets the tournament this loader was built for.
        val sport = tournament.sport
        val tournamentId = tournament.id

        // The same requested-property list goes to each `submitIfRequired` call. Each call
        // compares it with the properties listed after `allParams`.
        val detailsParamsList = detailsParams.params

        // `ActiveSeason` is listed both here and for the tournament request. Resolving it needs
        // the season list, which is searched below, and also the active season id, which comes
        // from the tournament info. Asking only for `ActiveSeason` therefore starts both requests.
        // A null future leaves the seasons unset.
        val seasonsResponseFuture = submitIfRequired(
            request = FishnetUniqueTournamentSeasonsRequest(tournamentId, sport, config, environment),
            allParams = detailsParamsList,
            LoadingProperties.Seasons, LoadingProperties.ActiveSeason
        )

        // This request supplies the tournament record, whose `activeSeasonId` picks the active
        // season, and the defending champion. The call is built with the model resolver as well as
        // the environment.
        val tournamentResponseFuture = submitIfRequired(
            request = FishnetUniqueTournamentRequest(tournamentId, config, modelResolver, environment),
            allParams = detailsParamsList,
            LoadingProperties.DefendingChampion, LoadingProperties.ActiveSeason, LoadingProperties.Stages
        )

        // Needed only for `Teams`. When it is skipped, `teams` below is null and `setTeams` stores
        // null.
        val teamsResponseFuture = submitIfRequired(
            request = FishnetTournamentTeamsRequest(tournamentId, sport, config, environment, modelResolver),
            allParams = detailsParamsList,
            LoadingProperties.Teams
        )

        // All three futures are started before any `get()` blocks, so the requests overlap and the
        // wait lasts about as long as the slowest one. The casts are to nullable types, so a
        // future that was never submitted gives null instead of failing. Any exception thrown by
        // `get()` leaves `load` without a result.
        val seasonsResponse = seasonsResponseFuture?.get()?.usedResponse as GenericResponse<List<TeamSeason<out Match<*, *, *, *, *>, *>>>?
        val tournamentResponse = tournamentResponseFuture?.get()?.usedResponse
        val teamsResponse = teamsResponseFuture?.get()?.usedResponse as ContestersResponse<Team<*>>?

        val seasonsExpiry = seasonsResponse?.expiryTimestamp
        // Each expiry is null when its request was not submitted. Those nulls are dropped before
        // the minimum is taken.
        val tournamentExpiry = tournamentResponse?.expiryTimestamp
        val contestersExpiry = teamsResponse?.expiryTimestamp
        // For expiries of 1000, null and 800, the return gives 800. When all three are null, as
        // happens when no request was needed, the result falls back to 0L.
        val expiry = listOf(seasonsExpiry, tournamentExpiry, contestersExpiry)

        // The response values are read through safe calls. Any part that was not loaded stays null
        // and is later stored as null.
        val seasons = seasonsResponse?.value
        val fishnetTournament = tournamentResponse?.tournament
        val defendingChampion = tournamentResponse?.defendingchampion
        val teams = teamsResponse?.contesters

        // Null whenever the tournament request was skipped. In that case no season can be chosen
        // as active, even if seasons were loaded.
        val activeSeasonId = fishnetTournament?.activeSeasonId

        // Creates an empty holder for the sport. Sports outside this list fall to the else branch,
        // which throws `NotImplementedError` before any field is filled. The list must stay in
        // step with `getSportSpecificDetailsParams`.
        val details = when (sport) {
            Soccer -> FishnetSoccerTournamentDetails()
            Volleyball -> FishnetVolleyballTournamentDetails()
            Rugby -> FishnetRugbyTournamentDetails()
            AmericanFootball -> FishnetAmericanFootballTournamentDetails()
            Tennis -> FishnetTennisTournamentDetails()
            TableTennis -> FishnetTableTennisTournamentDetails()
            Basketball -> FishnetBasketballTournamentDetails()
            Handball -> FishnetHandballTournamentDetails()
            IceHockey -> FishnetIceHockeyTournamentDetails()
            FieldHockey -> FishnetFieldHockeyTournamentDetails()
            Pesapallo -> FishnetPesapalloTournamentDetails()
            CounterStrike -> FishnetCounterStrikeTournamentDetails()
            Dota -> FishnetDotaTournamentDetails()
            LeagueOfLegends -> FishnetLeagueOfLegendsTournamentDetails()
            Darts -> FishnetDartsTournamentDetails()
            Baseball -> FishnetBaseballTournamentDetails()
            Badminton -> FishnetBadmintonTournamentDetails()
            Floorball -> FishnetFloorballTournamentDetails()
            Snooker -> FishnetSnookerTournamentDetails()
            Futsal -> FishnetFutsalTournamentDetails()
            BeachVolley -> FishnetBeachVolleyTournamentDetails()
            Bandy -> FishnetBandyTournamentDetails()
            AussieRules -> FishnetAussieRulesTournamentDetails()
            WaterPolo -> FishnetWaterPoloTournamentDetails()
            Squash -> FishnetSquashTournamentDetails()
            Speedway -> FishnetSpeedwayTournamentDetails()
            else -> throw NotImplementedError("Unsupported sport: /")
        }

        // Every class created above extends `FishnetTeamTournamentDetails`, so for the listed
        // sports this safe cast succeeds. Because of erasure, only the raw class is checked, not
        // the type arguments. The star-typed view lets the `Team<*>` and season lists be passed in
        // without per-sport types.
        val teamDetails = details as? FishnetTeamTournamentDetails<Match<*, *, *, *, *>, Team<*>, TeamSeason<out Match<*, *, *, *, *>, *>>
        // The apply block runs only when the cast gave a value, and it writes every field in a
        // single pass before the object is returned.
        teamDetails?.apply {
            setTeams(teams)
            setSeasons(seasons)
            // Picks the first loaded season whose id equals the tournament's active season id. The
            // result is null when seasons were not loaded, when no id was returned or when no
            // season matches. For example, with season ids 10, 11 and 12 and an active id of 11,
            // the season with id 11 is chosen.
            activeSeason = seasons?.find {
                activeSeasonId != null && it.id == activeSeasonId
            }
            // The `this.` qualifier is needed because the local `defendingChampion` shadows the
            // property inside `apply`. Without it the local would be assigned to itself and the
            // holder's field would stay null.
            this.defendingChampion = defendingChampion
        }

        // the earliest expiry among the loaded responses applies to the whole result
        return DetailsResponse(details as TD, expiry.filterNotNull().minOrNull() ?: 0L)
    }

    /**
     * Base holder for a tournament's season data. `activeSeason` can be set directly. The season
     * list can be changed only through `setSeasons`, and readers see it through the `seasons`
     * property.
     */
    abstract class FishnetTournamentDetails<S : Season> : TournamentDetails<S> {
        /**
         * Starts null and stays null unless `load` finds a matching season.
         */
        override var activeSeason: S? = null

        /**
         * A private backing field, so that `seasons` can stay a read-only property as the
         * interface declares while `load` can still set it.
         */
        private var seasonList: List<S>? = null

        /**
         * Returns the exact list reference given to `setSeasons`, or null if nothing was set.
         */
        override val seasons: List<S>?
            get() = seasonList

        /**
         * Replaces the stored reference with the list as given. Passing null clears it.
         */
        fun setSeasons(seasons: List<S>?) {
            seasonList = seasons
        }
    }

    /**
     * Adds teams and the defending champion on top of the season data. The generics tie a sport's
     * match, team and season types together, and `S` must be a season whose matches are of type
     * `T`.
     */
    abstract class FishnetTeamTournamentDetails<T : Match<*, *, *, *, *>, C : Team<*>, S : TeamSeason<out T, *>> : FishnetTournamentDetails<S>(), TeamTournamentDetails<T, C, S> {
        /**
         * Set by `load` from the tournament response. It is null when that request was skipped or
         * returned no champion.
         */
        override var defendingChampion: C? = null

        /**
         * Kept private for the same reason as `seasonList`: readers get `teams`, and only
         * `setTeams` writes.
         */
        private var teamList: List<C>? = null

        override val teams: List<C>?
            get() = teamList

        /**
         * Stores the list as given. `load` passes null when the teams request was not made.
         */
        fun setTeams(teams: List<C>?) {
            teamList = teams
        }
    }

    /**
     * Each concrete holder has no body of its own. It only binds the sport's match, team and
     * season types and adds that sport's details interface, so the object can be returned as that
     * sport's details type.
     */
    class FishnetSoccerTournamentDetails : FishnetTeamTournamentDetails<SoccerMatch, SoccerTeam, SoccerSeason>(), SoccerTournamentDetails

    class FishnetVolleyballTournamentDetails : FishnetTeamTournamentDetails<VolleyballMatch, VolleyballTeam, VolleyballSeason>(), VolleyballTournamentDetails

    class FishnetRugbyTournamentDetails : FishnetTeamTournamentDetails<RugbyMatch, RugbyTeam, RugbySeason>(), RugbyTournamentDetails

    class FishnetAmericanFootballTournamentDetails : FishnetTeamTournamentDetails<AmericanFootballMatch, AmericanFootballTeam, AmericanFootballSeason>(), AmericanFootballTournamentDetails

    class FishnetBasketballTournamentDetails : FishnetTeamTournamentDetails<BasketballMatch, BasketballTeam, BasketballSeason>(), BasketballTournamentDetails

    /**
     * Tennis uses the same team-based holder, with `TennisTeam` as the contester type for teams
     * and the defending champion.
     */
    class FishnetTennisTournamentDetails : FishnetTeamTournamentDetails<TennisMatch, TennisTeam, TennisSeason>(), TennisTournamentDetails

    class FishnetTableTennisTournamentDetails : FishnetTeamTournamentDetails<TableTennisMatch, TableTennisTeam, TableTennisSeason>(), TableTennisTournamentDetails

    class FishnetHandballTournamentDetails : FishnetTeamTournamentDetails<HandballMatch, HandballTeam, HandballSeason>(), HandballTournamentDetails

    class FishnetIceHockeyTournamentDetails : FishnetTeamTournamentDetails<IceHockeyMatch, IceHockeyTeam, IceHockeySeason>(), IceHockeyTournamentDetails

    class FishnetFieldHockeyTournamentDetails : FishnetTeamTournamentDetails<FieldHockeyMatch, FieldHockeyTeam, FieldHockeySeason>(), FieldHockeyTournamentDetails

    class FishnetPesapalloTournamentDetails : FishnetTeamTournamentDetails<PesapalloMatch, PesapalloTeam, PesapalloSeason>(), PesapalloTournamentDetails

    /**
     * The esports holders, such as this one, Dota and League of Legends, use the same team-based
     * structure as the field sports.
     */
    class FishnetCounterStrikeTournamentDetails : FishnetTeamTournamentDetails<CounterStrikeMatch, CounterStrikeTeam, CounterStrikeSeason>(), CounterStrikeTournamentDetails

    class FishnetDotaTournamentDetails : FishnetTeamTournamentDetails<DotaMatch, DotaTeam, DotaSeason>(), DotaTournamentDetails

    class FishnetLeagueOfLegendsTournamentDetails : FishnetTeamTournamentDetails<LeagueOfLegendsMatch, LeagueOfLegendsTeam, LeagueOfLegendsSeason>(), LeagueOfLegendsTournamentDetails

    class FishnetDartsTournamentDetails : FishnetTeamTournamentDetails<DartsMatch, DartsTeam, DartsSeason>(), DartsTournamentDetails

    class FishnetBaseballTournamentDetails : FishnetTeamTournamentDetails<BaseballMatch, BaseballTeam, BaseballSeason>(), BaseballTournamentDetails

    class FishnetBadmintonTournamentDetails : FishnetTeamTournamentDetails<BadmintonMatch, BadmintonTeam, BadmintonSeason>(), BadmintonTournamentDetails

    class FishnetFloorballTournamentDetails : FishnetTeamTournamentDetails<FloorballMatch, FloorballTeam, FloorballSeason>(), FloorballTournamentDetails

    /**
     * Snooker also goes through the team-based holder, with `SnookerTeam` for teams and the
     * champion.
     */
    class FishnetSnookerTournamentDetails : FishnetTeamTournamentDetails<SnookerMatch, SnookerTeam, SnookerSeason>(), SnookerTournamentDetails

    class FishnetFutsalTournamentDetails : FishnetTeamTournamentDetails<FutsalMatch, FutsalTeam, FutsalSeason>(), FutsalTournamentDetails

    class FishnetBeachVolleyTournamentDetails : FishnetTeamTournamentDetails<BeachVolleyMatch, BeachVolleyTeam, BeachVolleySeason>(), BeachVolleyTournamentDetails

    class FishnetBandyTournamentDetails : FishnetTeamTournamentDetails<BandyMatch, BandyTeam, BandySeason>(), BandyTournamentDetails

    class FishnetAussieRulesTournamentDetails : FishnetTeamTournamentDetails<AussieRulesMatch, AussieRulesTeam, AussieRulesSeason>(), AussieRulesTournamentDetails

    class FishnetWaterPoloTournamentDetails : FishnetTeamTournamentDetails<WaterPoloMatch, WaterPoloTeam, WaterPoloSeason>(), WaterPoloTournamentDetails

    class FishnetSquashTournamentDetails : FishnetTeamTournamentDetails<SquashMatch, SquashTeam, SquashSeason>(), SquashTournamentDetails

    /**
     * Speedway is the only holder whose match type parameter is a race type, `SpeedwayRace`, not a
     * match class.
     */
    class FishnetSpeedwayTournamentDetails : FishnetTeamTournamentDetails<SpeedwayRace, SpeedwayTeam, SpeedwaySeason>(), SpeedwayTournamentDetails
}
