/*
 * Carries the single completed X5Tour returned by this response.
 */
package biz.cylevik.winline.data.network.responses.x5

import biz.cylevik.winline.domain.x5.X5Tour

class GetX5CompletedTourResponse(
    val tour: X5Tour
)
