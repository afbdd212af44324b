/*
 * Covers the captcha exchange with three GETs whose full URLs the caller builds: an IP lookup,
 * loading a captcha, and sending the answer, whose reply is read as a plain String.
 */
package biz.cylevik.winline.data.network.services

import biz.cylevik.winline.data.network.responses.captcha.CaptchaResponse
import biz.cylevik.winline.data.network.responses.captcha.MyIpResponse

import io.reactivex.rxjava3.core.Single

import retrofit2.http.GET
import retrofit2.http.Url

interface CaptchaService {
    @GET
    fun getIp(@Url url: String?): Single<MyIpResponse>
    @GET
    fun loadCaptcha(@Url url: String?): Single<CaptchaResponse>
    @GET
    fun sendAnswer(@Url url: String?): Single<String>
}
