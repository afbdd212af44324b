/*
 * Lets the tabs adapter push the identification flag into each tab fragment.
 */
package biz.cylevik.winline.presentation.cashback

interface CashBackTab {

    fun setNeedIdentify(isNeedIdentify: Boolean)

}
