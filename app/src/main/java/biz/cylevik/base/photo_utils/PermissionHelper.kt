/*
 * Requests the media permission: READ_MEDIA_IMAGES on API 33 and higher, WRITE_EXTERNAL_STORAGE
 * below that. The outcome goes to grantedStorageCallback or deniedCallback, along with the request
 * code given to checkStoragePermission. A check records the code and the analytics flag, then
 * either calls the granted callback at once or launches the system request, whose result comes
 * back into the registered launcher. After a denial with no rationale to show, later checks skip
 * the request until the permission is found granted. With isNewV3 set, the request, allow and deny
 * steps each send a tracker event.
 */
package biz.cylevik.base.photo_utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class PermissionHelper(
    activityResultRegistry: ActivityResultRegistry,
    lifecycleOwner: LifecycleOwner,
    private val context: Context,
    private val grantedStorageCallback: ((Int) -> Unit)?,
    private val deniedCallback: ((Int) -> Unit)?
) {
    /**
     * Keeps the code of the latest check so the asynchronous result can pass it back; it stays -1
     * until the first check.
     */
    private var requestCode: Int = -1
    /**
     * Once true, checkStoragePermission no longer launches the request, so neither callback fires;
     * it resets only when a check finds the permission granted.
     */
    private var neverAskAgainStoragePermissionSelected = false
    private val requestStoragePermissionLauncher: ActivityResultLauncher<String> =
        activityResultRegistry.register(
            REGISTRY_REQUEST_STORAGE_PERMISSION_KEY,
            lifecycleOwner,
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                if (isNewV3)
                    AnalyticsUtils.sendGlobalMyTrackerEvent(
                        "ident_v3_agents_photo_permission_allow"
                    )
                grantedStorageCallback?.invoke(requestCode)
            } else {
                if (isNewV3)
                    AnalyticsUtils.sendGlobalMyTrackerEvent(
                        "ident_v3_agents_photo_permission_deny"
                    )
                deniedCallback?.invoke(requestCode)
                // The rationale check needs an Activity; with any other Context the flag stays
                // false, and every check requests again.
                if (context is Activity &&
                    !ActivityCompat.shouldShowRequestPermissionRationale(context, permission)
                ) {
                    neverAskAgainStoragePermissionSelected = true
                }
            }
        }
    /**
     * Declared after the launcher, but only read inside its callback, which runs after a check has
     * set it.
     */
    private var isNewV3 = false
    fun checkStoragePermission(requestCode: Int, isNewV3: Boolean = false) {
        this.requestCode = requestCode
        this.isNewV3 = isNewV3
        if (permissionStorageGranted()) {
            grantedStorageCallback?.invoke(this.requestCode)
            // A grant found here clears the flag, so after a later revoke the request can be shown
            // again.
            neverAskAgainStoragePermissionSelected = false
        } else {
            // With the flag set, the call returns without invoking any callback.
            if (!neverAskAgainStoragePermissionSelected) {
                if (isNewV3)
                    AnalyticsUtils.sendGlobalMyTrackerEvent(
                        "ident_v3_agents_photo_permission"
                    )
                requestStoragePermissionLauncher.launch(permission)
            }
        }
    }

    fun permissionStorageGranted() =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    companion object {
        private const val PERMISSION_READ_MEDIA_IMAGES = Manifest.permission.READ_MEDIA_IMAGES
        private const val PERMISSION_WRITE_EXTERNAL_STORAGE =
            Manifest.permission.WRITE_EXTERNAL_STORAGE

        private const val REGISTRY_REQUEST_STORAGE_PERMISSION_KEY =
            "REGISTRY_REQUEST_STORAGE_PERMISSION_KEY"

        /**
         * Chosen once from the device's SDK level: on API 34 it is READ_MEDIA_IMAGES, on API 29
         * WRITE_EXTERNAL_STORAGE.
         */
        private val permission =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PERMISSION_READ_MEDIA_IMAGES
            } else {
                PERMISSION_WRITE_EXTERNAL_STORAGE
            }
    }
}
