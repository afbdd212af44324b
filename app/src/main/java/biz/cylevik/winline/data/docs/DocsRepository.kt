package biz.cylevik.winline.data.docs

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri

import androidx.collection.ArrayMap

import biz.cylevik.base.photo_utils.StorageUtils
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.responses.docs.SendPhotosResponse
import biz.cylevik.winline.data.network.responses.registration.AdditionalDocsTypeResponse
import biz.cylevik.winline.data.network.services.DocsService
import biz.cylevik.winline.domain.docs.GosuslugiIdentificationResponse
import biz.cylevik.winline.domain.docs.PhotoEntity
import biz.cylevik.winline.domain.docs.TinkoffIdentificationResponse
import biz.cylevik.winline.domain.docs.additional.AdditionalDocsType
import biz.cylevik.winline.domain.docs.additional.AdditionalPhotoEntity

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Репозиторий для работы с документами
 */
open class DocsRepository constructor(
    private val context: Context,
    private val socketClient: WebSocketClient,
    private val prefs: SharedPreferences,
    private val docsService: DocsService,
    private val gson: Gson
) {
    private val socketClientRxBus = socketClient.rxBus

    /**
     * Private to this repository; events sent here never reach the socket bus.
     */
    private val localRxBus = RxBus<Any>()

    protected var requestedDocs: MutableList<AdditionalDocsType> = mutableListOf()

    /**
     * Отслеживать сообщение [AdditionalDocsTypeResponse], означающее что надо загружать дополнительные документы
     *
     * @return Observable
     */
    fun listeningAdditionalDocsTypes(): Observable<List<AdditionalDocsType>> {
        return socketClientRxBus.observeEvents(AdditionalDocsTypeResponse::class.java)
            .map {
                // Each incoming message fully replaces the cached list rather than merging with
                // it. An empty docs list clears the cache.
                requestedDocs.clear()
                requestedDocs.addAll(it.docs)
                it.docs
            }
    }

    /**
     * получить список запрошенных доп. документов [AdditionalDocsType]
     */
    // open, чтобы TestDocsRepository мог переопределить этот метод
    open fun getRequestedDocs(): Single<List<AdditionalDocsType>> {
        return Single.fromCallable {
            // Returns the shared mutable list itself, so later socket messages or removals change
            // what callers already hold.
            requestedDocs
        }
    }

    /**
     * flow для [getRequestedDocs]
     */
    fun getRequestedDocsFlow(): Flow<List<AdditionalDocsType>> {
        // flowOf emits this list once and then completes, so the flow does not follow later
        // updates.
        return flowOf(requestedDocs)
    }

    /**
     * Удаляет документ по [AdditionalDocsType.type.id] и посылает сообщение об этом
     *
     * @param type
     */
    fun removeRequestedDoc(type: Int): Completable {
        return Completable.fromCallable{
            // Removes every entry with this type id, so duplicates go together. An unknown id
            // leaves the list unchanged, and the send below still happens.
            requestedDocs.removeAll { docsType -> docsType.type.id == type }
            // Republishes a copy of the shortened list as if it came from the socket, so
            // listeningAdditionalDocsTypes subscribers also refresh their cached copy.
            socketClientRxBus.send(AdditionalDocsTypeResponse(true,requestedDocs.toList()))
        }
    }

    /**
     * Marker object published on the local bus; it carries no data.
     */
    @Suppress("EmptyClassBlock")
    object AdditionalPhotoLoaded {}

    /**
     * Отслеживать когда загружено дополнительное фото
     *
     * @return Observable
     */
    fun listeningAdditionalPhotoLoaded(): Observable<AdditionalPhotoLoaded> {
        return localRxBus.observeEvents(AdditionalPhotoLoaded::class.java)
    }

    /**
     * Послать сообщение о том что загружено дополнительное фото
     */
    fun sendAdditionalPhotoLoaded() {
        localRxBus.send(AdditionalPhotoLoaded)
    }

    /**
     * Отправляет команду идентификации через Госуслуги и ждёт первый [GosuslugiIdentificationResponse]
     */
    fun sendGosuslugiIdentificationCommand(): Single<GosuslugiIdentificationResponse> {
        // The subscription to the bus starts first and the command is sent then, so a near
        // server's answer can't come before it. If the bus finishes without one, it fails with
        // NoSuchElementException.
        return socketClientRxBus.observeEvents(GosuslugiIdentificationResponse::class.java)
            .mergeWith(Completable.fromAction {
                socketClient.sendOnlyCommand("cupis.ident.esia")
            })
            .firstOrError()
    }

    /**
     * Отправляет команду идентификации через Тинькофф и ждёт первый [TinkoffIdentificationResponse]
     */
    fun sendTinkoffIdentificationCommand(): Single<TinkoffIdentificationResponse> {
        // Same order as for Gosuslugi: listen, send the command, then take the first Tinkoff
        // response from the bus, or fail if the bus completes empty.
        return socketClientRxBus.observeEvents(TinkoffIdentificationResponse::class.java)
            .mergeWith(Completable.fromAction {
                socketClient.sendOnlyCommand("cupis.ident.tinkoff")
            })
            .firstOrError()
    }

    /**
     * Отправка паспорта старого образца
     *
     * @see DocsService.sendPhotosPassport
     */
    fun sendPassportOld(
        session: String,
        mainPhoto: Uri,
        registrationPhoto: Uri
    ): Single<SendPhotosResponse> {
        // Old-style passport: form value "2" with fields pic5 for the main page and pic6 for
        // registration.
        return docsService.sendPhotosPassport(
            PLATFORM,
            createRequestBody("2"),
            createRequestBody(session),
            createMultipartFormData("pic5", mainPhoto),
            createMultipartFormData("pic6", registrationPhoto)
        )
    }


    /**
     * Отправка паспорта старого образца с селфи с паспортом
     *
     * @see DocsService.sendPhotosPassportWithSelfie
     */
    fun sendPassportWithSelfie(
        session: String,
        mainPhoto: Uri,
        selfiePhoto: Uri
    ): Single<SendPhotosResponse> {
        // Also value "2", with pic5 and the selfie in pic7.
        return docsService.sendPhotosPassportWithSelfie(
            PLATFORM,
            createRequestBody("2"),
            createRequestBody(session),
            createMultipartFormData("pic5", mainPhoto),
            createMultipartFormData("pic7", selfiePhoto)
        )
    }

    /**
     * Отправка паспорта нового образца
     *
     * @see DocsService.sendPhotoMainPassport
     */
    fun sendPassportNew(session: String, mainPhoto: Uri): Single<SendPhotosResponse> {
        // New-style passport: value "1" and only pic5.
        return docsService.sendPhotoMainPassport(
            PLATFORM,
            createRequestBody("1"),
            createRequestBody(session),
            createMultipartFormData("pic5", mainPhoto)
        )
    }

    /**
     * Отправка селфи
     *
     * @see DocsService.sendSelfie
     */
    fun sendSelfie(session: String, selfieWithPassport: Uri): Single<SendPhotosResponse> {
        return docsService.sendSelfie(
            PLATFORM,
            createRequestBody("1"),
            createRequestBody(session),
            createMultipartFormData("pic7", selfieWithPassport)
        )
    }

    /**
     * Отправка дополнительного фото
     *
     * @param requestId идентификатор запроса
     * @param pic фото
     * @param type тип фото, подставляется в имя поля pic{type}
     * @see DocsService.sendAdditionalPhoto
     */
    fun sendAdditionalPhoto(
        requestId: Int,
        session: String,
        pic: Uri,
        type: Int
    ): Single<SendPhotosResponse> {
        // The field name is built from type, for example type 8 gives "pic8".
        return docsService.sendAdditionalPhoto(
            PLATFORM,
            createRequestBody("1"),
            createRequestBody(session),
            createRequestBody(requestId.toString()),
            createMultipartFormData("pic${type}", pic)
        )
    }

    /**
     * Сохранить список [PhotoEntity] для данного юзера
     *
     * @param login логин юзера
     * @param photos фото которые надо сохранить
     * @return completable
     */
    @SuppressLint("ApplySharedPref")
    fun savePhotos(login: String, photos: List<PhotoEntity>): Completable {
        return Completable.fromCallable {
            val json = prefs.getString(LOGIN_IDENTIFICATION_PHOTOS_PREF, null)
            // No stored value means no user has saved photos yet, so start from an empty map.
            val map = if (json == null) {
                ArrayMap<String, List<PhotoEntity.PhotoPrefsEntity>>()
            } else {
                gson.fromJson<ArrayMap<String, List<PhotoEntity.PhotoPrefsEntity>>>(
                    json,
                    object : TypeToken<ArrayMap<String, List<PhotoEntity.PhotoPrefsEntity>>>() {}.type
                )
            }
            // Overwrites only this login's entry and keeps the other logins' lists, because the
            // whole map is stored under a single key.
            map[login] = photos.map { it.modelForPrefs }

            prefs
                .edit()
                .putString(
                    LOGIN_IDENTIFICATION_PHOTOS_PREF, gson.toJson(map)
                )
                .commit()
        }
    }

    /**
     * Получить список сохраненных [PhotoEntity] для данного юзера
     *
     * @param login логин юзера
     * @return список фото
     */
    fun getSavedPhotos(login: String): Single<List<PhotoEntity>> {
        return Single.fromCallable {
            val json = prefs.getString(LOGIN_IDENTIFICATION_PHOTOS_PREF, null)
            // A missing preference and a login that is absent from the map both give an empty
            // list.
            if (json == null) {
                emptyList()
            } else {
                val map = gson.fromJson<Map<String, List<PhotoEntity.PhotoPrefsEntity>>>(
                    json,
                    object : TypeToken<Map<String, List<PhotoEntity.PhotoPrefsEntity>>>() {}.type
                )

                map[login]?.map { it.entity } ?: emptyList()
            }
        }
    }

    /**
     * Удалить сохраненные [PhotoEntity] для данного юзера
     *
     * @param login логин юзера
     * @return completable
     */
    @SuppressLint("ApplySharedPref")
    fun clearSavedPhotos(login: String): Completable {
        return Completable.fromCallable {
            // With nothing stored there is nothing to remove, so it completes without writing.
            val json = prefs.getString(LOGIN_IDENTIFICATION_PHOTOS_PREF, null) ?: return@fromCallable Completable.complete()
            val map = gson.fromJson<ArrayMap<String, List<PhotoEntity>>>(
                json,
                object : TypeToken<ArrayMap<String, List<PhotoEntity>>>() {}.type
            )
            // Only this login's entry is removed, and the remaining map is written back.
            map.remove(login)

            prefs.edit().putString(LOGIN_IDENTIFICATION_PHOTOS_PREF, gson.toJson(map)).commit()
        }
    }

    /**
     * Удалить любые сохраненные [PhotoEntity]
     *
     * @return completable
     */
    fun clearAllSavedPhotos(): Completable {
        return Completable.fromCallable {
            // The per-login photos are committed first, and only after that are the additional
            // photos removed.
            prefs.edit().remove(LOGIN_IDENTIFICATION_PHOTOS_PREF).commit()
        }.andThen(
            clearSavedAdditionalPhotos()
        )
    }

    /**
     * Сохранить список [AdditionalPhotoEntity] фото дополнительных документов
     *
     * @return completable
     * @param photos
     */
    @SuppressLint("ApplySharedPref")
    fun saveAdditionalPhotos(photos: List<AdditionalPhotoEntity>): Completable {
        return Completable.fromCallable {
            // Replaces the whole stored list, so an empty input leaves an empty JSON array stored.
            prefs
                .edit()
                .putString(
                    ADDITIONAL_PHOTOS_PREF,
                    gson.toJson(photos.map { it.prefsEntity })
                )
                .commit()
        }
    }

    /**
     * Получить список сохраненных [AdditionalPhotoEntity] фото дополнительных документов
     *
     * @return список фото
     */
    fun getSavedAdditionalPhotos(): Single<List<AdditionalPhotoEntity>> {
        return Single.fromCallable {
            // Both a missing value and a blank string count as no saved photos.
            val json = prefs.getString(ADDITIONAL_PHOTOS_PREF, "") ?: ""
            if (json.isBlank()) {
                emptyList()
            } else {
                val list = gson.fromJson<List<AdditionalPhotoEntity.AdditionalPrefsPhotoEntity>>(
                    json,
                    object : TypeToken<List<AdditionalPhotoEntity.AdditionalPrefsPhotoEntity>>() {}.type
                )

                list.map {
                    it.entity
                }
            }
        }
    }

    /**
     * Удалить сохраненные [AdditionalPhotoEntity]
     *
     * @return completable
     */
    @SuppressLint("ApplySharedPref")
    fun clearSavedAdditionalPhotos(): Completable {
        return Completable.fromCallable {
            prefs.edit().remove(ADDITIONAL_PHOTOS_PREF).commit()
        }
    }

    //region service
    private fun createRequestBody(value: String): RequestBody =
        value.toRequestBody("text/plain".toMediaTypeOrNull())

    /**
     * Reads the MIME type before compressing, so the part is labelled with the source's type; if
     * the resolver knows none, the part body carries no media type.
     */
    private fun createMultipartFormData(tag: String, photoUri: Uri): MultipartBody.Part {
        val contentType: String? =
            context.contentResolver.getType(photoUri)

        // The compressed temporary file is what gets uploaded, and its file name becomes the
        // part's filename.
        val tempFile = StorageUtils.compressPhoto(photoUri)

        return MultipartBody.Part.createFormData(
            tag,
            tempFile.name,
            tempFile.asRequestBody(contentType?.toMediaTypeOrNull())
        )
    }
    //endregion

    companion object {
        private const val ADDITIONAL_PHOTOS_PREF = "docs.additionalPhotos"
        private const val LOGIN_IDENTIFICATION_PHOTOS_PREF = "login.docs.identificationPhotos"
        private const val PLATFORM = "android"
    }
}
