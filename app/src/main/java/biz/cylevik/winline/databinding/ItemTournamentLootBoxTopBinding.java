/*
 * Binds the views of the item_tournament_loot_box_top layout, a LinearLayout root holding one
 * LinearLayout and three TextViews, so callers reach them as typed fields instead of by ID. The
 * inflate overloads create the layout and hand it to bind. bind looks up each child in a fixed
 * order and either builds the binding or throws, naming the first ID it could not find.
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

/**
 * Instances hold only final view references fixed at construction, so a binding never changes
 * which views it points to.
 */
public final class ItemTournamentLootBoxTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvLvl;

  private ItemTournamentLootBoxTopBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent, @NonNull TextView tvCount, @NonNull TextView tvDescription,
      @NonNull TextView tvLvl) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvCount = tvCount;
    this.tvDescription = tvDescription;
    this.tvLvl = tvLvl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTournamentLootBoxTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTournamentLootBoxTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view itself, while a non-null parent can
    // still supply layout parameters. Attaching is then done by addView below, which needs parent
    // to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_tournament_loot_box_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTournamentLootBoxTopBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, R.id.llContent);
      if (llContent == null) {
        id = R.id.llContent;
        break missingId;
      }

      TextView tvCount = ViewBindings.findChildViewById(rootView, R.id.tvCount);
      if (tvCount == null) {
        id = R.id.tvCount;
        break missingId;
      }

      TextView tvDescription = ViewBindings.findChildViewById(rootView, R.id.tvDescription);
      if (tvDescription == null) {
        id = R.id.tvDescription;
        break missingId;
      }

      TextView tvLvl = ViewBindings.findChildViewById(rootView, R.id.tvLvl);
      if (tvLvl == null) {
        id = R.id.tvLvl;
        break missingId;
      }

      // The cast requires the inflated or supplied root to be a LinearLayout. Any other root type
      // makes it throw ClassCastException after all four lookups succeed.
      return new ItemTournamentLootBoxTopBinding((LinearLayout) rootView, llContent, tvCount,
          tvDescription, tvLvl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
