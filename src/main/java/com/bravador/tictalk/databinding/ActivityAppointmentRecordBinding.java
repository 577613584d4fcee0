/*
 * Binds activity_appointment_record, whose only id-bearing view is a RecyclerView handed to
 * callers as appointmentRecordRv. The constructor fills that field from a two-slot mapBindings
 * result, then invalidateAll schedules a bind that resets mDirtyFlags and touches no view. Callers
 * reach the class through inflate or bind, and the bind path rejects any view whose tag is not
 * this layout's.
 */
package com.bravador.tictalk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravador.tictalk.R;

/**
 * Binding for activity_appointment_record. Appointment records: one plain list.
 * Each view is found by its id; there are no variables.
 */
public class ActivityAppointmentRecordBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Registers the list under slot 1, the slot read into appointmentRecordRv.
        sViewsWithIds.put(R.id.appointment_record_rv, 1);
    }
    // views
    private final View mboundView0;
    public final RecyclerView appointmentRecordRv;
    /**
     * Dirty bits: all set at start, one bit after invalidateAll, zero after executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityAppointmentRecordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (View) bindings[0];
        // The root tag is cleared after mapping, so the same root cannot pass bind a second time.
        this.mboundView0.setTag(null);
        this.appointmentRecordRv = (RecyclerView) bindings[1];
        setRootTag(root);
        // Leaves one dirty bit set and schedules executeBindings.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids exist for this layout; false tells the caller nothing was set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Runs on the rebind requested by invalidateAll; nothing is written to the list.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public static ActivityAppointmentRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAppointmentRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // This overload lets DataBindingUtil inflate and create the binding; root and attachToRoot
        // go to the inflater.
        return DataBindingUtil.<ActivityAppointmentRecordBinding>inflate(inflater, R.layout.activity_appointment_record, root, attachToRoot, bindingComponent);
    }
    public static ActivityAppointmentRecordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAppointmentRecordBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_appointment_record, null, false), bindingComponent);
    }
    public static ActivityAppointmentRecordBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAppointmentRecordBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or foreign tag throws here before any cast in the constructor can fail.
        if (!"layout/activity_appointment_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAppointmentRecordBinding(bindingComponent, view);
    }
}
