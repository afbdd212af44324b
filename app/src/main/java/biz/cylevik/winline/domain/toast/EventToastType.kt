/*
 * Integer codes for the four event toast kinds, checked through an IntDef annotation.
 */
package biz.cylevik.winline.domain.toast

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

object EventToastType {

    const val MULTIPLIERS = 0
    const val X50 = 1
    const val MATCH_STARTED = 2
    const val MATCH_END = 3

    /**
     * SOURCE retention means lint checks Int arguments against the four codes and nothing is kept
     * at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(MULTIPLIERS, X50, MATCH_STARTED, MATCH_END)
    annotation class Type
}
