/*
 * Exposes typed references to the twelve id-mapped views of a voice-call screen and to its root
 * RelativeLayout, held in the public rootView. All references are resolved once in the constructor
 * from a single mapBindings array. The factory methods either inflate the layout or validate an
 * existing view's tag before wrapping it. The instance-locked dirty flag is set by invalidateAll,
 * reported by hasPendingBindings and cleared by executeBindings. No variables or observed fields
 * are declared.
 */
package com.bravador.tictalk.databinding;

import android.view.View;

import com.bravador.tictalk.R;

public class ActivityVoiceCallBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Twelve ids take slots 1 to 12; slot 0 is the root.
        sViewsWithIds.put(R.id.user_avatar_layout, 1);
        sViewsWithIds.put(R.id.user_avatar, 2);
        sViewsWithIds.put(R.id.user_name, 3);
        sViewsWithIds.put(R.id.connection_status, 4);
        sViewsWithIds.put(R.id.duration, 5);
        sViewsWithIds.put(R.id.hangup_layout, 6);
        sViewsWithIds.put(R.id.hangup_button, 7);
        sViewsWithIds.put(R.id.mute_layout, 8);
        sViewsWithIds.put(R.id.mute_button, 9);
        sViewsWithIds.put(R.id.speaker_layout, 10);
        sViewsWithIds.put(R.id.speaker_button, 11);
        sViewsWithIds.put(R.id.zoom_in_bt, 12);
    }

    /**
     * This constructor will initialize all of the views and get the references to the views that need to be updated.
     */
    public ActivityVoiceCallBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // No observed local fields are registered, so only invalidateAll can request a rebind.
        super(bindingComponent, root, 0);
        // 13 is the twelve id-mapped views plus the root. Assignment order is alphabetical by
        // field, but each cast reads its own slot, e.g. muteButton reads slot 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.connectionStatus = (android.widget.TextView) bindings[4];
        this.duration = (android.widget.TextView) bindings[5];
        this.hangupButton = (android.widget.ImageButton) bindings[7];
        this.hangupLayout = (android.widget.LinearLayout) bindings[6];
        this.muteButton = (android.widget.ImageButton) bindings[9];
        this.muteLayout = (android.widget.LinearLayout) bindings[8];
        // Stored in a public field, so callers reach the root directly through this object.
        this.rootView = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag once it has served to locate the root.
        this.rootView.setTag(null);
        this.speakerButton = (android.widget.ImageButton) bindings[11];
        this.speakerLayout = (android.widget.LinearLayout) bindings[10];
        // Slots 2 and 1 must hold these project view classes from base.ui.component, or the casts
        // fail.
        this.userAvatar = (com.bravador.tictalk.base.ui.component.BezelImageView) bindings[2];
        this.userAvatarLayout = (com.bravador.tictalk.base.ui.component.RipplerImageView) bindings[1];
        this.userName = (android.widget.TextView) bindings[3];
        this.zoomInBt = (android.widget.ImageButton) bindings[12];
        // Ties this binding to the root view so the library can find it again from the view.
        setRootTag(root);
        // Marks a rebind as pending and schedules it as the last step of construction.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means pending; 1 replaces the initializer's all-ones value.
                mDirtyFlags = 0x1l;
        }
        // Invoked once the lock is released, so the library does the scheduling outside the
        // synchronized block.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
                // Every variable id gets false, since the layout declares none.
                return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // With an empty switch, no field change ever triggers a rebind.
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // After this locked reset, hasPendingBindings returns false until invalidateAll runs
            // again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static ActivityVoiceCallBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityVoiceCallBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil handles inflation into the parent and creation of the binding;
        // attachToRoot decides whether the view is added to the parent.
        return (ActivityVoiceCallBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_voice_call, root, attachToRoot, bindingComponent);
    }
    public static ActivityVoiceCallBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityVoiceCallBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // The view is inflated without a parent and checked by bind before it is wrapped.
        return bind(inflater.inflate(R.layout.activity_voice_call, null, false), bindingComponent);
    }
    public static ActivityVoiceCallBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityVoiceCallBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only this layout's root tag; a missing tag or another layout's tag throws a
        // RuntimeException that shows the tag.
        if (!"layout/activity_voice_call_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVoiceCallBinding(bindingComponent, view);
    }
    /**
     * Each public reference is final and assigned once, in the constructor.
     */
    public final android.widget.TextView connectionStatus;
    public final android.widget.TextView duration;
    public final android.widget.ImageButton hangupButton;
    public final android.widget.LinearLayout hangupLayout;
    public final android.widget.ImageButton muteButton;
    public final android.widget.LinearLayout muteLayout;
    public final android.widget.RelativeLayout rootView;
    public final android.widget.ImageButton speakerButton;
    public final android.widget.LinearLayout speakerLayout;
    public final com.bravador.tictalk.base.ui.component.BezelImageView userAvatar;
    public final com.bravador.tictalk.base.ui.component.RipplerImageView userAvatarLayout;
    public final android.widget.TextView userName;
    public final android.widget.ImageButton zoomInBt;
}
