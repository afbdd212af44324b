/*
 * Contract for a screen that can switch to the main screen.
 */
package biz.cylevik.winline.presentation.mainscreen

interface ShowingMainScreen {
    fun showMainScreen()
}
