/*
 * Builds the shared HTTP and Retrofit setup that the app's network services are created from.
 * init(context) must run first: it creates two OkHttp builders that share one persistent cookie
 * jar, gives only one of them a disk cache and only the other a download-progress interceptor, and
 * builds the main Retrofit. The other Retrofit instances are lazy and read the builders and Gson
 * on first use, so calling any create function before init throws for an uninitialized lateinit
 * property. Each create function returns a Retrofit-generated implementation of the given
 * interface, bound to one base URL, one converter and the RxJava3 call adapter.
 */
package biz.cylevik.winline.data.network

import biz.cylevik.winline.BuildConfig
import android.content.Context

import biz.cylevik.base.GsonProvider
import biz.cylevik.winline.data.network.downloads.DownloadProgressInterceptor
import biz.cylevik.winline.data.network.services.ExternalPartnerService

import com.franmontiel.persistentcookiejar.ClearableCookieJar
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import okhttp3.Cache
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.simplexml.SimpleXmlConverterFactory

object RestApi {

    /**
     * Public, so code outside this object can reach the same jar. Cookies are persisted through
     * shared preferences and sent by clients from both builders, so a session set through one is
     * seen by the other.
     */
    lateinit var cookieJar: ClearableCookieJar
    /**
     * Builders rather than clients are kept. Every Retrofit below calls build() on its own, so
     * each gets a separate OkHttpClient made from whatever the builder holds at that moment.
     */
    private lateinit var okHttpClient: OkHttpClient.Builder
    private lateinit var battlePassOkHttpClient: OkHttpClient.Builder
    private lateinit var gson: Gson
    private lateinit var retrofit: Retrofit
    /**
     * Lazy, so it is built on the first createDocsService call from the builder and gson set up in
     * init. Like the main Retrofit, it decodes with XmlOrJsonConverterFactory and the shared gson,
     * while most of the others use a plain GsonConverterFactory.
     */
    private val docsRetrofit: Retrofit by lazy {
        Retrofit.Builder()
                .baseUrl("https://data.sportsbook.example/")
                .client(okHttpClient.build())
                .validateEagerly(false)
                .addConverterFactory(XmlOrJsonConverterFactory(gson = gson))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
    }
    private val pushRetrofit: Retrofit by lazy {
        Retrofit.Builder()
                .baseUrl(BuildConfig.pushRegBaseUrl)
                .client(okHttpClient.build())
                .validateEagerly(false).addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
    }
    private val pushCouponStatusRetrofit: Retrofit by lazy {
        Retrofit.Builder()
                .baseUrl("http://localhost/")
                .client(okHttpClient.build())
                .validateEagerly(false)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
    }
    /**
     * The only Retrofit here that parses bodies with the SimpleXML converter.
     */
    private val betRadarRetrofit: Retrofit by lazy {
        Retrofit.Builder()
                .baseUrl("http://localhost/")
                .client(okHttpClient.build())
                .validateEagerly(false)
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
    }
    private val metricsRetrofit: Retrofit by lazy {
        Retrofit.Builder()
                .baseUrl("https://bn.sportsbook.example/")
                .client(okHttpClient.build())
                .validateEagerly(false)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
    }
    private val myTeamStoreRetrofit: Retrofit by lazy {
        Retrofit.Builder()
                .baseUrl("http://localhost/")
                .client(okHttpClient.build())
                .validateEagerly(false)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
    }

    private val myCyberRetrofit: Retrofit by lazy {
        Retrofit.Builder()
                .baseUrl("http://localhost/")
                .client(okHttpClient.build())
                .validateEagerly(false)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
    }

    private val oddinRetrofit: Retrofit by lazy {
        Retrofit.Builder()
                .baseUrl("https://api-disir.oddin.gg/")
                .client(okHttpClient.build())
                .validateEagerly(false)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
    }
    /**
     * Configured the same way as pushRetrofit, but held as a separate lazy instance with its own
     * built client.
     */
    private val pushSettingsRetrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(BuildConfig.pushRegBaseUrl)
            .client(okHttpClient.build())
            .validateEagerly(false)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
    }

    /**
     * Uses the second builder, so it gets the disk cache and no download interceptor. Its Gson has
     * serializeNulls, so null fields go out as explicit JSON nulls instead of being dropped.
     */
    private val battlePassRetrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl("http://localhost/")
            .client(battlePassOkHttpClient.build())
            .validateEagerly(false)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().serializeNulls().create()))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
    }

    /**
     * Receives the progress events emitted by the interceptor that init adds to the main builder.
     */
    val apkDownloadsBus = RxBus<Any>()

    /**
     * Calling this again replaces the builders, cookie jar and main Retrofit, but any lazy
     * Retrofit that was already built keeps its old client.
     */
    fun init(context: Context) {
        okHttpClient = OkHttpClient.Builder()
        battlePassOkHttpClient = OkHttpClient.Builder()
        // 5 * 1024 * 1024 = 5,242,880 bytes in the app's cache directory, attached to the
        // battle-pass builder only.
        val cache = Cache(context.cacheDir, 5 * 1024 * 1024)
        battlePassOkHttpClient.cache(cache)

        cookieJar = PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(context))
        okHttpClient.cookieJar(cookieJar)
        battlePassOkHttpClient.cookieJar(cookieJar)
        // Added before any client is built, so the main client and every lazy Retrofit that uses
        // this builder carry it.
        okHttpClient.addInterceptor(DownloadProgressInterceptor(apkDownloadsBus))

        gson = GsonProvider.get()
        // The base URL ends in a slash, as Retrofit requires, so a relative path such as "events"
        // resolves under api/.
        retrofit = Retrofit.Builder()
                .baseUrl("https://sportsbook.example/api/")
                .client(okHttpClient.build())
                .validateEagerly(false)
                .addConverterFactory(XmlOrJsonConverterFactory(gson = gson))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()

    }

    /**
     * Because validateEagerly is false, interface annotations are checked on each method's first
     * call, not here.
     */
    fun <S> createService(serviceClass: Class<S>): S {
        return retrofit.create(serviceClass)
    }

    fun <S> createDocsService(serviceClass: Class<S>): S {
        return docsRetrofit.create(serviceClass)
    }

    fun <S> createPushService(serviceClass: Class<S>): S {
        return pushRetrofit.create(serviceClass)
    }

    fun <S> createPushCouponStatusService(serviceClass: Class<S>): S {
        return pushCouponStatusRetrofit.create(serviceClass)
    }

    fun<S> createBetRadarService(serviceClass: Class<S>): S {
        return betRadarRetrofit.create(serviceClass)
    }

    fun<S> createMetricsService(serviceClass: Class<S>): S {
        return metricsRetrofit.create(serviceClass)
    }

    fun<S> createMyTeamStoreRetrofit(serviceClass: Class<S>): S {
        return myTeamStoreRetrofit.create(serviceClass)
    }

    fun<S> createCyberRetrofit(serviceClass: Class<S>): S {
        return myCyberRetrofit.create((serviceClass))
    }

    fun<S> createOddinRetrofit(serviceClass: Class<S>): S {
        return oddinRetrofit.create((serviceClass))
    }

    fun<S> createPushSettingsRetrofit(serviceClass: Class<S>): S {
        return pushSettingsRetrofit.create((serviceClass))
    }

    fun<S> createBattlePassRetrofit(serviceClass: Class<S>): S {
        return battlePassRetrofit.create((serviceClass))
    }

    /**
     * Goes through the main Retrofit, so it shares that instance's base URL, converter and
     * cookies.
     */
    fun createExternalPartnerService(): ExternalPartnerService {
        return retrofit.create(ExternalPartnerService::class.java)
    }

}
