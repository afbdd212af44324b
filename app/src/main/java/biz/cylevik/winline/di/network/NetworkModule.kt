/*
 * Supplies one Retrofit instance per component, using a default OkHttp client, JSON and XML
 * converters and RxJava 2 call adapters.
 */
package biz.cylevik.winline.di.network

import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.simplexml.SimpleXmlConverterFactory

@Module
class NetworkModule(private val context: Context) {

    @Provides
    @Singleton
    fun providesRetrofit(): Retrofit {

        val client = OkHttpClient.Builder()

        return Retrofit.Builder()
                .baseUrl("https://bookmaker.example/api/")
                .client(client.build())
                .validateEagerly(false)
                .addConverterFactory(GsonConverterFactory.create())
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
    }
}
