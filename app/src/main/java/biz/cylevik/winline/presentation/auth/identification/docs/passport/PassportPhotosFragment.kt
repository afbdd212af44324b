/*
 * Collects two photos, the main passport page and the registration page, in a list and passes them
 * to PassportPhotosPresenter. Tapping a document row opens PhotoPickerDialog. Its result comes
 * back to onActivityResult under PICKER_REQUEST_CODE and launches TakePhotoActivity for the camera
 * or the gallery. That activity's result marks the row Filled with the photo path, and the
 * adapter's photos are then stored through the presenter. The presenter is created in
 * onViewCreated and started only after the list and the bottom sheet exist, then stopped in
 * onDestroyView; it calls back with restored photos, loading state, error dialogs or the next
 * identification screen.
 */
package biz.cylevik.winline.presentation.auth.identification.docs.passport

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.hideKeyboard
import biz.cylevik.base.states.LoadState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.base.states.addLoadAndErrorViews
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.domain.docs.PhotoEntity
import biz.cylevik.winline.presentation.auth.identification.docs.PhotoPickerDialog
import biz.cylevik.winline.presentation.auth.identification.docs.State
import biz.cylevik.winline.presentation.auth.identification.docs.bottomsheet.BottomSheetController
import biz.cylevik.winline.presentation.device.photo.TakePhotoActivity
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.ScreenEvent

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout

import org.koin.android.ext.android.getKoin

/**
 * Acts as the presenter's View and as the callback for the document and footer row delegates, so
 * row taps and the confirm button land in this class.
 */
class PassportPhotosFragment : BaseFragment(),
    LoadState,
    PassportPhotosPresenter.View,
    DocumentDelegate.Callback,
    FooterDelegate.Callback {

    companion object {
        const val TAG = "PassportPhotosFragment"

        /**
         * These three codes tell apart the flows that return to onActivityResult; photo and
         * gallery results are handled by the same branch.
         */
        private const val PHOTO_REQUEST_CODE = 11
        private const val GALLERY_REQUEST_CODE = 12
        private const val PICKER_REQUEST_CODE = 13
        /**
         * onConfirmClick sends only when adapter.documentItems holds exactly this many entries,
         * matching the two Document rows added in setupAdapter.
         */
        private const val TOTAL_NUMBER_DOCUMENTS_UPLOADED = 2

        fun newInstance() = PassportPhotosFragment()
    }

    /**
     * Looked up on every access through requireView, so reading it before the view exists or after
     * it is destroyed throws IllegalStateException.
     */
    override val mainView: View
        get() = requireView().findViewById<CoordinatorLayout>(R.id.vgMainContainer)

    /**
     * Assigned in onViewCreated; onPhotoExampleClick before that would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var bottomSheetController: BottomSheetController
    override var tvErrorMessage: TextView? = null
    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null

    private val adapter = PassportPhotosAdapter()

    /**
     * Assigned in onViewCreated, so the presenter-driven callbacks and onDestroyView rely on the
     * view having been created first.
     */
    private lateinit var presenter: PassportPhotosPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so onCreateOptionsMenu is called at all, where the menu is emptied.
        setHasOptionsMenu(true)
        act?.let { it.hideKeyboard() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_identification_input_photos, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsUtils.reportScreen(ScreenEvent.IdentificationPassportPhotos())
        requireView().findViewById<Toolbar>(R.id.toolbar).also { toolbar ->
            toolbar.title = getString(R.string.registration_input_passport_title)
            toolbar.setNavigationOnClickListener { this.act?.onBackPressed() }
        }
        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext())
        presenter = PassportPhotosPresenter(getKoin(), view = this)
        setupRecycler()
        switchToMain(false)
        bottomSheetController = BottomSheetController.Builder()
            .withFragmentManager(childFragmentManager)
            .setBottomSheetBehavior(BottomSheetBehavior.from(requireView().findViewById<RelativeLayout>(R.id.vgSliderRegPhotoBottomSheet)))
            .setTitleView(requireView().findViewById<AppCompatTextView>(R.id.tvDescription))
            .setTabLayout(requireView().findViewById<TabLayout>(R.id.tlRegPhotos))
            .setViewPager(requireView().findViewById<ViewPager>(R.id.vpRegPhotos))
            .setOverlayView(requireView().findViewById<View>(R.id.vProgressOverlay))
            .setShowPassportMain(true)
            .setShowPassportAddress(true)
            .setFragmentTag(TAG)
            .build()

        // Started last so that restorePhotoItems, showLoading and showContent find the adapter
        // rows and views already in place.
        presenter.start()
    }

    /**
     * An empty adapter photo list clears what was stored instead of saving an empty list.
     */
    private fun savePhotos() {
        val photos = adapter.getPhotoEntries()
        when {
            photos.isEmpty() -> presenter.clearSavedPhotos()
            else -> presenter.savePhotos(photos)
        }
    }

    private fun setupRecycler() {
        setupAdapter()
        requireView().findViewById<RecyclerView>(R.id.rvItems).also {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
    }

    private fun setupAdapter() {
        adapter.delegatesManager
            .addDelegate(HeaderDelegate(requireContext()))
            .addDelegate(DocumentDelegate(requireContext(), this))
            .addDelegate(FooterDelegate(requireContext(), this))
        // Row order gives header at 0, passport at 1, registration at 2 and footer at 3; the
        // position checks in sendAnalytics and onActivityResult depend on this order.
        adapter.add(Item.Header)
        adapter.add(
            Item.Document(
                R.drawable.ic_identification_passport,
                getString(R.string.identification_photos_item_passport),
            )
        )
        adapter.add(
            Item.Document(
                R.drawable.ic_identification_passport_reg,
                getString(R.string.identification_photos_item_registration),
            )
        )
        adapter.add(Item.Footer())
    }

    override fun onDestroyView() {
        act?.let { it.hideKeyboard() }
        presenter.stop()
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.clear()
    }

    /**
     * The row position is passed into the picker dialog and from there into TakePhotoActivity, so
     * the returned photo can be matched back to this row.
     */
    override fun onDocumentClick(position: Int) {
        adapter.processDocument(position)
        showImagePickerDialog(position)
    }

    override fun onConfirmClick() {
        val documentItems = adapter.documentItems
        // With any other count the tap does nothing; index 0 is taken as the passport page and
        // index 1 as the registration page.
        if (documentItems.size == TOTAL_NUMBER_DOCUMENTS_UPLOADED) {
            AnalyticsUtils.sendFirebaseEvent("TWO_DOCS_REG_FORM_CONTINUE_BUTTON_TAP")
            val passportPhotoPath = documentItems[0].photoPath
            val registrationPhotoPath = documentItems[1].photoPath
            presenter.sendPhotosPassport(passportPhotoPath, registrationPhotoPath)
        }
    }

    override fun onPhotoExampleClick() {
        AnalyticsUtils.sendFirebaseEvent("TWO_DOCS_REG_FORM_SHOW_EXAMPLE_TAP")
        bottomSheetController.showBottomSheet()
    }

    override fun showErrorDialog(message: String) {
        AnalyticsUtils.sendFirebaseEvent("POP_UP_REG_FORM_ERROR_ADD_DOCS_RISE")
        context?.let {
            AlertDialog.Builder(it)
                .setTitle(R.string.error_title)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_ok, PassportPhotosFragmentShowErrorDialogClosure1x1)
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
                .show()
        }
    }

    override fun showIdentificationScreenByState(state: Int, needRequestFio: Boolean) {
        // Removes this screen from the back stack before routing, so going back from the next
        // screen does not return here.
        runAction {
            parentFragmentManager.popBackStack()
            router?.openIdentificationByState(state, needRequestFio)
        }
    }

    /**
     * The pair's second value is passed through only as the analytics flag; an empty photo list
     * leaves the placeholder rows untouched.
     */
    override fun restorePhotoItems(data: Pair<List<PhotoEntity>, Boolean>) {
        val photoEntities = data.first
        sendAnalytics(photoEntities, data.second)
        if (photoEntities.isNotEmpty()) adapter.updatePhotoItems(photoEntities)
    }

    /**
     * For entities at positions 1 and 2, docs_count is 2 and docs lists the passport and
     * registration titles. An entity at any other position is still counted in docs_count but is
     * not named in docs.
     */
    private fun sendAnalytics(photoEntities: List<PhotoEntity>, isAuthAuxiliary: Boolean) {
        Bundle().apply {
            putInt("docs_count", photoEntities.size)
            putStringArrayList("docs", ArrayList<String>().also {
                photoEntities.forEach { photoEntity ->
                    // 1 is the main passport page, 2 is the registration page
                    when (photoEntity.position) {
                        1 ->
                            it.add(getString(R.string.identification_photos_item_passport))
                        2 ->
                            it.add(getString(R.string.identification_photos_item_registration))
                    }
                }
            })
            when {
                isAuthAuxiliary ->
                    putString("auth_user", "auth")
                else ->
                    putString("auth_user", "notauth")
            }
        }.also {
            AnalyticsUtils.sendFirebaseEvent(
                "TWO_DOCS_REG_FORM_SCREEN_VIEW",
                it
            )
        }
    }

    override fun onBackPressed() {
        // Stored photos are discarded before the normal back handling runs.
        presenter.clearSavedPhotos()
        super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK, such as a cancelled camera or picker, are ignored for
        // every request code.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    PHOTO_REQUEST_CODE, GALLERY_REQUEST_CODE -> {
                        val photoPath = TakePhotoActivity.unpackPhotoFilePath(data)
                        val position = TakePhotoActivity.unpackItemPosition(data)
                        // A position of -1 is treated as missing, and a null path means no photo
                        // came back; in either case nothing is updated or saved.
                        if (photoPath != null && position != -1) {
                            (adapter.getItem(position) as? Item.Document)
                                ?.let { item ->
                                    when (position) {
                                        1 -> {
                                            AnalyticsUtils.sendFirebaseEvent("TWO_DOCS_REG_FORM_FOTO_MAIN_PAGE_ADD")
                                        }
                                        2 -> {
                                            AnalyticsUtils.sendFirebaseEvent("TWO_DOCS_REG_FORM_FOTO_REG_PAGE_ADD")
                                        }
                                    }
                                    // copy keeps the row's icon and title and replaces only state
                                    // and path; processDocument then writes the new item back at
                                    // the same position.
                                    item.copy(
                                        state = State.Filled,
                                        photoPath = photoPath
                                    ).also { documentItem ->
                                        adapter.processDocument(documentItem, position)
                                    }
                                }
                            // This runs even when the item at that position is not a Document, so
                            // whatever the adapter currently holds is stored again.
                            savePhotos()
                        }
                    }
                    PICKER_REQUEST_CODE -> {
                        // Both flags are checked in order, so if both were set the camera would
                        // win; if neither is set, nothing is launched.
                        val isCameraClicked = PhotoPickerDialog.unpackIsCameraClicked(data)
                        val isGalleryClicked = PhotoPickerDialog.unpackIsGalleryClicked(data)
                        val position = PhotoPickerDialog.unpackItemPosition(data)
                        when {
                            isCameraClicked -> {
                                // Returns when the fragment is no longer attached, since the
                                // intent needs a Context.
                                val context = context ?: return
                                AnalyticsUtils.sendFirebaseEvent("TWO_DOCS_REG_FORM_CAMERA_TAP")
                                val intent = TakePhotoActivity.newCameraIntent(context, position)
                                startActivityForResult(intent, PHOTO_REQUEST_CODE)
                            }
                            isGalleryClicked -> {
                                val context = context ?: return
                                AnalyticsUtils.sendFirebaseEvent("TWO_DOCS_REG_FORM_GALERY_TAP")
                                val intent = TakePhotoActivity.newGalleryIntent(context, position)
                                startActivityForResult(intent, GALLERY_REQUEST_CODE)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The target fragment makes the dialog's result arrive in this fragment's onActivityResult
     * under PICKER_REQUEST_CODE.
     */
    private fun showImagePickerDialog(position: Int) {
        PhotoPickerDialog.newInstance(position)
            .apply { setTargetFragment(this@PassportPhotosFragment, PICKER_REQUEST_CODE) }
            .show(parentFragmentManager, "PhotoPickerDialog")
    }

    override fun showLoading() {
        // The presenter may call this after the view is gone, so the method exits quietly instead
        // of letting requireView throw.
        view ?: return
        // The footer is disabled while loading, and the same overlay view handed to the bottom
        // sheet controller is shown.
        adapter.updateFooterState(false)
        requireView().findViewById<ProgressBar>(R.id.progressBar).also {
            it.visibility = View.VISIBLE
        }
        requireView().findViewById<View>(R.id.vProgressOverlay).also {
            it.visibility = View.VISIBLE
        }
    }

    override fun showContent() {
        // Mirrors showLoading: re-enables the footer and hides the progress bar and the overlay.
        view ?: return
        adapter.updateFooterState(true)
        requireView().findViewById<ProgressBar>(R.id.progressBar).also {
            it.visibility = View.GONE
        }
        requireView().findViewById<View>(R.id.vProgressOverlay).also {
            it.visibility = View.GONE
        }
    }

    override val enableBackNavigation get() = true

    override fun getNedBindToolbar() = true

    override val needCloseAfterDeAuth get() = true

    /**
     * There is nothing to reload here; load and error views are added, but send failures are shown
     * through showErrorDialog and showDefaultErrorDialog instead.
     */
    override fun reloadAction() = Unit

    override fun showDefaultError(e: DefaultError) = Unit

}
