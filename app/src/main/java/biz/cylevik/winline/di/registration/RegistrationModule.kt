/*
 * Builds a new GetRegistrationType on every injection from a registration network gateway and a
 * registration data source, both obtained from Injection with the Context.
 */
package biz.cylevik.winline.di.registration

import android.content.Context
import biz.cylevik.winline.di.Injection
import biz.cylevik.winline.domain.registration.GetRegistrationType
import dagger.Module
import dagger.Provides

@Module
class RegistrationModule {

    @Provides
    fun provideGetRegistrationType(context: Context): GetRegistrationType {
        return GetRegistrationType(Injection.provideRegistrationNetworkGateway(context),
                Injection.provideRegistrationDataSource(context))
    }
}
