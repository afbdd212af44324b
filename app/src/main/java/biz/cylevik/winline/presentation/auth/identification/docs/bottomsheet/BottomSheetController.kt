/*
 * Shows a swipeable set of example document photos inside a bottom sheet, with an optional title
 * and tab strip. The Builder collects views and per-document flags, and build() passes them to the
 * private constructor. The init block then fills the pager adapter, wires the listeners and sets
 * the first title. After that, showBottomSheet() expands the sheet, dragging it fades an optional
 * overlay, and collapsing it sends an analytics event chosen by the fragment tag. Because init
 * attaches the adapter, every flag must be set before build().
 */
package biz.cylevik.winline.presentation.auth.identification.docs.bottomsheet

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout

/**
 * Private so that instances come only from Builder.build(), which checks the three required
 * arguments first.
 */
class BottomSheetController private constructor(
    viewPager: ViewPager,
    tabLayout: TabLayout?,
    title: TextView?,
    private val showPassportMain: Boolean,
    private val showPassportAddress: Boolean,
    private val showPassportFace: Boolean,
    private val showBankCard: Boolean,
    private val showSnils: Boolean,
    private val showOnlineWallet: Boolean,
    fragmentManager: FragmentManager,
    private val bottomSheetBehavior: BottomSheetBehavior<ViewGroup>,
    private val overlayView: View?,
    private val fragmentTag: String
) {

    init {
        val resources = viewPager.resources
        // A fresh adapter for each controller; its items list is filled below before it is
        // attached to the pager.
        val sectionsPagerAdapter = SliderRegPhotosAdapter(fragmentManager)

        fillSliderResPhoto(sectionsPagerAdapter, resources)

        // Drops every page listener already on this ViewPager, so that only the listener below,
        // tied to this controller's adapter, updates the title.
        viewPager.clearOnPageChangeListeners()
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // position indexes the same items list the adapter pages over, so selecting page 2
                // shows the description of the third entry added.
                title?.text = sectionsPagerAdapter.items[position].description
            }
        })

        // Registered once per controller; it reacts to sheet state changes and drag movement for
        // the whole life of the behavior.
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // Only the collapsed state is handled; expanded, dragging and every other
                    // state do nothing here.
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        // Report closing of the example sheet for the screen that opened it
                        when (fragmentTag) {
                            "SelfieFragment" ->
                                AnalyticsUtils.sendFirebaseEvent("SELFIE_REG_FORM_SHOW_EXAMPLE_CLOSE")
                            "PassportPhotosFragment" ->
                                AnalyticsUtils.sendFirebaseEvent("TWO_DOCS_REG_FORM_SHOW_EXAMPLE_CLOSE")
                            "InputSnilsFragment" ->
                                AnalyticsUtils.sendFirebaseEvent("SNILS_FILL_REG_FORM_WHAT_IS_SNILS_CLOSE")
                        }
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // The overlay is optional, so without one dragging only moves the sheet.
                overlayView?.let { vOverlay -> changeOverlayAlpha(slideOffset, vOverlay) }
            }
        })
        // Attached only after fillSliderResPhoto, so the pager sees the complete list when it
        // first builds its pages.
        viewPager.adapter = sectionsPagerAdapter
        // Must follow the adapter assignment, since setupWithViewPager builds its tabs from the
        // pager's current adapter.
        tabLayout?.setupWithViewPager(viewPager)

        // With no flag set the list is empty, firstOrNull returns null and the title text is
        // cleared.
        title?.text = sectionsPagerAdapter.items.firstOrNull()?.description

        // A single page needs no tab strip, so it is hidden; both an empty list and a multi-page
        // list keep it visible.
        tabLayout?.visibility = if (sectionsPagerAdapter.items.size == 1) View.GONE else View.VISIBLE
    }

    /**
     * Appends one entry per enabled flag in a fixed order: passport main, address, face, bank
     * card, online wallet, then SNILS. For example, enabling main, bank card and SNILS gives pages
     * 0, 1 and 2 in that order, whatever the order of the constructor parameters.
     */
    private fun fillSliderResPhoto(sectionsPagerAdapter: SliderRegPhotosAdapter, resources: Resources) {
        if (showPassportMain) {
            sectionsPagerAdapter.items.add(
                SliderRegPhotosAdapter.SliderRegPhotoData(
                    resources.getString(R.string.identification_photos_slider_item_passport),
                    R.drawable.im_pass_main
                )
            )
        }
        if (showPassportAddress) {
            sectionsPagerAdapter.items.add(
                SliderRegPhotosAdapter.SliderRegPhotoData(
                    resources.getString(R.string.identification_photos_slider_item_registration),
                    R.drawable.im_pass_adress
                )
            )
        }
        if (showPassportFace) {
            sectionsPagerAdapter.items.add(
                SliderRegPhotosAdapter.SliderRegPhotoData(
                    resources.getString(R.string.identification_photos_slider_item_face), R.drawable.im_pass_face
                )
            )
        }
        if (showBankCard) {
            sectionsPagerAdapter.items.add(
                SliderRegPhotosAdapter.SliderRegPhotoData(
                    resources.getString(R.string.identification_photos_slider_item_bank_card),
                    R.drawable.im_bank_card
                )
            )
        }
        if (showOnlineWallet) {
            sectionsPagerAdapter.items.add(
                SliderRegPhotosAdapter.SliderRegPhotoData(
                    resources.getString(R.string.identification_photos_slider_item_online_wallet),
                    R.drawable.im_online_wallet
                )
            )
        }
        if (showSnils) {
            sectionsPagerAdapter.items.add(
                SliderRegPhotosAdapter.SliderRegPhotoData(
                    resources.getString(R.string.identification_photos_slider_item_snils),
                    R.drawable.im_snils_example
                )
            )
        }
    }

    /**
     * Only opens the sheet; the later collapse is what triggers the analytics callback registered
     * in init.
     */
    fun showBottomSheet() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * slideOffset goes straight into alpha: 1 when expanded gives a fully opaque overlay and 0.5
     * gives half. At 0, the collapsed point, the overlay is set to GONE so it no longer takes
     * touches.
     */
    private fun changeOverlayAlpha(slideOffset: Float, vOverlay: View) {
        vOverlay.alpha = slideOffset

        if (vOverlay.alpha == 0f)
            vOverlay.visibility = View.GONE
        else
            vOverlay.visibility = View.VISIBLE
    }

    /**
     * Each setter stores one value and returns this for chaining; nothing is checked until
     * build().
     */
    class Builder {
         private var viewPager: ViewPager? = null
         private var tabLayout: TabLayout? = null
         private var title: TextView? = null
         /**
          * All document flags default to false, so a page appears only when it is explicitly
          * enabled.
          */
         private var showPassportMain: Boolean = false
         private var showPassportAddress: Boolean = false
         private var showPassportFace: Boolean = false
         private var showBankCard: Boolean = false
        private var showSnils: Boolean = false
         private var showOnlineWallet: Boolean = false
         private var bottomSheetBehavior: BottomSheetBehavior<ViewGroup>? = null
         private var overlayView: View? = null
         private var fragmentManager: FragmentManager? = null
         /**
          * Empty by default, which matches none of the tags checked on collapse, so no event is
          * sent.
          */
         private var fragmentTag = ""

        fun setBottomSheetBehavior(bottomSheetBehavior: BottomSheetBehavior<ViewGroup>): Builder {
            this.bottomSheetBehavior = bottomSheetBehavior
            return this
        }

        fun setViewPager(viewPager: ViewPager): Builder {
            this.viewPager = viewPager
            return this
        }

        fun setTabLayout(tabLayout: TabLayout): Builder {
            this.tabLayout = tabLayout
            return this
        }

        fun setTitleView(title: TextView): Builder {
            this.title = title
            return this
        }

        fun setShowPassportMain(showPassportMain: Boolean): Builder {
            this.showPassportMain = showPassportMain
            return this
        }

        fun setShowPassportAddress(showPassportAddress: Boolean): Builder {
            this.showPassportAddress = showPassportAddress
            return this
        }

        fun setShowPassportFace(showPassportFace: Boolean): Builder {
            this.showPassportFace = showPassportFace
            return this
        }

        fun setShowBankCard(showBankCard: Boolean): Builder {
            this.showBankCard = showBankCard
            return this
        }

        /**
         * Unlike the other flags, this one takes no argument and can only switch SNILS on.
         */
        fun showSnils(): Builder {
            showSnils = true
            return this
        }

        fun setShowOnlineWallet(showOnlineWallet: Boolean): Builder {
            this.showOnlineWallet = showOnlineWallet
            return this
        }

        fun setOverlayView(overlayView: View): Builder {
            this.overlayView = overlayView
            return this
        }

        fun withFragmentManager(fragmentManager: FragmentManager): Builder {
            this.fragmentManager = fragmentManager
            return this
        }

        fun setFragmentTag(tag: String): Builder {
            this.fragmentTag = tag
            return this
        }

        fun build(): BottomSheetController {
            // viewPager, fragmentManager and bottomSheetBehavior are required, and each missing
            // one throws NullPointerException; the tab layout, title and overlay stay optional and
            // may be null.
            val viewPager = viewPager ?: throw NullPointerException("At least viewPager must be set!")
            val fragmentManager =
                fragmentManager ?: throw NullPointerException("Controller must be install with FragmentManager!")
            val bottomSheetBehavior = bottomSheetBehavior
                ?: throw NullPointerException("ViewGroup must be install with main bottomSheet ViewGroup")


            // Arguments are passed by position; showSnils comes before showOnlineWallet here to
            // match the constructor's parameter order.
            return BottomSheetController(
                viewPager,
                tabLayout,
                title,
                showPassportMain,
                showPassportAddress,
                showPassportFace,
                showBankCard,
                showSnils,
                showOnlineWallet,
                fragmentManager,
                bottomSheetBehavior,
                overlayView,
                fragmentTag
            )
        }
    }
}
