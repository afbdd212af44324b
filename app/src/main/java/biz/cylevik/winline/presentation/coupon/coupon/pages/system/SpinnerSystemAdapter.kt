/*
 * Supplies the selectable system variants to the spinner, with each item carrying the express
 * size, total count and variant count.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.system

import android.content.Context
import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.app.MainApp
import biz.cylevik.winline.presentation.views.materialspinner.MaterialSpinnerAdapter

/**
 * Элементы "спинера" для выбора варианта системы
 */
class SpinnerSystemAdapter(context: Context,
                           items: List<SpinnerSystemAdapter.Item>) :
    MaterialSpinnerAdapter<SpinnerSystemAdapter.Item>(context,
                                                      items) {
    class Item(val countExpresses: Int,
               val totalCount: Int,
               val countVariants: Int) {
        /**
         * Formats the three counts through the coupon_system_variant string resource of the
         * MainApp singleton, so that instance must exist before an item is turned into text.
         */
        override fun toString(): String {

            return MainApp.instance.getString(R.string.coupon_system_variant,
                                                   countExpresses,
                                                   totalCount,
                                                   countVariants)
        }
    }
}
