/*
 * Loads a PPS list and a login header for this screen. On start it runs two independent Rx loads
 * on the io scheduler and delivers both results on the main thread. The list is flattened into
 * city title rows, each followed by that city's items, and handed to showPps. A zip of the
 * extended and short profiles decides whether the header is hidden or shown with a limit flag.
 * Every subscription goes into the inherited disposables.
 */
package biz.cylevik.winline.presentation.auth.registration.euroset.pps

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.domain.profile.GetExtendedProfile
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import org.koin.core.Koin

class PpsListPresenter(
    di: Koin,
    private val getExtendedProfile: GetExtendedProfile = di.rootScope.get(),
    private val profileRepository: ProfileRepository = di.rootScope.get(),
    private val appRepository: AppRepository = di.rootScope.get(),
    private val view: View
) : DisposablesPresenter( view) {

    companion object {
        /**
         * Checked first, so state 16 or 19 hides the header even when a short profile exists.
         */
        private val NEED_HIDE_HEADER_STATES =  setOf(16, 19)
        /**
         * Used only when the header is shown: a state in this set passes isLimit = true.
         */
        private val LIMIT_STATES =  setOf(5, 18)
    }

    override fun start() {
        super.start()
        loadPpsItems()
        loadLogin()
    }

    fun loadPpsItems() {
        disposables += appRepository
            .loadPpsList()
            .subscribeOn(WinSchedulers.io)
            .map {
                // flatten cities into a title row followed by the city's non-null items
                mutableListOf<Any>().also { items ->
                    it.forEach {
                        items.add(PpsCityTitle.Item(it.title))
                        // return@forEach skips only the null item and goes on to the next one, so
                        // [a, null, b] adds a and b.
                        it.items.forEach { items.add(it ?: return@forEach) }
                    }
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.showPps(it)
            }, {
                // Any failure, whether from loading or mapping, is wrapped in DefaultError.
                view.showDefaultError(DefaultError(it))
            })
    }

    private fun loadLogin() {
        // zip emits only after both Singles succeed. If either one fails, the error branch hides
        // the header.
        disposables += Single
            .zip(getExtendedProfile.execute(), profileRepository.getShortProfile()) { extendedProfile, profile ->
                Profiles(extendedProfile, profile.data)
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                when {
                    NEED_HIDE_HEADER_STATES.contains(it.extendedProfile.state) -> view.hideHeader()
                    it.profile == null -> view.hideHeader()
                    else -> view.showHeader(it.profile.digitsLogin, LIMIT_STATES.contains(it.extendedProfile.state))
                }
            }, {
                view.hideHeader()
            })
    }

    /**
     * Holds both zipped results. profile is nullable because the short profile's data may be null,
     * which hides the header.
     */
    class Profiles(
        val extendedProfile: ExtendedProfile,
        val profile: Profile?
    )

    interface View : DisposablesPresenter.BaseView {
        fun showPps(items: List<Any>)
        fun hideHeader()
        fun showHeader(login: String, isLimit: kotlin.Boolean)
    }
}
