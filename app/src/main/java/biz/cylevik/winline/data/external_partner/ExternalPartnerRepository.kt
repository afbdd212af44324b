/*
 * Loads a contest's parameters over HTTP and sends the contest link and partner from a stored deep
 * link over a web socket. getParams puts the contest link into the URL template and caches a
 * successful response in params. sendData writes the byte 1 and both strings with
 * ByteArraySerializer, Base64-encodes the bytes and sends them as "pt.change". It then waits for
 * the first ExternalPartnerStepResult event and emits its id. If deepLink is null, nothing is
 * sent, but the method still waits for that event.
 */
package biz.cylevik.winline.data.external_partner

import android.util.Base64

import biz.cylevik.winline.data.network.ByteArraySerializer
import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.services.ExternalPartnerService
import biz.cylevik.winline.presentation.splash.DeeplinkProcessor

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class ExternalPartnerRepository(
    private val service: ExternalPartnerService,
    private val socketClient: WebSocketClient
) {

    /**
     * Public flag for callers; this class neither reads nor changes it.
     */
    var isNeedSendDataAfterAuth = false
    var deepLink: DeeplinkProcessor.Deeplink.ExternalPartnerLink? = null
    /**
     * Written only by getParams on success, so it stays null until a load succeeds.
     */
    var params: ExternalPartnerResponse? = null
        private set

    private val url = " https://sportsbook.example/api/static-data/contests/%s"

    fun getParams(linkContest: String): Single<ExternalPartnerResponse> =
        service.getParams(url.format(linkContest))
            .doOnSuccess { params = it }

    fun sendData(): Single<Int> = Completable
        .fromAction {
            deepLink?.let {
                // Both values are cut to at most 100 characters before sending
                val linkContest =
                    if (it.linkContest.length > 100) it.linkContest.substring(0, 100) else it.linkContest
                val partner =
                    if (it.partner.length > 100) it.partner.substring(0, 100) else it.partner
                val serializer = ByteArraySerializer()
                serializer.addByte(1)
                serializer.addString(linkContest)
                serializer.addString(partner)
                // NO_WRAP keeps the Base64 text on one line with no line breaks.
                val data = Base64.encodeToString(serializer.toByteArray(), Base64.NO_WRAP)
                socketClient.sendCommandWithData("pt.change", data)
            }
        }
        .andThen(
            socketClient
                .rxBus
                .observeEvents(ExternalPartnerStepResult::class.java)
                .firstOrError()
        )
        .map { it.id }
}
