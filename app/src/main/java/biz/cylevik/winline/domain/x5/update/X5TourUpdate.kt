/*
 * Mutable tour update whose fields all have defaults, so it can be built empty and filled in
 * later; ids and counts default to -1, type to SPORT and state to COMPLETED.
 */
package biz.cylevik.winline.domain.x5.update

import biz.cylevik.winline.domain.x5.X5Tour

class X5TourUpdate(
        var id: Int = -1,
        var tourType: X5Tour.Type = X5Tour.Type.SPORT,
        var inTypeNumeration: Int = -1,
        var state: X5Tour.State = X5Tour.State.COMPLETED,
        var events: List<X5EventUpdate> = emptyList(),
        var oddsList: List<X5Tour.OddsResult> = emptyList(),
        var odds: String = "",
        var couponsCount: Int = -1,
        var variantsCount: Int = -1,
        var applicantsCount: Int = -1
)
