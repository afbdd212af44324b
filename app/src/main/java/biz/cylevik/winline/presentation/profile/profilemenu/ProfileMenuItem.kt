/*
 * Lists the fixed profile menu rows. Each constant pairs a string resource for the title with a
 * drawable resource for the icon. The @StringRes and @DrawableRes annotations let lint flag a
 * resource of the wrong type. MenuItemsProvider places these constants directly into the menu
 * list, next to the delegate Item objects.
 */
package biz.cylevik.winline.presentation.profile.profilemenu

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import biz.cylevik.winline.R

/**
 * Declaration order is not display order: MenuItemsProvider decides which constants appear and
 * where.
 */
enum class ProfileMenuItem(
    @StringRes val titleId: Int,
    @DrawableRes val iconId: Int
) {
    LOYALTY(R.string.right_menu_items_bonus_club, R.drawable.ic_ball_menu),
    TOURNAMENT(R.string.right_menu_items_tournament, R.drawable.ic_tournament),
    BETS_HISTORY(R.string.right_menu_items_bets_history, R.drawable.ic_profile_menu_history),
    OPERATIONS_HISTORY(
        R.string.right_menu_items_operations_history,
        R.drawable.ic_profile_menu_operations_history
    ),
    PROFILE_INFO(R.string.right_menu_items_profile_info, R.drawable.ic_profile_menu_profile),
    DOCUMENTS(R.string.right_menu_items_documents, R.drawable.ic_docs),
    CLUBS(R.string.right_menu_items_clubs, R.drawable.ic_club),
    SETTINGS(R.string.right_menu_items_settings, R.drawable.ic_settings),
    UPDATE(R.string.right_menu_items_update_app, R.drawable.ic_update_app),
    PROMO_CODE(R.string.registration_promocode, R.drawable.ic_reg_qr_orange),
    BATTLE_PASS(R.string.battle_pass_menu_title, R.drawable.ic_battle_pass),
    BET_RACE(R.string.bet_race_menu_title, R.drawable.ic_bet_race),
    STORAGE(R.string.storage_menu_item, R.drawable.ic_storage),
    LOTTERIES(R.string.right_menu_items_history_lotteries, R.drawable.ic_lotteries)
}
