/*
 * Sends user state to Pushwoosh through two channels: named in-app events posted through
 * PushwooshInApp (registration, appopen, login) and user tags sent through Pushwoosh.sendTags
 * (authorization flag, profile, login, balance, freebet sum). The object is a stateless singleton,
 * and each method logs its input with Timber before sending.
 */
package biz.cylevik.winline.domain

import com.pushwoosh.Pushwoosh
import com.pushwoosh.inapp.PushwooshInApp
import com.pushwoosh.tags.TagsBundle

import timber.log.Timber

object PushWooshTagsHelper {

    fun sendRegistration() {
        Timber.i("registration")
        PushwooshInApp.getInstance().postEvent("registration")
    }

    /**
     * The flag goes out as an int tag attached to the event, 1 for true and 0 for false; for
     * example, sendAppOpen(false) posts appopen with firstTime = 0.
     */
    fun sendAppOpen(isFirstTime: Boolean) {
        Timber.i("appopen:: $isFirstTime")

        val bundle = TagsBundle.Builder()
            .putInt("firstTime", if (isFirstTime) 1 else 0)
            .build()

        PushwooshInApp.getInstance().postEvent("appopen", bundle)
    }

    /**
     * The flag is sent as a boolean tag, unlike firstTime above, which is sent as an int.
     */
    fun setAuth(isAuth: Boolean) {
        Timber.i("setAuth:: $isAuth")
        Pushwoosh.getInstance()
                .sendTags(
                        TagsBundle.Builder()
                                .putBoolean("isAuthorized", isAuth)
                                .build()
                )
    }

    /**
     * All four values go into one bundle, so they are sent in a single sendTags call. The keys are
     * passed exactly as written, with their spaces and capitals.
     */
    fun sendProfileData(age: String, lastName: String, name: String, middleName: String) {
        Timber.i("sendProfileData:: age = $age, $lastName, $name, $middleName")
        Pushwoosh.getInstance()
                .sendTags(
                        TagsBundle.Builder()
                                .putString("Age", age)
                                .putString("Last Name", lastName)
                                .putString("Name", name)
                                .putString("Middle name", middleName)
                                .build()
                )
    }

    /**
     * The Login tag is sent before the login event is posted, so this one call feeds both
     * channels.
     */
    fun sendLogin(login: String) {
        Timber.i("sendLogin:: $login")
        Pushwoosh.getInstance()
                .sendTags(
                        TagsBundle.Builder()
                                .putString("Login", login)
                                .build()
                )

        PushwooshInApp.getInstance().postEvent("login")
    }

    /**
     * Both amounts are passed as strings and sent unchanged in one bundle.
     */
    fun sendBalanceData(balance: String, bonus24Sum: String) {
        Timber.i("sendBalance:: balance = $balance, bonus24Sum = $bonus24Sum")
        Pushwoosh.getInstance()
                .sendTags(
                        TagsBundle.Builder()
                                .putString("Balance", balance)
                                .putString("Bonus24 Sum", bonus24Sum)
                                .build()
                )
    }

    fun sendFrebetSum(sum: String) {
        Timber.i("sendFrebetSum:: $sum")
        Pushwoosh.getInstance()
                .sendTags(
                        TagsBundle.Builder()
                                .putString("Freebet Sum", sum)
                                .build()
                )
    }
}
