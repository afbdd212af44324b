/*
 * Shows a header image downloaded from a URL passed in the fragment arguments, together with
 * optional toolbar buttons and a colored title that are configured from the same arguments.
 * newInstance builds the Bundle, and onViewCreated reads it. onViewCreated first makes the image
 * taller by the status bar height, then starts the image load, then sets up the toolbar and the
 * title. Failed loads are retried, and a final failure is reported through Callback, so the host
 * should call setCallback before the view is created. The host can switch rounded bottom corners
 * on and off at any time, because those methods do nothing while there is no view.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.custom

import android.graphics.Bitmap
import android.graphics.Outline
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.fragment.app.Fragment
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.base.extension.parseLocalColor
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentImageHeaderBinding
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageHeaderFragment : Fragment() {

    private var _binding: FragmentImageHeaderBinding? = null
    /**
     * Throws when used outside the view lifecycle, which is why the methods a host may call use
     * _binding with a safe call instead.
     */
    private val binding get() = _binding!!

    private var callback: Callback? = null
    /**
     * Lives on the fragment rather than the view and is never reset, so retries are shared across
     * view recreations.
     */
    private var imageLoadErrorsCount = 0

    /**
     * Lazy, so the first read must happen while the fragment is attached; the outline provider
     * reads it only once rounding is requested.
     */
    val headerRounding by lazy {
        requireContext().resources.getDimension(R.dimen.custom_event_filtered_header_rounding)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentImageHeaderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val imageUrl = requireArguments().getString(IMAGE_URL_KEY, "")
        binding.ivUpHeaderBg.run {
            layoutParams = layoutParams.run {
                // Adds the status bar height to the height from the layout, so a 200px header with
                // a 24px status bar becomes 224px.
                height += DisplayUtils.getStatusBarHeight(requireContext())
                this
            }
        }
        loadImage(imageUrl)
        setupRPLToolbarHeader()
        setupCustomTitle()
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    private fun loadImage(imageUrl: String) {
        // A missing key also yields an empty string, so the error is reported at once without
        // asking Glide.
        if (imageUrl.isEmpty()) {
            callback?.onImageLoadingError()
            return
        }
        // preload() does not bind to a view, so the bitmap reaches the header only through
        // onResourceReady in the listener below.
        Glide.with(requireContext())
            .asBitmap()
            .load(imageUrl)
            .addListener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    // If the view is already destroyed, the failure is dropped with no retry and
                    // no report. Otherwise the counter goes 0→1→2→3 over three retries, and the
                    // fourth failure reports the error.
                    view?.also {
                        // Retry a few times before reporting the failure
                        if (imageLoadErrorsCount < 3) {
                            imageLoadErrorsCount++
                            loadImage(imageUrl)
                        } else {
                            callback?.onImageLoadingError()
                        }
                    }
                    // Returning false lets Glide continue its normal failure handling on the
                    // preload target.
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // When the view is gone, the error is reported instead of touching the
                    // binding, which would throw.
                    if (view == null || resource == null) {
                        callback?.onImageLoadingError()
                    } else {
                        binding.ivUpHeaderBg.setImageBitmap(resource)
                    }
                    // Returning true marks the result as consumed here, so the preload target is
                    // not notified.
                    return true
                }
            })
            .preload()
    }

    /**
     * backgroundColor is a packed color int. It fills the content behind the image, and the
     * content is then clipped to the outline.
     */
    fun setRoundedImage(backgroundColor: Int) {
        _binding?.run {
            vgContent.background = ColorDrawable(backgroundColor)
            vgContent.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View?, outline: Outline?) {
                    view?.also {
                        // Shift the rounded rect up so only the bottom corners are rounded
                        outline?.setRoundRect(
                            0, 0, it.width, (it.height + headerRounding).toInt(), headerRounding
                        )
                        // For a 100px tall view and 16px rounding, the rect runs from y=-16 to
                        // y=100, so the top corners fall outside the view.
                        outline?.offset(0, -headerRounding.toInt())
                    }
                }
            }
            // Without this the outline only casts shadows and the children are not clipped to the
            // rounded shape.
            vgContent.clipToOutline = true
        }
    }

    fun removeRoundedImage() {
        _binding?.run {
            // Restores the default outline, but the ColorDrawable set by setRoundedImage stays as
            // the background.
            vgContent.outlineProvider = ViewOutlineProvider.BACKGROUND
            vgContent.clipToOutline = false
        }
    }

    private fun setupRPLToolbarHeader() {
        // When newInstance received null, the key is absent and this reads as false.
        val isNeedShowTablesButton = requireArguments().getBoolean(
            IS_NEED_SHOW_TABLE_BUTTON,
            false
        )
        val isNeedShowTableXGButton = requireArguments().getBoolean(
            IS_NEED_SHOW_TABLE_XG_BUTTON,
            false
        )
        _binding?.run {
            // The toolbar and the gradient are only ever shown here, never hidden, so their hidden
            // state comes from the layout.
            if (isNeedShowTablesButton || isNeedShowTableXGButton) {
                vgToolbarRPL.visibility = View.VISIBLE
                vBottomGradient.visibility = View.VISIBLE
            }
            incToolbarRPL.tvTablesRPL.visibility = if (isNeedShowTablesButton) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // Debounced click: further taps are ignored until the delay has passed
            incToolbarRPL.tvTablesRPL.setOnClickListener(object : View.OnClickListener {

                private val delayMs = ViewCompatUtils.DEFAULT_DELAY_MS
                // Each listener keeps its own flag, so the two buttons debounce independently.
                private var notClicked = true

                // A tap only sends an analytics event; nothing else happens on click.
                override fun onClick(view: View?) {
                    if (notClicked) {
                        notClicked = false
                        AnalyticsUtils.sendGlobalMyTrackerEventWithoutStore("RPL_table_tap")
                        view?.postDelayed(
                            object : Runnable {
                                override fun run() {
                                    notClicked = true
                                }
                            },
                            delayMs
                        )
                    }
                }
            })
            incToolbarRPL.tvStatisticsXG.visibility = if (isNeedShowTableXGButton) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // Same debounce as the tables button, with its own flag and event name.
            incToolbarRPL.tvStatisticsXG.setOnClickListener(object : View.OnClickListener {

                private val delayMs = ViewCompatUtils.DEFAULT_DELAY_MS
                private var notClicked = true

                override fun onClick(view: View?) {
                    if (notClicked) {
                        notClicked = false
                        AnalyticsUtils.sendGlobalMyTrackerEventWithoutStore("RPL_bombard_tap")
                        view?.postDelayed(
                            object : Runnable {
                                override fun run() {
                                    notClicked = true
                                }
                            },
                            delayMs
                        )
                    }
                }
            })
        }
    }

    private fun setupCustomTitle() {
        // If no title is given, the title view keeps its layout visibility and the theme is
        // ignored.
        val customTitle = requireArguments().getString(CUSTOM_TITLE, "")
        val customTheme = requireArguments().getString(CUSTOM_THEME, "")
        if (customTitle.isNotEmpty()) {
            _binding?.run {
                val hexColor = customTheme.parseLocalColor()
                tvCustomTitle.visibility = View.VISIBLE
                // The title is inserted into a formatted string resource rather than shown as
                // given.
                tvCustomTitle.text = getString(R.string.text_header_favourite_team, customTitle)
                tvCustomTitle.setTextColor(hexColor)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The callback is dropped together with the view, so after the view is recreated the host
        // must call setCallback again to receive errors.
        callback = null
        _binding = null
    }

    companion object {
        private const val IMAGE_URL_KEY = "IMAGE_URL_KEY"
        private const val IS_NEED_SHOW_TABLE_BUTTON = "IS_NEED_SHOW_TABLE_BUTTON"
        private const val IS_NEED_SHOW_TABLE_XG_BUTTON = "IS_NEED_SHOW_TABLE_XG_BUTTON"
        private const val CUSTOM_TITLE = "CUSTOM_TITLE"
        private const val CUSTOM_THEME = "CUSTOM_THEME"

        /**
         * The nullable flags let callers leave a key out, and a missing key is later read as
         * false.
         */
        fun newInstance(
            imageUrl: String,
            isNeedShowTableButton: Boolean?,
            isNeedShowTableXGButton: Boolean?,
            customTitle: String,
            customTheme: String
        ): ImageHeaderFragment {
            val fragment = ImageHeaderFragment()
            val bundle = Bundle()
            bundle.putString(IMAGE_URL_KEY, imageUrl)
            isNeedShowTableButton?.also {
                bundle.putBoolean(IS_NEED_SHOW_TABLE_BUTTON, it)
            }
            isNeedShowTableXGButton?.also {
                bundle.putBoolean(IS_NEED_SHOW_TABLE_XG_BUTTON, it)
            }
            bundle.putString(CUSTOM_TITLE, customTitle)
            bundle.putString(CUSTOM_THEME, customTheme)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Fired when the URL is empty, when all retries have failed, or when a load succeeds after the
     * view is gone, provided a callback is set at that moment.
     */
    interface Callback {
        fun onImageLoadingError()
    }
}
