/*
 * Derives tile dimensions from the screen width so that 5.4 tiles span the screen. The image and
 * text heights are fixed fractions of that width. All three values are computed once at
 * construction.
 */
package biz.cylevik.winline.presentation.main.delegates

import android.content.Context
import biz.cylevik.base.extension.getScreenWidth

class TopLevelDelegateHelper(context: Context) {

    companion object {

        private const val COUNT_ITEMS_IN_SCREEN: Double = 5.4

        private const val FRACTION_IMAGE_HEIGHT: Double = 0.7
        private const val FRACTION_TEXT_HEIGHT: Double = 0.4
    }

    /**
     * Example: a 1080 px screen gives 1080 / 5.4 = 200 px. The image height is then 140 px and the
     * text height 80 px; toInt truncates any fraction.
     */
    val itemWidth = (getScreenWidth(context) / COUNT_ITEMS_IN_SCREEN).toInt()

    val imageHeight = (itemWidth * FRACTION_IMAGE_HEIGHT).toInt()
    val textHeight = (itemWidth * FRACTION_TEXT_HEIGHT).toInt()
}
