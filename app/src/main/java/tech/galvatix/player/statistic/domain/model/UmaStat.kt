/*
 * Describes one statistic request as read by Gson: a name, URL template, HTTP method, body, start
 * and delay timings, and a counter.
 */
package tech.galvatix.player.statistic.domain.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.concurrent.atomic.AtomicInteger

data class UmaStat(
    @SerializedName("name")
    @Expose
    val name: String?,
    @SerializedName("url_template")
    @Expose
    val urlTemplate: String?,
    @SerializedName("start")
    @Expose
    val start: Double?,
    @SerializedName("delay")
    @Expose
    val delay: Double?,
    @SerializedName("body")
    @Expose
    val body: String?,
    @SerializedName("method")
    @Expose
    var method: String?,
    @SerializedName("count")
    @Expose
    var count: AtomicInteger?,
    var isInfinityRepeat: Boolean
)
