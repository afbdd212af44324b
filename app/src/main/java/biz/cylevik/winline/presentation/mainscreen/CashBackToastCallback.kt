/*
 * Declares two parameterless callbacks, openCashBackUp and openCashBack, with no return values.
 */
package biz.cylevik.winline.presentation.mainscreen

interface CashBackToastCallback {
    fun openCashBackUp()
    fun openCashBack()
}
