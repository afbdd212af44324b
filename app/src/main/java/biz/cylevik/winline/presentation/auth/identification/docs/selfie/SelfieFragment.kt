/*
 * Runs the selfie step of identification as a list with a header, one photo card and a footer.
 * Tapping the card opens PhotoPickerDialog, and its "PHOTO" result starts either the camera or a
 * storage permission check followed by the gallery. Whatever image comes back is written into the
 * card by processPhoto and passed to the presenter for saving. The confirm button then sends that
 * image through the presenter. The presenter's position and photoUri fields hold the target card
 * and the camera file while a picker is open, so they must be set before each launch.
 */
package biz.cylevik.winline.presentation.auth.identification.docs.selfie

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.Timber
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.base.photo_utils.ImagePicker
import biz.cylevik.base.photo_utils.PermissionHelper
import biz.cylevik.base.photo_utils.StorageUtils
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentIdentificationInputPhotosBinding
import biz.cylevik.winline.domain.docs.PhotoEntity
import biz.cylevik.winline.presentation.auth.identification.docs.PhotoPickerDialog
import biz.cylevik.winline.presentation.auth.identification.docs.State
import biz.cylevik.winline.presentation.auth.identification.docs.bottomsheet.BottomSheetIdentificationFragment
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import org.koin.android.ext.android.getKoin

class SelfieFragment :
    BaseFragment(),
    ScreenState,
    SelfiePresenter.View,
    SelfieDocumentDelegate.Callback,
    SelfieFooterDelegate.Callback {

    private var _binding: FragmentIdentificationInputPhotosBinding? = null
    /**
     * Non-null view only between onCreateView and onDestroyView; reading it outside that window
     * throws because of the !!.
     */
    private val binding get() = _binding!!

    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null

    private lateinit var presenter: SelfiePresenter
    private var imagePicker: ImagePicker? = null
    private var permissionHelper: PermissionHelper? = null

    private val adapter = SelfieAdapter()
    override var tvErrorMessage: TextView? = null
    override val enableBackNavigation = false
    override val navigationColorResId: Int = R.color.orange_FF9500_op57
    private var bottomSheetIdentificationFragment: BottomSheetIdentificationFragment? = null

    companion object {
        const val TAG = "SelfieFragment"

        /**
         * onConfirmClick sends only when the adapter reports exactly this many document items.
         */
        private const val TOTAL_NUMBER_DOCUMENTS_UPLOADED = 1

        fun newInstance() = SelfieFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hides any open soft keyboard as soon as the fragment is created, but only when act is
        // non-null.
        act?.let {
            DisplayUtils.hideKeyboard(it)
        }
    }

    override val isNeedOnResumeAction = true
    override val needCloseAfterDeAuth = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentIdentificationInputPhotosBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsUtils.sendFirebaseEvent("SELFIE_REG_FORM_SCREEN_VIEW")
        setFragmentListener()
        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext())
        // The presenter is built before initImageHelpers because both picker callbacks read it.
        // presenter.start runs after setupRecycler, so any restorePhotoItems call finds the
        // header, card and footer already in the adapter.
        presenter = SelfiePresenter(getKoin(), view = this)
        initImageHelpers()
        binding.incToolbar.tvToolbarTitle.text = getString(R.string.identification_title)
        setupRecycler()
        switchToMain(animate = false)
        presenter.start()
        setBottomNavigationVisibility(false)
        AnalyticsUtils.sendMyTrackerEvent("Identi_selfie_open")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.stop()
        act?.let {
            DisplayUtils.hideKeyboard(it)
        }
        setBottomNavigationVisibility(true)
        // The adapter is a field that outlives the view, so it is detached here before the binding
        // is dropped.
        binding.rvItems.adapter = null
        _binding = null
    }

    override fun onBackClick(): Boolean {
        // Finishes the whole hosting activity instead of popping only this fragment.
        activity?.finish()
        return true
    }

    override fun reloadAction() = Unit

    private fun initImageHelpers() {
        val activityResultRegistry = requireActivity().activityResultRegistry
        // The camera callback gets only a success flag, so the image is read back from
        // presenter.photoUri, which startCamera set before launching. The gallery callback gets
        // the URI itself, and a null URI, such as from a cancelled pick, is ignored.
        imagePicker = ImagePicker(
            activityResultRegistry,
            this,
            requireContext(),
            { success -> if (success) presenter.photoUri?.let(::processPhoto) },
            { uri -> uri?.let(::processPhoto) }
        )
        // The position passed to checkStoragePermission comes back here as id, which routes the
        // gallery result to the right card.
        permissionHelper = PermissionHelper(
            activityResultRegistry,
            this,
            requireContext(),
            { id -> openGallery(id) },
            null
        )
    }

    private fun processPhoto(imageUri: Uri) {
        // Uses the position stored before the picker was launched. With Header at 0, Document at 1
        // and Footer at 2, a value of 1 is the selfie card. NO_POSITION (-1) skips the whole
        // update.
        val position = presenter.position
        if (position != RecyclerView.NO_POSITION) {
            // A non-Document item casts to null, so nothing is copied, but savePhotos still runs.
            val itemAtPosition = adapter.getItem(position) as? SelfieItem.Document
            itemAtPosition?.copy(
                state = State.Filled,
                photoUri = imageUri
            )?.let {
                if (position == 1) {
                    AnalyticsUtils.sendFirebaseEvent("SELFIE_REG_FORM_FOTO_SELFIE_ADD")
                }
                adapter.processDocument(it, position)
            }
            // Saves after every pick so the presenter's stored photos always match the adapter.
            savePhotos()
        }
    }

    private fun setFragmentListener() {
        // The key must match the one PhotoPickerDialog uses. If both flags were set, the camera
        // branch wins.
        setFragmentResultListener("PHOTO") { _, bundle ->
            val isCameraClicked = PhotoPickerDialog.unpackIsCameraClicked(bundle)
            val isGalleryClicked = PhotoPickerDialog.unpackIsGalleryClicked(bundle)
            val itemPosition = PhotoPickerDialog.unpackItemPosition(bundle)
            if (isCameraClicked) {
                AnalyticsUtils.sendMyTrackerEvent("Identi_selfie_photo")
                AnalyticsUtils.sendFirebaseEvent("SELFIE_REG_FORM_CAMERA_TAP")
                startCamera(itemPosition)
            } else if (isGalleryClicked) {
                AnalyticsUtils.sendMyTrackerEvent("Identi_selfie_galery")
                AnalyticsUtils.sendFirebaseEvent("SELFIE_REG_FORM_GALERY_TAP")
                // Only the gallery path goes through a permission check; openGallery runs from the
                // helper's callback.
                permissionHelper?.checkStoragePermission(itemPosition)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes any menu items added by the host, leaving this screen with no options menu.
        menu.clear()
    }

    override fun onBackPressed() {
        // Discards the stored photos before leaving, so returning starts with an empty card.
        presenter.clearSavedPhotos()
        super.onBackPressed()
    }

    private fun setupRecycler() {
        setupAdapter()
        binding.rvItems.layoutManager = LinearLayoutManager(requireContext())
        binding.rvItems.adapter = adapter
    }

    private fun startCamera(position: Int) {
        presenter.apply {
            // A fresh temporary URI is stored before launch because the camera writes to it and
            // its callback returns only a Boolean.
            photoUri = StorageUtils.getTempUri()
            this.position = position
        }
        imagePicker?.pickImageFromCamera(presenter.photoUri)
    }

    private fun openGallery(position: Int) {
        presenter.position = position
        imagePicker?.pickImageFromGallery()
    }

    private fun setupAdapter() {
        adapter.delegatesManager
            .addDelegate(SelfieHeaderDelegate())
            .addDelegate(SelfieDocumentDelegate(this))
            .addDelegate(SelfieFooterDelegate(this))

        // Insertion order fixes the positions 0, 1 and 2 that processPhoto's position == 1 check
        // relies on.
        adapter.add(SelfieItem.Header)
        adapter.add(SelfieItem.Document(R.drawable.ic_identification_photo_face, getString(R.string.identification_photos_item_face)))
        adapter.add(SelfieItem.Footer())
    }

    private fun savePhotos() {
        val photoEntries = adapter.getPhotoEntries()
        // An empty list clears what was saved instead of saving nothing.
        if (photoEntries.isEmpty()) {
            presenter.clearSavedPhotos()
        } else {
            Timber.d("Save photos, size: ${photoEntries.size}")
            presenter.savePhotos(photoEntries)
        }
    }

    private fun showImagePickerDialog(itemPosition: Int) {
        // itemPosition travels inside the dialog and returns in its "PHOTO" result.
        PhotoPickerDialog.newInstance(itemPosition).show(parentFragmentManager, "PhotoPickerDialog")
    }

    override fun showErrorDialog(message: String) {
        AnalyticsUtils.sendFirebaseEvent("POP_UP_REG_FORM_ERROR_ADD_DOCS_RISE")
        context?.let {
            AlertDialog.Builder(it)
                .setTitle(R.string.error_title)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_ok) { _, _ ->
                    AnalyticsUtils.sendFirebaseEvent("POP_UP_REG_FORM_ERROR_ADD_DOCS_OK")
                }
                .setCancelable(false)
                .show()
        }
    }

    override fun showDefaultErrorDialog() {
        AnalyticsUtils.sendFirebaseEvent("POP_UP_REG_FORM_ERROR_ADD_DOCS_RISE")
        context?.let {
            AlertDialog.Builder(it)
                .setTitle(R.string.error_title)
                .setMessage(R.string.identification_send_photos_default_error)
                .setPositiveButton(R.string.dialog_ok) { _, _ ->
                    AnalyticsUtils.sendFirebaseEvent("POP_UP_REG_FORM_ERROR_ADD_DOCS_OK")
                }
                .setCancelable(false)
                .show()
        }
    }

    override fun showIdentificationScreenByState(state: Int, needRequestFio: Boolean) {
        // Removes this screen from the back stack before routing to the identification screen for
        // the given state.
        runAction {
            parentFragmentManager.popBackStack()
            router?.openIdentificationByState(state, needRequestFio)
        }
    }

    override fun restorePhotoItems(photoItems: List<PhotoEntity>) {
        adapter.updatePhotoItems(photoItems)
    }

    override fun showLoading() {
        // Returns early when the view is gone, so binding is not read after it has been cleared.
        view ?: return
        // Disables the footer button while loading, so confirm cannot be tapped again mid-request.
        adapter.updateFooterState(buttonEnabled = false)
        binding.progressBar.visibility = View.VISIBLE
        binding.vProgressOverlay.visibility = View.VISIBLE
    }

    override fun showContent() {
        view ?: return
        adapter.updateFooterState(buttonEnabled = true)
        binding.progressBar.visibility = View.GONE
        binding.vProgressOverlay.visibility = View.GONE
    }

    override val mainView: View get() = binding.vgMainContainer

    override fun onDocumentClick(position: Int) {
        // Updates the tapped card in the adapter and then asks how to pick its photo.
        adapter.processDocument(position)
        showImagePickerDialog(position)
    }

    override fun onConfirmClick() {
        val documentItems = adapter.getDocumentItems()
        if (documentItems.size == TOTAL_NUMBER_DOCUMENTS_UPLOADED) {
            AnalyticsUtils.sendFirebaseEvent("SELFIE_REG_FORM_CONTINUE_BUTTON_TAP")
            // With exactly one item, index 0 is the selfie card.
            val selfie = documentItems[0].photoUri
            presenter.sendSelfieWithPassport(selfie)
            AnalyticsUtils.sendMyTrackerEvent("Identie_selfie_next")
        }
    }

    override fun onPhotoExampleClick() {
        AnalyticsUtils.sendFirebaseEvent("SELFIE_REG_FORM_SHOW_EXAMPLE_TAP")
        // The sheet is shown through childFragmentManager, so it belongs to this fragment rather
        // than to its parent.
        bottomSheetIdentificationFragment = BottomSheetIdentificationFragment.newInstance(
            showPassportFace = true
        ).apply {
            show(childFragmentManager, "tag")
        }
        AnalyticsUtils.sendMyTrackerEvent("Identi_selfie_example")
    }
}
