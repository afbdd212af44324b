/*
 * Provides special bets per event: a single SpecialRepository per component, built on the socket
 * client from Injection, is shared by each LoadSpecialBetsForEvent, which is created anew on every
 * injection.
 */
package biz.cylevik.winline.di.special

import biz.cylevik.winline.data.special.SpecialRepository
import biz.cylevik.winline.di.Injection
import biz.cylevik.winline.domain.special.SpecialDataSource
import biz.cylevik.winline.domain.special.usecases.LoadSpecialBetsForEvent
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class SpecialBetsModule {
    @Provides
    @Singleton
    fun provideSpecialDataSource(): SpecialDataSource {
        return SpecialRepository(Injection.provideSocketClient())
    }

    @Provides
    fun provideLoadSpecialBetsForEvent(specialDataSource: SpecialDataSource): LoadSpecialBetsForEvent {
        return LoadSpecialBetsForEvent(specialDataSource)
    }
}
