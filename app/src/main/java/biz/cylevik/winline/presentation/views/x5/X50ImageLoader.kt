/*
 * Loads two team icons as a pair. The first URL is preloaded as a bitmap, then the second, and
 * only when both decode to usable bitmaps are both loaded into their views with a 300 ms
 * cross-fade. A failure or a too-small bitmap at either step puts the default icons into both
 * views instead. URLs are recorded per view in a shared map before loading, and each callback
 * checks against it so that a view reused for other URLs ignores late results.
 */
package biz.cylevik.winline.presentation.views.x5

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import biz.cylevik.winline.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

class X50ImageLoader {
    companion object {
        /**
         * Shared by all instances. Keys are the view's hashCode as text, and values are the URL
         * last requested for that view, so a later loadTeams call on the same view replaces the
         * entry.
         */
        val ivStateMap: MutableMap<String, String> = mutableMapOf()
    }

    /**
     * A 300 ms cross-fade, applied only to the final into() calls and not to the preloads.
     */
    private val factory = DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()
    private val transitionOptions: DrawableTransitionOptions = DrawableTransitionOptions.withCrossFade(factory)

    fun loadTeams(
        imageView1: ImageView?,
        imageView2: ImageView?,
        url1: String?,
        url2: String?,
    ) {
        if (imageView1 == null || imageView2 == null)
            return

        // Recorded before the request so every callback can tell whether the views were since
        // rebound to other URLs; a null URL is recorded as an empty one.
        rememberUrls(imageView1, imageView2, url1, url2)
        // This only preloads into Glide's cache; the views are untouched until both bitmaps have
        // been checked.
        Glide.with(imageView1)
            .asBitmap()
            .load(url1)
            .addListener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean,
                ): Boolean {
                    imageView1?.context ?: return false

                    if (!checkUrls(imageView1, imageView2, url1, url2))
                        return false

                    setDefaults(imageView1, imageView2)

                    // Returning false lets Glide carry on with its normal failure handling.
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean {
                    imageView1?.context ?: return false

                    if (!checkUrls(imageView1, imageView2, url1, url2))
                        return false

                    if (resourceBroken(resource)) {
                        setDefaults(imageView1, imageView2)
                    } else {
                        // The second load starts only after the first has succeeded, so neither
                        // icon appears until both are known to be good.
                        loadSecondTeam(imageView1, imageView2, url1, url2)
                    }

                    return false
                }
            }).preload()
    }

    private fun loadSecondTeam(
        imageView1: ImageView?,
        imageView2: ImageView?,
        url1: String?,
        url2: String?,
    ) {
        if (imageView1 == null || imageView2 == null)
            return

        Glide.with(imageView2)
            .asBitmap()
            .load(url2)
            .addListener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean,
                ): Boolean {
                    imageView1?.context ?: return false

                    if (!checkUrls(imageView1, imageView2, url1, url2))
                        return false

                    setDefaults(imageView1, imageView2)
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean {
                    imageView1?.context ?: return false

                    if (!checkUrls(imageView1, imageView2, url1, url2))
                        return false

                    // A broken second bitmap falls back the same way as a broken first one.
                    if (resourceBroken(resource)) {
                        setDefaults(imageView1, imageView2)
                        return false
                    }

                    // Both URLs are requested again, this time into the views; after the preloads,
                    // these requests can be served from Glide's cache.
                    Glide.with(imageView1)
                        .load(url1)
                        .transition(transitionOptions)
                        .into(imageView1)

                    Glide.with(imageView2)
                        .load(url2)
                        .transition(transitionOptions)
                        .into(imageView2)

                    return false
                }
            }).preload()
    }

    /**
     * Treats a null bitmap, or one whose width plus height is at most 10, as broken: 5x5 gives 10
     * and is broken, while 6x5 gives 11 and passes.
     */
    private fun resourceBroken(resource: Bitmap?) = (resource?.width ?: 0) + (resource?.height
        ?: 0) <= 10

    private fun rememberUrls(
        imageView1: ImageView?,
        imageView2: ImageView?,
        url1: String?,
        url2: String?,
    ) {
        // Each view keeps one entry that is overwritten on every call, so only the newest request
        // for that view passes checkUrls.
        ivStateMap[imageView1.hashCode().toString()] = url1.orEmpty()
        ivStateMap[imageView2.hashCode().toString()] = url2.orEmpty()
    }

    private fun checkUrls(
        imageView1: ImageView?,
        imageView2: ImageView?,
        url1: String?,
        url2: String?,
    ): Boolean {
        // False when either view was given a different URL after this request started; a null
        // URL compares as an empty one.
        if (ivStateMap[imageView1.hashCode().toString()] != url1.orEmpty()) return false
        if (ivStateMap[imageView2.hashCode().toString()] != url2.orEmpty()) return false
        return true
    }

    /**
     * Resets both views to their default drawables as a unit, and does nothing unless both views
     * are non-null.
     */
    private fun setDefaults(imageView1: ImageView?, imageView2: ImageView?) {
        if (imageView1 == null) return
        if (imageView2 == null) return

        Glide.with(imageView1)
            .load(
                AppCompatResources.getDrawable(
                    imageView1.context,
                    R.drawable.ic_def_team_icon1
                )
            )
            .into(imageView1)

        Glide.with(imageView2)
            .load(
                AppCompatResources.getDrawable(
                    imageView2.context,
                    R.drawable.ic_def_team_icon2
                )
            )
            .into(imageView2)
    }
}
