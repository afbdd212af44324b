/*
 * Gives typed access to three looked-up views of the
 * fragment_identification_complete_bottom_sheet_dialog layout, plus its ConstraintLayout root. The
 * three views are a ButtonRegistrationView, a title TextView and a divider View. Both inflate
 * overloads end in bind, which checks the IDs in that order and throws a NullPointerException
 * naming the first absent one; otherwise it builds the binding. The root is exposed both through
 * getRoot and as vgRootView.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.auth.registration2.view.ButtonRegistrationView;

/**
 * A view binding for {@link ViewGroup} classes for the layout {@code fragment_identification_complete_bottom_sheet_dialog.xml}.
 * <p>Direct references to the views that have an ID are available via its public final fields.</p>
 */
@SuppressWarnings("all")
public final class FragmentIdentificationCompleteBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonRegistrationView btnGoToTheGame;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  /**
   * The same object as the root returned by getRoot. bind sets it from the cast root, not from an
   * ID lookup.
   */
  @NonNull
  public final ConstraintLayout vgRootView;

  private FragmentIdentificationCompleteBottomSheetDialogBinding(
      @NonNull ConstraintLayout rootView, @NonNull ButtonRegistrationView btnGoToTheGame,
      @NonNull TextView tvTitle, @NonNull View vLine, @NonNull ConstraintLayout vgRootView) {
    this.rootView = rootView;
    this.btnGoToTheGame = btnGoToTheGame;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
    this.vgRootView = vgRootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIdentificationCompleteBottomSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIdentificationCompleteBottomSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate. When attachToParent is true the parent must be non-null, since addView
    // below is called on it.
    View root = inflater.inflate(R.layout.fragment_identification_complete_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdentificationCompleteBottomSheetDialogBinding bind(
      @NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed check leaves id at the ID just tried and breaks out. The return is reached only if
    // all three views are found.
    missingId: {
      id = R.id.btnGoToTheGame;
      ButtonRegistrationView btnGoToTheGame = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToTheGame == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Cast only after all lookups pass, so a missing ID is reported before a root of the wrong
      // class throws ClassCastException.
      ConstraintLayout vgRootView = (ConstraintLayout) rootView;

      return new FragmentIdentificationCompleteBottomSheetDialogBinding((ConstraintLayout) rootView,
          btnGoToTheGame, tvTitle, vLine, vgRootView);
    }
    // For example, a layout with btnGoToTheGame and tvTitle but without vLine yields a message
    // ending in biz.cylevik.winline:id/vLine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
