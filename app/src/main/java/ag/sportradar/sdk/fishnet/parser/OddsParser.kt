/*
 * Turns one odds JSON object from the fishnet feed into a typed FishnetOdds model, or into null
 * when it has no usable outcomes or its odds type id has no branch. parseFishnetOdds first reads
 * the shared fields. It then collects outcome entries from an "outcomes" object or array, or from
 * top-level "home", "away" and "draw" objects. The numeric type id picks a model class, and each
 * branch looks up its prices by fixed outcome ids, falling back to the top-level side entries. The
 * outcome payload is filled only when every required price is present, and afterwards the market
 * type text, active flag, type id and bookmaker are stamped onto whatever model was built.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.model.OddsOutcome
import ag.sportradar.sdk.fishnet.model.FishnetAsianHandicapCurrentPeriodOdds
import ag.sportradar.sdk.fishnet.model.FishnetAsianHandicapFirstHalfOdds
import ag.sportradar.sdk.fishnet.model.FishnetAsianHandicapIncludingOvertimeOdds
import ag.sportradar.sdk.fishnet.model.FishnetAsianHandicapOdds
import ag.sportradar.sdk.fishnet.model.FishnetBookmaker
import ag.sportradar.sdk.fishnet.model.FishnetCorrectScoreOdds
import ag.sportradar.sdk.fishnet.model.FishnetCurrentPeriodOdds
import ag.sportradar.sdk.fishnet.model.FishnetDoubleChanceOdds
import ag.sportradar.sdk.fishnet.model.FishnetDoubleChanceOddsOutcome
import ag.sportradar.sdk.fishnet.model.FishnetDrawNoBetOdds
import ag.sportradar.sdk.fishnet.model.FishnetGoalNoGoalOdds
import ag.sportradar.sdk.fishnet.model.FishnetGoalNoGoalOddsOutcome
import ag.sportradar.sdk.fishnet.model.FishnetHalfTimeOdds
import ag.sportradar.sdk.fishnet.model.FishnetHalfTimeWhoWinsTheRestOdds
import ag.sportradar.sdk.fishnet.model.FishnetHandicapFirstHalfOdds
import ag.sportradar.sdk.fishnet.model.FishnetHandicapOdds
import ag.sportradar.sdk.fishnet.model.FishnetHomeAwayNumberOddsOutcome
import ag.sportradar.sdk.fishnet.model.FishnetHomeAwayOddsOutcome
import ag.sportradar.sdk.fishnet.model.FishnetHomeAwaySetGamesOddsOddsOutcome
import ag.sportradar.sdk.fishnet.model.FishnetHomeAwayStringOddsOutcome
import ag.sportradar.sdk.fishnet.model.FishnetNextGoalHalfTimeOdds
import ag.sportradar.sdk.fishnet.model.FishnetNextGoalOdds
import ag.sportradar.sdk.fishnet.model.FishnetNumberOfSetsOdds
import ag.sportradar.sdk.fishnet.model.FishnetNumberOfSetsOddsOutcome
import ag.sportradar.sdk.fishnet.model.FishnetOdds
import ag.sportradar.sdk.fishnet.model.FishnetOverUnderCurrentPeriodOdds
import ag.sportradar.sdk.fishnet.model.FishnetOverUnderIncludingOvertimeOdds
import ag.sportradar.sdk.fishnet.model.FishnetOverUnderOdds
import ag.sportradar.sdk.fishnet.model.FishnetOverUnderOddsOutcome
import ag.sportradar.sdk.fishnet.model.FishnetRaceToXPointsOdds
import ag.sportradar.sdk.fishnet.model.FishnetRestOfTheMatchOdds
import ag.sportradar.sdk.fishnet.model.FishnetRestOfThePeriodOdds
import ag.sportradar.sdk.fishnet.model.FishnetResultFiveSetsOdds
import ag.sportradar.sdk.fishnet.model.FishnetResultThreeSetsOdds
import ag.sportradar.sdk.fishnet.model.FishnetScoresOddsOutcome
import ag.sportradar.sdk.fishnet.model.FishnetSpreadOdds
import ag.sportradar.sdk.fishnet.model.FishnetTennisGamesOfSetOdds
import ag.sportradar.sdk.fishnet.model.FishnetThreeWayOdds
import ag.sportradar.sdk.fishnet.model.FishnetTotalCornersOdds
import ag.sportradar.sdk.fishnet.model.FishnetTotalFirstHalfOdds
import ag.sportradar.sdk.fishnet.model.FishnetTotalGamesInMatchOdds
import ag.sportradar.sdk.fishnet.model.FishnetTwoWayFirstHalfOdds
import ag.sportradar.sdk.fishnet.model.FishnetTwoWayIncludingOvertimeOdds
import ag.sportradar.sdk.fishnet.model.FishnetTwoWayOdds
import ag.sportradar.sdk.fishnet.model.FishnetWhoScoresXthPointOdds
import ag.sportradar.sdk.fishnet.model.FishnetWinGamesXAndYOdds
import ag.sportradar.sdk.fishnet.model.FishnetWinTennisMatchOdds
import ag.sportradar.sdk.fishnet.model.FishnetWinTennisSetOdds
import ag.sportradar.sdk.fishnet.request.asJsonObject
import ag.sportradar.sdk.fishnet.request.getString
import ag.sportradar.sdk.fishnet.request.optBool
import ag.sportradar.sdk.fishnet.request.optFloat
import ag.sportradar.sdk.fishnet.request.optJsonArray
import ag.sportradar.sdk.fishnet.request.optJsonObject
import ag.sportradar.sdk.fishnet.request.optLong
import ag.sportradar.sdk.fishnet.request.optString

import com.google.gson.JsonObject

import org.slf4j.LoggerFactory

/**
 * Keeps no per-call state; every call to parseFishnetOdds works only on its argument and local
 * variables, and the logger is the object's only member besides the method.
 */
object OddsParser {

    /**
     * Logger named after this object's class; it is written to only in the branch for odds type
     * ids that have no mapping.
     */
    private val logger = LoggerFactory.getLogger(this::class.java)

    /**
     * Returns null in two cases: there is neither an outcome list nor a home or away side entry,
     * or oddstypeid has no branch below. For a handled type a model is returned even when required
     * prices are missing; its outcomes then stay as the constructor left them, while marketType,
     * active, id and bookmaker are still set.
     */
    internal fun parseFishnetOdds(
        oddsObj: JsonObject,
    ): FishnetOdds<OddsOutcome>? {

        // Selects the branch of the when below; the same number is later written to the model's
        // id, so that id names the market type rather than this particular offer.
        val oddsTypeId = oddsObj.optLong("oddstypeid")
        // Market type text, read from "oddstype" and, when that yields null, from "type"; it is
        // only stored as marketType and logged, never used to choose a branch.
        var oddsType = oddsObj.getString("oddstype") ?: oddsObj.optString("type")
        val active = oddsObj.optBool("active")
        // Handicap object; its "value" string gives the line for the over/under, spread and Asian
        // handicap branches, and the text label for the 3-way handicap branch.
        val hcp = oddsObj.optJsonObject("hcp")
        // Line value as a float. A missing hcp object, a missing value or non-numeric text all
        // give null here, which leaves the fallback to "extra" further down to try. It is a var
        // because that fallback may replace it.
        var hcpValue = hcp?.let { it.getString("value") }?.toFloatOrNull()
        // Free-form market parameter. It is a var because the 3-way handicap branch overwrites it
        // with the hcp value text. Other branches read it as a text label, parse it as a float, or
        // split it into a set number and games.
        var extra = oddsObj.optString("extra")
        // Bookmaker comes from a nested "bookmaker" object when one is present, with blank name or
        // url turned into null. Without that object, a top-level "bookmakerid" read with -1 as
        // default gives an id-only bookmaker, and -1 leaves maybeBookmaker null.
        val maybeBookmaker = oddsObj.optJsonObject("bookmaker")?.let {
            FishnetBookmaker(
                id = it.optLong("_id"),
                name = it.optString("name")?.run { if (isBlank()) null else this },
                url = it.optString("url")?.run { if (isBlank()) null else this },
            )
        } ?: oddsObj.optLong("bookmakerid", -1).takeIf { it != -1L }?.let { FishnetBookmaker(it, null, null) }

        // Outcomes may arrive as a JSON object, whose keys are ignored and whose values are the
        // entries, or as a JSON array. The array is read only when "outcomes" is not an object. An
        // empty object gives an empty list, not null, so the early-return check below still passes
        // it. The result is null only when neither shape is present.
        var outcomes = oddsObj.optJsonObject("outcomes")?.entrySet()
            ?.mapNotNull {
                // Entries for which asJsonObject() gives null are skipped. tbid is kept only when
                // it is positive, so 0 or a negative value becomes null; it is later copied into
                // the per-outcome bookmaker id fields.
                it.value.asJsonObject()?.let { obj ->
                    FeedBetOutcome(
                        name = obj.optString("name"),
                        id = obj.optLong("id"),
                        odds = obj.optFloat("odds"),
                        tbid = obj.optLong("tbid").takeIf { tbid -> tbid > 0 }
                    )
                }
            }
            ?: oddsObj.optJsonArray("outcomes")
                ?.mapNotNull { element ->
                    element.asJsonObject()?.let { obj ->
                        FeedBetOutcome(
                            name = obj.optString("name"),
                            id = obj.optLong("id"),
                            odds = obj.optFloat("odds"),
                            tbid = obj.optLong("tbid").takeIf { tbid -> tbid > 0 }
                        )
                    }
                }
        // Side outcomes given directly on the odds object carry no outcome id
        var home = oddsObj.optJsonObject("home")?.let {
            // The -1 id keeps these entries apart from feed outcome ids. They reach a model only
            // through each branch's "?: home" style fallback, when the outcome list has no
            // matching id.
            FeedBetOutcome(
                id = -1L,
                name = it.optString("name"),
                odds = it.optFloat("odds"),
                tbid = it.optLong("tbid").takeIf { tbid -> tbid > 0 }
            )
        }
        // Same shape as home; in the over/under style branches this away entry stands for the
        // under price.
        var away = oddsObj.optJsonObject("away")?.let {
            FeedBetOutcome(
                id = -1L,
                name = it.optString("name"),
                odds = it.optFloat("odds"),
                tbid = it.optLong("tbid").takeIf { tbid -> tbid > 0 }
            )
        }
        // Draw side entry; it matters only to branches that need a third price, and on its own it
        // does not stop the method from returning null.
        var draw = oddsObj.optJsonObject("draw")?.let {
            FeedBetOutcome(
                id = -1L,
                name = it.optString("name"),
                odds = it.optFloat("odds"),
                tbid = it.optLong("tbid").takeIf { tbid -> tbid > 0 }
            )
        }

        // Fills the line from "extra" only when hcp gave none, accepting a comma as the decimal
        // separator. Extra "2,5" becomes 2.5f, while "abc" leaves hcpValue null, and the
        // line-based branches then leave their outcomes unset.
        if (hcpValue == null && extra != null) {
            hcpValue = extra.replace(",", ".").toFloatOrNull()
        }

        // With no outcome list and neither a home nor an away side entry, no branch could find a
        // price. A draw entry alone is not enough, and an empty but present outcome list does not
        // trigger this return.
        if (outcomes == null && home == null && away == null) {
            return null
        }

        // Each branch builds its model first and fills it inside also, so the model is returned
        // even when the price checks fail. The branches reassign the shared home, draw and away
        // vars. Because those vars are captured and changed inside lambdas, Kotlin cannot smart
        // cast them, so each branch copies the prices into local vals before the null checks.
        val result = when (oddsTypeId) {
            1L, 19L -> {
                // Two way
                FishnetTwoWayOdds()
                    .also {
                        // find takes the first outcome whose id is 1 or 33, and only then falls
                        // back to the top-level home entry, so the outcome list wins when both
                        // exist. For example, a list holding ids 2 and 33 gives home from id 33
                        // and away from id 2.
                        home = outcomes?.find { it.id == 1L || it.id == 33L } ?: home
                        away = outcomes?.find { it.id == 2L || it.id == 34L } ?: away
                        val homeOdds = home?.odds
                        val awayOdds = away?.odds
                        // Both prices are required; if either is missing, this two-way model keeps
                        // its default outcomes but is still returned and stamped below.
                        if (homeOdds != null && awayOdds != null) {
                            it.outcomes = FishnetHomeAwayOddsOutcome(home = homeOdds, away = awayOdds).also {
                                it.homeBookmakerId = home?.tbid
                                it.awayBookmakerId = away?.tbid
                            }
                        }
                    }
            }
            2L, 17L -> {
                // Three way
                FishnetThreeWayOdds()
                    .also {
                        // Ids 3/21, 4/22 and 5/23 fill home, draw and away; a draw missing from
                        // the list falls back to the top-level draw entry.
                        home = outcomes?.find { it.id == 3L || it.id == 21L } ?: home
                        draw = outcomes?.find { it.id == 4L || it.id == 22L } ?: draw
                        away = outcomes?.find { it.id == 5L || it.id == 23L } ?: away
                        val homeOdds = home?.odds
                        val drawOdds = draw?.odds
                        val awayOdds = away?.odds
                        if (homeOdds != null && drawOdds != null && awayOdds != null) {
                            // Arguments are passed by position in the order home, away, draw, the
                            // same order the halftime branch passes by name.
                            it.outcomes = FishnetHomeAwayOddsOutcome(homeOdds, awayOdds, drawOdds).also {
                                it.homeBookmakerId = home?.tbid
                                it.awayBookmakerId = away?.tbid
                                it.drawBookmakerId = draw?.tbid
                            }
                        }
                    }
            }
            3L, 18L -> {
                //OVER / UNDER
                FishnetOverUnderOdds()
                    .also {
                        // In the over/under branches the home variable carries the over price and
                        // away carries the under price; here ids 7/25 are over and 8/26 are under.
                        home = outcomes?.find { it.id == 7L || it.id == 25L } ?: home
                        away = outcomes?.find { it.id == 8L || it.id == 26L } ?: away

                        val marketValue = hcpValue
                        val overOdds = home?.odds
                        val underOdds = away?.odds
                        // The line is required as well: with hcpValue null, for example when hcp
                        // is missing and extra is "n/a", no outcome payload is set even if both
                        // prices exist.
                        if (marketValue != null && overOdds != null && underOdds != null) {
                            it.outcomes = FishnetOverUnderOddsOutcome(
                                total = marketValue,
                                over = overOdds, //OVER
                                under = underOdds,
                            ).also {
                                it.overBookmakerId = home?.tbid
                                it.underBookmakerId = away?.tbid
                            }
                        }
                    }
            }

            4L -> { //Spread
                FishnetSpreadOdds()
                    .also {
                        // Spread looks up only ids 10 and 12, with no alternative id, and uses
                        // hcpValue as the numeric extra.
                        home = outcomes?.find { it.id == 10L } ?: home
                        away = outcomes?.find { it.id == 12L } ?: away

                        val marketValue = hcpValue
                        val homeOdds = home?.odds
                        val awayOdds = away?.odds
                        if (marketValue != null && homeOdds != null && awayOdds != null) {
                            it.outcomes = FishnetHomeAwayNumberOddsOutcome(
                                extra = marketValue,
                                home = homeOdds,
                                away = awayOdds
                            ).also {
                                it.homeBookmakerId = home?.tbid
                                it.awayBookmakerId = away?.tbid
                            }
                        }
                    }
            }

            5L,
            85L -> { // Handicap (3-way)
                FishnetHandicapOdds()
                    .also {
                        // Label taken from hcp's value string when present, otherwise the
                        // top-level extra is kept. Unlike hcpValue it is not parsed, so the text
                        // stays exactly as the feed sent it.
                        extra = hcp?.optString("value") ?: extra
                        home = outcomes?.find { it.id == 14L || it.id == 371L } ?: home
                        draw = outcomes?.find {it.id == 15L || it.id == 373L } ?: draw
                        away = outcomes?.find { it.id == 16L || it.id == 375L } ?: away

                        val homeOdds = home?.odds
                        val drawOdds = draw?.odds
                        val awayOdds = away?.odds
                        // All three prices are required. extra is then asserted non-null, so an
                        // entry with neither an hcp value nor an extra throws here instead of
                        // returning a model.
                        if (homeOdds != null && drawOdds != null && awayOdds != null) {
                            it.outcomes = FishnetHomeAwayStringOddsOutcome(
                                extra = extra!!,
                                home = homeOdds,
                                away = awayOdds,
                                draw = drawOdds
                            ).also {
                                it.homeBookmakerId = home?.tbid
                                it.awayBookmakerId = away?.tbid
                                it.drawBookmakerId = draw?.tbid
                            }
                        }
                    }
            }
            9L -> { //Rest of the match - Winner

                FishnetRestOfTheMatchOdds()
                    .also {
                        // Rest of the match uses ids 27, 28 and 29 and passes extra as the text
                        // label, asserted non-null as in the handicap branch.
                        home = outcomes?.find { it.id == 27L } ?: home
                        draw = outcomes?.find { it.id == 28L } ?: draw
                        away = outcomes?.find { it.id == 29L } ?: away

                        val homeOdds = home?.odds
                        val drawOdds = draw?.odds
                        val awayOdds = away?.odds
                        if (homeOdds != null && drawOdds != null && awayOdds != null) {
                            it.outcomes = FishnetHomeAwayStringOddsOutcome(
                                extra = extra!!,
                                home = homeOdds,
                                away = awayOdds,
                                draw = drawOdds
                            ).also {
                                it.homeBookmakerId = home?.tbid
                                it.awayBookmakerId = away?.tbid
                                it.drawBookmakerId = draw?.tbid
                            }
                        }
                    }
            }
            10L -> { // Next goal
                FishnetNextGoalOdds()
                    .also {
                        // Next goal uses ids 30, 31 and 32, again with extra as the asserted text
                        // label.
                        home = outcomes?.find { it.id == 30L } ?: home
                        draw = outcomes?.find { it.id == 31L } ?: draw
                        away = outcomes?.find { it.id == 32L } ?: away

                        val homeOdds = home?.odds
                        val drawOdds = draw?.odds
                        val awayOdds = away?.odds
                        if (homeOdds != null && drawOdds != null && awayOdds != null) {
                            it.outcomes = FishnetHomeAwayStringOddsOutcome(
                                extra = extra!!,
                                home = homeOdds,
                                away = awayOdds,
                                draw = drawOdds
                            ).also {
                                it.homeBookmakerId = home?.tbid
                                it.awayBookmakerId = away?.tbid
                                it.drawBookmakerId = draw?.tbid
                            }
                        }
                    }
            }

            11L -> { //Draw no bet

                FishnetDrawNoBetOdds()
                    .also {
                        // Draw no bet has no draw price: only ids 315 and 317 are looked up, and
                        // the payload is home/away only.
                        home = outcomes?.find { it.id == 315L } ?: home
                        away = outcomes?.find { it.id == 317L } ?: away

                        val homeOdds = home?.odds
                        val awayOdds = away?.odds
                        if (homeOdds != null && awayOdds != null) {
                            it.outcomes = FishnetHomeAwayOddsOutcome(home = homeOdds, away = awayOdds).also {
                                it.homeBookmakerId = home?.tbid
                                it.awayBookmakerId = away?.tbid
                            }
                        }
                    }
            }
            13L -> { // Tennis match winner
                FishnetWinTennisMatchOdds()
                    .also {
                        // Tennis match winner reads ids 251 and 253 and needs no line.
                        home = outcomes?.find { it.id == 251L } ?: home
                        away = outcomes?.find { it.id == 253L } ?: away
                        val homeOdds = home?.odds
                        val awayOdds = away?.odds
                        if (homeOdds != null && awayOdds != null) {
                            it.outcomes = FishnetHomeAwayOddsOutcome(home = homeOdds, away = awayOdds)
                                .also {
                                    it.homeBookmakerId = home?.tbid
                                    it.awayBookmakerId = away?.tbid
                                }
                        }
                    }
            }
            14L -> { // Set winner
                FishnetWinTennisSetOdds()
                    .also {
                        // Set winner uses ids 41 and 42, the same ids the current period branch
                        // uses; the type id, not the outcome id, decides which model they fill.
                        home = outcomes?.find { it.id == 41L } ?: home
                        away = outcomes?.find { it.id == 42L } ?: away
                        val homeOdds = home?.odds
                        val awayOdds = away?.odds
                        if (homeOdds != null && awayOdds != null) {
                            // extra is parsed straight to a float without the comma replacement
                            // done for hcpValue: "2" gives 2f, while a missing extra or "2,0"
                            // gives -1f.
                            it.outcomes = FishnetHomeAwayNumberOddsOutcome(
                                extra = extra?.toFloatOrNull() ?: -1f,
                                home = homeOdds,
                                away = awayOdds
                            ).also {
                                it.homeBookmakerId = home?.tbid
                                it.awayBookmakerId = away?.tbid
                            }
                        }
                    }
            }
            15L -> { // Tennis games of set
                FishnetTennisGamesOfSetOdds()
                    .also {
                        // Ids 259 and 261, with hcpValue as the numeric extra; without a line no
                        // payload is set.
                        home = outcomes?.find { it.id == 259L } ?: home
                        away = outcomes?.find { it.id == 261L } ?: away
                        val marketValue = hcpValue
                        val homeOdds = home?.odds
                        val awayOdds = away?.odds
                        if (marketValue != null && homeOdds != null && awayOdds != null) {
                            it.outcomes = FishnetHomeAwayNumberOddsOutcome(
                                extra = marketValue,
                                home = homeOdds,
                                away = awayOdds
                            ).also {
                                it.homeBookmakerId = home?.tbid
                                it.awayBookmakerId = away?.tbid
                            }
                        }
                    }
            }
            20L -> { // Double chance
                FishnetDoubleChanceOdds()
                    .also {
                        // Ids 35, 36 and 37 fill the home, draw and away vars, which here hold the
                        // three double-chance prices rather than match results.
                        home = outcomes?.find { it.id == 35L } ?: home
                        draw = outcomes?.find { it.id == 36L } ?: draw
                        away = outcomes?.find { it.id == 37L } ?: away

                        val homeOdds = home?.odds
                        val drawOdds = draw?.odds
                        val awayOdds = away?.odds
                        if (homeOdds != null && drawOdds != null && awayOdds != null) {
                            // Pairing: home (id 35) goes to homeWinOrDraw, away (id 37) to
                            // awayWinOrDraw, and draw (id 36) to homeOrAwayWin; the bookmaker ids
                            // follow the same pairing.
                            it.outcomes = FishnetDoubleChanceOddsOutcome(
                                homeWinOrDraw = homeOdds,
                                awayWinOrDraw = awayOdds,
                                homeOrAwayWin = drawOdds
                            ).also {
                                it.homeWinOrDrawBookmakerId = home?.tbid
                                it.awayWinOrDrawBookmakerId = away?.tbid
                                it.homeOrAwayWinBookmakerId = draw?.tbid
                            }
                        }
                    }
            }
            21L -> { // Halftime
                FishnetHalfTimeOdds()
                    .also {
                        // Halftime uses ids 38, 39 and 40, requires all three, and builds a plain
                        // home/away/draw payload with no extra.
                        home = outcomes?.find { it.id == 38L } ?: home
                        draw = outcomes?.find { it.id == 39L } ?: draw
                        away = outcomes?.find { it.id == 40L } ?: away
                        val homeOdds = home?.odds
                        val drawOdds = draw?.odds
                        val awayOdds = away?.odds
                        if (homeOdds != null && drawOdds != null && awayOdds != null) {
                            it.outcomes = FishnetHomeAwayOddsOutcome(home = homeOdds, away = awayOdds, draw = drawOdds)
                                .also {
                                    it.homeBookmakerId = home?.tbid
                                    it.awayBookmakerId = away?.tbid
                                    it.drawBookmakerId = draw?.tbid
                                }
                        }
                    }
            }
            22L,
            52L -> { // Correct score
                FishnetCorrectScoreOdds()
                    .also {
                        // Builds a name-to-price map from every outcome, with no id filter. toMap
                        // keeps the last entry for a repeated name, so two outcomes named "1:0"
                        // priced 5.0 and 6.0 end up as one key priced 6.0.
                        val correctScoreingToBookmaker = outcomes?.map { it.name to it.odds }?.toMap()
                        // Holds only outcomes with a positive tbid, so this map can have fewer
                        // keys than the price map.
                        val correctScoreingToBookmakerIds = outcomes
                            ?.mapNotNull { it.tbid?.let { tbid -> it.name to tbid } }
                            ?.toMap()

                        // Null only when outcomes is null, which means the odds came as top-level
                        // side entries; an empty list still gives an empty score map.
                        if (correctScoreingToBookmaker != null) {
                            it.outcomes = FishnetScoresOddsOutcome(correctScoreingToBookmaker).also {out ->
                                out.scoresBookmakerIds = correctScoreingToBookmakerIds
                            }
                        }
                    }
            }
            23L -> { // Current period winner
                FishnetCurrentPeriodOdds()
                    .also {
                        // Current period reads home from id 41, draw from id 58 and away from id
                        // 42.
                        home = outcomes?.find { it.id == 41L } ?: home
                        draw = outcomes?.find { it.id == 58L } ?: draw
                        away = outcomes?.find { it.id == 42L } ?: away
                        val homeOdds = home?.odds
                        val drawOdds = draw?.odds
                        val awayOdds = away?.odds
                        // Only home and away are required; draw may stay null and is passed as is,
                        // so the payload is set with or without a draw price.
                        if (homeOdds != null && awayOdds != null) {
                            // extra is parsed as in the set winner branch, giving -1f when it is
                            // missing or not a plain number.
                            it.outcomes = FishnetHomeAwayNumberOddsOutcome(
                                extra = extra?.toFloatOrNull() ?: -1f,
                                home = homeOdds,
                                away = awayOdds,
                                draw = drawOdds
                            ).also {
                                it.homeBookmakerId = home?.tbid
                                it.awayBookmakerId = away?.tbid
                                it.drawBookmakerId = draw?.tbid
                            }
                        }
                    }
            }
            24L -> {// Two way incl overtime
                FishnetTwoWayIncludingOvertimeOdds().also {
                    // Two way including overtime reads ids 43 and 44; no line is needed.
                    home = outcomes?.find { it.id == 43L } ?: home
                    away = outcomes?.find { it.id == 44L } ?: away
                    val homeOdds = home?.odds
                    val awayOdds = away?.odds
                    if (homeOdds != null && awayOdds != null) {
                        it.outcomes = FishnetHomeAwayOddsOutcome(home = homeOdds, away = awayOdds).also {
                            it.homeBookmakerId = home?.tbid
                            it.awayBookmakerId = away?.tbid
                        }
                    }
                }
            }
            25L -> {// Over / Under incl overtime
                FishnetOverUnderIncludingOvertimeOdds().also {
                    // Over is id 46 and under is id 47, with hcpValue as the total.
                    home = outcomes?.find { it.id == 46L } ?: home
                    away = outcomes?.find { it.id == 47L } ?: away
                    val marketValue = hcpValue
                    val overOdds = home?.odds
                    val underOdds = away?.odds
                    if (marketValue != null && overOdds != null && underOdds != null) {
                        it.outcomes = FishnetOverUnderOddsOutcome(
                            total = marketValue,
                            over = overOdds,
                            under = underOdds
                        ).also {
                            it.overBookmakerId = home?.tbid
                            it.underBookmakerId = away?.tbid
                        }
                    }
                }
            }
            26L -> {//Race to X points
                FishnetRaceToXPointsOdds().also {
                    // Ids 48 and 49, with hcpValue as the numeric extra; a missing line leaves the
                    // outcomes unset.
                    home = outcomes?.find { it.id == 48L } ?: home
                    away = outcomes?.find { it.id == 49L } ?: away
                    val marketValue = hcpValue
                    val homeOdds = home?.odds
                    val awayOdds = away?.odds
                    if (marketValue != null && homeOdds != null && awayOdds != null) {
                        it.outcomes = FishnetHomeAwayNumberOddsOutcome(
                            extra = marketValue,
                            home = homeOdds,
                            away = awayOdds
                        )
                            .also {
                                it.homeBookmakerId = home?.tbid
                                it.awayBookmakerId = away?.tbid
                            }
                    }
                }
            }
            27L -> {// Asian handicap
                FishnetAsianHandicapOdds().also {
                    // Asian handicap reads ids 51 and 52 and needs hcpValue for the extra.
                    home = outcomes?.find { it.id == 51L } ?: home
                    away = outcomes?.find { it.id == 52L } ?: away
                    val marketValue = hcpValue
                    val homeOdds = home?.odds
                    val awayOdds = away?.odds
                    if (marketValue != null && homeOdds != null && awayOdds != null) {
                        it.outcomes = FishnetHomeAwayNumberOddsOutcome(
                            extra = marketValue,
                            home = homeOdds,
                            away = awayOdds
                        ).also {
                            it.homeBookmakerId = home?.tbid
                            it.awayBookmakerId = away?.tbid
                        }
                    }
                }
            }
            28L -> { // Asian handicap (overtime)
                FishnetAsianHandicapIncludingOvertimeOdds().also {
                    // Ids 54 and 55, otherwise built the same way as the plain Asian handicap
                    // branch.
                    home = outcomes?.find { it.id == 54L } ?: home
                    away = outcomes?.find { it.id == 55L } ?: away
                    val marketValue = hcpValue
                    val homeOdds = home?.odds
                    val awayOdds = away?.odds
                    if (marketValue != null && homeOdds != null && awayOdds != null) {
                        it.outcomes = FishnetHomeAwayNumberOddsOutcome(
                            extra = marketValue,
                            home = homeOdds,
                            away = awayOdds
                        ).also {
                            it.homeBookmakerId = home?.tbid
                            it.awayBookmakerId = away?.tbid
                        }
                    }
                }
            }
            29L -> { //Result (3 sets)
                FishnetResultThreeSetsOdds()
                    .also {
                        // Maps outcome names to prices as in the correct score branch, with the
                        // last entry winning for a repeated name. This local result only shadows
                        // the outer result being assigned and is unrelated to it.
                        val result = outcomes?.map { it.name to it.odds }?.toMap()
                        val scoreingToBookmakerIds = outcomes
                            ?.mapNotNull { it.tbid?.let { tbid -> it.name to tbid } }
                            ?.toMap()
                        if (result != null) {
                            it.outcomes = FishnetScoresOddsOutcome(result).also {out ->
                                out.scoresBookmakerIds = scoreingToBookmakerIds
                            }
                        }
                    }
            }
            30L -> { // Result (5 sets)
                FishnetResultFiveSetsOdds()
                    .also {
                        // Same name-to-price mapping as the three-set branch, stored in the
                        // five-set model.
                        val result = outcomes?.map { it.name to it.odds }?.toMap()
                        val scoreingToBookmakerIds = outcomes
                            ?.mapNotNull { it.tbid?.let { tbid -> it.name to tbid } }
                            ?.toMap()
                        if (result != null) {
                            it.outcomes = FishnetScoresOddsOutcome(result).also {out ->
                                out.scoresBookmakerIds = scoreingToBookmakerIds
                            }
                        }
                    }
            }
            31L -> { // Number of sets
                FishnetNumberOfSetsOdds()
                    .also {
                        // Set counts are parsed from the names. A name that is not an integer
                        // becomes key -1, so two such names collide and the last one wins. Names
                        // "3" and "4" give keys 3 and 4.
                        val result = outcomes?.map { (it.name?.toIntOrNull() ?: -1) to it.odds }?.toMap()
                        val scoreingToBookmakerIds = outcomes
                            ?.mapNotNull { (it.name?.toIntOrNull() ?: -1) to (it.tbid ?: return@mapNotNull null) }
                            ?.toMap()
                        if (result != null) {
                            it.outcomes = FishnetNumberOfSetsOddsOutcome(result).also {
                                // orEmpty gives a non-null map. When result is non-null, outcomes
                                // was non-null too, so this map was built from the same list.
                                it.setsBookmakerIds = scoreingToBookmakerIds.orEmpty()
                            }
                        }
                    }
            }
            32L -> { // Over / Under current period
                FishnetOverUnderCurrentPeriodOdds().also {
                    // Over id 60 and under id 61; the total 1st half branch accepts these same
                    // ids.
                    home = outcomes?.find { it.id == 60L } ?: home
                    away = outcomes?.find { it.id == 61L } ?: away
                    val marketValue = hcpValue
                    val overOdds = home?.odds
                    val underOdds = away?.odds
                    if (marketValue != null && overOdds != null && underOdds != null) {
                        it.outcomes =
                            FishnetOverUnderOddsOutcome(
                                total = marketValue,
                                over = overOdds,
                                under = underOdds
                            ).also {
                                it.overBookmakerId = home?.tbid
                                it.underBookmakerId = away?.tbid
                            }
                    }
                }
            }
            33L -> { // Half time, who wins the rest
                FishnetHalfTimeWhoWinsTheRestOdds().also {
                    // Ids 63, 65 and 67 fill home, draw and away, with extra asserted as in the
                    // other text-label branches.
                    home = outcomes?.find { it.id == 63L } ?: home
                    draw = outcomes?.find { it.id == 65L } ?: draw
                    away = outcomes?.find { it.id == 67L } ?: away
                    val homeOdds = home?.odds
                    val drawOdds = draw?.odds
                    val awayOdds = away?.odds
                    if (homeOdds != null && drawOdds != null && awayOdds != null) {
                        it.outcomes = FishnetHomeAwayStringOddsOutcome(
                            extra = extra!!,
                            home = homeOdds,
                            away = awayOdds,
                            draw = drawOdds
                        ).also {
                            it.homeBookmakerId = home?.tbid
                            it.awayBookmakerId = away?.tbid
                            it.drawBookmakerId = draw?.tbid
                        }
                    }
                }
            }
            57L -> { //Asian handicap (1st half)
                FishnetAsianHandicapFirstHalfOdds().also {
                    // Asian handicap 1st half reads ids 283 and 285 and needs hcpValue.
                    home = outcomes?.find { it.id == 283L } ?: home
                    away = outcomes?.find { it.id == 285L } ?: away
                    val marketValue = hcpValue
                    val homeOdds = home?.odds
                    val awayOdds = away?.odds
                    if (marketValue != null && homeOdds != null && awayOdds != null) {
                        it.outcomes = FishnetHomeAwayNumberOddsOutcome(
                            extra = marketValue,
                            home = homeOdds,
                            away = awayOdds
                        ).also {
                            it.homeBookmakerId = home?.tbid
                            it.awayBookmakerId = away?.tbid
                        }
                    }
                }
            }
            63L -> { // Total games in match
                FishnetTotalGamesInMatchOdds().also {
                    // Total games in match is stored as an over/under: id 297 is over, id 299 is
                    // under, and hcpValue is the total.
                    home = outcomes?.find { it.id == 297L } ?: home
                    away = outcomes?.find { it.id == 299L } ?: away
                    val marketValue = hcpValue
                    val overOdds = home?.odds
                    val underOdds = away?.odds
                    if (marketValue != null && overOdds != null && underOdds != null) {
                        it.outcomes = FishnetOverUnderOddsOutcome(
                            total = marketValue,
                            over = overOdds,
                            under = underOdds
                        ).also {
                            it.overBookmakerId = home?.tbid
                            it.underBookmakerId = away?.tbid
                        }
                    }
                }
            }
            65L -> { // Asian handicap (current period)
                FishnetAsianHandicapCurrentPeriodOdds().also {
                    // Ids 301 and 303, with hcpValue as the numeric extra.
                    home = outcomes?.find { it.id == 301L } ?: home
                    away = outcomes?.find { it.id == 303L } ?: away
                    val marketValue = hcpValue
                    val homeOdds = home?.odds
                    val awayOdds = away?.odds
                    if (marketValue != null && homeOdds != null && awayOdds != null) {
                        it.outcomes = FishnetHomeAwayNumberOddsOutcome(
                            extra = marketValue,
                            home = homeOdds,
                            away = awayOdds
                        ).also {
                            it.homeBookmakerId = home?.tbid
                            it.awayBookmakerId = away?.tbid
                        }
                    }
                }
            }
            67L -> { // Who scores Xth point
                FishnetWhoScoresXthPointOdds().also {
                    // Ids 307 and 311 fill home and away, and hcpValue is the numeric extra.
                    home = outcomes?.find { it.id == 307L } ?: home
                    away = outcomes?.find { it.id == 311L } ?: away
                    val marketValue = hcpValue
                    val homeOdds = home?.odds
                    val awayOdds = away?.odds
                    if (marketValue != null && homeOdds != null && awayOdds != null) {
                        it.outcomes = FishnetHomeAwayNumberOddsOutcome(
                            extra = marketValue,
                            home = homeOdds,
                            away = awayOdds
                        ).also {
                            it.homeBookmakerId = home?.tbid
                            it.awayBookmakerId = away?.tbid
                        }
                    }
                }
            }
            71L,
            72L -> { // Total 1st half
                FishnetTotalFirstHalfOdds().also {
                    // Type ids 71 and 72 share this branch. Over is id 60 or 611 and under is id
                    // 61 or 613, whichever matching outcome comes first in list order.
                    home = outcomes?.find { it.id == 60L || it.id == 611L } ?: home
                    away = outcomes?.find { it.id == 61L || it.id == 613L } ?: away
                    val marketValue = hcpValue
                    val overOdds = home?.odds
                    val underOdds = away?.odds
                    if (marketValue != null && overOdds != null && underOdds != null) {
                        it.outcomes = FishnetOverUnderOddsOutcome(
                            total = marketValue,
                            over = overOdds,
                            under = underOdds
                        ).also {
                            it.overBookmakerId = home?.tbid
                            it.underBookmakerId = away?.tbid
                        }
                    }
                }
            }
            73L -> { // Two way 1st half
                FishnetTwoWayFirstHalfOdds().also {
                    // Two way 1st half reads ids 329 and 331 and needs no line.
                    home = outcomes?.find { it.id == 329L } ?: home
                    away = outcomes?.find { it.id == 331L } ?: away
                    val homeOdds = home?.odds
                    val awayOdds = away?.odds
                    if (homeOdds != null && awayOdds != null) {
                        it.outcomes = FishnetHomeAwayOddsOutcome(home = homeOdds, away = awayOdds).also {
                            it.homeBookmakerId = home?.tbid
                            it.awayBookmakerId = away?.tbid
                        }
                    }
                }
            }
            75L -> { // 1st half handicap
                FishnetHandicapFirstHalfOdds().also {
                    // Ids 333, 335 and 337. Unlike types 5 and 85, extra is not refreshed from hcp
                    // here, so the label is always the top-level extra, asserted non-null.
                    home = outcomes?.find { it.id == 333L } ?: home
                    draw = outcomes?.find { it.id == 335L } ?: draw
                    away = outcomes?.find { it.id == 337L } ?: away

                    val homeOdds = home?.odds
                    val drawOdds = draw?.odds
                    val awayOdds = away?.odds
                    if (homeOdds != null && drawOdds != null && awayOdds != null) {
                        it.outcomes = FishnetHomeAwayStringOddsOutcome(
                            extra = extra!!,
                            home = homeOdds,
                            away = awayOdds,
                            draw = drawOdds
                        ).also {
                            it.homeBookmakerId = home?.tbid
                            it.awayBookmakerId = away?.tbid
                            it.drawBookmakerId = draw?.tbid
                        }
                    }
                }
            }
            86L -> { // Rest of period
                FishnetRestOfThePeriodOdds().also {
                    // Rest of period reads ids 376, 378 and 380 and asserts extra as the label.
                    home = outcomes?.find { it.id == 376L } ?: home
                    draw = outcomes?.find { it.id == 378L } ?: draw
                    away = outcomes?.find { it.id == 380L } ?: away

                    val homeOdds = home?.odds
                    val drawOdds = draw?.odds
                    val awayOdds = away?.odds
                    if (homeOdds != null && drawOdds != null && awayOdds != null) {
                        it.outcomes = FishnetHomeAwayStringOddsOutcome(
                            extra = extra!!,
                            home = homeOdds,
                            away = awayOdds,
                            draw = drawOdds
                        ).also {
                            it.homeBookmakerId = home?.tbid
                            it.awayBookmakerId = away?.tbid
                            it.drawBookmakerId = draw?.tbid
                        }
                    }
                }
            }
            88L -> { // Win games X and Y of set
                FishnetWinGamesXAndYOdds().also {
                    // extra is "<set>-<game>and<game>..."
                    val extraList = extra!!.split("-")
                    // Example: extra "2-3and4" splits into ["2", "3and4"], giving set 2 and games
                    // [3, 4]. A non-numeric set becomes -1 in the payload. A null extra throws at
                    // the !! before any outcome is looked up.
                    val setNumber = extraList.takeIf { it.isNotEmpty() }?.getOrNull(0)?.toIntOrNull()
                    // Non-numeric game pieces are dropped, so "2-3andx" gives games [3]. Text
                    // after a second dash is ignored, and with no dash at all the list is empty.
                    val games = if (extraList.size > 1) extraList[1].split("and").mapNotNull { it.toIntOrNull() } else listOf()
                    // Ids 386, 388 and 390; all three prices are required along with the parsed
                    // set and games.
                    home = outcomes?.find { it.id == 386L } ?: home
                    draw = outcomes?.find { it.id == 388L } ?: draw
                    away = outcomes?.find { it.id == 390L } ?: away
                    val homeOdds = home?.odds
                    val drawOdds = draw?.odds
                    val awayOdds = away?.odds
                    if (homeOdds != null && drawOdds != null && awayOdds != null) {
                        it.outcomes = FishnetHomeAwaySetGamesOddsOddsOutcome(
                            set = setNumber ?: -1,
                            games = games,
                            home = homeOdds,
                            away = awayOdds,
                            draw = drawOdds
                        ).also {
                            it.homeBookmakerId = home?.tbid
                            it.awayBookmakerId = away?.tbid
                            it.drawBookmakerId = draw?.tbid
                        }
                    }

                }
            }
            96L,
            97L -> { // Total corners
                FishnetTotalCornersOdds().also {
                    // Over is id 410 or 605 and under is id 412 or 607, covering both type ids 96
                    // and 97, with hcpValue as the total.
                    home = outcomes?.find { it.id == 410L || it.id == 605L } ?: home
                    away = outcomes?.find { it.id == 412L || it.id == 607L } ?: away
                    val marketValue = hcpValue
                    val overOdds = home?.odds
                    val underOdds = away?.odds
                    if (marketValue != null && overOdds != null && underOdds != null) {
                        it.outcomes = FishnetOverUnderOddsOutcome(
                            total = marketValue,
                            over = overOdds,
                            under = underOdds
                        ).also {
                            it.overBookmakerId = home?.tbid
                            it.underBookmakerId = away?.tbid
                        }
                    }
                }
            }
            128L -> { // Goal / no goal
                FishnetGoalNoGoalOdds().also {
                    // The home var holds the goal price (id 514) and the away var holds the
                    // no-goal price (id 516).
                    home = outcomes?.find { it.id == 514L } ?: home
                    away = outcomes?.find { it.id == 516L } ?: away
                    val homeOdds = home?.odds
                    val awayOdds = away?.odds
                    if (homeOdds != null && awayOdds != null) {
                        it.outcomes = FishnetGoalNoGoalOddsOutcome(
                            goal = homeOdds,
                            noGoal = awayOdds
                        ).also {
                            it.goalBookmakerId = home?.tbid
                            it.noGoalBookmakerId = away?.tbid
                        }
                    }
                }
            }
            132L -> { // Next goal (half time)
                FishnetNextGoalHalfTimeOdds().also {
                    // Next goal at half time reads ids 524, 526 and 528.
                    home = outcomes?.find { it.id == 524L } ?: home
                    draw = outcomes?.find { it.id == 526L } ?: draw
                    away = outcomes?.find { it.id == 528L } ?: away
                    val homeOdds = home?.odds
                    val drawOdds = draw?.odds
                    val awayOdds = away?.odds
                    if (homeOdds != null && drawOdds != null && awayOdds != null) {
                        // extra is passed without !!, so a null extra is accepted here, unlike in
                        // the other text-label branches.
                        it.outcomes = FishnetHomeAwayStringOddsOutcome(
                            extra = extra,
                            home = homeOdds,
                            away = awayOdds,
                            draw = drawOdds
                        ).also {
                            it.homeBookmakerId = home?.tbid
                            it.awayBookmakerId = away?.tbid
                            it.drawBookmakerId = draw?.tbid
                        }
                    }
                }
            }
            else -> {
                // Unknown type ids are logged as an error, with a debug dump of the outcomes, the
                // hcp value text and extra to help map the type.
                logger.error("An odd $oddsType with type $oddsTypeId has not been implemented yet")
                //FIND ME! Add the odd above the else


                logger.debug(
                    "\n--------------------------------------\n" +
                            "IMPLEMENT ME: $oddsTypeId -> $oddsType\n" +
                            "\t${outcomes?.joinToString("\n\t", transform = OddsParserParseFishnetOddsClosure38)}\n" +
                            "\tExtra: ${hcp?.let { it.optString("value") }} | $extra\n" +
                            "--------------------------------------"
                )
                // This null makes the ?.also below skip the stamping, so the method returns null
                // for unmapped types.
                null
            }
        }?.also {
            // Stamping runs after the branch and only for a non-null model, so these are the
            // values the caller sees: the raw market type text, the active flag and the type id as
            // the model id.
            it.marketType = oddsType
            it.active = active
            it.id = oddsTypeId
            // One bookmaker for the whole market; the per-outcome tbid values were stored
            // separately on the outcome payloads.
            it.bookmaker = maybeBookmaker
        }
        // Each branch yields a concrete subtype with its own outcome type. The cast to
        // FishnetOdds<OddsOutcome> is unchecked because generic arguments are erased at runtime,
        // so it performs no check on the outcome type.
        @Suppress("UNCHECKED_CAST")
        return result as FishnetOdds<OddsOutcome>?
    }
}
