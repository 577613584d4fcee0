/*
 * Binds the large-image layout, in which a RelativeLayout root holds one ImageView. Unlike the
 * private roots used elsewhere, that root is exposed as the public field showBigImg. Construction
 * maps a 2-slot array in one tree walk after bind has verified the root tag, and the dirty flag
 * only records that a no-op rebind is pending.
 */
package com.bravador.tictalk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bravador.tictalk.R;

public class ActivityShowBigImgBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * This table holds a single entry, big_image at slot 1; the root takes slot 0 without being
     * listed.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageView bigImage;
    /**
     * It starts as -1 so that the binding reports pending work until the first pass clears it.
     */
    private long mDirtyFlags = -1L;
    /**
     * This is the root view at slot 0, made public so callers can reach the container as well as
     * the image.
     */
    public final RelativeLayout showBigImg;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.big_image, 1);
    }
    
    public ActivityShowBigImgBinding(final DataBindingComponent dataBindingComponent, final View view) {
        super(dataBindingComponent, view, 0);
        // Asks for 2 slots: the root plus big_image.
        final Object[] mapBindings = mapBindings(dataBindingComponent, view, 2, ActivityShowBigImgBinding.sIncludes, ActivityShowBigImgBinding.sViewsWithIds);
        this.bigImage = (ImageView)mapBindings[1];
        this.showBigImg = (RelativeLayout)mapBindings[0];
        // The layout marker tag is cleared from showBigImg once mapping is done; setRootTag then
        // links this binding to the root view.
        this.showBigImg.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    public static ActivityShowBigImgBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    public static ActivityShowBigImgBinding bind(final View view, final DataBindingComponent dataBindingComponent) {
        // The root must carry the tag "layout/activity_show_big_img_0"; otherwise a
        // RuntimeException reports the tag that was found.
        if ("layout/activity_show_big_img_0".equals(view.getTag())) {
            return new ActivityShowBigImgBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    
    public static ActivityShowBigImgBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    public static ActivityShowBigImgBinding inflate(final LayoutInflater layoutInflater, final DataBindingComponent dataBindingComponent) {
        // Inflates without a parent, so the RelativeLayout's layout_ attributes wait until the
        // view is attached.
        return bind(layoutInflater.inflate(R.layout.activity_show_big_img, null, false), dataBindingComponent);
    }
    
    public static ActivityShowBigImgBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    public static ActivityShowBigImgBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToRoot, final DataBindingComponent dataBindingComponent) {
        // Inflation and binding lookup go through DataBindingUtil for
        // R.layout.activity_show_big_img.
        return (ActivityShowBigImgBinding)DataBindingUtil.inflate(layoutInflater, R.layout.activity_show_big_img, viewGroup, attachToRoot, dataBindingComponent);
    }
    
    @Override
    protected void executeBindings() {
        // Resets the flag under the lock and applies nothing, because no values are bound.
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
            // With the flag at 1, hasPendingBindings reports true until the requested pass runs.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observables are registered, so every change is ignored.
        return false;
    }
    
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // There are no layout variables, so any id is rejected.
        return false;
    }
}
