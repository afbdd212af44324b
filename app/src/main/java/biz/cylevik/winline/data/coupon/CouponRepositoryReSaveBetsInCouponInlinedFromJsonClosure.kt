/*
 * Gson type token that captures a nullable LinkedHashMap from nullable Int keys to nullable
 * BetInCoupon values.
 */
package biz.cylevik.winline.data.coupon

import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import com.google.gson.reflect.TypeToken

class CouponRepositoryReSaveBetsInCouponInlinedFromJsonClosure : TypeToken<LinkedHashMap<Int?, BetInCoupon?>?>()
