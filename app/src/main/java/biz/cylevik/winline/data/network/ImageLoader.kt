/*
 * Fetches remote images with Glide and delivers them to image views, to bitmap callbacks or to PNG
 * files on disk, for team icons, sport and country icons, match backgrounds, favourite-team logos,
 * flags and banners. Most entry points first drop the call when the target context belongs to a
 * destroyed or finishing activity, then build a request from a string-resource URL with one or
 * more alternative URLs chained through Glide's error(). A request is either bound straight to a
 * view with into(), or started with preload() or submit() and handed to a listener class that
 * applies the result itself. Shared state is limited to a 300 ms cross-fade factory used by the
 * cross-fade overloads and a module-visible bitmap slot. Downloaded files written under a
 * caller-supplied path are later read back by loadFavoritesResultsMatchesIcons and
 * loadNewRegBanner, so both sides must agree on the file names.
 */
package biz.cylevik.winline.data.network

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment

import biz.cylevik.base.Timber
import biz.cylevik.base.extension.parseLocalColor
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.app.MainApp
import biz.cylevik.winline.presentation.detailed.ColorHelper
import biz.cylevik.winline.presentation.detailed.EventViewModel
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.utils.WinSchedulers

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

import kotlin.Pair

/**
 * Singleton holding every loader; the only properties are factory and tempIconToast, so apart from
 * those, each call depends only on its arguments and Glide's own caches.
 */
object ImageLoader {

    /**
     * 300 ms cross-fade with setCrossFadeEnabled(true), so the old drawable fades out while the
     * new one fades in; only the crossFadeEnabled = true overloads wrap it in transition options.
     */
    private val factory = DrawableCrossFadeFactory.Builder(300)
            .setCrossFadeEnabled(true).build()

    /**
     * Mutable slot on the singleton, so a bitmap stored here stays reachable until it is replaced
     * or set to null.
     */
    internal var tempIconToast: Bitmap? = null

    /**
     * First half of a two-step bitmap load: only icon1Url is requested here, and the target object
     * is given the fragment and icon2Url as well as the callback. Unlike loadTeamImageBitmap, both
     * guards return without ever calling action, so a caller waiting for the callback gets nothing
     * when the fragment is not ready.
     */
    fun loadTeamImagesBitmap(
        fragment: Fragment?,
        icon1Url: String,
        icon2Url: String,
        action: (Bitmap?, Bitmap?) -> Unit
    ) {
        if (!isReady(fragment)) return
        if (!contextIsValid(fragment?.context)) return
        // The non-null assertion cannot fail here because isReady returned true only for a
        // non-null fragment; Glide.with(fragment) ties the request to that fragment's lifecycle.
        Glide
            .with(fragment!!)
            .asBitmap()
            .load(icon1Url)
            .into(TeamImagesBitmapTarget(action, fragment, icon2Url))
    }

    /**
     * Loads only icon2Url under the same two guards as the first step; its target receives just
     * the callback, so any earlier bitmap has to be carried inside action itself.
     */
    internal fun loadTeamImagesBitmapSecondStep(
        fragment: Fragment?, icon2Url: String,
        action: (Bitmap?, Bitmap?) -> Unit
    ) {
        if (!isReady(fragment)) return
        if (!contextIsValid(fragment?.context)) return
        Glide
            .with(fragment!!)
            .asBitmap()
            .load(icon2Url)
            .into(TeamImagesBitmapSecondStepTarget(action))
    }

    /**
     * Asymmetric exits: a fragment that is not added or has no view gets action(null), but an
     * invalid context returns silently without calling action at all.
     */
    fun loadTeamImageBitmap(fragment: Fragment?, iconUrl: String, action: (Bitmap?) -> Unit) {
        if (!isReady(fragment)) {
            action(null)
            return
        }
        if (!contextIsValid(fragment?.context)) return
        Glide
            .with(fragment!!)
            .asBitmap()
            .load(iconUrl)
            .into(TeamImageBitmapTarget(action))
    }

    /**
     * Only icon1Url is fetched here; preload() downloads without a view target, and
     * TeamImagesListener receives all four views, both placeholders and both URLs to decide what
     * to show. The request follows the lifecycle of imageView1's host.
     */
    fun loadTeamImages(
        icon1Url: String,
        icon2Url: String,
        imageView1: ImageView?,
        imageView2: ImageView?,
        imageView1Background: ImageView?,
        imageView2Background: ImageView?,
        placeholder1: Drawable,
        placeholder2: Drawable
    ) {
        // Any missing view aborts the whole call before a request is made, so not even the
        // placeholders are shown.
        if (imageView1 == null) return
        if (imageView2 == null) return
        if (imageView1Background == null) return
        if (imageView2Background == null) return
        if (!contextIsValid(imageView1.context)) return
        val requestBuilder = Glide.with(imageView1).asBitmap()
        requestBuilder
            .load(icon1Url)
            .addListener(
                TeamImagesListener(
                    imageView1,
                    imageView2,
                    imageView1Background,
                    imageView2Background,
                    placeholder1,
                    placeholder2,
                    icon1Url,
                    icon2Url
                )
            )
            .preload()
    }

    // Shows the placeholders only when every view and drawable is present
    internal fun loadTeamImagesDef(
        imageView1: ImageView?,
        imageView2: ImageView?,
        imageView3: ImageView?,
        imageView4: ImageView?,
        placeholder1: Drawable?,
        placeholder2: Drawable?,
    ){
        if (imageView1 == null) return
        if (imageView2 == null) return
        if (imageView3 == null) return
        if (imageView4 == null) return
        if (placeholder1 == null) return
        if (placeholder2 == null) return
        // imageView3 and imageView4 land in the background slots of loadDefImages, so those two
        // are the views hidden.
        loadDefImages(imageView1, imageView2, placeholder1, placeholder2, imageView3, imageView4)
    }

    /**
     * Puts each placeholder into its foreground view and hides both backgrounds with GONE, which
     * also removes them from layout. Note the argument order: placeholders come before the
     * background views, unlike the Def wrappers.
     */
    fun loadDefImages(
        imageView1: ImageView,
        imageView2: ImageView,
        placeholder1: Drawable,
        placeholder2: Drawable,
        imageView1Background: ImageView,
        imageView2Background: ImageView
    ) {
        imageView1.setImageDrawable(placeholder1)
        imageView2.setImageDrawable(placeholder2)
        imageView1Background.visibility = View.GONE
        imageView2Background.visibility = View.GONE
    }

    /**
     * Second-stage request for icon2Url only; just imageView2 is required non-null and
     * context-checked, while the other views and placeholders may be null and are passed as they
     * are to SecondImageListener.
     */
    internal fun loadSecondImage(
        icon1Url: String,
        icon2Url: String,
        imageView1: ImageView?,
        imageView2: ImageView,
        placeholder1: Drawable?,
        placeholder2: Drawable?,
        imageView1Background: ImageView?,
        imageView2Background: ImageView?
    ) {
        if (!contextIsValid(imageView2.context)) return
        val requestBuilder = Glide.with(imageView2).asBitmap()
        requestBuilder
            .load(icon2Url)
            .addListener(
                SecondImageListener(
                    imageView1,
                    imageView2,
                    imageView1Background,
                    imageView2Background,
                    placeholder1,
                    placeholder2,
                    icon1Url,
                    icon2Url
                )
            )
            .preload()
    }

    // Shows the placeholders only when every view and drawable is present
    internal fun loadSecondImageDef(
        imageView1: ImageView?,
        imageView2: ImageView?,
        imageView3: ImageView?,
        imageView4: ImageView?,
        placeholder1: Drawable?,
        placeholder2: Drawable?,
    ){
        if (imageView1 == null) return
        if (imageView2 == null) return
        if (imageView3 == null) return
        if (imageView4 == null) return
        if (placeholder1 == null) return
        if (placeholder2 == null) return
        // As in loadTeamImagesDef, imageView3 and imageView4 are the background views that end up
        // GONE.
        loadDefImages(imageView1, imageView2, placeholder1, placeholder2, imageView3, imageView4)
    }

    /**
     * sportId is substituted into both URL formats; the alternative URL is tried only when the
     * first request fails, and the request scope is the view's context rather than the view.
     */
    @Suppress("DEPRECATION")
    fun loadSportIconOld(imageView: ImageView, sportId: Int) {
        if (!contextIsValid(imageView.context)) return
        Glide.with(imageView.context)
            .load(imageView.context.getString(R.string.sport_icon_new_url, sportId))
            .error(
                Glide.with(imageView.context)
                    .load(
                        imageView.context.getString(
                            R.string.sport_icon_new_url_alternative,
                            sportId
                        )
                    )
            )
            .into(imageView)
    }

    /**
     * contextIsValid(null) is false, so a null ivIcon already leaves at the first guard; the
     * second guard then lets the compiler treat ivIcon as non-null. radius is handed to Glide's
     * RoundedCorners, which takes pixels.
     */
    fun loadTopLevelStories(
        ivIcon: ImageView?,
        url: String?,
        url2: String?,
        defaultImageId: Int,
        errSetter: () -> Unit,
        validateTheme: Boolean,
        radius: Int
    ) {
        if (!contextIsValid(ivIcon?.context)) return
        if (ivIcon == null) return
        // A blank primary URL starts the championship load with url2. Execution then stops
        // here.
        if (url.isNullOrBlank()) {
            // validateTheme is forwarded as the isEsportIconAccepted argument, so e.g. url = ""
            // and url2 = "x" loads "x" through TopLevelChampionshipsListener with the same radius
            // and callbacks.
            loadTopLevelChampionships(ivIcon, url2, defaultImageId, errSetter, validateTheme, radius)
            return
        }
        val requestOptions =
            RequestOptions().transform(
                RoundedCorners(radius)
            )
        val requestBuilder = Glide
            .with(ivIcon.context)
            .asDrawable()
            .load(url)

        // Preload hands the result to TopLevelStoriesListener. The listener decides between the
        // url2 fallback, the default colour and the errSetter callback, depending on validateTheme.
        requestBuilder
            .apply(requestOptions)
            .addListener(
                TopLevelStoriesListener(
                    ivIcon,
                    url2,
                    defaultImageId,
                    errSetter,
                    validateTheme,
                    radius
                )
            )
            .preload()
    }

    /**
     * url may be null; Glide treats a null model as a failed load, so
     * TopLevelChampionshipsListener then takes its failure branch with errSetter and
     * defaultImageId. Corners are rounded by radius pixels as in the stories loader.
     */
    fun loadTopLevelChampionships(
        ivIcon: ImageView?,
        url: String?,
        defaultImageId: Int,
        errSetter: () -> Unit,
        isEsportIconAccepted: Boolean,
        radius: Int
    ) {
        if (!contextIsValid(ivIcon?.context)) return
        if (ivIcon == null) return
        val requestOptions =
            RequestOptions().transform(
                RoundedCorners(radius)
            )
        val requestBuilder = Glide
            .with(ivIcon.context)
            .asDrawable()
            .load(url)
        requestBuilder
            .apply(requestOptions)
            .addListener(TopLevelChampionshipsListener(ivIcon, isEsportIconAccepted, errSetter, defaultImageId))
            .preload()
    }

    /**
     * Two bitmap requests are built, the second used only as the error fallback of the first. Both
     * share one listener instance, so that listener can hear the primary's failure and then the
     * alternative's result for a single call.
     */
    fun loadSportIconNew(imageView: ImageView?, sportId: Int) {
        if (imageView == null) return
        if (!contextIsValid(imageView.context)) return
        val firstLoader = Glide.with(imageView.context)
            .asBitmap()
            .load(imageView.context.getString(R.string.load_sport_icon_url, sportId.toString()))
        val alternative = Glide.with(imageView.context)
            .asBitmap()
            .load(
                imageView.context.getString(
                    R.string.load_sport_icon_url_alternative,
                    sportId.toString()
                )
            )

        val listener = SportIconNewListener(imageView, sportId)
        firstLoader
            .error(alternative.addListener(listener))
            .addListener(listener)
            .preload()
    }

    /**
     * sportId, xCountry and yCountry are substituted as strings, in that order, into both URL
     * formats. The listener is built with only the view and sportId, and is shared by the primary
     * and fallback requests as in loadSportIconNew.
     */
    fun loadCountryOrSportIcon(imageView: ImageView?, sportId: Int, xCountry: Int, yCountry: Int) {
        if (imageView == null) return
        if (!contextIsValid(imageView.context)) return
        val url = imageView.context.getString(
            R.string.load_county_or_sport_icon_url,
            sportId.toString(),
            xCountry.toString(),
            yCountry.toString()
        )
        val alternativeUrl = imageView.context.getString(
            R.string.load_county_or_sport_icon_url_alternative,
            sportId.toString(),
            xCountry.toString(),
            yCountry.toString()
        )
        val firstLoad = Glide.with(imageView.context)
            .asBitmap()
            .load(url)
        val secondLoad = Glide.with(imageView.context)
            .asBitmap()
            .load(alternativeUrl)

        val listener = CountryOrSportIconListener(imageView, sportId)
        firstLoad
            .error(secondLoad.addListener(listener))
            .addListener(listener)
            .preload()
    }

    /**
     * With a non-empty URL the bitmap is preloaded and OutrightSportIconListener decides how to
     * show it using the optional bottom icon and colour string. Otherwise any earlier colour
     * filter is replaced with a transparent one, the main icon is hidden, and bottomIconSport,
     * when given, is shown instead.
     */
    fun loadOutrightSportIcon(
        imageView: AppCompatImageView,
        iconUrl: String?,
        color: String?,
        bottomIconSport: ImageView? = null
    ) {
        if (!contextIsValid(imageView.context)) return
        if (!iconUrl.isNullOrEmpty()) {
            Glide.with(imageView.context)
                .asBitmap()
                .load(iconUrl)
                .addListener(OutrightSportIconListener(imageView, bottomIconSport, color))
                .preload()
        } else {
            imageView.setColorFilter(Color.TRANSPARENT)
            imageView.visibility = View.GONE
            bottomIconSport?.apply { bottomIconSport.visibility = View.VISIBLE }
        }
    }

    /**
     * The flag URL takes no arguments, so every call fetches the same image and only flagX and
     * flagY differ. submit() returns a future whose blocking get runs on the io scheduler through
     * Single.fromFuture. FlagMapper(flagX, flagY) processes the bitmap there, and
     * FlagSuccessConsumer or FlagErrorConsumer receive the outcome on the main thread. When both
     * URLs fail, the future's exception becomes the Single's error and reaches FlagErrorConsumer.
     */
    fun loadFlag(imageView: ImageView, flagX: Int, flagY: Int) {
        if (!contextIsValid(imageView.context)) return
        Single.fromFuture(
            Glide.with(imageView.context)
                .asBitmap()
                .load(imageView.context.getString(R.string.countries_flags_url))
                .error(
                    Glide.with(imageView.context)
                        .asBitmap()
                        .load(
                            imageView.context.getString(
                                R.string.countries_flags_url_alternative
                            )
                        )
                ).submit()
        )
            .subscribeOn(WinSchedulers.io)
            .map(FlagMapper(flagX, flagY)).observeOn(AndroidSchedulers.mainThread())
            .subscribe(FlagSuccessConsumer(imageView), FlagErrorConsumer(imageView))
    }


    /**
     * True only for a non-null fragment that is added and still has a view; the safe call makes a
     * null fragment yield false, after which the compiler treats fragment as non-null.
     */
    private fun isReady(fragment: Fragment?): Boolean {
        return fragment?.isAdded == true && fragment.view != null
    }

    /**
     * Compares the calling thread's looper with the main one; a thread without a looper gets null
     * from myLooper and thus false.
     */
    private fun isOnMainThread(): Boolean {
        return Looper.myLooper() == Looper.getMainLooper()
    }


    /**
     * With a null context both URLs are empty strings rather than null; eventId is formatted into
     * each team's URL resource.
     */
    fun getNewLoadTeamUrl(context: Context?, eventId: Int): Pair<String, String> {
        val team1IconUrl = context?.getString(R.string.team1_icon_url, eventId) ?: ""
        val team2IconUrl = context?.getString(R.string.team2_icon_url, eventId) ?: ""
        return Pair(team1IconUrl, team2IconUrl)
    }

    /**
     * Picks the transition: cross-fade built from the shared factory, or the plain overload with
     * no transition. The return if only yields Unit.
     */
    fun newLoadTeamImages(
        eventId: Int,
        imageView1: ImageView?,
        imageView2: ImageView?,
        roundCorners: Float,
        crossFadeEnabled: Boolean
    ) {
        return if (crossFadeEnabled) {
            newLoadTeamImages(
                eventId,
                imageView1,
                imageView2,
                roundCorners,
                BitmapTransitionOptions.withCrossFade(factory)
            )
        } else {
            newLoadTeamImages(eventId, imageView1, imageView2, roundCorners)
        }
    }

    /**
     * Empty BitmapTransitionOptions means no transition animation is applied.
     */
    fun newLoadTeamImages(
        eventId: Int,
        imageView1: ImageView?,
        imageView2: ImageView?,
        roundCorners: Float,
    ) {
        return newLoadTeamImages(
            eventId,
            imageView1,
            imageView2,
            roundCorners,
            BitmapTransitionOptions()
        )
    }

    /**
     * Each team gets a three-level chain: primary URL, alternative URL, then a bundled default
     * icon drawable. The rounded-corner options are applied to both primary and alternative
     * requests, while the transition is set only on the primary. All four URLs are read from
     * imageView1's context, and the context check comes after building them but before any
     * request.
     */
    private fun newLoadTeamImages(
        eventId: Int,
        imageView1: ImageView?,
        imageView2: ImageView?,
        roundCorners: Float,
        bitmapTransitionOptions: BitmapTransitionOptions
    ) {
        if (imageView1 == null) return
        if (imageView2 == null) return
        val item1Url = imageView1.context.getString(R.string.team1_icon_url, eventId)
        val altItem1Url = imageView1.context.getString(R.string.team1_icon_url_alternative, eventId)
        val item2Url = imageView1.context.getString(R.string.team2_icon_url, eventId)
        val altItem2Url = imageView1.context.getString(R.string.team2_icon_url_alternative, eventId)
        // Radius is DimensionUtils.getDp(roundCorners), shared by all four requests of this call.
        val options = RequestOptions()
            .transform(RoundedCorners(DimensionUtils.getDp(roundCorners)))
        if (!contextIsValid(imageView1.context)) return
        val requestBuilder = Glide
            .with(imageView1)
            .asBitmap()
            .load(item1Url)
            .transition(bitmapTransitionOptions)
            .apply(options)
        requestBuilder.error(
            Glide
                .with(imageView1)
                .asBitmap()
                .load(altItem1Url)
                .apply(options)
                .error(
                    AppCompatResources.getDrawable(
                        imageView1.context,
                        R.drawable.ic_def_team_icon1
                    )
                )
        )
            .into(imageView1)
        Glide
            .with(imageView2)
            .asBitmap()
            .load(item2Url)
            .transition(bitmapTransitionOptions)
            .apply(options)
            .error(
                Glide
                    .with(imageView1)
                    .asBitmap()
                    .load(altItem2Url)
                    .apply(options)
                    .error(
                        AppCompatResources.getDrawable(
                            imageView2.context,
                            R.drawable.ic_def_team_icon2
                        )
                    )
            )
            .into(imageView2)
    }

    /**
     * item.matchDay must be non-null, or the !! throws. An empty or null small URL falls through
     * to loadBackgroundMatchDayEvent, which tries the full background URL and then a colour.
     */
    fun loadBackgroundMatchDayEventWithSmallBackground(
        item: SportEvent,
        contentView: AppCompatImageView
    ) {
        val matchDay = item.matchDay!!
        if (!matchDay.backgroundUrlSmall.isNullOrEmpty()) {
            if (!contextIsValid(contentView.context)) return
            Glide
                .with(contentView.context)
                .asBitmap()
                .load(matchDay.backgroundUrlSmall)
                .addListener(BackgroundMatchDayEventSmallBackgroundListener(contentView, item))
                .preload()

        } else {
            loadBackgroundMatchDayEvent(item, contentView)
        }
    }

    /**
     * Unlike the other match-day loaders, a null matchDay is allowed and counts as no URL. Without
     * a URL the resource defaultImage is used when given, else the card colour chain; that path
     * skips the context check.
     */
    fun loadBackgroundMatchDayEventWithDefault(
        item: SportEvent,
        contentView: AppCompatImageView,
        imageView1Background: ImageView?,
        imageView2Background: ImageView?,
        defaultImage: Int?
    ) {
        val matchDay = item.matchDay
        val backgroundUrl = matchDay?.backgroundUrl
        if (!backgroundUrl.isNullOrEmpty()) {
            if (!contextIsValid(contentView.context)) return
            Glide
                .with(contentView.context)
                .asBitmap()
                .load(backgroundUrl)
                .addListener(DefaultBackgroundListener(contentView, defaultImage, item))
                .preload()
        } else {
            if (defaultImage != null) {
                contentView.apply {
                    setImageDrawable(
                        DrawableUtils.getDrawable(
                            defaultImage,
                            context
                        )
                    )
                }
            } else {
                setBackgroundCardByColor(contentView, item)
            }
        }
    }

    /**
     * item.matchDay must be non-null here; without a background URL the card is filled by colour,
     * first from the match day, then from the sport.
     */
    fun loadBackgroundMatchDayEvent(item: SportEvent, contentView: AppCompatImageView) {
        val matchDay = item.matchDay!!
        if (!matchDay.backgroundUrl.isNullOrEmpty()) {
            if (!contextIsValid(contentView.context)) return
            Glide
                .with(contentView.context)
                .asBitmap()
                .load(matchDay.backgroundUrl)
                .addListener(BackgroundMatchDayListener(contentView, item))
                .preload()
        } else {
            setBackgroundCardByColor(contentView, item)
        }
    }

    /**
     * Loads each team icon into its own background view as a default drawable request, falling
     * back to the alternative URL with no final error image. Both views are made VISIBLE at once,
     * before either load finishes, and they stay visible even when both URLs fail.
     */
    fun loadBackgroundTeamIcon(
        eventId: Int,
        imageView1Background: ImageView?,
        imageView2Background: ImageView?
    ) {
        if (imageView1Background == null) return
        if (imageView2Background == null) return
        val item1Url = imageView1Background.context.getString(R.string.team1_icon_url, eventId)
        val altItem1Url =
            imageView1Background.context.getString(R.string.team1_icon_url_alternative, eventId)
        val item2Url = imageView2Background.context.getString(R.string.team2_icon_url, eventId)
        val altItem2Url =
            imageView2Background.context.getString(R.string.team2_icon_url_alternative, eventId)
        if (!contextIsValid(imageView1Background.context)) return
        Glide
            .with(imageView1Background)
            .load(item1Url)
            .error(
                Glide
                    .with(imageView1Background)
                    .load(altItem1Url)
            )
            .into(imageView1Background)
        Glide
            .with(imageView2Background)
            .load(item2Url)
            .error(
                Glide
                    .with(imageView2Background)
                    .load(altItem2Url)
            )
            .into(imageView2Background)
        imageView1Background.visibility = View.VISIBLE
        imageView2Background.visibility = View.VISIBLE
    }

    /**
     * Without an image URL the transparent colour resource replaces whatever the view showed
     * before, so no stale background remains.
     */
    fun loadBackgroundEvent(item: SportEvent, backgroundView: AppCompatImageView) {
        val visibilityData = item.visibilityData
        val imgUrl = visibilityData?.imgUrl

        if (!imgUrl.isNullOrEmpty()) {
            if (!contextIsValid(backgroundView.context)) return
            Glide
                .with(backgroundView.context)
                .asBitmap()
                .load(imgUrl)
                .addListener(BackgroundEventListener(backgroundView))
                .preload()
        } else {
            backgroundView.setImageResource(android.R.color.transparent)
        }
    }

    /**
     * Same flow as the SportEvent overload, but the pattern string itself is the URL and
     * BackgroundPatternListener applies the result.
     */
    fun loadBackgroundEvent(pattern: String?, backgroundView: AppCompatImageView) {
        if (!pattern.isNullOrEmpty()) {
            if (!contextIsValid(backgroundView.context)) return
            Glide
                .with(backgroundView.context)
                .asBitmap()
                .load(pattern)
                .addListener(BackgroundPatternListener(backgroundView))
                .preload()
        } else {
            backgroundView.setImageResource(android.R.color.transparent)
        }
    }

    /**
     * A 0 result from parseLocalColor, whether from a null or unparsable string or an actual
     * colour value of 0, falls back to the sport colour. Otherwise a GradientDrawable with only a
     * solid colour set fills the view with that colour.
     */
    internal fun setBackgroundCardByColor(contentView: AppCompatImageView, item: SportEvent) {
        val color = item.matchDay?.colorBackground
        val localColor = color.parseLocalColor()
        if (localColor != 0) {
            val gradientDrawable = GradientDrawable()
            gradientDrawable.setColor(localColor)
            contentView.setImageDrawable(gradientDrawable)
        } else {
            setBackgroundCardBySport(contentView, item)
        }
    }

    /**
     * Clearing the bitmap first removes any foreground image so the sport colour set as background
     * is what shows; the colour comes from the sport id through EventViewModel's colour type and
     * ColorHelper.
     */
    private fun setBackgroundCardBySport(contentView: AppCompatImageView, item: SportEvent) {
        val colorType = EventViewModel.getColorType(item.sport.id)
        val color = ColorHelper.getColorByColorType(colorType)
        contentView.setImageBitmap(null)
        contentView.setBackgroundColor(color)
    }

    /**
     * Same dispatch as newLoadTeamImages, but with drawable transitions because these logo
     * requests load drawables rather than bitmaps.
     */
    fun loadTeamLogoForFavouriteTeam(
        imageView: ImageView,
        superId: Int,
        crossFadeEnabled: Boolean
    ) {
        return if (crossFadeEnabled) {
            loadTeamLogoForFavouriteTeam(
                imageView,
                superId,
                DrawableTransitionOptions.withCrossFade(factory)
            )
        } else {
            loadTeamLogoForFavouriteTeam(imageView, superId)
        }
    }

    fun loadTeamLogoForFavouriteTeam(
        imageView: ImageView,
        superId: Int
    ){
        return loadTeamLogoForFavouriteTeam(
            imageView,
            superId,
            DrawableTransitionOptions()
        )
    }

    /**
     * Tries four URLs in order: logo, its alternative, second logo, its alternative, and finally
     * the ic_my_team_tab drawable tinted by DrawableUtils with R.color.steel. Each URL request
     * carries the same transition, and the last-resort drawable is built on every call even when
     * it is never shown.
     */
    private fun loadTeamLogoForFavouriteTeam(
        imageView: ImageView,
        superId: Int,
        transitionOptions: DrawableTransitionOptions
    ) {
        if (!contextIsValid(imageView.context)) return
        val logoUrl = imageView.context.getString(
            R.string.load_logo_favourite_team_url,
            superId.toString()
        )
        val alternativeLogoUrl = imageView.context.getString(
            R.string.load_logo_favourite_team_url_alternative,
            superId.toString()
        )
        val secondLogoUrl = imageView.context.getString(
            R.string.load_logo_favorite_team_second_url,
            superId.toString()
        )
        val alternativeSecondLogoUrl = imageView.context.getString(
            R.string.load_logo_favorite_team_second_url_alternative,
            superId.toString()
        )
        val logoRequest = Glide
            .with(imageView.context)
            .load(logoUrl)
            .transition(transitionOptions)
        val alternativeLogoRequest =
            Glide.with(imageView.context)
                .load(alternativeLogoUrl)
                .transition(transitionOptions)
        val secondLogoRequest = Glide.with(imageView.context)
            .load(secondLogoUrl)
            .transition(transitionOptions)
        val alternativeSecondLogoRequest = Glide.with(imageView.context)
            .load(alternativeSecondLogoUrl)
            .transition(transitionOptions)
        logoRequest
            .error(
                alternativeLogoRequest.error(
                    secondLogoRequest.error(
                        alternativeSecondLogoRequest.error(
                            DrawableUtils.getDrawable(
                                R.drawable.ic_my_team_tab,
                                imageView.context,
                                R.color.steel
                            )
                        )
                    )
                )
            )
            .into(imageView)
    }

    /**
     * Cross-fade dispatch for the variant that starts directly at the second logo URL.
     */
    fun loadTeamLogoForFavouriteTeamOther(
        imageView: ImageView,
        superId: Int,
        crossFadeEnabled: Boolean
    ) {
        return if (crossFadeEnabled) {
            loadTeamLogoForFavouriteTeamOther(
                imageView,
                superId,
                DrawableTransitionOptions.withCrossFade(factory)
            )
        } else {
            loadTeamLogoForFavouriteTeamOther(
                imageView,
                superId
            )
        }
    }

    fun loadTeamLogoForFavouriteTeamOther(
        imageView: ImageView,
        superId: Int
    ){
        return loadTeamLogoForFavouriteTeamOther(
            imageView,
            superId,
            DrawableTransitionOptions()
        )
    }

    /**
     * Two-URL version of the favourite-team chain: it skips the first logo pair and goes second
     * logo, its alternative, then the tinted default drawable.
     */
    private fun loadTeamLogoForFavouriteTeamOther(
        imageView: ImageView,
        superId: Int,
        transitionOptions: DrawableTransitionOptions
    ) {
        if (!contextIsValid(imageView.context)) return
        val secondLogoUrl = imageView.context.getString(
            R.string.load_logo_favorite_team_second_url,
            superId.toString()
        )
        val alternativeSecondLogoUrl = imageView.context.getString(
            R.string.load_logo_favorite_team_second_url_alternative,
            superId.toString()
        )
        val secondLogoRequest = Glide.with(imageView.context)
            .load(secondLogoUrl)
            .transition(transitionOptions)
        val alternativeSecondLogoRequest = Glide.with(imageView.context)
            .load(alternativeSecondLogoUrl)
            .transition(transitionOptions)
        secondLogoRequest
            .error(
                alternativeSecondLogoRequest.error(
                    DrawableUtils.getDrawable(
                        R.drawable.ic_my_team_tab, imageView.context, R.color.steel
                    )
                )
            )
            .into(imageView)
    }

    /**
     * teamPicture is substituted into both URL formats; with no error drawable, a double failure
     * leaves whatever Glide shows on failure.
     */
    fun loadTeamPicture(imageView: ImageView, teamPicture: String) {
        if (!contextIsValid(imageView.context)) return
        val firstLoad = imageView.context.getString(R.string.load_team_picture_url, teamPicture)
        val secondLoad =
            imageView.context.getString(R.string.load_team_alternative_picture_url, teamPicture)
        val firstRequest = Glide.with(imageView.context).load(firstLoad)
        val secondRequest = Glide.with(imageView.context).load(secondLoad)
        firstRequest
            .error(secondRequest)
            .into(imageView)
    }

    /**
     * Ends in R.color.white as the error resource, so a double failure paints the view white.
     */
    fun loadTeamBackgroundImage(imageView: ImageView, superId: Int) {
        if (!contextIsValid(imageView.context)) return
        val firstLoad = imageView.context.getString(
            R.string.load_team_background_image_url,
            superId.toString()
        )
        val secondLoad = imageView.context.getString(
            R.string.load_team_background_image_url_alternative,
            superId.toString()
        )
        val firstRequest = Glide.with(imageView.context).load(firstLoad)
        firstRequest
            .error(Glide.with(imageView.context).load(secondLoad).error(R.color.white))
            .into(imageView)
    }

    /**
     * Two independent chains, one per team: favourite-team icon URL, its alternative, then the
     * matching bundled default icon. Both views are required, and only imageView1's context is
     * checked and used to build the URLs.
     */
    fun loadLogoForResultMatchFavouriteTeam(
        superIdTeam1: Int,
        superIdTeam2: Int,
        imageView1: ImageView?,
        imageView2: ImageView?
    ) {
        if (imageView1 == null) return
        if (imageView2 == null) return
        if (!contextIsValid(imageView1.context)) return
        val team1IconUrl = imageView1.context.getString(
            R.string.load_favourite_team1_icon_url,
            superIdTeam1
        )
        val alternativeTeam1IconUrl = imageView1.context.getString(
            R.string.load_favourite_team1_icon_url_alternative, superIdTeam1
        )
        val team2IconUrl = imageView1.context.getString(
            R.string.load_favourite_team2_icon_url,
            superIdTeam2
        )
        val alternativeTeam2IconUrl = imageView1.context.getString(
            R.string.load_favourite_team2_icon_url_alternative, superIdTeam2
        )
        Glide
            .with(imageView1)
            .asBitmap()
            .load(team1IconUrl)
            .error(
                Glide
                    .with(imageView1)
                    .asBitmap()
                    .load(alternativeTeam1IconUrl)
                    .error(
                        AppCompatResources.getDrawable(
                            imageView1.context,
                            R.drawable.ic_def_team_icon1
                        )
                    )
            )
            .into(imageView1)
        Glide
            .with(imageView2)
            .asBitmap()
            .load(team2IconUrl)
            .error(
                Glide
                    .with(imageView1)
                    .asBitmap()
                    .load(alternativeTeam2IconUrl)
                    .error(
                        AppCompatResources.getDrawable(
                            imageView2.context,
                            R.drawable.ic_def_team_icon2
                        )
                    )
            )
            .into(imageView2)
    }

    /**
     * Binds the URL straight to the view with Glide defaults, so the request is cleared if the
     * view's host is destroyed.
     */
    fun loadFavoriteTeamHeaderBackground(imageView: ImageView, url: String) {
        if (!contextIsValid(imageView.context)) return
        Glide
            .with(imageView)
            .load(url)
            .into(imageView)
    }

    /**
     * Null is rejected, and an Activity is rejected once destroyed or finishing; every other
     * context passes. A wrapper around an activity is not unwrapped, so it is checked only as a
     * plain context.
     */
    private fun contextIsValid(context: Context?): Boolean {
        if (context == null) return false
        if (context is Activity) {
            if (context.isDestroyed || context.isFinishing) return false
        }
        return true
    }

    /**
     * Both requests run on the application context, so they outlive any screen, and submit()
     * starts them without a view. Each listener is given only the target directory; the file each
     * one writes is decided inside the listener.
     */
    fun downloadEventIcons(icon1Url: String, icon2Url: String, path: String) {
        Glide
            .with(MainApp.instance.applicationContext)
            .asBitmap()
            .load(icon1Url)
            .addListener(EventIcon1DownloadListener(path))
            .submit()

        Glide
            .with(MainApp.instance.applicationContext)
            .asBitmap()
            .load(icon2Url)
            .addListener(EventIcon2DownloadListener(path))
            .submit()
    }

    /**
     * The banner is fetched only while newRegBanner.png is absent from path, so once saved it is
     * never refreshed by this method; loadNewRegBanner reads the same file name.
     */
    fun downloadNewRegImage(path: String, url: String) {
        val file = File(path, "newRegBanner.png")
        if (file.exists()) return
        Glide
            .with(MainApp.instance.applicationContext)
            .asBitmap()
            .load(url)
            .addListener(NewRegBannerListener(path))
            .submit()
    }

    /**
     * Writes fileName.png under path. The stream is opened before the bitmap is checked, so a null
     * image still leaves an empty file. For PNG, Android ignores the quality value, and any
     * exception, such as a missing directory, is logged and swallowed.
     */
    internal fun saveIcons(image: Bitmap?, fileName: String, path: String, quality: Int) {
        val fileTeam = File(path, "$fileName.png")
        try {
            val fos: OutputStream = FileOutputStream(fileTeam)
            image?.compress(Bitmap.CompressFormat.PNG, quality, fos)
            fos.close()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Reads cached player icons from path when both files exist; otherwise it starts the disk
     * download and, in parallel, loads the same URLs straight into the views. The file names
     * checked here must match what the download listeners write for later calls to hit the cache.
     */
    fun loadFavoritesResultsMatchesIcons(
        imageView1: ImageView,
        imageView2: ImageView,
        path: String,
        eventId: Int
    ) {
        val context = imageView1.context
        if (!contextIsValid(context)) return
        val fileItem1 = File(path, "firstPlayerIcon.png")
        val fileItem2 = File(path, "secondPlayerIcon.png")

        // Both files are required; if only one exists, both icons are fetched from the network
        // again.
        if (fileItem1.exists() && fileItem2.exists()) {
            Glide
                .with(context)
                .asBitmap()
                .load(fileItem1)
                .error(
                    AppCompatResources.getDrawable(
                        imageView1.context,
                        R.drawable.ic_def_team_icon1
                    )
                )
                .into(imageView1)
            Glide
                .with(context)
                .asBitmap()
                .load(fileItem2)
                .error(
                    AppCompatResources.getDrawable(
                        imageView2.context,
                        R.drawable.ic_def_team_icon2
                    )
                )
                .into(imageView2)

        } else {
            val item1Url = imageView1.context.getString(R.string.team1_icon_url, eventId)
            val item2Url = imageView2.context.getString(R.string.team2_icon_url, eventId)

            downloadEventIcons(item1Url, item2Url, path)

            Glide
                .with(context)
                .asBitmap()
                .load(item1Url)
                .error(
                    AppCompatResources.getDrawable(
                        imageView1.context,
                        R.drawable.ic_def_team_icon1
                    )
                )
                .into(imageView1)

            Glide
                .with(context)
                .asBitmap()
                .load(item2Url)
                .error(
                    AppCompatResources.getDrawable(
                        imageView2.context,
                        R.drawable.ic_def_team_icon2
                    )
                )
                .into(imageView2)
        }

    }

    /**
     * Uses the same newRegBanner.png name as downloadNewRegImage; until that file exists,
     * ViewCompatUtils.loadDrawable loads the URL instead. No context check is made on either path.
     */
    fun loadNewRegBanner(imageView: ImageView, path: String, url: String) {
        val file = File(path, "newRegBanner.png")
        if (file.exists()) {
            Glide
                .with(imageView)
                .asBitmap()
                .load(file)
                .into(imageView)
        } else {
            ViewCompatUtils.loadDrawable(imageView, url)
        }
    }

    /**
     * Both URLs use the same national-team resource, differing only in the id substituted as a
     * string; there is no alternative URL, only the bundled default icon per team.
     */
    fun loadLogoForResultMatchNationalTeam(
        superIdTeam1: Int,
        superIdTeam2: Int,
        imageView1: ImageView?,
        imageView2: ImageView?
    ) {
        if (imageView1 == null) return
        if (imageView2 == null) return
        if (!contextIsValid(imageView1.context)) return
        val item1Url = imageView1.context.getString(
            R.string.load_logo_national_team_url,
            superIdTeam1.toString()
        )
        val item2Url = imageView1.context.getString(
            R.string.load_logo_national_team_url,
            superIdTeam2.toString()
        )
        Glide
            .with(imageView1)
            .asBitmap()
            .load(item1Url)
            .error(
                AppCompatResources.getDrawable(
                    imageView1.context,
                    R.drawable.ic_def_team_icon1
                )
            )
            .into(imageView1)
        Glide
            .with(imageView2)
            .asBitmap()
            .load(item2Url)
            .error(
                AppCompatResources.getDrawable(
                    imageView2.context,
                    R.drawable.ic_def_team_icon2
                )
            )
            .into(imageView2)
    }

    /**
     * A blank URL returns without touching the view, so any image already shown remains;
     * WaterMarkListener applies a successful result.
     */
    fun loadWaterMarkImage(imageView: ImageView, url: String?) {
        if (!contextIsValid(imageView.context)) return
        if (url.isNullOrBlank()) return
        Glide
            .with(imageView.context)
            .asDrawable()
            .load(url)
            .addListener(WaterMarkListener(imageView))
            .preload()
    }


    /**
     * No context check is made here; the int id is formatted directly into the resource, with team
     * icon 1 as the error image.
     */
    fun loadLogoTeamRpl(superIdTeam: Int, imageView: ImageView) {
        val url = imageView.context.getString(R.string.load_rpl_logo_team, superIdTeam)
        Glide
            .with(imageView)
            .asBitmap()
            .load(url)
            .error(
                AppCompatResources.getDrawable(
                    imageView.context,
                    R.drawable.ic_def_team_icon1
                )
            )
            .into(imageView)
    }

    /**
     * photoUrl is substituted into the resource format, and a failure shows the same default team
     * icon as the RPL logo.
     */
    fun loadPhotoPlayerRpl(photoUrl: String, imageView: ImageView) {
        val url = imageView.context.getString(R.string.load_rpl_photo_player, photoUrl)
        Glide
            .with(imageView)
            .asBitmap()
            .load(url)
            .error(
                AppCompatResources.getDrawable(
                    imageView.context,
                    R.drawable.ic_def_team_icon1
                )
            )
            .into(imageView)
    }

    /**
     * imageUrl is used unchanged, and the loot-box drawable is the error image.
     */
    fun loadImageByUrl(imageUrl: String, imageView: ImageView) {
        Glide
            .with(imageView)
            .asBitmap()
            .load(imageUrl)
            .error(
                AppCompatResources.getDrawable(
                    imageView.context,
                    R.drawable.battle_pass_loot_box_image
                )
            )
            .into(imageView)
    }

    /**
     * The URL is a fixed path with id appended instead of a string resource, and there is no error
     * image.
     */
    fun loadAvatarById(id: Int, imageView: ImageView) {
        val url = "https://app-host.example/api/cls/avatars/$id"
        Glide
            .with(imageView)
            .asBitmap()
            .load(url)
            .into(imageView)
    }

    /**
     * id is a Long, so the resource's format argument must accept a long value; no error image is
     * set.
     */
    fun loadNationalTeamLogoForEuro(id: Long, imageView: ImageView) {
        Glide
            .with(imageView)
            .asBitmap()
            .load(imageView.context.getString(R.string.load_national_team_logo_for_euro, id))
            .into(imageView)
    }

    /**
     * Same as the Euro logo loader but with the popup resource and an Int id.
     */
    fun loadNationalTeamLogoForEuroPopup(id: Int, imageView: ImageView) {
        Glide
            .with(imageView)
            .asBitmap()
            .load(imageView.context.getString(R.string.load_national_team_logo_for_euro_popup, id))
            .into(imageView)
    }

}
