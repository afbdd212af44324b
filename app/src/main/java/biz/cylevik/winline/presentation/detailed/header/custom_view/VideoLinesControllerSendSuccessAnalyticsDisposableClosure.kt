/*
 * Combines an extended profile, an optional balance, a tracker event and an optional short profile
 * into one BetAnalyticsHelper.Result, implementing RxJava's Function4 so the four sources can be
 * merged in a stream.
 */
package biz.cylevik.winline.presentation.detailed.header.custom_view

import biz.cylevik.base.Optional
import biz.cylevik.winline.domain.events.EventForMyTracker
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.utils.analytics.BetAnalyticsHelper
import io.reactivex.rxjava3.functions.Function4

internal object VideoLinesControllerSendSuccessAnalyticsDisposableClosure : Function4<ExtendedProfile, Optional<Balance>, EventForMyTracker, Optional<Profile>, BetAnalyticsHelper.Result> {
    override fun apply(
        profile: ExtendedProfile,
        balanceData: Optional<Balance>,
        eventMyTracker: EventForMyTracker,
        shortProfile: Optional<Profile>
    ): BetAnalyticsHelper.Result {
        // A missing balance becomes a total of 0.0 rather than failing, while the short profile's
        // data is passed as it is and may be null.
        return BetAnalyticsHelper.Result(
            shortProfile.data,
            profile,
            balanceData.data?.totalValue ?: 0.0,
            eventMyTracker,""
        )
    }

}
