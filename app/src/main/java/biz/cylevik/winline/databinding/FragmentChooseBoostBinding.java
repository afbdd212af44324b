/*
 * Gives typed, non-null access to the views of the fragment_choose_boost layout. Callers either
 * inflate the layout through one of the two inflate overloads or pass an already inflated root to
 * bind. Both paths end in bind, which looks up every required child by id and only then calls the
 * private constructor. The resulting object holds the root and one final field per child, so code
 * reaches views directly instead of calling findViewById. If the layout lacks any of these ids, or
 * its root is not a LinearLayoutCompat, bind throws instead of returning a partial binding.
 */
package biz.cylevik.winline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

public final class FragmentChooseBoostBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. That method's return type narrows the ViewBinding
   * contract to LinearLayoutCompat, so callers can use the root as that type without a cast.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Every public field is final and assigned once in the constructor. Only bind calls the
   * constructor, and bind stops at the first lookup that returns null, so none of these fields is
   * ever null on a returned instance.
   */
  @NonNull
  public final TextView btnAction;

  @NonNull
  public final ImageView ivAgility;

  @NonNull
  public final ImageView ivChoseAxe;

  @NonNull
  public final ImageView ivChoseAxeInside;

  @NonNull
  public final ImageView ivChoseEnigma;

  @NonNull
  public final ImageView ivChoseEnigmaInside;

  @NonNull
  public final ImageView ivChosePhantom;

  @NonNull
  public final ImageView ivChosePhantomInside;

  @NonNull
  public final ImageView ivChoseStorm;

  @NonNull
  public final ImageView ivChoseStormInside;

  @NonNull
  public final ImageView ivIntelligence;

  @NonNull
  public final ImageView ivPersonBoost;

  @NonNull
  public final ImageView ivStrength;

  @NonNull
  public final ImageView ivUniversal;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvAgility;

  @NonNull
  public final TextView tvBannerDescription;

  @NonNull
  public final TextView tvBannerTitle;

  @NonNull
  public final TextView tvIntelligence;

  @NonNull
  public final TextView tvStrength;

  @NonNull
  public final TextView tvUniversal;

  @NonNull
  public final View vBannerBg;

  @NonNull
  public final ConstraintLayout vgAgility;

  @NonNull
  public final ConstraintLayout vgBanner;

  @NonNull
  public final ConstraintLayout vgIntelligence;

  @NonNull
  public final NestedScrollView vgScroll;

  @NonNull
  public final ConstraintLayout vgStrength;

  @NonNull
  public final ConstraintLayout vgUniversal;

  /**
   * Private so that instances come only from bind, which has already checked each argument. It
   * does no checks of its own, and its parameter order must match the argument list in the call at
   * the end of bind.
   */
  private FragmentChooseBoostBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView btnAction, @NonNull ImageView ivAgility, @NonNull ImageView ivChoseAxe,
      @NonNull ImageView ivChoseAxeInside, @NonNull ImageView ivChoseEnigma,
      @NonNull ImageView ivChoseEnigmaInside, @NonNull ImageView ivChosePhantom,
      @NonNull ImageView ivChosePhantomInside, @NonNull ImageView ivChoseStorm,
      @NonNull ImageView ivChoseStormInside, @NonNull ImageView ivIntelligence,
      @NonNull ImageView ivPersonBoost, @NonNull ImageView ivStrength,
      @NonNull ImageView ivUniversal, @NonNull View statusBar, @NonNull TextView tvAgility,
      @NonNull TextView tvBannerDescription, @NonNull TextView tvBannerTitle,
      @NonNull TextView tvIntelligence, @NonNull TextView tvStrength, @NonNull TextView tvUniversal,
      @NonNull View vBannerBg, @NonNull ConstraintLayout vgAgility, @NonNull ConstraintLayout vgBanner,
      @NonNull ConstraintLayout vgIntelligence, @NonNull NestedScrollView vgScroll,
      @NonNull ConstraintLayout vgStrength, @NonNull ConstraintLayout vgUniversal) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.ivAgility = ivAgility;
    this.ivChoseAxe = ivChoseAxe;
    this.ivChoseAxeInside = ivChoseAxeInside;
    this.ivChoseEnigma = ivChoseEnigma;
    this.ivChoseEnigmaInside = ivChoseEnigmaInside;
    this.ivChosePhantom = ivChosePhantom;
    this.ivChosePhantomInside = ivChosePhantomInside;
    this.ivChoseStorm = ivChoseStorm;
    this.ivChoseStormInside = ivChoseStormInside;
    this.ivIntelligence = ivIntelligence;
    this.ivPersonBoost = ivPersonBoost;
    this.ivStrength = ivStrength;
    this.ivUniversal = ivUniversal;
    this.statusBar = statusBar;
    this.tvAgility = tvAgility;
    this.tvBannerDescription = tvBannerDescription;
    this.tvBannerTitle = tvBannerTitle;
    this.tvIntelligence = tvIntelligence;
    this.tvStrength = tvStrength;
    this.tvUniversal = tvUniversal;
    this.vBannerBg = vBannerBg;
    this.vgAgility = vgAgility;
    this.vgBanner = vgBanner;
    this.vgIntelligence = vgIntelligence;
    this.vgScroll = vgScroll;
    this.vgStrength = vgStrength;
    this.vgUniversal = vgUniversal;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_width and layout_height attributes of the root are not
   * turned into LayoutParams. This suits cases where the caller sets the view as a whole screen or
   * attaches it later itself.
   */
  @NonNull
  public static FragmentChooseBoostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseBoostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater builds LayoutParams that fit
    // the parent. Attaching, if asked for, is done by hand afterwards. That keeps the returned
    // View as the layout's own root rather than the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_choose_boost, parent, false);
    // Requesting attachToParent with a null parent throws a NullPointerException here, so a parent
    // must be supplied whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on both inflate paths, so a missing view surfaces at inflation time, before any
    // caller touches the fields.
    return bind(root);
  }

  @NonNull
  public static FragmentChooseBoostBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup below writes its id into id before searching. So when a break leaves this block,
    // id still names the view that was not found. For example, if btnAction is found but ivAgility
    // is not, the break at the ivAgility check leaves id equal to R.id.ivAgility.
    missingId: {
      id = R.id.btnAction;
      // findChildViewById searches rootView's children and yields null when nothing matches. Its
      // result is cast to the declared local type on assignment, so a view with this id but a
      // different class throws ClassCastException here rather than reaching the missing-view
      // error.
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.ivAgility;
      ImageView ivAgility = ViewBindings.findChildViewById(rootView, id);
      if (ivAgility == null) {
        break missingId;
      }

      id = R.id.ivChoseAxe;
      ImageView ivChoseAxe = ViewBindings.findChildViewById(rootView, id);
      if (ivChoseAxe == null) {
        break missingId;
      }

      id = R.id.ivChoseAxeInside;
      ImageView ivChoseAxeInside = ViewBindings.findChildViewById(rootView, id);
      if (ivChoseAxeInside == null) {
        break missingId;
      }

      id = R.id.ivChoseEnigma;
      ImageView ivChoseEnigma = ViewBindings.findChildViewById(rootView, id);
      if (ivChoseEnigma == null) {
        break missingId;
      }

      id = R.id.ivChoseEnigmaInside;
      ImageView ivChoseEnigmaInside = ViewBindings.findChildViewById(rootView, id);
      if (ivChoseEnigmaInside == null) {
        break missingId;
      }

      id = R.id.ivChosePhantom;
      ImageView ivChosePhantom = ViewBindings.findChildViewById(rootView, id);
      if (ivChosePhantom == null) {
        break missingId;
      }

      id = R.id.ivChosePhantomInside;
      ImageView ivChosePhantomInside = ViewBindings.findChildViewById(rootView, id);
      if (ivChosePhantomInside == null) {
        break missingId;
      }

      id = R.id.ivChoseStorm;
      ImageView ivChoseStorm = ViewBindings.findChildViewById(rootView, id);
      if (ivChoseStorm == null) {
        break missingId;
      }

      id = R.id.ivChoseStormInside;
      ImageView ivChoseStormInside = ViewBindings.findChildViewById(rootView, id);
      if (ivChoseStormInside == null) {
        break missingId;
      }

      id = R.id.ivIntelligence;
      ImageView ivIntelligence = ViewBindings.findChildViewById(rootView, id);
      if (ivIntelligence == null) {
        break missingId;
      }

      id = R.id.ivPersonBoost;
      ImageView ivPersonBoost = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonBoost == null) {
        break missingId;
      }

      id = R.id.ivStrength;
      ImageView ivStrength = ViewBindings.findChildViewById(rootView, id);
      if (ivStrength == null) {
        break missingId;
      }

      id = R.id.ivUniversal;
      ImageView ivUniversal = ViewBindings.findChildViewById(rootView, id);
      if (ivUniversal == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvAgility;
      TextView tvAgility = ViewBindings.findChildViewById(rootView, id);
      if (tvAgility == null) {
        break missingId;
      }

      id = R.id.tvBannerDescription;
      TextView tvBannerDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerDescription == null) {
        break missingId;
      }

      id = R.id.tvBannerTitle;
      TextView tvBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTitle == null) {
        break missingId;
      }

      id = R.id.tvIntelligence;
      TextView tvIntelligence = ViewBindings.findChildViewById(rootView, id);
      if (tvIntelligence == null) {
        break missingId;
      }

      id = R.id.tvStrength;
      TextView tvStrength = ViewBindings.findChildViewById(rootView, id);
      if (tvStrength == null) {
        break missingId;
      }

      id = R.id.tvUniversal;
      TextView tvUniversal = ViewBindings.findChildViewById(rootView, id);
      if (tvUniversal == null) {
        break missingId;
      }

      id = R.id.vBannerBg;
      View vBannerBg = ViewBindings.findChildViewById(rootView, id);
      if (vBannerBg == null) {
        break missingId;
      }

      id = R.id.vgAgility;
      ConstraintLayout vgAgility = ViewBindings.findChildViewById(rootView, id);
      if (vgAgility == null) {
        break missingId;
      }

      id = R.id.vgBanner;
      ConstraintLayout vgBanner = ViewBindings.findChildViewById(rootView, id);
      if (vgBanner == null) {
        break missingId;
      }

      id = R.id.vgIntelligence;
      ConstraintLayout vgIntelligence = ViewBindings.findChildViewById(rootView, id);
      if (vgIntelligence == null) {
        break missingId;
      }

      id = R.id.vgScroll;
      NestedScrollView vgScroll = ViewBindings.findChildViewById(rootView, id);
      if (vgScroll == null) {
        break missingId;
      }

      id = R.id.vgStrength;
      ConstraintLayout vgStrength = ViewBindings.findChildViewById(rootView, id);
      if (vgStrength == null) {
        break missingId;
      }

      id = R.id.vgUniversal;
      ConstraintLayout vgUniversal = ViewBindings.findChildViewById(rootView, id);
      if (vgUniversal == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded. The cast requires the layout's root to be a
      // LinearLayoutCompat; any other root type throws ClassCastException instead of the
      // missing-view exception.
      return new FragmentChooseBoostBinding((LinearLayoutCompat) rootView, btnAction, ivAgility,
          ivChoseAxe, ivChoseAxeInside, ivChoseEnigma, ivChoseEnigmaInside, ivChosePhantom,
          ivChosePhantomInside, ivChoseStorm, ivChoseStormInside, ivIntelligence, ivPersonBoost,
          ivStrength, ivUniversal, statusBar, tvAgility, tvBannerDescription, tvBannerTitle,
          tvIntelligence, tvStrength, tvUniversal, vBannerBg, vgAgility, vgBanner, vgIntelligence,
          vgScroll, vgStrength, vgUniversal);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry, such as
    // something ending in :id/ivAgility in the case above. The exception message therefore tells
    // which layout element is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull contract of bind: a caller either gets a complete binding or an
    // exception, never null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
