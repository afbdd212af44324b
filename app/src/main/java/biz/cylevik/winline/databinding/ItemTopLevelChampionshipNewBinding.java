/*
 * Collects typed references to the card, icon, title and story progress indicator views of the
 * item_top_level_championship_new layout, whose root is a FrameLayout. Callers either inflate the
 * layout through one of the two inflate methods or pass an existing view to bind. Both paths end
 * in bind, which throws instead of returning a partly filled binding.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.sdk_story.SquareSegmentedProgressIndicator;

public final class ItemTopLevelChampionshipNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final SquareSegmentedProgressIndicator vStories;

  private ItemTopLevelChampionshipNewBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cardView, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatTextView tvTitle,
      @NonNull SquareSegmentedProgressIndicator vStories) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.vStories = vStories;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopLevelChampionshipNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater creates no layout parameters for the root, so the root
    // element's layout_ attributes are dropped; the caller must set parameters or accept the
    // defaults of whatever container it joins.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopLevelChampionshipNewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_top_level_championship_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopLevelChampionshipNewBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order: cardView, ivIcon, tvTitle, vStories. If both cardView and
    // vStories are absent, only cardView is reported, because the first miss breaks out at once.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vStories;
      SquareSegmentedProgressIndicator vStories = ViewBindings.findChildViewById(rootView, id);
      if (vStories == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views; the cast then requires the
      // layout root to be a FrameLayout, otherwise a ClassCastException is thrown.
      return new ItemTopLevelChampionshipNewBinding((FrameLayout) rootView, cardView, ivIcon,
          tvTitle, vStories);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
