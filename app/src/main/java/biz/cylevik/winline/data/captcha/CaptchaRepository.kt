/*
 * Builds captcha request URLs and hands them to the captcha service, and keeps a captcha session
 * and client pair plus a hardware id in SharedPreferences. saveSessionAndClient writes the pair
 * only after setIsNeedSaveSessionAndClientCaptchas(true) has set the flag and while no save date
 * is stored, and it clears the flag so the pair is written once. getCaptchaSessionAndClient
 * returns the pair as a query-string suffix while the save is under one day old, and removes it
 * after that. getIp tries two endpoints in turn, then falls back to a local device address.
 */
package biz.cylevik.winline.data.captcha

import android.content.SharedPreferences

import biz.cylevik.winline.data.network.responses.captcha.CaptchaResponse
import biz.cylevik.winline.data.network.responses.captcha.MyIpResponse
import biz.cylevik.winline.data.network.services.CaptchaService
import biz.cylevik.winline.data.utils.DeviceUtils

import io.reactivex.rxjava3.core.Single

import java.util.Date
import java.util.concurrent.TimeUnit

class CaptchaRepository(
    private val captchaService: CaptchaService,
    private val prefs: SharedPreferences
) {

    fun loadCaptcha(width: Int, height: Int, ip: String): Single<CaptchaResponse> {
        // Width and height fill the two %d slots and ip fills %s, in that order; String.format
        // inserts the values as they are, with no URL encoding.
        val url = String.format(CAPTCHA_LINK, width, height, ip)
        return captchaService.loadCaptcha(url)
    }

    fun sendAnswer(answer: String, ip: String, token: String): Single<String> {
        val url = String.format(ANSWER_LINK, answer, ip, token)
        return captchaService.sendAnswer(url)
    }

    fun saveSessionAndClient(captchaSession: String, captchaClient: String) {
        // All four conditions must hold: the flag is set, both values are non-blank, and no save
        // date is stored (-1 is the missing marker). A stored pair is therefore never overwritten
        // until it is cleared or expires.
        if (prefs.getBoolean(PREFS_CAPTCHA_IS_NEED_SAVE_SESSION_AND_CLIENT, false)
            && captchaSession.isNotBlank()
            && captchaClient.isNotBlank()
            && prefs.getLong(
                PREFS_CAPTCHA_DATA_SAVE_DATE,
                -1
            ) == -1L
        ) {
            // The flag is cleared together with the write, so a later call stores nothing until
            // the flag is set to true again; each edit is applied on its own with apply().
            setIsNeedSaveSessionAndClientCaptchas(false)
            prefs.edit().putString(PREFS_CAPTCHA_SESSION, captchaSession).apply()
            prefs.edit().putString(PREFS_CAPTCHA_CLIENT, captchaClient).apply()
            prefs.edit().putLong(PREFS_CAPTCHA_DATA_SAVE_DATE, Date().time).apply()
        }
    }

    fun getCaptchaSessionAndClient(): String {
        val saveDate = prefs.getLong(PREFS_CAPTCHA_DATA_SAVE_DATE, -1)
        if (saveDate != -1L) {
            val savedTime = Date(saveDate).time
            val currentTime = Date().time
            // toDays truncates, so any age under 24 hours gives 0 and passes: 23h59m gives 0 and
            // is kept, while 24h gives 1 and is removed. A save date in the future gives a
            // negative difference and also passes.
            if (TimeUnit.MILLISECONDS.toDays(currentTime - savedTime) <= 0) {
                // If either string is missing, the method returns an empty string and leaves the
                // stored keys in place.
                val session = prefs.getString(PREFS_CAPTCHA_SESSION, null) ?: return ""
                val client = prefs.getString(PREFS_CAPTCHA_CLIENT, null) ?: return ""
                // The result starts with '&', so it is shaped to follow query parameters that
                // already exist.
                return "&session=$session&instance=$client"
            } else {
                // An expired pair loses all three keys, including the save date, which lets
                // saveSessionAndClient store a new pair once its flag is set again.
                prefs.edit().remove(PREFS_CAPTCHA_SESSION).apply()
                prefs.edit().remove(PREFS_CAPTCHA_CLIENT).apply()
                prefs.edit().remove(PREFS_CAPTCHA_DATA_SAVE_DATE).apply()
            }
        }
        return ""
    }

    fun clearSessionAndClientCaptchas() {
        prefs.edit().remove(PREFS_CAPTCHA_SESSION).apply()
        prefs.edit().remove(PREFS_CAPTCHA_CLIENT).apply()
        prefs.edit().remove(PREFS_CAPTCHA_DATA_SAVE_DATE).apply()
    }

    fun setIsNeedSaveSessionAndClientCaptchas(isNeed: Boolean) {
        prefs.edit().putBoolean(PREFS_CAPTCHA_IS_NEED_SAVE_SESSION_AND_CLIENT, isNeed).apply()
    }

    // таймаут, чтобы метод завершался ошибкой (мы ее все равно перехватываем тут) и пытался получить ip второй раз
    fun getIp(): Single<MyIpResponse> {
        // Any error from the first endpoint, including the 20-second timeout, switches to the
        // second endpoint. If that one fails too, onErrorReturn builds a response from the
        // device's own address, so request errors do not reach the subscriber.
        return captchaService.getIp(GET_IP_LINK)
            .timeout(20, TimeUnit.SECONDS)
            .onErrorResumeNext {
                captchaService.getIp(GET_IP_LINK_NEW)
                    .timeout(20, TimeUnit.SECONDS)
            }
            .onErrorReturn {
                MyIpResponse(DeviceUtils.getIPAddress(true))
            }
    }

    fun saveHardwareId(id: String) {
        prefs.edit().putString(PREFS_HARDWARE_ID, id).apply()
    }

    fun getHardwareId(): String {
        // Returns an empty string when no id has been saved.
        return prefs.getString(PREFS_HARDWARE_ID, "").orEmpty()
    }

    companion object {
        private const val CAPTCHA_LINK =
            "https://data.sportsbook.example/captcha/mobile?client=android&w=%d&h=%d&ip=%s"
        private const val ANSWER_LINK =
            " https://wsys.sportsbook.example/captcha/mobile?client=android&answer=%s&ip=%s&token=%s"
        private const val GET_IP_LINK = "https://sportsbook.example/api/v2/getip"
        private const val GET_IP_LINK_NEW = "https://mapp.sportsbook.example/api/v2/getip"
        private const val PREFS_CAPTCHA_CLIENT = "PREFS_CAPTCHA_CLIENT"
        private const val PREFS_CAPTCHA_DATA_SAVE_DATE = "PREFS_CAPTCHA_DATA_SAVE_DATE"
        private const val PREFS_CAPTCHA_IS_NEED_SAVE_SESSION_AND_CLIENT =
            "PREFS_CAPTCHA_IS_NEED_SAVE_SESSION_AND_CLIENT"
        private const val PREFS_CAPTCHA_SESSION = "PREFS_CAPTCHA_SESSION"
        private const val PREFS_HARDWARE_ID = "PREFS_HARDWARE_ID"
    }
}
