/*
 * Wraps activity_rate_tutor and exposes fifteen of its views as public fields. They cover the
 * tutor, the rating bar, the praise and complaint tag buttons and the comment row. bind checks the
 * root's layout tag, and then the constructor casts slots 1 to 15 from mapBindings and queues a
 * rebind. There are no variables or observed fields, so the rebind only resets mDirtyFlags.
 */
package com.bravador.tictalk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bravador.tictalk.R;

/**
 * Binding for activity_rate_tutor. Rating after a call: the bar, the praise and complaint tag buttons and the comment row.
 * Each view is found by its id; there are no variables.
 */
public class ActivityRateTutorBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The ids are listed in alphabetical order, bad_* first, and each slot number matches the
        // bindings index cast below, from 1 to 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bad_boring_bt, 1);
        sViewsWithIds.put(R.id.bad_impacient_bt, 2);
        sViewsWithIds.put(R.id.bad_nonstandard_pron_bt, 3);
        sViewsWithIds.put(R.id.comment_button, 4);
        sViewsWithIds.put(R.id.comment_layout, 5);
        sViewsWithIds.put(R.id.comment_text, 6);
        sViewsWithIds.put(R.id.excellent_humous_bt, 7);
        sViewsWithIds.put(R.id.excellent_layout, 8);
        sViewsWithIds.put(R.id.excellent_paticent_bt, 9);
        sViewsWithIds.put(R.id.excellent_standard_pron_bt, 10);
        sViewsWithIds.put(R.id.rate_bad_layout, 11);
        sViewsWithIds.put(R.id.rate_bar, 12);
        sViewsWithIds.put(R.id.rate_text, 13);
        sViewsWithIds.put(R.id.tutor_avatar, 14);
        sViewsWithIds.put(R.id.tutor_name, 15);
    }
    // views
    private final View mboundView0;
    public final Button badBoringBt;
    public final Button badImpacientBt;
    public final Button badNonstandardPronBt;
    public final View commentButton;
    public final View commentLayout;
    public final TextView commentText;
    public final Button excellentHumousBt;
    public final View excellentLayout;
    public final Button excellentPaticentBt;
    public final Button excellentStandardPronBt;
    public final View rateBadLayout;
    public final RatingBar rateBar;
    public final TextView rateText;
    public final ImageView tutorAvatar;
    public final TextView tutorName;
    /**
     * All bits are set at creation; the constructor leaves only 0x1, and executeBindings later
     * clears it.
     */
    private long mDirtyFlags = -1L;

    public ActivityRateTutorBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 16 is the root plus 15 ids; rate_bar at 12 and tutor_name at 15 both need the count
        // above 15.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        this.badBoringBt = (Button) bindings[1];
        this.badImpacientBt = (Button) bindings[2];
        this.badNonstandardPronBt = (Button) bindings[3];
        // commentButton and the three layout slots are kept as plain View, so any view type in the
        // layout passes these casts.
        this.commentButton = (View) bindings[4];
        this.commentLayout = (View) bindings[5];
        this.commentText = (TextView) bindings[6];
        this.excellentHumousBt = (Button) bindings[7];
        this.excellentLayout = (View) bindings[8];
        this.excellentPaticentBt = (Button) bindings[9];
        this.excellentStandardPronBt = (Button) bindings[10];
        this.rateBadLayout = (View) bindings[11];
        // The RatingBar cast fails if rate_bar is some other widget.
        this.rateBar = (RatingBar) bindings[12];
        this.rateText = (TextView) bindings[13];
        this.tutorAvatar = (ImageView) bindings[14];
        this.tutorName = (TextView) bindings[15];
        // Stores the binding on the root only after every field is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the queued rebind clears the flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are evaluated; clearing the flag marks the rebind as done.
            mDirtyFlags = 0;
        }
    }

    public static ActivityRateTutorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRateTutorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityRateTutorBinding>inflate(inflater, R.layout.activity_rate_tutor, root, attachToRoot, bindingComponent);
    }
    public static ActivityRateTutorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRateTutorBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent, then passed through the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_rate_tutor, null, false), bindingComponent);
    }
    public static ActivityRateTutorBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRateTutorBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the _0 variant of this layout is accepted; anything else throws, naming the tag
        // that was found.
        if (!"layout/activity_rate_tutor_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRateTutorBinding(bindingComponent, view);
    }
}
