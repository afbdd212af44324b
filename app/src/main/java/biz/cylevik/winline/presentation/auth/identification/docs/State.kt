/*
 * Marks a photo slot as Default (empty) or Filled once updatePhotoItems attaches a photo.
 */
package biz.cylevik.winline.presentation.auth.identification.docs

sealed class State {
    object Default : State()
    object Filled : State()
}
