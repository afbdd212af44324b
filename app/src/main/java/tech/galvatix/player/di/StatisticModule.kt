/*
 * Assembles the statistics pipeline as one singleton StatisticHolder. An OkHttpClient-backed
 * repository feeds an interactor, which is combined with the visitor's output view and with
 * template parameters built from the Context. The repository and interactor are created locally
 * and not bound in the graph, so only this holder uses them.
 */
package tech.galvatix.player.di

import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import tech.galvatix.player.statistic.StatisticHolder
import tech.galvatix.player.statistic.data.repository.StatisticRepository
import tech.galvatix.player.statistic.data.repository.impl.StatisticRepositoryImpl
import tech.galvatix.player.statistic.domain.interactor.StatisticInteractor
import tech.galvatix.player.statistic.domain.interactor.StatisticInteractorImpl
import tech.galvatix.player.statistic.domain.model.TemplateParams
import tech.galvatix.player.uma.model.visitor.UmaPlayerVisitorOutput

@Module
internal class StatisticModule(private val context: Context) {

    @Provides
    @Singleton
    fun provideStatisticHolder(httpClient: OkHttpClient, visitor: UmaPlayerVisitorOutput): StatisticHolder {
        val repository: StatisticRepository = StatisticRepositoryImpl(httpClient)
        // The number 59 is passed to StatisticInteractorImpl as given.
        val interactor: StatisticInteractor = StatisticInteractorImpl(repository, 59)
        val params = TemplateParams(context)
        return StatisticHolder(visitor, interactor, params)
    }
}
