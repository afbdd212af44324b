/*
 * Serves one SliderRegPhotosFragment per SliderRegPhotoData in items, with the page count tracking
 * the list size. Only the visible page's fragment is resumed, while its neighbors stay started.
 */
package biz.cylevik.winline.presentation.auth.identification.docs.bottomsheet

import android.os.Parcelable

import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import kotlinx.parcelize.Parcelize

class SliderRegPhotosAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    var items: MutableList<SliderRegPhotoData> = mutableListOf()

    /**
     * Called only when the fragment manager has no fragment for that position yet.
     */
    override fun getItem(position: Int): Fragment =
        SliderRegPhotosFragment.newInstance(items[position])

    override fun getCount(): Int = items.size

    @Parcelize
    data class SliderRegPhotoData(
        val description: String,
        @DrawableRes val imageDrawRes: Int
    ): Parcelable
}
