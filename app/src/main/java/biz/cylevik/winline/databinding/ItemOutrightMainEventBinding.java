/*
 * Binds the item_outright_main_event layout to typed fields: one LineKoefView, a card, images, two
 * titles, the content and lines containers, and the bottom-info section included from another
 * layout. inflate builds the layout and passes its root to bind, and bind can also be called on an
 * existing tree. bind looks up each child in order, wraps the included section in its own binding,
 * and throws NullPointerException naming the first id that is missing. The root view serves both
 * getRoot and the vgRoot field.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;
import biz.cylevik.winline.presentation.views.LineKoefView;

public final class ItemOutrightMainEventBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LineKoefView btnKoef1;

  @NonNull
  public final CardView cardView;

  /**
   * Stores the binding built from the included layout's root view, not the view itself.
   */
  @NonNull
  public final ItemEventBaseBottomInfoBinding incBottomInfo;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final ImageView ivBgDotaGradient;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final TextView tvChampionshipTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout vgContent;

  @NonNull
  public final LinearLayoutCompat vgLines;

  /**
   * The same object as rootView, because bind fills both from one cast of the root view.
   */
  @NonNull
  public final FrameLayout vgRoot;

  /**
   * Reachable only through bind, which passes arguments that have already been checked for null.
   */
  private ItemOutrightMainEventBinding(@NonNull FrameLayout rootView, @NonNull LineKoefView btnKoef1,
      @NonNull CardView cardView, @NonNull ItemEventBaseBottomInfoBinding incBottomInfo,
      @NonNull AppCompatImageView ivBackground, @NonNull ImageView ivBgDotaGradient,
      @NonNull AppCompatImageView ivLogo, @NonNull TextView tvChampionshipTitle,
      @NonNull TextView tvTitle, @NonNull ConstraintLayout vgContent,
      @NonNull LinearLayoutCompat vgLines, @NonNull FrameLayout vgRoot) {
    this.rootView = rootView;
    this.btnKoef1 = btnKoef1;
    this.cardView = cardView;
    this.incBottomInfo = incBottomInfo;
    this.ivBackground = ivBackground;
    this.ivBgDotaGradient = ivBgDotaGradient;
    this.ivLogo = ivLogo;
    this.tvChampionshipTitle = tvChampionshipTitle;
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
  public static ItemOutrightMainEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOutrightMainEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which bind needs. The
    // parent, if given, still shapes the LayoutParams, and it must be non-null when attachToParent
    // is true because addView is then called on it.
    View root = inflater.inflate(R.layout.item_outright_main_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOutrightMainEventBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out with id still set to the id that failed. Example: if btnKoef1 is
    // found but cardView is not, id equals R.id.cardView and the exception after the block names
    // it.
    missingId: {
      id = R.id.btnKoef1;
      LineKoefView btnKoef1 = ViewBindings.findChildViewById(rootView, id);
      if (btnKoef1 == null) {
        break missingId;
      }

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
      // The included view found by id is passed to the nested binding's bind, and the returned
      // object is kept for the incBottomInfo field.
      ItemEventBaseBottomInfoBinding binding_incBottomInfo = ItemEventBaseBottomInfoBinding.bind(incBottomInfo);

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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vgContent;
      ConstraintLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      id = R.id.vgLines;
      LinearLayoutCompat vgLines = ViewBindings.findChildViewById(rootView, id);
      if (vgLines == null) {
        break missingId;
      }

      // vgRoot needs no lookup because it is the root view itself. A root that is not a
      // FrameLayout throws ClassCastException here, after all earlier lookups have passed.
      FrameLayout vgRoot = (FrameLayout) rootView;

      return new ItemOutrightMainEventBinding((FrameLayout) rootView, btnKoef1, cardView,
          binding_incBottomInfo, ivBackground, ivBgDotaGradient, ivLogo, tvChampionshipTitle,
          tvTitle, vgContent, vgLines, vgRoot);
    }
    // getResourceName gives the id's package:type/entry name, so the message identifies the view
    // by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
