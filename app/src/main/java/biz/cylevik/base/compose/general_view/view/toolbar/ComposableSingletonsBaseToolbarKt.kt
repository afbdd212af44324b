/*
 * Holds one composable lambda, built once and kept in this object so every use shares the same
 * instance, that draws the back-arrow icon tinted yellow_900 through IconWrapper. Trace markers
 * wrap the drawing only while a trace is in progress.
 */
package biz.cylevik.base.compose.general_view.view.toolbar

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import biz.cylevik.base.compose.general_view.view.image.IconWrapper
import biz.cylevik.winline.R

@Suppress("all") internal object `ComposableSingletons$BaseToolbarKt` {
  internal val lambda_1: Function2<Composer, Int, Unit> =
      composableLambdaInstance(435074219, false) { composer: Composer, __changed: Int ->
        if (__changed and 0b1011 != 0b0010 || !composer.skipping) {
          if (isTraceInProgress()) {
            traceEventStart(435074219,
                __changed, -1, 
                "biz.cylevik.base.compose.general_view.view.toolbar.ComposableSingletons\$BaseToolbarKt.lambda-1.<anonymous> (BaseToolbar.kt:51)")
          }
          IconWrapper(
              color = R.color.yellow_900,
              icon = R.drawable.ic_arrow_back,
              composer = composer,
              changed = 0b110110000,
          )
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          composer.skipToGroupEnd()
        }
      } as Function2<Composer, Int, Unit>
}
