/*
 * Loads the header's tab drawables and text colours lazily, resolving each one from the given
 * context on first read and reusing it afterwards. Drawables go through AppCompatResources so that
 * vector resources resolve. The !! makes a missing drawable throw on first access instead of
 * yielding null. Each initializer captures the context, which stays referenced until that value
 * has been read.
 */
package biz.cylevik.winline.presentation.x5.header

import android.content.Context

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

import biz.cylevik.winline.R

class X50HeaderResourcesProvider(context: Context) {

    val bgLeftInactive by lazy { AppCompatResources.getDrawable(context, R.drawable.bg_corner_left_6_black_a35)!! }
    val bgLeftActive by lazy { AppCompatResources.getDrawable(context, R.drawable.bg_corner_left_6_black_a50)!! }
    val bgActive by lazy { AppCompatResources.getDrawable(context, R.drawable.bg_x50_header_one_active_tab)!! }
    val bgRightInactive by lazy { AppCompatResources.getDrawable(context, R.drawable.bg_corner_right_6_black_a35)!! }
    val bgRightActive by lazy { AppCompatResources.getDrawable(context, R.drawable.bg_corner_right_6_black_a50)!! }

    val ivCubeInactive by lazy { AppCompatResources.getDrawable(context, R.drawable.ic_x50_header_cube)!! }
    val ivCubeActive by lazy { AppCompatResources.getDrawable(context, R.drawable.ic_x50_header_cube_white)!! }
    val ivStatisticInactive by lazy { AppCompatResources.getDrawable(context, R.drawable.ic_x50_header_statistic)!! }
    val ivStatisticActive by lazy { AppCompatResources.getDrawable(context, R.drawable.ic_x50_header_statistic_white)!! }

    /**
     * Colours come back as resolved int values, which are also computed once on first read.
     */
    val whiteActiveColor by lazy { ContextCompat.getColor(context, R.color.white_90) }
    val whiteInactiveColor by lazy { ContextCompat.getColor(context, R.color.white_alpha_57) }
}
