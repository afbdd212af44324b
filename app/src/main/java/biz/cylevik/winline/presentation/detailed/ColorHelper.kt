/*
 * Maps sport color types and small integer style codes to colors and drawables for event screens.
 * getColorDataByColorType builds two gradient colors and a status bar color per ColorType, turning
 * float channel triples into colors through the private toRGB helper, while getColorByColorType
 * gives one solid color per type. The set methods take a view plus nullable codes and apply text
 * colors, icons, backgrounds or tints from resources resolved against that view's context; in
 * every code check, null takes the same default branch as an unmatched value. The object holds no
 * state, so calls may come in any order.
 */
package biz.cylevik.winline.presentation.detailed

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.parseLocalColor
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.presentation.detailed.EventViewModel.ColorData
import biz.cylevik.winline.presentation.detailed.EventViewModel.ColorType

object ColorHelper {

    /**
     * Gradient and background colors for each sport. Any type not listed falls to the grey set,
     * which is the only one with accentBlack = true.
     */
    fun getColorDataByColorType(colorType: ColorType): ColorData {
        // Nine types are matched by name, FIGTH being the constant's name as written; every other
        // type lands in else.
        return when (colorType) {
            ColorType.FOOTBALL -> ColorData(
                color1 = Color.parseColor("#008314"),
                color2 = Color.parseColor("#00C72B"),
                statusBarColor = Color.parseColor("#0b260f")
            )
            // From here on the gradient colors come from 0..1 float channels via toRGB, while
            // statusBarColor stays a hex string in every branch.
            ColorType.BASKETBALL -> ColorData(
                color1 = 0.5851862F.toRGB(0.23020247F, 0.054826207F),
                color2 = 0.78522015F.toRGB(0.40524873F, 0.2412687F),
                statusBarColor = Color.parseColor("#22130c")
            )
            ColorType.HOCKEY -> ColorData(
                color1 = 0F.toRGB(0.45573568F, 0.6187654F),
                color2 = 0.21110421F.toRGB(0.63768613F, 0.8046068F),
                statusBarColor = Color.parseColor("#131f27")
            )
            ColorType.TENNIS -> ColorData(
                color1 = 0.010663483F.toRGB(0.050603606F, 0.6787813F),
                color2 = 0.11912788F.toRGB(0.3623774F, 0.8700847F),
                statusBarColor = Color.parseColor("#0b122a")
            )
            ColorType.PINGPONG -> ColorData(
                color1 = 0F.toRGB(0.34901962F, 0.59607846F),
                color2 = 0F.toRGB(0.5176471F, 0.7882353F),
                statusBarColor = Color.parseColor("#101925")
            )
            ColorType.VOLLEYBALL -> ColorData(
                color1 = 0.84502196F.toRGB(0.32853627F, 0.23109388F),
                color2 = 0.89193153F.toRGB(0.52518135F, 0.38832545F),
                statusBarColor = Color.parseColor("#251a14")
            )
            ColorType.CYBERSPORT -> ColorData(
                color1 = 0.28824484F.toRGB(0.16909534F, 0.63981116F),
                color2 = 0.49738353F.toRGB(0.3267032F, 0.82784194F),
                statusBarColor = Color.parseColor("#151126")
            )
            ColorType.FIGTH -> ColorData(
                color1 = 0.078431375F.toRGB(0.08627451F, 0.08627451F),
                color2 = 0.18431373F.toRGB(0.20784314F, 0.22745098F),
                statusBarColor = Color.parseColor("#0b0d0d")
            )
            ColorType.UNKNOWN_CYBERSPORT -> ColorData(
                color1 = 0.05882353F.toRGB(0.050980393F, 0.14901961F),
                color2 = 0.09411765F.toRGB(0.08235294F, 0.23137255F),
                statusBarColor = Color.parseColor("#0F0D26")
            )
            else -> ColorData(
                color1 = 0.7604993F.toRGB(0.78104967F, 0.78491074F),
                color2 = 0.87918895F.toRGB(0.8945679F, 0.9028516F),
                statusBarColor = Color.parseColor("#2b2b2c"),
                accentBlack = true
            )
        }
    }

    /**
     * Uses the same else fallback as getColorDataByColorType; CYBERSPORT and UNKNOWN_CYBERSPORT
     * share one value here although their gradient data differ.
     */
    fun getColorByColorType(colorType: ColorType): Int {
        return when (colorType) {
            ColorType.FOOTBALL -> Color.parseColor("#01962B")
            ColorType.BASKETBALL -> Color.parseColor("#CA551C")
            ColorType.HOCKEY -> Color.parseColor("#0F7FD0")
            ColorType.TENNIS -> Color.parseColor("#1733CB")
            ColorType.PINGPONG -> Color.parseColor("#004369")
            ColorType.VOLLEYBALL -> Color.parseColor("#D17759")
            ColorType.CYBERSPORT -> Color.parseColor("#211B47")
            ColorType.FIGTH -> Color.parseColor("#1B1A1A")
            ColorType.UNKNOWN_CYBERSPORT -> Color.parseColor("#211B47")
            else -> Color.parseColor("#848484")
        }
    }

    /**
     * Scales each channel by 255 and truncates, so 1.0F gives 255 and 0.5F gives 127 (127.5 cut
     * down); alpha is always 255, and every caller here passes channels within 0..1.
     */
    private fun Float.toRGB(green: Float, blue: Float): Int {
        return Color.rgb((this * 255).toInt(), (green * 255).toInt(), (blue * 255).toInt())
    }

    /**
     * Code 1 selects black text; null and any other value get white_80. The other setMatchDay text
     * methods use the same test and differ only in the light shade.
     */
    fun setMatchDayColorText(itemView: TextView, colorType: Int?){
        val ctx: Context = itemView.context
        if(colorType == null || colorType != 1){
            itemView.setTextColor(ContextCompat.getColor(ctx, R.color.white_80))
        }else{
            itemView.setTextColor(ContextCompat.getColor(ctx, R.color.black))
        }
    }
    fun setMatchDayColorTextBold(itemView: TextView, colorType: Int?){
        val ctx: Context = itemView.context
        if(colorType == null || colorType != 1){
            itemView.setTextColor(ContextCompat.getColor(ctx, R.color.white))
        }else{
            itemView.setTextColor(ContextCompat.getColor(ctx, R.color.black))
        }
    }
    /**
     * Same test as above, with white_50 as the light shade.
     */
    fun setMatchDayColorRoundText(itemView: TextView, colorType: Int?){
        val ctx: Context = itemView.context
        if(colorType == null || colorType != 1){
            itemView.setTextColor(ContextCompat.getColor(ctx, R.color.white_50))
        }else{
            itemView.setTextColor(ContextCompat.getColor(ctx, R.color.black))
        }
    }
    fun setMatchDayColorTextWhite(itemView: TextView, colorType: Int?){
        val ctx: Context = itemView.context
        if(colorType == null || colorType != 1){
            itemView.setTextColor(ContextCompat.getColor(ctx, R.color.white))
        }else{
            itemView.setTextColor(ContextCompat.getColor(ctx, R.color.black))
        }
    }
    /**
     * Reverses the usual default: code 2 gives white_80 text, while null or any other value, 1
     * included, gives black.
     */
    fun setCustomColorText(itemView: TextView, colorType: Int?){
        val ctx: Context = itemView.context
        if(colorType == null || colorType != 2){
            itemView.setTextColor(ContextCompat.getColor(ctx, R.color.black))
        }else{
            itemView.setTextColor(ContextCompat.getColor(ctx, R.color.white_80))
        }
    }
    /**
     * Text and background are decided separately: btnType 1 gives black text (else white_80) and
     * bg 2 picks the light drawable (else dark), so btnType 1 with bg null yields black text on
     * the dark drawable.
     */
    fun setCustomColorTextAndBg(itemView: TextView, btnType: Int?, bg: Int?){
        val ctx: Context = itemView.context
        if(btnType == null || btnType != 1){
            itemView.setTextColor(ContextCompat.getColor(ctx, R.color.white_80))
        }else{
            itemView.setTextColor(ContextCompat.getColor(ctx, R.color.black))
        }
        itemView.background = if(bg == null || bg != 2){
            ContextCompat.getDrawable(ctx, R.drawable.tv_match_day_bg_dark)
        }else{
            ContextCompat.getDrawable(ctx, R.drawable.tv_match_day_bg_light)
        }
    }
    /**
     * colorText 1 picks the black icon set, and hasBayesVideo then chooses the turbo variant
     * within it, giving four possible icons; colorBg 2 alone selects the light background.
     */
    fun setVideoColor(itemView: ImageView, colorText: Int?, colorBg: Int?, hasBayesVideo: Boolean){
        val ctx: Context = itemView.context
        itemView.setImageDrawable(if(colorText == null || colorText != 1){
            ContextCompat.getDrawable(ctx, if (hasBayesVideo) R.drawable.ic_turbo_video_white else R.drawable.ic_video)
        }else{
            ContextCompat.getDrawable(ctx, if (hasBayesVideo) R.drawable.ic_turbo_video_black else R.drawable.ic_video_black)
        })
        itemView.background = if(colorBg == null || colorBg != 2){
            ContextCompat.getDrawable(ctx, R.drawable.bg_event_match_day)
        }else{
            ContextCompat.getDrawable(ctx, R.drawable.bg_event_match_day_light)
        }
    }
    /**
     * Icon-only form of setVideoColor without the turbo choice; the background is left as it is.
     */
    fun setVideoWithChannelColor(itemView: ImageView, colorText: Int?){
        val ctx: Context = itemView.context
        itemView.setImageDrawable(if(colorText == null || colorText != 1){
            ContextCompat.getDrawable(ctx, R.drawable.ic_video)
        }else{
            ContextCompat.getDrawable(ctx, R.drawable.ic_video_black)
        })
    }
    /**
     * Same colorBg rule as setVideoColor, applied to a container instead of the icon.
     */
    fun setVideoBgColor(itemView: LinearLayout, colorBg: Int?){
        val ctx: Context = itemView.context
        itemView.background = if(colorBg == null || colorBg != 2){
            ContextCompat.getDrawable(ctx, R.drawable.bg_event_match_day)
        }else{
            ContextCompat.getDrawable(ctx, R.drawable.bg_event_match_day_light)
        }
    }
    /**
     * Sets the parsed team color as background, with white as the fallback handed to
     * parseLocalColor, then loads teamPicture over it when not blank.
     */
    fun setFavouriteTeamColor(imageView: ImageView, teamColor: String, superId: Int, teamPicture: String) {
        try {
            imageView.setBackgroundColor(
                teamColor.parseLocalColor(
                    ContextCompat.getColor(imageView.context, R.color.white)))
            if(teamPicture.isNotBlank()) {
                ImageLoader.loadTeamPicture(imageView, teamPicture)
            }
        } catch (e: Exception) {
            ImageLoader.loadTeamBackgroundImage(imageView, superId)
        }
    }
    /**
     * Three-way tint: 2 gives white_80, 1 gives black, and null or any other value gives
     * R.color.colo whichever isCyberStyle is.
     */
    fun setImageColorFilterForVideo(itemView: ImageView, colorText: Int?, isCyberStyle: Boolean){
        val ctx: Context = itemView.context
        if(colorText == null || colorText != 2){
            if(colorText == null || colorText != 1){
                if(isCyberStyle){
                    itemView.setColorFilter(ContextCompat.getColor(ctx, R.color.colo))
                }else{
                    itemView.setColorFilter(ContextCompat.getColor(ctx, R.color.colo))
                }
            }else{
                itemView.setColorFilter(ContextCompat.getColor(ctx, R.color.black))
            }
        }else{
            itemView.setColorFilter(ContextCompat.getColor(ctx, R.color.white_80))
        }
    }
    /**
     * Code 2 swaps in the white_80 star and clears any tint, so a filter set earlier on this view
     * cannot recolor it; other codes use the default star tinted by setImageColorFilter.
     */
    fun setImageColorFilterForStar(itemView: ImageView, colorText: Int?, isCyberStyle: Boolean){
        val ctx: Context = itemView.context
        if(colorText == null || colorText != 2){
            itemView.setImageDrawable(DrawableUtils.getDrawable(R.drawable.ic_favorites_event_item, ctx))
            setImageColorFilter(itemView, colorText, isCyberStyle)
        }else{
            itemView.setImageDrawable(DrawableUtils.getDrawable(R.drawable.ic_favourites_event_item_white_80, ctx))
            itemView.clearColorFilter()
        }
    }
    /**
     * Same split as setImageColorFilterForVideo, but the default depends on isCyberStyle: white
     * when true, colorAccent when false, so colorText 3 with false gives colorAccent.
     */
    fun setImageColorFilter(itemView: ImageView, colorText: Int?, isCyberStyle: Boolean){
        val ctx: Context = itemView.context
        if(colorText == null || colorText != 2){
            if(colorText == null || colorText != 1){
                if(isCyberStyle){
                    itemView.setColorFilter(ContextCompat.getColor(ctx, R.color.white))
                }else{
                    itemView.setColorFilter(ContextCompat.getColor(ctx, R.color.colorAccent))
                }
            }else{
                itemView.setColorFilter(ContextCompat.getColor(ctx, R.color.black))
            }
        }else{
            itemView.setColorFilter(ContextCompat.getColor(ctx, R.color.white_80))
        }
    }
    /**
     * Two-way only: 1 gives black, and everything else, 2 included, gives white_80.
     */
    fun setImageSportColorFilterForMatchDay(itemView: ImageView, colorText: Int?){
        val ctx: Context = itemView.context
        if(colorText == null || colorText != 1){
            itemView.setColorFilter(ContextCompat.getColor(ctx, R.color.white_80))
        }else{
            itemView.setColorFilter(ContextCompat.getColor(ctx, R.color.black))
        }
    }
}
