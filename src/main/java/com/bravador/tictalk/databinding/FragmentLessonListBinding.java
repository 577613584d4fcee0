/*
 * Exposes the two views of the fragment_lesson_list layout: a RelativeLayout root and a
 * PullLoadMoreRecyclerView. The layout has no variables or bound expressions, so after
 * construction executeBindings only clears a single dirty bit and changes no view. Instances are
 * built by the inflate overloads, which use the default component when none is passed, or by bind,
 * which first checks the root view's layout tag.
 */
package com.bravador.tictalk.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.widget.RelativeLayout;

import com.bravador.tictalk.R;
import com.bravador.tictalk.base.ui.component.PullLoadMoreRecyclerView;

public class FragmentLessonListBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The recycler view takes slot 1 and the root slot 0, so mapBindings is asked for 2 slots.
    sViewsWithIds.put(R.id.lesson_list_rv, 1);
  }

  /**
   * Every bit is set initially, so a pass is pending from construction.
   */
  private long mDirtyFlags = -1L;

  // views
  @NonNull
  public final PullLoadMoreRecyclerView lessonListRv;

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        // Reads and clears the flags in one locked step; no bound expression reads them
        // afterwards.
        mDirtyFlags = 0;
    }
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit marks the whole layout dirty before requestRebind asks for a pass.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables exist, so every id is rejected with false.
    boolean variableSet = false;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so nothing here causes a rebind.
    return false;
  }

  private final RelativeLayout rootLayout;

  public FragmentLessonListBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @Nullable final android.view.View root) {
    super(bindingComponent, root, 0);
    // Each slot is cast to the type this layout has there, so a moved or retyped view fails with
    // ClassCastException.
    final Object[] lessonListRv = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.lessonListRv = (com.bravador.tictalk.base.ui.component.PullLoadMoreRecyclerView) lessonListRv[1];
    this.rootLayout = (android.widget.RelativeLayout) lessonListRv[0];
    // Clears the root's plain tag before setRootTag links this binding to the view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static FragmentLessonListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentLessonListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Inflates fragment_lesson_list under root, attaching only when attachToRoot is true.
    return android.databinding.DataBindingUtil.<FragmentLessonListBinding>inflate(inflater, R.layout.fragment_lesson_list, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static FragmentLessonListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentLessonListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.fragment_lesson_list, null, false), bindingComponent);
  }
  @NonNull
  public static FragmentLessonListBinding bind(@NonNull android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentLessonListBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Accepts only a view tagged "layout/fragment_lesson_list_0". Any other tag, including null,
    // raises a RuntimeException that names it.
    if (!"layout/fragment_lesson_list_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentLessonListBinding(bindingComponent, view);
  }
}
