/*
 * Binds one TutorSimpleEntity to the item_tutor_list row: the name goes to tutorName, the primary
 * tag to tutorTalkTime, and the status picks the drawable shown in tutorStatusIv. setTutor and
 * observed field changes set bits in mDirtyFlags and request a rebind. executeBindings then takes
 * and clears those bits, reads from the tutor only the values whose bits are set, and writes only
 * the matching views. The avatar and country image have ids but no bindings, so callers fill them
 * through the public fields.
 */
package com.bravador.tictalk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravador.tictalk.R;
import com.bravador.tictalk.tutor.tutorList.model.TutorSimpleEntity;

public class ItemTutorListBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    /**
     * Only the two views without bound values need id entries, at slots 4 and 5. The bound views
     * in slots 1 to 3 are found by their layout tags, and slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tutor_avatar, 4);
        sViewsWithIds.put(R.id.tutor_country_iv, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final com.bravador.tictalk.base.ui.component.SqureImageView tutorAvatar;
    @NonNull
    public final android.widget.ImageView tutorCountryIv;
    @NonNull
    public final android.widget.TextView tutorName;
    @NonNull
    public final android.widget.ImageView tutorStatusIv;
    @NonNull
    public final android.widget.TextView tutorTalkTime;

    // variables
    @Nullable
    private TutorSimpleEntity mTutor;

    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Super argument 1 reserves one observed slot, used as local field id 0 for the tutor. The
     * root and the bound views have their tags cleared after mapping, because mapBindings located
     * them by those tags.
     */
    public ItemTutorListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tutorAvatar = (com.bravador.tictalk.base.ui.component.SqureImageView) bindings[4];
        this.tutorCountryIv = (android.widget.ImageView) bindings[5];
        this.tutorName = (android.widget.TextView) bindings[1];
        this.tutorName.setTag(null);
        this.tutorStatusIv = (android.widget.ImageView) bindings[2];
        this.tutorStatusIv.setTag(null);
        this.tutorTalkTime = (android.widget.TextView) bindings[3];
        this.tutorTalkTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x10 means every binding is stale. Each mask in executeBindings includes it, so a full pass
     * rewrites the name, tag and status views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Pending from construction until the first executeBindings, because the flags start at -1.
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
     * Id 39 is the tutor variable; any other id returns false and changes nothing. A value for 39
     * that is not a TutorSimpleEntity throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // tutor
            case 39 :
                setTutor((TutorSimpleEntity) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Registers the tutor as observed slot 0, replacing any earlier registration, so its later
     * field changes reach onFieldChange. A null tutor is allowed: the texts become null and the
     * status is taken as 0, which is neither 3 nor 1, so the busy icon shows.
     */
    public void setTutor(@Nullable TutorSimpleEntity Tutor) {
        updateRegistration(0, Tutor);
        this.mTutor = Tutor;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Nullable
    public TutorSimpleEntity getTutor() {
        return mTutor;
    }

    /**
     * Only slot 0, the tutor, is observed; changes reported for any other slot are ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTutor((TutorSimpleEntity) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property id into a dirty bit: 0 → 0x1, 35 → 0x4, 30 → 0x8 and 24 → 0x2. Returning
     * true asks for a rebind, while an unknown id returns false and causes none.
     */
    private boolean onChangeTutor(TutorSimpleEntity Tutor, int fieldId) {
        // whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // status
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // primaryTag
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // name
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits are 0x1 tutor, 0x2 name, 0x4 status, 0x8 primaryTag and 0x10 all. The masks 0x15, 0x13
     * and 0x19 each join one field bit with the tutor and all bits. Replacing the tutor or
     * invalidating therefore refreshes every view, while a single field change refreshes one view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means bits set during this pass stay for the next
        // pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int tutorStatus = 0;
        boolean TutorFree = false;
        boolean TutorStatusDrawableIntegerTutorDrawableTutorFree = false;
        java.lang.String TutorTag = null;
        android.graphics.drawable.Drawable TutorFreeTutorStatusIvAndroidDrawableIcTutorStateOnlineTutorStatusIvAndroidDrawableIcTutorStateBusy = null;
        java.lang.String TutorName = null;
        android.graphics.drawable.Drawable TutorStatusDrawableIntegerTutorDrawable = null;
        com.bravador.tictalk.tutor.tutorList.model.TutorSimpleEntity tutor = mTutor;

        // 0x1f covers all five input bits; when none is set, nothing is read from the tutor.
        if ((dirtyFlags & 0x1fL) != 0) {


            if (((dirtyFlags & 0x15L) != 0)) {
                    if (tutor != null) {
                        // read Tutor.status
                        tutorStatus = tutor.getStatus();
                    }


                    // read Tutor.status == 3
                    TutorFree = (tutorStatus) == (3);
                // Status 3 records bit 0x40 and any other status records 0x20. The 0x20 bit is
                // what later leads to choosing between the online and busy icons.
                if((dirtyFlags & 0x15L) != 0) {
                    if(TutorFree) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }
            // Runs when the tutor, its name or everything is stale; with a null tutor, TutorName
            // stays null.
            if (((dirtyFlags & 0x13L) != 0)) {

                    if (tutor != null) {
                        // read Tutor.name
                        TutorName = tutor.getName();
                    }
            }
            if (((dirtyFlags & 0x19L) != 0)) {

                    if (tutor != null) {
                        // read Tutor.primaryTag
                        TutorTag = tutor.getPrimaryTag();
                    }
            }
        }
        // Runs only when the status was reread in this pass and is not 3, so the status icon is
        // looked up just for those cases.
        if ((dirtyFlags & 0x20L) != 0) {

                TutorStatusDrawableIntegerTutorDrawableTutorFree = (tutorStatus) == (1);
            if((dirtyFlags & 0x20L) != 0) {
                if(TutorStatusDrawableIntegerTutorDrawableTutorFree) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // status 1 shows the online icon, anything else the busy one
                TutorStatusDrawableIntegerTutorDrawable = TutorStatusDrawableIntegerTutorDrawableTutorFree ? DynamicUtil.getDrawableFromResource(tutorStatusIv, R.drawable.ic_tutor_state_online) : DynamicUtil.getDrawableFromResource(tutorStatusIv, R.drawable.ic_tutor_state_busy);
        }
        // For status 3 the view gets dw_et_transparent_bg instead of either status icon.
        if ((dirtyFlags & 0x15L) != 0) {

                if(TutorFree) {
                    TutorFreeTutorStatusIvAndroidDrawableIcTutorStateOnlineTutorStatusIvAndroidDrawableIcTutorStateBusy = DynamicUtil.getDrawableFromResource(tutorStatusIv, R.drawable.dw_et_transparent_bg);
                }
        }
        // A null name, as with a null tutor, is passed on to the text adapter as is.
        if ((dirtyFlags & 0x13L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tutorName, TutorName);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // Example: status 3 shows dw_et_transparent_bg, status 1 shows ic_tutor_state_online,
            // and status 0 or 2 shows ic_tutor_state_busy.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.tutorStatusIv, TutorFree ? TutorFreeTutorStatusIvAndroidDrawableIcTutorStateOnlineTutorStatusIvAndroidDrawableIcTutorStateBusy : TutorStatusDrawableIntegerTutorDrawable);
        }
        // The primary tag is the text written into tutorTalkTime. It updates when bit 0x8, 0x1 or
        // 0x10 is set.
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tutorTalkTime, TutorTag);
        }
    }

    /**
     * Uses the default binding component set on DataBindingUtil.
     */
    @NonNull
    public static ItemTutorListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates item_tutor_list, attaches it to root when attachToRoot is true, and
     * returns the binding built for it.
     */
    @NonNull
    public static ItemTutorListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemTutorListBinding)DataBindingUtil.inflate(inflater, com.bravador.tictalk.R.layout.item_tutor_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemTutorListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and hands the tree to bind, which checks the root tag before
     * building the binding.
     */
    @NonNull
    public static ItemTutorListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.bravador.tictalk.R.layout.item_tutor_list, null, false), bindingComponent);
    }
    @NonNull
    public static ItemTutorListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only a root tagged layout/item_tutor_list_0. Any other tag, null included, throws
     * RuntimeException before the constructor casts any view.
     */
    @NonNull
    public static ItemTutorListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_tutor_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTutorListBinding(bindingComponent, view);
    }
}
