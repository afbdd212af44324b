/*
 * Draws the app's top bar under the status bar: a left icon and title, a centred logo, a balance,
 * an optional right icon and a free-bet counter that opens a dropdown list of free bets.
 * MainToolbar reads every value from the State-wrapped MainToolbarState on each recomposition, so
 * changing any field there redraws the bar. The toolbar type picks the background, corner radius
 * and height, and the bar is padded down by the status bar height. The optional elements fade in
 * and out through the local AnimatedVisibility wrapper. Tapping the counter sets a remembered flag
 * that opens the dropdown, and tapping a free bet in it clears that flag and calls
 * onClickHowMakeBet.
 */
package biz.cylevik.base.compose.general_view.view.toolbar

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.DropdownMenu
import androidx.annotation.ColorRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.PopupProperties
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import biz.cylevik.base.compose.general_view.extention.clickableNoRipple
import biz.cylevik.base.compose.general_view.view.image.IconWrapper
import biz.cylevik.base.compose.general_view.view.image.ImageWrapper
import biz.cylevik.base.compose.general_view.view.text.AutoSizeText
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.presentation.utils.SumValueFormatter

@Composable
fun MainToolbar(
    toolbarState: State<MainToolbarState>,
    onClickLeftIcon: () -> Unit,
    onClickRightIcon: () -> Unit,
    onClickHowMakeBet: () -> Unit,
    subContent: (@Composable (height: Dp) -> Unit)? = null
) {
    val state = toolbarState.value

    // Destructures to background colour, bottom corner radius in dp and bar height in dp. DEFAULT
    // gives a transparent, square 32 dp bar. ROUNDED_DARK gives a dark 60 dp bar with 15 dp
    // corners. The when has no else branch, so adding a MainToolbarType needs a new case here.
    val (bgColor, cornerRadius, toolbarHeight) = when (state.type.value) {
        MainToolbarType.DEFAULT -> Triple(Color.Transparent, 0, 32)
        MainToolbarType.ROUNDED_DARK -> Triple(
            colorResource(id = R.color.black_242424),
            15,
            60
        )
    }

    // Only the bottom corners are rounded, so the top edge stays square where it meets the screen
    // edge. For DEFAULT the radius is 0 and the shape is a plain rectangle.
    val shape = RoundedCornerShape(
        bottomEnd = cornerRadius.dp,
        bottomStart = cornerRadius.dp
    )

    // The Box has no height of its own and takes the height of its tallest child. The bar row is
    // padded by the status bar height, so the background also fills the area behind the status
    // bar.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(bgColor, shape = shape)
    ) {

        // The status bar height comes back in pixels and is converted with the current density,
        // for example 72 px at density 3 gives 24 dp. The same value is passed to subContent and
        // used as the row's top padding.
        val statusBarHeight = with(LocalDensity.current) {
            DisplayUtils.getStatusBarHeight(LocalContext.current).toDp()
        }

        /* SubContent */
        if (subContent != null) subContent(toolbarHeight.dp + statusBarHeight)

        // This row is the Box's last child, so it draws on top of subContent. subContent is given
        // the full height of status bar plus bar, for example 24 + 60 = 84 dp for ROUNDED_DARK.
        // The padding comes before the height in the chain, so the row occupies that full height
        // with its controls in the lower toolbarHeight.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = statusBarHeight)
                .height(toolbarHeight.dp)
        ) {
            // Each colour falls back in turn: the element's own tint, then the shared content
            // colour, then black. Setting only contentColorRes therefore recolours every element
            // that has no tint of its own.
            val leftIconColor =
                state.leftIconTintRes.value ?: state.contentColorRes.value ?: R.color.black
            val titleColor =
                state.titleColorRes.value ?: state.contentColorRes.value ?: R.color.black
            val rightIconColor =
                state.rightIconTintRes.value ?: state.contentColorRes.value ?: R.color.black
            val balanceColor = state.balanceColorRes.value ?: state.contentColorRes.value ?: R.color.black
            // The free bet counts as shown only when both flags are true. The free bet's
            // AnimatedVisibility below uses the same pair, so the margins here and the element's
            // visibility stay in step.
            val isShowFreeBet = state.isVisibleFreeBet.value && state.isNeedShowFreeBet.value

            // With the free bet shown, the balance and right icon move closer together (6 dp and 8
            // dp instead of 8 dp and 16 dp), which leaves room for the fixed 100 dp free-bet slot.
            val balanceEndMargin = if (isShowFreeBet) 6.dp else 8.dp
            val rightIconEndMargin = if (isShowFreeBet) 8.dp else 16.dp
            val freeBetIconColor = state.freeBetsTintRes.value ?: state.contentColorRes.value ?: R.color.black

            // Creates six constraint references. Each is bound once by constrainAs below and can
            // be linked to before that binding.
            val (leftIcon, title, logo, balance, rightIcon, freeBet) = createRefs()

            /* LeftIcon */
            IconWrapper(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .height(28.dp)
                    .constrainAs(leftIcon) {
                        // Centred vertically on the logo rather than on the parent, so the icon
                        // lines up with the logo's 23 dp height.
                        start.linkTo(parent.start)
                        end.linkTo(title.start)
                        top.linkTo(logo.top)
                        bottom.linkTo(logo.bottom)
                    }
                    .clickableNoRipple { onClickLeftIcon.invoke() },
                resId = state.leftIconRes.value,
                tintColorRes = leftIconColor
            )

            /* Title */
            AutoSizeText(
                modifier = Modifier
                    .padding(end = 8.dp)
                    .constrainAs(title) {
                        // The width fills the space between the left icon and the logo, so a long
                        // title shrinks its text towards 8 sp and is then ellipsised instead of
                        // running under the logo. It uses the same click handler as the left icon,
                        // so the icon and title work as one tap target.
                        start.linkTo(leftIcon.end)
                        end.linkTo(logo.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        width = Dimension.fillToConstraints
                    }
                    .clickableNoRipple { onClickLeftIcon.invoke() },
                text = state.titleRes.value?.let { stringResource(id = it) } ?: "",
                color = colorResource(id = titleColor),
                minTextSize = 8.sp,
                maxTextSize = 16.sp,
                fontFamily = FontFamily(Font(R.font.sf_pro_display_bold)),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            /* Logo */
            ImageWrapper(
                modifier = Modifier
                    .width(90.dp)
                    .height(23.dp)
                    .constrainAs(logo) {
                        // Linked to both parent edges with bias 0.5, so the 90 by 23 dp logo stays
                        // centred whatever the side elements are. Every other element is aligned
                        // vertically to it.
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end)
                        horizontalBias = 0.5f
                    },
                resId = R.drawable.logo
            )

            /* Balance */
            AnimatedVisibility(scope = this, visible = state.isVisibleBalance.value, modifier = Modifier.constrainAs(balance) {
                // The end anchor goes to the nearest visible neighbour, checked in this order: the
                // right icon, then the free bet, then the parent. For example, with the right icon
                // visible and the free bet shown, the balance ends 6 dp before the right icon.
                start.linkTo(logo.end)
                when {
                    state.isVisibleRightIcon.value -> end.linkTo(rightIcon.start, margin = balanceEndMargin)
                    isShowFreeBet -> end.linkTo(freeBet.start, margin = balanceEndMargin)
                    else -> end.linkTo(parent.end, margin = balanceEndMargin)
                }
                top.linkTo(logo.top)
                bottom.linkTo(logo.bottom)
            }, content = {
                balanceContent(state, balanceColor)
            })

            /* RightIcon */
            AnimatedVisibility(scope = this, visible = state.isVisibleRightIcon.value, modifier = Modifier.constrainAs(rightIcon) {
                // The right icon sits to the right of the balance and ends at the free bet when it
                // is shown, and otherwise at the parent edge. It keeps an 8 dp gap to the free bet.
                // Only the parent-edge case uses the wider 16 dp margin when no free bet is shown.
                when {
                    // The box is fixed at 24 by 24 dp, while rightIconContent draws a 22 dp icon
                    // inside it.
                    isShowFreeBet -> end.linkTo(freeBet.start, margin = 8.dp)
                    else -> end.linkTo(parent.end, margin = rightIconEndMargin)
                }
                top.linkTo(logo.top)
                bottom.linkTo(logo.bottom)
                width = Dimension.value(24.dp)
                height = Dimension.value(24.dp)
                horizontalBias = 0.5f
            }, content = {
                rightIconContent(onClickRightIcon, state, rightIconColor)
            })

            /* FreeBet */
            AnimatedVisibility(scope = this, visible = state.isVisibleFreeBet.value && state.isNeedShowFreeBet.value, modifier = Modifier.constrainAs(freeBet) {
                // Always pinned 16 dp from the parent end with a fixed 100 dp width, so the
                // balance and right icon are laid out relative to this slot.
                end.linkTo(parent.end, margin = 16.dp)
                top.linkTo(logo.top)
                bottom.linkTo(logo.bottom)
                width = Dimension.value(100.dp)
            }, content = {
                FreeBetCounterWithDropdown(state, freeBetIconColor, onClickHowMakeBet)
            })
        }
    }
}

/**
 * Shadows the library AnimatedVisibility so every toolbar element uses the same fade in and fade
 * out. The call therefore names the library function by its full package to avoid calling itself.
 */
@Composable
private fun AnimatedVisibility(
    scope: ConstraintLayoutScope,
    visible: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable AnimatedVisibilityScope.() -> Unit
) = androidx.compose.animation.AnimatedVisibility(
    visible = visible,
    modifier = modifier,
    enter = fadeIn(),
    exit = fadeOut(),
    content = content
)

/**
 * Holds the open or closed flag of the dropdown in remembered state, so it lasts across
 * recompositions of this call site. Tapping the counter opens the menu, and a dismiss request or a
 * tap on a free bet closes it.
 */
@Composable
internal fun FreeBetCounterWithDropdown(state: MainToolbarState, iconTintRes: Int, onClickHowMakeBet: () -> Unit) {
    val showDropdown = remember { mutableStateOf(false) }

    // The badge shows the counter's toString value as it is, with no upper limit, so a larger
    // number makes the badge wider.
    FreeBetCounter(state.freeBetsCounter.value.toString(), iconTintRes) {
        showDropdown.value = true
    }

    // Only the medium shape is overridden, and only inside this block. The Material DropdownMenu
    // draws its surface with shapes.medium, which gives this menu 16 dp corners without changing
    // the rest of the theme.
    MaterialTheme(shapes = MaterialTheme.shapes.copy(medium = RoundedCornerShape(16.dp))) {
        // The offset moves the menu 16 dp to the left and 8 dp down from its anchor, and it is at
        // least 172 dp wide. Because it is focusable, the popup takes focus while it is open.
        DropdownMenu(
            expanded = showDropdown.value,
            onDismissRequest = { showDropdown.value = false },
            Modifier
                .widthIn(min = 172.dp)
                .background(Color.White),
            offset = DpOffset((-16).dp, 8.dp),
            properties = PopupProperties(
                focusable = true
            ),
        ) {
            freeBetDropdownContent(showDropdown, onClickHowMakeBet, state)
        }
    }
}

/**
 * The outer row is 36 dp high with 16 dp of top padding and bottom alignment, so the 20 dp inner
 * row fills the remaining 20 dp. This creates a 16 dp gap between entries.
 */
@Composable
private fun NardballFreeBet(sum: Double, textColor: Color, isCyberStyleFreeBet: Boolean) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(36.dp)
            .padding(top = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().height(20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            ImageWrapper(
                modifier = Modifier.size(20.dp),
                resId = R.drawable.ic_freebet_green,
            )
            // The weight lets the amount take all the width left between the icon and the arrow,
            // so the arrow stays at the far end.
            Text(
                text = stringResource(
                    id = R.string.value_sum,
                    SumValueFormatter.format(sum)
                ), modifier = Modifier.padding(horizontal = 8.dp).weight(1f),
                fontSize = 15.sp,
                fontFamily = FontFamily(Font(R.font.sf_pro_display_semibold)),
                color = textColor
            )
            // The down arrow is rotated 270 degrees clockwise so that it points right. Its tint
            // depends on the cyber-style flag passed in.
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_market_type_arrow_down),
                contentDescription = null,
                modifier = Modifier
                    .width(11.dp)
                    .height(16.dp)
                    .rotate(270f),
                tint = colorResource(
                    if (isCyberStyleFreeBet) R.color.white else R.color.black_op50
                )
            )
        }
    }
}

/**
 * Uses the same 36 dp row layout as NardballFreeBet, with a coin icon and no arrow.
 */
@Composable
private fun DefaultFreeBet(sum: Double, textColor: Color) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(36.dp)
            .padding(top = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().height(20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            ImageWrapper(
                modifier = Modifier.size(20.dp),
                resId = R.drawable.ic_vip_bonus_club_coin,
            )
            Text(
                text = stringResource(
                    id = R.string.value_sum,
                    SumValueFormatter.format(sum)
                ), modifier = Modifier.padding(horizontal = 8.dp).weight(1f),
                fontSize = 15.sp,
                fontFamily = FontFamily(Font(R.font.sf_pro_display_semibold)),
                color = textColor
            )
        }
    }
}

@Composable
private fun FreeBetTitle(textColor: Color, type: FreeBet.Type = FreeBet.Type.DEFAULT) {
    // The title resource is chosen from the type: NARDBALL gets its own title and every other type
    // gets the default one. The choice is remembered once for this call site.
    remember {
        when(type) {
            FreeBet.Type.NARDBALL -> R.string.freebet_reactivation_nardball_counter_popup_title
            else -> R.string.freebet_reactivation_default_counter_popup_title
        }
    }.also { titleResId ->
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(20.dp),
            verticalAlignment = Alignment.Bottom
        ) {
            // The text sits at the bottom of a 20 dp row, so it rests on the line just above the
            // first entry's 16 dp gap.
            Text(
                text = stringResource(id = titleResId),
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(R.font.sf_pro_display_bold)),
                letterSpacing = 0.1.sp,
                color = textColor,
            )
        }
    }
}

@Composable
private fun FreeBetCounter(counter: String, tintRes: Int, onClickFreeBets: () -> Unit) {
    // The whole box, icon and badge together, is one tap target. The icon's 16 dp end padding
    // widens the area that can be tapped.
    Box(
        modifier = Modifier.clickableNoRipple { onClickFreeBets() },
        contentAlignment = Alignment.TopStart
    ) {
        /* FreeBet icon */
        IconWrapper(
            modifier = Modifier
                .padding(start = 6.dp, end = 16.dp)
                .size(22.dp),
            resId = R.drawable.ic_freebet_counter,
            tintColorRes = tintRes
        )
        /* Counters */
        ViewBadge(
            Modifier
                .padding(top = 10.dp)
                .align(Alignment.BottomStart), counter = counter
        )
    }
}

@Composable
private fun ViewBadge(modifier: Modifier = Modifier, counter: String) {
    /* Colors */
    val viewBadge = Color.Transparent
    // A gray ring around an orange pill. The outer box draws only the 1 dp border over a
    // transparent fill, and the inner box draws the orange fill.
    val badgeBorderStroke = colorResource(id = R.color.gray_E2E6EE)
    val badgeNumber = Color.White
    val badgeColor = colorResource(id = R.color.orange_ff6a13)

    /* Dp */
    val tintSize = 17.0.dp

    /* Custom Shape */
    val shapeRadius = RoundedCornerShape(tintSize/2)

    Box(
        modifier =
        modifier
            .defaultMinSize(
                minWidth = tintSize,
                minHeight = tintSize
            )
            .background(
                color = viewBadge,
                shape = shapeRadius
            )
            .border(
                width = 1.dp,
                color = badgeBorderStroke,
                shape = shapeRadius
            ),
        contentAlignment = Alignment.Center
    ) {
        // The inner minimum is 1 dp smaller than the outer one, so the orange fill sits inside the
        // border. The 4 dp side padding widens the pill as more digits are added.
        Box(
            modifier =
            Modifier
                .defaultMinSize(
                    minWidth = tintSize - 1.dp,
                    minHeight = tintSize - 1.dp
                )
                .background(color = badgeColor, shape = shapeRadius)
                .padding(
                    start = 4.dp,
                    top = 0.dp,
                    end = 4.dp,
                    bottom = 0.5.dp
                ),
            contentAlignment = Alignment.Center
        ) {
            // Turning off font padding removes the extra space above and below the glyphs, so the
            // 11 sp digits stay centred in the small badge.
            Text(
                text = counter,
                color = badgeNumber,
                fontSize = 11.sp,
                fontFamily = FontFamily(Font(R.font.sf_pro_display_semibold)),
                style = TextStyle(
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                ),
            )
        }
    }
}

/**
 * The balance as currency text, shrunk from 16 sp to 8 sp to fit; empty while there is no
 * balance.
 */
@Composable
private fun balanceContent(state: MainToolbarState, @ColorRes balanceColorRes: Int) {
    AutoSizeText(
        text = state.balance.value?.let {
            // The amount is formatted by SumValueFormatter and then placed into the
            // balance_with_ruble string.
            stringResource(R.string.balance_with_ruble, SumValueFormatter.format(it))
        } ?: "",
        color = colorResource(balanceColorRes),
        maxLines = 1,
        minTextSize = 8.sp,
        maxTextSize = 16.sp,
        fontFamily = FontFamily(Font(R.font.sf_pro_display_semibold)),
        alignment = Alignment.CenterEnd,
        overflow = TextOverflow.Ellipsis
    )
}

/** The right icon at 22 dp, clickable without a ripple. */
@Composable
private fun rightIconContent(onClickRightIcon: () -> Unit, state: MainToolbarState, @ColorRes rightIconColorRes: Int) {
    IconWrapper(
        modifier = Modifier
            .size(22.dp)
            .clickableNoRipple { onClickRightIcon() },
        resId = state.rightIconRes.value,
        tintColorRes = rightIconColorRes
    )
}

/**
 * Freebets of the dropdown, grouped by type under their titles: the "nardball" ones first, then
 * the others. Tapping a freebet closes the dropdown and asks how to make a bet with it.
 */
@Composable
private fun ColumnScope.freeBetDropdownContent(
    showDropdown: MutableState<Boolean>,
    onClickHowMakeBet: () -> Unit,
    state: MainToolbarState
) {
    val textColor = colorResource(id = R.color.black)
    // The cyber-style flag only changes the arrow tint of the nardball entries. Default entries
    // look the same either way.
    val isCyberStyle = state.isCyberStyleFreeBet.value
    // Closes the menu first, then calls the callback. The tapped free bet is not passed on, so
    // every entry triggers the same callback.
    val onClickFreeBet = {
        showDropdown.value = false
        onClickHowMakeBet()
    }
    Box(modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)) {
        androidx.compose.foundation.layout.Column {
            // A section is drawn only when its list has items, so a title never appears without
            // entries under it. If both lists are empty, the menu shows only its 16 by 12 dp
            // padding.
            if (state.nardBallFreeBets.isNotEmpty()) {
                FreeBetTitle(textColor, FreeBet.Type.NARDBALL)
                state.nardBallFreeBets.forEach { freeBet ->
                    Box(modifier = Modifier.clickableNoRipple { onClickFreeBet() }) {
                        NardballFreeBet(freeBet.sum, textColor, isCyberStyle)
                    }
                }
            }
            if (state.defaultFreeBets.isNotEmpty()) {
                FreeBetTitle(textColor)
                state.defaultFreeBets.forEach { freeBet ->
                    Box(modifier = Modifier.clickableNoRipple { onClickFreeBet() }) {
                        DefaultFreeBet(freeBet.sum, textColor)
                    }
                }
            }
        }
    }
}

@Composable
@Preview
fun PreviewMainToolbar() {
    MaterialTheme {

    }
}
