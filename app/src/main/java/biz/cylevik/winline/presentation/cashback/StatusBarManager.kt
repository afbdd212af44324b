/*
 * Callback contract with one method that restores the status bar.
 */
package biz.cylevik.winline.presentation.cashback

interface StatusBarManager {
    fun returnStatusBar()
}
