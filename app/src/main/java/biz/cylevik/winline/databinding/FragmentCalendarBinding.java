/*
 * Wraps the fragment_calendar layout, a FrameLayout whose only required child is an include bound
 * through DialogCalendarBinding. inflate builds the tree and calls bind. bind finds the include by
 * id, binds it with its own class, and throws a NullPointerException naming the include if it is
 * absent.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class FragmentCalendarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DialogCalendarBinding incDialogCalendar;

  private FragmentCalendarBinding(@NonNull FrameLayout rootView,
      @NonNull DialogCalendarBinding incDialogCalendar) {
    this.rootView = rootView;
    this.incDialogCalendar = incDialogCalendar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is added to it by hand when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.incDialogCalendar;
      // Only the include's root view is searched for here; its inner children are checked by
      // DialogCalendarBinding.bind, which can throw its own missing-view error.
      View incDialogCalendar = ViewBindings.findChildViewById(rootView, id);
      if (incDialogCalendar == null) {
        break missingId;
      }
      DialogCalendarBinding binding_incDialogCalendar = DialogCalendarBinding.bind(incDialogCalendar);

      return new FragmentCalendarBinding((FrameLayout) rootView, binding_incDialogCalendar);
    }
    // The only id that can reach this point is incDialogCalendar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
