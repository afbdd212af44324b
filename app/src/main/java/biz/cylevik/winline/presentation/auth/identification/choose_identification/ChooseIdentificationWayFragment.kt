/*
 * Lets the user pick an identification way and sends each pick to one of three reusable bottom
 * sheets, or shows a single passport row instead. onViewCreated reads the arguments: a stored
 * sheet type opens that sheet at once, ONLY_PASSPORT reduces the screen to one row, and otherwise
 * the presenter is asked for app settings while bindViews, a View callback, fills three rows.
 * Sheet buttons either send a command through the presenter or open the camera or gallery, whose
 * Uri goes to presenter.savePhoto. The presenter answers through the View callbacks, which dismiss
 * the open sheet and hand off to router.
 */
package biz.cylevik.winline.presentation.auth.identification.choose_identification

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.updateMargin
import biz.cylevik.base.photo_utils.CameraGalleryHelper
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ChooseIdentificationWayFragmentBinding
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.data.IdentificationStyle
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.identification.IdentificationBottomSheetDialog
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import org.koin.android.ext.android.getKoin

class ChooseIdentificationWayFragment : BaseFragment(), ChooseIdentificationWayPresenter.View {

    override val isNeedOnResumeAction: Boolean
        get() = true

    override val needHideBottomNavigation: Boolean
        get() = true

    override val needCloseAfterDeAuth: Boolean
        get() = true

    /**
     * Set to null in onDestroyView and used through ?. elsewhere, so calls that arrive after the
     * view is gone do nothing; the !! in onCreateView follows the assignment directly.
     */
    private var binding: ChooseIdentificationWayFragmentBinding? = null

    /**
     * Each sheet is created on first show and kept across view rebuilds, because onDestroyView
     * never clears these fields; only the click listener is set again on every show.
     */
    private var gosuslugiBottomSheet: IdentificationBottomSheetDialog? = null
    private var passportBottomSheet: IdentificationBottomSheetDialog? = null
    private var tinkoffBottomSheet: IdentificationBottomSheetDialog? = null

    private lateinit var presenter: ChooseIdentificationWayPresenter

    private var cameraGalleryHelper: CameraGalleryHelper? = null

    /**
     * A plain field, not saved in a Bundle: it stays false when the view is rebuilt for the same
     * instance, but a newly constructed fragment starts with true again, so only the first
     * onViewCreated passes true to restorePhotoIfNeed.
     */
    private var isFirstOpen = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ChooseIdentificationWayFragmentBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws if the fragment has no arguments; every newInstance sets
        // SHOW_SOURCE, and a null string is sent as "other".
        sendShowSourceAnalytics()

        // Must run before initCameraGalleryHelper and any show...BottomSheet call, since their
        // callbacks read the lateinit presenter, and reading it earlier throws
        // UninitializedPropertyAccessException.
        presenter = ChooseIdentificationWayPresenter(
            koin = getKoin(),
            view = this
        )

        setupToolbar()

        initCameraGalleryHelper()

        binding?.apply {
            // API 33 adds the typed getParcelable; older versions use the untyped call with a safe
            // cast, so a stored value of another type becomes null.
            val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelable(
                    BOTTOM_SHEET_TYPE,
                    ChooseIdentificationBottomSheetType::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                arguments?.getParcelable(BOTTOM_SHEET_TYPE) as? ChooseIdentificationBottomSheetType
            }

            // A null type, such as when no sheet type was stored, falls to else and opens no
            // sheet; the ONLY_PASSPORT check below runs either way.
            when (type) {
                ChooseIdentificationBottomSheetType.GOSUSLUGI -> {
                    showGosuslugiBottomSheet()
                }

                ChooseIdentificationBottomSheetType.PASSPORT -> {
                    showPassportBottomSheet()
                }

                ChooseIdentificationBottomSheetType.TINKOFF -> {
                    showTinkoffBottomSheet()
                }

                else -> {
                    // ignored
                }
            }

            // getBoolean gives false for a missing key, and ?: false covers null arguments.
            val isOnlyPassport = arguments?.getBoolean(ONLY_PASSPORT) ?: false
            if (isOnlyPassport) {
                vFirstWay.visibility = View.GONE
                vThirdWay.visibility = View.GONE

                // With the first row gone, the second row becomes the top one, so it gets an extra
                // 36dp top margin.
                vSecondWay.updateMargin(
                    top = 36f.dp
                )

                vSecondWay.bindType(
                    IdentificationWayView.Type.PASSPORT,
                    false
                )
                // Unlike bindViews, this listener gets no timeout flag or type, only the delay
                // constant and the fragment.
                vSecondWay.setOnClickListener(
                    ChooseIdentificationWayFragmentOnViewCreatedLambdaInlinedOnClickDebounceDefaultClosure1x1(
                        DEFAULT_DELAY_MS,
                        this@ChooseIdentificationWayFragment
                    )
                )
            } else {
                // In passport-only mode the settings are never requested.
                presenter.getAppSettings()
            }
        }

        // Runs in both branches, after the rows are set up.
        presenter.restorePhotoIfNeed(isFirstOpen)

        if (isFirstOpen) {
            isFirstOpen = false
        }
    }

    private fun setupToolbar() {
        // Hides the auth label in the included toolbar and gives the back area a listener built
        // from the delay constant and the fragment.
        binding?.incRegToolbar?.apply {
            tvAuth.visibility = View.GONE

            vgBack.setOnClickListener(
                ChooseIdentificationWayFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure3x1(
                    DEFAULT_DELAY_MS,
                    this@ChooseIdentificationWayFragment
                )
            )
        }
    }

    override fun bindStatusBar() {
        super.bindStatusBar()

        isLightStatusBar = true
    }

    /**
     * The listener is set on every call, including when the existing instance is reused.
     */
    private fun initGosulugiBottomSheet() {
        if (gosuslugiBottomSheet == null) {
            gosuslugiBottomSheet = IdentificationBottomSheetDialog.newInstance(
                IdentificationStyle.GosServicesIdentification()
            )
        }

        gosuslugiBottomSheet?.setClickListener(
            object : IdentificationBottomSheetDialog.ClickListener {
                override fun actionForButton1() {
                    presenter.sendGosuslugiCommand()
                }

                override fun actionForButton2() {
                    // ignored
                }
            }
        )
    }

    private fun showGosuslugiBottomSheet() {
        // Showing a DialogFragment that is already added throws IllegalStateException, so a second
        // tap returns here and sends no tap event.
        if (gosuslugiBottomSheet?.isAdded == true) {
            return
        }

        AnalyticsUtils.sendGlobalMyTrackerEvent(
            "ident_v3_agents_esia_tap"
        )

        initGosulugiBottomSheet()

        // Shown with a null tag, so the sheet is reached only through this field, not by tag
        // lookup.
        runAction {
            gosuslugiBottomSheet?.show(childFragmentManager, null)
        }
    }

    private fun initPassportBottomSheet() {
        if (passportBottomSheet == null) {
            passportBottomSheet = IdentificationBottomSheetDialog.newInstance(
                IdentificationStyle.PassportIdentification()
            )
        }

        // Button 1 opens the camera and button 2 the gallery; both results arrive through the
        // callback set in initCameraGalleryHelper, which onViewCreated runs before any sheet is
        // shown.
        passportBottomSheet?.setClickListener(
            object : IdentificationBottomSheetDialog.ClickListener {
                override fun actionForButton1() {
                    cameraGalleryHelper?.openCamera()
                }

                override fun actionForButton2() {
                    cameraGalleryHelper?.openGalleryWithCheck()
                }
            }
        )
    }

    /**
     * Public, unlike the other two show methods.
     */
    fun showPassportBottomSheet() {
        if (passportBottomSheet?.isAdded == true) {
            return
        }

        AnalyticsUtils.sendGlobalMyTrackerEvent(
            "ident_v3_agents_passport_tap"
        )

        initPassportBottomSheet()

        runAction {
            passportBottomSheet?.show(childFragmentManager, null)
        }
    }

    private fun initTinkoffBottomSheet() {
        if (tinkoffBottomSheet == null) {
            tinkoffBottomSheet = IdentificationBottomSheetDialog.newInstance(
                IdentificationStyle.TinkoffIdentification()
            )
        }

        tinkoffBottomSheet?.setClickListener(
            object : IdentificationBottomSheetDialog.ClickListener {
                override fun actionForButton1() {
                    presenter.sendTinkoffCommand()
                }

                override fun actionForButton2() {
                    // ignored
                }
            }
        )
    }

    private fun showTinkoffBottomSheet() {
        if (tinkoffBottomSheet?.isAdded == true) {
            return
        }

        AnalyticsUtils.sendGlobalMyTrackerEvent(
            "ident_v3_agents_tinkoff_tap"
        )

        initTinkoffBottomSheet()

        runAction {
            tinkoffBottomSheet?.show(childFragmentManager, null)
        }
    }

    private fun initCameraGalleryHelper() {
        // The null check keeps one helper per view; onDestroyView clears and nulls it, so a
        // rebuilt view gets a new helper bound to this fragment.
        if (cameraGalleryHelper == null) {
            cameraGalleryHelper = CameraGalleryHelper()
            cameraGalleryHelper?.init(
                this,
                true,
                object : CameraGalleryHelper.Callback {
                    override fun onResult(filePath: Uri) {
                        presenter.savePhoto(filePath)
                    }
                }
            )
        }
    }

    /**
     * The button only closes the dialog; the dialog is added to dialogs from BaseFragment.
     */
    override fun showIdentificationCommandError() {
        dialogs.add(
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.choose_identification_error_message)
                .setPositiveButton(R.string.choose_identification_error_button) { _, _ ->
                    // Ignored
                }
                .show()
        )
    }

    /**
     * Closes the passport sheet, then passes state and photo unchanged to the router; with a null
     * router nothing opens.
     */
    override fun openPassportPhotoIdentification(state: Int, photo: Uri) {
        runAction {
            passportBottomSheet?.dismiss()
        }

        router?.openPassportPhotoIdentification(state, photo)
    }

    /**
     * Either of two commands can lead here, so both sheets are dismissed; a sheet that was never
     * created is skipped by ?.
     */
    override fun openChosenIdentification(identificationLink: String, redirectUrl: String, isEsia: Boolean) {
        runAction {
            tinkoffBottomSheet?.dismiss()
            gosuslugiBottomSheet?.dismiss()
        }

        router?.openChosenWayIdentification(
            identificationLink,
            redirectUrl,
            isEsia
        )
    }

    /**
     * Needs at least three entries: indexes 0 to 2 are read directly, so a shorter list throws
     * IndexOutOfBoundsException, and extra entries are ignored. Entry i fills row i.
     */
    override fun bindViews(listTypes: List<ChooseIdentificationWayPresenter.ResultData>) {
        binding?.apply {
            val typeFirst = listTypes[0].type
            val typeSecond = listTypes[1].type
            val typeThird = listTypes[2].type

            val timeoutFirst = listTypes[0].isAwaitTimeout
            val timeoutSecond = listTypes[1].isAwaitTimeout
            val timeoutThird = listTypes[2].isAwaitTimeout

            vFirstWay.bindType(typeFirst, timeoutFirst)
            // Each listener captures its own row's timeout flag and type along with the delay and
            // the fragment.
            vFirstWay.setOnClickListener(
                ChooseIdentificationWayFragmentBindViewsLambdaInlinedOnClickDebounceDefaultClosure14x1(
                    DEFAULT_DELAY_MS,
                    timeoutFirst,
                    this@ChooseIdentificationWayFragment,
                    typeFirst
                )
            )

            vSecondWay.bindType(typeSecond, timeoutSecond)
            vSecondWay.setOnClickListener(
                ChooseIdentificationWayFragmentBindViewsLambdaInlinedOnClickDebounceDefaultClosure14x2(
                    DEFAULT_DELAY_MS,
                    timeoutSecond,
                    this@ChooseIdentificationWayFragment,
                    typeSecond
                )
            )

            vThirdWay.bindType(typeThird, timeoutThird)
            vThirdWay.setOnClickListener(
                ChooseIdentificationWayFragmentBindViewsLambdaInlinedOnClickDebounceDefaultClosure14x3(
                    DEFAULT_DELAY_MS,
                    timeoutThird,
                    this@ChooseIdentificationWayFragment,
                    typeThird
                )
            )
        }
    }

    /**
     * Maps a row type to its sheet, for example GOSUSLUGI to showGosuslugiBottomSheet; any other
     * Type value does nothing.
     */
    fun setListenerByTypes(type: IdentificationWayView.Type) {
        when (type) {
            IdentificationWayView.Type.PASSPORT -> {
                showPassportBottomSheet()
            }

            IdentificationWayView.Type.GOSUSLUGI -> {
                showGosuslugiBottomSheet()
            }

            IdentificationWayView.Type.TINKOFF_ID -> {
                showTinkoffBottomSheet()
            }

            else -> {
                // Игнорируем
            }
        }
    }

    private fun sendShowSourceAnalytics() {
        val source = requireArguments().getString(SHOW_SOURCE) ?: "other"

        AnalyticsUtils.sendGlobalMyTrackerEvent(
            "ident_v3_agents_open",
            mapOf("show_source" to source)
        )
    }

    /**
     * presenter is always set by this point, because onViewCreated assigns it before any view can
     * be destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        cameraGalleryHelper?.clear()
        cameraGalleryHelper = null

        presenter.stop()

        binding = null
    }

    companion object {
        const val TAG = "ChooseIdentificationFragmentTag"

        /**
         * Keys carry the class name as a prefix so they cannot clash with other entries in the
         * same Bundle.
         */
        private const val BOTTOM_SHEET_TYPE = "ChooseIdentificationWayFragment.BOTTOM_SHEET_TYPE"
        private const val ONLY_PASSPORT = "ChooseIdentificationWayFragment.ONLY_PASSPORT"
        private const val SHOW_SOURCE = "ChooseIdentificationWayFragment.SHOW_SOURCE"

        /**
         * Each factory stores SHOW_SOURCE; this one adds nothing else, so onViewCreated opens no
         * sheet and asks the presenter for settings.
         */
        fun newInstance(source: String): ChooseIdentificationWayFragment {
            return ChooseIdentificationWayFragment().apply {
                arguments = Bundle().apply {
                    putString(SHOW_SOURCE, source)
                }
            }
        }

        /**
         * Stores the sheet type so onViewCreated opens that sheet as soon as the view exists.
         */
        fun newInstance(
            bottomSheetType: ChooseIdentificationBottomSheetType,
            source: String
        ): ChooseIdentificationWayFragment {
            return ChooseIdentificationWayFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(BOTTOM_SHEET_TYPE, bottomSheetType)
                    putString(SHOW_SOURCE, source)
                }
            }
        }

        /**
         * With onlyPassport false, this gives the same screen as the source-only factory.
         */
        fun newInstance(onlyPassport: Boolean, source: String): ChooseIdentificationWayFragment {
            return ChooseIdentificationWayFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ONLY_PASSPORT, onlyPassport)
                    putString(SHOW_SOURCE, source)
                }
            }
        }
    }

}
