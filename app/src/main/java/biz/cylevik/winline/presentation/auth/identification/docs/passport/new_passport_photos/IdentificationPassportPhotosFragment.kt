/*
 * Lets the user supply two passport photos, the main page and the registration page, from the
 * camera or the gallery, and then confirm them. Tapping a card opens PhotoPickerDialog. Its
 * "PHOTO" result either starts the camera or checks storage permission before opening the gallery.
 * The picker callbacks lead to processPhoto, which records a PhotoEntity in `documents`, updates
 * the matching card and the confirm button, and passes every photo to the presenter.
 * presenter.position and presenter.photoUri carry the target card and the camera file across the
 * round trip to the external picker. The presenter is started in onViewCreated, stopped in
 * onDestroyView, and calls back through the View interface.
 */
package biz.cylevik.winline.presentation.auth.identification.docs.passport.new_passport_photos

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.setFragmentResultListener
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.hideKeyboard
import biz.cylevik.base.photo_utils.ImagePicker
import biz.cylevik.base.photo_utils.PermissionHelper
import biz.cylevik.base.photo_utils.StorageUtils
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.FragmentIdentificationPassportPhotosBinding
import biz.cylevik.winline.domain.docs.PhotoEntity
import biz.cylevik.winline.presentation.auth.identification.docs.PhotoPickerDialog
import biz.cylevik.winline.presentation.auth.identification.docs.bottomsheet.BottomSheetIdentificationFragment
import biz.cylevik.winline.presentation.auth.identification.docs.passport.GosServicesBottomSheetDialog
import biz.cylevik.winline.presentation.user_statistics.GestureBusinessStatisticsHelper
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import org.koin.android.ext.android.getKoin

class IdentificationPassportPhotosFragment : BaseFragment(),
    IdentificationPassportPhotosPresenter.View,
    ScreenState {

    /**
     * Non-null only from onCreateView until onDestroyView. The `binding` getter uses !!, so any
     * access outside that window throws.
     */
    private var _binding: FragmentIdentificationPassportPhotosBinding? = null
    private val binding: FragmentIdentificationPassportPhotosBinding
        get() = _binding!!

    /**
     * Replaced with a new dialog on each Gos services button click by
     * initGosServicesBottomSheetHelper.
     */
    private var gosServicesBottomSheetDialog: GosServicesBottomSheetDialog? = null
    internal var bottomSheetIdentificationFragment: BottomSheetIdentificationFragment? = null
    /**
     * Built in initImageHelpers during onViewCreated. Before that it is null, and the ?. calls on
     * it do nothing.
     */
    private var imagePicker: ImagePicker? = null
    private var permissionHelper: PermissionHelper? = null

    /**
     * Assigned in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var presenter: IdentificationPassportPhotosPresenter

    /**
     * Chosen photos keyed by their position constant, so a second photo for the same card replaces
     * the first one.
     */
    internal val documents: HashMap<Int, PhotoEntity> = HashMap()

    override var tvErrorMessage: TextView? = null
    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null

    override val isNeedOnResumeAction = true
    override val needCloseAfterAuth = true
    override val needCloseAfterDeAuth = true
    override val navigationColorResId = R.color.gray_454647
    override val needHideBottomNavigation = true
    override var enableBackNavigation = false

    /**
     * Read from the arguments once, on first access. A missing value gives -1, which matches
     * neither state handled by setupViewByState, so the layout keeps its inflated defaults.
     */
    private val profileState: Int by lazy {
        arguments?.getInt(ARG_PROFILE_STATE, -1) ?: -1
    }

    /**
     * False when the argument is absent, so the popup is shown only when newInstance asked for it.
     */
    private val isNeedShowGosServicesUnavailablePopup: Boolean by lazy {
        arguments?.getBoolean(ARG_NEED_SHOW_POPUP, false) ?: false
    }

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        act?.hideKeyboard()

        // Created once per fragment instance, while start and stop follow the view lifecycle. A
        // recreated view therefore restarts the same presenter object.
        presenter = IdentificationPassportPhotosPresenter(getKoin(), view = this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentIdentificationPassportPhotosBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        GestureBusinessStatisticsHelper.updateProperty("identification")
        super.onViewCreated(view, savedInstanceState)

        // Listeners, picker helpers and card setup all run before presenter.start, so the views
        // are configured before any View callback from the presenter reaches them.
        setFragmentListener()
        initImageHelpers()
        setupView()
        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext())
        presenter.start()
        // Runs after presenter.start. The dialog is kept in `dialogs` together with the other
        // dialogs of this fragment.
        showGosServicesUnavailablePopupIfNeeded()

        AnalyticsUtils.sendMyTrackerEvent("Identi_open")
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        isLightStatusBar = true
    }

    override fun onDrawerOpened() {
        if (canChangeStatusBarColor)
            isLightStatusBar = false
    }

    override fun onDrawerClosed() {
        if (canChangeStatusBarColor)
            isLightStatusBar = true
    }

    override fun onDrawerSlide(slideOffset: Float) {
        if (canChangeStatusBarColor)
            // The status bar stays light only while the drawer is at most 20% open: an offset of
            // 0.1 keeps it light and 0.5 makes it dark.
            isLightStatusBar = slideOffset <= 0.2
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.stop()
        // The binding is cleared after the presenter stops. From here on `binding` throws, which
        // is why the post block in checkIsNeedScaleScreen checks _binding.
        _binding = null
    }
    // endregion Lifecycle

    // region Setup
    private fun setFragmentListener() {
        // The ktx setFragmentResultListener registers on parentFragmentManager, the same manager
        // that showImagePickerDialog shows the dialog on.
        setFragmentResultListener("PHOTO") { _, bundle ->
            val isCameraClicked = PhotoPickerDialog.unpackIsCameraClicked(bundle)
            val isGalleryClicked = PhotoPickerDialog.unpackIsGalleryClicked(bundle)
            val position = PhotoPickerDialog.unpackItemPosition(bundle)

            // If both flags are set, the camera wins. With no context (fragment detached), neither
            // branch runs and the result is dropped.
            when {
                isCameraClicked && context != null -> {
                    AnalyticsUtils.sendFirebaseEvent("TWO_DOCS_REG_FORM_CAMERA_TAP")
                    when (position) {
                        PASSPORT_POSITION_MAIN -> {
                            AnalyticsUtils.sendMyTrackerEvent("Identi_mainphoto_photo")
                        }
                        PASSPORT_POSITION_REG -> {
                            AnalyticsUtils.sendMyTrackerEvent("Identi_address_photo")
                        }
                    }
                    startCamera(position)
                }
                isGalleryClicked && context != null -> {
                    AnalyticsUtils.sendFirebaseEvent("TWO_DOCS_REG_FORM_GALERY_TAP")
                    when (position) {
                        PASSPORT_POSITION_MAIN -> {
                            AnalyticsUtils.sendMyTrackerEvent("Identi_mainphoto_galery")
                        }
                        PASSPORT_POSITION_REG -> {
                            AnalyticsUtils.sendMyTrackerEvent("Identi_address_galery")
                        }
                    }
                    // The position goes through the permission helper and comes back as docType in
                    // grantedStorageCallback. The gallery opens only after permission is granted.
                    permissionHelper?.checkStoragePermission(position)
                }
            }
        }
    }

    private fun startCamera(docType: Int) {
        // The temp URI is kept on the presenter because the camera callback only reports success,
        // so callbackCamera reads the file location back from here.
        presenter.photoUri = StorageUtils.getTempUri()
        // Stored before launching so that processPhoto, which runs later from the picker callback,
        // knows which card the photo belongs to.
        presenter.position = docType
        imagePicker?.pickImageFromCamera(presenter.photoUri)
    }

    private fun openGallery(docType: Int) {
        presenter.position = docType
        imagePicker?.pickImageFromGallery()
    }

    private fun initImageHelpers() {
        imagePicker = ImagePicker(
            activityResultRegistry = requireActivity().activityResultRegistry,
            lifecycleOwner = this,
            context = requireContext(),
            callbackCamera = {
                if (it) {
                    // A false result (cancelled capture) or a null photoUri leaves the screen
                    // unchanged.
                    presenter.photoUri?.let { uri ->
                        processPhoto(uri)
                    }
                }
            },
            callbackGallery = { uri ->
                uri?.let {
                    // A null gallery URI means nothing was picked, so it is ignored.
                    processPhoto(it)
                }
            }
        )

        permissionHelper = PermissionHelper(
            activityResultRegistry = requireActivity().activityResultRegistry,
            lifecycleOwner = this,
            context = requireContext(),
            grantedStorageCallback = { docType ->
                openGallery(docType)
            },
            null
        )
    }

    private fun processPhoto(fileUri: Uri) {
        val position = presenter.position
        // -1 is treated as "no target card", and the photo is discarded. Any other value is saved,
        // even one outside the two passport constants, only without analytics.
        if (position != -1) {
            when (position) {
                PASSPORT_POSITION_REG -> AnalyticsUtils.sendFirebaseEvent("TWO_DOCS_REG_FORM_FOTO_REG_PAGE_ADD") // для паспорт регистрации
                PASSPORT_POSITION_MAIN -> AnalyticsUtils.sendFirebaseEvent("TWO_DOCS_REG_FORM_FOTO_MAIN_PAGE_ADD") // главная страница паспорта
            }
            savePhotos(position, fileUri)
        }
    }

    private fun setupView() {
        setupViewByState(profileState)
        // Scaling is measured later in a posted block, after layout has given the cards their
        // width.
        checkIsNeedScaleScreen()

        binding.apply {
            vDocIdentificationMain.onDownloadClick {
                showImagePickerDialog(position = PASSPORT_POSITION_MAIN)
            }
            vDocIdentificationMain.setTitle(getString(R.string.identification_photos_passport_upload_card_title))
            // Both card images are 58dp square, converted to pixels by the dp extension.
            vDocIdentificationMain.setDocImage(R.drawable.ic_identification_passport, 58f.dp, 58f.dp)

            vDocIdentificationRegistration.onDownloadClick {
                showImagePickerDialog(position = PASSPORT_POSITION_REG)
            }
            vDocIdentificationRegistration.setTitle(getString(R.string.identification_photos_item_registration))
            vDocIdentificationRegistration.setDocImage(R.drawable.ic_identification_passport_reg, 58f.dp, 58f.dp)

            // Whenever the registration title auto-sizes, the main title's auto-sizing is turned
            // off and it takes the same size, so both card titles read at one size.
            vDocIdentificationRegistration.binding.tvTitle.setOnTextSizeChangedListener { _, textSize ->
                TextViewCompat.setAutoSizeTextTypeWithDefaults(
                    vDocIdentificationMain.binding.tvTitle,
                    TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE
                )
                vDocIdentificationMain.binding.tvTitle.textSize = textSize
            }

            // Each listener object receives DEFAULT_DELAY_MS and this fragment instance.
            vgBtnGosServIdentification.setOnClickListener(
                IdentificationPassportPhotosFragmentSetupViewLambdaInlinedOnClickDebounceDefaultClosure4x1(
                    DEFAULT_DELAY_MS,
                    this@IdentificationPassportPhotosFragment
                )
            )

            tvSeeExample.setOnClickListener(
                IdentificationPassportPhotosFragmentSetupViewLambdaInlinedOnClickDebounceDefaultClosure4x2(
                    DEFAULT_DELAY_MS,
                    this@IdentificationPassportPhotosFragment
                )
            )

            btnConfirm.setOnClickListener(
                IdentificationPassportPhotosFragmentSetupViewLambdaInlinedOnClickDebounceDefaultClosure4x3(
                    DEFAULT_DELAY_MS,
                    this@IdentificationPassportPhotosFragment
                )
            )
        }
    }

    private fun checkIsNeedScaleScreen() {
        // The binding is captured now. The _binding check skips the work if the view was destroyed
        // before the posted block runs.
        val binding = binding
        view?.post {
            if (_binding == null) return@post

            val screenWidth = requireContext().resources.displayMetrics.widthPixels
            val cardsWidth = binding.vDocIdentificationMain.width * 2
            // Example: a screen width of 1080px and cards 560px wide give 1120 ≥ 1080. Both cards
            // are then shrunk to 90% and shifted 15px in opposite directions. Wider screens keep
            // the cards as they are.
            if (screenWidth <= cardsWidth) {
                binding.vDocIdentificationMain.apply {
                    scaleX = 0.9f
                    scaleY = 0.9f
                    translationX = 15f
                }
                binding.vDocIdentificationRegistration.apply {
                    scaleX = 0.9f
                    scaleY = 0.9f
                    translationX = -15f
                }
            }
        }
    }

    private fun setupViewByState(state: Int) {
        binding.apply {
            // Only states 24 and 64 change the layout, and both hide tvError. State 24 shows the
            // Gos services block with the space after the button. State 64 hides that block and
            // uses the space before the button.
            when (state) {
                24 -> {
                    tvError.isVisible = false
                    spaceBeforeButton.isVisible = false
                    spaceAfterButton.isVisible = true
                    vgGosServices.isVisible = true
                }
                64 -> {
                    tvError.isVisible = false
                    spaceAfterButton.isVisible = false
                    spaceBeforeButton.isVisible = true
                    vgGosServices.isVisible = false
                }
            }
        }
    }
    // endregion Setup

    // region Handle UI Actions
    private fun savePhotos(position: Int, fileUri: Uri) {
        val model = PhotoEntity(position, fileUri)
        // Overwrites any earlier photo for this position.
        documents[position] = model
        setOkStatusLogo(position)
        // The card views, not `documents`, decide whether the confirm button is enabled, so they
        // must be marked before the check in setupDownloadButton.
        setupDownloadButton(position, true)

        binding.tvError.isVisible = false

        // The whole map is sent every time, not just the new photo. HashMap values have no defined
        // order.
        presenter.savePhotos(documents.values.toList())
    }

    private fun setupDownloadButton(position: Int, photoAlreadyExist: Boolean) {
        when (position) {
            PASSPORT_POSITION_MAIN -> {
                binding.vDocIdentificationMain.setupDownloadButton(photoAlreadyExist)
            }
            PASSPORT_POSITION_REG -> {
                binding.vDocIdentificationRegistration.setupDownloadButton(photoAlreadyExist)
            }
        }

        // Runs after every card update, so the button state always follows the two cards.
        checkStatusBtnConfirm()
    }

    private fun setOkStatusLogo(position: Int) {
        when (position) {
            PASSPORT_POSITION_MAIN -> {
                binding.vDocIdentificationMain.setOkStatusLogo()
            }
            PASSPORT_POSITION_REG -> {
                binding.vDocIdentificationRegistration.setOkStatusLogo()
            }
        }
    }

    private fun checkStatusBtnConfirm() {
        // Enabled only when both the main and the registration card report an image. One card
        // alone keeps the button disabled.
        binding.btnConfirm.isEnabled =
            binding.vDocIdentificationMain.isImageAlreadyDownloaded()
                    && binding.vDocIdentificationRegistration.isImageAlreadyDownloaded()
    }
    // endregion Handle UI Actions

    // region GOS SERVICES BUTTON
    internal fun onGosServIdentificationClick() {
        // A new dialog and listener are created on every click instead of reusing the earlier one.
        initGosServicesBottomSheetHelper()
        gosServicesBottomSheetDialog?.show(childFragmentManager, "tag")
        AnalyticsUtils.sendMyTrackerEvent("identy_gosuslugi")
    }

    private fun initGosServicesBottomSheetHelper() {
        val gosServicesBottomSheetDialog = GosServicesBottomSheetDialog()
        this.gosServicesBottomSheetDialog = gosServicesBottomSheetDialog

        gosServicesBottomSheetDialog.setContinueListener(object : GosServicesBottomSheetDialog.ContinueListener {
            override fun onContinue() {
                // router is nullable, so without a router, continuing does nothing apart from the
                // analytics event.
                router?.openGosServicesIdentification(null)
                AnalyticsUtils.sendMyTrackerEvent("identy_gos_enter")
            }
        })
    }
    // endregion GOS SERVICES BUTTON

    private fun showImagePickerDialog(position: Int) {
        PhotoPickerDialog.newInstance(position).show(parentFragmentManager, "PhotoPickerDialog")
    }

    /**
     * docs_count counts every photo, but only the two passport positions add a label to "docs".
     * Example: both photos restored gives docs_count 2 and both labels. With no photos, the count
     * is 0 and the list is empty.
     */
    private fun sendAnalytics(photos: List<PhotoEntity>, isLoggedIn: Boolean) {
        val analytics = Bundle()
        analytics.putInt("docs_count", photos.size)
        val docs = ArrayList<String>()

        photos.forEach { photoEntity ->
            when (photoEntity.position) {
                PASSPORT_POSITION_REG -> {
                    docs.add(getString(R.string.identification_photos_item_registration))
                }
                PASSPORT_POSITION_MAIN -> {
                    docs.add(getString(R.string.identification_photos_item_passport))
                }
            }
        }

        analytics.putStringArrayList("docs", docs)
        if (isLoggedIn)
            analytics.putString("auth_user", "auth")
        else
            analytics.putString("auth_user", "notauth")
        AnalyticsUtils.sendFirebaseEvent("TWO_DOCS_REG_FORM_SCREEN_VIEW", analytics)
    }

    override val mainView: View get() = binding.vgMainContainer

    override fun showDefaultError(e: DefaultError) {
    }

    override fun showLoading() = switchToLoad(true)

    override fun showContent() = switchToMain(true)

    /**
     * Only returns to the main content. It does not repeat the failed upload.
     */
    override fun reloadAction() {
        AnalyticsUtils.sendFirebaseEvent("POP_UP_REG_FORM_ERROR_ADD_DOCS_OK")
        switchToMain()
    }

    /**
     * The message goes into the shared error view's text before switching to it. tvErrorMessage is
     * nullable, so a missing view just skips the text.
     */
    override fun showErrorDialog(message: String) {
        AnalyticsUtils.sendFirebaseEvent("POP_UP_REG_FORM_ERROR_ADD_DOCS_RISE")
        tvErrorMessage?.text = message
        switchToError()
    }

    override fun showDefaultErrorDialog() {
        AnalyticsUtils.sendFirebaseEvent("POP_UP_REG_FORM_ERROR_ADD_DOCS_RISE")
        tvErrorMessage?.text = getString(R.string.identification_send_photos_default_error)
        switchToError()
    }

    override fun showIdentificationScreenByState(profileState: Int, needRequestFio: Boolean) {
        // The back stack is popped before the router opens the screen for the new state, so this
        // screen does not stay under it.
        runAction {
            parentFragmentManager.popBackStack()
            router?.openIdentificationByState(profileState, needRequestFio)
        }
    }

    /**
     * data.first holds the photos to restore and data.second the logged-in flag, which is used
     * only for analytics. Each card is restored on its own, and a card without a photo is
     * explicitly set to "not downloaded".
     */
    override fun restorePhotoItems(data: Pair<List<PhotoEntity>, Boolean>) {
        val restoreImages = data.first
        sendAnalytics(restoreImages, data.second)

        val passport = restoreImages.firstOrNull { it.position == PASSPORT_POSITION_MAIN }
        if (passport != null) {
            setOkStatusLogo(passport.position)
            setupDownloadButton(passport.position, true)
            documents[passport.position] = passport
        } else {
            setupDownloadButton(PASSPORT_POSITION_MAIN, false)
        }

        val regPassport = restoreImages.firstOrNull { it.position == PASSPORT_POSITION_REG }
        if (regPassport != null) {
            setOkStatusLogo(regPassport.position)
            setupDownloadButton(regPassport.position, true)
            documents[regPassport.position] = regPassport
        } else {
            setupDownloadButton(PASSPORT_POSITION_REG, false)
        }
    }

    /**
     * Any state other than 64 is ignored, so this can only switch the layout to the state-64 form,
     * never back.
     */
    fun updateStateForResult(newState: Int) {
        if (newState == 64) {
            setupViewByState(newState)
        }
    }

    private fun showGosServicesUnavailablePopupIfNeeded() {
        if (isNeedShowGosServicesUnavailablePopup) {
            dialogs.add(
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.gos_services_unavailable_title)
                    .setMessage(R.string.gos_services_unavailable_message)
                    .setPositiveButton(R.string.dialog_ok, null)
                    .show()
            )
        }
    }

    /**
     * Position constants serve as keys in `documents` and as PhotoEntity.position values. They
     * also travel through PhotoPickerDialog and the permission helper and come back unchanged.
     */
    companion object {

        const val TAG = "IdentificationPassportPhotosFragment"

        private const val ARG_PROFILE_STATE = "biz.cylevik.winline.args.PROFILE_STATE"
        private const val ARG_NEED_SHOW_POPUP = "biz.cylevik.winline.args.ARG_NEED_SHOW_POPUP"

        private const val PASSPORT_POSITION_MAIN = 10
        private const val PASSPORT_POSITION_REG = 9

        private const val TOTAL_NUMBER_DOCUMENTS_UPLOADED = 2

        /**
         * Only packs the arguments. They are read lazily, through profileState and
         * isNeedShowGosServicesUnavailablePopup.
         */
        fun newInstance(profileState: Int, isNeedShowGosServicesUnavailablePopup: Boolean): IdentificationPassportPhotosFragment {
            return IdentificationPassportPhotosFragment().apply {
                arguments = bundleOf(
                    ARG_PROFILE_STATE to profileState,
                    ARG_NEED_SHOW_POPUP to isNeedShowGosServicesUnavailablePopup
                )
            }
        }
    }
}
