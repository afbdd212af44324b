/*
 * Holds tab backgrounds: none for the default tab, and a drawable loaded once at construction for
 * the selected tab.
 */
package biz.cylevik.winline.presentation.utils

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import biz.cylevik.winline.R

class TabsHelper(context: Context) {
    val defaultBG = null
    val selectedBG: Drawable? =
        ContextCompat.getDrawable(context, R.drawable.bg_auth_tab_grey)
}
