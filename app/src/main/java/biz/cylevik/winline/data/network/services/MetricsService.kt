/*
 * Posts diagnostics to three metrics paths relative to the base URL. Each call returns
 * Completable, so callers see only whether delivery succeeded or failed.
 */
package biz.cylevik.winline.data.network.services

import biz.cylevik.winline.data.network.metric.ErrorMetricBody
import biz.cylevik.winline.data.network.responses.profile.payment.PaymentErrorBody

import io.reactivex.rxjava3.core.Completable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

interface MetricsService {
    @POST("metrics/metric")
    fun sendMetric(@Body body: ErrorMetricBody): Completable

    @POST("metrics/cupis")
    fun sendPaymentError(@Body body: PaymentErrorBody): Completable

    /**
     * Takes a prebuilt RequestBody, so no converter runs and the caller fixes the content type and
     * encoding.
     */
    @POST("metrics/analitics")
    fun sendUserStatistics(@Body body: RequestBody): Completable
}
