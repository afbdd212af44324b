/*
 * Turns each login-status event from AuthRepository into a call that clears user data for the new
 * state, then emits the Boolean that call yields. execute does this with RxJava's flatMapSingle,
 * and executeFlow does the same with a Flow.
 */
package biz.cylevik.winline.domain.auth

import biz.cylevik.winline.data.app.UserDataHelper
import biz.cylevik.winline.data.auth.AuthRepository
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapMerge

class ListeningAuthStatusChanges(private val authRepository: AuthRepository, private val userDataHelper: UserDataHelper){

    fun execute():Observable<Boolean> {
        return authRepository.listeningAuthStatusChanges()
            .flatMapSingle { event ->
                userDataHelper.clearDataWhenAuthStatusChanges(event.isNowLoggedIn)
            }
    }

    /**
     * Needed because flatMapMerge is a preview API. It can run several clearing flows at once, so
     * their results may interleave.
     */
    @FlowPreview
    fun executeFlow():Flow<Boolean> {
        return authRepository.listeningAuthStatusChangesFlow()
            .flatMapMerge { event ->
                userDataHelper.clearDataWhenAuthStatusChangesFlow(event.isNowLoggedIn)
            }
    }
}
