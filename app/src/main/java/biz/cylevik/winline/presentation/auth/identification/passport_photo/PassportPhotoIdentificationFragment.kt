/*
 * Shows a passport photo passed in through arguments, lets the user retake it or send it for
 * checking, and reacts to the upload outcome. The fragment builds its views, wires debounced
 * button listeners and a camera/gallery helper, then creates a presenter with the state argument
 * and starts it. The presenter answers through showLoading, showMain, showUploadError and
 * onSuccess. A retaken photo goes to presenter.savePhoto and is displayed in place. onDestroyView
 * releases the helper, stops the presenter and drops the binding, so view methods return early
 * once the binding is null.
 */
package biz.cylevik.winline.presentation.auth.identification.passport_photo

import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf

import biz.cylevik.base.BaseFragment
import biz.cylevik.base.StringHelper
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.base.photo_utils.CameraGalleryHelper
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentPassportPhotoIdentificationBinding
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.data.IdentificationStyle
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.identification.IdentificationBottomSheetDialog
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.DataVerificationSource

import com.bumptech.glide.Glide

import org.koin.android.ext.android.getKoin

class PassportPhotoIdentificationFragment : BaseFragment(),
    PassportPhotoIdentificationPresenter.View {

    /**
     * Assigned in onViewCreated after the listeners and camera helper are set up; touching it
     * before then throws for an uninitialized lateinit.
     */
    lateinit var presenter: PassportPhotoIdentificationPresenter

    /**
     * Non-null only between onCreateView and onDestroyView; each view method guards on it before
     * touching views.
     */
    private var _binding: FragmentPassportPhotoIdentificationBinding? = null

    /**
     * Created on the first request and reused for later shows.
     */
    private var passportBottomSheet: IdentificationBottomSheetDialog? = null
    var cameraGalleryHelper: CameraGalleryHelper? = null

    override val needHideBottomNavigation get() = true

    override val isNeedOnResumeAction: Boolean = true

    /**
     * Takes 40 percent of the screen height, truncated: a 2000 px screen gives an 800 px photo
     * view.
     */
    private fun getPhotoHeight() = (DisplayUtils.getScreenHeight(requireContext()) * 0.4).toInt()

    /**
     * Falls back to 0 when there are no arguments; the value goes to the presenter unchanged.
     */
    private fun getState(): Int = arguments?.getInt(STATE_KEY) ?: 0

    /**
     * Reads the URI stored by newInstance; null if arguments are missing or hold no Uri under that
     * key.
     */
    fun getPhoto(): Uri? = (arguments?.getParcelable(URI) as? Uri)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPassportPhotoIdentificationBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupViews()
        setupListeners()
        initCameraGalleryHelper()
        // Created only after the views are set up, because its callbacks update the binding.
        presenter = PassportPhotoIdentificationPresenter(getKoin(), getState(), view = this)
        presenter.start()
    }

    private fun setupToolbar() {
        val binding = _binding ?: return
        binding.incRegToolbar?.tvAuth?.apply {
            visibility = View.GONE
        }

        binding.incRegToolbar?.vgBack?.setOnClickListener(
            object : View.OnClickListener {
                // Debounce flag: a tap closes it and it reopens DEFAULT_DELAY_MS later, so rapid
                // taps pop the back stack once.
                private var notClicked = true

                override fun onClick(v: View) {
                    if (notClicked) {
                        notClicked = false
                        router?.popBackStack()
                        v.postDelayed({ notClicked = true }, ViewCompatUtils.DEFAULT_DELAY_MS)
                    }
                }
            })
    }

    private fun setupViews() {
        val binding = _binding ?: return
        binding.btnSendToChecking.setBackgroundOrange(true)
        binding.btnSendToChecking.setText(
            getString(R.string.passport_photo_identification_btn_send_to_checking)
        )

        binding.btnMakePhotoAgain.setBackgroundOrangeStroke(false)
        binding.btnMakePhotoAgain.setText(
            getString(R.string.passport_photo_identification_btn_make_photo_again)
        )

        ViewCompatUtils.updateSize(binding.ivPhoto, height = getPhotoHeight())

        setupTitle()

        // Without a photo URI the image view stays empty, but the buttons and title are still
        // configured.
        val photoUri = getPhoto() ?: return
        setupPhoto(photoUri)
    }

    private fun setupTitle() {
        val linkText =
            getString(R.string.passport_photo_identification_title_link)

        val defaultTextResource = R.string.passport_photo_identification_title

        // Only the part of the title matching linkText becomes clickable; tapping it logs an event
        // and opens the passport bottom sheet.
        val builder: SpannableString = SpannableString(getString(defaultTextResource))
        StringHelper.setLinkSpanOn(DrawableUtils.getColor(R.color.orange_ff6a13, requireContext()),
            builder, linkText) {
            AnalyticsUtils.sendGlobalMyTrackerEvent("ident_v3_agents_passport_rules")
            showPassportBottomSheet()
        }
        // LinkMovementMethod is needed for the click span in the title to receive taps.
        _binding?.tvTitle?.apply {
            movementMethod = LinkMovementMethod.getInstance()
        }
        _binding?.tvTitle?.text = builder
    }

    private fun showPassportBottomSheet() {
        // Keeps the same dialog fragment from being added twice when the link is tapped while it
        // is already showing.
        if (passportBottomSheet?.isAdded == true) return

        if (passportBottomSheet == null)
            passportBottomSheet = IdentificationBottomSheetDialog.newInstance(
                IdentificationStyle.PassportIdentificationStart())
        passportBottomSheet?.show(childFragmentManager, null)
    }

    private fun setupListeners() {
        val binding = _binding ?: return
        binding.btnMakePhotoAgain.setOnClickListener(object : View.OnClickListener {
            // Same debounce as the back button, so a burst of taps opens the picker once.
            private var notClicked = true

            override fun onClick(v: View) {
                if (notClicked) {
                    notClicked = false

                    AnalyticsUtils.sendGlobalMyTrackerEvent("ident_v3_agents_passport_retake")

                    cameraGalleryHelper?.showImagePickerDialog()

                    v.postDelayed({ notClicked = true }, ViewCompatUtils.DEFAULT_DELAY_MS)
                }
            }
        })

        binding.btnSendToChecking.setOnClickListener(object : View.OnClickListener {
            // Same debounce, so a burst of taps sends once.
            private var notClicked = true

            override fun onClick(v: View) {
                if (notClicked) {
                    notClicked = false

                    AnalyticsUtils.sendGlobalMyTrackerEvent("ident_v3_agents_passport_send")

                    // Passes the URI stored in the arguments; a retaken photo reaches the
                    // presenter separately through savePhoto.
                    presenter.sendPhoto(getPhoto())

                    v.postDelayed({ notClicked = true }, ViewCompatUtils.DEFAULT_DELAY_MS)
                }
            }
        })
    }

    private fun setupPhoto(photoUri: Uri) {
        val binding = _binding ?: return
        // Glide.with(view) ties the request to that view's host, and into replaces any earlier
        // load on the same view.
        Glide
            .with(binding.ivPhoto)
            .load(photoUri)
            .into(binding.ivPhoto)
    }

    private fun initCameraGalleryHelper() {
        // The guard keeps one helper per view; onDestroyView nulls it, so a recreated view gets a
        // fresh one.
        if (cameraGalleryHelper == null) {
            cameraGalleryHelper = CameraGalleryHelper()
            cameraGalleryHelper?.init(this, true,
                object : CameraGalleryHelper.Callback {
                    override fun onResult(uri: Uri) {
                        // Stores the new photo in the presenter, then shows it in place of the
                        // previous one.
                        presenter.savePhoto(uri)
                        setupPhoto(uri)
                    }
                })
        }
    }

    /**
     * Records passport as the verification source before navigating, then asks the activity to
     * show its verification bottom sheet.
     */
    override fun onSuccess() {
        AnalyticsUtils.dataVerificationSource = DataVerificationSource.PASSPORT

        (act as? MainActivity)?.showMainScreen()
        (activity as? MainActivity)?.needShowVerificationBottomSheet(135)
    }

    /**
     * Swaps the buttons for a loader and sending text; showMain reverses exactly these four views.
     */
    override fun showLoading() {
        val binding = _binding ?: return
        binding.apply {
            vLoader.visibility = View.VISIBLE
            tvSendingForChecking.visibility = View.VISIBLE
            btnSendToChecking.visibility = View.GONE
            btnMakePhotoAgain.visibility = View.GONE
        }
    }

    override fun showMain() {
        val binding = _binding ?: return
        binding.apply {
            vLoader.visibility = View.GONE
            tvSendingForChecking.visibility = View.GONE
            btnSendToChecking.visibility = View.VISIBLE
            btnMakePhotoAgain.visibility = View.VISIBLE
        }
    }

    /**
     * Logs the failure and shows a dialog that can only be dismissed; it changes no view
     * visibility itself.
     */
    override fun showUploadError() {
        AnalyticsUtils.sendGlobalMyTrackerEvent("ident_v3_agents_passport_send_error")
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.identification_send_photos_default_error)
            .setPositiveButton(R.string.dialog_ok, null)
            .show()
    }

    /**
     * The helper is cleared and the presenter stopped before the binding is dropped, so late
     * callbacks find a null binding and return early.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        cameraGalleryHelper?.clear()
        cameraGalleryHelper = null
        presenter.stop()
        _binding = null
    }

    companion object {
        const val TAG = "PassportPhotoIdentificationFragment"
        private const val STATE_KEY = "STATE_KEY"
        /**
         * Prefixed with TAG, which gives the key PassportPhotoIdentificationFragment.URI.
         */
        private const val URI = "${TAG}.URI"

        /**
         * Both values go into arguments, so they survive fragment recreation and are read back by
         * getState and getPhoto.
         */
        fun newInstance(state: Int, uri: Uri): PassportPhotoIdentificationFragment {
            return PassportPhotoIdentificationFragment().apply {
                arguments = bundleOf(
                    STATE_KEY to state,
                    URI to uri,
                )
            }
        }
    }
}
