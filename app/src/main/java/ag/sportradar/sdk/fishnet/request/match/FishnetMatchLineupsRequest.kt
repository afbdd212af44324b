/*
 * Downloads the match squads feed for one contest and turns it into lineup models of the contest's
 * sport. handleParsedModel runs LineupParser over the feed's data object twice: once for the
 * current squads and once for its "previous" section. Both passes share the same players object
 * and resolved sport id. mapLineup copies each raw FishnetLineup into a FishnetTeamLineup of that
 * sport, and getLineupsSportInstance creates the container that holds both teams and their
 * officials. Both containers go into MatchSquadsResponse, and for a sport with no mapping both are
 * null instead of raising an error.
 */
package ag.sportradar.sdk.fishnet.request.match

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.core.model.Contest
import ag.sportradar.sdk.core.model.Manager
import ag.sportradar.sdk.core.model.Official
import ag.sportradar.sdk.core.model.teammodels.MatchLineups
import ag.sportradar.sdk.core.model.teammodels.TeamLineup
import ag.sportradar.sdk.core.model.teammodels.TeamPlayer
import ag.sportradar.sdk.fishnet.CrossRequestModelResolver
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.fishnet.model.GenericFeedStructure
import ag.sportradar.sdk.fishnet.parser.FishnetLineup
import ag.sportradar.sdk.fishnet.parser.LineupParser
import ag.sportradar.sdk.fishnet.parser.PlayerParser
import ag.sportradar.sdk.fishnet.request.optJsonObject
import ag.sportradar.sdk.fishnet.request.optLong
import ag.sportradar.sdk.fishnet.request.FishnetRequest
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootball
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballMatchLineups
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballPlayer
import ag.sportradar.sdk.sports.model.americanfootball.AmericanFootballTeamLineup
import ag.sportradar.sdk.sports.model.aussierules.AussieRules
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesMatchLineups
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesPlayer
import ag.sportradar.sdk.sports.model.aussierules.AussieRulesTeamLineup
import ag.sportradar.sdk.sports.model.bandy.Bandy
import ag.sportradar.sdk.sports.model.bandy.BandyMatchLineups
import ag.sportradar.sdk.sports.model.bandy.BandyPlayer
import ag.sportradar.sdk.sports.model.bandy.BandyTeamLineup
import ag.sportradar.sdk.sports.model.baseball.Baseball
import ag.sportradar.sdk.sports.model.baseball.BaseballMatchLineups
import ag.sportradar.sdk.sports.model.baseball.BaseballPlayer
import ag.sportradar.sdk.sports.model.baseball.BaseballTeamLineup
import ag.sportradar.sdk.sports.model.basketball.Basketball
import ag.sportradar.sdk.sports.model.basketball.BasketballMatchLineups
import ag.sportradar.sdk.sports.model.basketball.BasketballPlayer
import ag.sportradar.sdk.sports.model.basketball.BasketballTeamLineup
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolley
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleyMatchLineups
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleyPlayer
import ag.sportradar.sdk.sports.model.beachvolley.BeachVolleyTeamLineup
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockey
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeyMatchLineups
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeyPlayer
import ag.sportradar.sdk.sports.model.fieldhockey.FieldHockeyTeamLineup
import ag.sportradar.sdk.sports.model.floorball.Floorball
import ag.sportradar.sdk.sports.model.floorball.FloorballMatchLineups
import ag.sportradar.sdk.sports.model.floorball.FloorballPlayer
import ag.sportradar.sdk.sports.model.floorball.FloorballTeamLineup
import ag.sportradar.sdk.sports.model.futsal.Futsal
import ag.sportradar.sdk.sports.model.futsal.FutsalMatchLineups
import ag.sportradar.sdk.sports.model.futsal.FutsalPlayer
import ag.sportradar.sdk.sports.model.futsal.FutsalTeamLineup
import ag.sportradar.sdk.sports.model.handball.Handball
import ag.sportradar.sdk.sports.model.handball.HandballMatchLineups
import ag.sportradar.sdk.sports.model.handball.HandballPlayer
import ag.sportradar.sdk.sports.model.handball.HandballTeamLineup
import ag.sportradar.sdk.sports.model.icehockey.IceHockey
import ag.sportradar.sdk.sports.model.icehockey.IceHockeyMatchLineups
import ag.sportradar.sdk.sports.model.icehockey.IceHockeyPlayer
import ag.sportradar.sdk.sports.model.icehockey.IceHockeyTeamLineup
import ag.sportradar.sdk.sports.model.pesapallo.Pesapallo
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloMatchLineups
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloPlayer
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloTeamLineup
import ag.sportradar.sdk.sports.model.rugby.Rugby
import ag.sportradar.sdk.sports.model.rugby.RugbyMatchLineups
import ag.sportradar.sdk.sports.model.rugby.RugbyPlayer
import ag.sportradar.sdk.sports.model.rugby.RugbyTeamLineup
import ag.sportradar.sdk.sports.model.soccer.Soccer
import ag.sportradar.sdk.sports.model.soccer.SoccerMatchLineups
import ag.sportradar.sdk.sports.model.soccer.SoccerPlayer
import ag.sportradar.sdk.sports.model.soccer.SoccerTeamLineup
import ag.sportradar.sdk.sports.model.volleyball.Volleyball
import ag.sportradar.sdk.sports.model.volleyball.VolleyballMatchLineups
import ag.sportradar.sdk.sports.model.volleyball.VolleyballPlayer
import ag.sportradar.sdk.sports.model.volleyball.VolleyballTeamLineup
import ag.sportradar.sdk.sports.model.waterpolo.WaterPolo
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloMatchLineups
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloPlayer
import ag.sportradar.sdk.sports.model.waterpolo.WaterPoloTeamLineup

import kotlin.NotImplementedError

import org.slf4j.LoggerFactory

/**
 * The contest supplies both the id used in the URL and the sport that picks every concrete lineup
 * class, while environment is only forwarded to LineupParser.
 */
open class FishnetMatchLineupsRequest(
    val contest: Contest<*, *, *, *>,
    config: FishnetConfiguration,
    private val environment: LoadableEnvironment,
    modelResolver: CrossRequestModelResolver?
) : FishnetRequest<MatchSquadsResponse>(config, modelResolver) {

    /**
     * Used only to trace sports that have no lineup mapping.
     */
    private val logger = LoggerFactory.getLogger(FishnetMatchLineupsRequest::class.java)

    /**
     * Built from the contest id alone, so a contest with id 12345 requests match_squads/12345.
     */
    override val urlPath: String
        get() = "match_squads/${contest.id}"

    /**
     * Returns a new, empty container on each call, so the current and previous results never share
     * an instance, and returns null for any sport outside the sixteen listed here.
     */
    private fun getLineupsSportInstance(): FishnetMatchLineups<*, *>? = when (contest.sport) {
        Soccer -> FishnetSoccerMatchLineups()
        Volleyball -> FishnetVolleyballMatchLineups()
        Rugby -> FishnetRugbyMatchLineups()
        AmericanFootball -> FishnetAmericanFootballMatchLineups()
        Basketball -> FishnetBasketballMatchLineups()
        Handball -> FishnetHandballMatchLineups()
        IceHockey -> FishnetIceHockeyMatchLineups()
        FieldHockey -> FishnetFieldHockeyMatchLineups()
        Baseball -> FishnetBaseballMatchLineups()
        Floorball -> FishnetFloorballMatchLineups()
        Pesapallo -> FishnetPesapalloMatchLineups()
        Futsal -> FishnetFutsalMatchLineups()
        BeachVolley -> FishnetBeachVolleyMatchLineups()
        Bandy -> FishnetBandyMatchLineups()
        AussieRules -> FishnetAussieRulesMatchLineups()
        WaterPolo -> FishnetWaterPoloMatchLineups()
        else -> {
            // Each response calls this method twice, so an unsupported sport logs this message
            // twice.
            logger.trace("There are no lineups for sport ${contest.sport.name} with ID: ${contest.sport.id}")
            null
        }
    }

    /**
     * Builds the sport's lineup object and fills in manager, starting lineup and substitutes. T is
     * not checked at runtime and is inferred from the property the result is assigned to.
     */
    private fun <T : TeamLineup<out TeamPlayer<*>>> mapLineup(lineup: FishnetLineup): T {
        // The manager is mapped only when the raw lineup has one; otherwise the lineup's manager
        // stays null.
        val manager = lineup.manager?.let {
            PlayerParser.mapToManager(it)
        }

        // This sport list must match the one in getLineupsSportInstance. A sport added only there
        // would reach the NotImplementedError branch, because mapLineup runs only once a container
        // exists.
        val parsedLineup = when (contest.sport) {
            Soccer -> FishnetSoccerTeamLineup().apply {
                formation = lineup.formation
            }
            Volleyball -> FishnetVolleyballTeamLineup()
            Rugby -> FishnetRugbyTeamLineup()
            AmericanFootball -> FishnetAmericanFootballTeamLineup()
            Basketball -> FishnetBasketballTeamLineup()
            Handball -> FishnetHandballTeamLineup()
            IceHockey -> FishnetIceHockeyTeamLineup()
            FieldHockey -> FishnetFieldHockeyTeamLineup()
            Baseball -> FishnetBaseballTeamLineup()
            Floorball -> FishnetFloorballTeamLineup()
            Pesapallo -> FishnetPesapalloTeamLineup()
            Futsal -> FishnetFutsalTeamLineup()
            BeachVolley -> FishnetBeachVolleyTeamLineup()
            Bandy -> FishnetBandyTeamLineup()
            AussieRules -> FishnetAussieRulesTeamLineup()
            WaterPolo -> FishnetWaterPoloTeamLineup()
            else -> throw NotImplementedError("Unsupported sport: /")
        } as TeamLineup<TeamPlayer<*>>

        (parsedLineup as? FishnetTeamLineup<TeamPlayer<*>>)?.apply {
            // Every branch above creates a FishnetTeamLineup subclass, so this cast succeeds for
            // each supported sport. These assignments are what make the lateinit lists readable;
            // reading them earlier would throw.
            this.manager = manager
            this.startinglineup = lineup.startinglineup
            this.substitutes = lineup.substitutes
        }

        return parsedLineup as T
    }

    /**
     * Turns the parsed feed into the current squads (first) and the previous squads (second). A
     * missing feed or data object gives a response with both values null.
     */
    override fun handleParsedModel(parsedModel: GenericFeedStructure?): MatchSquadsResponse {
        if (parsedModel == null || parsedModel.dataObj == null) {
            return MatchSquadsResponse(null, null)
        }
        val dataObj = parsedModel.dataObj!!
        val match = dataObj.optJsonObject("match")
        // Uses the match's "_sid" when present and not -1. If the match object or the key is
        // missing, or the value is -1, it falls back to contest.sport.id. For example, "_sid": 7
        // gives 7, and a missing match gives the contest's own sport id.
        val sportId = match?.optLong("_sid", -1)?.let { if (it == -1L) null else it } ?: contest.sport.id
        // This players object, which may be null, is passed unchanged to both parser passes.
        val players = dataObj.optJsonObject("players")

        // Each value is a nullable FishnetLineup; a null value leaves that team unset in the
        // container below.
        val (team1Lineup, team2Lineup) = LineupParser.mapToMatchSquads(
            dataObj,
            players,
            sportId,
            environment,
            modelResolver,
            config)

        // Holds the current squads; it is null for an unsupported sport, which makes the apply
        // block below skip entirely.
        val team1Ref = getLineupsSportInstance()

        (team1Ref as? FishnetMatchLineups<TeamPlayer<*>, TeamLineup<TeamPlayer<*>>>)?.apply {
            // run makes the raw lineup the receiver for mapLineup. The officials are copied from
            // the raw lineup rather than from the mapped one, because FishnetTeamLineup has no
            // officials field.
            team1 = team1Lineup?.run { mapLineup(this) }
            team2 = team2Lineup?.run { mapLineup(this) }
            team1Officials = team1Lineup?.officials
            team2Officials = team2Lineup?.officials
        }

        // Fetch previous lineups
        val previousObj = dataObj.optJsonObject("previous")
        // previousObj is null when the feed has no "previous" section and is passed on unchanged;
        // LineupParser decides what that yields.
        val (prevTeam1Lineup, prevTeam2Lineup) = LineupParser.mapToMatchSquads(
            previousObj,
            players,
            sportId,
            environment,
            modelResolver,
            config)

        // A second, separate container for the previous squads, filled the same way as the current
        // one.
        val team2Ref = getLineupsSportInstance()

        (team2Ref as? FishnetMatchLineups<TeamPlayer<*>, TeamLineup<TeamPlayer<*>>>)?.apply {
            team1 = prevTeam1Lineup?.run { mapLineup(this) }
            team2 = prevTeam2Lineup?.run { mapLineup(this) }
            team1Officials = prevTeam1Lineup?.officials
            team2Officials = prevTeam2Lineup?.officials
        }

        // The safe casts return null for an unsupported sport, so the caller gets two nulls
        // instead of an exception.
        @Suppress("UNCHECKED_CAST")
        return MatchSquadsResponse(
            team1Ref as? MatchLineups<TeamPlayer<*>, TeamLineup<TeamPlayer<*>>>,
            team2Ref as? MatchLineups<TeamPlayer<*>, TeamLineup<TeamPlayer<*>>>,
        )
    }

    /**
     * Mutable lineup holder whose lists are lateinit, so they have to be set before being read;
     * mapLineup does this right after creating the object.
     */
    open class FishnetTeamLineup<T : TeamPlayer<*>>: TeamLineup<T> {
        override lateinit var startinglineup: List<T>
        override lateinit var substitutes: List<T>
        override var manager: Manager? = null
    }

    /**
     * Only the soccer lineup adds a field, the formation, which mapLineup sets when it creates the
     * object.
     */
    class FishnetSoccerTeamLineup : FishnetTeamLineup<SoccerPlayer>(), SoccerTeamLineup {
        override lateinit var formation: String
    }

    /**
     * This class and the fourteen that follow only tie the shared holder to one sport's player
     * type and lineup interface, and add no fields.
     */
    class FishnetVolleyballTeamLineup : FishnetTeamLineup<VolleyballPlayer>(), VolleyballTeamLineup
    class FishnetRugbyTeamLineup : FishnetTeamLineup<RugbyPlayer>(), RugbyTeamLineup
    class FishnetAmericanFootballTeamLineup : FishnetTeamLineup<AmericanFootballPlayer>(), AmericanFootballTeamLineup
    class FishnetBasketballTeamLineup : FishnetTeamLineup<BasketballPlayer>(), BasketballTeamLineup
    class FishnetHandballTeamLineup : FishnetTeamLineup<HandballPlayer>(), HandballTeamLineup
    class FishnetIceHockeyTeamLineup : FishnetTeamLineup<IceHockeyPlayer>(), IceHockeyTeamLineup
    class FishnetFieldHockeyTeamLineup : FishnetTeamLineup<FieldHockeyPlayer>(), FieldHockeyTeamLineup
    class FishnetBaseballTeamLineup : FishnetTeamLineup<BaseballPlayer>(), BaseballTeamLineup
    class FishnetFloorballTeamLineup : FishnetTeamLineup<FloorballPlayer>(), FloorballTeamLineup
    class FishnetPesapalloTeamLineup : FishnetTeamLineup<PesapalloPlayer>(), PesapalloTeamLineup
    class FishnetFutsalTeamLineup : FishnetTeamLineup<FutsalPlayer>(), FutsalTeamLineup
    class FishnetBeachVolleyTeamLineup : FishnetTeamLineup<BeachVolleyPlayer>(), BeachVolleyTeamLineup
    class FishnetBandyTeamLineup : FishnetTeamLineup<BandyPlayer>(), BandyTeamLineup
    class FishnetAussieRulesTeamLineup : FishnetTeamLineup<AussieRulesPlayer>(), AussieRulesTeamLineup
    class FishnetWaterPoloTeamLineup : FishnetTeamLineup<WaterPoloPlayer>(), WaterPoloTeamLineup


    /**
     * All four properties start as null, so a team the parser returns no lineup for stays null in
     * the result.
     */
    open class FishnetMatchLineups<P : TeamPlayer<*>, T : TeamLineup<out P>>: MatchLineups<P, T> {
        override var team1: T? = null
        override var team1Officials: List<Official>? = null
        override var team2: T? = null
        override var team2Officials: List<Official>? = null
    }

    /**
     * Each of these sixteen classes binds the player and lineup types of one sport and matches one
     * branch of getLineupsSportInstance.
     */
    class FishnetSoccerMatchLineups : FishnetMatchLineups<SoccerPlayer, SoccerTeamLineup>(), SoccerMatchLineups
    class FishnetVolleyballMatchLineups : FishnetMatchLineups<VolleyballPlayer, VolleyballTeamLineup>(), VolleyballMatchLineups
    class FishnetRugbyMatchLineups : FishnetMatchLineups<RugbyPlayer, RugbyTeamLineup>(), RugbyMatchLineups
    class FishnetAmericanFootballMatchLineups : FishnetMatchLineups<AmericanFootballPlayer, AmericanFootballTeamLineup>(), AmericanFootballMatchLineups
    class FishnetBasketballMatchLineups : FishnetMatchLineups<BasketballPlayer, BasketballTeamLineup>(), BasketballMatchLineups
    class FishnetHandballMatchLineups : FishnetMatchLineups<HandballPlayer, HandballTeamLineup>(), HandballMatchLineups
    class FishnetIceHockeyMatchLineups : FishnetMatchLineups<IceHockeyPlayer, IceHockeyTeamLineup>(), IceHockeyMatchLineups
    class FishnetFieldHockeyMatchLineups : FishnetMatchLineups<FieldHockeyPlayer, FieldHockeyTeamLineup>(), FieldHockeyMatchLineups
    class FishnetBaseballMatchLineups : FishnetMatchLineups<BaseballPlayer, BaseballTeamLineup>(), BaseballMatchLineups
    class FishnetFloorballMatchLineups : FishnetMatchLineups<FloorballPlayer, FloorballTeamLineup>(), FloorballMatchLineups
    class FishnetPesapalloMatchLineups : FishnetMatchLineups<PesapalloPlayer, PesapalloTeamLineup>(), PesapalloMatchLineups
    class FishnetFutsalMatchLineups : FishnetMatchLineups<FutsalPlayer, FutsalTeamLineup>(), FutsalMatchLineups
    class FishnetBeachVolleyMatchLineups : FishnetMatchLineups<BeachVolleyPlayer, BeachVolleyTeamLineup>(), BeachVolleyMatchLineups
    class FishnetBandyMatchLineups : FishnetMatchLineups<BandyPlayer, BandyTeamLineup>(), BandyMatchLineups
    class FishnetAussieRulesMatchLineups : FishnetMatchLineups<AussieRulesPlayer, AussieRulesTeamLineup>(), AussieRulesMatchLineups
    class FishnetWaterPoloMatchLineups : FishnetMatchLineups<WaterPoloPlayer, WaterPoloTeamLineup>(), WaterPoloMatchLineups

}
