package tech.galvatix.player.di

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import tech.galvatix.player.uma.model.visitor.UmaPlayerProfileVisitor
import tech.galvatix.player.uma.model.visitor.UmaPlayerVisitor
import tech.galvatix.player.uma.model.visitor.UmaPlayerVisitorInput
import tech.galvatix.player.uma.model.visitor.UmaPlayerVisitorOutput

/**
 * One UmaPlayerVisitor is exposed under several narrower types. Each binding returns the same
 * singleton, so state written through the input view is visible through the output and profile
 * views.
 */
@Module
internal class VisitorModule {

    /**
     * Provides a [UmaPlayerProfileVisitor] implementation. Only the profile functionality will be accessible.
     */
    @Provides
    @Singleton
    fun provideProfileVisitor(
        visitor: UmaPlayerVisitor
    ): UmaPlayerProfileVisitor {
        return visitor
    }

    /**
     * Provides an [UmaPlayerVisitorInput] for the [visitor instance][UmaPlayerVisitor]. Only the input functionality will be accessible.
     */
    @Provides
    @Singleton
    fun provideVisitorInput(
        visitor: UmaPlayerVisitor
    ): UmaPlayerVisitorInput {
        return visitor
    }

    /**
     * Provides an [UmaPlayerVisitorOutput] for the [visitor instance][UmaPlayerVisitor]. Only the output functionality will be accessible.
     */
    @Provides
    @Singleton
    fun provideVisitorOutput(
        visitor: UmaPlayerVisitor
    ): UmaPlayerVisitorOutput {
        return visitor
    }

    /**
     * Provides the [visitor instance][UmaPlayerVisitor].
     */
    @Provides
    @Singleton
    fun provideVisitor(): UmaPlayerVisitor {
        // Single source of the visitor; every other binding in this module depends on this
        // instance, so replacing it here changes all of them together.
        return UmaPlayerVisitor()
    }
}
