/*
 * Receives the new ScreenMode each time the rotation helper decides the player's orientation has
 * changed.
 */
package biz.cylevik.winline.presentation.detailed.header.video

interface PlayerScreenMode {
    fun rotatePlayer(screenMode: ScreenMode)
}
