package biz.cylevik.winline.presentation.auth.registration.euroset.clubs

// Maps an item index to the key of the item at that position.
class ClubsFragmentClubsScreenInvokeInlinedItemsDefaultClosure3x1x4x2(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
): (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Throws on an index outside items; the key must be stable per item so rows keep their
        // state.
        return key(items[index])
    }
}
