/*
 * Shows a bottom-sheet dialog for a match between two teams that offers to add it to favourites or
 * remove it, depending on the flag given at construction. The layout is inflated and wired once in
 * init, so show and hide only open and dismiss that same dialog, and the flag, names and callback
 * cannot change afterwards. Cancel only dismisses; the favourite button dismisses and then runs
 * the callback.
 */
package biz.cylevik.winline.presentation.main

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.content.res.AppCompatResources
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentAddFavouriteBottomsheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetAddFavourite(
    private val context: Context,
    private val isInFavourite: Boolean,
    private val firstTeam: String,
    private val secondTeam: String,
    private val onChangeEventFavoritedStatus: () -> Unit
) {

    private val bottomSheetDialog =
        BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme)
    private val inflater = LayoutInflater.from(context)

    init {
        val binding = FragmentAddFavouriteBottomsheetBinding.inflate(inflater)
        // Names are joined with " - ", so "A" and "B" give "A - B".
        binding.tvTeams.text = firstTeam + " - " + secondTeam
        binding.btnCancel.onClickDebounce {
            bottomSheetDialog.dismiss()
        }
        binding.btnFavorite.onClickDebounce {
            // Dismisses first and then invokes the callback, which gets no argument, so the caller
            // decides which way the status flips.
            bottomSheetDialog.dismiss()
            onChangeEventFavoritedStatus.invoke()
        }
        // True picks the _act icon with the remove label; false picks the plain icon with the add
        // label.
        if (isInFavourite) {
            binding.ivInFav.setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    R.drawable.ic_favorites_event_item_act
                )
            )
            binding.tvInFav.text = context.getString(R.string.dialog_remove_favourite)
        } else {
            binding.ivInFav.setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    R.drawable.ic_favorites_event_item
                )
            )
            binding.tvInFav.text = context.getString(R.string.dialog_add_favourite)
        }
        // Content is set only after every view is filled, inside init, so it is ready before show
        // can be called.
        bottomSheetDialog.setContentView(binding.root)
    }

    fun show() {
        bottomSheetDialog.show()
    }

    fun hide() {
        bottomSheetDialog.dismiss()
    }

}
