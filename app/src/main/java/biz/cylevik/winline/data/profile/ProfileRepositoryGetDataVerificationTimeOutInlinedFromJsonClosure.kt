/*
 * Gson TypeToken capturing ProfileRepository.DataVerificationTimeOutData for parsing stored JSON.
 */
package biz.cylevik.winline.data.profile

import com.google.gson.reflect.TypeToken

class ProfileRepositoryGetDataVerificationTimeOutInlinedFromJsonClosure : TypeToken<ProfileRepository.DataVerificationTimeOutData>()
