/*
 * Captures the ScreenData type so Gson can deserialize it generically.
 */
package biz.cylevik.winline.presentation.auth.registration.one.fast

import com.google.gson.reflect.TypeToken

class RegistrationFastStepOneFragmentRestoreRegistrationDataIfNeedInlinedFromJsonClosure :
        TypeToken<RegistrationFastStepOneFragment.ScreenData>()
