package biz.cylevik.winline.presentation.auth.registration.passport

import com.google.android.material.textfield.TextInputLayout
import android.widget.EditText

/**
 * Проверка серии и номера паспорта; сейчас любой ввод считается корректным
 * @param textInputLayout - поле для ввода серии и номера паспорта пользователем
 * @param editText - поле проверяемого ввода, содержащее информацию из паспорта
 */
fun isPassportIdCorrect(textInputLayout: TextInputLayout,
                        editText: EditText): Boolean {
    // The text is read but never checked, so the function always returns true.
    return with(textInputLayout) {
        editText.text.toString()
        return true
    }


}
