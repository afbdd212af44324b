/*
 * Maps each reload-banner state to fixed layout sizes, a background drawable and banner text
 * resource IDs, and each state carries its ReloadBonusContent. Because the class is sealed, a when
 * over the type can cover all four states without an else branch.
 */
package biz.cylevik.winline.presentation.loyalty_new.reload_bonus

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import biz.cylevik.base.extension.dp
import biz.cylevik.winline.R

sealed class ReloadBonusType(
    val reloadBonusViewHeight: Int,
    @DrawableRes val backgroundImage: Int,
    val contentMarginBottom: Int,
    val storiesButtonMarginBottom: Int,
    val shadowImageViewHeight: Int,
    @StringRes val text: List<Int>,
) {
    abstract val reloadBonusContent: ReloadBonusContent

    /**
     * EnableBonus and DisableBonus pass identical values, so only their type tells them apart;
     * both use the 254 banner height and an empty text list.
     */
    class EnableBonus(
        override val reloadBonusContent: ReloadBonusContent
    ) : ReloadBonusType(
        reloadBonusViewHeight = 254f.dp,
        backgroundImage = R.drawable.reload_banner_bg_2,
        contentMarginBottom = 12f.dp,
        storiesButtonMarginBottom = 116f.dp,
        shadowImageViewHeight = 298f.dp,
        text = emptyList(),
    )

    class DisableBonus(
        override val reloadBonusContent: ReloadBonusContent
    ) : ReloadBonusType(
        reloadBonusViewHeight = 254f.dp,
        backgroundImage = R.drawable.reload_banner_bg_2,
        contentMarginBottom = 12f.dp,
        storiesButtonMarginBottom = 116f.dp,
        shadowImageViewHeight = 298f.dp,
        text = emptyList(),
    )

    /**
     * isCompleted5Level picks the background: true selects reload_banner_bg_3, and false selects
     * the same reload_banner_bg that DidNotReach5Level uses.
     */
    class NoBonusForMonth(
        override val reloadBonusContent: ReloadBonusContent,
        isCompleted5Level: Boolean,
    ) : ReloadBonusType(
        reloadBonusViewHeight = 196f.dp,
        backgroundImage = if (isCompleted5Level) R.drawable.reload_banner_bg_3 else R.drawable.reload_banner_bg,
        contentMarginBottom = 12f.dp,
        storiesButtonMarginBottom = 54f.dp,
        shadowImageViewHeight = 230f.dp,
        text = listOf(
            R.string.reload_banner_no_bonus
        )
    )

    /**
     * Uses the same sizes as NoBonusForMonth except for a bottom content margin of 22 instead of
     * 12.
     */
    class DidNotReach5Level(
        override val reloadBonusContent: ReloadBonusContent
    ) : ReloadBonusType(
        reloadBonusViewHeight = 196f.dp,
        backgroundImage = R.drawable.reload_banner_bg,
        contentMarginBottom = 22f.dp,
        storiesButtonMarginBottom = 54f.dp,
        shadowImageViewHeight = 230f.dp,
        text = listOf(
            R.string.reload_banner_text_1
        )
    )
}
