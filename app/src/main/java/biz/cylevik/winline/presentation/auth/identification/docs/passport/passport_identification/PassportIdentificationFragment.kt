/*
 * Runs the passport-photo step of identification, with its layout, title, error text and analytics
 * chosen by an integer state passed in the arguments. Tapping the document card opens
 * PhotoPickerDialog, whose "PHOTO" result starts the camera, or the gallery once storage
 * permission is granted. The chosen image goes through processPhoto to savePhotos, which wraps it
 * in a PhotoEntity, marks the card done, enables the confirm button and hands it to the presenter.
 * The presenter reports back through the View methods: loading, content, errors, restored photos
 * and navigation to the next identification screen. The fragment and presenter share photoUri and
 * position, which are set before a picker is launched and read again when its result arrives.
 */
package biz.cylevik.winline.presentation.auth.identification.docs.passport.passport_identification

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.setFragmentResultListener
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.base.photo_utils.ImagePicker
import biz.cylevik.base.photo_utils.PermissionHelper
import biz.cylevik.base.photo_utils.StorageUtils
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.databinding.FragmentPassportIdentificationBinding
import biz.cylevik.winline.domain.docs.PhotoEntity
import biz.cylevik.winline.presentation.auth.identification.docs.PhotoPickerDialog
import biz.cylevik.winline.presentation.auth.identification.docs.bottomsheet.BottomSheetIdentificationFragment
import biz.cylevik.winline.presentation.auth.identification.docs.passport.GosServicesBottomSheetDialog
import biz.cylevik.winline.presentation.user_statistics.GestureBusinessStatisticsHelper
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import org.koin.android.ext.android.getKoin

class PassportIdentificationFragment : BaseFragment(), ScreenState,
    PassportIdentificationPresenter.View {

    companion object {

        const val TAG = "PassportIdentificationFragment"
        private const val ARG_STATE = "biz.cylevik.winline.args.ARG_STATE"
        private const val ARG_NEED_SHOW_POPUP = "ARG_NEED_SHOW_POPUP"
        /**
         * Item position handed to PhotoPickerDialog; it comes back in the "PHOTO" result bundle
         * and becomes the PhotoEntity position.
         */
        private const val PASSPORT_POSITION = 10

        /**
         * The state is read lazily from the arguments; if it is missing, -1 is used and matches
         * none of the state branches below.
         */
        fun newInstance(state: Int, isNeedShowGosServicesUnavailablePopup: Boolean): PassportIdentificationFragment {
            return PassportIdentificationFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_STATE, state)
                    putBoolean(ARG_NEED_SHOW_POPUP, isNeedShowGosServicesUnavailablePopup)
                }
            }
        }
    }

    override val isNeedOnResumeAction: Boolean = true
    override val needCloseAfterDeAuth: Boolean = true
    override var enableBackNavigation: Boolean = false
    override val navigationColorResId: Int? = biz.cylevik.winline.R.color.gray_454647
    override val needHideBottomNavigation: Boolean = true
    override var tvErrorMessage: TextView? = null
    /**
     * Goes through binding, so it is only valid between onCreateView and onDestroyView.
     */
    override val mainView: View get() = binding.vgMainContainer
    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null

    internal lateinit var presenter: PassportIdentificationPresenter

    /**
     * The single passport photo: set by savePhotos or rebuilt by restorePhotoItems, and null until
     * one of them runs.
     */
    internal var document: PhotoEntity? = null

    private var imagePicker: ImagePicker? = null
    private var permissionHelper: PermissionHelper? = null
    private var gosServicesBottomSheetDialog: GosServicesBottomSheetDialog? = null
    internal var bottomSheetIdentificationFragment: BottomSheetIdentificationFragment? = null

    private var _binding: FragmentPassportIdentificationBinding? = null
    /**
     * Throws once _binding is cleared in onDestroyView, which is why late callbacks check _binding
     * or view before touching it.
     */
    private val binding get() = _binding!!

    /**
     * With -1, setupViewByState changes no visibilities, setupTitleByState uses the default title
     * and sendAnalytic sends nothing.
     */
    private val state by lazy { arguments?.getInt(ARG_STATE, -1) ?: -1 }
    private val isNeedShowGosServicesUnavailablePopup by lazy { arguments?.getBoolean(ARG_NEED_SHOW_POPUP, false) ?: false }

    override fun bindStatusBar() {
        super.bindStatusBar()
        isLightStatusBar = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Created once per fragment in onCreate, so it outlives view recreation; start and stop
        // are paired with onViewCreated and onDestroyView.
        presenter = PassportIdentificationPresenter(
            di = getKoin(),
            view = this
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentPassportIdentificationBinding.inflate(inflater, container, false).let {
            _binding = it
            it.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The result listener and image helpers are set up before presenter.start. The presenter's
        // callbacks, such as showLoading, switch between the main, load and error views, so those
        // views exist before they can be called.
        setFragmentListener()
        GestureBusinessStatisticsHelper.updateProperty("identification")
        initImageHelpers()
        setupView()
        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext())
        sendAnalytic("open")
        presenter.start()
        showGosServicesUnavailablePopupIfNeeded()
    }

    override fun onDrawerOpened() {
        if (canChangeStatusBarColor) {
            isLightStatusBar = false
        }
    }

    override fun onDrawerClosed() {
        if (canChangeStatusBarColor) {
            isLightStatusBar = true
        }
    }

    override fun onDrawerSlide(slideOffset: Float) {
        if (canChangeStatusBarColor) {
            // The status bar stays light while the drawer is nearly closed: an offset of 0.1 gives
            // light, 0.5 gives dark.
            isLightStatusBar = slideOffset <= 0.2
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter stops before the binding is dropped, and the dialog reference is cleared
        // so a later view starts without it.
        presenter.stop()
        gosServicesBottomSheetDialog?.apply {
            onDestroy()
            gosServicesBottomSheetDialog = null
        }
        _binding = null
    }

    override fun onResumeAction() {
        // The base resume action only runs while this fragment is the router's top fragment.
        if (router?.topFragment is PassportIdentificationFragment) {
            super.onResumeAction()
        }
    }

    override fun showLoading() {
        switchToLoad(animate = true)
    }

    override fun showContent() {
        // The event name follows the state: for 124 this sends "Identy_v3_passport_success".
        sendAnalytic("passport_success")
        switchToMain(animate = true)
    }

    override fun reloadAction() {
        switchToMain()
    }

    private fun setFragmentListener() {
        // Context is checked because the result can arrive while the fragment is detached. The
        // gallery path first asks for storage permission, and its granted callback calls
        // openGallery with the same position.
        setFragmentResultListener("PHOTO") { _, bundle ->
            val isCameraClicked = PhotoPickerDialog.unpackIsCameraClicked(bundle)
            val isGalleryClicked = PhotoPickerDialog.unpackIsGalleryClicked(bundle)
            val itemPosition = PhotoPickerDialog.unpackItemPosition(bundle)
            when {
                isCameraClicked -> { if (context != null) startCamera(itemPosition) }
                isGalleryClicked -> { if (context != null) permissionHelper?.checkStoragePermission(itemPosition) }
            }
        }
    }

    private fun startCamera(position: Int) {
        // The temporary Uri is kept on the presenter so the camera callback can read the file the
        // camera wrote to; the position tells processPhoto which slot the photo belongs to.
        presenter.photoUri = StorageUtils.getTempUri()
        presenter.position = position
        imagePicker?.pickImageFromCamera(presenter.photoUri)
    }

    private fun openGallery(position: Int) {
        presenter.position = position
        imagePicker?.pickImageFromGallery()
    }

    private fun initImageHelpers() {
        imagePicker = ImagePicker(
            activityResultRegistry = requireActivity().activityResultRegistry,
            lifecycleOwner = this,
            context = requireContext(),
            callbackCamera = {
                if (it) {
                    presenter.photoUri?.let { uri ->
                        processPhoto(uri)
                    }
                }
            },
            callbackGallery = {
                if (it != null) {
                    processPhoto(it)
                }
            }
        )

        permissionHelper = PermissionHelper(
            activityResultRegistry = requireActivity().activityResultRegistry,
            lifecycleOwner = this,
            context = requireContext(),
            grantedStorageCallback = { openGallery(it) },
            null
        )
    }

    /**
     * A position of -1 is skipped; any other position saves the photo under it.
     */
    private fun processPhoto(fileUri: Uri) {
        presenter.position.let { position ->
            if (position != -1) savePhotos(position, fileUri)
        }
    }

    private fun setupView() =

        with(binding) {

            setupViewByState(state)

            vDocIdentification.onDownloadClick {
                sendAnalytic("passport")
                showImagePickerDialog()
            }
            vDocIdentification.setTitle(getString(biz.cylevik.winline.R.string.identification_photos_passport_upload_card_title))
            vDocIdentification.setDocImage(
                biz.cylevik.winline.R.drawable.ic_identification_passport,
                width = DimensionUtils.getDp(45f),
                height = DimensionUtils.getDp(45f)
            )

            // Each button gets a debounced click listener built from the default delay and this
            // fragment.
            vgBtnGosServIdentification.setOnClickListener(
                PassportIdentificationFragmentSetupViewLambdaInlinedOnClickDebounceDefaultClosure4x1(
                    ViewCompatUtils.DEFAULT_DELAY_MS,
                    this@PassportIdentificationFragment
                )
            )

            tvSeeExample.setOnClickListener(
                PassportIdentificationFragmentSetupViewLambdaInlinedOnClickDebounceDefaultClosure4x2(
                    ViewCompatUtils.DEFAULT_DELAY_MS,
                    this@PassportIdentificationFragment
                )
            )

            btnConfirm.setOnClickListener(
                PassportIdentificationFragmentSetupViewLambdaInlinedOnClickDebounceDefaultClosure4x3(
                    ViewCompatUtils.DEFAULT_DELAY_MS,
                    this@PassportIdentificationFragment
                )
            )
        }

    private fun savePhotos(position: Int, fileUri: Uri) {
        // It can be called after the view is gone; it then returns before creating a document.
        if (_binding == null) return
        // Each save replaces the previous document, and the presenter always receives a
        // one-element list tagged with this screen's state.
        document = PhotoEntity(position, fileUri, getCurrentState())
        setOkStatusLogo()
        setupDownloadButton(true)
        binding.tvError.visibility = View.GONE
        presenter.savePhotos(mutableListOf(document!!))
    }

    internal fun onGosServIdentificationClick() {
        // A new sheet is built on every click; its continue action opens the public-services flow
        // and sends "identy_gos_enter".
        initGosServicesBottomSheetHelper()
        gosServicesBottomSheetDialog?.show(childFragmentManager, "tag")
    }

    private fun initGosServicesBottomSheetHelper() {
        gosServicesBottomSheetDialog = GosServicesBottomSheetDialog().apply {
            setContinueListener(object : GosServicesBottomSheetDialog.ContinueListener {
                override fun onContinue() {
                    // No status is passed when the public-services flow is opened from
                    // the sheet.
                    router?.openGosServicesIdentification(status = null)
                    AnalyticsUtils.sendMyTrackerEvent("identy_gos_enter")
                }
            })
        }
    }

    private fun showImagePickerDialog() {
        PhotoPickerDialog.newInstance(PASSPORT_POSITION, true)
            .show(parentFragmentManager, "PhotoPickerDialog")
    }

    private fun setupViewByState(state: Int) = with(binding) {

        setupTitleByState(state)

        // 164 hides the error and the public-services block and keeps the space before the button.
        // 125 and 126 show an error text and the block. 124 shows the block without an error. Any
        // other value keeps the layout defaults.
        when (state) {
            164 -> {
                tvError.visibility = View.GONE
                spaceAfterButton.visibility = View.GONE
                spaceBeforeButton.visibility = View.VISIBLE
                vgGosServices.visibility = View.GONE
            }
            125,
            126 -> {
                setupErrorByState(state)
                tvError.visibility = View.VISIBLE
                spaceAfterButton.visibility = View.VISIBLE
                spaceBeforeButton.visibility = View.GONE
                vgGosServices.visibility = View.VISIBLE
            }
            124 -> {
                tvError.visibility = View.GONE
                spaceBeforeButton.visibility = View.GONE
                spaceAfterButton.visibility = View.VISIBLE
                vgGosServices.visibility = View.VISIBLE
            }
        }
    }

    private fun setupErrorByState(state: Int) = with(binding) {
        // Only 125 and 126 have error texts; other states leave tvError unchanged.
        when (state) {
            125 -> {
                tvError.text = getString(biz.cylevik.winline.R.string.identification_photos_passport_error_passport_expired)
            }
            126 -> {
                tvError.text = getString(biz.cylevik.winline.R.string.identification_photos_passport_error_download_photo)
            }
        }
    }

    private fun setupTitleByState(state: Int) = with(binding) {
        when (state) {
            // Only 164 uses the alternative title; every other value, including -1, gets the
            // default.
            164 -> {
                tvTitle.text = getString(biz.cylevik.winline.R.string.identification_photos_passport_upload_title_2)
            }
            else -> {
                tvTitle.text = getString(biz.cylevik.winline.R.string.identification_photos_passport_upload_title)
            }
        }
    }

    override fun getCurrentState() = state

    override fun restorePhotoItems(photoItems: List<PhotoEntity>) {
        // The first saved photo whose state equals this screen's state is restored; if none
        // matches, document becomes null and the card stays unchanged.
        document = photoItems.firstOrNull { it.state == getCurrentState() }
        document?.let { setOkStatusLogo() }
    }

    private fun setOkStatusLogo() {
        if (_binding == null) return
        binding.vDocIdentification.setOkStatusLogo()
        binding.btnConfirm.isEnabled = true
    }

    internal fun sendAnalytic(event: String) {
        // States 125 and 126 use the "Identy_v3retry_" prefix and add a Badpass reason; for
        // example, 125 with "open" sends "Identy_v3retry_open" with Identy_status "125" and
        // Badpass "duration". States 124 and 164 use "Identy_v3_", and any other state sends
        // nothing.
        when (state) {
            126 -> {
                AnalyticsUtils.sendGlobalMyTrackerEvent(
                    "Identy_v3retry_" + event,
                    mapOf(
                        "Identy_status" to state.toString(),
                        "Badpass" to "badpicture"
                    )
                )
            }
            125 -> {
                AnalyticsUtils.sendGlobalMyTrackerEvent(
                    "Identy_v3retry_" + event,
                    mapOf(
                        "Identy_status" to state.toString(),
                        "Badpass" to "duration"
                    )
                )
            }
            124, 164 -> {
                AnalyticsUtils.sendGlobalMyTrackerEvent(
                    "Identy_v3_" + event,
                    mapOf(
                        "Identy_status" to state.toString()
                    )
                )
            }
            else -> {}
        }
    }

    override fun setupDownloadButton(photoAlreadyExist: Boolean) {
        // Checks view rather than _binding; both become null once the view is destroyed.
        if (view == null) return
        binding.vDocIdentification.setupDownloadButton(photoAlreadyExist)
    }

    override fun showErrorDialog(message: String) {
        sendAnalytic("passport_error")
        // The message goes into the base class's error text view, if one exists, before the error
        // state is shown.
        tvErrorMessage?.text = message
        switchToError()
    }

    override fun showDefaultErrorDialog() {
        switchToMain(animate = true)
        // The default error text is set after the switch to main, and the error state is shown
        // last.
        tvErrorMessage?.text = requireContext().getString(
            biz.cylevik.winline.R.string.identification_send_photos_default_error
        )
        switchToError()
    }

    override fun showIdentificationScreenByState(state: Int, needRequestFio: Boolean) {
        // This fragment is popped from the back stack before the router opens the screen for the
        // new state, so that screen replaces this one.
        runAction {
            if (view == null) return@runAction
            parentFragmentManager.popBackStack()
            router?.openIdentificationByState(state, needRequestFio)
        }
    }

    private fun showGosServicesUnavailablePopupIfNeeded() {
        if (isNeedShowGosServicesUnavailablePopup) {
            // The dialog is added to the base class's dialogs collection, and its OK button has no
            // listener, so it only closes the dialog.
            dialogs += AlertDialog.Builder(requireContext())
                .setTitle(biz.cylevik.winline.R.string.gos_services_unavailable_title)
                .setMessage(biz.cylevik.winline.R.string.gos_services_unavailable_message)
                .setPositiveButton(biz.cylevik.winline.R.string.dialog_ok, null)
                .show()
        }
    }
}
