/*
 * Maps a bet error status to a string resource id by name, giving 0 when no such resource exists.
 */
package biz.cylevik.base

import android.content.Context

object ResourceHelper {
    fun resourceForBetError(context: Context, status: Int) = context.resources.getIdentifier(
        "coupon.make_bet.error.$status", "string", context.packageName
    )
}
