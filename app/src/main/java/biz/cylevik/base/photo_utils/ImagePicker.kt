/*
 * Launches the camera or the system photo picker through activity result launchers, which are
 * registered in property initializers and so exist as soon as the instance does. Outcomes are
 * reported through callbackCamera and callbackGallery. Camera capture needs a target Uri; if the
 * CAMERA permission is missing, the Uri is held in uri while the permission is requested, then
 * reused when it is granted. Gallery picks are limited to PNG and JPEG and pass through
 * StorageUtils.grandUriPermission before being handed on.
 */
package biz.cylevik.base.photo_utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner

class ImagePicker(
    activityResultRegistry: ActivityResultRegistry,
    lifecycleOwner: LifecycleOwner,
    private val context: Context,
    private val callbackCamera: ((Boolean) -> Unit)?,
    private val callbackGallery: ((Uri?) -> Unit)?
) {

    /**
     * Holds the capture target only while a camera permission request is pending, and is cleared
     * after any capture result.
     */
    private var uri: Uri? = null

    private val requestCameraPermission: ActivityResultLauncher<String> =
        activityResultRegistry.register(
            REGISTRY_REQUEST_CAMERA_PERMISSION_KEY,
            lifecycleOwner,
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                // Reuses the Uri stored before the permission request; a denial leaves it stored
                // until the next camera attempt. Without a Uri there is nowhere to save the photo.
                uri?.let { getImageFromCamera.launch(it) }
            }
        }

    /**
     * TakePicture reports only whether the image was saved to the launched Uri, so the caller
     * keeps track of the Uri itself.
     */
    private val getImageFromCamera =
        activityResultRegistry.register(
            REGISTRY_CAMERA_KEY,
            ActivityResultContracts.TakePicture()
        ) { success ->
            callbackCamera?.invoke(success)
            // Cleared so that a later permission grant cannot relaunch the camera with an old
            // target.
            uri = null
        }

    private val getImageFromGallery =
        activityResultRegistry.register(
            REGISTRY_GALLERY_KEY,
            PickSinglePhotoContract()
        ) { uri ->
            if (uri != null) {
                try {
                    StorageUtils.grandUriPermission(uri)
                    callbackGallery?.invoke(uri)
                } catch (e: Exception) {
                    callbackGallery?.invoke(null)
                }
            }
        }

    fun pickImageFromCamera(uri: Uri?) {
        if (checkCameraPermissionGranted()) {
            // With the permission already granted, a null uri does nothing.
            uri?.let { getImageFromCamera.launch(it) }
        } else {
            this@ImagePicker.uri = uri
            requestCameraPermission.launch(Manifest.permission.CAMERA)
        }
    }

    fun pickImageFromGallery() {
        // PickSinglePhotoContract passes these types on as EXTRA_MIME_TYPES.
        getImageFromGallery.launch(arrayOf(MIMETYPE_IMAGES_PNG, MIMETYPE_IMAGES_JPG))
    }

    private fun checkCameraPermissionGranted(): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    companion object {
        private const val REGISTRY_CAMERA_KEY = "REGISTRY_CAMERA_KEY"
        private const val REGISTRY_GALLERY_KEY = "REGISTRY_GALLERY_KEY"

        private const val REGISTRY_REQUEST_CAMERA_PERMISSION_KEY = "REGISTRY_REQUEST_CAMERA_PERMISSION_KEY"

        private const val MIMETYPE_IMAGES_PNG = "image/png"
        private const val MIMETYPE_IMAGES_JPG = "image/jpeg"
    }
}
