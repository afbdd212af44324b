/*
 * Declares the reactive contract for document verification: uploading passport, selfie and
 * additional photos (each tied to a session string), saving, reading and clearing photo lists, and
 * fetching or removing requested document types.
 */
package biz.cylevik.winline.domain.docs

import biz.cylevik.winline.domain.docs.additional.AdditionalDocsType
import biz.cylevik.winline.domain.docs.additional.AdditionalPhotoEntity
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface DocsDataSource {

    /**
     * Both passport pages go up in one call; callers supply the session, which SendPhotosPassport
     * takes from the short profile.
     */
    fun sendPhotosPassport(
        session: String,
        mainPhoto: String,
        registrationPhoto: String
    ): Single<SendPhotosResult>

    fun sendSelfieWithPassport(
        session: String,
        selfieWithPassport: String
    ): Single<SendPhotosResult>

    fun listeningAdditionalDocsTypes(): Observable<List<AdditionalDocsType>>

    fun getRequestedDocs(): Single<List<AdditionalDocsType>>

    fun removeRequestedDoc(type: Int): Completable

    fun sendAdditionalPhoto(
        requestId: Int,
        session: String,
        pic: String,
        type: Int
    ): Single<SendPhotosResult>

    fun savePhotos(photos: List<PhotoEntity>): Completable

    fun saveAdditionalPhotos(photos: List<AdditionalPhotoEntity>): Completable

    fun getSavedPhotos(): Single<List<PhotoEntity>>

    fun clearSavedPhotos(): Completable

    fun getSavedAdditionalPhotos(): Single<List<AdditionalPhotoEntity>>

    fun clearSavedAdditionalPhotos(): Completable
}
