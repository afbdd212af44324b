/*
 * Gives typed, final references to this layout's FrameLayout root, one BlinkingDelimiterView and
 * two TextViews. Both inflate overloads feed bind, which checks each id in order. It either builds
 * the instance or throws a NullPointerException naming the first id not found.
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
import biz.cylevik.winline.presentation.detailed.header.custom_view.BlinkingDelimiterView;

/**
 * A view binding representation class for the XML layout file {@code set_score_dota_item.xml}.
 */
public final class SetScoreDotaItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BlinkingDelimiterView tvDelimiter;

  @NonNull
  public final TextView tvFirstTeam;

  @NonNull
  public final TextView tvSecondTeam;

  /**
   * Private; bind is the only caller.
   */
  private SetScoreDotaItemBinding(@NonNull FrameLayout rootView,
      @NonNull BlinkingDelimiterView tvDelimiter, @NonNull TextView tvFirstTeam,
      @NonNull TextView tvSecondTeam) {
    this.rootView = rootView;
    this.tvDelimiter = tvDelimiter;
    this.tvFirstTeam = tvFirstTeam;
    this.tvSecondTeam = tvSecondTeam;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetScoreDotaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetScoreDotaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent. Attaching happens below, and
    // works only with a non-null parent.
    View root = inflater.inflate(R.layout.set_score_dota_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetScoreDotaItemBinding bind(@NonNull View rootView) {
    int id;
    // Because tvDelimiter is typed as BlinkingDelimiterView, a view of another class under that id
    // fails with ClassCastException rather than the missing-id error. id is set before each
    // lookup, so a break leaves it on the first missing view.
    missingId: {
      id = R.id.tvDelimiter;
      BlinkingDelimiterView tvDelimiter = ViewBindings.findChildViewById(rootView, id);
      if (tvDelimiter == null) {
        break missingId;
      }

      id = R.id.tvFirstTeam;
      TextView tvFirstTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstTeam == null) {
        break missingId;
      }

      id = R.id.tvSecondTeam;
      TextView tvSecondTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTeam == null) {
        break missingId;
      }

      // rootView must be the FrameLayout root; any other class fails this cast.
      return new SetScoreDotaItemBinding((FrameLayout) rootView, tvDelimiter, tvFirstTeam,
          tvSecondTeam);
    }
    // For a missing tvSecondTeam, the message ends in id/tvSecondTeam.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
