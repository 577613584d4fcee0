/*
 * Binds a lesson-detail Student to the item_students_list layout, writing the student's nickname
 * into studentNickNameTextView; the avatar view is only exposed so outside code can fill it.
 * setStudent stores the student, sets dirty bit 0x1 and requests a rebind, while invalidateAll
 * sets 0x2. executeBindings takes and clears the bits under the instance lock and writes the
 * nickname when either bit was set. The static inflate and bind methods build instances, and bind
 * checks the root tag first.
 */
package com.bravador.tictalk.databinding;

import android.view.View;

import com.bravador.tictalk.R;

public class BindingForStudentsListItem extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only student_avatar is found by id, at slot 2; slots 0 and 1 come from binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.student_avatar, 2);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    public final com.bravador.tictalk.base.ui.component.SqureImageView studentAvatar;
    public final android.widget.TextView studentNickNameTextView;
    // variables
    private com.bravador.tictalk.course.oneToOneCourse.lessondetail.model.LessonDetailResponse.Data.Student mStudent;
    /**
     * All ones until the constructor's invalidateAll sets 0x2, so hasPendingBindings is true from
     * construction until the first executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public BindingForStudentsListItem(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root, the nickname view and the avatar. A view of another type in any
        // slot makes its cast below throw.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.studentAvatar = (com.bravador.tictalk.base.ui.component.SqureImageView) bindings[2];
        this.studentNickNameTextView = (android.widget.TextView) bindings[1];
        this.studentNickNameTextView.setTag(null);
        setRootTag(root);
        // Runs last, once every view field is set, because the rebind it requests reads them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is its own bit, separate from setStudent's 0x1; both fall inside the 0x3
                // mask tested in executeBindings.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only id 36 is accepted; other ids return false, and a non-Student value with id 36
        // throws ClassCastException.
        switch(variableId) {
            // variable id of "student"
            case 36 :
                setStudent((com.bravador.tictalk.course.oneToOneCourse.lessondetail.model.LessonDetailResponse.Data.Student) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setStudent(com.bravador.tictalk.course.oneToOneCourse.lessondetail.model.LessonDetailResponse.Data.Student Student) {
        // Null is accepted; the next pass then sets the nickname text to null.
        this.mStudent = Student;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners first, then schedules the view update.
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    public com.bravador.tictalk.course.oneToOneCourse.lessondetail.model.LessonDetailResponse.Data.Student getStudent() {
        return mStudent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags together under the lock, so a setStudent during this
            // pass triggers its own later rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String studentNickname = null;
        // Reads mStudent once so the check and the read below use the same object.
        com.bravador.tictalk.course.oneToOneCourse.lessondetail.model.LessonDetailResponse.Data.Student student = mStudent;

        // True for a student change (0x1) or invalidateAll (0x2); a null student leaves
        // studentNickname null.
        if ((dirtyFlags & 0x3L) != 0) {


                if (student != null) {
                    // read student.nickname
                    studentNickname = student.getNickname();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The avatar is never written here.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.studentNickNameTextView, studentNickname);
        }
    }
    public static BindingForStudentsListItem inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static BindingForStudentsListItem inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The cast assumes R.layout.item_students_list maps to this class.
        return (BindingForStudentsListItem) android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_students_list, root, attachToRoot, bindingComponent);
    }
    public static BindingForStudentsListItem inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static BindingForStudentsListItem inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the tag check still runs.
        return bind(inflater.inflate(R.layout.item_students_list, null, false), bindingComponent);
    }
    public static BindingForStudentsListItem bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static BindingForStudentsListItem bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root's tag must equal "layout/item_students_list_0"; any other tag, including null,
        // throws RuntimeException naming the found tag.
        if (!"layout/item_students_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BindingForStudentsListItem(bindingComponent, view);
    }
}
