/*
 * Holds typed references to every view in the choose_avatar_bottom_sheet layout, so callers can
 * reach those views without doing their own id lookups. A caller either passes a LayoutInflater to
 * inflate, which creates the view tree and hands its root to bind, or passes an already inflated
 * root straight to bind. bind finds each required child by id and stops at the first absent one
 * with a NullPointerException that names it. Otherwise it passes all the found views to the
 * private constructor, which stores them in final fields. Nothing changes after construction, so
 * one instance describes one inflated tree for its whole life.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import biz.cylevik.winline.R;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Implements ViewBinding, whose getRoot contract lets generic code fetch the top view without
 * knowing this layout. Apart from btnAction, the two text views, vLine and the root, the fields
 * come in six groups of twelve (item, ivAvatar, ivChose, ivInside, ivOutside, pvAvatar), and each
 * group has one field for every number from 1 to 12.
 */
public final class ChooseAvatarBottomSheetBinding implements ViewBinding {
  /**
   * Top view of the inflated tree, returned by getRoot. bind casts it to FrameLayout, so a layout
   * whose root is another type fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public field is final. bind returns only after each lookup succeeds, so every field is
   * non-null once an instance exists and callers need no null checks.
   */
  @NonNull
  public final TextView btnAction;

  /**
   * First of the twelve FrameLayout fields item1 to item12. Fields in every group are declared in
   * string order of their names, so item10, item11 and item12 sit between item1 and item2.
   */
  @NonNull
  public final FrameLayout item1;

  @NonNull
  public final FrameLayout item10;

  @NonNull
  public final FrameLayout item11;

  @NonNull
  public final FrameLayout item12;

  @NonNull
  public final FrameLayout item2;

  @NonNull
  public final FrameLayout item3;

  @NonNull
  public final FrameLayout item4;

  @NonNull
  public final FrameLayout item5;

  @NonNull
  public final FrameLayout item6;

  @NonNull
  public final FrameLayout item7;

  @NonNull
  public final FrameLayout item8;

  @NonNull
  public final FrameLayout item9;

  /**
   * Start of the twelve ivAvatar ImageView fields. Each is found by its own id in bind and follows
   * the same 1, 10, 11, 12, 2 to 9 ordering.
   */
  @NonNull
  public final ImageView ivAvatar1;

  @NonNull
  public final ImageView ivAvatar10;

  @NonNull
  public final ImageView ivAvatar11;

  @NonNull
  public final ImageView ivAvatar12;

  @NonNull
  public final ImageView ivAvatar2;

  @NonNull
  public final ImageView ivAvatar3;

  @NonNull
  public final ImageView ivAvatar4;

  @NonNull
  public final ImageView ivAvatar5;

  @NonNull
  public final ImageView ivAvatar6;

  @NonNull
  public final ImageView ivAvatar7;

  @NonNull
  public final ImageView ivAvatar8;

  @NonNull
  public final ImageView ivAvatar9;

  /**
   * Start of the twelve ivChose ImageView fields, filled in the same way as the ivAvatar group.
   */
  @NonNull
  public final ImageView ivChose1;

  @NonNull
  public final ImageView ivChose10;

  @NonNull
  public final ImageView ivChose11;

  @NonNull
  public final ImageView ivChose12;

  @NonNull
  public final ImageView ivChose2;

  @NonNull
  public final ImageView ivChose3;

  @NonNull
  public final ImageView ivChose4;

  @NonNull
  public final ImageView ivChose5;

  @NonNull
  public final ImageView ivChose6;

  @NonNull
  public final ImageView ivChose7;

  @NonNull
  public final ImageView ivChose8;

  @NonNull
  public final ImageView ivChose9;

  /**
   * Start of the twelve ivInside ImageView fields.
   */
  @NonNull
  public final ImageView ivInside1;

  @NonNull
  public final ImageView ivInside10;

  @NonNull
  public final ImageView ivInside11;

  @NonNull
  public final ImageView ivInside12;

  @NonNull
  public final ImageView ivInside2;

  @NonNull
  public final ImageView ivInside3;

  @NonNull
  public final ImageView ivInside4;

  @NonNull
  public final ImageView ivInside5;

  @NonNull
  public final ImageView ivInside6;

  @NonNull
  public final ImageView ivInside7;

  @NonNull
  public final ImageView ivInside8;

  @NonNull
  public final ImageView ivInside9;

  /**
   * Start of the twelve ivOutside ImageView fields, the last ImageView group looked up in bind.
   */
  @NonNull
  public final ImageView ivOutside1;

  @NonNull
  public final ImageView ivOutside10;

  @NonNull
  public final ImageView ivOutside11;

  @NonNull
  public final ImageView ivOutside12;

  @NonNull
  public final ImageView ivOutside2;

  @NonNull
  public final ImageView ivOutside3;

  @NonNull
  public final ImageView ivOutside4;

  @NonNull
  public final ImageView ivOutside5;

  @NonNull
  public final ImageView ivOutside6;

  @NonNull
  public final ImageView ivOutside7;

  @NonNull
  public final ImageView ivOutside8;

  @NonNull
  public final ImageView ivOutside9;

  /**
   * These PlayerView fields come from the ExoPlayer UI library. bind only finds and stores them
   * and attaches no player, so any playback setup is left to the code holding this binding.
   */
  @NonNull
  public final PlayerView pvAvatar1;

  @NonNull
  public final PlayerView pvAvatar10;

  @NonNull
  public final PlayerView pvAvatar11;

  @NonNull
  public final PlayerView pvAvatar12;

  @NonNull
  public final PlayerView pvAvatar2;

  @NonNull
  public final PlayerView pvAvatar3;

  @NonNull
  public final PlayerView pvAvatar4;

  @NonNull
  public final PlayerView pvAvatar5;

  @NonNull
  public final PlayerView pvAvatar6;

  @NonNull
  public final PlayerView pvAvatar7;

  @NonNull
  public final PlayerView pvAvatar8;

  @NonNull
  public final PlayerView pvAvatar9;

  @NonNull
  public final TextView tvAvatarDescription;

  @NonNull
  public final TextView tvAvatarTitle;

  /**
   * vLine is typed as plain View, so bind accepts whatever view class carries that id in the
   * layout.
   */
  @NonNull
  public final View vLine;

  /**
   * vgRootView is never looked up. bind fills it with the same root object it passes as rootView,
   * so the two fields always refer to one view.
   */
  @NonNull
  public final FrameLayout vgRootView;

  /**
   * Private, so instances come only from bind. The parameters are positional and many share a
   * type, so swapping two ImageView arguments here or in bind's call still compiles and silently
   * wires the wrong view. The argument order in bind must stay in step with this list.
   */
  private ChooseAvatarBottomSheetBinding(@NonNull FrameLayout rootView, @NonNull TextView btnAction,
      @NonNull FrameLayout item1, @NonNull FrameLayout item10, @NonNull FrameLayout item11,
      @NonNull FrameLayout item12, @NonNull FrameLayout item2, @NonNull FrameLayout item3,
      @NonNull FrameLayout item4, @NonNull FrameLayout item5, @NonNull FrameLayout item6,
      @NonNull FrameLayout item7, @NonNull FrameLayout item8, @NonNull FrameLayout item9,
      @NonNull ImageView ivAvatar1, @NonNull ImageView ivAvatar10, @NonNull ImageView ivAvatar11,
      @NonNull ImageView ivAvatar12, @NonNull ImageView ivAvatar2, @NonNull ImageView ivAvatar3,
      @NonNull ImageView ivAvatar4, @NonNull ImageView ivAvatar5, @NonNull ImageView ivAvatar6,
      @NonNull ImageView ivAvatar7, @NonNull ImageView ivAvatar8, @NonNull ImageView ivAvatar9,
      @NonNull ImageView ivChose1, @NonNull ImageView ivChose10, @NonNull ImageView ivChose11,
      @NonNull ImageView ivChose12, @NonNull ImageView ivChose2, @NonNull ImageView ivChose3,
      @NonNull ImageView ivChose4, @NonNull ImageView ivChose5, @NonNull ImageView ivChose6,
      @NonNull ImageView ivChose7, @NonNull ImageView ivChose8, @NonNull ImageView ivChose9,
      @NonNull ImageView ivInside1, @NonNull ImageView ivInside10, @NonNull ImageView ivInside11,
      @NonNull ImageView ivInside12, @NonNull ImageView ivInside2, @NonNull ImageView ivInside3,
      @NonNull ImageView ivInside4, @NonNull ImageView ivInside5, @NonNull ImageView ivInside6,
      @NonNull ImageView ivInside7, @NonNull ImageView ivInside8, @NonNull ImageView ivInside9,
      @NonNull ImageView ivOutside1, @NonNull ImageView ivOutside10, @NonNull ImageView ivOutside11,
      @NonNull ImageView ivOutside12, @NonNull ImageView ivOutside2, @NonNull ImageView ivOutside3,
      @NonNull ImageView ivOutside4, @NonNull ImageView ivOutside5, @NonNull ImageView ivOutside6,
      @NonNull ImageView ivOutside7, @NonNull ImageView ivOutside8, @NonNull ImageView ivOutside9,
      @NonNull PlayerView pvAvatar1, @NonNull PlayerView pvAvatar10, @NonNull PlayerView pvAvatar11,
      @NonNull PlayerView pvAvatar12, @NonNull PlayerView pvAvatar2, @NonNull PlayerView pvAvatar3,
      @NonNull PlayerView pvAvatar4, @NonNull PlayerView pvAvatar5, @NonNull PlayerView pvAvatar6,
      @NonNull PlayerView pvAvatar7, @NonNull PlayerView pvAvatar8, @NonNull PlayerView pvAvatar9,
      @NonNull TextView tvAvatarDescription, @NonNull TextView tvAvatarTitle, @NonNull View vLine,
      @NonNull FrameLayout vgRootView) {
    // Each assignment copies one argument into the field of the same name. Nothing is validated
    // here, because bind has already rejected every null before calling.
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.item1 = item1;
    this.item10 = item10;
    this.item11 = item11;
    this.item12 = item12;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.item6 = item6;
    this.item7 = item7;
    this.item8 = item8;
    this.item9 = item9;
    this.ivAvatar1 = ivAvatar1;
    this.ivAvatar10 = ivAvatar10;
    this.ivAvatar11 = ivAvatar11;
    this.ivAvatar12 = ivAvatar12;
    this.ivAvatar2 = ivAvatar2;
    this.ivAvatar3 = ivAvatar3;
    this.ivAvatar4 = ivAvatar4;
    this.ivAvatar5 = ivAvatar5;
    this.ivAvatar6 = ivAvatar6;
    this.ivAvatar7 = ivAvatar7;
    this.ivAvatar8 = ivAvatar8;
    this.ivAvatar9 = ivAvatar9;
    this.ivChose1 = ivChose1;
    this.ivChose10 = ivChose10;
    this.ivChose11 = ivChose11;
    this.ivChose12 = ivChose12;
    this.ivChose2 = ivChose2;
    this.ivChose3 = ivChose3;
    this.ivChose4 = ivChose4;
    this.ivChose5 = ivChose5;
    this.ivChose6 = ivChose6;
    this.ivChose7 = ivChose7;
    this.ivChose8 = ivChose8;
    this.ivChose9 = ivChose9;
    this.ivInside1 = ivInside1;
    this.ivInside10 = ivInside10;
    this.ivInside11 = ivInside11;
    this.ivInside12 = ivInside12;
    this.ivInside2 = ivInside2;
    this.ivInside3 = ivInside3;
    this.ivInside4 = ivInside4;
    this.ivInside5 = ivInside5;
    this.ivInside6 = ivInside6;
    this.ivInside7 = ivInside7;
    this.ivInside8 = ivInside8;
    this.ivInside9 = ivInside9;
    this.ivOutside1 = ivOutside1;
    this.ivOutside10 = ivOutside10;
    this.ivOutside11 = ivOutside11;
    this.ivOutside12 = ivOutside12;
    this.ivOutside2 = ivOutside2;
    this.ivOutside3 = ivOutside3;
    this.ivOutside4 = ivOutside4;
    this.ivOutside5 = ivOutside5;
    this.ivOutside6 = ivOutside6;
    this.ivOutside7 = ivOutside7;
    this.ivOutside8 = ivOutside8;
    this.ivOutside9 = ivOutside9;
    this.pvAvatar1 = pvAvatar1;
    this.pvAvatar10 = pvAvatar10;
    this.pvAvatar11 = pvAvatar11;
    this.pvAvatar12 = pvAvatar12;
    this.pvAvatar2 = pvAvatar2;
    this.pvAvatar3 = pvAvatar3;
    this.pvAvatar4 = pvAvatar4;
    this.pvAvatar5 = pvAvatar5;
    this.pvAvatar6 = pvAvatar6;
    this.pvAvatar7 = pvAvatar7;
    this.pvAvatar8 = pvAvatar8;
    this.pvAvatar9 = pvAvatar9;
    this.tvAvatarDescription = tvAvatarDescription;
    this.tvAvatarTitle = tvAvatarTitle;
    this.vLine = vLine;
    this.vgRootView = vgRootView;
  }

  /**
   * Returns the stored root, the same object as vgRootView. The covariant FrameLayout return type
   * narrows ViewBinding's View, so callers can use FrameLayout methods without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for a tree with no parent. It passes null and false, so the root's layout_
   * attributes from the XML are not turned into LayoutParams until a later caller adds the view to
   * a container.
   */
  @NonNull
  public static ChooseAvatarBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToParent false and then adds the root itself, so the parent is used
   * during inflation only to build matching LayoutParams. When attachToParent is true the parent
   * must be non-null, because addView is called on it directly. Example: inflate(inflater,
   * container, true) inflates, appends the root as the last child of container, then binds.
   */
  @NonNull
  public static ChooseAvatarBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater returning the layout's own root rather than the parent,
    // which is the view bind must receive.
    View root = inflater.inflate(R.layout.choose_avatar_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if an id is missing, the exception is thrown with the root
    // already attached to the parent.
    return bind(root);
  }

  /**
   * Builds a binding from an existing tree. The tree's top view must be a FrameLayout and every
   * listed id must be present below it. If an id is absent, bind throws a NullPointerException
   * naming that id. If a view with a listed id has the wrong class, bind throws a
   * ClassCastException instead.
   */
  @NonNull
  public static ChooseAvatarBottomSheetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the search
    // and its resource name is reported.
    int id;
    // Labeled block: every failed check breaks out of it, skipping the return and falling through
    // to the throw below. id is assigned before each lookup, so on exit it holds the id that was
    // not found.
    missingId: {
      id = R.id.btnAction;
      // The generic return type is inferred from the local's declared type. A child that exists
      // under this id but is not a TextView therefore raises ClassCastException at this assignment
      // rather than taking the missing-view path, and the same holds for every typed lookup below.
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      // Lookups follow the same string order as the fields, so item10 is checked before item2.
      // Worked case: if item2 and ivChose5 are both absent, only item2 is reported, because its
      // check comes first and ends the block.
      id = R.id.item1;
      FrameLayout item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item10;
      FrameLayout item10 = ViewBindings.findChildViewById(rootView, id);
      if (item10 == null) {
        break missingId;
      }

      id = R.id.item11;
      FrameLayout item11 = ViewBindings.findChildViewById(rootView, id);
      if (item11 == null) {
        break missingId;
      }

      id = R.id.item12;
      FrameLayout item12 = ViewBindings.findChildViewById(rootView, id);
      if (item12 == null) {
        break missingId;
      }

      id = R.id.item2;
      FrameLayout item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item3;
      FrameLayout item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item4;
      FrameLayout item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }

      id = R.id.item5;
      FrameLayout item5 = ViewBindings.findChildViewById(rootView, id);
      if (item5 == null) {
        break missingId;
      }

      id = R.id.item6;
      FrameLayout item6 = ViewBindings.findChildViewById(rootView, id);
      if (item6 == null) {
        break missingId;
      }

      id = R.id.item7;
      FrameLayout item7 = ViewBindings.findChildViewById(rootView, id);
      if (item7 == null) {
        break missingId;
      }

      id = R.id.item8;
      FrameLayout item8 = ViewBindings.findChildViewById(rootView, id);
      if (item8 == null) {
        break missingId;
      }

      id = R.id.item9;
      FrameLayout item9 = ViewBindings.findChildViewById(rootView, id);
      if (item9 == null) {
        break missingId;
      }

      // The four ImageView groups begin here and run ivAvatar, ivChose, ivInside, ivOutside. Each
      // group is checked 1, 10, 11, 12, then 2 to 9, matching the constructor's parameter order.
      id = R.id.ivAvatar1;
      ImageView ivAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar1 == null) {
        break missingId;
      }

      id = R.id.ivAvatar10;
      ImageView ivAvatar10 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar10 == null) {
        break missingId;
      }

      id = R.id.ivAvatar11;
      ImageView ivAvatar11 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar11 == null) {
        break missingId;
      }

      id = R.id.ivAvatar12;
      ImageView ivAvatar12 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar12 == null) {
        break missingId;
      }

      id = R.id.ivAvatar2;
      ImageView ivAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar2 == null) {
        break missingId;
      }

      id = R.id.ivAvatar3;
      ImageView ivAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar3 == null) {
        break missingId;
      }

      id = R.id.ivAvatar4;
      ImageView ivAvatar4 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar4 == null) {
        break missingId;
      }

      id = R.id.ivAvatar5;
      ImageView ivAvatar5 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar5 == null) {
        break missingId;
      }

      id = R.id.ivAvatar6;
      ImageView ivAvatar6 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar6 == null) {
        break missingId;
      }

      id = R.id.ivAvatar7;
      ImageView ivAvatar7 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar7 == null) {
        break missingId;
      }

      id = R.id.ivAvatar8;
      ImageView ivAvatar8 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar8 == null) {
        break missingId;
      }

      id = R.id.ivAvatar9;
      ImageView ivAvatar9 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar9 == null) {
        break missingId;
      }

      id = R.id.ivChose1;
      ImageView ivChose1 = ViewBindings.findChildViewById(rootView, id);
      if (ivChose1 == null) {
        break missingId;
      }

      id = R.id.ivChose10;
      ImageView ivChose10 = ViewBindings.findChildViewById(rootView, id);
      if (ivChose10 == null) {
        break missingId;
      }

      id = R.id.ivChose11;
      ImageView ivChose11 = ViewBindings.findChildViewById(rootView, id);
      if (ivChose11 == null) {
        break missingId;
      }

      id = R.id.ivChose12;
      ImageView ivChose12 = ViewBindings.findChildViewById(rootView, id);
      if (ivChose12 == null) {
        break missingId;
      }

      id = R.id.ivChose2;
      ImageView ivChose2 = ViewBindings.findChildViewById(rootView, id);
      if (ivChose2 == null) {
        break missingId;
      }

      id = R.id.ivChose3;
      ImageView ivChose3 = ViewBindings.findChildViewById(rootView, id);
      if (ivChose3 == null) {
        break missingId;
      }

      id = R.id.ivChose4;
      ImageView ivChose4 = ViewBindings.findChildViewById(rootView, id);
      if (ivChose4 == null) {
        break missingId;
      }

      id = R.id.ivChose5;
      ImageView ivChose5 = ViewBindings.findChildViewById(rootView, id);
      if (ivChose5 == null) {
        break missingId;
      }

      id = R.id.ivChose6;
      ImageView ivChose6 = ViewBindings.findChildViewById(rootView, id);
      if (ivChose6 == null) {
        break missingId;
      }

      id = R.id.ivChose7;
      ImageView ivChose7 = ViewBindings.findChildViewById(rootView, id);
      if (ivChose7 == null) {
        break missingId;
      }

      id = R.id.ivChose8;
      ImageView ivChose8 = ViewBindings.findChildViewById(rootView, id);
      if (ivChose8 == null) {
        break missingId;
      }

      id = R.id.ivChose9;
      ImageView ivChose9 = ViewBindings.findChildViewById(rootView, id);
      if (ivChose9 == null) {
        break missingId;
      }

      // The ivInside lookups come after all twelve ivChose checks. A layout missing both ivChose3
      // and ivInside1 reports ivChose3.
      id = R.id.ivInside1;
      ImageView ivInside1 = ViewBindings.findChildViewById(rootView, id);
      if (ivInside1 == null) {
        break missingId;
      }

      id = R.id.ivInside10;
      ImageView ivInside10 = ViewBindings.findChildViewById(rootView, id);
      if (ivInside10 == null) {
        break missingId;
      }

      id = R.id.ivInside11;
      ImageView ivInside11 = ViewBindings.findChildViewById(rootView, id);
      if (ivInside11 == null) {
        break missingId;
      }

      id = R.id.ivInside12;
      ImageView ivInside12 = ViewBindings.findChildViewById(rootView, id);
      if (ivInside12 == null) {
        break missingId;
      }

      id = R.id.ivInside2;
      ImageView ivInside2 = ViewBindings.findChildViewById(rootView, id);
      if (ivInside2 == null) {
        break missingId;
      }

      id = R.id.ivInside3;
      ImageView ivInside3 = ViewBindings.findChildViewById(rootView, id);
      if (ivInside3 == null) {
        break missingId;
      }

      id = R.id.ivInside4;
      ImageView ivInside4 = ViewBindings.findChildViewById(rootView, id);
      if (ivInside4 == null) {
        break missingId;
      }

      id = R.id.ivInside5;
      ImageView ivInside5 = ViewBindings.findChildViewById(rootView, id);
      if (ivInside5 == null) {
        break missingId;
      }

      id = R.id.ivInside6;
      ImageView ivInside6 = ViewBindings.findChildViewById(rootView, id);
      if (ivInside6 == null) {
        break missingId;
      }

      id = R.id.ivInside7;
      ImageView ivInside7 = ViewBindings.findChildViewById(rootView, id);
      if (ivInside7 == null) {
        break missingId;
      }

      id = R.id.ivInside8;
      ImageView ivInside8 = ViewBindings.findChildViewById(rootView, id);
      if (ivInside8 == null) {
        break missingId;
      }

      id = R.id.ivInside9;
      ImageView ivInside9 = ViewBindings.findChildViewById(rootView, id);
      if (ivInside9 == null) {
        break missingId;
      }

      id = R.id.ivOutside1;
      ImageView ivOutside1 = ViewBindings.findChildViewById(rootView, id);
      if (ivOutside1 == null) {
        break missingId;
      }

      id = R.id.ivOutside10;
      ImageView ivOutside10 = ViewBindings.findChildViewById(rootView, id);
      if (ivOutside10 == null) {
        break missingId;
      }

      id = R.id.ivOutside11;
      ImageView ivOutside11 = ViewBindings.findChildViewById(rootView, id);
      if (ivOutside11 == null) {
        break missingId;
      }

      id = R.id.ivOutside12;
      ImageView ivOutside12 = ViewBindings.findChildViewById(rootView, id);
      if (ivOutside12 == null) {
        break missingId;
      }

      id = R.id.ivOutside2;
      ImageView ivOutside2 = ViewBindings.findChildViewById(rootView, id);
      if (ivOutside2 == null) {
        break missingId;
      }

      id = R.id.ivOutside3;
      ImageView ivOutside3 = ViewBindings.findChildViewById(rootView, id);
      if (ivOutside3 == null) {
        break missingId;
      }

      id = R.id.ivOutside4;
      ImageView ivOutside4 = ViewBindings.findChildViewById(rootView, id);
      if (ivOutside4 == null) {
        break missingId;
      }

      id = R.id.ivOutside5;
      ImageView ivOutside5 = ViewBindings.findChildViewById(rootView, id);
      if (ivOutside5 == null) {
        break missingId;
      }

      id = R.id.ivOutside6;
      ImageView ivOutside6 = ViewBindings.findChildViewById(rootView, id);
      if (ivOutside6 == null) {
        break missingId;
      }

      id = R.id.ivOutside7;
      ImageView ivOutside7 = ViewBindings.findChildViewById(rootView, id);
      if (ivOutside7 == null) {
        break missingId;
      }

      id = R.id.ivOutside8;
      ImageView ivOutside8 = ViewBindings.findChildViewById(rootView, id);
      if (ivOutside8 == null) {
        break missingId;
      }

      id = R.id.ivOutside9;
      ImageView ivOutside9 = ViewBindings.findChildViewById(rootView, id);
      if (ivOutside9 == null) {
        break missingId;
      }

      // A view under a pvAvatar id whose class is not PlayerView or a subclass of it fails here
      // with ClassCastException rather than the missing-id message.
      id = R.id.pvAvatar1;
      PlayerView pvAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (pvAvatar1 == null) {
        break missingId;
      }

      id = R.id.pvAvatar10;
      PlayerView pvAvatar10 = ViewBindings.findChildViewById(rootView, id);
      if (pvAvatar10 == null) {
        break missingId;
      }

      id = R.id.pvAvatar11;
      PlayerView pvAvatar11 = ViewBindings.findChildViewById(rootView, id);
      if (pvAvatar11 == null) {
        break missingId;
      }

      id = R.id.pvAvatar12;
      PlayerView pvAvatar12 = ViewBindings.findChildViewById(rootView, id);
      if (pvAvatar12 == null) {
        break missingId;
      }

      id = R.id.pvAvatar2;
      PlayerView pvAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (pvAvatar2 == null) {
        break missingId;
      }

      id = R.id.pvAvatar3;
      PlayerView pvAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (pvAvatar3 == null) {
        break missingId;
      }

      id = R.id.pvAvatar4;
      PlayerView pvAvatar4 = ViewBindings.findChildViewById(rootView, id);
      if (pvAvatar4 == null) {
        break missingId;
      }

      id = R.id.pvAvatar5;
      PlayerView pvAvatar5 = ViewBindings.findChildViewById(rootView, id);
      if (pvAvatar5 == null) {
        break missingId;
      }

      id = R.id.pvAvatar6;
      PlayerView pvAvatar6 = ViewBindings.findChildViewById(rootView, id);
      if (pvAvatar6 == null) {
        break missingId;
      }

      id = R.id.pvAvatar7;
      PlayerView pvAvatar7 = ViewBindings.findChildViewById(rootView, id);
      if (pvAvatar7 == null) {
        break missingId;
      }

      id = R.id.pvAvatar8;
      PlayerView pvAvatar8 = ViewBindings.findChildViewById(rootView, id);
      if (pvAvatar8 == null) {
        break missingId;
      }

      id = R.id.pvAvatar9;
      PlayerView pvAvatar9 = ViewBindings.findChildViewById(rootView, id);
      if (pvAvatar9 == null) {
        break missingId;
      }

      // The two text views are checked after every slot group, so a missing title is reported only
      // when all sixty slot views were found.
      id = R.id.tvAvatarDescription;
      TextView tvAvatarDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarDescription == null) {
        break missingId;
      }

      id = R.id.tvAvatarTitle;
      TextView tvAvatarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarTitle == null) {
        break missingId;
      }

      // Because vLine is a plain View, this check can fail only when the id is absent, never
      // because of the view's type.
      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // No lookup happens here: the root itself is reused and cast. The cast throws
      // ClassCastException if the layout's top element is not a FrameLayout, and it is reached
      // only after all lookups succeed.
      FrameLayout vgRootView = (FrameLayout) rootView;

      // The arguments are listed in exactly the constructor's parameter order, with the root cast
      // passed first and again last as vgRootView.
      return new ChooseAvatarBottomSheetBinding((FrameLayout) rootView, btnAction, item1, item10,
          item11, item12, item2, item3, item4, item5, item6, item7, item8, item9, ivAvatar1,
          ivAvatar10, ivAvatar11, ivAvatar12, ivAvatar2, ivAvatar3, ivAvatar4, ivAvatar5, ivAvatar6,
          ivAvatar7, ivAvatar8, ivAvatar9, ivChose1, ivChose10, ivChose11, ivChose12, ivChose2,
          ivChose3, ivChose4, ivChose5, ivChose6, ivChose7, ivChose8, ivChose9, ivInside1,
          ivInside10, ivInside11, ivInside12, ivInside2, ivInside3, ivInside4, ivInside5, ivInside6,
          ivInside7, ivInside8, ivInside9, ivOutside1, ivOutside10, ivOutside11, ivOutside12,
          ivOutside2, ivOutside3, ivOutside4, ivOutside5, ivOutside6, ivOutside7, ivOutside8,
          ivOutside9, pvAvatar1, pvAvatar10, pvAvatar11, pvAvatar12, pvAvatar2, pvAvatar3,
          pvAvatar4, pvAvatar5, pvAvatar6, pvAvatar7, pvAvatar8, pvAvatar9, tvAvatarDescription,
          tvAvatarTitle, vLine, vgRootView);
    }
    // Reached only through a break, so id holds the id of the failing lookup. getResourceName
    // turns it into the package:type/entry form, for example ending in id/ivChose5 when that
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to a fixed prefix, so the message names the missing view
    // instead of the failure surfacing later as a null field in the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
