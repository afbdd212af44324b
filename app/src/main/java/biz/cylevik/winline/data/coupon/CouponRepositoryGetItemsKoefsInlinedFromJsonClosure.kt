/*
 * Gson type token that captures a nullable HashMap from nullable Int keys to nullable
 * SaveOrRemoveKoefs values.
 */
package biz.cylevik.winline.data.coupon

import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import com.google.gson.reflect.TypeToken

class CouponRepositoryGetItemsKoefsInlinedFromJsonClosure :
    TypeToken<HashMap<Int?, BetsInCouponPresenter.SaveOrRemoveKoefs?>?>()
