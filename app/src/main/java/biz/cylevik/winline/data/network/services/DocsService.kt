/*
 * Uploads identity-document photos as multipart POSTs, on paths relative to the Retrofit base URL.
 * Every call sends the client query plus the files and login text parts, then one or two file
 * parts. The variants differ only in endpoint and in which photos travel together.
 */
package biz.cylevik.winline.data.network.services

import biz.cylevik.winline.data.network.responses.docs.SendPhotosResponse

import io.reactivex.rxjava3.core.Single

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface DocsService {

    /**
     * This is the only upload that adds a request_id part, tying the photo to a specific document
     * request. The photo part has no name in its annotation, so the MultipartBody.Part must carry
     * its own form-data name.
     */
    @Multipart
    @POST("docsrequested/")
    fun sendAdditionalPhoto(
        @Query("client") client: String,
        @Part("files") files: RequestBody,
        @Part("login") session: RequestBody,
        @Part("request_id") requestId: RequestBody,
        @Part pic: MultipartBody.Part
    ): Single<SendPhotosResponse>

    /**
     * Sends the main passport photo alone as pic5, to the same docs path as sendSelfie.
     */
    @Multipart
    @POST("docs/")
    fun sendPhotoMainPassport(
        @Query("client") client: String,
        @Part("files") files: RequestBody,
        @Part("login") session: RequestBody,
        @Part pic5: MultipartBody.Part
    ): Single<SendPhotosResponse>

    /**
     * Sends two photos, pic5 and pic6, to the identification endpoint in one request.
     */
    @Multipart
    @POST("docsidentification/")
    fun sendPhotosPassport(
        @Query("client") client: String,
        @Part("files") files: RequestBody,
        @Part("login") session: RequestBody,
        @Part pic5: MultipartBody.Part,
        @Part pic6: MultipartBody.Part
    ): Single<SendPhotosResponse>

    /**
     * Uses the same endpoint as sendPhotosPassport, but pairs pic5 with the selfie part, pic7.
     */
    @Multipart
    @POST("docsidentification/")
    fun sendPhotosPassportWithSelfie(
        @Query("client") client: String,
        @Part("files") files: RequestBody,
        @Part("login") session: RequestBody,
        @Part pic5: MultipartBody.Part,
        @Part pic7: MultipartBody.Part
    ): Single<SendPhotosResponse>

    /**
     * Sends only the selfie part, pic7, to the general docs path.
     */
    @Multipart
    @POST("docs/")
    fun sendSelfie(
        @Query("client") client: String,
        @Part("files") files: RequestBody,
        @Part("login") session: RequestBody,
        @Part pic7: MultipartBody.Part
    ): Single<SendPhotosResponse>

}
