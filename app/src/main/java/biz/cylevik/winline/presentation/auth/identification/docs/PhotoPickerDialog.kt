/*
 * Shows a two-option choice, camera or gallery, for one photo slot. newInstance packs the slot
 * position and the isNewV3 flag into the fragment arguments, and onCreate reads them back. A
 * debounced tap on either option posts a fragment result under PHOTO_REQUEST_KEY and closes the
 * dialog. The result carries the position and exactly one of the two click flags, and the caller
 * reads it back with the unpack helpers. The view binding exists only between onCreateView and
 * onDestroyView.
 */
package biz.cylevik.winline.presentation.auth.identification.docs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.databinding.FragmentPhotoPickerBinding
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class PhotoPickerDialog: DialogFragment() {

    companion object {
        const val TAG = "PhotoPickerDialog"
        private const val ARG_ITEM_POSITION = "biz.cylevik.winline.args.ITEM_POSITION"
        private const val ARG_IS_CAMERA_CLICKED = "biz.cylevik.winline.args.IS_CAMERA_CLICKED"
        private const val ARG_IS_GALLERY_CLICKED = "biz.cylevik.winline.args.IS_GALLERY_CLICKED"
        private const val ARG_IS_NEW_V3 = "biz.cylevik.winline.args.ARG_IS_NEW_V3"
        const val PHOTO_REQUEST_KEY = "PHOTO"

        /**
         * Values go into arguments rather than fields, so they are restored when the framework
         * recreates the fragment.
         */
        fun newInstance(position: Int, isNewV3: Boolean = false): PhotoPickerDialog =
            PhotoPickerDialog().apply {
            arguments = Bundle().apply {
                putInt(ARG_ITEM_POSITION, position)
                putBoolean(ARG_IS_NEW_V3, isNewV3)
            }
        }

        /**
         * Returns -1 when the bundle is null or the key is missing, so a caller can tell a missing
         * position from a real one.
         */
        fun unpackItemPosition(bundle: Bundle?) = bundle?.getInt(ARG_ITEM_POSITION, -1) ?: -1

        /**
         * A gallery result never contains the camera key, so this returns false for it, and the
         * gallery helper behaves the same way in reverse.
         */
        fun unpackIsCameraClicked(bundle: Bundle?) = bundle?.getBoolean(ARG_IS_CAMERA_CLICKED, false) ?: false

        fun unpackIsGalleryClicked(bundle: Bundle?) = bundle?.getBoolean(ARG_IS_GALLERY_CLICKED, false) ?: false
    }

    /**
     * Stays -1 until onCreate copies it from the arguments.
     */
    private var position: Int = -1
    private var _binding: FragmentPhotoPickerBinding? = null
    var isNewV3 = false

    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        position = arguments?.getInt(ARG_ITEM_POSITION, -1) ?: -1
        isNewV3 = arguments?.getBoolean(ARG_IS_NEW_V3, false) ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentPhotoPickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The analytics event is sent only for the isNewV3 flow, and the result always goes out
        // either way.
        binding.llPhoto.onClickDebounce {
            if(isNewV3) AnalyticsUtils.sendGlobalMyTrackerEvent("ident_v3_agents_passport_upload_file")
            setFragmentResult(PHOTO_REQUEST_KEY,
                bundleOf(
                        ARG_ITEM_POSITION to position,
                        ARG_IS_CAMERA_CLICKED to true
                    )
                )
            // Dismissing after setFragmentResult means the listener receives the choice even
            // though the dialog is gone.
            dismiss()
        }

        binding.llGallery.onClickDebounce {
            if(isNewV3) AnalyticsUtils.sendGlobalMyTrackerEvent("ident_v3_agents_passport_upload_photos")
            setFragmentResult(PHOTO_REQUEST_KEY,
                bundleOf(
                        ARG_ITEM_POSITION to position,
                        ARG_IS_GALLERY_CLICKED to true
                    )
                )
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the dialog from holding on to views that have already been
        // destroyed.
        _binding = null
    }

}
