/*
 * Contract for a screen that can open the favourite-team screen for a tag.
 */
package biz.cylevik.winline.presentation.mainscreen

interface ShowingFavouriteTeamScreen {
    fun showFavouriteTeamScreen(tag: String)
}
