/*
 * Registers a Koin singleton PinCodeRepository built on the preferences that
 * SharedPreferencesManager returns for the container's Context.
 */
package biz.cylevik.winline.modules

import android.content.Context
import biz.cylevik.winline.data.pincode.PinCodeRepository
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import org.koin.dsl.module

val piCodeModule = module {
    single<PinCodeRepository> {
        // Fails on first request unless some loaded module defines a Context.
        PinCodeRepository(
            SharedPreferencesManager.getPreferences(get<Context>())
        )
    }
}
