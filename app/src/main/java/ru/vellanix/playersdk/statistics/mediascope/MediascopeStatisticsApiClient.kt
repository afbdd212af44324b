/*
 * Builds a tns-counter heartbeat URL from playback and device fields and sends it as a single GET
 * through the injected HttpRequestHelper. sendHeartbeat turns the EventType into its integer,
 * passes every field to buildUrl, wraps the result in a URL and suspends on the request. No state
 * is kept between calls.
 */
package ru.vellanix.playersdk.statistics.mediascope

import java.net.URL

import ru.vellanix.playersdk.statistics.HttpRequestHelper

internal class MediascopeStatisticsApiClient(private val httpRequestHelper: HttpRequestHelper) {

  internal suspend fun sendHeartbeat(
    catId: Long,
    vcid: Long,
    vcversion: Long,
    fts: Long,
    vts: Long,
    eventType: EventType,
    deviceType: Int,
    advid: String,
    app: String,
    accountName: String,
    tmsecName: String
  ) {
    /*
    Формат запроса
    https://www.tns-counter.ru/V13a**catid:<catid>:vcid:<vcid>:vcver:<vcversion>:fts:<fts>:vts:<vts>:evtp:<evtp>:dvtp:<dvtp>:advid:<advid>:app:<app>**<accountname>/ru/UTF-8/tmsec=<tmsec>/
    */
    val url = URL(
      buildUrl(
        catId = catId,
        vcid = vcid,
        vcversion = vcversion,
        fts = fts,
        vts = vts,
        eventType = eventType.value,
        deviceType = deviceType,
        advid = advid,
        app = app,
        accountName = accountName,
        tmsecName = tmsecName
      )
    )
    // A MalformedURLException from the URL constructor or any failure of the request reaches the
    // caller; the collector catches and drops these.
    httpRequestHelper.doGetRequest(url)
  }

  /**
   * Fields are joined by plain concatenation with no escaping, so a colon, slash or asterisk
   * inside advid, app, accountName or tmsecName goes into the URL unchanged. For example, catId 5
   * and vcid 7 give a URL that begins with the prefix, then catid:5:vcid:7.
   */
  private fun buildUrl(
    catId: Long,
    vcid: Long,
    vcversion: Long,
    fts: Long,
    vts: Long,
    eventType: Int,
    deviceType: Int,
    advid: String,
    app: String,
    accountName: String,
    tmsecName: String
  ): String {
    // https://www.tns-counter.ru/V13a**catid:<catid>:vcid:<vcid>:vcver:<vcversion>:fts:<fts>:vts:<vts>:evtp:<evtp>:dvtp:<dvtp>:advid:<advid>:app:<app>**<accountname>/ru/UTF-8/tmsec=<tmsec>/
    return URL_PREFIX +
      "catid:" + catId + ":" +
      "vcid:" + vcid + ":" +
      "vcver:" + vcversion + ":" +
      "fts:" + fts + ":" +
      "vts:" + vts + ":" +
      "evtp:" + eventType + ":" +
      "dvtp:" + deviceType + ":" +
      "advid:" + advid + ":" +
      "app:" + app +
      "**" +
      accountName + "/ru/UTF-8/tmsec=" + tmsecName + "/"
  }
}
