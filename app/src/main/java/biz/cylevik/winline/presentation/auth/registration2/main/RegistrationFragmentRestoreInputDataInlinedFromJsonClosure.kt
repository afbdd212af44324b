package biz.cylevik.winline.presentation.auth.registration2.main

import com.google.gson.reflect.TypeToken

/**
 * Класс для восстановления объекта через gson.
 */
class RegistrationFragmentRestoreInputDataInlinedFromJsonClosure : TypeToken<RegistrationFragment.InputData>()
