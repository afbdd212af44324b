/*
 * Resolves and caches the drawables and colors used to draw coupon bet items, in a plain set and a
 * cyber-styled set. Each value except defaultBackground is loaded from the held Context on first
 * read through a lazy delegate and then reused, so every caller shares one instance per property.
 */
package biz.cylevik.winline.presentation.coupon

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import biz.cylevik.winline.R

/**
 * Keeps the Context for as long as the provider lives, because lazy properties still read
 * resources from it after construction.
 */
class BetDelegateResourceProvider(private val context: Context) {

    /**
     * getDrawable returns null when a drawable can't be loaded, so callers must handle null; the
     * lazily cached instance is shared, so changing its bounds or tint affects every view using
     * it.
     */
    val roundedBackground: Drawable? by lazy {
        AppCompatResources.getDrawable(context, R.drawable.coupon_item_rounded_bg)
    }
    val topRoundedBackground: Drawable? by lazy {
        AppCompatResources.getDrawable(context, R.drawable.coupon_item_top_rounded_bg)
    }
    val bottomRoundedBackground: Drawable? by lazy {
        AppCompatResources.getDrawable(context, R.drawable.coupon_bottom_rounded_bg)
    }
    /**
     * Unlike the other colors, this one is read eagerly, so the Context must already resolve
     * resources when the constructor runs.
     */
    val defaultBackground: Int = ContextCompat.getColor(context, R.color.white)

    /**
     * The cyber backgrounds mirror the plain full, top-only and bottom-only rounded set, letting a
     * caller pick by position and style.
     */
    val roundedCyberBackground: Drawable? by lazy {
        AppCompatResources.getDrawable(context, R.drawable.coupon_cyber_item_rounded_bg)
    }
    val topCyberRoundedBackground: Drawable? by lazy {
        AppCompatResources.getDrawable(context, R.drawable.coupon_cyber_item_top_rounded_bg)
    }
    val bottomCyberRoundedBackground: Drawable? by lazy {
        AppCompatResources.getDrawable(context, R.drawable.coupon_cyber_item_bottom_rounded_bg)
    }
    val cyberBackground: Int by lazy {
        ContextCompat.getColor(context, R.color.cyber_style_coupon_tabs)
    }

    /**
     * The default and red delete icons come as a pair, so a caller can switch between normal and
     * error states without reloading either.
     */
    val defaultDeleteIcon: Drawable? by lazy {
        AppCompatResources.getDrawable(context, R.drawable.ic_del_new_787a7b)
    }

    val errorDeleteIcon: Drawable? by lazy {
        AppCompatResources.getDrawable(context, R.drawable.ic_del_new_red)
    }

    /**
     * Each corner drawable covers one corner, and the cyber ones below mirror them.
     */
    val topCornerLeft: Drawable? by lazy {
        AppCompatResources.getDrawable(context, R.drawable.bg_coupon_corner_top_left)
    }

    val topCornerRight: Drawable? by lazy {
        AppCompatResources.getDrawable(context, R.drawable.bg_coupon_corner_top_right)
    }

    val bottomCornerLeft: Drawable? by lazy {
        AppCompatResources.getDrawable(context, R.drawable.bg_coupon_corner_bottom_left)
    }

    val bottomCornerRight: Drawable? by lazy {
        AppCompatResources.getDrawable(context, R.drawable.bg_coupon_corner_bottom_right)
    }

    val topCyberCornerLeft: Drawable? by lazy {
        AppCompatResources.getDrawable(context, R.drawable.bg_coupon_cyber_corner_top_left)
    }

    val topCyberCornerRight: Drawable? by lazy {
        AppCompatResources.getDrawable(context, R.drawable.bg_coupon_cyber_corner_top_right)
    }

    val bottomCyberCornerLeft: Drawable? by lazy {
        AppCompatResources.getDrawable(context, R.drawable.bg_coupon_cyber_corner_bottom_left)
    }

    val bottomCyberCornerRight: Drawable? by lazy {
        AppCompatResources.getDrawable(context, R.drawable.bg_coupon_cyber_corner_bottom_right)
    }

    val betsCyberDivider: Drawable? by lazy {
        AppCompatResources.getDrawable(context, R.drawable.coupon_bets_cyber_divider)
    }
    val betsDivider: Drawable? by lazy {
        AppCompatResources.getDrawable(context, R.drawable.coupon_bets_dash_divider)
    }

    /**
     * Colors are resolved to packed ARGB ints once, and later reads return the cached int without
     * a resource lookup.
     */
    val colorBlack: Int by lazy {
        ContextCompat.getColor(context, R.color.black)
    }
    val colorWhite: Int by lazy {
        ContextCompat.getColor(context, R.color.white)
    }
    val colorBlack80: Int by lazy {
        ContextCompat.getColor(context, R.color.black_80)
    }
    val colorWhite80: Int by lazy {
        ContextCompat.getColor(context, R.color.white_80)
    }
    val colorBlack50: Int by lazy {
        ContextCompat.getColor(context, R.color.black_op50)
    }

}
