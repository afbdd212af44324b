/*
 * Builds the intent for picking one image and turns the result into its Uri or null. It uses the
 * photo picker action where ActivityResultContracts reports it available and the document opener
 * otherwise, each carrying the caller's MIME types.
 */
package biz.cylevik.base.photo_utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

class PickSinglePhotoContract : ActivityResultContract<Array<String>, Uri?>() {

    companion object {
        private const val MIMETYPE_IMAGES = "*/*"
    }

    override fun createIntent(context: Context, input: Array<String>): Intent {
        return Intent(
            if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable()) {
                Intent(MediaStore.ACTION_PICK_IMAGES)
                    .putExtra(Intent.EXTRA_MIME_TYPES, input)
            } else {
                Intent(Intent.ACTION_OPEN_DOCUMENT)
                    .putExtra(Intent.EXTRA_MIME_TYPES, input)
            }
        ).apply {
            type = MIMETYPE_IMAGES
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        // Any result other than RESULT_OK, or a missing intent, gives null.
        return intent.takeIf { resultCode == Activity.RESULT_OK }?.data
    }
}
