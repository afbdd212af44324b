/*
 * Pairs X5 tours with a separate list of tour updates.
 */
package biz.cylevik.winline.data.network.responses.x5

import biz.cylevik.winline.domain.x5.X5Tour
import biz.cylevik.winline.domain.x5.update.X5TourUpdate

class X5Response(
    val tours: List<X5Tour>,
    val toursForUpdate: List<X5TourUpdate>
)
