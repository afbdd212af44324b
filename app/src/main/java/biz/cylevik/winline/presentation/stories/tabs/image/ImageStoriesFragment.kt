/*
 * Shows one image story, loaded from a URL through Glide or from a drawable resource, with an
 * optional label and deep-link button. onViewCreated configures the views from the item the base
 * class supplies. Loading reports onStoriesLoading to the base class, then either onStoriesReady
 * or onStoriesFailed. The shown drawable is kept in a field, so play, resume, pause and stop can
 * drive a GIF animation. For static images these calls do nothing, except that play makes the view
 * visible.
 */
package biz.cylevik.winline.presentation.stories.tabs.image

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.base.getDuration
import biz.cylevik.winline.databinding.ImageStoriesFragmentBinding
import biz.cylevik.winline.presentation.stories.tabs.BaseStoriesFragment
import biz.cylevik.winline.presentation.stories.tabs.StoriesItem.ImageStoriesItem
import biz.cylevik.winline.presentation.stories.tabs.StoriesItem.LabeledStoriesItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageStoriesFragment : BaseStoriesFragment<ImageStoriesItem>() {

    /**
     * Set only between onCreateView and onDestroyView; every use goes through a null check, so
     * calls after the view is destroyed skip the view work.
     */
    private var _binding: ImageStoriesFragmentBinding? = null
    /**
     * Last drawable shown, from a resource or from Glide; the playback controls act on it only
     * when it is a GifDrawable.
     */
    private var drawable: Drawable? = null

    override val pbLoader: ProgressBar? get() = _binding?.pbLoader

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ImageStoriesFragmentBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val storiesItem = this.storiesItem ?: return
        // Unchecked cast: it assumes every ImageStoriesItem is a LabeledStoriesItem and throws
        // ClassCastException otherwise.
        val labeledStoriesItem = storiesItem as LabeledStoriesItem

        setupLabel(labeledStoriesItem)
        setupDeeplink(labeledStoriesItem)
        setupImage(storiesItem)
    }

    private fun setupLabel(storiesItem: LabeledStoriesItem) {
        val binding = _binding ?: return
        binding.tvLabel.visibility = if (storiesItem.hasLabel) View.VISIBLE else View.GONE
        binding.tvLabel.text = storiesItem.label
    }

    private fun setupDeeplink(storiesItem: LabeledStoriesItem) {
        val binding = _binding ?: return
        binding.btnDeeplink.text = storiesItem.deepLink
        binding.btnDeeplink.visibility = if (storiesItem.hasDeeplink) View.VISIBLE else View.GONE
        // Clicks reach onDeeplinkClicked at most once per DEFAULT_DELAY_MS window.
        binding.btnDeeplink.setOnClickListener(DebouncedClickListener(
            fragment = this,
            storiesItem = storiesItem,
            delayMs = ViewCompatUtils.DEFAULT_DELAY_MS
        ))
    }

    private fun setupImage(storiesItem: ImageStoriesItem) {
        val url = storiesItem.url
        // A non-empty URL wins over drawableId; with neither, nothing is loaded and no loading
        // state is reported.
        if (!url.isNullOrEmpty()) {
            loadImage(url)
        } else {
            storiesItem.drawableId?.let {
                setDrawableRes(it)
            }
        }
    }

    private fun setDrawableRes(drawableId: Int) {
        // A resource drawable is set at once, so loading and ready are reported back to back, with
        // no duration argument.
        onStoriesLoading()
        _binding?.let { binding ->
            val drawable = DrawableUtils.getDrawable(drawableId, requireContext())
            binding.ivImage.setImageDrawable(drawable)
            this.drawable = drawable
        }
        onStoriesReady()
    }

    private fun loadImage(url: String) {
        onStoriesLoading()
        val binding = _binding ?: return
        Glide.with(binding.ivImage)
            .asDrawable()
            .load(url)
            .addListener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Glide may pass a null exception; a generic one keeps the failure argument
                    // non-null.
                    onStoriesFailed(e ?: Exception("Unknown error"))
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    drawable = resource

                    // Static images stay on screen for 5000 ms.
                    var duration = 5000L
                    val gifDrawable = resource as? GifDrawable

                    if (gifDrawable != null) {
                        // Kept hidden until play shows it, so the GIF first appears restarted from
                        // its first frame.
                        _binding?.ivImage?.visibility = View.GONE

                        val loopCount = 3
                        gifDrawable.setLoopCount(loopCount)
                        // Story length covers three loops: a GIF whose getDuration returns 1200 ms
                        // gives 3600 ms.
                        duration = gifDrawable.getDuration() * loopCount
                    }

                    onStoriesReady(duration)

                    return false
                }
            })
            .into(binding.ivImage)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, setup and control calls find no binding and leave the views alone.
        _binding = null
    }

    companion object {
        fun newInstance(
            position: Int,
            storiesItem: ImageStoriesItem
        ) = ImageStoriesFragment().apply {
            // Arguments survive fragment recreation; these literal keys match the ones
            // VideoStoriesFragment.newInstance uses.
            val bundle = Bundle().apply {
                putInt("BaseStoriesFragment.POSITION", position)
                putParcelable("BaseStoriesFragment.STORIES_ITEM", storiesItem)
            }
            arguments = bundle
        }
    }

    override fun play() {
        drawable?.let {
            val gifDrawable = it as? GifDrawable
            if (gifDrawable != null) {

                // Glide's startFromFirstFrame rejects a running animation, so a running GIF is
                // stopped first.
                if (gifDrawable.isRunning) {
                    gifDrawable.stop()
                }

                gifDrawable.startFromFirstFrame()
            }
        }
        // Undoes the hide from onResourceReady; for static images this is play's only effect.
        _binding?.ivImage?.visibility = View.VISIBLE
    }

    override fun resume() {
        drawable?.let {
            val gifDrawable = it as? GifDrawable
            if (gifDrawable != null) {
                // Unlike play, this continues from the current frame instead of restarting.
                gifDrawable.start()
            }
        }
    }

    override fun stop() {
        drawable?.let {
            val gifDrawable = it as? GifDrawable
            if (gifDrawable != null) {
                gifDrawable.stop()
            }
        }
    }

    /**
     * For images, pause does the same as stop: the GIF halts on its current frame.
     */
    override fun pause() {
        drawable?.let {
            val gifDrawable = it as? GifDrawable
            if (gifDrawable != null) {
                gifDrawable.stop()
            }
        }
    }
}
