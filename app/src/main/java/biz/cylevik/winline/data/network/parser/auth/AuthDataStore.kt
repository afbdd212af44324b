/*
 * Holds the last received profile: `init` subscribes to `ProfileResponse` events and stores each
 * one after converting it with `toModel`, and errors are ignored.
 */
package biz.cylevik.winline.data.network.parser.auth

import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.responses.auth.ProfileResponse
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.domain.profile.toModel
import io.reactivex.rxjava3.schedulers.Schedulers

object AuthDataStore {

    /**
     * Stays null until a `ProfileResponse` arrives after `init`.
     */
    var profile : Profile? = null

    fun init(rxBus : RxBus<Any>) {
        rxBus
                .observeEvents(ProfileResponse::class.java)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    profile = it.toModel()
                }, { })

    }

}
