/*
 * Wraps the start task in a FutureTask whose done hook reports the outcome to a callback. On
 * normal completion it marks the SDK initialized and passes the app settings to onSuccess; on
 * cancellation or failure it logs and passes the error to onFailure.
 */
package ag.sportradar.sdk

import ag.sportradar.sdk.core.loadable.Callback
import com.google.gson.JsonObject
import java.util.concurrent.CancellationException
import java.util.concurrent.FutureTask

class SRSDKCommonCreateSDKStartTaskTaskClosure(
    private val sdk: SRSDKCommon,
    private val callback: Callback<Map<String, String>>,
    private val runnable: Runnable,
    task: Runnable,
    result: JsonObject?
) : FutureTask<JsonObject>(task, result) {
    override fun done() {
        try {
            if (!isCancelled) {
                // wait for initialization to finish
                get()
            } else {
                throw CancellationException("SDK start task was cancelled")
            }
            // Reached only when initialization has completed.
            sdk.initialized = true

            sdk.callbackCaller.callOnSuccess(callback, sdk.appSettings)

        } catch (e: Throwable) {
            sdk.logger.error("Firebase Application not setup properly: ${e.message}", e)

            sdk.callbackCaller.callOnFailure(callback, e)
        }
    }
}
