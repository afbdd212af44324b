/*
 * Shows a list of facts in a bottom-sheet dialog, followed by one final button row. newInstance
 * stores the facts and the fromEvent flag in the arguments Bundle, and the facts and fromEvent
 * getters read them back from there on every access. onViewCreated then adds a top margin to the
 * content, sets the sheet to open expanded, makes a tap on the root close the dialog, and fills
 * the list. The binding exists only between onCreateView and onDestroyView, so the helper steps
 * reach views through safe calls.
 */
package biz.cylevik.winline.presentation.team_world_champ.facts_bottom_sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.base.extension.updateMargin
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.favourite_team.FactResponse
import biz.cylevik.winline.databinding.FragmentFactsBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Отображение фактов.
 */
class BottomSheetFactsFragment(
    private val clickCallback: () -> Unit = {}
) : BottomSheetDialogFragment() {


    // Null outside the view lifecycle: it is set in onCreateView and cleared in onDestroyView, so
    // the fragment does not hold views after they are destroyed.
    private var _binding: FragmentFactsBottomSheetBinding? = null

    private val bottomSheetAdapter: DelegationAdapter = DelegationAdapter()

    // Read again from the arguments on each access. requireArguments throws if no arguments were
    // set, and a missing list gives an empty list, which leaves only the button row.
    private val facts: List<FactResponse>
        get() = requireArguments().getParcelableArrayList<FactResponse>(BOTTOM_SHEET_FACTS)?.toList() ?: emptyList()

    // A missing key reads as false, which selects the open-event look of the button row.
    private val fromEvent: Boolean
        get() = requireArguments().getBoolean(FROM_EVENT)

    companion object {
        private const val BOTTOM_SHEET_FACTS = "BOTTOM_SHEET_FACTS"
        private const val FROM_EVENT = "FROM_EVENT"

        fun newInstance(
            facts: List<FactResponse>,
            fromEvent: Boolean,
            clickCallback: () -> Unit
        ): BottomSheetFactsFragment {
            return BottomSheetFactsFragment(clickCallback).also {
                it.arguments = Bundle().apply {
                    // The list is copied into an ArrayList because the Bundle stores only that
                    // list type.
                    putParcelableArrayList(BOTTOM_SHEET_FACTS, ArrayList(facts))
                    putBoolean(FROM_EVENT, fromEvent)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.SurveyDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFactsBottomSheetBinding.inflate(inflater, container, false)
        return _binding?.root!!

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTopMargin()
        movableBottomSheet()
        setClickCallback()
        setupRv()

    }

    private fun setTopMargin() {
        _binding?.vgContent?.let {
            // The content gets a fixed top margin of 249 passed through DimensionUtils.getDp.
            it.updateMargin(top = DimensionUtils.getDp(249f))
        }
    }

    private fun setClickCallback() {
        // A tap on the root view closes the sheet.
        _binding?.root?.onClickDebounce {
            dismiss()
        }
    }

    private fun movableBottomSheet() {
        // The sheet container with id design_bottom_sheet is looked up only once the dialog is
        // shown. If it is not found, the sheet keeps its default state.
        dialog?.setOnShowListener { dialog ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheet: FrameLayout? = bottomSheetDialog.findViewById(R.id.design_bottom_sheet)
            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                behavior.isDraggable = true
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

    }

    private fun setupRv() {
        with(bottomSheetAdapter.delegatesManager) {
            addDelegate(FactDelegate())
            // The button row only calls the constructor callback; it does not dismiss the sheet
            // itself.
            addDelegate(FactButtonDelegate { clickCallback() })
        }
        _binding?.rvFacts?.apply {
            adapter = bottomSheetAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }

        with(bottomSheetAdapter) {
            // The adapter is a field that outlives the view, so it is cleared before it is
            // refilled.
            clear()
            addAll(facts)
            // Adding this row last keeps it at the end of the list; for example, three facts give
            // four rows.
            add(FactButtonDelegate.Item(fromEvent)) //финальный итем с кнопкой
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
