/*
 * Runs the selfie step of identification: it lets the user take or pick one photo, shows it as
 * done, and hands it to IdentificationSelfiePresenter, which reports back through the View
 * methods. A picker dialog returns its choice as a "PHOTO" fragment result. A camera choice
 * launches ImagePicker at once; a gallery choice first passes through PermissionHelper. The chosen
 * slot position and the camera file Uri are stored on the presenter between the launch and the
 * result callback, and that callback turns the Uri into a PhotoEntity tagged with the profile
 * state. A bottom example panel slides in and out under an isAnimInProgress guard.
 */
package biz.cylevik.winline.presentation.auth.identification.docs.passport.passport_identification.selfie

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.base.photo_utils.ImagePicker
import biz.cylevik.base.photo_utils.PermissionHelper
import biz.cylevik.base.photo_utils.StorageUtils
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentIdentificationSelfieBinding
import biz.cylevik.winline.domain.docs.PhotoEntity
import biz.cylevik.winline.presentation.auth.identification.docs.PhotoPickerDialog
import biz.cylevik.winline.presentation.user_statistics.GestureBusinessStatisticsHelper
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import org.koin.android.ext.android.getKoin

class IdentificationSelfieFragment : BaseFragment(), ScreenState, IdentificationSelfiePresenter.View {


    companion object {
        private const val PASSPORT_POSITION = 10
        private const val ARG_PROFILE_STATE = "biz.cylevik.winline.args.PROFILE_STATE"
        const val TAG = "IdentificationSelfieFragment"
        /**
         * A null state leaves arguments unset, so profileState later reads -1.
         */
        fun newInstance(state: Int?) : IdentificationSelfieFragment {
            return IdentificationSelfieFragment()
                .apply {
                    state?.let {
                        arguments = Bundle().apply { putInt(ARG_PROFILE_STATE, it) }
                    }
                }
        }
    }

    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null
    override val enableBackNavigation: Boolean = false

    private var _binding: FragmentIdentificationSelfieBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding get() = _binding!!
    private var imagePicker: ImagePicker? = null
    private var permissionHelper: PermissionHelper? = null
    /**
     * Falls back to -1 both when there are no arguments and when the key is absent, e.g.
     * newInstance(null) gives -1.
     */
    internal val profileState get() = arguments?.getInt(ARG_PROFILE_STATE, -1) ?: -1

    internal lateinit var presenter: IdentificationSelfiePresenter

    /**
     * The photo for the current profile state, set by savePhotos or by restorePhotoItems.
     */
    internal var document: PhotoEntity? = null

    /**
     * While true, openExample and closeExample return at once, so two slide animations never
     * overlap.
     */
    internal var isAnimInProgress: Boolean = false
    private val accelerateInterpolator = AccelerateInterpolator()
    private val decelerateInterpolator = DecelerateInterpolator()
    override val isNeedOnResumeAction: Boolean = true

    override val needCloseAfterAuth: Boolean = true
    override val needCloseAfterDeAuth: Boolean = true
    override val navigationColorResId: Int = R.color.gray_454647
    override val needHideBottomNavigation: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Created in onCreate rather than onViewCreated, so the same presenter outlives view
        // recreation; start and stop are tied to the view instead.
        presenter = IdentificationSelfiePresenter(
            di = getKoin(),
            view = this
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentIdentificationSelfieBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GestureBusinessStatisticsHelper.updateProperty("identification")
        // The result listener and the activity-result helpers are registered before
        // presenter.start(), so a photo that arrives after start has somewhere to go.
        setFragmentListener()
        initImageHelpers()
        setupView()
        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext())
        presenter.start()
        AnalyticsUtils.sendGlobalMyTrackerEvent("Identy_laststep_open")
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is stopped before _binding is cleared, so it is stopped before the view is
        // dropped.
        presenter.stop()
        _binding = null
    }

    override val mainView: View get() {
        return binding.vgMainContainer
    }

    override fun showLoading() {
        switchToLoad(true)
    }

    override fun showContent() {
        switchToMain(true)
    }

    override fun reloadAction() {
        switchToMain()
    }

    private fun setFragmentListener() {
        // The picker dialog reports the user's choice here; the item position it carries is the
        // PASSPORT_POSITION passed in showImagePickerDialog.
        setFragmentResultListener("PHOTO") { _, b ->
            val isCameraClicked = PhotoPickerDialog.unpackIsCameraClicked(b)
            val isGalleryClicked = PhotoPickerDialog.unpackIsGalleryClicked(b)
            val itemPosition = PhotoPickerDialog.unpackItemPosition(b)

            if (isCameraClicked && context != null) {
                startCamera(itemPosition)

            } else if (isGalleryClicked && context != null) {
                // The gallery is not opened directly: grantedStorageCallback calls openGallery
                // with this same position once permission is granted.
                permissionHelper?.checkStoragePermission(itemPosition)
            }
        }
    }

    private fun startCamera(position: Int) {
        // The Uri is kept on the presenter because the camera callback gets only a success flag
        // and reads the target file back from there.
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
            callbackCamera = { isSuccess ->
                if (isSuccess) {
                    // The Uri saved in startCamera; a null value means no photo is processed.
                    val uri = presenter.photoUri
                    uri?.let {
                        processPhoto(it)
                    }
                }
            },
            callbackGallery = { uri ->
                uri?.let {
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

    private fun processPhoto(fileUri: Uri) {
        val position = presenter.position
        // A position of -1 means no slot was chosen, so the photo is dropped.
        if (position != -1) {
            savePhotos(position, fileUri)
        }
    }

    private fun setupView() = with(binding) {

        setupTitleAndSubtitleByState()

        vDocIdentification.onDownloadClick {
            showImagePickerDialog()
            AnalyticsUtils.sendGlobalMyTrackerEvent("Identy_laststep_selfie")
        }

        vDocIdentification.setTitle(getString(R.string.identification_selfie_card_title))

        vDocIdentification.setDocImage(
            resId = R.drawable.ic_identification_passport_selfie,
            width = DimensionUtils.getDp(58f),
            height = DimensionUtils.getDp(58f),
            marginRight = DimensionUtils.getDp(10f)
        )

        tvSeeExample.setOnClickListener {
            openExample()
            AnalyticsUtils.sendGlobalMyTrackerEvent("Identy_laststep_example")
        }

        // These listeners are built from ViewCompatUtils.DEFAULT_DELAY_MS and this fragment; the
        // panel is dismissed through closeExample, which is internal for that reason.
        vExampleOverlay.setOnClickListener(
            IdentificationSelfieFragmentSetupViewLambdaInlinedOnClickDebounceDefaultClosure6x1(
                ViewCompatUtils.DEFAULT_DELAY_MS, this@IdentificationSelfieFragment
            )
        )

        tvExampleOk.setOnClickListener(
            IdentificationSelfieFragmentSetupViewLambdaInlinedOnClickDebounceDefaultClosure6x2(
                ViewCompatUtils.DEFAULT_DELAY_MS, this@IdentificationSelfieFragment
            )
        )

        ivExampleClose.setOnClickListener(
            IdentificationSelfieFragmentSetupViewLambdaInlinedOnClickDebounceDefaultClosure6x3(
                ViewCompatUtils.DEFAULT_DELAY_MS, this@IdentificationSelfieFragment
            )
        )
        btnConfirm.setOnClickListener(
            IdentificationSelfieFragmentSetupViewLambdaInlinedOnClickDebounceDefaultClosure6x4(
                ViewCompatUtils.DEFAULT_DELAY_MS, this@IdentificationSelfieFragment
            )
        )
    }

    private fun setupTitleAndSubtitleByState() = with(binding) {
        // A profile state of 30 gets its own title and subtitle; any other value, including -1,
        // gets the default text.
        if (profileState == 30) {
            tvTitle.text = getString(R.string.identification_selfie_title_status_30)
            tvSubTitle.text = getString(R.string.identification_selfie_subtitle_status_30)
        } else {
            tvTitle.text = getString(R.string.identification_selfie_title)
            tvSubTitle.text = getString(R.string.identification_selfie_subtitle)
        }
    }

    private fun openExample(): Unit = with(binding) {
        if (isAnimInProgress) return
        isAnimInProgress = true
        // The panel is laid out but hidden, so after the post its height is known and can serve as
        // the slide start offset.
        vgExample.isInvisible = true
        vExampleOverlay.isInvisible = true
        vgExample.post {
            // The post may run after onDestroyView, so it stops when the binding is gone.
            if (_binding == null) return@post
            vgExample.isVisible = true
            vExampleOverlay.isVisible = true
            // Moves up from its own height to 0; for example, a 400 px panel starts 400 px below
            // its resting place.
            val exampleSlideAnim = ObjectAnimator.ofFloat(vgExample, View.TRANSLATION_Y,
                vgExample.height.toFloat(), 0f)
            val exampleFadeAnim = ObjectAnimator.ofFloat(vExampleOverlay, View.ALPHA,
                0f, 1f)

            AnimatorSet().apply {
                duration = 250
                interpolator = decelerateInterpolator
                addListener(IdentificationSelfieFragmentOpenExampleLambdaLambdaInlinedDoOnEndClosure10x9x1(this@IdentificationSelfieFragment))
                playTogether(exampleSlideAnim, exampleFadeAnim)
                start()
            }
        }
    }

    /**
     * Mirror of openExample: it slides down by the panel height and fades the overlay from 1 to 0
     * over 250 ms, speeding up instead of slowing down.
     */
    internal fun closeExample(): Unit = with(binding){
        if (isAnimInProgress) return
        isAnimInProgress = true
        val exampleSlideAnim = ObjectAnimator.ofFloat(vgExample, View.TRANSLATION_Y,
            0f, vgExample.height.toFloat())
        val exampleFadeAnim = ObjectAnimator.ofFloat(vExampleOverlay, View.ALPHA,
            1f, 0f)

        AnimatorSet().apply {
            duration = 250
            interpolator = accelerateInterpolator
            addListener(IdentificationSelfieFragmentCloseExampleLambdaInlinedDoOnEndClosure12x1(binding, this@IdentificationSelfieFragment))
            playTogether(exampleSlideAnim, exampleFadeAnim)
            start()
        }
    }

    private fun savePhotos(position: Int, fileUri: Uri) {
        // The entity carries profileState so that restorePhotoItems can later find it by state.
        document = PhotoEntity(
            position = position,
            photoUri = fileUri,
            state = profileState
        )
        setOkStatusLogo()
        // true tells the card that a photo now exists, and the error text is hidden because a new
        // photo replaces the failed one.
        setupDownloadButton(true)
        binding.tvError.isGone = true
        // The presenter gets a list even though this screen only ever holds one photo.
        presenter.savePhotos(mutableListOf(document!!))
    }

    private fun showImagePickerDialog() {
        PhotoPickerDialog.newInstance(PASSPORT_POSITION)
            .show(parentFragmentManager, "PhotoPickerDialog")
    }

    override fun restorePhotoItems(photoItems: List<PhotoEntity>) {
        // Only the first item whose state matches the current profile state is kept; when none
        // matches, document becomes null and the card stays as it is.
        document = photoItems.firstOrNull{ it.state == profileState }
        document?.let{
            setOkStatusLogo()
        }
    }

    override val currentState: Int
        get() = profileState

    private fun setOkStatusLogo() {
        // Also reached from presenter callbacks, which may arrive after the view is destroyed.
        if (_binding == null) {
            return
        }
        binding.vDocIdentification.setOkStatusLogo()
        // The confirm button turns on only once a photo is shown as done.
        binding.btnConfirm.isEnabled = true
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        isLightStatusBar = true
    }

    override fun onDrawerOpened() {
        if(canChangeStatusBarColor)
            isLightStatusBar = false
    }

    override fun onDrawerClosed() {
        if(canChangeStatusBarColor)
            isLightStatusBar = true
    }

    override fun onDrawerSlide(slideOffset: Float) {
        if(canChangeStatusBarColor)
            // The status bar stays light until the drawer is more than 20% open, so 0.1 gives
            // light and 0.5 gives dark.
            isLightStatusBar = slideOffset <= 0.2
    }

    override fun setupDownloadButton(photoAlreadyExist: Boolean) {
        binding.vDocIdentification.setupDownloadButton(photoAlreadyExist)
    }

    /**
     * Starts null; while it stays null the error methods only switch to the error state without
     * setting any text.
     */
    override var tvErrorMessage: TextView? = null

    override fun showErrorDialog(message: String) {
        tvErrorMessage?.text = message
        switchToError()
    }

    override fun showDefaultErrorDialog() {
        tvErrorMessage?.text = getString(R.string.identification_send_photos_default_error)
        switchToError()
    }

    override fun showIdentificationWaitScreen() {
        runAction {
            // This screen is popped off the parent back stack before the wait screen opens, so
            // back navigation does not return to it.
            parentFragmentManager.popBackStack()
            router?.openIdentificationWait()
        }
    }

    override fun showMainScreen() {
        // Unlike the other navigation methods, this one is not wrapped in runAction and does not
        // pop the back stack.
        router?.openMainFragment()
    }

    override fun showIdentificationScreenByState(state: Int, needRequestFio: Boolean) {
        runAction {
            parentFragmentManager.popBackStack()
            // Like showIdentificationWaitScreen, this pops this screen first and then opens the
            // screen for the given state.
            router?.openIdentificationByState(state, needRequestFio)
        }

    }
}
