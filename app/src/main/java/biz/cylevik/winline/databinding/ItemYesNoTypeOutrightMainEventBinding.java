/*
 * Binds the item_yes_no_type_outright_main_event layout. inflate creates the view tree, and bind
 * finds each required child by ID in a fixed order and stores it in a final field, throwing a
 * NullPointerException with the resource name of the first one missing. The incBottomInfo child is
 * not kept as a plain view: it is passed to ItemEventBaseBottomInfoBinding.bind, so its field
 * holds a nested binding object. The root must be a FrameLayout and is stored twice, as rootView
 * and as vgRoot.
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
import biz.cylevik.winline.presentation.views.LineKoefOutrightView;

public final class ItemYesNoTypeOutrightMainEventBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * btnKoef1 and btnKoef2 are typed as the app's LineKoefOutrightView. The views at these IDs must
   * be that class or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LineKoefOutrightView btnKoef1;

  @NonNull
  public final LineKoefOutrightView btnKoef2;

  @NonNull
  public final CardView cardView;

  /**
   * Holds the binding object built from the view found under R.id.incBottomInfo, not that view
   * itself.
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
   * Same instance as rootView, set from the cast root in bind rather than found by ID.
   */
  @NonNull
  public final FrameLayout vgRoot;

  private ItemYesNoTypeOutrightMainEventBinding(@NonNull FrameLayout rootView,
      @NonNull LineKoefOutrightView btnKoef1, @NonNull LineKoefOutrightView btnKoef2,
      @NonNull CardView cardView, @NonNull ItemEventBaseBottomInfoBinding incBottomInfo,
      @NonNull AppCompatImageView ivBackground, @NonNull ImageView ivBgDotaGradient,
      @NonNull AppCompatImageView ivLogo, @NonNull TextView tvChampionshipTitle,
      @NonNull TextView tvTitle, @NonNull ConstraintLayout vgContent,
      @NonNull LinearLayoutCompat vgLines, @NonNull FrameLayout vgRoot) {
    this.rootView = rootView;
    this.btnKoef1 = btnKoef1;
    this.btnKoef2 = btnKoef2;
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
  public static ItemYesNoTypeOutrightMainEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemYesNoTypeOutrightMainEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when a parent is given, so the returned root is always
    // this layout's own top view. The parent only shapes its LayoutParams, and asking to attach
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_yes_no_type_outright_main_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYesNoTypeOutrightMainEventBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnKoef1;
      LineKoefOutrightView btnKoef1 = ViewBindings.findChildViewById(rootView, id);
      if (btnKoef1 == null) {
        break missingId;
      }

      id = R.id.btnKoef2;
      LineKoefOutrightView btnKoef2 = ViewBindings.findChildViewById(rootView, id);
      if (btnKoef2 == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.incBottomInfo;
      // The include is first fetched as a plain View and checked for null. A missing include is
      // therefore reported under this layout's ID name before the nested bind is attempted.
      View incBottomInfo = ViewBindings.findChildViewById(rootView, id);
      if (incBottomInfo == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind passes straight out of this method, and the
      // lookups below it are not run.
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

      // The root is cast only after every lookup has succeeded. A root of another type throws
      // ClassCastException here.
      FrameLayout vgRoot = (FrameLayout) rootView;

      return new ItemYesNoTypeOutrightMainEventBinding((FrameLayout) rootView, btnKoef1, btnKoef2,
          cardView, binding_incBottomInfo, ivBackground, ivBgDotaGradient, ivLogo,
          tvChampionshipTitle, tvTitle, vgContent, vgLines, vgRoot);
    }
    // Reached only through a break, with id still holding the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
