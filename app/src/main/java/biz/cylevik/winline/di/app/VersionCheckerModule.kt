/*
 * Binds the app-version data source and builds the version-check, file-download and
 * download-progress use cases on top of it. The data source is scoped once per component, so all
 * three use cases from one component share the same repository.
 */
package biz.cylevik.winline.di.app

import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.di.Injection
import biz.cylevik.winline.domain.app.AppDataSource
import biz.cylevik.winline.domain.app.usecases.CheckVersion
import biz.cylevik.winline.domain.app.usecases.DownloadFile
import biz.cylevik.winline.domain.app.usecases.ListeningDownloadingFileProgress

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class VersionCheckerModule {

    @Singleton
    @Provides
    fun provideAppDataSource(): AppDataSource {
        // The socket client comes from Injection rather than from the Dagger graph, and it is
        // obtained only once because of the singleton scope.
        return AppRepository(Injection.provideSocketClient())
    }

    @Provides
    fun provideCheckVersion(appDataSource: AppDataSource): CheckVersion {
        return CheckVersion(appDataSource)
    }

    @Provides
    fun provideDownloadFile(appDataSource: AppDataSource): DownloadFile {
        return DownloadFile(appDataSource)
    }

    @Provides
    fun provideListeningDownloadingFileProgress(appDataSource: AppDataSource): ListeningDownloadingFileProgress {
        return ListeningDownloadingFileProgress(appDataSource)
    }
}
