/*
 * Maps a password-restore response to an observable source that either emits one converted
 * RestorePass or fails, so callers can branch on the server status.
 */
package biz.cylevik.winline.data.auth

import biz.cylevik.winline.data.network.responses.RestorePassException
import biz.cylevik.winline.data.network.responses.auth.RestorePassResponse
import biz.cylevik.winline.domain.auth.RestorePass
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal object AuthNetworkApiCheckUserDataToRestorePassClosure2 :
    Function<RestorePassResponse, ObservableSource<out RestorePass>> {
    override fun apply(response: RestorePassResponse): ObservableSource<out RestorePass> {
        // Only status 0 counts as success. For example, status 3 becomes an error holding 3.
        return if (response.status == 0.toByte()) Observable.just<RestorePass>(response.toModel())
        else Observable.error(RestorePassException(response.status))
    }
}
