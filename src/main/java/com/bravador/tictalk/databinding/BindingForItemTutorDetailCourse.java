/*
 * Fills an item_tutor_detail_course row from a Course: the title, the cover image, the duration
 * shown as a time, and a fee label derived from the price. A caller sets the course through
 * setCourse, or through setVariable with id 12. That marks bit 0x1 dirty and schedules a rebind,
 * and executeBindings later reads the course's fields and pushes them into four views. Bit 0x2 is
 * the invalidate-all flag set by the constructor. Either bit makes executeBindings refresh all
 * four bound views, since they all depend on the same course.
 */
package com.bravador.tictalk.databinding;

import android.view.View;

import com.bravador.tictalk.R;
import com.bravador.tictalk.base.common.TimeUtils;

public class BindingForItemTutorDetailCourse extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the two layout containers are found by id, at slots 5 and 6. Slots 1 to 4 hold the
     * views that executeBindings writes to.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.course_simple_info_layout, 5);
        sViewsWithIds.put(R.id.time_and_fee_layout, 6);
    }
    /**
     * -1 sets both bits, so the first executeBindings refreshes everything even before
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.LinearLayout courseSimpleInfoLayout;
    public final android.widget.TextView courseTitleTextView;
    public final android.widget.ImageView coverImage;
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.LinearLayout timeAndFeeLayout;
    public final android.widget.TextView timeTextView;
    public final android.widget.TextView whetherFreeOfChargeTextView;
    // variables
    private com.bravador.tictalk.tutor.tutorDetail.model.Course mCourse;

    public BindingForItemTutorDetailCourse(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root at 0, the four bound views at 1 to 4, and the two id'd layouts at
        // 5 and 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.courseSimpleInfoLayout = (android.widget.LinearLayout) bindings[5];
        this.courseTitleTextView = (android.widget.TextView) bindings[2];
        // Tags are cleared on the root and on each view that executeBindings writes to.
        this.courseTitleTextView.setTag(null);
        this.coverImage = (android.widget.ImageView) bindings[1];
        this.coverImage.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.timeAndFeeLayout = (android.widget.LinearLayout) bindings[6];
        this.timeTextView = (android.widget.TextView) bindings[3];
        this.timeTextView.setTag(null);
        this.whetherFreeOfChargeTextView = (android.widget.TextView) bindings[4];
        this.whetherFreeOfChargeTextView.setTag(null);
        setRootTag(root);
        // Sets 0x2 and schedules a rebind. A row rebound before any setCourse therefore renders
        // with a null course: title and cover null, duration and price 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites a pending 0x1, which changes nothing, because executeBindings tests
                // both bits with one mask.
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
        switch (variableId) {
            // 12 is the id this binding accepts as the course. Any other id leaves variableSet
            // false, so the caller can tell the value was not taken.
            case 12 :
                setCourse((com.bravador.tictalk.tutor.tutorDetail.model.Course) variable);
                break;
            default :
                variableSet = false;
            break;
        }
        return variableSet;
    }

    /**
     * Stores the course outside the lock, then sets bit 0x1 inside it. Null is accepted, and the
     * next rebind then falls back to null text and zero numbers.
     */
    public void setCourse(com.bravador.tictalk.tutor.tutorDetail.model.Course Course) {
        this.mCourse = Course;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 12 changed, before the rebind runs.
        notifyPropertyChanged(12);
        // Schedules executeBindings rather than running it, so several setCourse calls in a row
        // can collapse into one rebind that uses the last course.
        super.requestRebind();
    }
    public com.bravador.tictalk.tutor.tutorDetail.model.Course getCourse() {
        return mCourse;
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
            // Snapshots and zeroes the flags under the lock. A setCourse arriving after this sets
            // the bit again and gets its own rebind.
            mDirtyFlags = 0;
        }
        java.lang.String courseCourseTitle = null;
        int courseDuration = 0;
        java.lang.String courseTime = null;
        // Reads mCourse once, so all four values come from the same object even if setCourse runs
        // during this method.
        com.bravador.tictalk.tutor.tutorDetail.model.Course course = mCourse;
        int coursePrice = 0;
        java.lang.String courseCover = null;

        // Recomputes when either flag is set. Right after setCourse on a fresh binding the flags
        // are 0x2 | 0x1 = 0x3, and 0x3 & 0x3 != 0. After invalidateAll alone the flags are 0x2.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null course the defaults above stay, and secondsToTime still runs with 0.
                if (course != null) {
                    // read course.title
                    courseCourseTitle = course.getTitle();
                    // read course.duration
                    courseDuration = course.getDuration();
                    // read course.price
                    coursePrice = course.getPrice();
                    // read course.cover
                    courseCover = course.getCover();
                }


                // read TimeUtils.secondsToTime(course.duration)
                courseTime = TimeUtils.secondsToTime(courseDuration);
        }
        // Uses the same mask as the compute step, so values are pushed only right after they were
        // computed.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.courseTitleTextView, courseCourseTitle);
            // TutorDetail.loadImage receives the cover string as read, null included.
            com.bravador.tictalk.tutor.tutorDetail.model.TutorDetail.loadImage(this.coverImage, courseCover);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeTextView, courseTime);
            // The raw price goes to setTextViewOfVideoFee, which chooses the fee text. This
            // binding does not format it.
            com.bravador.tictalk.base.common.TextViewUtils.setTextViewOfVideoFee(this.whetherFreeOfChargeTextView, coursePrice);
        }
    }

    public static BindingForItemTutorDetailCourse inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static BindingForItemTutorDetailCourse inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The cast holds because DataBindingUtil builds the binding for this same layout id.
        return (BindingForItemTutorDetailCourse)android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_tutor_detail_course, root, attachToRoot, bindingComponent);
    }
    public static BindingForItemTutorDetailCourse inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static BindingForItemTutorDetailCourse inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and checks the view through bind.
        return bind(inflater.inflate(R.layout.item_tutor_detail_course, null, false), bindingComponent);
    }
    public static BindingForItemTutorDetailCourse bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static BindingForItemTutorDetailCourse bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view not tagged layout/item_tutor_detail_course_0 throws. A lesson row passed here is
        // one example.
        if (!"layout/item_tutor_detail_course_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BindingForItemTutorDetailCourse(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): course
        flag 1 (0x2L): null
    flag mapping end*/
}
