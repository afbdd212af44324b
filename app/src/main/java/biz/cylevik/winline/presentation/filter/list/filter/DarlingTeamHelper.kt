/*
 * Works out the boosted odds shown for a user's favourite team on pre-match darling-market lines.
 * The public overloads check the profile, the live flag and the market type, resolve the darling
 * side with getDarlingTeam, and pass it to a private selector. The selector boosts only the
 * darling's own outcome through getElevatedKoef and returns the raw odds, or null in the
 * market-book path, for every other case. Team resolution first matches the event's sport, then
 * looks up event ids in FavouriteTeamDataHolder, then matches the team name against the two
 * players.
 */
package biz.cylevik.winline.presentation.filter.list.filter

import biz.cylevik.winline.data.favorite_team.FavouriteTeamDataHolder
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.utils.LineValueFormatter
import biz.cylevik.winline.presentation.utils.removeEsc

object DarlingTeamHelper {
    // Odds for the darling team's outcome with its implied probability lowered by 0.01
    fun getElevatedKoef(darlingTeam: SportEvent.DarlingTeam, koefs: List<Double>): Double {
        // Missing entries default to 0.0, so fewer than two odds give infinite reciprocals instead
        // of an exception.
        val firstKoef = koefs.getOrElse(0){0.0}
        val secondKoef = koefs.getOrElse(1){0.0}
        val thirdKoef = koefs.getOrElse(2){0.0}
        var sumAll: Double
        val sum = (1/firstKoef) + (1/secondKoef)
        // The third reciprocal is added only for three-way markets; with two odds thirdKoef is
        // never used.
        sumAll = if(koefs.size>2) sum + (1/thirdKoef) else sum

        // After this step sumAll minus the other outcomes' reciprocals leaves exactly the
        // darling's reciprocal minus 0.01.
        sumAll -= 0.01

        // sumDamonga is the implied probability of every outcome except the darling's. For the
        // second team in a three-way market that is `sum`, the first two outcomes.
        val sumDamonga = if(darlingTeam == SportEvent.DarlingTeam.DARLING_TEAM_FIRST){
            if(koefs.size>2) (1/secondKoef) + (1/thirdKoef) else (1/secondKoef)
        } else{
            if(koefs.size>2) sum else (1/firstKoef)
        }

        // Example: odds [2.0, 4.0] with the first team as darling give sumAll 0.74 and sumDamonga
        // 0.25, so the result is 1/0.49 ≈ 2.04 instead of 2.0.
        val elevatedKoef = 1/(sumAll - sumDamonga)

        // Falls back to 1.0 when the formatter returns null or text that does not parse as a
        // number.
        return LineValueFormatter.format(elevatedKoef)?.toDoubleOrNull() ?: 1.0
    }

    /**
     * Only the last entry of each national-team list is used. If the boost conditions fail,
     * koefs.get throws when numberOutcome is out of range.
     */
    fun getDarlingKoefByNumberOutcomeWithProfile(
        profile: Profile?,
        eventId: Int,
        sportId: Int,
        firstPlayer: String,
        secondPlayer: String,
        isNationalTeam: Boolean,
        isLive: Boolean,
        koefs: List<Double>,
        numberOutcome: Int,
        isDarlingMarketType: Boolean
    ): Double {
        return if (!isLive && isDarlingMarketType && profile != null) {
            getDarlingKoefByNumberOutcome(
                getDarlingTeam(
                    eventId = eventId,
                    eventSportId = sportId,
                    firstPlayer = firstPlayer,
                    secondPlayer = secondPlayer,
                    darlingTeam = profile.favoriteTeam,
                    darlingSportId = profile.favouriteTeamSportId,
                    nationalTeam = profile.favoriteNationalTeamNames.lastOrNull() ?: "",
                    nationalSportId = profile.favoriteNationalTeamSportIds.lastOrNull() ?: 0,
                    isNationalTeam = isNationalTeam
                ), koefs, numberOutcome, isDarlingMarketType
            )
        } else {
            koefs.get(numberOutcome)
        }
    }

    /**
     * A null event makes the live check default to true, so it takes the raw-odds branch. Here the
     * national-team flag comes from event.isEuro2024() rather than a parameter.
     */
    fun getDarlingKoefByNumberOutcomeWithProfile(
        profile: Profile?,
        event: Event?,
        koefs: List<Double>,
        numberOutcome: Int,
        isDarlingMarketType: Boolean
    ): Double {
        return if (!(event?.isLive
                ?: true) && isDarlingMarketType && event != null && profile != null
        ) {
            getDarlingKoefByNumberOutcome(
                getDarlingTeam(
                    eventId = event.id,
                    eventSportId = event.sportId,
                    firstPlayer = event.firstPlayer,
                    secondPlayer = event.secondPlayer,
                    darlingTeam = profile.favoriteTeam,
                    darlingSportId = profile.favouriteTeamSportId,
                    nationalTeam = profile.favoriteNationalTeamNames?.lastOrNull() ?: "",
                    nationalSportId = profile.favoriteNationalTeamSportIds?.lastOrNull() ?: 0,
                    isNationalTeam = event.isEuro2024()
                ), koefs, numberOutcome, isDarlingMarketType
            )
        } else {
            koefs.get(numberOutcome)
        }
    }

    /**
     * Unlike the other overloads, this one returns null rather than the raw odds when there is no
     * profile, the event is live or the market is not a darling market.
     */
    fun getDarlingKoefByNumberOutcomeWithProfile(
        eventId: Int,
        eventSportId: Int,
        profile: Profile?,
        firstPlayer: String,
        secondPlayer: String,
        eventIsLive: Boolean,
        koefs: List<Double>,
        numberOutcome: Int,
        isDarlingMarketType: Boolean,
        isNationalTeam: Boolean
    ): Double? {
        return if (profile != null && !eventIsLive && isDarlingMarketType ) {
            getDarlingKoefByNumberOutcomeByMarketBook(
                getDarlingTeam(
                    eventId = eventId,
                    eventSportId = eventSportId,
                    firstPlayer = firstPlayer,
                    secondPlayer = secondPlayer,
                    darlingTeam = profile.favoriteTeam,
                    darlingSportId = profile.favouriteTeamSportId,
                    nationalTeam = profile.favoriteNationalTeamNames?.lastOrNull() ?: "",
                    nationalSportId = profile.favoriteNationalTeamSportIds?.lastOrNull() ?: 0,
                    isNationalTeam = isNationalTeam
                ), koefs, numberOutcome, isDarlingMarketType
            )
        } else {
            null
        }
    }

    /**
     * Returns null for every outcome that is not the darling's, so callers can tell boosted odds
     * from plain ones.
     */
    private fun getDarlingKoefByNumberOutcomeByMarketBook(
        darlingTeam: SportEvent.DarlingTeam,
        koefs: List<Double>,
        numberOutcome: Int,
        isDarlingMarketType: Boolean
    ): Double? {
        return if (!isDarlingMarketType) null
        else if (darlingTeam== SportEvent.DarlingTeam.DARLING_TEAM_FIRST && numberOutcome==0) {
            getElevatedKoef(darlingTeam, koefs)
        } else if (darlingTeam== SportEvent.DarlingTeam.DARLING_TEAM_SECOND &&
            ((numberOutcome==1 && koefs.size==2) ||
                    (numberOutcome==2 && koefs.size==3))) {
            getElevatedKoef(darlingTeam, koefs)
        }else null
    }

    /**
     * Public entry for callers that already know the darling team. It adds only the live check in
     * front of the private selector.
     */
    fun getDarlingKoefByNumberOutcome(
        isLive: Boolean,
        darlingTeam: SportEvent.DarlingTeam,
        koefs: List<Double>,
        numberOutcome: Int,
        isDarlingMarketType: Boolean
    ): Double {
        return if (!isLive && isDarlingMarketType) {
            getDarlingKoefByNumberOutcome(darlingTeam, koefs, numberOutcome, isDarlingMarketType)
        } else koefs.get(numberOutcome)
    }

    private fun getDarlingKoefByNumberOutcome(
        darlingTeam: SportEvent.DarlingTeam,
        koefs: List<Double>,
        numberOutcome: Int,
        isDarlingMarketType: Boolean
    ): Double {
        // Same selection as the market-book variant, but every non-boosted case returns
        // koefs[numberOutcome].
        return if (!isDarlingMarketType) koefs.get(numberOutcome)
        else if (darlingTeam== SportEvent.DarlingTeam.DARLING_TEAM_FIRST && numberOutcome==0) {
            getElevatedKoef(darlingTeam, koefs)
        } else if (darlingTeam== SportEvent.DarlingTeam.DARLING_TEAM_SECOND &&
            ((numberOutcome==1 && koefs.size==2) ||
                    (numberOutcome==2 && koefs.size==3))) {
            getElevatedKoef(darlingTeam, koefs)
        }else koefs.get(numberOutcome)
    }

    fun getDarlingTeam(
        eventId: Int,
        eventSportId: Int,
        firstPlayer: String,
        secondPlayer: String,
        darlingTeam: String,
        darlingSportId: Int,
        nationalTeam: String,
        nationalSportId: Int,
        isNationalTeam: Boolean
    ): SportEvent.DarlingTeam {
        // Lookups run only when the event's sport equals the favourite team's sport or the
        // national team's sport.
        if (eventSportId == darlingSportId || eventSportId == nationalSportId) {
            val idsList = FavouriteTeamDataHolder.getIds(darlingTeam, darlingSportId)
            // The national team name is passed through removeEsc here and again before the name
            // comparison, so the lookup and the match use the same form.
            val nationalTeamIdsList = FavouriteTeamDataHolder.getIds(nationalTeam.removeEsc(), nationalSportId)

            if (idsList.contains(eventId) || nationalTeamIdsList.contains(eventId)) {
                // A club-list match takes precedence. A national-list match counts only when
                // isNationalTeam is true, otherwise the result is NO_DARLING_TEAM.
                return if(idsList.contains(eventId)) getDarlingTeamByPlayer(firstPlayer, secondPlayer, darlingTeam)
                else if(nationalTeamIdsList.contains(eventId)) {
                    if(isNationalTeam) getDarlingTeamByPlayer(firstPlayer, secondPlayer, nationalTeam.removeEsc())
                    else SportEvent.DarlingTeam.NO_DARLING_TEAM
                }
                else SportEvent.DarlingTeam.NO_DARLING_TEAM
            }
        }
        return SportEvent.DarlingTeam.NO_DARLING_TEAM
    }

    private fun getDarlingTeamByPlayer(
        firstPlayer: String,
        secondPlayer: String,
        teamName: String
    ): SportEvent.DarlingTeam {
        // Plain case-sensitive equality against the player names. A name matching neither side
        // yields NO_DARLING_TEAM even when the event id matched.
        return if (teamName == firstPlayer) {
            SportEvent.DarlingTeam.DARLING_TEAM_FIRST
        } else if (teamName == secondPlayer) {
            SportEvent.DarlingTeam.DARLING_TEAM_SECOND
        } else SportEvent.DarlingTeam.NO_DARLING_TEAM
    }
}
