/*
 * Base bottom sheet that shows an optional title above a list of SelectorItem rows and passes taps
 * to the subclass through onItemClick. The view binding exists only between onCreateView and
 * onDestroyView, so setTitle works only inside that window. The adapter is created with the
 * fragment rather than the view, so setItems never touches the binding. onViewCreated wires the
 * adapter's callback and onDestroyView clears it.
 */
package ru.vellanix.playersdk.ui.selector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.vellanix.playersdk.R
import ru.vellanix.playersdk.databinding.PlayerSdkFragmentSelectorBinding
import ru.vellanix.playersdk.widget.recyclerview.MaxWidthDecoration

internal abstract class SelectorDialogFragment : BottomSheetDialogFragment() {

    private val adapter = SelectorAdapter()
    /**
     * checkNotNull throws IllegalStateException if this is read before onCreateView or after
     * onDestroyView.
     */
    private val ui: PlayerSdkFragmentSelectorBinding get() = checkNotNull(_ui)

    private var _ui: PlayerSdkFragmentSelectorBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because the style must be in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.PlayerSdkBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _ui = PlayerSdkFragmentSelectorBinding.inflate(inflater, container, false)
        return ui.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ui.contentView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@SelectorDialogFragment.adapter

            // The dimension is truncated to whole pixels, e.g. 360.7 becomes 360.
            val maxWidth = resources.getDimension(R.dimen.player_sdk_menu_max_width).toInt()
            addItemDecoration(MaxWidthDecoration(maxWidth))
        }
        adapter.onItemClick = this::onItemClick
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // With the callback cleared, any tap the adapter still reports after the view is gone is
        // ignored.
        adapter.onItemClick = null
        _ui = null
    }

    protected abstract fun onItemClick(item: SelectorItem)

    protected fun setTitle(title: String?) {
        with(ui.title) {
            text = title
            // A null title hides the title view instead of leaving an empty line.
            isVisible = title != null
        }
    }

    fun setItems(items: List<SelectorItem>) {
        adapter.setItems(items)
    }
}
