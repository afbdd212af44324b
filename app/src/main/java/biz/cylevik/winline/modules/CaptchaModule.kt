/*
 * Registers a Koin definition that builds a CaptchaRepository from a REST-created CaptchaService
 * and the preferences of the Context resolved from the graph.
 */
package biz.cylevik.winline.modules

import android.content.Context
import biz.cylevik.winline.data.captcha.CaptchaRepository
import biz.cylevik.winline.data.network.RestApi
import biz.cylevik.winline.data.network.services.CaptchaService
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import org.koin.dsl.module

val captchaModule = module {
    // A factory gives every injection its own new repository, and get<Context>() needs a Context
    // definition in the graph.
    factory {
        CaptchaRepository(
            RestApi.createService(CaptchaService::class.java),
            SharedPreferencesManager.getPreferences(get<Context>())
        )
    }
}
