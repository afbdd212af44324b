/*
 * Koin definition for SendAdditionalPhoto that takes the docs and profile data sources from the
 * scope and passes both to the constructor.
 */
package biz.cylevik.winline.di.modules

import biz.cylevik.winline.domain.docs.DocsDataSource
import biz.cylevik.winline.domain.docs.additional.SendAdditionalPhoto
import biz.cylevik.winline.domain.profile.ProfileDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DocsModuleDocsModuleClosure1x8 : Function2<Scope, DefinitionParameters, SendAdditionalPhoto> {

    override fun invoke(scope: Scope, params: DefinitionParameters): SendAdditionalPhoto {
        val docsSource = scope.get<DocsDataSource>()
        val profileSource = scope.get<ProfileDataSource>()
        // The profile source goes first and the docs source second, which is the reverse of the
        // lookups above and matches the constructor's positional order.
        return SendAdditionalPhoto(profileSource, docsSource)
    }
}
