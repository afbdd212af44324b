/*
 * Gson type token that keeps the full UnViewedCoupons type for JSON parsing.
 */
package biz.cylevik.winline.data.x5

import com.google.gson.reflect.TypeToken

class X5RepositoryDisableUnViewedCouponsIndicationLambdaLambdaInlinedFromJsonClosure7x6x1 : TypeToken<X5Repository.UnViewedCoupons>()
