/*
 * Holds typed references to the twenty id-mapped views of a video-call screen, plus its root
 * RelativeLayout, which is exposed as the public rootView. The constructor fills every reference
 * from one mapBindings array, and after that the references never change. The static inflate
 * overloads either inflate through DataBindingUtil or inflate without a parent and pass the result
 * to bind. bind only accepts a view tagged with this layout's name. The lock-guarded dirty flag is
 * set by invalidateAll and cleared by executeBindings, and no variable or field change affects it.
 */
package com.bravador.tictalk.databinding;

import android.view.View;

import com.bravador.tictalk.R;

public class ActivityVideoCallBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Twenty ids take slots 1 to 20; slot 0 is the tagged root, so the array must hold 21
        // entries.
        sViewsWithIds.put(R.id.user_avatar_layout, 1);
        sViewsWithIds.put(R.id.user_avatar, 2);
        sViewsWithIds.put(R.id.user_name, 3);
        sViewsWithIds.put(R.id.tutor_view, 4);
        sViewsWithIds.put(R.id.me_View, 5);
        sViewsWithIds.put(R.id.tutor_avatar, 6);
        sViewsWithIds.put(R.id.tutor_name, 7);
        sViewsWithIds.put(R.id.video_hint, 8);
        sViewsWithIds.put(R.id.video_state, 9);
        sViewsWithIds.put(R.id.video_time, 10);
        sViewsWithIds.put(R.id.hangup_layout, 11);
        sViewsWithIds.put(R.id.hangup_button, 12);
        sViewsWithIds.put(R.id.transform_layout, 13);
        sViewsWithIds.put(R.id.transform_button, 14);
        sViewsWithIds.put(R.id.transform_hint, 15);
        sViewsWithIds.put(R.id.switch_layout, 16);
        sViewsWithIds.put(R.id.switch_button, 17);
        sViewsWithIds.put(R.id.switch_hint, 18);
        sViewsWithIds.put(R.id.zoom_in_bt, 19);
        // The highest slot; it sets the minimum array size used in the constructor.
        sViewsWithIds.put(R.id.zoom_in_bt_another, 20);
    }

    /**
     * This constructor will initialize all of the views and get the references to the views that need to be updated.
     */
    public ActivityVideoCallBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 0 observed local fields, so onFieldChange never has anything to handle.
        super(bindingComponent, root, 0);
        // 21 is the twenty id-mapped views plus the root; each cast below reads a fixed slot, e.g.
        // zoomInBtAnother reads slot 20.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.hangupButton = (android.widget.ImageButton) bindings[12];
        this.hangupLayout = (android.widget.LinearLayout) bindings[11];
        this.meView = (android.widget.RelativeLayout) bindings[5];
        // The root is kept in a public field here, so callers can reach the whole layout without
        // calling getRoot.
        this.rootView = (android.widget.RelativeLayout) bindings[0];
        // Removes the layout tag from the root after it has served to find the root.
        this.rootView.setTag(null);
        this.switchButton = (android.widget.ImageButton) bindings[17];
        this.switchHint = (android.widget.TextView) bindings[18];
        this.switchLayout = (android.widget.LinearLayout) bindings[16];
        this.transformButton = (android.widget.ImageButton) bindings[14];
        this.transformHint = (android.widget.TextView) bindings[15];
        this.transformLayout = (android.widget.LinearLayout) bindings[13];
        this.tutorAvatar = (android.widget.ImageView) bindings[6];
        this.tutorName = (android.widget.TextView) bindings[7];
        this.tutorView = (android.widget.RelativeLayout) bindings[4];
        // Both avatar views are project classes from base.ui.component; the layout must use
        // exactly these types at slots 2 and 1.
        this.userAvatar = (com.bravador.tictalk.base.ui.component.BezelImageView) bindings[2];
        this.userAvatarLayout = (com.bravador.tictalk.base.ui.component.RipplerImageView) bindings[1];
        this.userName = (android.widget.TextView) bindings[3];
        this.videoHint = (android.widget.TextView) bindings[8];
        this.videoState = (android.widget.TextView) bindings[9];
        this.videoTime = (android.widget.TextView) bindings[10];
        // The two zoom buttons have separate ids and slots, 19 and 20, so they are independent
        // references.
        this.zoomInBt = (android.widget.ImageButton) bindings[19];
        this.zoomInBtAnother = (android.widget.ImageButton) bindings[20];
        // Records this binding on the root view so the library can retrieve it from that view.
        setRootTag(root);
        // Leaves a rebind pending right after construction.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Writing 1 replaces the all-ones initial value; either way the flag is nonzero,
                // so a rebind counts as pending.
                mDirtyFlags = 0x1l;
        }
        // Runs outside the synchronized block and asks the library to schedule executeBindings.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that executeBindings uses to clear it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
                // With no variables in this layout, any id leaves variableSet false.
                return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps a concurrent invalidateAll from being lost between the
            // read and the reset.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static ActivityVideoCallBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityVideoCallBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil returning the binding class registered for this
        // layout.
        return (ActivityVideoCallBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_video_call, root, attachToRoot, bindingComponent);
    }
    public static ActivityVideoCallBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityVideoCallBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached, with parent null, so bind's tag check decides whether the view is
        // accepted.
        return bind(inflater.inflate(R.layout.activity_video_call, null, false), bindingComponent);
    }
    public static ActivityVideoCallBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityVideoCallBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null tag also fails, because the check calls equals on the string literal.
        if (!"layout/activity_video_call_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVideoCallBinding(bindingComponent, view);
    }
    public final android.widget.ImageButton hangupButton;
    public final android.widget.LinearLayout hangupLayout;
    public final android.widget.RelativeLayout meView;
    /**
     * The only public reference to the root; its tag was cleared in the constructor.
     */
    public final android.widget.RelativeLayout rootView;
    public final android.widget.ImageButton switchButton;
    public final android.widget.TextView switchHint;
    public final android.widget.LinearLayout switchLayout;
    public final android.widget.ImageButton transformButton;
    public final android.widget.TextView transformHint;
    public final android.widget.LinearLayout transformLayout;
    public final android.widget.ImageView tutorAvatar;
    public final android.widget.TextView tutorName;
    public final android.widget.RelativeLayout tutorView;
    public final com.bravador.tictalk.base.ui.component.BezelImageView userAvatar;
    public final com.bravador.tictalk.base.ui.component.RipplerImageView userAvatarLayout;
    public final android.widget.TextView userName;
    public final android.widget.TextView videoHint;
    public final android.widget.TextView videoState;
    public final android.widget.TextView videoTime;
    public final android.widget.ImageButton zoomInBt;
    public final android.widget.ImageButton zoomInBtAnother;
}
