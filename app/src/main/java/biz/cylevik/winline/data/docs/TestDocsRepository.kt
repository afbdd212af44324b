/*
 * Debug subclass that keeps all of DocsRepository's behaviour except getRequestedDocs, where each
 * call fills the inherited requestedDocs list with two fixed additional-document types, whatever
 * the socket sent.
 */
package biz.cylevik.winline.data.docs

import android.content.Context
import android.content.SharedPreferences

import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.services.DocsService
import biz.cylevik.winline.domain.docs.additional.AdditionalDocsType

import com.google.gson.Gson

import io.reactivex.rxjava3.core.Single

/**
 * Отладочный вариант, возвращающий фиксированный список запрашиваемых документов
 */
class TestDocsRepository(
    context: Context,
    socketClient: WebSocketClient,
    prefs: SharedPreferences,
    docsService: DocsService,
    gson: Gson
): DocsRepository(context, socketClient, prefs, docsService, gson) {

    override fun getRequestedDocs(): Single<List<AdditionalDocsType>> {
        return Single.fromCallable {
            // Clearing first keeps repeated calls from duplicating entries, and it overwrites any
            // list that listeningAdditionalDocsTypes stored, since both use this shared field.
            requestedDocs.clear()
            requestedDocs.add(
                AdditionalDocsType(
                    1,
                    AdditionalDocsType.Type.FrontSidePassport,
                    1,
                    "identifier 2",
                    "FrontSidePassport 1"
                )
            )
            requestedDocs.add(
                AdditionalDocsType(
                    2,
                    AdditionalDocsType.Type.PlasticCards,
                    2,
                    "identifier 2",
                    "PlasticCards 1"
                )
            )
            // This returns the live mutable list, not a copy, so later removeRequestedDoc calls or
            // socket updates change what callers already hold.
            requestedDocs
        }
    }

}
