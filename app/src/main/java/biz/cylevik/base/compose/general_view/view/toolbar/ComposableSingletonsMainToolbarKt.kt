/*
 * Keeps two shared composable lambdas in one object. lambda_2 draws a white Surface whose content
 * is lambda_1. lambda_1 draws a MainToolbar from fixed sample state: a black back button, a
 * balance of 666.0 and the accent button colour, plus three empty lambda arguments. Both bodies
 * use the same skip-or-run check and add trace events only while tracing is active.
 */
package biz.cylevik.base.compose.general_view.view.toolbar

import androidx.compose.material.Surface
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import biz.cylevik.base.compose.general_view.extention.rememberState
import biz.cylevik.winline.R

@Suppress("all") internal object `ComposableSingletons$MainToolbarKt` {
  internal val lambda_1: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-65235976, false) { composer: Composer, __changed: Int ->
        if (__changed and 0b1011 != 0b0010 || !composer.skipping) {
          if (isTraceInProgress()) {
            traceEventStart(-65235976,
                __changed, -1, 
                "biz.cylevik.base.compose.general_view.view.toolbar.ComposableSingletons\$MainToolbarKt.lambda-1.<anonymous> (MainToolbar.kt:580)")
          }
          // The three empty lambdas passed after the state do nothing, so this sample toolbar
          // reacts to nothing; each field value and the state object go through rememberState with
          // the composer.
          MainToolbar(rememberState(
              MainToolbarState(
                  buttonBackColor = rememberState(R.color.black, composer, 0b0110),
                  balance = rememberState(666.0, composer, 0b0110),
                  buttonColor = rememberState(R.color.colorAccent, composer, 0b0110),
              ), composer, 0,
          ), {}, {}, {}, composer = composer, changed = 0b110110110000)
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          composer.skipToGroupEnd()
        }
      } as Function2<Composer, Int, Unit>

  internal val lambda_2: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-297223500, false) { composer: Composer, __changed: Int ->
        if (__changed and 0b1011 != 0b0010 || !composer.skipping) {
          if (isTraceInProgress()) {
            traceEventStart(-297223500,
                __changed, -1, 
                "biz.cylevik.base.compose.general_view.view.toolbar.ComposableSingletons\$MainToolbarKt.lambda-2.<anonymous> (MainToolbar.kt:579)")
          }
          // lambda_1 is read only when this body runs, not when the object is created, so the
          // Surface always gets the already-built toolbar sample and shows it on a white
          // background.
          Surface(
              color = Color.White,
              content = lambda_1,
              composer = composer,
              changed = 0b110000000000110000000,
          )
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          composer.skipToGroupEnd()
        }
      } as Function2<Composer, Int, Unit>
}
