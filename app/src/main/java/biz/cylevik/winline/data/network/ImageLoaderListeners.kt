package biz.cylevik.winline.data.network

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import biz.cylevik.base.Timber
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.parseLocalColor
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/*
 * Glide targets and listeners, and the Rx steps of the flag load, used by ImageLoader. Requests
 * that end in preload() draw nothing themselves: their listener puts the loaded image into the
 * view, or applies the fallback when the load fails. Every listener returns false, so Glide goes
 * on to hand the resource to its target as usual.
 */

/**
 * First icon of the pair; the second is then loaded and both reach the action together. A failed
 * first icon still loads the second one, with null in place of the first.
 */
internal class TeamImagesBitmapTarget(
    private val action: (Bitmap?, Bitmap?) -> Unit,
    private val fragment: Fragment?,
    private val icon2Url: String
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        loadSecond(resource)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        loadSecond(null)
    }

    override fun onLoadCleared(placeholder: Drawable?) = Unit

    private fun loadSecond(first: Bitmap?) {
        ImageLoader.loadTeamImagesBitmapSecondStep(fragment, icon2Url) { _, second ->
            action(first, second)
        }
    }
}

/**
 * Second icon of the pair: it is handed on in the second place, null when it failed.
 */
internal class TeamImagesBitmapSecondStepTarget(
    private val action: (Bitmap?, Bitmap?) -> Unit
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        action(null, resource)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        action(null, null)
    }

    override fun onLoadCleared(placeholder: Drawable?) = Unit
}

internal class TeamImageBitmapTarget(
    private val action: (Bitmap?) -> Unit
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        action(resource)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        action(null)
    }

    override fun onLoadCleared(placeholder: Drawable?) = Unit
}

/**
 * First team icon: shown with its background, then the second icon is loaded. A failure shows the
 * placeholders for both teams, so a half-filled pair is never shown.
 */
internal class TeamImagesListener(
    private val imageView1: ImageView,
    private val imageView2: ImageView,
    private val imageView1Background: ImageView,
    private val imageView2Background: ImageView,
    private val placeholder1: Drawable,
    private val placeholder2: Drawable,
    private val icon1Url: String,
    private val icon2Url: String
) : RequestListener<Bitmap> {

    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        imageView1.setImageBitmap(resource)
        imageView1Background.setImageBitmap(resource)
        imageView1Background.visibility = View.VISIBLE
        ImageLoader.loadSecondImage(
            icon1Url,
            icon2Url,
            imageView1,
            imageView2,
            placeholder1,
            placeholder2,
            imageView1Background,
            imageView2Background
        )
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ): Boolean {
        ImageLoader.loadTeamImagesDef(
            imageView1,
            imageView2,
            imageView1Background,
            imageView2Background,
            placeholder1,
            placeholder2
        )
        return false
    }
}

/**
 * Second team icon, loaded after the first one was shown. A failure puts both placeholders back.
 */
internal class SecondImageListener(
    private val imageView1: ImageView?,
    private val imageView2: ImageView,
    private val imageView1Background: ImageView?,
    private val imageView2Background: ImageView?,
    private val placeholder1: Drawable?,
    private val placeholder2: Drawable?,
    private val icon1Url: String,
    private val icon2Url: String
) : RequestListener<Bitmap> {

    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        imageView2.setImageBitmap(resource)
        imageView2Background?.setImageBitmap(resource)
        imageView2Background?.visibility = View.VISIBLE
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ): Boolean {
        Timber.e(e, "second team icon not loaded: $icon2Url (first: $icon1Url)")
        ImageLoader.loadSecondImageDef(
            imageView1,
            imageView2,
            imageView1Background,
            imageView2Background,
            placeholder1,
            placeholder2
        )
        return false
    }
}

/**
 * Stories cover: on failure the second cover is tried as a championship image; with none left the
 * error setter runs when asked for, else the default colour is shown.
 */
internal class TopLevelStoriesListener(
    private val imageView: ImageView,
    private val secondUrl: String?,
    private val defaultImageId: Int,
    private val errSetter: () -> Unit,
    private val validateTheme: Boolean,
    private val radius: Int
) : RequestListener<Drawable> {

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        imageView.setImageDrawable(resource)
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        when {
            !secondUrl.isNullOrBlank() ->
                ImageLoader.loadTopLevelChampionships(imageView, secondUrl, defaultImageId, errSetter, validateTheme, radius)
            validateTheme -> errSetter()
            else -> imageView.setImageResource(defaultImageId)
        }
        return false
    }
}

/**
 * Championship tile image: on failure the error setter runs when asked for, else the default
 * colour resource is shown.
 */
internal class TopLevelChampionshipsListener(
    private val imageView: ImageView,
    private val needError: Boolean,
    private val errSetter: () -> Unit,
    private val defaultImageId: Int
) : RequestListener<Drawable> {

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        imageView.setImageDrawable(resource)
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        if (needError) errSetter() else imageView.setImageResource(defaultImageId)
        return false
    }
}

/**
 * Shared by a request and its alternative: the first failure is the primary one (the alternative
 * follows), the second leaves the view empty.
 */
internal open class IconWithAlternativeListener(
    private val imageView: ImageView,
    private val sportId: Int
) : RequestListener<Bitmap> {

    private var failures = 0

    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        imageView.setImageBitmap(resource)
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ): Boolean {
        failures++
        if (failures >= 2) {
            Timber.e(e, "icon for sport $sportId not loaded")
            imageView.setImageDrawable(null)
        }
        return false
    }
}

internal class SportIconNewListener(imageView: ImageView, sportId: Int) :
    IconWithAlternativeListener(imageView, sportId)

internal class CountryOrSportIconListener(imageView: ImageView, sportId: Int) :
    IconWithAlternativeListener(imageView, sportId)

/**
 * Outright icon tinted with the event colour, in place of the bottom sport icon. A failure hides
 * it and shows the bottom sport icon, as for an event with no icon.
 */
internal class OutrightSportIconListener(
    private val imageView: AppCompatImageView,
    private val bottomIconSport: ImageView?,
    private val color: String?
) : RequestListener<Bitmap> {

    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        val tint = color.parseLocalColor()
        if (tint != 0) imageView.setColorFilter(tint) else imageView.setColorFilter(Color.TRANSPARENT)
        imageView.setImageBitmap(resource)
        imageView.visibility = View.VISIBLE
        bottomIconSport?.visibility = View.GONE
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ): Boolean {
        imageView.setColorFilter(Color.TRANSPARENT)
        imageView.visibility = View.GONE
        bottomIconSport?.visibility = View.VISIBLE
        return false
    }
}

/**
 * Cuts one flag out of the flags sprite, a grid of equal cells; flagX and flagY are the column and
 * row of the cell.
 */
internal class FlagMapper(
    private val flagX: Int,
    private val flagY: Int
) : Function<Bitmap, Bitmap> {

    override fun apply(sprite: Bitmap): Bitmap {
        val x = flagX * FLAG_CELL_WIDTH
        val y = flagY * FLAG_CELL_HEIGHT
        require(x + FLAG_CELL_WIDTH <= sprite.width && y + FLAG_CELL_HEIGHT <= sprite.height) {
            "flag cell $flagX,$flagY is outside the ${sprite.width}x${sprite.height} sprite"
        }
        return Bitmap.createBitmap(sprite, x, y, FLAG_CELL_WIDTH, FLAG_CELL_HEIGHT)
    }

    companion object {
        /** Size in pixels of one flag cell of the sprite. */
        const val FLAG_CELL_WIDTH = 32
        const val FLAG_CELL_HEIGHT = 32
    }
}

internal class FlagSuccessConsumer(
    private val imageView: ImageView
) : Consumer<Bitmap> {
    override fun accept(flag: Bitmap) {
        imageView.setImageBitmap(flag)
    }
}

/**
 * A flag that can't be loaded leaves the view empty rather than showing another row's flag.
 */
internal class FlagErrorConsumer(
    private val imageView: ImageView
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Timber.e(error)
        imageView.setImageDrawable(null)
    }
}

/**
 * Small match-day background; a failure falls back to the full-size background.
 */
internal class BackgroundMatchDayEventSmallBackgroundListener(
    private val contentView: AppCompatImageView,
    private val item: SportEvent
) : RequestListener<Bitmap> {

    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        contentView.setImageBitmap(resource)
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ): Boolean {
        ImageLoader.loadBackgroundMatchDayEvent(item, contentView)
        return false
    }
}

/**
 * Match-day background; a failure falls back to the colour card.
 */
internal class BackgroundMatchDayListener(
    private val contentView: AppCompatImageView,
    private val item: SportEvent
) : RequestListener<Bitmap> {

    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        contentView.setImageBitmap(resource)
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ): Boolean {
        ImageLoader.setBackgroundCardByColor(contentView, item)
        return false
    }
}

/**
 * Match-day background; a failure shows the caller's default image, or the colour card without one.
 */
internal class DefaultBackgroundListener(
    private val contentView: AppCompatImageView,
    private val defaultImage: Int?,
    private val item: SportEvent
) : RequestListener<Bitmap> {

    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        contentView.setImageBitmap(resource)
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ): Boolean {
        if (defaultImage != null) {
            contentView.setImageDrawable(DrawableUtils.getDrawable(defaultImage, contentView.context))
        } else {
            ImageLoader.setBackgroundCardByColor(contentView, item)
        }
        return false
    }
}

/**
 * Event background image; a failure leaves the background transparent, as for an event without one.
 */
internal class BackgroundEventListener(
    private val backgroundView: AppCompatImageView
) : RequestListener<Bitmap> {

    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        backgroundView.setImageBitmap(resource)
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ): Boolean {
        backgroundView.setImageResource(android.R.color.transparent)
        return false
    }
}

/**
 * Background pattern, repeated over the whole view; a failure leaves the background transparent.
 */
internal class BackgroundPatternListener(
    private val backgroundView: AppCompatImageView
) : RequestListener<Bitmap> {

    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        val pattern = BitmapDrawable(backgroundView.resources, resource).apply {
            setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
        }
        backgroundView.setImageDrawable(pattern)
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ): Boolean {
        backgroundView.setImageResource(android.R.color.transparent)
        return false
    }
}

/**
 * Saves a downloaded image under the given file name in [path]; a failed download saves nothing.
 */
internal open class SaveImageListener(
    private val path: String,
    private val fileName: String
) : RequestListener<Bitmap> {

    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        ImageLoader.saveIcons(resource, fileName, path, 100)
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ): Boolean {
        Timber.e(e, "$fileName not downloaded")
        return false
    }
}

/** First team icon, read back by loadFavoritesResultsMatchesIcons. */
internal class EventIcon1DownloadListener(path: String) : SaveImageListener(path, "firstPlayerIcon")

/** Second team icon, read back by loadFavoritesResultsMatchesIcons. */
internal class EventIcon2DownloadListener(path: String) : SaveImageListener(path, "secondPlayerIcon")

/** New-registration banner, read back by loadNewRegBanner. */
internal class NewRegBannerListener(path: String) : SaveImageListener(path, "newRegBanner")

/**
 * Video watermark; shown once loaded, hidden when it can't be loaded.
 */
internal class WaterMarkListener(
    private val imageView: ImageView
) : RequestListener<Drawable> {

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        imageView.setImageDrawable(resource)
        imageView.visibility = View.VISIBLE
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        imageView.visibility = View.GONE
        return false
    }
}
