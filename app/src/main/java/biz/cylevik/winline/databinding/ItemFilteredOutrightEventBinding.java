/*
 * Gives typed, non-null access to the views of the item_filtered_outright_event layout, so callers
 * need neither findViewById calls nor casts. Either inflate overload builds the view tree and
 * hands it to bind. bind looks up twelve views by id in a fixed order, wraps the included
 * bottom-info part in a binding of its own, and passes everything to the private constructor. The
 * constructor is called only from bind, so every instance holds all the views it declares. When a
 * lookup comes back empty, bind throws instead of returning a partly filled binding.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class ItemFilteredOutrightEventBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ItemEventBaseBottomInfoBinding incBottomInfo;

  @NonNull
  public final AppCompatImageView ivArrowLine;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final ImageView ivBgDotaGradient;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final TextView tvChampionshipTitle;

  @NonNull
  public final AppCompatTextView tvLine;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final ConstraintLayout vgContent;

  @NonNull
  public final FrameLayout vgLines;

  /**
   * Found by id like the other views rather than taken from rootView, so it can be a different
   * view from the one getRoot returns.
   */
  @NonNull
  public final FrameLayout vgRoot;

  private ItemFilteredOutrightEventBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cardView, @NonNull ItemEventBaseBottomInfoBinding incBottomInfo,
      @NonNull AppCompatImageView ivArrowLine, @NonNull AppCompatImageView ivBackground,
      @NonNull ImageView ivBgDotaGradient, @NonNull AppCompatImageView ivLogo,
      @NonNull TextView tvChampionshipTitle, @NonNull AppCompatTextView tvLine,
      @NonNull AppCompatTextView tvTitle, @NonNull ConstraintLayout vgContent,
      @NonNull FrameLayout vgLines, @NonNull FrameLayout vgRoot) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.incBottomInfo = incBottomInfo;
    this.ivArrowLine = ivArrowLine;
    this.ivBackground = ivBackground;
    this.ivBgDotaGradient = ivBgDotaGradient;
    this.ivLogo = ivLogo;
    this.tvChampionshipTitle = tvChampionshipTitle;
    this.tvLine = tvLine;
    this.tvTitle = tvTitle;
    this.vgContent = vgContent;
    this.vgLines = vgLines;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilteredOutrightEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means layout_ attributes on the layout's root get no container to turn
    // them into layout params, and the view is left unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilteredOutrightEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so it can build layout params for the root, but attachToRoot stays false
    // so inflate returns the new view rather than the parent; attaching is then done by addView.
    View root = inflater.inflate(R.layout.item_filtered_outright_event, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilteredOutrightEventBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break it still names the failed view; with
      // tvLine and tvTitle both absent, the message names tvLine, since it is checked first.
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.incBottomInfo;
      View incBottomInfo = ViewBindings.findChildViewById(rootView, id);
      if (incBottomInfo == null) {
        break missingId;
      }
      // The included part is bound as soon as its view is found, before the remaining lookups run.
      ItemEventBaseBottomInfoBinding binding_incBottomInfo = ItemEventBaseBottomInfoBinding.bind(incBottomInfo);

      id = R.id.ivArrowLine;
      AppCompatImageView ivArrowLine = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowLine == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivBgDotaGradient;
      ImageView ivBgDotaGradient = ViewBindings.findChildViewById(rootView, id);
      if (ivBgDotaGradient == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvChampionshipTitle;
      TextView tvChampionshipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChampionshipTitle == null) {
        break missingId;
      }

      id = R.id.tvLine;
      AppCompatTextView tvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vgContent;
      ConstraintLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      id = R.id.vgLines;
      FrameLayout vgLines = ViewBindings.findChildViewById(rootView, id);
      if (vgLines == null) {
        break missingId;
      }

      id = R.id.vgRoot;
      FrameLayout vgRoot = ViewBindings.findChildViewById(rootView, id);
      if (vgRoot == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view; the cast throws ClassCastException if
      // the root is not a FrameLayout.
      return new ItemFilteredOutrightEventBinding((FrameLayout) rootView, cardView,
          binding_incBottomInfo, ivArrowLine, ivBackground, ivBgDotaGradient, ivLogo,
          tvChampionshipTitle, tvLine, tvTitle, vgContent, vgLines, vgRoot);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, and no binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
