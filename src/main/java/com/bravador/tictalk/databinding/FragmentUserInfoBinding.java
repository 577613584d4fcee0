/*
 * Binds a student profile object to the user info screen. Views are looked up once into fixed
 * slots, and each change is recorded as a bit in one shared dirty mask. A later executeBindings
 * pass reads that mask and clears it. setStudent registers the student as observed local field 0
 * and marks everything dirty; onFieldChange then maps each property change on that student to its
 * own bit. executeBindings turns only the marked bits into text, such as the balance divided by
 * 100, and writes only the affected views. The static inflate and bind methods create instances
 * and check that the root belongs to this layout.
 */
package com.bravador.tictalk.databinding;

import android.view.View;

import com.bravador.tictalk.R;
import com.bravador.tictalk.account.profile.model.Student;

/**
 * Every read or write of the dirty mask happens under the instance lock, so a change recorded
 * while a pass runs is not lost.
 */
public class FragmentUserInfoBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 8 to 25 hold views reached only by id. Slots 0 to 7 are the views whose tags the
     * constructor clears, and they are the ones executeBindings writes.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.user_profile_layout, 8);
        sViewsWithIds.put(R.id.aty_teacher_detail_statistic_layout, 9);
        sViewsWithIds.put(R.id.aty_teacher_detail_statistic_num_layout, 10);
        sViewsWithIds.put(R.id.edit_info_layout, 11);
        sViewsWithIds.put(R.id.account_balance_layout, 12);
        sViewsWithIds.put(R.id.account_balance_tv, 13);
        sViewsWithIds.put(R.id.appointment_layout, 14);
        sViewsWithIds.put(R.id.schdule_tv, 15);
        sViewsWithIds.put(R.id.practice_record_layout, 16);
        sViewsWithIds.put(R.id.video_record_layout, 17);
        sViewsWithIds.put(R.id.my_course_layout, 18);
        sViewsWithIds.put(R.id.phone_number_layout, 19);
        sViewsWithIds.put(R.id.getLuck, 20);
        sViewsWithIds.put(R.id.feedback_layout, 21);
        sViewsWithIds.put(R.id.call_server_layout, 22);
        sViewsWithIds.put(R.id.about_us_layout, 23);
        sViewsWithIds.put(R.id.become_tutor_layout, 24);
        sViewsWithIds.put(R.id.logout_layout, 25);
    }
    // views
    public final android.widget.LinearLayout aboutUsLayout;
    public final android.widget.RelativeLayout accountBalanceLayout;
    public final me.drakeet.labelview.LabelView accountBalanceNumTv;
    public final android.widget.TextView accountBalanceTv;
    public final android.widget.RelativeLayout appointmentLayout;
    public final android.widget.TextView atyTeacherDetailFansTv;
    public final android.widget.TextView atyTeacherDetailRateTv;
    public final android.widget.LinearLayout atyTeacherDetailStatisticLayout;
    public final android.widget.LinearLayout atyTeacherDetailStatisticNumLayout;
    public final me.drakeet.labelview.LabelView atyTeacherDetailTimeTv;
    public final android.widget.LinearLayout becomeTutorLayout;
    public final android.widget.LinearLayout callServerLayout;
    public final android.widget.LinearLayout editInfoLayout;
    public final android.widget.LinearLayout feedbackLayout;
    public final android.widget.LinearLayout getLuck;
    public final android.widget.LinearLayout logoutLayout;
    public final android.widget.LinearLayout myCourseLayout;
    public final android.widget.LinearLayout phoneNumberLayout;
    public final android.widget.LinearLayout practiceRecordLayout;
    public final android.support.v4.widget.NestedScrollView rootView;
    public final android.widget.TextView schduleTimeTv;
    public final android.widget.TextView schduleTv;
    public final com.bravador.tictalk.base.ui.component.BezelImageView userAvatar;
    public final android.widget.TextView userName;
    public final android.widget.RelativeLayout userProfileLayout;
    public final android.widget.LinearLayout videoRecordLayout;
    // variables
    private Student mStudent;

    public FragmentUserInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 tells the base class there is one observable local field, the student, which
        // setStudent later registers as id 0.
        super(bindingComponent, root, 1);
        // 26 is the slot count: the root at 0 plus 25 child views.
        final Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.aboutUsLayout = (android.widget.LinearLayout) bindings[23];
        this.accountBalanceLayout = (android.widget.RelativeLayout) bindings[12];
        this.accountBalanceNumTv = (me.drakeet.labelview.LabelView) bindings[6];
        // Views that take bound values have their tag cleared once mapping is done, because the
        // lookup marker is no longer needed.
        this.accountBalanceNumTv.setTag(null);
        this.accountBalanceTv = (android.widget.TextView) bindings[13];
        this.appointmentLayout = (android.widget.RelativeLayout) bindings[14];
        this.atyTeacherDetailFansTv = (android.widget.TextView) bindings[5];
        this.atyTeacherDetailFansTv.setTag(null);
        this.atyTeacherDetailRateTv = (android.widget.TextView) bindings[4];
        this.atyTeacherDetailRateTv.setTag(null);
        this.atyTeacherDetailStatisticLayout = (android.widget.LinearLayout) bindings[9];
        this.atyTeacherDetailStatisticNumLayout = (android.widget.LinearLayout) bindings[10];
        this.atyTeacherDetailTimeTv = (me.drakeet.labelview.LabelView) bindings[3];
        this.atyTeacherDetailTimeTv.setTag(null);
        this.becomeTutorLayout = (android.widget.LinearLayout) bindings[24];
        this.callServerLayout = (android.widget.LinearLayout) bindings[22];
        this.editInfoLayout = (android.widget.LinearLayout) bindings[11];
        this.feedbackLayout = (android.widget.LinearLayout) bindings[21];
        this.getLuck = (android.widget.LinearLayout) bindings[20];
        this.logoutLayout = (android.widget.LinearLayout) bindings[25];
        this.myCourseLayout = (android.widget.LinearLayout) bindings[18];
        this.phoneNumberLayout = (android.widget.LinearLayout) bindings[19];
        this.practiceRecordLayout = (android.widget.LinearLayout) bindings[16];
        this.rootView = (android.support.v4.widget.NestedScrollView) bindings[0];
        this.rootView.setTag(null);
        this.schduleTimeTv = (android.widget.TextView) bindings[7];
        this.schduleTimeTv.setTag(null);
        this.schduleTv = (android.widget.TextView) bindings[15];
        this.userAvatar = (com.bravador.tictalk.base.ui.component.BezelImageView) bindings[1];
        this.userAvatar.setTag(null);
        this.userName = (android.widget.TextView) bindings[2];
        this.userName.setTag(null);
        this.userProfileLayout = (android.widget.RelativeLayout) bindings[8];
        this.videoRecordLayout = (android.widget.LinearLayout) bindings[17];
        setRootTag(root);
        // Schedules a first full pass even before any student is set, so bound views start with
        // the defaults described in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-refresh bit. Every mask tested in executeBindings includes it,
                // so all six view groups refresh.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true from construction until executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // 36 is the same id that setStudent passes to notifyPropertyChanged. Any other id
            // returns false, so callers can tell the variable does not belong to this layout.
            case 36 :
                setStudent((Student) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setStudent(Student student) {
        // Registering under local field id 0 replaces any listener on a previous student, and this
        // routes later property changes on the new one into onFieldChange.
        updateRegistration(0, student);
        this.mStudent = student;
        synchronized(this) {
            // Bit 0x1 means the whole student changed, and every mask in executeBindings includes
            // it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        // The pass is scheduled, not run here, so several setter calls in a row can share one
        // executeBindings.
        super.requestRebind();
    }
    public Student getStudent() {
        return mStudent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, matching the count given to the constructor; anything else
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeStudent((Student) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true only for properties this layout displays, which makes the base class schedule a
     * rebind. Other ids return false and trigger no pass.
     */
    private boolean onChangeStudent(Student student, int fieldId) {
        // field id 0 stands for a change of the whole object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    // 0x2 is read only through the avatar mask 0x43, so this change reloads the
                    // image and nothing else.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    // 0x4 feeds the nickname mask 0x45.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    // 0x8 feeds the following-count mask 0x49.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    // 0x10 feeds the balance mask 0x51.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    // 0x20 feeds the appointment-count mask 0x61.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // Duration and check-in count have no bit of their own. Changes to them show only after a
        // whole-object change or a full refresh, through mask 0x41.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared in one locked step. A change that arrives during this
            // pass sets bits again and leads to another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String studentNickname = null;
        java.lang.String studentDurationString = null;
        java.lang.String studentBalanceString = null;
        java.lang.String studentFollowingAmountString = null;
        java.lang.String studentAvatar = null;
        java.lang.String studentAppointmentAmountString = null;
        java.lang.String studentCheckInAmountString = null;
        com.bravador.tictalk.account.profile.model.Student student = mStudent;

        // The primitives default to zero, so a null student still yields text: each count shows
        // "0" and the balance shows "0.0".
        int studentDuration = 0;
        int studentCheckInAmount = 0;
        float studentBalance = 0f;
        int studentAppointmentAmount = 0;
        int studentFollowingAmount = 0;
        float studentBalanceDividedBy100 = 0f;

        // 0x7f is the union of all seven bits; with none set, nothing is read.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {

                        if (student != null) {
                            // read student.appointmentAmount
                            studentAppointmentAmount = student.getAppointmentAmount();
                        }
                        // read String.valueOf(student.appointmentAmount)
                        studentAppointmentAmountString = java.lang.String.valueOf(studentAppointmentAmount);
            }
            if ((dirtyFlags & 0x51L) != 0) {

                        if (student != null) {
                            // read student.balance
                            studentBalance = student.getBalance();
                        }
                        // read (student.balance) / (100f)
                        studentBalanceDividedBy100 = (studentBalance) / (100f);
                        // read String.valueOf((student.balance) / (100f))
                        studentBalanceString = java.lang.String.valueOf(studentBalanceDividedBy100);
            }
            if ((dirtyFlags & 0x41L) != 0) {

                        if (student != null) {
                            // read student.duration
                            studentDuration = student.getDuration();
                            // read student.checkInAmount
                            studentCheckInAmount = student.getCheckInAmount();
                        }
                        // read com.bravador.tictalk.base.common.TimeUtils.convertDurationToHHMM(student.duration)
                        studentDurationString = com.bravador.tictalk.base.common.TimeUtils.convertDurationToHHMM(studentDuration);
                        // read String.valueOf(student.checkInAmount)
                        studentCheckInAmountString = java.lang.String.valueOf(studentCheckInAmount);
            }
            if ((dirtyFlags & 0x45L) != 0) {

                        if (student != null) {
                            // read student.nickname
                            studentNickname = student.getNickname();
                        }
            }
            if ((dirtyFlags & 0x43L) != 0) {

                        if (student != null) {
                            // read student.avatar
                            studentAvatar = student.getAvatar();
                        }
            }
            if ((dirtyFlags & 0x49L) != 0) {

                        if (student != null) {
                            // read student.followingAmount
                            studentFollowingAmount = student.getFollowingAmount();
                        }
                        // read String.valueOf(student.followingAmount)
                        studentFollowingAmountString = java.lang.String.valueOf(studentFollowingAmount);
            }
        }
        // Each write uses the same mask as its read, so a view is touched only when its value was
        // just computed. Otherwise the local would still hold its default and overwrite correct
        // text.
        if ((dirtyFlags & 0x51L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.accountBalanceNumTv, studentBalanceString);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.atyTeacherDetailFansTv, studentFollowingAmountString);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.atyTeacherDetailRateTv, studentCheckInAmountString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.atyTeacherDetailTimeTv, studentDurationString);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.schduleTimeTv, studentAppointmentAmountString);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            // The avatar goes through the static loader on the student model instead of a text
            // setter.
            com.bravador.tictalk.account.profile.model.Student.loadUserImage(this.userAvatar, studentAvatar);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.userName, studentNickname);
        }
    }

    /**
     * The overloads without a component fall back to DataBindingUtil's default component.
     */
    public static FragmentUserInfoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentUserInfoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflating through DataBindingUtil attaches the layout to root when attachToRoot is true.
        return (FragmentUserInfoBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_user_info, root, attachToRoot, bindingComponent);
    }
    public static FragmentUserInfoBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentUserInfoBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params apply, then checks the root's tag
        // through bind.
        return bind(inflater.inflate(R.layout.fragment_user_info, null, false), bindingComponent);
    }
    public static FragmentUserInfoBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentUserInfoBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag given to this layout's root. A view from another layout
        // fails here with a RuntimeException instead of a wrong cast later.
        if (!"layout/fragment_user_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUserInfoBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
