/*
 * Binds one course list row: a Course supplies the title, category, duration, online date and
 * price, and a TutorSimpleEntity supplies the author name. The setters store the variable, set a
 * dirty bit and request a rebind. Only the tutor is registered as observable, so a change to its
 * name also sets a bit through onFieldChange. executeBindings snapshots and clears the bits, reads
 * only the dirty values, formats duration and date through TimeUtils, and writes each group of
 * views only when its group is dirty. The bits are 0x1 tutor replaced, 0x2 course replaced, 0x4
 * tutor name changed and 0x8 full refresh.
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
import com.bravador.tictalk.base.common.TextViewUtils;
import com.bravador.tictalk.base.common.TimeUtils;
import com.bravador.tictalk.base.ui.component.BezelImageView;
import com.bravador.tictalk.course.recordCourse.courseList.model.Course;
import com.bravador.tictalk.tutor.tutorList.model.TutorSimpleEntity;

public class ItemCourseListBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Views with an id but no binding expression take slots 7 to 12. They follow the root at slot
     * 0 and the six bound views in slots 1 to 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.top_layout, 7);
        sViewsWithIds.put(R.id.tutor_avatar, 8);
        sViewsWithIds.put(R.id.follow_tutor, 9);
        sViewsWithIds.put(R.id.cover_layout, 10);
        sViewsWithIds.put(R.id.course_cover, 11);
        sViewsWithIds.put(R.id.divide_orange_line, 12);
    }
    // views
    public final TextView courseAuthor;
    public final BezelImageView courseCover;
    public final TextView courseDate;
    public final TextView courseLabel;
    public final TextView courseLength;
    public final TextView courseTitle;
    public final RelativeLayout coverLayout;
    public final View divideOrangeLine;
    public final Button followTutor;
    public final TextView isCourseFree;
    private final RelativeLayout mboundView0;
    public final RelativeLayout topLayout;
    public final BezelImageView tutorAvatar;
    // variables
    private Course mCourse;
    private TutorSimpleEntity mTutor;
    // list of changed values
    private long mDirtyFlags = -1;
    
    public ItemCourseListBinding(DataBindingComponent bindingComponent, View root) {
        // The third argument reserves one observed local field, index 0, which updateRegistration
        // and onFieldChange use for the tutor.
        super(bindingComponent, root, 1);
        // Thirteen slots hold the root, the six bound views and the six id'd views.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.courseAuthor = (TextView) bindings[1];
        // Views found through a binding tag have that tag cleared once they are mapped; views
        // found only by id keep theirs.
        this.courseAuthor.setTag(null);
        this.courseCover = (BezelImageView) bindings[11];
        this.courseDate = (TextView) bindings[2];
        this.courseDate.setTag(null);
        this.courseLabel = (TextView) bindings[5];
        this.courseLabel.setTag(null);
        this.courseLength = (TextView) bindings[6];
        this.courseLength.setTag(null);
        this.courseTitle = (TextView) bindings[4];
        this.courseTitle.setTag(null);
        this.coverLayout = (RelativeLayout) bindings[10];
        this.divideOrangeLine = (View) bindings[12];
        this.followTutor = (Button) bindings[9];
        this.isCourseFree = (TextView) bindings[3];
        this.isCourseFree.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.topLayout = (RelativeLayout) bindings[7];
        this.tutorAvatar = (BezelImageView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit and lies inside both masks 0xd and 0xa, so the first
                // pass writes every bound view.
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
            // Ids 12 and 39 must match the ids the setters pass to notifyPropertyChanged.
            case 12 : // course
                setCourse((Course) variable);
                return true;
            case 39 : // tutor
                setTutor((TutorSimpleEntity) variable);
                return true;
        }
        return false;
    }
    
    
    public void setTutor(TutorSimpleEntity Tutor) {
        // Moves observation in slot 0 from the previous tutor to this one, so later field changes
        // on the new object reach onChangeTutor.
        updateRegistration(0, Tutor);
        this.mTutor = Tutor;
        synchronized(this) {
            // Bit 0x1 lies in mask 0xd, so the author text is rewritten on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    public TutorSimpleEntity getTutor() {
        return mTutor;
    }
    
    public void setCourse(Course Course) {
        // Course is not registered for observation, so edits inside an existing Course appear only
        // after setCourse or invalidateAll is called again.
        this.mCourse = Course;
        synchronized(this) {
            // Bit 0x2 lies in mask 0xa, so every course-driven view is refreshed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public Course getCourse() {
        return mCourse;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed, so any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTutor((TutorSimpleEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTutor(TutorSimpleEntity Tutor, int fieldId) {
        switch (fieldId) {
            // A whole-object change sets the same bit as replacing the tutor.
            case 0: { // whole object
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // A name change sets 0x4, which only mask 0xd contains. For flags 0x4, 0x4 & 0xd is 4,
            // so the author is rewritten, while 0x4 & 0xa is 0, so the course views are left
            // alone.
            case 24: { // name
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        // Other tutor fields do not feed this row, so false tells the caller that no rebind is
        // needed.
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and resets under the lock, so changes arriving during this pass set fresh
            // bits for the next one instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int courseDuration = 0;
        int coursePrice = 0;
        long courseTime = 0;
        com.bravador.tictalk.tutor.tutorList.model.TutorSimpleEntity tutor = null;
        java.lang.String tutorName = null;
        java.lang.String courseTitle = null;
        com.bravador.tictalk.course.recordCourse.courseList.model.Course course = null;
        java.lang.String courseDurationString = null;
        java.lang.String courseCategory = null;
        java.lang.String courseTimeString = null;

        tutor = mTutor;
        course = mCourse;
        // 0xd means tutor replaced, tutor name changed or full refresh. A null tutor leaves the
        // name null, and the author view is then given null.
        if ((dirtyFlags & 0xdL) != 0) {



                if (tutor != null) {
                    // read tutor.name
                    tutorName = tutor.getName();
                }
        }
        // 0xa means course replaced or full refresh. All five course fields are read together
        // because this row keeps no per-field bits for Course.
        if ((dirtyFlags & 0xaL) != 0) {



                // With a null course the numbers stay 0 and the title and category stay null, yet
                // the two TimeUtils formatters below still run on those zeros.
                if (course != null) {
                    // read course.title
                    courseTitle = course.getTitle();
                    // read course.duration
                    courseDuration = course.getDuration();
                    // read course.price
                    coursePrice = course.getPrice();
                    // read course.category
                    courseCategory = course.getCategory();
                    // read course.onLineTime
                    courseTime = course.getOnLineTime();
                }


                // read TimeUtils.secondsToTime(course.duration)
                courseDurationString = TimeUtils.secondsToTime(courseDuration);
                // read TimeUtils.unixTimeToDateString(course.onLineTime, "yyyy-MM-dd")
                courseTimeString = TimeUtils.unixTimeToDateString(courseTime, "yyyy-MM-dd");
        }
        // Views are written only after every value is read, using the same masks as the reads.
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.courseAuthor, tutorName);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            TextViewBindingAdapter.setText(this.courseDate, courseTimeString);
            TextViewBindingAdapter.setText(this.courseLabel, courseCategory);
            TextViewBindingAdapter.setText(this.courseLength, courseDurationString);
            TextViewBindingAdapter.setText(this.courseTitle, courseTitle);
            // The price goes to TextViewUtils as a raw int, and the text shown for it is decided
            // there.
            TextViewUtils.setTextViewOfVideoFee(this.isCourseFree, coursePrice);
        }
    }
    public static ItemCourseListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCourseListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemCourseListBinding)DataBindingUtil.inflate(inflater, R.layout.item_course_list, root, attachToRoot, bindingComponent);
    }
    public static ItemCourseListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCourseListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the returned root is detached.
        return bind(inflater.inflate(R.layout.item_course_list, null, false), bindingComponent);
    }
    public static ItemCourseListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCourseListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Refuses any view not inflated from this layout before its children are cast.
        if (!"layout/item_course_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCourseListBinding(bindingComponent, view);
    }


}
