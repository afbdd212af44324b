/*
 * Provides the documents data source, created once per component through Injection, and two
 * unscoped use cases that both receive that same instance. One use case listens for additional
 * document types and the other fetches requested documents.
 */
package biz.cylevik.winline.di.docs

import android.content.Context

import biz.cylevik.winline.di.Injection
import biz.cylevik.winline.domain.docs.DocsDataSource
import biz.cylevik.winline.domain.docs.GetRequestedDocs
import biz.cylevik.winline.domain.docs.ListeningAdditionalDocsTypes

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class DocsModule {
    @Singleton
    @Provides
    fun provideDocsDataSource(context: Context): DocsDataSource {
        return Injection.provideDocsDataSource(context)
    }

    @Provides
    fun provideListeningAdditionalDocsTypes(docsDataSource: DocsDataSource): ListeningAdditionalDocsTypes {
        return ListeningAdditionalDocsTypes(docsDataSource)
    }

    @Provides
    fun provideGetRequestedDocs(docsDataSource: DocsDataSource): GetRequestedDocs {
        return GetRequestedDocs(docsDataSource)
    }
}
