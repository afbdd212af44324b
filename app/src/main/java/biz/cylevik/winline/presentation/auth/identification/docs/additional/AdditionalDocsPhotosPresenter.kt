package biz.cylevik.winline.presentation.auth.identification.docs.additional

import android.net.Uri
import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.R
import biz.cylevik.winline.data.docs.DocsRepository
import biz.cylevik.winline.domain.docs.SendPhotosResult
import biz.cylevik.winline.domain.docs.additional.AdditionalDocsType
import biz.cylevik.winline.domain.docs.additional.AdditionalPhotoEntity
import biz.cylevik.winline.domain.docs.additional.SendAdditionalPhoto
import biz.cylevik.winline.presentation.auth.identification.docs.Item
import biz.cylevik.winline.presentation.auth.identification.docs.State
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import org.koin.core.Koin

/**
 * Photos of the documents the server asks for in addition (passport page, bank card, wallet
 * screen): lists the requested documents, keeps the taken photos between visits and sends them one
 * by one (multipart upload to docsrequested/).
 */
class AdditionalDocsPhotosPresenter(
    di: Koin,
    private val docsRepository: DocsRepository = di.get(),
    private val sendAdditionalPhoto: SendAdditionalPhoto = di.get(),
    private val view: View
) : DisposablesPresenter(view) {

    interface View : DisposablesPresenter.BaseView {
        fun getAdapterData(): List<Any>
        fun removeAdapterData(index: Int)
        fun addAdapterData(docs: List<Item>, index: Int)
        fun resetFinishStateForPhoto(requestId: Int)
        fun updateItemsProgress()
        fun showLoading()
        fun showContent()
        fun showErrorDialog(message: String)
        fun showDefaultErrorDialog()
        fun showRequestedDocs(docs: List<Item>)
        fun restorePhotoItems(photoItems: List<AdditionalPhotoEntity>)
        fun closeScreen()
        fun onDocSuccessSend(doc: DocForSend)
    }

    /** The camera's target file while a photo is being taken. */
    var photoUri: Uri? = null

    /** The list position of the document the photo is for; -1 while none is chosen. */
    var position: Int = -1

    override fun start() {
        super.start()
        disposables += docsRepository.getRequestedDocs()
            .map { docs -> listOf<Item>(Item.Header) + docs.map(::toItem) + Item.Footer() }
            .flatMap { items -> docsRepository.getSavedAdditionalPhotos().map { items to it } }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (items, photos) ->
                view.showRequestedDocs(items)
                if (photos.isNotEmpty()) view.restorePhotoItems(photos)
            }, { Timber.e(it, "Error when load requested docs") })
    }

    private fun toItem(doc: AdditionalDocsType): Item = when (doc.type) {
        AdditionalDocsType.Type.FrontSidePassport ->
            Item.Passport(R.drawable.ic_identification_passport, doc.title, doc.typeId, doc.requestId)
        AdditionalDocsType.Type.PlasticCards ->
            Item.BankCard(R.drawable.im_bank_card, doc.title, doc.identifier, doc.typeId, doc.requestId)
        else ->
            Item.OnlineWallet(R.drawable.im_online_wallet, doc.title, doc.typeId, doc.requestId)
    }

    fun savePhotos(photos: List<AdditionalPhotoEntity>) {
        disposables += docsRepository.saveAdditionalPhotos(photos)
            .subscribeOn(WinSchedulers.io)
            .subscribe({}, { Timber.e(it, "Error when save additional photos") })
    }

    /** Sends every taken photo; the screen closes once all of them are accepted. */
    fun sendPhotosWithCheck(documentPhotos: List<Item.DocumentPhoto>) {
        val docs = documentPhotos
            .filter { it.state == State.Filled }
            .mapNotNull { item -> item.photoUri?.let { DocForSend(item.requestId, it, item.typeId) } }
        if (docs.isEmpty() || docs.size < documentPhotos.size) {
            view.showDefaultErrorDialog()
            return
        }
        view.showLoading()
        disposables += Observable.fromIterable(docs)
            .concatMapSingle { doc ->
                sendAdditionalPhoto.execute(SendAdditionalPhoto.Params(doc.requestId, doc.photoUri, doc.typeId))
                    .map { doc to it }
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .takeUntil { (_, result) -> !result.isSuccess }
            .toList()
            .flatMap { results ->
                val allSent = results.size == docs.size && results.all { it.second.isSuccess }
                if (allSent) {
                    docsRepository.clearSavedAdditionalPhotos().toSingleDefault(results)
                } else {
                    Single.just(results)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate { view.showContent() }
            .subscribe({ results ->
                results.forEach { (doc, result) -> processResult(doc, result) }
                if (results.size == docs.size && results.all { it.second.isSuccess }) view.closeScreen()
            }, {
                Timber.e(it, "Error when send additional photos")
                view.showDefaultErrorDialog()
            })
    }

    private fun processResult(doc: DocForSend, result: SendPhotosResult) {
        if (result.isSuccess) {
            view.onDocSuccessSend(doc)
        } else {
            view.resetFinishStateForPhoto(doc.requestId)
            view.updateItemsProgress()
            val message = result.message
            if (message != null) view.showErrorDialog(message.type) else view.showDefaultErrorDialog()
        }
    }
}
