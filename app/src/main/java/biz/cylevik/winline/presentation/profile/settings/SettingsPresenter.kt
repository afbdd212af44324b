/*
 * Supplies the fixed settings menu to the view, with security first and push notifications second.
 * This list order sets the adapter positions that SettingsDelegate reports on tap, so reordering
 * changes what each position means.
 */
package biz.cylevik.winline.presentation.profile.settings

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.R
import org.koin.core.Koin

class SettingsPresenter(di: Koin, private val view: View) : DisposablesPresenter(view) {

    fun getList() {
        view.fillAdapter(
            listOf(
                SettingsDelegate.Item(R.drawable.ic_pin_code_biometry_touchid_white, R.string.right_menu_items_security, 0),
                SettingsDelegate.Item(R.drawable.ic_bell_contur,R.string.title_push, 1)
            )
        )
    }

    interface View : DisposablesPresenter.BaseView{
        fun fillAdapter(list: List<Any>)
    }

}
