package biz.cylevik.winline.data.network.responses.main

import android.os.Parcel
import android.os.Parcelable

/**
 * Extra settings of a main-screen button, banner or custom screen, read by Gson from the JSON
 * string that follows each entry. Every field is nullable because absent keys stay null.
 */
class MainExtraOption(
    /** Version condition: "min_x.y.z", "eq_x.y.z" or "max_x.y.z". */
    val compatibleVersion: String? = null,
    val noAndroid: Boolean? = null,
    val isTest: Boolean? = null,
    val isMain: Boolean? = null,
    val isCyberMain: Boolean? = null,
    val customId: Int? = null,
    val type: Int? = null,
    val color: String? = null,
    val color_bar: String? = null,
    val custom_theme: Int? = null,
    val btn_txt_theme: Int? = null,
    val btn_bg_theme: Int? = null
) : Parcelable {

    override fun toString(): String =
        "compatibleVersion = $compatibleVersion, noAndroid = $noAndroid, isTest = $isTest, isMain = $isMain, " +
            "isCyberMain = $isCyberMain, customId = $customId, type = $type, color = $color, color_bar = $color_bar, " +
            "custom_theme = $custom_theme, btn_txt_theme = $btn_txt_theme, btn_bg_theme = $btn_bg_theme"

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(compatibleVersion)
        writeValue(noAndroid)
        writeValue(isTest)
        writeValue(isMain)
        writeValue(isCyberMain)
        writeValue(customId)
        writeValue(type)
        writeString(color)
        writeString(color_bar)
        writeValue(custom_theme)
        writeValue(btn_txt_theme)
        writeValue(btn_bg_theme)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MainExtraOption> {
            override fun createFromParcel(parcel: Parcel): MainExtraOption {
                val loader = MainExtraOption::class.java.classLoader
                return MainExtraOption(
                    parcel.readString(),
                    parcel.readValue(loader) as Boolean?,
                    parcel.readValue(loader) as Boolean?,
                    parcel.readValue(loader) as Boolean?,
                    parcel.readValue(loader) as Boolean?,
                    parcel.readValue(loader) as Int?,
                    parcel.readValue(loader) as Int?,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readValue(loader) as Int?,
                    parcel.readValue(loader) as Int?,
                    parcel.readValue(loader) as Int?
                )
            }

            override fun newArray(size: Int): Array<MainExtraOption?> = arrayOfNulls(size)
        }
    }
}
