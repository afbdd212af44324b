/*
 * Shows a full-height bottom sheet with a swipeable gallery of sample document photos, one page
 * per document kind the caller enabled. newInstance packs six booleans into the arguments,
 * onCreate reads them back, and onViewCreated builds the page list from them. It then hands that
 * list to a SliderRegPhotosAdapter and links the pager to a tab strip. The description text above
 * the pager follows the selected page, and both the close icon and the OK button just dismiss the
 * sheet.
 */
package biz.cylevik.winline.presentation.auth.identification.docs.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager

import biz.cylevik.base.extension.getScreenHeight
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentIdentificationPhotosBottomSheetBinding
import biz.cylevik.winline.presentation.auth.identification.docs.bottomsheet.SliderRegPhotosAdapter.SliderRegPhotoData

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetIdentificationFragment : BottomSheetDialogFragment() {

    /**
     * Created in onCreate on the child fragment manager, so reading it earlier throws; its items
     * list is the single source for both pages and descriptions.
     */
    lateinit var sectionsPagerAdapter: SliderRegPhotosAdapter

    private var _binding: FragmentIdentificationPhotosBottomSheetBinding? = null

    /**
     * Non-null view binding; it throws if used before onCreateView or after onDestroyView, when
     * _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Each show flag picks one page in fillSliderResPhoto; all default to false, so a sheet made
     * without arguments has no pages.
     */
    private var showPassportMain = false

    private var showPassportAddress = false

    private var showPassportFace = false

    private var showBankCard = false

    private var showSnils = false

    private var showOnlineWallet = false

    private var data: List<SliderRegPhotoData> = emptyList()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.SurveyDialogTheme)
        sectionsPagerAdapter = SliderRegPhotosAdapter(childFragmentManager)
        // A missing arguments bundle or a missing key leaves the flag false.
        showPassportMain = arguments?.getBoolean(IS_SHOW_PASSPORT_MAIN, false) ?: false
        showPassportAddress = arguments?.getBoolean(IS_SHOW_PASSPORT_ADRESS, false) ?: false
        showPassportFace = arguments?.getBoolean(IS_SHOW_PASSPORT_FACE, false) ?: false
        showBankCard = arguments?.getBoolean(IS_SHOW_BANK_CARD, false) ?: false
        showSnils = arguments?.getBoolean(IS_SHOW_SNILS, false) ?: false
        showOnlineWallet = arguments?.getBoolean(IS_SHOW_ONLINE_WALLET, false) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentIdentificationPhotosBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Open the sheet fully expanded at screen height
        dialog?.setOnShowListener { dia ->
            val bottomSheetDialog = dia as BottomSheetDialog
            // The sheet container is looked up by the Material library's own id; if it is not
            // found, the null result skips the resize.
            val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
                    as? FrameLayout

            bottomSheet?.apply {
                layoutParams = layoutParams?.apply {
                    height = requireContext().getScreenHeight()
                }
                BottomSheetBehavior.from(this).apply {
                    // skipCollapsed makes a downward drag go straight to hidden instead of
                    // stopping at the collapsed peek height.
                    skipCollapsed = true
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }


        // Linking before the adapter exists works because the tab layout listens for the pager's
        // adapter change and builds its tabs when the adapter is assigned below.
        binding.tlRegPhotos.setupWithViewPager(binding.vpRegPhotos)

        // Pages must be filled before the adapter is attached, since nothing notifies the adapter
        // of later changes to its items.
        fillSliderResPhoto(sectionsPagerAdapter)
        sectionsPagerAdapter.items.addAll(data)

        // Tabs are hidden only for exactly one page; for example, flags for passport main and
        // SNILS give two pages, visible tabs and the passport text first. With zero pages the
        // description falls back to an empty string.
        val setOneTab = sectionsPagerAdapter.items.size == 1
        binding.tvDescription.text = sectionsPagerAdapter.items.getOrNull(0)?.description ?: ""
        binding.tlRegPhotos.isVisible = !setOneTab
        binding.vpRegPhotos.adapter = sectionsPagerAdapter
        binding.vpRegPhotos.addOnPageChangeListener(object :
            ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // position comes from the pager backed by this adapter, so it indexes items within
                // range.
                binding.tvDescription.text = sectionsPagerAdapter.items[position].description
                selectTab(position)
            }
        })
        binding.ivClose.onClickDebounce {
            dismiss()
        }
        binding.tvOk.onClickDebounce {
            dismiss()
        }
    }

    /**
     * Sets the description for the given page; position must be a valid index into items or the
     * lookup throws.
     */
    private fun selectTab(position: Int) {
        binding.tvDescription.text = sectionsPagerAdapter.items[position].description
    }

    /**
     * Appends pages in a fixed order (passport main, address, face, bank card, online wallet,
     * SNILS) no matter the argument order; each enabled flag adds exactly one page with a
     * localized caption and a sample image.
     */
    private fun fillSliderResPhoto(sectionsPagerAdapter: SliderRegPhotosAdapter) {
        if (showPassportMain) {
            sectionsPagerAdapter.items.add(
                SliderRegPhotoData(
                    requireContext().getString(R.string.identification_photos_slider_item_passport),
                    R.drawable.im_pass_main
                )
            )
        }
        if (showPassportAddress) {
            sectionsPagerAdapter.items.add(
                SliderRegPhotoData(
                    requireContext().getString(R.string.identification_photos_slider_item_registration),
                    R.drawable.im_pass_adress
                )
            )
        }

        if (showPassportFace) {
            sectionsPagerAdapter.items.add(
                SliderRegPhotoData(
                    requireContext().getString(R.string.identification_photos_slider_item_face),
                    R.drawable.im_pass_face
                )
            )
        }

        if (showBankCard) {
            sectionsPagerAdapter.items.add(
                SliderRegPhotoData(
                    requireContext().getString(R.string.identification_photos_slider_item_bank_card),
                    R.drawable.im_bank_card
                )
            )
        }

        if (showOnlineWallet) {
            sectionsPagerAdapter.items.add(
                SliderRegPhotoData(
                    requireContext().getString(R.string.identification_photos_slider_item_online_wallet),
                    R.drawable.im_online_wallet
                )
            )
        }

        if (showSnils) {
            sectionsPagerAdapter.items.add(
                SliderRegPhotoData(
                    requireContext().getString(R.string.identification_photos_slider_item_snils),
                    R.drawable.im_snils_example
                )
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view isn't held; the fragment itself can outlive its
        // view.
        _binding = null
    }

    companion object {

        /**
         * Every flag is optional and false by default; the arguments bundle survives fragment
         * recreation, so onCreate can rebuild the same page set.
         */
        fun newInstance(
            showPassportMain: Boolean = false,
            showPassportAddress: Boolean = false,
            showPassportFace: Boolean = false,
            showBankCard: Boolean = false,
            showSnils: Boolean = false,
            showOnlineWallet: Boolean = false
        ): BottomSheetIdentificationFragment {
            val fragment = BottomSheetIdentificationFragment()
            val args = Bundle().apply {
                putBoolean(IS_SHOW_PASSPORT_MAIN, showPassportMain)
                putBoolean(IS_SHOW_PASSPORT_ADRESS, showPassportAddress)
                putBoolean(IS_SHOW_PASSPORT_FACE, showPassportFace)
                putBoolean(IS_SHOW_BANK_CARD, showBankCard)
                putBoolean(IS_SHOW_SNILS, showSnils)
                putBoolean(IS_SHOW_ONLINE_WALLET, showOnlineWallet)
            }
            fragment.arguments = args
            return fragment
        }
        /**
         * Bundle keys shared by newInstance and onCreate; each must match on both sides or the
         * flag reads as false.
         */
        private const val IS_SHOW_PASSPORT_MAIN = "IS_SHOW_PASSPORT_MAIN"
        private const val IS_SHOW_PASSPORT_ADRESS = "IS_SHOW_PASSPORT_ADRESS"
        private const val IS_SHOW_PASSPORT_FACE = "IS_SHOW_PASSPORT_FACE"
        private const val IS_SHOW_BANK_CARD = "IS_SHOW_BANK_CARD"
        private const val IS_SHOW_SNILS = "IS_SHOW_SNILS"
        private const val IS_SHOW_ONLINE_WALLET = "IS_SHOW_ONLINE_WALLET"
    }
}
