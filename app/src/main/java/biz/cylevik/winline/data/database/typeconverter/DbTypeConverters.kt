/*
 * Lets Room store a list of Ints and a MarketBook.MarketBookData object as JSON text, and turn
 * that text back into objects. Both directions use one Gson instance taken from GsonProvider.
 */
package biz.cylevik.winline.data.database.typeconverter

import androidx.room.TypeConverter
import biz.cylevik.base.GsonProvider
import biz.cylevik.winline.domain.marketbook.MarketBook
import com.google.gson.reflect.TypeToken

class DbTypeConverters {

    private val gson = GsonProvider.get()

    @TypeConverter
    fun fromIntList(items: List<Int>?): String {
        return gson.toJson(items)
    }

    @TypeConverter
    fun toIntList(value: String): List<Int> {
        // The anonymous TypeToken subclass keeps the List<Int> element type, which would otherwise
        // be lost to erasure when Gson parses the text.
        return gson.fromJson(value, object : TypeToken<List<Int>>() {}.type)
    }

    @TypeConverter
    fun toMarketBookDataList(data: MarketBook.MarketBookData?): String {
        // A null MarketBookData is written as an empty string rather than the JSON text "null".
        if(data == null) {
            return ""
        }
        return gson.toJson(data)
    }

    @TypeConverter
    fun fromMarketBookDataList(value: String): MarketBook.MarketBookData {
        return gson.fromJson(value, object : TypeToken<MarketBook.MarketBookData>() {}.type)
    }
}
