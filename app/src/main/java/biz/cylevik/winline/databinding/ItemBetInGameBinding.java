/*
 * Binds the item_bet_in_game layout. inflate inflates it and passes the root to bind, which finds
 * six TextViews by ID, casts the root to LinearLayout and builds the binding, throwing a
 * NullPointerException that names the first missing ID if any lookup fails.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemBetInGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBetId;

  @NonNull
  public final TextView tvBetTotalKoef;

  @NonNull
  public final TextView tvBetType;

  @NonNull
  public final TextView tvBonusPercent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvInControl;

  /**
   * Holds the same object as the private rootView: bind fills it by casting the root rather than
   * by a lookup.
   */
  @NonNull
  public final LinearLayout vgRoot;

  private ItemBetInGameBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBetId,
      @NonNull TextView tvBetTotalKoef, @NonNull TextView tvBetType,
      @NonNull TextView tvBonusPercent, @NonNull TextView tvDate, @NonNull TextView tvInControl,
      @NonNull LinearLayout vgRoot) {
    this.rootView = rootView;
    this.tvBetId = tvBetId;
    this.tvBetTotalKoef = tvBetTotalKoef;
    this.tvBetType = tvBetType;
    this.tvBonusPercent = tvBonusPercent;
    this.tvDate = tvDate;
    this.tvInControl = tvInControl;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBetInGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBetInGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the root comes back rather than the parent, then added by
    // hand. parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_bet_in_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBetInGameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the most recent lookup, so after a break it names the view that was not
    // found.
    missingId: {
      id = R.id.tvBetId;
      TextView tvBetId = ViewBindings.findChildViewById(rootView, id);
      if (tvBetId == null) {
        break missingId;
      }

      id = R.id.tvBetTotalKoef;
      TextView tvBetTotalKoef = ViewBindings.findChildViewById(rootView, id);
      if (tvBetTotalKoef == null) {
        break missingId;
      }

      id = R.id.tvBetType;
      TextView tvBetType = ViewBindings.findChildViewById(rootView, id);
      if (tvBetType == null) {
        break missingId;
      }

      id = R.id.tvBonusPercent;
      TextView tvBonusPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusPercent == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvInControl;
      TextView tvInControl = ViewBindings.findChildViewById(rootView, id);
      if (tvInControl == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException here, after all six
      // text views have been found.
      LinearLayout vgRoot = (LinearLayout) rootView;

      return new ItemBetInGameBinding((LinearLayout) rootView, tvBetId, tvBetTotalKoef, tvBetType,
          tvBonusPercent, tvDate, tvInControl, vgRoot);
    }
    // Resolves the failing ID to its resource name for the message; an ID with no name throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
