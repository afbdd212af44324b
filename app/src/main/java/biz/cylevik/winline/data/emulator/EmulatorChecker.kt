/*
 * Runs a device status attestation in a coroutine and wraps it in an RxJava Single that emits true
 * only when the attestation result is Failed. Any thrown error resolves the Single to false
 * instead of signalling an error.
 */
package biz.cylevik.winline.data.emulator

import com.kevlar.rooting.KevlarRooting
import com.kevlar.rooting.dsl.attestation.status.StatusRootingAttestation
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EmulatorChecker {
    /**
     * Built once per checker, so every isEmulator call reuses the same status configuration and
     * root-check setting.
     */
    private val kevlarRoot = KevlarRooting {
        status {
            testKeys()
            emulator()
            selinux()
        }

        allowRootCheck()
    }

    fun isEmulator(): Single<Boolean> {
        return Single.create { emitter ->
            val errorHandler = CoroutineExceptionHandler { _, _ ->
                emitter.onSuccess(false)
            }

            // A fresh main-dispatcher scope is made on each call; the handler and the catch both
            // map failures to false.
            CoroutineScope(Dispatchers.Main + errorHandler).launch {
                try {
                    val status = kevlarRoot.attestateStatus()

                    emitter.onSuccess(
                        status is StatusRootingAttestation.Failed
                    )
                } catch (e: Throwable) {
                    emitter.onSuccess(false)
                }
            }
        }
    }
}
