/*
 * Defines each money storage popup as a fixed set of resource ids: a title and a description
 * string, button labels in display order, an image, and the image's height. Each subclass passes
 * constants to the sealed base, so a caller picks a variant and reads its fields. The subclasses
 * have no constructor properties, so @Parcelize writes no field data for them, and the values are
 * rebuilt from these constants whenever an instance is recreated.
 */
package biz.cylevik.winline.presentation.money_storage.popups

import android.os.Parcelable

import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.winline.R

import kotlinx.parcelize.Parcelize

/**
 * Every value except imageHeight is an Android resource id. imageHeight comes from
 * DimensionUtils.getDp and is evaluated each time a subclass instance is constructed.
 */
sealed class MoneyStoragePopupTypes(
    val title: Int,
    val description: Int,
    val buttons: List<Int>,
    val image: Int,
    val imageHeight: Int
) : Parcelable {
    @Parcelize
    class SetupPinInBalance : MoneyStoragePopupTypes(
        title = R.string.setup_storage_pin,
        description = R.string.setup_storage_pin_balance_description,
        buttons = listOf(R.string.setup),
        image = R.drawable.ic_setup_pin,
        imageHeight = DimensionUtils.getDp(248f)
    )

    /**
     * This is the only variant with two buttons, and the list order puts later before setup.
     */
    @Parcelize
    class SetupPinInStorage : MoneyStoragePopupTypes(
        title = R.string.setup_storage_pin,
        description = R.string.setup_storage_pin_description,
        buttons = listOf(R.string.later, R.string.setup),
        image = R.drawable.ic_setup_pin,
        imageHeight = DimensionUtils.getDp(248f)
    )

    @Parcelize
    class ResetPin : MoneyStoragePopupTypes(
        title = R.string.reset_storage_pin,
        description = R.string.reset_storage_pin_description,
        buttons = listOf(R.string.set_storage_pin),
        image = R.drawable.ic_action_completed,
        imageHeight = DimensionUtils.getDp(60f)
    )

    @Parcelize
    class CompletedTransfer : MoneyStoragePopupTypes(
        title = R.string.completed_transfer,
        description = R.string.enjoy_the_game,
        buttons = listOf(R.string.dialog_ok),
        image = R.drawable.ic_action_completed,
        imageHeight = DimensionUtils.getDp(60f)
    )

    @Parcelize
    class BonusForStorage : MoneyStoragePopupTypes(
        title = R.string.bonus_in_account,
        description = R.string.bonus_in_account_descriptions,
        buttons = listOf(R.string.dialog_ok),
        image = R.drawable.ic_free_bet_bonus,
        imageHeight = DimensionUtils.getDp(248f),
    )

}
