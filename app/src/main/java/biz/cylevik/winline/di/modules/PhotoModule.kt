/*
 * Registers Koin factories that build a context-bound photo data source and the camera and gallery
 * use cases on top of it.
 */
package biz.cylevik.winline.di.modules

import android.content.Context
import biz.cylevik.winline.data.device.photo.PhotoRepository
import biz.cylevik.winline.domain.device.photo.MakePhotoByCamera
import biz.cylevik.winline.domain.device.photo.PhotoDataSource
import biz.cylevik.winline.domain.device.photo.PickPhotosFromGallery
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.core.parameter.parametersOf

val photoModule: Module = module {

    // Resolution must pass a Context parameter, and every lookup creates a new PhotoRepository.
    factory<PhotoDataSource> { (context: Context) ->
        PhotoRepository(context)
    }

    factory { (context: Context) ->
        val repository = get<PhotoDataSource> { parametersOf(context) }
        MakePhotoByCamera(repository)
    }

    factory { (context: Context) ->
        val repository = get<PhotoDataSource> { parametersOf(context) }
        PickPhotosFromGallery(repository)
    }

}
