/*
 * Holds the app's fixed default locale: Russian language, Russia.
 */
package biz.cylevik.winline.presentation.utils

import java.util.Locale

object LocaleProvider {

    val DEFAULT_LOCALE: Locale = Locale("ru", "RU")

}
