/*
 * Wraps a layout whose root is a single TextView and exposes it both through getRoot and as
 * tvTitle. Because there are no children, bind performs no id lookups and can only fail on a null
 * or non-TextView root.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import biz.cylevik.winline.R;

public final class ItemTournamentAnnouncementTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Points at the same TextView as rootView, so setting text through either reference changes the
   * one view.
   */
  @NonNull
  public final TextView tvTitle;

  private ItemTournamentAnnouncementTextBinding(@NonNull TextView rootView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTournamentAnnouncementTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTournamentAnnouncementTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tournament_announcement_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTournamentAnnouncementTextBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would produce a binding
    // whose non-null fields hold null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvTitle = (TextView) rootView;

    return new ItemTournamentAnnouncementTextBinding((TextView) rootView, tvTitle);
  }
}
