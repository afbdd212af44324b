/*
 * Contract of two callbacks: show a match toast, and react to an offset change.
 */
package biz.cylevik.winline.presentation.detailed.live

interface LiveEventDetailedContainer {
    fun showMatchToast(icon1: String, icon2: String, sportId: Int, toastType: Int)
    fun proceedOffsetChanged()
}
