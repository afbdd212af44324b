/*
 * Binds the tournament month item layout, a FrameLayout holding one TextView for the month.
 * inflate creates the view, and bind resolves tvMonth, throwing if that id is absent. vgRoot and
 * getRoot both give the same root.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class TournamentMonthItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final FrameLayout vgRoot;

  private TournamentMonthItemBinding(@NonNull FrameLayout rootView, @NonNull TextView tvMonth,
      @NonNull FrameLayout vgRoot) {
    this.rootView = rootView;
    this.tvMonth = tvMonth;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TournamentMonthItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means default LayoutParams and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TournamentMonthItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tournament_month_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TournamentMonthItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, tvMonth is the only id the exception below can name.
    missingId: {
      id = R.id.tvMonth;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a FrameLayout; the
      // same object is reused as vgRoot and rootView.
      FrameLayout vgRoot = (FrameLayout) rootView;

      return new TournamentMonthItemBinding((FrameLayout) rootView, tvMonth, vgRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
