/*
 * Exposes the views of the fragment_homepage layout: a LinearLayout root holding a TabLayout and a
 * ViewPager. The layout has no variables or bound expressions. Setting a variable always fails,
 * and executeBindings only clears the dirty flag. The inflate overloads and bind construct it,
 * with bind first checking that the root carries the layout's tag and the constructor resolving
 * all three views through mapBindings.
 */
package com.bravador.tictalk.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.widget.LinearLayout;

import com.bravador.tictalk.R;

public class FragmentHomepageBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The tab layout sits in slot 1 and the pager in slot 2, with the root in slot 0, giving 3
    // slots in all.
    sViewsWithIds.put(R.id.choose_course_layout, 1);
    sViewsWithIds.put(R.id.choose_course_viewpager, 2);
  }

  /**
   * Starts as -1L, so hasPendingBindings is true until the first pass, and the constructor's
   * invalidateAll narrows it to 0x1L.
   */
  private long mDirtyFlags = -1L;

  // views
  @NonNull
  public final TabLayout chooseCourseLayout;
  @NonNull
  public final ViewPager chooseCourseViewpager;

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Swaps the flags to zero under the lock; no expressions depend on them.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  @Override
  public void invalidateAll() {
    // Replaces any earlier flags with the single whole-layout bit.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero value, including the initial -1L, reports a pending pass.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables are declared, so false comes back for every id.
    boolean variableSet = false;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so this never marks the binding dirty.
    return false;
  }

  private final LinearLayout rootLayout;

  public FragmentHomepageBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @Nullable final android.view.View root) {
    super(bindingComponent, root, 0);
    // mapBindings fills 3 slots from the tree under root, and each field below is cast from its
    // fixed slot.
    final Object[] chooseCourseLayout = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.chooseCourseLayout = (android.support.design.widget.TabLayout) chooseCourseLayout[1];
    this.chooseCourseViewpager = (android.support.v4.view.ViewPager) chooseCourseLayout[2];
    this.rootLayout = (android.widget.LinearLayout) chooseCourseLayout[0];
    // Clears the root's layout tag once captured, before setRootTag links the binding to the view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static FragmentHomepageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentHomepageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Inflates fragment_homepage through DataBindingUtil with the given parent and attach flag.
    return android.databinding.DataBindingUtil.<FragmentHomepageBinding>inflate(inflater, R.layout.fragment_homepage, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static FragmentHomepageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentHomepageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Inflates detached, then bind checks the tag and constructs the binding.
    return bind(inflater.inflate(R.layout.fragment_homepage, null, false), bindingComponent);
  }
  @NonNull
  public static FragmentHomepageBinding bind(@NonNull android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentHomepageBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // A view whose tag is not "layout/fragment_homepage_0", including a null tag, fails with a
    // RuntimeException showing that tag.
    if (!"layout/fragment_homepage_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentHomepageBinding(bindingComponent, view);
  }
}
