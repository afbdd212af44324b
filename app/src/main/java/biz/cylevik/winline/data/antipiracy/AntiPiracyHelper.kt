/*
 * Collects the names of harmful or piracy-related apps on the device from two sources, the
 * SafetyNet harmful-app list from Google Play services and a Kevlar antipiracy scan, and merges
 * them into one list. Each source is wrapped in an RxJava Single that turns unavailable services,
 * unsuccessful tasks and caught errors into an empty list, so a source that finds nothing adds
 * nothing to the merged result.
 */
package biz.cylevik.winline.data.antipiracy

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.safetynet.SafetyNet
import com.kevlar.antipiracy.KevlarAntipiracy
import com.kevlar.antipiracy.dsl.attestation.AntipiracyAttestation
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.LinkedList
import java.util.concurrent.TimeUnit

class AntiPiracyHelper {

    /**
     * Built once per helper and reused by every call, with only the pirate and store scans
     * enabled.
     */
    private val kevlarAntipiracy = KevlarAntipiracy {
        // Turn on needed checks
        scan {
            pirate()
            store()
        }
    }

    fun getPiracyApps(context: Context): Single<List<String>> {
        // Waits for both sources, then puts the SafetyNet names first and the Kevlar names after
        // them, keeping duplicates; for example, [a] and [a, b] give [a, a, b].
        return Single.zip(
            getAppsFromSafetyNet(context),
            getAppsFromKevlar(context),
            { fromSafetyNetApps, fromKevlarApps ->
                LinkedList<String>().apply {
                    addAll(fromSafetyNetApps)
                    addAll(fromKevlarApps)
                }
            }
        )
    }

    /**
     * The timeout below turns a listener that never completes after 5 seconds into an error, which
     * is then replaced by an empty list.
     */
    private fun getAppsFromSafetyNet(
        context: Context
    ): Single<List<String>> = Single.create<List<String>> { emitter ->
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
            // Harmful apps are listed only when Verify Apps is enabled; otherwise the source emits
            // an empty list.
            SafetyNet.getClient(context).isVerifyAppsEnabled
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val result = task.result
                        if (result != null && result.isVerifyAppsEnabled) {
                            SafetyNet.getClient(context).listHarmfulApps()
                                .addOnCompleteListener { taskSafetyNet ->

                                    if (taskSafetyNet.isSuccessful) {
                                        val result2 = taskSafetyNet.result
                                        val harmfulAppInfoList =
                                            result2?.harmfulAppsList?.map { it.apkPackageName }
                                                ?: emptyList()
                                        emitter.onSuccess(harmfulAppInfoList)
                                    } else {
                                        emitter.onSuccess(emptyList<String>())
                                    }
                                }
                        } else {
                            emitter.onSuccess(emptyList<String>())
                        }
                    } else {
                        emitter.onSuccess(emptyList<String>())
                    }
                }
        } else {
            emitter.onSuccess(emptyList<String>())
        }
    }.timeout(5, TimeUnit.SECONDS).onErrorReturnItem(emptyList<String>())

    private fun getAppsFromKevlar(
        context: Context
    ): Single<List<String>> = Single.create<List<String>> { emitter ->
        val handler = CoroutineExceptionHandler { _, _ ->
            emitter.onSuccess(emptyList<String>())
        }
        // With no dispatcher in the scope, launch runs on the default dispatcher, so the emitter
        // is called from a background thread.
        CoroutineScope(handler).launch {
            try {
                val antipiracyAttestation = kevlarAntipiracy.attestate(context)
                if (antipiracyAttestation is AntipiracyAttestation.Failed) {
                    // A failed attestation carries the detected entries, and only their software
                    // names are emitted.
                    emitter.onSuccess(antipiracyAttestation.scanResult.detectedEntries.map { it.softwareName })
                } else {
                    emitter.onSuccess(emptyList<String>())
                }
            } catch (e: Throwable) {
                emitter.onSuccess(emptyList<String>())
            }
        }
    }
}
