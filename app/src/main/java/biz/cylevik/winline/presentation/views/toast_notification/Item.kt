/*
 * Describes one toast entry. The subclass picks the image layout: one drawable, two drawables, two
 * bitmaps or none. The shared mutable fields hold the title, description and button settings,
 * which callers set after the entry is built.
 */
package biz.cylevik.winline.presentation.views.toast_notification

import android.graphics.Bitmap
import androidx.annotation.DrawableRes

abstract class Item {

    class ShowWithOneImageRes(
        @DrawableRes
        val image: Int
    ): Item()

    class ShowWithTwoImagesRes(
        @DrawableRes
        val imageTeam1: Int,

        @DrawableRes
        val imageTeam2: Int
    ): Item()


    class ShowWithTwoImages(
        val imageTeam1: Bitmap,
        val imageTeam2: Bitmap
    ): Item()

    class ShowWithoutImages: Item()


    var textTitle: String = ""
    var textDescription: String = ""

    /**
     * Button visibility
     */
    var withBtn: Boolean  = false

    var btnText: String = ""

    /**
     * Close button visibility
     */
    var withCloseBtn: Boolean = false


    companion object {
        /**
         * Returns an entry with no images, empty texts and both buttons hidden, for the caller to
         * fill in.
         */
        fun createDefault(): ShowWithoutImages {
            return ShowWithoutImages()
        }
    }
}
