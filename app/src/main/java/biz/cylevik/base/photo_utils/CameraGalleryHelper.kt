/*
 * Connects a fragment's photo picker dialog to camera capture and gallery selection, and hands a
 * single Uri back through Callback. init must run first: it stores the fragment and callback,
 * builds ImagePicker and PermissionHelper on the activity's result registry, and listens for the
 * "PHOTO" fragment result. Choosing the camera creates a temp Uri, and after a successful capture
 * the photo is compressed and returned as a file Uri. Choosing the gallery first passes the
 * storage permission check; a grant opens the picker, and the picked Uri goes straight to the
 * callback.
 */
package biz.cylevik.base.photo_utils

import android.net.Uri
import androidx.fragment.app.setFragmentResultListener
import biz.cylevik.base.BaseFragment
import biz.cylevik.winline.presentation.auth.identification.docs.PhotoPickerDialog

class CameraGalleryHelper {
    private var baseFragment: BaseFragment? = null
    private var callback: Callback? = null

    private var imagePicker: ImagePicker? = null
    private var permissionHelper: PermissionHelper? = null

    private var isNew: Boolean = false

    /**
     * Set by openCamera and read by the camera result lambda; it is never reset here, so each
     * capture overwrites it.
     */
    private var photoUri: Uri? = null

    fun openCamera() {
        photoUri = StorageUtils.getTempUri()
        imagePicker?.pickImageFromCamera(photoUri)
    }

    fun openGalleryWithCheck() {
        // The -1 request code comes back through grantedStorageCallback, which ignores it and just
        // calls openGallery.
        permissionHelper?.checkStoragePermission(-1, true)
    }

    private fun openGallery() {
        imagePicker?.pickImageFromGallery()
    }

    fun init(baseFragment: BaseFragment, isIdentV3: Boolean, callback: Callback) {
        this.baseFragment = baseFragment
        this.callback = callback
        this.isNew = isIdentV3
        initImageHelpers()
        setFragmentListener()
    }

    private fun initImageHelpers() {
        // requireActivity and requireContext throw if the fragment is not attached, so init must
        // run while it is.
        val activityResultRegistry = baseFragment?.requireActivity()?.activityResultRegistry ?: return
        val lifecycleOwner = baseFragment ?: return
        val context = baseFragment?.requireContext() ?: return
        imagePicker = ImagePicker(
            activityResultRegistry = activityResultRegistry,
            lifecycleOwner = lifecycleOwner,
            context = context,
            callbackCamera = { success ->
                if (success && photoUri != null) {
                    // The camera writes into photoUri, so compression reads from there, and the
                    // caller gets a file Uri for the compressed copy instead of the temp Uri.
                    val compressFile = StorageUtils.compressPhoto(photoUri!!)
                    callback?.onResult(Uri.fromFile(compressFile))
                }
            },
            callbackGallery = { it -> it?.let { callback?.onResult(it) } }
        )
        permissionHelper = PermissionHelper(
            activityResultRegistry = activityResultRegistry,
            lifecycleOwner = lifecycleOwner,
            context = baseFragment?.requireContext() ?: return,
            grantedStorageCallback = { openGallery() },
            deniedCallback = null
        )
    }

    fun showImagePickerDialog() {
        val photoPickerDialogFragment =
            PhotoPickerDialog.newInstance(-1, isNew)
        baseFragment?.parentFragmentManager?.let {
            photoPickerDialogFragment.show(it, "PhotoPickerDialog")
        }
    }

    private fun setFragmentListener() {
        baseFragment?.setFragmentResultListener("PHOTO") { _, result ->
            val isCameraClicked = PhotoPickerDialog.unpackIsCameraClicked(result)
            val isGalleryClicked = PhotoPickerDialog.unpackIsGalleryClicked(result)
            val requestCode = PhotoPickerDialog.unpackItemPosition(result)
            // If both flags are set the camera wins; if neither is set nothing happens.
            if (isCameraClicked) {
                openCamera()
            } else if (isGalleryClicked) {
                openGalleryWithCheck()
            }
        }
    }

    /**
     * Only the fragment and callback are released; pending results then reach a null callback and
     * are dropped, while the helpers and their launchers stay.
     */
    fun clear() {
        baseFragment = null
        callback = null
    }

    interface Callback {
        fun onResult(uri: Uri)
    }
}
