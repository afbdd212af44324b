package biz.cylevik.base.compose.general_view.view.image

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource

/**
 * A drawable resource drawn as an icon, tinted with a colour resource (untinted without one).
 * Nothing is drawn without a drawable.
 *
 * The screens name the two arguments in several ways; each pair below means the same thing
 * (drawable: [resId] / [icon] / [iconRes] / [iconId] / [painterId] / [drawableId]; tint colour:
 * [tintColorRes] / [color] / [tint] / [tintId] / [colorId]), and the first one given is used.
 */
@Composable
fun IconWrapper(
    modifier: Modifier = Modifier,
    @DrawableRes resId: Int? = null,
    @ColorRes tintColorRes: Int? = null,
    @DrawableRes icon: Int? = null,
    @ColorRes color: Int? = null,
    @DrawableRes iconRes: Int? = null,
    @DrawableRes iconId: Int? = null,
    @DrawableRes painterId: Int? = null,
    @ColorRes tintId: Int? = null,
    @ColorRes tint: Int? = null,
    @DrawableRes drawableId: Int? = null,
    @ColorRes colorId: Int? = null,
) {
    val drawable = resId ?: icon ?: iconRes ?: iconId ?: painterId ?: drawableId ?: return
    val tintRes = tintColorRes ?: color ?: tint ?: tintId ?: colorId
    Icon(
        painter = painterResource(id = drawable),
        contentDescription = null,
        modifier = modifier,
        tint = tintRes?.let { colorResource(id = it) } ?: Color.Unspecified
    )
}
