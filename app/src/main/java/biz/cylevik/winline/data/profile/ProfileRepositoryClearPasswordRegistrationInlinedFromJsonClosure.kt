/*
 * Captures RegistrationFragment.InputData as a Gson TypeToken so stored JSON can be parsed into
 * it.
 */
package biz.cylevik.winline.data.profile

import biz.cylevik.winline.presentation.auth.registration2.main.RegistrationFragment

import com.google.gson.reflect.TypeToken

class ProfileRepositoryClearPasswordRegistrationInlinedFromJsonClosure : TypeToken<RegistrationFragment.InputData>()
