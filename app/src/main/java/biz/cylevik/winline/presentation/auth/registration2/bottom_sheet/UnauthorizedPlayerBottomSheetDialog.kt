/*
 * Shows a bottom sheet that invites an unauthorized player to register or sign in for a promo,
 * built from a source string and promo info that newInstance stores in the fragment arguments.
 * When the view is created it styles the header and buttons, fills the banner, title and
 * description from the promo info, wires the buttons and sends a show event tagged with the
 * source. A button tap hands off to the host's Callback and clears needSendCloseAnalytic, so a
 * later cancel does not also report a close. If a callback is set before the view is created,
 * setupView asks it for an image path for the banner.
 */
package biz.cylevik.winline.presentation.auth.registration2.bottom_sheet

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import biz.cylevik.base.TransparentBottomSheetDialogFragment
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.loadDrawable
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.data.network.responses.app.settings.NewRegPromoInfo
import biz.cylevik.winline.databinding.FragmentUnauthorizedPlayerBottomSheetDialogBinding
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import com.google.android.material.shape.CornerFamily

class UnauthorizedPlayerBottomSheetDialog : TransparentBottomSheetDialogFragment() {

    private var _binding: FragmentUnauthorizedPlayerBottomSheetDialogBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * through the !! on _binding.
     */
    private val binding: FragmentUnauthorizedPlayerBottomSheetDialogBinding
        get() = _binding!!

    /**
     * A missing argument becomes an empty string, which is still sent as balance_source.
     */
    private val source: String by lazy {
        requireArguments().getString(SOURCE).orEmpty()
    }

    private val newRegPromoInfo: NewRegPromoInfo? by lazy {
        // On API 33 and above the type-checked getParcelable overload is used; older versions use
        // the deprecated call with a safe cast, so a value of the wrong type yields null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable(NEW_REG_PROMO_INFO, NewRegPromoInfo::class.java)
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getParcelable(NEW_REG_PROMO_INFO) as? NewRegPromoInfo
        }
    }

    var callback: Callback? = null
    /**
     * Stays true unless a button was tapped, so onCancel reports a close only when the user leaves
     * without choosing.
     */
    var needSendCloseAnalytic = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentUnauthorizedPlayerBottomSheetDialogBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        setupClickListener()
        AnalyticsUtils
            .sendGlobalMyTrackerEvent(
                "show_registr_v2_cta",
                mapOf("balance_source" to source)
            )
    }

    private fun setupView() = with(binding) {
        // Rounds only the top-left and top-right corners of the header, by 22dp each.
        ivHeader.shapeAppearanceModel = ivHeader.shapeAppearanceModel
            .toBuilder()
            .setTopLeftCorner(CornerFamily.ROUNDED, 22f.dp.toFloat())
            .setTopRightCorner(CornerFamily.ROUNDED, 22f.dp.toFloat())
            .build()

        btnSignUp.setBackgroundOrange(true)
        btnSignUp.setText(requireContext().getString(R.string.unauthorized_player_bottom_sheet_sign_up_for_promo))
        btnSignIn.setBackgroundOrangeStroke(true)
        btnSignIn.setText(requireContext().getString(R.string.unauthorized_player_bottom_sheet_sign_in_for_promo))

        // With no promo info, or no banner link, the header, title and description keep whatever
        // the layout gives them.
        newRegPromoInfo?.run {
            bannerLink?.let {
                val imagePath = callback?.getImagePath()
                // A non-blank path from the callback is passed to ImageLoader together with the
                // banner link; a null or blank path means the link is loaded directly as a
                // drawable.
                if (!imagePath.isNullOrBlank()) {
                    ImageLoader.loadNewRegBanner(ivHeader, imagePath, it)
                } else {
                    ivHeader.loadDrawable(it)
                }
            }
            tvTitle.text = title
            tvDescription.text = text
        }
    }

    private fun setupClickListener() = with(binding) {
        btnSignUp.onClickDebounce {
            // Cleared first so that any later cancel of this sheet does not also send the close
            // event.
            needSendCloseAnalytic = false
            callback?.signUp()
            AnalyticsUtils.sendGlobalMyTrackerEvent("registr_v2_cta_gotoreg")
        }

        btnSignIn.onClickDebounce {
            needSendCloseAnalytic = false
            callback?.signIn()
            AnalyticsUtils.sendGlobalMyTrackerEvent("registr_v2_cta_gotoauth")
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (needSendCloseAnalytic) {
            AnalyticsUtils.sendGlobalMyTrackerEvent("registr_v2_cta_close")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A recreated view gets no callback until the host assigns one again.
        callback = null
        _binding = null
    }

    companion object {
        const val TAG = "UnauthorizedPlayerBottomSheetDialog"
        private const val SOURCE = "${TAG}.SOURCE"
        private const val NEW_REG_PROMO_INFO = "${TAG}.NEW_REG_PROMO_INFO"

        fun newInstance(
            source: String,
            newRegPromoInfo: NewRegPromoInfo
        ) = UnauthorizedPlayerBottomSheetDialog().apply {
            // Both values go into the arguments bundle, so they survive recreation of the
            // fragment.
            arguments = Bundle().apply {
                putString(SOURCE, source)
                putParcelable(NEW_REG_PROMO_INFO, newRegPromoInfo)
            }
        }
    }

    interface Callback {
        fun signUp()

        fun signIn()

        /**
         * May return null or blank; in that case setupView loads the banner link without it.
         */
        fun getImagePath(): String?
    }
}
