package biz.cylevik.winline.presentation.detailed.header.info

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan

/**
 * Хелпер для работы со спан строчками
 */
object SpannableHelper {
  /**
   * Меняет шрифт (не тип) на полужирный для переданной строчки
   * @param span - спан строчка
   */
  fun makeBold(span: SpannableStringBuilder) {
    // The span covers the whole current length; text appended later is outside it because of
    // SPAN_EXCLUSIVE_EXCLUSIVE.
    span.setSpan(
      StyleSpan(Typeface.BOLD),
      0,
      span.length,
      Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
  }
}
