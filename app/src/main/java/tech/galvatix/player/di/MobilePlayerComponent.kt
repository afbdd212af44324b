/*
 * Declares the scoped Dagger graph for the mobile player from seven modules, with injection entry
 * points for the PiP service, the view holder, the fragment and, through BasePlayerComponent, the
 * primary component controller.
 */
package tech.galvatix.player.di

import android.content.Context
import dagger.Component
import javax.inject.Singleton
import tech.galvatix.player.common.presentation.service.PipPlaybackService
import tech.galvatix.player.pub.FlatterViewHolder
import tech.galvatix.player.pub.view.UmaPlayerFragment

/**
 * Mobile player host component.
 */
@Component(
    modules = [
        MobileComponentModule::class,
        StatisticModule::class,
        VisitorModule::class,
        NetworkModule::class,
        PlayerModule::class,
        GsonModule::class,
        PipModule::class
    ]
)
/**
 * Each provider marked Singleton in the listed modules yields one instance per component object,
 * so separate newInstance calls produce independent graphs.
 */
@Singleton
internal interface MobilePlayerComponent : BasePlayerComponent {

    /**
     * Each inject overload fills the target's injected members from this graph.
     */
    fun inject(pipService: PipPlaybackService)

    fun inject(flatterViewHolder : FlatterViewHolder)

    fun inject(fragment: UmaPlayerFragment)

    companion object {

        /**
         * Creates new instance of the component.
         */
        fun newInstance(context: Context): MobilePlayerComponent {
            // Four modules share the same Context, while VisitorModule, GsonModule and PipModule
            // need none.
            return DaggerMobilePlayerComponent.builder()
                .networkModule(NetworkModule(context))
                .statisticModule(StatisticModule(context))
                .playerModule(PlayerModule(context))
                .visitorModule(VisitorModule())
                .mobileComponentModule(MobileComponentModule(context))
                .gsonModule(GsonModule())
                .pipModule(PipModule())
                .build()
        }
    }
}
