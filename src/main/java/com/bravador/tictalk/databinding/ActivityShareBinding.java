/*
 * Binds the share layout, a LinearLayout root holding a progress bar and a WebView, to fields. The
 * binding library does one walk of the tree to build a 3-slot array, and bind checks the root tag
 * before the constructor runs. The rebind methods only set and clear a flag, because nothing in
 * the layout is data-bound.
 */
package com.bravador.tictalk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.bravador.tictalk.R;

public class ActivityShareBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There are two entries: progressbar at slot 1 and share_webview at slot 2. Slot 0 is the
     * root, so mapBindings is given 3.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * The initial -1 means pending until the constructor's invalidateAll sets it to 1 and the
     * scheduled pass clears it.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    public final ProgressBar progressbar;
    public final WebView shareWebview;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.progressbar, 1);
        ActivityShareBinding.sViewsWithIds.put(R.id.share_webview, 2);
    }
    
    public ActivityShareBinding(final DataBindingComponent dataBindingComponent, final View view) {
        super(dataBindingComponent, view, 0);
        // mapBindings walks the view tree once and places each view at its slot from the id table.
        final Object[] mapBindings = mapBindings(dataBindingComponent, view, 3, ActivityShareBinding.sIncludes, ActivityShareBinding.sViewsWithIds);
        this.mboundView0 = (LinearLayout)mapBindings[0];
        // The root's tag is cleared after mapping; setRootTag below associates the binding with
        // the root view instead.
        this.mboundView0.setTag(null);
        this.progressbar = (ProgressBar)mapBindings[1];
        this.shareWebview = (WebView)mapBindings[2];
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    public static ActivityShareBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    public static ActivityShareBinding bind(final View view, final DataBindingComponent dataBindingComponent) {
        // Example: a tag of "layout/activity_share_0" succeeds, while a null tag throws with "view
        // tag isn't correct on view:null".
        if ("layout/activity_share_0".equals(view.getTag())) {
            return new ActivityShareBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    
    public static ActivityShareBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    public static ActivityShareBinding inflate(final LayoutInflater layoutInflater, final DataBindingComponent dataBindingComponent) {
        // The view comes back with no parent, so its root layout_ values apply only once it is
        // placed in a container.
        return bind(layoutInflater.inflate(R.layout.activity_share, null, false), dataBindingComponent);
    }
    
    public static ActivityShareBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    public static ActivityShareBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToRoot, final DataBindingComponent dataBindingComponent) {
        // Attaches to viewGroup only when attachToRoot is true; DataBindingUtil supplies the
        // binding registered for activity_share.
        return (ActivityShareBinding)DataBindingUtil.inflate(layoutInflater, R.layout.activity_share, viewGroup, attachToRoot, dataBindingComponent);
    }
    
    @Override
    protected void executeBindings() {
        // Only the flag is reset; the progress bar and web view are left for the caller to drive.
        synchronized (this) {
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Nothing is observed, so this returns false for any field.
        return false;
    }
    
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // The layout has no variables to set.
        return false;
    }
}
