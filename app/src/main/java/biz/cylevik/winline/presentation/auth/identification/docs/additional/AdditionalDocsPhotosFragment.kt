/*
 * Shows a list of requested identification documents (passport, bank card, online wallet) and lets
 * the user attach a photo to each one and submit them. The presenter drives the list through the
 * View methods, and the adapter's delegates report item clicks back to this fragment. A photo
 * click opens PhotoPickerDialog, whose "PHOTO" result starts either the camera or, after a storage
 * permission check, the gallery. Between starting a pick and its result, the chosen uri and item
 * position are kept in presenter.photoUri and presenter.position, and processPhoto reads them to
 * fill the item. processPhoto then saves the entries through the presenter.
 */
package biz.cylevik.winline.presentation.auth.identification.docs.additional

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.hideKeyboard
import biz.cylevik.base.photo_utils.ImagePicker
import biz.cylevik.base.photo_utils.PermissionHelper
import biz.cylevik.base.photo_utils.StorageUtils
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentIdentificationInputPhotosBinding
import biz.cylevik.winline.domain.docs.additional.AdditionalPhotoEntity
import biz.cylevik.winline.presentation.auth.identification.docs.BankCardPhotoDelegate
import biz.cylevik.winline.presentation.auth.identification.docs.FooterDelegate
import biz.cylevik.winline.presentation.auth.identification.docs.Item
import biz.cylevik.winline.presentation.auth.identification.docs.OnlineWalletPhotoDelegate
import biz.cylevik.winline.presentation.auth.identification.docs.PassportPhotoDelegate
import biz.cylevik.winline.presentation.auth.identification.docs.PhotoPickerDialog
import biz.cylevik.winline.presentation.auth.identification.docs.PhotosAdapter
import biz.cylevik.winline.presentation.auth.identification.docs.RestrictionsHeaderDelegate
import biz.cylevik.winline.presentation.auth.identification.docs.State
import biz.cylevik.winline.presentation.auth.identification.docs.bottomsheet.BottomSheetIdentificationFragment
import biz.cylevik.winline.presentation.user_statistics.GestureBusinessStatisticsHelper
import org.koin.android.ext.android.getKoin

class AdditionalDocsPhotosFragment : BaseFragment(),
    ScreenState,
    AdditionalDocsPhotosPresenter.View,
    PassportPhotoDelegate.Callback,
    BankCardPhotoDelegate.Callback,
    OnlineWalletPhotoDelegate.Callback,
    FooterDelegate.Callback {

    private var _binding: FragmentIdentificationInputPhotosBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so any call that can come late
     * must check the view first, as showContent does.
     */
    private val binding get() = _binding!!
    override val mainView: View get() = binding.vgMainContainer

    private lateinit var presenter: AdditionalDocsPhotosPresenter
    /**
     * The adapter belongs to the fragment rather than to the view, so it outlives each view; it is
     * detached from the RecyclerView in onDestroyView.
     */
    private val adapter = PhotosAdapter()

    /**
     * Holds only the most recently shown sheet; each example click replaces it with a new
     * instance.
     */
    private var bottomSheetIdentificationFragment: BottomSheetIdentificationFragment? = null

    /**
     * Both helpers are built in initImageHelpers against the activity's result registry and scoped
     * to this fragment's lifecycle.
     */
    private var imagePicker: ImagePicker? = null
    private var permissionHelper: PermissionHelper? = null

    // region BaseFragment
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so onCreateOptionsMenu is called on this fragment, where the menu is emptied.
        setHasOptionsMenu(true)
        act?.hideKeyboard()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentIdentificationInputPhotosBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GestureBusinessStatisticsHelper.updateProperty("identification")

        // The result listener is registered before anything can show the picker dialog, so no pick
        // result is missed.
        setFragmentListener()

        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext())

        // The presenter exists before the image helpers are built, because their callbacks read
        // and write presenter.photoUri and presenter.position.
        presenter = AdditionalDocsPhotosPresenter(getKoin(), view = this)
        initImageHelpers()

        setupViews()
        setupRecycler()

        presenter.start()
        switchToMain(false)
    }
    // endregion

    // region BaseFragment
    override fun bindStatusBar() {
        super.bindStatusBar()
        // Set after the super call so that it replaces whatever value the base class chose.
        isLightStatusBar = false
    }
    // endregion

    // region BaseFragment
    override val needHideBottomNavigation: Boolean = true

    override val navigationColorResId: Int? = R.color.orange_FF9500_op57

    override val isNeedOnResumeAction: Boolean = true

    override val needCloseAfterDeAuth: Boolean = true
    // endregion

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is stopped before _binding is cleared, because View methods such as
        // showLoading dereference binding and would throw once it is null.
        presenter.stop()
        // Detaching the adapter releases the destroyed RecyclerView, which the longer-lived
        // adapter would otherwise keep referenced.
        binding.rvItems.adapter = null
        _binding = null
        act?.hideKeyboard()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes every item already in the menu, so this screen shows no options.
        menu.clear()
    }

    // region -> Delegates
    override fun onPhotoExampleClick() {
        // The sheet's sections follow the item types currently in the list. For example, a list
        // with only a Passport item and the footer gives showPassportMain = true, showBankCard =
        // false and showOnlineWallet = false.
        val isPassportRequested = adapter.items.filterIsInstance<Item.Passport>().isNotEmpty()
        val isBankCardRequested = adapter.items.filterIsInstance<Item.BankCard>().isNotEmpty()
        val isOnlineWalletRequested = adapter.items.filterIsInstance<Item.OnlineWallet>().isNotEmpty()
        bottomSheetIdentificationFragment = BottomSheetIdentificationFragment.newInstance(
            showPassportMain = isPassportRequested,
            showBankCard = isBankCardRequested,
            showOnlineWallet = isOnlineWalletRequested
        )
        bottomSheetIdentificationFragment?.show(childFragmentManager, "tag")
    }

    override fun onPassportItemClick(position: Int) {
        onPhotoItemSelected(position)
    }

    override fun onBankCardItemClick(position: Int) {
        onPhotoItemSelected(position)
    }

    override fun onOnlineWalletItemClick(position: Int) {
        onPhotoItemSelected(position)
    }

    /**
     * The position goes into the picker dialog's arguments and comes back in its result bundle,
     * which is how the result finds its item.
     */
    private fun onPhotoItemSelected(position: Int) {
        adapter.onPhotoItemHandle(position)
        showImagePickerDialog(position)
    }

    override fun onConfirmClick() {
        // Passes the adapter's current document photos; the presenter decides whether they can be
        // sent.
        presenter.sendPhotosWithCheck(adapter.getDocumentPhotos())
    }
    // endregion

    // region -> AdditionalDocsPhotosPresenter.View
    override fun getAdapterData(): List<Any> = adapter.items

    override fun removeAdapterData(index: Int) = adapter.remove(index)

    override fun addAdapterData(docs: List<Item>, index: Int) = adapter.addAll(docs, index)

    override fun resetFinishStateForPhoto(requestId: Int) {
        adapter.resetFinishStateForPhoto(requestId)
    }

    override fun updateItemsProgress() {
        adapter.updateItemsProgress()
    }

    override fun showLoading() {
        adapter.updateFooterState(buttonEnabled = false)
        binding.progressBar.visibility = View.VISIBLE
        binding.vProgressOverlay.visibility = View.VISIBLE
    }

    /**
     * The presenter can report after the view is gone; without this guard, binding would throw.
     */
    override fun showContent() {
        if (view == null) return
        adapter.updateFooterState(buttonEnabled = true)
        binding.progressBar.visibility = View.GONE
        binding.vProgressOverlay.visibility = View.GONE
    }

    /**
     * The dialog is added to the base class's dialogs list instead of being shown untracked.
     */
    override fun showErrorDialog(message: String) {
        context?.let { ctx ->
            dialogs.add(
                AlertDialog.Builder(ctx)
                    .setTitle(R.string.error_title)
                    .setMessage(message)
                    .setPositiveButton(R.string.dialog_ok, null)
                    .show()
            )
        }
    }

    override fun showDefaultErrorDialog() {
        context?.let { ctx ->
            dialogs.add(
                AlertDialog.Builder(ctx)
                    .setTitle(R.string.error_title)
                    .setMessage(R.string.identification_send_photos_default_error)
                    .setPositiveButton(R.string.dialog_ok, null)
                    .show()
            )
        }
    }

    /**
     * Replaces the whole list with the requested documents, which also sets what
     * onPhotoExampleClick will find.
     */
    override fun showRequestedDocs(docs: List<Item>) = adapter.replaceAll(docs)

    override fun restorePhotoItems(photoItems: List<AdditionalPhotoEntity>) {
        adapter.updatePhotoItems(photoItems)
    }

    override fun reloadAction() = switchToMain()

    override fun closeScreen() = onBackPressed()

    override var enableBackNavigation: Boolean = false

    override var tvErrorMessage: TextView? = null

    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null

    /**
     * After a document is sent successfully, the item with that document type is removed from the
     * list.
     */
    override fun onDocSuccessSend(doc: DocForSend) = adapter.removeByDocType(doc.typeId)
    // endregion

    private fun setupViews() {
        binding.incToolbar.tvToolbarTitle.text = getString(R.string.identification_title)
        // SRC_IN keeps the spinner's shape and alpha and replaces its color with orange.
        binding.progressBar.indeterminateDrawable.colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(requireContext(), R.color.orange_FF9500),
            PorterDuff.Mode.SRC_IN
        )
    }

    private fun setupRecycler() {
        // Each item type gets its own delegate. The photo and footer delegates get this fragment
        // as their callback, which is how item clicks reach the methods above.
        adapter.delegatesManager
            .addDelegate(RestrictionsHeaderDelegate())
            .addDelegate(PassportPhotoDelegate(this))
            .addDelegate(BankCardPhotoDelegate(this))
            .addDelegate(OnlineWalletPhotoDelegate(this))
            .addDelegate(FooterDelegate(this))

        binding.rvItems.layoutManager = LinearLayoutManager(requireContext())
        binding.rvItems.adapter = adapter
    }

    private fun setFragmentListener() {
        // The key must match the one PhotoPickerDialog sets its result under. If both flags are
        // set, the camera wins.
        setFragmentResultListener("PHOTO") { _, bundle ->
            val isCameraClicked = PhotoPickerDialog.unpackIsCameraClicked(bundle)
            val isGalleryClicked = PhotoPickerDialog.unpackIsGalleryClicked(bundle)
            val itemPosition = PhotoPickerDialog.unpackItemPosition(bundle)

            if (isCameraClicked) {
                startCamera(itemPosition)
            } else if (isGalleryClicked) {
                // Gallery access goes through the storage permission check first. openGallery runs
                // only from the helper's grantedStorageCallback callback, with the same item
                // position.
                permissionHelper?.checkStoragePermission(itemPosition)
            }
        }
    }
    
    private fun startCamera(position: Int) {
        // The camera callback returns only a success flag, so the target uri has to be stored here
        // to be read again in the callback.
        presenter.photoUri = StorageUtils.getTempUri()
        // Stored for processPhoto, which runs later from the picker callback.
        presenter.position = position
        imagePicker?.pickImageFromCamera(presenter.photoUri)
    }

    private fun openGallery(position: Int) {
        // The gallery callback delivers its own uri, so only the position needs to be stored.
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
                    // On cancel or failure nothing changes; the item keeps whatever state
                    // onPhotoItemHandle gave it.
                    presenter.photoUri?.let { processPhoto(it) }
                }
            },
            callbackGallery = { imageUri ->
                if (imageUri != null) {
                    processPhoto(imageUri)
                }
            }
        )

        permissionHelper = PermissionHelper(
            activityResultRegistry = requireActivity().activityResultRegistry,
            lifecycleOwner = this,
            context = requireContext(),
            grantedStorageCallback = { position ->
                openGallery(position)
            },
            null
        )
    }

    private fun processPhoto(photoUri: Uri) {
        // Set by startCamera or openGallery just before the pick was launched.
        val position = presenter.position

        // -1 means no photo item has been selected
        if (position != -1) {
            // If the item at this position is not a DocumentPhoto, the safe cast yields null. The
            // update is then skipped, but the save below still runs.
            val item = adapter.getItem(position) as? Item.DocumentPhoto
            item?.apply {
                // The item is changed in place and then handed back to the adapter so that its row
                // is refreshed at the same position.
                state = State.Filled
                this.photoUri = photoUri
            }?.let { updatedDoc ->
                adapter.onPhotoItemHandle(updatedDoc, position)
            }

            // Saves every photo entry the adapter currently holds, not only the one just changed.
            presenter.savePhotos(adapter.getPhotoEntries())
        }
    }

    private fun showImagePickerDialog(itemPosition: Int) {
        PhotoPickerDialog
            .newInstance(itemPosition)
            .show(parentFragmentManager, "PhotoPickerDialog")
    }

    companion object {
        const val TAG = "AdditionalDocsPhotosFragment"

        fun newInstance() : AdditionalDocsPhotosFragment {
            return AdditionalDocsPhotosFragment()
        }
    }
}
