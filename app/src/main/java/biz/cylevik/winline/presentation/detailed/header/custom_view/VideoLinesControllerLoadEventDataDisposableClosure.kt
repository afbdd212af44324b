/*
 * Zip combiner that packs seven loaded sources into one VideoLinesController.Data for the
 * controller. Every argument passes through unchanged except the profile, which is unwrapped from
 * its Optional through its data property before it goes into Data.
 */
package biz.cylevik.winline.presentation.detailed.header.custom_view

import biz.cylevik.base.Optional
import biz.cylevik.winline.data.network.responses.menu.MarketResponse
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.data.network.responses.prematch.CountryResponse
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.profile.Profile
import io.reactivex.rxjava3.functions.Function7

internal object VideoLinesControllerLoadEventDataDisposableClosure : Function7<Event, Map<Int, MarketResponse>, Map<Int, SportResponse>, Map<Int, CountryResponse>, Optional<Profile>, Boolean, List<BetInCoupon>, VideoLinesController.Data> {
    override fun apply(
        event: Event, markets: Map<Int, MarketResponse>, sports: Map<Int, SportResponse>,
        countries: Map<Int, CountryResponse>, profileData: Optional<Profile>, isVipSubscribed: Boolean, betsInCoupon: List<BetInCoupon>
    ): VideoLinesController.Data {
        // The argument order must match Data's constructor. Markets, sports and countries share
        // the Map<Int, ...> shape, so swapping two of them would still compile but give Data the
        // wrong map.
        return VideoLinesController.Data(
            event,
            markets,
            sports,
            countries,
            profileData.data,
            isVipSubscribed,
            betsInCoupon
        )
    }
}
