package biz.cylevik.winline.data.device.photo

import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import biz.cylevik.winline.domain.device.photo.ChoosePhotoCancelledException
import biz.cylevik.winline.domain.device.photo.PhotoDataSource
import biz.cylevik.winline.domain.device.photo.TakePhotoException
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File

/**
 * Photos for the identification documents, taken with the camera or picked from the gallery of
 * the screen given as [context] (a FragmentActivity). The request runs in a screenless fragment
 * added to that screen, which gets the activity result and hands it to MediaFilePicker.
 */
class PhotoRepository(
    private val context: Context
) : PhotoDataSource {

    /**
     * The picked photos, compressed into the app's files; a closed picker fails with
     * [ChoosePhotoCancelledException], a photo that can't be read with [TakePhotoException].
     */
    override fun pickPhotosFromGallery(isMultiplePhotoSelection: Boolean): Single<List<File>> =
        request(fromCamera = false, isMultiplePhotoSelection = isMultiplePhotoSelection)

    override fun makePhotoByCamera(): Single<File> =
        request(fromCamera = true, isMultiplePhotoSelection = false).map { it.first() }

    /**
     * Paths of the photos on the device, newest first.
     */
    override fun loadPhotoFromGallery(): Single<List<String>> = Single.fromCallable {
        val paths = mutableListOf<String>()
        @Suppress("DEPRECATION")
        val dataColumn = MediaStore.Images.Media.DATA
        context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(dataColumn),
            null,
            null,
            "${MediaStore.Images.Media.DATE_ADDED} DESC"
        )?.use { cursor ->
            val index = cursor.getColumnIndexOrThrow(dataColumn)
            while (cursor.moveToNext()) {
                cursor.getString(index)?.let { paths.add(it) }
            }
        }
        paths
    }

    private fun request(fromCamera: Boolean, isMultiplePhotoSelection: Boolean): Single<List<File>> =
        Single.create<List<File>> { emitter ->
            val activity = context as? FragmentActivity
                ?: throw TakePhotoException("Photos can only be taken from a screen")
            val fragment = PhotoRequestFragment()
            fragment.start(emitter, fromCamera, isMultiplePhotoSelection)
            activity.supportFragmentManager.beginTransaction()
                .add(fragment, PhotoRequestFragment.TAG)
                .commitNow()
            emitter.setCancellable { fragment.finish() }
        }.subscribeOn(AndroidSchedulers.mainThread())

    /**
     * Screenless fragment that starts the camera or gallery as soon as it is attached and removes
     * itself once the result is delivered. It is retained, so a screen recreated meanwhile keeps
     * this instance with its picker and emitter; one the system restores without them leaves.
     */
    class PhotoRequestFragment : Fragment(), MediaFilePicker.OnFilePickerListener {

        private var emitter: SingleEmitter<List<File>>? = null
        private var fromCamera = false
        private var isMultiplePhotoSelection = false
        private var picker: MediaFilePicker? = null

        internal fun start(emitter: SingleEmitter<List<File>>, fromCamera: Boolean, isMultiplePhotoSelection: Boolean) {
            this.emitter = emitter
            this.fromCamera = fromCamera
            this.isMultiplePhotoSelection = isMultiplePhotoSelection
            retainInstance = true
        }

        override fun onAttach(context: Context) {
            super.onAttach(context)
            if (picker != null) return
            if (emitter == null) return finish()
            val picker = MediaFilePicker(requireActivity(), this, isMultiplePhotoSelection)
            picker.setFragment(this)
            this.picker = picker
            val started = if (fromCamera) picker.requestCameraIntent() else picker.requestGalleryIntent()
            if (!started) fail(TakePhotoException("No app to take the photo"))
        }

        @Deprecated("Deprecated in Java")
        @Suppress("DEPRECATION")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            // false: the picker was closed without a photo; otherwise the files come to onFilesPicked.
            if (picker?.onActivityResult(requestCode, resultCode, data) != true) {
                fail(ChoosePhotoCancelledException())
            }
        }

        override fun onFilesPicked(file: List<File>) {
            val emitter = emitter ?: return
            if (file.isEmpty()) {
                fail(TakePhotoException("The photo could not be read"))
            } else {
                emitter.onSuccess(file)
                finish()
            }
        }

        private fun fail(error: Throwable) {
            emitter?.tryOnError(error)
            finish()
        }

        internal fun finish() {
            emitter = null
            if (isAdded) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }

        companion object {
            const val TAG = "PhotoRequestFragment"
        }
    }
}
