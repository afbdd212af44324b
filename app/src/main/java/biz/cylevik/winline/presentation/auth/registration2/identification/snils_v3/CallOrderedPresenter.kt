/*
 * A presenter for the call-ordered screen that takes a Koin container and a view contract with no
 * methods.
 */
package biz.cylevik.winline.presentation.auth.registration2.identification.snils_v3

import biz.cylevik.base.DisposablesPresenter

import org.koin.core.Koin

class CallOrderedPresenter(
    di: Koin,
    private val view: View
) : DisposablesPresenter() {
    interface View {}
}
