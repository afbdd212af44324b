/*
 * Runs the identification screen where the user uploads two photos, the passport main page and a
 * selfie with the passport, keyed by the slot positions 10 and 12. Tapping a card opens
 * PhotoPickerDialog, whose "PHOTO" result starts either the camera or a storage permission check
 * that then opens the gallery. The chosen slot and the camera target Uri are kept on the
 * presenter, so the picker callbacks can route the returned image to the right slot. Each saved
 * photo updates its card, the documents map and the presenter, and the confirm button is enabled
 * only once both cards report an image.
 */
package biz.cylevik.winline.presentation.auth.identification.docs.passport.new_passport_with_face

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.setFragmentResultListener
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.base.photo_utils.ImagePicker
import biz.cylevik.base.photo_utils.PermissionHelper
import biz.cylevik.base.photo_utils.StorageUtils
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.FragmentIdentificationPassportWithFaceBinding
import biz.cylevik.winline.domain.docs.PhotoEntity
import biz.cylevik.winline.presentation.auth.identification.docs.PhotoPickerDialog
import biz.cylevik.winline.presentation.auth.identification.docs.bottomsheet.BottomSheetIdentificationFragment
import biz.cylevik.winline.presentation.user_statistics.GestureBusinessStatisticsHelper
import org.koin.android.ext.android.getKoin

class IdentificationPassportWithFaceFragment :
    BaseFragment(),
    ScreenState,
    IdentificationPassportWithFacePresenter.View {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; reading binding outside
     * that window throws from checkNotNull.
     */
    private var _binding: FragmentIdentificationPassportWithFaceBinding? = null
    private val binding get() = checkNotNull(_binding)

    /**
     * Created once in onCreate, so it outlives view recreation; it must be assigned before
     * onViewCreated calls start.
     */
    lateinit var presenter: IdentificationPassportWithFacePresenter

    /**
     * Maps a slot position to its latest photo; uploading again to a slot replaces the entry, so
     * there is at most one photo per slot.
     */
    var documents = HashMap<Int, PhotoEntity>()

    var bottomSheetIdentificationFragment: BottomSheetIdentificationFragment? = null

    private var imagePicker: ImagePicker? = null
    private var permissionHelper: PermissionHelper? = null

    //region ScreenState
    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null
    override var tvErrorMessage: TextView? = null
    override var enableBackNavigation: Boolean = false
    override val isNeedOnResumeAction: Boolean = true
    override val needCloseAfterAuth: Boolean = true
    override val needCloseAfterDeAuth: Boolean = true
    override val navigationColorResId: Int? = R.color.gray_454647
    override val needHideBottomNavigation: Boolean = true

    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        act?.let(DisplayUtils::hideKeyboard)
        presenter = IdentificationPassportWithFacePresenter(getKoin(), view = this)
    }

    //region Init
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentIdentificationPassportWithFaceBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Result listener and picker helpers are set up before presenter.start, so photo items
     * restored by the presenter and returned results find a ready view and ready helpers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        GestureBusinessStatisticsHelper.updateProperty("identification")
        super.onViewCreated(view, savedInstanceState)
        setFragmentListener()
        initImageHelpers()
        setupView()
        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext())
        presenter.start()
    }

    /**
     * The presenter is stopped before the binding is cleared, so its callbacks do not reach a null
     * binding while stopping.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.stop()
        _binding = null
    }

    private fun setFragmentListener() {
        // The dialog packs the chosen action and the slot position into the bundle; if neither
        // camera nor gallery is flagged, the result is ignored.
        setFragmentResultListener("PHOTO") { _, bundle ->
            val isCameraClicked = PhotoPickerDialog.unpackIsCameraClicked(bundle)
            val isGalleryClicked = PhotoPickerDialog.unpackIsGalleryClicked(bundle)
            val position = PhotoPickerDialog.unpackItemPosition(bundle)
            if (isCameraClicked) {
                context?.let {
                    startCamera(position)
                }
            } else if (isGalleryClicked) {
                context?.let {
                    permissionHelper?.checkStoragePermission(position)
                }
            }
        }
    }

    private fun startCamera(position: Int) {
        // A new temp Uri is made for each capture and stored on the presenter, because the camera
        // callback only reports success and reads the Uri back from there.
        presenter.photoUri = StorageUtils.getTempUri()
        presenter.position = position
        imagePicker?.pickImageFromCamera(uri = presenter.photoUri)
    }

    private fun openGallery(position: Int) {
        presenter.position = position
        imagePicker?.pickImageFromGallery()
    }

    private fun initImageHelpers() {
        val registry = requireActivity().activityResultRegistry
        imagePicker = ImagePicker(
            registry,
            this,
            requireContext(),
            callbackCamera = { isPhotoCaptured ->
                if (isPhotoCaptured) presenter.photoUri?.let(::processPhoto)
            },
            callbackGallery = {
                when (it) {
                    null -> Unit
                    else -> processPhoto(it)
                }
            }
        )
        // Storage permission is checked first, and openGallery runs only from the granted
        // callback, receiving the same slot position.
        permissionHelper = PermissionHelper(
            registry,
            this,
            requireContext(),
            grantedStorageCallback = ::openGallery,
            null
        )
    }

    /**
     * Photos are routed by the slot stored on the presenter, not by anything in the returned Uri.
     */
    private fun processPhoto(fileUri: Uri) {
        // -1 means no document slot has been chosen yet
        when (val position = presenter.position) {
            -1 -> Unit
            else -> savePhotos(position, fileUri)
        }
    }

    private fun setupView() {
        checkIsNeedScaleScreen()
        binding.vDocIdentificationMain.apply {
            onDownloadClick { showImagePickerDialog(PASSPORT_POSITION_MAIN) }
            setTitle(getString(R.string.identification_photos_passport_upload_card_title))
            setDocImage(
                R.drawable.ic_identification_passport,
                DimensionUtils.getDp(58f),
                DimensionUtils.getDp(58f)
            )
        }
        binding.vDocIdentificationPassportWithFace.apply {
            onDownloadClick { showImagePickerDialog(PASSPORT_POSITION_SELFIE) }
            setTitle(getString(R.string.identification_photos_item_face))
            setDocImage(
                R.drawable.ic_identification_passport_selfie,
                DimensionUtils.getDp(58f),
                DimensionUtils.getDp(58f)
            )
            // When the selfie card's title is resized, the main card's title has its auto-sizing
            // turned off and is set to the same size, so both card titles match.
            binding.tvTitle.setOnTextSizeChangedListener { _, newSize ->
                TextViewCompat.setAutoSizeTextTypeWithDefaults(
                    this@IdentificationPassportWithFaceFragment.binding.vDocIdentificationMain.binding.tvTitle,
                    TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE
                )
                this@IdentificationPassportWithFaceFragment.binding.vDocIdentificationMain.binding.tvTitle.setTextSize(
                    newSize
                )
            }
        }

        binding.tvSeeExample.setOnClickListener(
            IdentificationPassportWithFaceFragmentSetupViewLambdaInlinedOnClickDebounceDefaultClosure3x1(
                ViewCompatUtils.DEFAULT_DELAY_MS,
                this
            )
        )

        binding.btnConfirm.setOnClickListener(
            IdentificationPassportWithFaceFragmentSetupViewLambdaInlinedOnClickDebounceDefaultClosure3x2(
                ViewCompatUtils.DEFAULT_DELAY_MS,
                this
            )
        )
    }

    private fun checkIsNeedScaleScreen() {
        // Posted so the card has been laid out and has a real width; the null check covers a view
        // destroyed before the post runs.
        _binding?.root?.post {
            val currentBinding = _binding ?: return@post
            // Example: on a 1080 px wide screen with 560 px cards, 1080 <= 1120, so both cards
            // shrink to 90% and move 15 px in opposite directions.
            if (requireContext().resources.displayMetrics.widthPixels <= binding.vDocIdentificationMain.width * 2) {
                currentBinding.vDocIdentificationMain.apply {
                    scaleX = 0.9f
                    scaleY = 0.9f
                    translationX = 15f
                }

                currentBinding.vDocIdentificationPassportWithFace.apply {
                    scaleX = 0.9f
                    scaleY = 0.9f
                    translationX = -15f
                }
            }
        }
    }

    /**
     * The whole map is sent to the presenter on each save, so it always receives both slots'
     * current photos, in no set order.
     */
    private fun savePhotos(position: Int, fileUri: Uri) {
        documents[position] = PhotoEntity(position, fileUri)
        setOkStatusLogo(position)
        setupDownloadButton(position, true)
        binding.tvError.visibility = View.GONE

        presenter.savePhotos(photos = documents.values.toList())
    }

    /**
     * Positions other than the two slots change no card, but the confirm button is still
     * re-checked.
     */
    private fun setupDownloadButton(position: Int, photoAlreadyExist: Boolean) {
        when (position) {
            PASSPORT_POSITION_MAIN -> {
                binding.vDocIdentificationMain.setupDownloadButton(photoAlreadyExist)
            }
            PASSPORT_POSITION_SELFIE -> {
                binding.vDocIdentificationPassportWithFace.setupDownloadButton(photoAlreadyExist)
            }
        }
        checkStatusBtnConfirm()
    }

    private fun setOkStatusLogo(position: Int) {
        // Returns early when the view is gone; setupDownloadButton has no such check.
        if (_binding == null) return
        when (position) {
            PASSPORT_POSITION_MAIN -> {
                binding.vDocIdentificationMain.setOkStatusLogo()
            }
            PASSPORT_POSITION_SELFIE -> {
                binding.vDocIdentificationPassportWithFace.setOkStatusLogo()
            }
        }
    }

    private fun checkStatusBtnConfirm() {
        // Both cards must report an image; one photo alone leaves confirm disabled.
        binding.btnConfirm.isEnabled =
            binding.vDocIdentificationMain.isImageAlreadyDownloaded() &&
                binding.vDocIdentificationPassportWithFace.isImageAlreadyDownloaded()
    }

    private fun showImagePickerDialog(position: Int) {
        // The slot position travels into the dialog and comes back in its "PHOTO" result.
        PhotoPickerDialog.newInstance(position).show(getParentFragmentManager(), "PhotoPickerDialog")
    }

    private fun sendAnalytics(photos: List<PhotoEntity>, isLoggedIn: Boolean) {
        Bundle().apply {
            putInt("docs_count", photos.size)
            val updatedPhotos = arrayListOf<String>().apply {
                photos.forEach { document ->
                    when(document.position) {
                        PASSPORT_POSITION_MAIN -> add(getString(R.string.identification_photos_item_passport))
                        PASSPORT_POSITION_SELFIE -> add(getString(R.string.identification_photos_item_registration))
                    }
                }
            }
            putStringArrayList("docs", updatedPhotos)

            if (isLoggedIn) {
                putString("auth_user", "auth")
            } else {
                putString("auth_user", "notauth")
            }
        }
    }

    //endregion

    companion object {
        fun newInstance(): IdentificationPassportWithFaceFragment {
            return IdentificationPassportWithFaceFragment()
        }

        private const val TOTAL_NUMBER_DOCUMENTS_UPLOADED = 2
        const val TAG = "IdentificationPassportWithFaceFragment"
        /**
         * Both slot constants are used as documents keys, as PhotoEntity positions and in the
         * restore lookup, so changing one must keep all three in step.
         */
        private const val PASSPORT_POSITION_MAIN = 10
        private const val PASSPORT_POSITION_SELFIE = 12
    }

    //region IdentificationPassportWithFacePresenter.View implementation
    override val mainView: View
        get() = binding.vgMainContainer

    override fun showLoading() {
        switchToLoad(true)
    }

    override fun showContent() {
        switchToMain(true)
    }

    override fun reloadAction() {
        switchToMain()
    }

    override fun showDefaultError(e: DefaultError) {
    }

    override fun showErrorDialog(message: String?) {
        // A null message leaves the error text empty before switching to the error state.
        tvErrorMessage?.text = message
        switchToError()
    }

    override fun showDefaultErrorDialog() {
        tvErrorMessage?.text =
            getString(R.string.identification_send_photos_default_error)
        switchToError()
    }

    override fun showIdentificationWaitScreen() {
        // The fragment is popped first, then the wait screen is opened.
        runAction {
            parentFragmentManager.popBackStack()
            router?.openIdentificationWait()
        }
    }

    /**
     * Each slot is restored on its own: a matching photo marks the card, sets its button and goes
     * back into documents, and a missing photo resets that card's button; both paths re-check the
     * confirm button.
     */
    override fun restorePhotoItems(data: Pair<List<PhotoEntity>, Boolean>) {
        sendAnalytics(data.first, data.second)
        data.first.find { it.position == PASSPORT_POSITION_MAIN }?.let {
            setOkStatusLogo(it.position)
            setupDownloadButton(it.position, true)
            documents[it.position] = it
        } ?: setupDownloadButton(PASSPORT_POSITION_MAIN, false)
        data.first.find { it.position == PASSPORT_POSITION_SELFIE }?.let {
            setOkStatusLogo(it.position)
            setupDownloadButton(it.position, true)
            documents[it.position] = it
        } ?: setupDownloadButton(PASSPORT_POSITION_SELFIE, false)
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        // Light status bar icons are used when the color may change; otherwise the status bar view
        // is painted dark and icons stay light.
        isLightStatusBar =
            if (canChangeStatusBarColor) {
                true
            } else {
                binding.statusBar.setBackgroundColor(
                    ContextCompat.getColor(requireContext(), R.color.black_242424)
                )
                false
            }
    }

    override fun onDrawerOpened() {
        // Opening the drawer always switches to light icons.
        isLightStatusBar = false
    }

    override fun onDrawerClosed() {
        if (canChangeStatusBarColor) {
            isLightStatusBar = true
        }
    }

    override fun onDrawerSlide(slideOffset: Float) {
        if (canChangeStatusBarColor) {
            // Example: at an offset of 0.1 the bar stays light, and at 0.5 it turns dark, so the
            // icons flip once the drawer is a fifth open.
            isLightStatusBar = slideOffset <= 0.2
        }
    }
    //endregion

}
