package biz.cylevik.winline.presentation.profile.info

class ProfileInfoFragmentProfileInfoScreenInvokeInlinedItemsDefaultClosure3x1x2x2<T>(
    private val key: (T) -> Any,
    private val items: List<T>
) : (Int) -> Any {

    // Maps a list index to the key of the item at that position
    override fun invoke(index: Int): Any {
        // Throws IndexOutOfBoundsException if index falls outside items.
        return key(items[index])
    }
}
