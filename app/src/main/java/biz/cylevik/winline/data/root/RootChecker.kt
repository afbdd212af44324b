/*
 * Reports, as an RxJava Single, whether the Kevlar rooting attestation detects root, busybox,
 * Magisk or Xposed on the device. The check runs in a new coroutine for each call, and its result
 * becomes a Boolean. Failures resolve to false instead of an error.
 */
package biz.cylevik.winline.data.root

import android.content.Context
import com.kevlar.rooting.KevlarRooting
import com.kevlar.rooting.dsl.attestation.target.TargetRootingAttestation
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RootChecker {

    /**
     * Built once per instance, so every hasRoot call reuses this same configured detector.
     */
    private val kevlarRoot = KevlarRooting {
        targets {
            root()
            busybox()
            magisk()
            xposed()
        }
        allowRootCheck()
    }

    fun hasRoot(applicationContext: Context): Single<Boolean> {
        // The Single never signals onError: it emits true only for a Failed attestation, and false
        // otherwise.
        return Single.create<Boolean> {emitter ->
            CoroutineScope(CoroutineExceptionHandler { _, _ ->
                emitter.onSuccess(false)
            }).launch {
                try {
                    // A failed attestation means one of the targets was detected
                    val rootAttestationResult = kevlarRoot.attestateTargets(applicationContext)
                    emitter.onSuccess(rootAttestationResult is TargetRootingAttestation.Failed)
                } catch (t: Throwable) {
                    emitter.onSuccess(false)
                }

            }
        }

    }

}
