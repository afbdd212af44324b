/*
 * Three-argument RxJava combiner that takes country responses and sport responses, each keyed by
 * int in a SparseArray, plus favourites data, and bundles them into one
 * MainPresenter.AdditionalData.
 */
package biz.cylevik.winline.presentation

import android.util.SparseArray

import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.data.network.responses.prematch.CountryResponse
import biz.cylevik.winline.domain.favourite.FavoritedData

import io.reactivex.functions.Function3

internal object MainPresenterLoadNavMenuDataClosure : Function3<SparseArray<CountryResponse>, SparseArray<SportResponse>, FavoritedData, MainPresenter.AdditionalData> {
        override fun apply(
            t1: SparseArray<CountryResponse>,
            t2: SparseArray<SportResponse>,
            t3: FavoritedData
        ): MainPresenter.AdditionalData {
            // Arguments go into the constructor in the order received; no filtering or
            // transformation happens here.
            return MainPresenter.AdditionalData(t1, t2, t3)
        }
    }
