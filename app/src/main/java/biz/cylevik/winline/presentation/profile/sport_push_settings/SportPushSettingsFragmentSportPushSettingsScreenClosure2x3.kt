/*
 * Supplies a no-argument callback whose invocation has no effect.
 */
package biz.cylevik.winline.presentation.profile.sport_push_settings

internal object SportPushSettingsFragmentSportPushSettingsScreenClosure2x3 : () -> Unit {
    override fun invoke() {
        //No op
    }

}
