/*
 * Starts one photo request when created, either the camera or the gallery as chosen by its
 * arguments, and runs it on an IO thread with results delivered on the main thread. The outcome
 * goes to the hosting activity through Callback, if the activity implements it. The outcome is
 * also stored in photoFilePath or cancelled for later reads. The subscription is made in onCreate
 * and disposed in onDestroy.
 */
package biz.cylevik.winline.presentation.device.photo

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import biz.cylevik.winline.R
import biz.cylevik.winline.domain.device.photo.ChoosePhotoCancelledException
import biz.cylevik.winline.domain.device.photo.MakePhotoByCamera
import biz.cylevik.winline.domain.device.photo.PickPhotosFromGallery
import biz.cylevik.winline.domain.device.photo.TakePhotoException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class TakePhotoFragment : Fragment() {
    interface Callback {
        fun onCancelled()
        /**
         * The position is the value given to the factory method, passed back unchanged, or -1 if
         * the argument is absent.
         */
        fun onPhotoTaken(photoFilePath: String, position: Int)
    }

    companion object {
        private const val ARGUMENT_PHOTO_TYPE = "biz.cylevik.winline.argument.PHOTO_TYPE"
        private const val ARGUMENT_ITEM_POSITION = "biz.cylevik.winline.argument.ITEM_POSITION"

        // Public members
        enum class PhotoType {
            CAMERA,
            GALLERY
        }

        // Public methods
        fun newCameraInstance(position: Int): TakePhotoFragment = getFragmentWithArgument(
            PhotoType.CAMERA,
            position
        )

        fun newGalleryInstance(position: Int): TakePhotoFragment = getFragmentWithArgument(
            PhotoType.GALLERY,
            position
        )

        // Private methods
        private fun getFragmentWithArgument(photoType: PhotoType, position: Int) =
            TakePhotoFragment().apply {
                // Storing the type and position in the arguments lets them be read back in
                // onCreate.
                arguments = Bundle().apply {
                    putSerializable(ARGUMENT_PHOTO_TYPE, photoType)
                    putInt(ARGUMENT_ITEM_POSITION, position)
                }
            }
    }

    // Private members
    private val makePhotoByCamera: MakePhotoByCamera by inject { parametersOf(requireContext()) }
    /**
     * Injection is lazy, so requireContext() runs on first use in onCreate, when the fragment is
     * already attached.
     */
    private val pickPhotosFromGallery: PickPhotosFromGallery by inject { parametersOf(requireContext()) }
    /**
     * Holds the single running request so that onDestroy can stop it.
     */
    private var disposable: Disposable? = null

    // Private properties
    private val callback: Callback?
        get() = activity as? Callback

    // Public properties
    var photoFilePath: String? = null
        private set
    var cancelled = false
        private set

    // Override methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained instance survives configuration changes, so onCreate and the request run only
        // once.
        retainInstance = true

        // With no arguments this is null, and the when below starts nothing.
        val setPhotoType = arguments?.let { it.getSerializable(ARGUMENT_PHOTO_TYPE) as PhotoType }
        val position = arguments?.getInt(ARGUMENT_ITEM_POSITION, -1) ?: -1

        when (setPhotoType) {
            PhotoType.CAMERA -> disposable = makePhotoByCamera
                .execute(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { file -> handleSuccess(file.absolutePath, position) },
                    { handleError(it) }
                )
            PhotoType.GALLERY -> disposable = pickPhotosFromGallery
                .execute(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { list -> list.firstOrNull()?.let { file -> handleSuccess(file.absolutePath, position) } },
                    { handleError(it) }
                )
            else -> {}
        }
    }

    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }

    // Private methods
    private fun handleSuccess(absolutePath: String, position: Int) {
        photoFilePath = absolutePath
        callback?.onPhotoTaken(absolutePath, position)
    }

    private fun handleError(throwable: Throwable) {
        when (throwable) {
            is ChoosePhotoCancelledException -> {
                // The flag is set before the callback, so a host reading it inside onCancelled
                // sees true.
                cancelled = true
                callback?.onCancelled()
            }
            is TakePhotoException -> {
                // Pressing OK or dismissing the dialog both report cancellation, but cancelled
                // stays false.
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.error_title)
                    .setMessage(R.string.identification_photos_error)
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        callback?.onCancelled()
                    }
                    .setOnCancelListener { callback?.onCancelled() }
                    .show()
            }
            else -> callback?.onCancelled()
        }
    }
}
