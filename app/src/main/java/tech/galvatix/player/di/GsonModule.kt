package tech.galvatix.player.di

import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Module for the [Gson] instance that parses the UMA responses.
 */
@Module
internal class GsonModule {

    @Provides
    @Singleton
    fun provideGson(): Gson = Gson()
}
