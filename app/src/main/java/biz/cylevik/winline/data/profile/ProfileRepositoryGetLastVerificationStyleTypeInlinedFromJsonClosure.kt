/*
 * Captures VerificationStyleType as a Gson TypeToken so stored JSON can be parsed back.
 */
package biz.cylevik.winline.data.profile

import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.data.VerificationStyleType

import com.google.gson.reflect.TypeToken

class ProfileRepositoryGetLastVerificationStyleTypeInlinedFromJsonClosure : TypeToken<VerificationStyleType>()
