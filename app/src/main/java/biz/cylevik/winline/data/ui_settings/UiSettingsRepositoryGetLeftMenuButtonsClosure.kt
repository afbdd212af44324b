/*
 * RxJava mapping function that copies the left-menu entries that pass a VIP check into a new list,
 * keeping their input order and leaving the source list unchanged.
 */
package biz.cylevik.winline.data.ui_settings

import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.CopyOnWriteArrayList

// Drops CRM-only entries from the left menu unless the client is VIP
internal class UiSettingsRepositoryGetLeftMenuButtonsClosure(private val isVipClient: Boolean) :
    Function<CopyOnWriteArrayList<LeftMenuResponse>, List<LeftMenuResponse>> {

    override fun apply(items: CopyOnWriteArrayList<LeftMenuResponse>): List<LeftMenuResponse> {
        val response = arrayListOf<LeftMenuResponse>()
        for (i in items) {
            // A null or false flag always keeps the entry; true keeps it only for a VIP client.
            if (i.isCrm0 != true || isVipClient) {
                response.add(i)
            }
        }
        return response
    }
}
