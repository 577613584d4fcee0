/*
 * Binds one fans list row from a TutorSimpleEntity: the tutor's name goes to a TextView and its
 * avatar string to an image view through TutorDetail.loadImage. setTutor registers the object for
 * observation, so name and avatar changes each set their own dirty bit through onChangeTutor.
 * executeBindings then rewrites only the matching view. The bits are 0x1 tutor replaced, 0x2
 * avatar changed, 0x4 name changed and 0x8 full refresh. The quit button is found by id only and
 * receives no data.
 */
package com.bravador.tictalk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravador.tictalk.R;
import com.bravador.tictalk.base.ui.component.BezelImageView;
import com.bravador.tictalk.tutor.tutorDetail.model.TutorDetail;
import com.bravador.tictalk.tutor.tutorList.model.TutorSimpleEntity;

public class ItemFansListBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The button is the only view with an id but no binding expression, and it takes slot 3
        // after the two bound views.
        sViewsWithIds.put(R.id.star_quit, 3);
    }
    // views
    private final RelativeLayout mboundView0;
    public final Button starQuit;
    public final BezelImageView stuAvatar;
    public final TextView stuName;
    // variables
    private TutorSimpleEntity mTutor;
    // list of changed values
    private long mDirtyFlags = -1;
    
    public ItemFansListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Four slots: the root, the avatar, the name and the button.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.starQuit = (Button) bindings[3];
        this.stuAvatar = (BezelImageView) bindings[1];
        this.stuAvatar.setTag(null);
        this.stuName = (TextView) bindings[2];
        this.stuName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in masks 0xb and 0xd, so the first pass sets both the avatar and the
                // name.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 39 : // tutor
                setTutor((TutorSimpleEntity) variable);
                return true;
        }
        return false;
    }
    
    
    public void setTutor(TutorSimpleEntity Tutor) {
        // Registers the new tutor in observed slot 0 and releases the old one, so only the current
        // tutor's changes trigger rebinds.
        updateRegistration(0, Tutor);
        this.mTutor = Tutor;
        synchronized(this) {
            // 0x1 lies in both 0xb and 0xd, so replacing the tutor refreshes the avatar and the
            // name.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    public TutorSimpleEntity getTutor() {
        return mTutor;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTutor((TutorSimpleEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTutor(TutorSimpleEntity Tutor, int fieldId) {
        switch (fieldId) {
            case 0: { // whole object
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 24: { // name
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // An avatar change sets 0x2, which mask 0xb contains and 0xd does not. For flags 0x2,
            // loadImage runs while the name view is left untouched.
            case 6: { // avatar
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        // Fields other than name and avatar do not affect this row.
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and resets under the lock, so changes arriving mid-pass are kept for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bravador.tictalk.tutor.tutorList.model.TutorSimpleEntity tutor = null;
        java.lang.String avatar = null;
        java.lang.String tutorName = null;

        tutor = mTutor;
        // 0xf covers every bit, so reads are skipped only when nothing is dirty. The inner masks
        // then read only the values needed.
        if ((dirtyFlags & 0xfL) != 0) {



                // A null tutor leaves avatar and name null, and those nulls are still passed to
                // the views below.
                if (tutor != null) {
                    if ((dirtyFlags & 0xdL) != 0) {
                        // read tutor.name
                        tutorName = tutor.getName();
                    }
                    if ((dirtyFlags & 0xbL) != 0) {
                        // read tutor.avatar
                        avatar = tutor.getAvatar();
                    }
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Image loading is handed to TutorDetail.loadImage with the avatar string as read,
            // which may be null.
            TutorDetail.loadImage(this.stuAvatar, avatar);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.stuName, tutorName);
        }
    }
    public static ItemFansListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemFansListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemFansListBinding)DataBindingUtil.inflate(inflater, R.layout.item_fans_list, root, attachToRoot, bindingComponent);
    }
    public static ItemFansListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemFansListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_fans_list, null, false), bindingComponent);
    }
    public static ItemFansListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemFansListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Refuses any view not inflated from this layout before its children are cast.
        if (!"layout/item_fans_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFansListBinding(bindingComponent, view);
    }


}
