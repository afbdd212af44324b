/*
 * Shows one story image as a pager page. newInstance packs a StoriesItem into the arguments, and
 * onViewCreated reads it back. If the item has a url, Glide loads it while a progress loader is
 * shown until the request succeeds or fails. If the url is null or blank, a local drawable
 * resource is used instead. The view binding exists only between onCreateView and onDestroyView.
 */
package biz.cylevik.winline.presentation.favourite_team.stories

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.winline.databinding.ImageFragmentBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageFragment : BaseFragment() {

    companion object {
        const val STORIES_ITEM = "ImageFragment.STORIES_ITEM"


        fun newInstance(storiesItem: StoriesItem): ImageFragment {
            val fr = ImageFragment()
            val args = Bundle()
            args.putParcelable(STORIES_ITEM, storiesItem)
            fr.arguments = args
            return fr
        }
    }


    /**
     * Lazy, so the arguments are read on first access in onViewCreated; a missing argument or one
     * of another type yields null, and then nothing is shown.
     */
    private val storiesItem: StoriesItem? by lazy {
        arguments?.getParcelable(STORIES_ITEM) as? StoriesItem
    }
    /**
     * Set to null in onDestroyView so the fragment keeps no views after they are destroyed; every
     * access goes through a safe call for that reason.
     */
    private var _binding: ImageFragmentBinding? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = ImageFragmentBinding.inflate(inflater, container, false)
        return _binding?.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When both a url and a drawableId are present, the url wins.
        storiesItem?.let { item ->
            if (!item.url.isNullOrBlank()) {
                loadImage(item.url)
            } else {
                // If drawableId is null or the drawable lookup yields null, the image view is left
                // unchanged.
                item.drawableId?.let {
                    DrawableUtils.getDrawableCompat(it, requireContext())
                        ?.let { drawable -> _binding?.ivImage?.setImageDrawable(drawable) }
                }
            }
        }
    }


    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }


    private fun loadImage(url: String?) {
        // Does nothing if the view has already been destroyed.
        _binding?.let { binding ->
            binding.pbLoader.visibility = View.VISIBLE
            Glide
                .with(binding.ivImage)
                .asDrawable()
                .load(url)
                .addListener(object : RequestListener<Drawable> {
                    // Both callbacks only hide the loader and return false, so Glide still applies
                    // the result itself, setting the drawable into the target on success.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding.pbLoader.visibility = View.GONE
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding.pbLoader.visibility = View.GONE
                        return false
                    }
                })
                .into(binding.ivImage)
        }
    }
}
