/*
 * Gson type token that captures a List of nullable BetInCoupon items for deserialization.
 */
package biz.cylevik.winline.data.coupon

import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import com.google.gson.reflect.TypeToken

class CouponRepositoryRestoreBetsFromCacheLambdaInlinedFromJsonClosure31x1 : TypeToken<List<BetInCoupon?>>()
