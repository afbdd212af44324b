/*
 * Provides push messaging objects. The cloud messaging interactor is a component singleton
 * assembled from Injection factories: a push data source over the socket client plus the auth data
 * source. Internal registration pushes get a new scheduler per injection.
 */
package biz.cylevik.winline.di.push

import android.content.Context
import biz.cylevik.winline.di.Injection
import biz.cylevik.winline.domain.auth.CloudMessagingInteractor
import biz.cylevik.winline.domain.push.ScheduleInternalRegPushes
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class PushModule {

    @Provides
    @Singleton
    fun provideCloudMessageInteractor(context: Context): CloudMessagingInteractor {
        return Injection.provideCloudMessagingInteractor(Injection.providePushDataSource(Injection.provideSocketClient()), Injection.provideAuthDataSource(context))
    }

    @Provides
    fun provideScheduleInternalRegPushes(context: Context): ScheduleInternalRegPushes {
        return ScheduleInternalRegPushes(Injection.provideInternalPushDataSource(context), Injection.provideAuthDataSource(context))
    }
}
