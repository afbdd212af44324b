/*
 * Builds coupon entries from three sources: a regular line with its event, a filter-list sport
 * event, or a special bet line. Each entry is stamped with the current UTC epoch second. Regular
 * entries hold the Line and a DarlingItem, and DarlingTeamHelper supplies their coefficient.
 * Special entries leave line and darlingItem null, wrap the special event and line in Special, and
 * use line type 283. Equality rests on eventId alone, so two bets on the same event count as one
 * entry. CouponItem holds the display data: the live flag, the express restriction, the
 * championship title and the outcome text.
 */
package biz.cylevik.winline.domain.coupon.models

import biz.cylevik.winline.data.network.responses.menu.MarketResponse
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.data.network.responses.prematch.CountryResponse
import biz.cylevik.winline.domain.toModel
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.Line
import biz.cylevik.winline.domain.events.Market
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.domain.special.SpecialBetEvent
import biz.cylevik.winline.domain.special.SpecialBetLine
import biz.cylevik.winline.presentation.coupon.CouponHeightHelper
import biz.cylevik.winline.presentation.coupon.CouponHeightHelper.CouponItem
import biz.cylevik.winline.presentation.coupon.coupon.CouponHelper
import biz.cylevik.winline.presentation.filter.list.filter.DarlingTeamHelper
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import java.time.LocalDateTime
import java.time.ZoneOffset

/**
 * The factories set exactly one of line and special. startDate comes from the event and may be
 * null.
 */
data class BetInCoupon(
        val lineId: Int,
        val line: Line?,
        val special: Special?,
        val eventId: Int,
        val champId: Int,
        val lineType: Short,
        val eventType: Byte,
        val numberOutcome: Byte,
        val koef: Double,
        val sport: SportResponse,
        val timestamp: Long,

        val isPopular: Boolean,
        val country: CountryResponse,

        val couponItem: CouponHeightHelper.CouponItem,
        val darlingItem: DarlingItem?,
        
        val startDate: Int?
){
  /**
   * Declared in the class body, so copy() resets it to false and the toString below leaves it out.
   */
  var isFake = false

  /**
   * Only eventId is compared. For example, bets on outcome 0 and outcome 2 of event 7 are equal
   * even when their lines or coefficients differ.
   */
  override fun equals(other: Any?): Boolean {
    return other is BetInCoupon && (other.eventId == eventId)
  }

  /**
   * Returns eventId itself, which keeps hash codes consistent with the eventId-only equals.
   */
  override fun hashCode(): Int {
    return eventId
  }

  override fun toString(): String {
    return "BetInCoupon(lineId=$lineId, line=$line, special=$special, eventId=$eventId, champId=$champId, lineType=$lineType, eventType=$eventType, numberOutcome=$numberOutcome, koef=$koef, sport=$sport, timestamp=$timestamp, isPopular=$isPopular, country=$country, couponItem=$couponItem, darlingItem=$darlingItem, startDate=$startDate)"
  }

  companion object {
    /**
     * Builds a special bet from raw fields. It creates a SpecialBetLine and a SpecialBetEvent that
     * holds just that line, passing zero for the event's other numeric arguments. Unlike the other
     * special factory, it fixes eventType at 5 instead of asking CouponHelper, and it takes
     * numberOutcome from the caller.
     */
    fun createForSpecial(
            lineId: Int,
            eventId: Int,
            champId: Int,
            champTitle: String,
            playerName: String,
            eventName: String,
            koef: Double,
            sport: SportResponse,
            isPopular: Boolean,
            numberOutcome: Byte,
            country: CountryResponse
    ): BetInCoupon{
      val line = SpecialBetLine(lineId, eventId, playerName, "", koef, true)
      val event = SpecialBetEvent(eventId, 0, 0, 0, champId, 0,
              eventName, "", 1, 0, 0, listOf(line))
      val special = Special(event, line, champTitle)
      return BetInCoupon(
              lineId,
              null,
              special,
              eventId,
              champId,
              283,
              5,
              numberOutcome,
              koef,
              sport,
              LocalDateTime.now().toEpochSecond(ZoneOffset.UTC),
              isPopular,
              country,
              CouponItem(false, Event.NoExpress.NO_FILTER, playerName, event.name),
              null,
              event.date
      )
    }
    
    /**
     * Builds a bet from a Line and its Event. The profile affects the coefficient, and the
     * optional market response supplies the outcome title.
     */
    fun create(
            line: Line,
            event: Event,
            lineType: Short,
            numberOutcome: Byte,
            sport: SportResponse,
            country: CountryResponse,
            isPopular: Boolean,
            profile: Profile?,
            marketResponse: MarketResponse?
    ): BetInCoupon {
      
      // The coefficient is not read straight from line.koefs. The helper receives the profile, the
      // event, all coefficients, the outcome index and whether the market is a darling type.
      val darlingKoef =  DarlingTeamHelper.getDarlingKoefByNumberOutcomeWithProfile(
              profile,
              event,
              line.koefs,
              numberOutcome.toInt(),
              line.isDarlingMarketType()
      )
      
      // Live outrights show the championship title, or an empty string when it is null; all other
      // events show their own title.
      val champTitle = if (event.outrightData.isLiveOutright) {
        event.champTitle ?: ""
      }
      else {
        event.title
      }

      // The parameter lookup uses numberOutcome + 1, so outcome 0 reads parameter 1. A null
      // marketResponse, or a null model, leaves the title null.
      val marketOutcomeTitle =
        marketResponse?.toModel(
                sport,
                line.paramWithSignForOutcome((numberOutcome + 1).toByte()),
                event.firstPlayer,
                event.secondPlayer,
        )?.text
      
      // isPopular comes from the caller. eventType is derived from the live flag, the source type
      // and the live-outright flag.
      return BetInCoupon(
              line.id,
              line,
              null,
              event.id,
              event.championshipId,
              lineType,
              CouponHelper.getEventType(event.isLive, event.sourceType, null, event.outrightData.isLiveOutright),
              numberOutcome,
              darlingKoef,
              sport,
              LocalDateTime.now().toEpochSecond(ZoneOffset.UTC),
              isPopular,
              country,
              CouponItem(event.isLive, event.noExpress, champTitle, marketOutcomeTitle),
              DarlingItem(event.id, event.sportId, event.firstPlayer, event.secondPlayer),
              event.startDate
      )
    }

    /**
     * Filter-list variant. The coefficient uses the event's own live flag and darlingTeam instead
     * of a profile, and isPopular is always false. CouponHelper builds the outcome title from the
     * market text and the players. DarlingItem takes sport.id rather than a sport id from the
     * event.
     */
    fun create(
            line: Line,
            event: SportEvent,
            lineType: Short,
            numberOutcome: Byte,
            sport: SportResponse,
            country: CountryResponse,
            market: Market
    ): BetInCoupon {

      val darlingKoef = DarlingTeamHelper.getDarlingKoefByNumberOutcome(
              event.isLive,
              event.darlingTeam,
              line.koefs,
              numberOutcome.toInt(),
              line.isDarlingMarketType()
      )

      // Uses the same title rule as the Event-based factory: the championship title for live
      // outrights, otherwise the event title.
      val champTitle = if (event.outrightData.isLiveOutright) {
        event.champTitle ?: ""
      } else event.title
      return when {
        else -> BetInCoupon(
                line.id,
                line,
                null,
                event.id,
                event.championshipId,
                lineType,
                CouponHelper.getEventType(event.isLive, event.sourceType, null,
                        event.outrightData.isLiveOutright),
                numberOutcome,
                darlingKoef,
                sport,
                LocalDateTime.now().toEpochSecond(ZoneOffset.UTC),
                false,
                country,
                CouponItem(
                        event.isLive,
                        event.noExpress,
                        champTitle,
                        CouponHelper.processOutcomeTitle(
                                market.text,
                                line,
                                sport,
                                event.outrightData.isLiveOutright,
                                event.outrightData.title,
                                event.firstPlayer,
                                event.secondPlayer
                        )
                ),
                DarlingItem(event.id, sport.id, event.firstPlayer, event.secondPlayer),
                event.startDate
        )
      }
    }
    
    /**
     * Wraps an existing special line and event. CouponHelper resolves eventType from the event
     * alone, the outcome is fixed at 0 and the coefficient is line.vx.
     */
    fun create(
            line: SpecialBetLine,
            event: SpecialBetEvent,
            champTitle: String,
            sport: SportResponse,
            country: CountryResponse
    ): BetInCoupon {
      return  BetInCoupon(
              line.idLine,
              null,
              Special(event, line, champTitle),
              event.eventId,
              event.champId,
              283,
              CouponHelper.getEventType(null, null, event, false),
              0,
              line.vx,
              sport,
              LocalDateTime.now().toEpochSecond(ZoneOffset.UTC),
              false,
              country,
              CouponItem(false, Event.NoExpress.NO_FILTER, line.playerName, event.name),
              null,
              event.date
      )
    }
    
  }
  
  /**
   * Groups the special event, its line and the championship title. In this class's factories,
   * special is non-null only for special bets.
   */
  class Special(
    val event: SpecialBetEvent,
    val line: SpecialBetLine,
    val champTitle: String
  )
}
