/*
 * Records a typing property in the gesture statistics helper for text changes that insert exactly
 * one character; the other watcher hooks do nothing.
 */
package biz.cylevik.winline.presentation.mainscreen

import android.text.Editable
import android.text.TextWatcher

import biz.cylevik.winline.presentation.user_statistics.GestureBusinessStatisticsHelper

class MainActivitySetInterceptKeyboardClosure1x1 internal constructor() : TextWatcher {

    override fun afterTextChanged(s: Editable) {}

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // A paste of 5 characters (count 5) or a deletion (count 0) is not recorded.
        if (count == 1) {
            GestureBusinessStatisticsHelper.updateProperty("typing")
        }
    }
}
