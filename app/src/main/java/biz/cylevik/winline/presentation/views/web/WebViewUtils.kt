/*
 * Supplies the context that every web and widget view here hands to its parent constructor.
 */
package biz.cylevik.winline.presentation.views.web

import android.content.Context
import android.content.res.Configuration
import android.os.Build

object WebViewUtils {

    /**
     * Returns the input unchanged outside API 21–22; a null context gives null on every version.
     */
    fun wrap(context: Context?): Context? {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                    Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1 -> {
                // На API 21-22 отдаём контекст с пустой конфигурацией
                context?.createConfigurationContext(Configuration())
            }
            else -> context
        }
    }
}
