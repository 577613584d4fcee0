/*
 * Holds direct references to the views of the activity_video_detail layout: a video player with an
 * ImageView, a hint panel with a buy button, a teacher row with avatar, name and follow button, a
 * tab strip with pager, and a loading panel. The static inflate and bind methods create it, and
 * the constructor resolves every view once through mapBindings into final fields. The layout
 * declares no variables, so setVariable, onFieldChange and executeBindings change no view; only
 * the dirty-flag bookkeeping runs.
 */
package com.bravador.tictalk.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.bravador.tictalk.R;
import com.bravador.tictalk.base.ui.component.BezelImageView;

public class BindingForVideoDetailActivity extends ViewDataBinding {
  /**
   * No included layouts, so mapBindings receives null for the include table.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the array mapBindings returns. Slot 0 is the root and has
    // no entry here, so the constructor asks for 17 slots, indices 0 to 16.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.main_part_container, 1);
    sViewsWithIds.put(R.id.video_and_teacher_container, 2);
    sViewsWithIds.put(R.id.main_video_player, 3);
    sViewsWithIds.put(R.id.hint_preview_over_part, 4);
    sViewsWithIds.put(R.id.video_buy_back, 5);
    sViewsWithIds.put(R.id.preview_over_hint_text, 6);
    sViewsWithIds.put(R.id.buy_now_button, 7);
    sViewsWithIds.put(R.id.teacher_container, 8);
    sViewsWithIds.put(R.id.teacher_avatar, 9);
    sViewsWithIds.put(R.id.teacher_name_text_view, 10);
    sViewsWithIds.put(R.id.follow_button, 11);
    sViewsWithIds.put(R.id.switch_tab_layout, 12);
    sViewsWithIds.put(R.id.switch_view_pager, 13);
    sViewsWithIds.put(R.id.loading_part, 14);
    sViewsWithIds.put(R.id.loading_progress_bar, 15);
    sViewsWithIds.put(R.id.loading_text_view, 16);
  }

  /**
   * Starts as -1L with every bit set, so hasPendingBindings reports true even before the
   * constructor's invalidateAll replaces it with 0x1L.
   */
  private long mDirtyFlags = -1L;

  // views
  @NonNull
  public final Button buyNowButton;
  @NonNull
  public final Button followButton;
  @NonNull
  public final LinearLayout hintPreviewOverPart;
  @NonNull
  public final LinearLayout loadingPart;
  @NonNull
  public final ProgressBar loadingProgressBar;
  @NonNull
  public final TextView loadingTextView;

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes and clears the flags in one locked step, so a bit set by invalidateAll on another
    // thread is either consumed here or left for the next pass. With no bound expressions, nothing
    // further reads the local copy.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because the single bit 0x1L stands for the whole layout.
        // requestRebind then asks the base class for an executeBindings pass.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero value counts as pending, including the initial -1L. Only executeBindings
        // resets it to 0.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout declares no variables, so every id is rejected and false is returned.
    boolean variableSet = false;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so no change notification ever marks this binding dirty.
    return false;
  }

  @NonNull
  public final TabLayout switchTabLayout;
  @NonNull
  public final ViewPager switchViewPager;
  @NonNull
  public final BezelImageView teacherAvatar;
  @NonNull
  public final LinearLayout teacherContainer;
  @NonNull
  public final TextView teacherNameTextView;
  @NonNull
  public final AppBarLayout mainPartContainer;
  @NonNull
  public final StandardGSYVideoPlayer mainVideoPlayer;
  @NonNull
  public final LinearLayout videoAndTeacherContainer;
  @NonNull
  public final ImageView videoBuyBack;
  @NonNull
  public final TextView previewOverHintText;

  public BindingForVideoDetailActivity(@Nullable android.databinding.DataBindingComponent bindingComponent, @Nullable final android.view.View root) {
    super(bindingComponent, root, 0);
    // mapBindings walks the tree under root and fills a 17-slot array. Ids listed in sViewsWithIds
    // land in slots 1 to 16, and the root lands in slot 0. Each field below is cast from a fixed
    // slot, so a layout whose view type no longer matches its slot fails here with
    // ClassCastException.
    final Object[] buyNowButton = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
    this.buyNowButton = (android.widget.Button) buyNowButton[7];
    this.followButton = (android.widget.Button) buyNowButton[11];
    this.hintPreviewOverPart = (android.widget.LinearLayout) buyNowButton[4];
    this.loadingPart = (android.widget.LinearLayout) buyNowButton[14];
    this.loadingProgressBar = (android.widget.ProgressBar) buyNowButton[15];
    this.loadingTextView = (android.widget.TextView) buyNowButton[16];
    this.mainPartContainer = (android.support.design.widget.AppBarLayout) buyNowButton[1];
    this.mainVideoPlayer = (com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer) buyNowButton[3];
    this.previewOverHintText = (android.widget.TextView) buyNowButton[6];
    this.switchTabLayout = (android.support.design.widget.TabLayout) buyNowButton[12];
    this.switchViewPager = (android.support.v4.view.ViewPager) buyNowButton[13];
    this.teacherAvatar = (com.bravador.tictalk.base.ui.component.BezelImageView) buyNowButton[9];
    this.teacherContainer = (android.widget.LinearLayout) buyNowButton[8];
    this.teacherNameTextView = (android.widget.TextView) buyNowButton[10];
    this.videoActivityRootContainer = (android.support.design.widget.CoordinatorLayout) buyNowButton[0];
    // Clears the root's plain tag, which bind checked, before setRootTag links this binding to the
    // root view.
    this.videoActivityRootContainer.setTag(null);
    this.videoAndTeacherContainer = (android.widget.LinearLayout) buyNowButton[2];
    this.videoBuyBack = (android.widget.ImageView) buyNowButton[5];
    setRootTag(root);
    // Leaves the binding dirty, so a first executeBindings pass follows construction.
    invalidateAll();
  }
  /**
   * Slot 0 of the mapped array, which is the root view given to the constructor.
   */
  @NonNull
  public final android.support.design.widget.CoordinatorLayout videoActivityRootContainer;

  @NonNull
  public static BindingForVideoDetailActivity inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // When no component is given, these overloads pass DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static BindingForVideoDetailActivity inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates activity_video_detail with the given parent and returns its
    // binding. When attachToRoot is true, the new view is added to root.
    return android.databinding.DataBindingUtil.<BindingForVideoDetailActivity>inflate(inflater, com.bravador.tictalk.R.layout.activity_video_detail, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static BindingForVideoDetailActivity inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static BindingForVideoDetailActivity inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attachment, then hands the view to bind, which checks its
    // tag.
    return bind(inflater.inflate(com.bravador.tictalk.R.layout.activity_video_detail, null, false), bindingComponent);
  }
  @NonNull
  public static BindingForVideoDetailActivity bind(@NonNull android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static BindingForVideoDetailActivity bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // The layout root must carry the tag "layout/activity_video_detail_0". Any other view,
    // including one with a null tag, is rejected with a RuntimeException that names the tag it
    // had.
    if (!"layout/activity_video_detail_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new BindingForVideoDetailActivity(bindingComponent, view);
  }
}
