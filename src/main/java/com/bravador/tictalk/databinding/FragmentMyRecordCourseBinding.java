/*
 * Exposes the single identified PullLoadMoreRecyclerView under this layout's root LinearLayout as
 * a typed field. One mapBindings pass fills two slots: the root at 0 and the list at 1. A dirty
 * word guarded by the instance lock marks pending rebinds. invalidateAll sets it and
 * executeBindings clears it without touching any view, because no variables or observed fields are
 * declared. Creation goes through DataBindingUtil.inflate or through bind after its tag check.
 */
package com.bravador.tictalk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bravador.tictalk.R;
import com.bravador.tictalk.base.ui.component.PullLoadMoreRecyclerView;

public class FragmentMyRecordCourseBinding extends ViewDataBinding  {

    /**
     * Null, meaning no included layout bindings are resolved.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only one id is registered, at slot 1. Slot 0 is taken by the root, which is why 2 is passed
     * to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.course_rv, 1);
    }
    /**
     * Starts fully set, so hasPendingBindings is true even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    // views
    public final PullLoadMoreRecyclerView courseRv;
    /**
     * The slot-0 root, private since getRoot() returns it.
     */
    private final LinearLayout mboundView0;

    public FragmentMyRecordCourseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The cast that follows needs the view with that id to be a PullLoadMoreRecyclerView, or
        // it throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.courseRv = (PullLoadMoreRecyclerView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the validated root tag. Calling bind() directly on the same view afterwards
        // fails the tag check.
        this.mboundView0.setTag(null);
        // Links the binding to its root view for later lookup.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Writes 0x1 inside the lock, then schedules the rebind that will clear it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Any nonzero word counts as pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * There are no variables to set, so the answer is always false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Nothing is observed, so field changes never dirty the binding.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    /**
     * The dirty word is taken and zeroed under the lock, which is all a rebind does.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static FragmentMyRecordCourseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflation, optional attachment and binding creation are all done by DataBindingUtil.
     */
    public static FragmentMyRecordCourseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentMyRecordCourseBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_my_record_course, root, attachToRoot, bindingComponent);
    }
    public static FragmentMyRecordCourseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and no attach, then goes through bind for the tag check.
     */
    public static FragmentMyRecordCourseBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_my_record_course, null, false), bindingComponent);
    }
    public static FragmentMyRecordCourseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMyRecordCourseBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any tag other than this layout's root marker, including null, raises a RuntimeException
        // showing that tag.
        if (!"layout/fragment_my_record_course_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMyRecordCourseBinding(bindingComponent, view);
    }
}
