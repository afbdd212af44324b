/*
 * Lets a screen ask its host to hide the market type popup.
 */
package biz.cylevik.base

interface HidePopupWindow {
    fun hideMarketTypePopup()
}
