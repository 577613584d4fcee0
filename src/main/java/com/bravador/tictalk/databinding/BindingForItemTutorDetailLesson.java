/*
 * Fills an item_tutor_detail_lesson row from a Lesson: the cover image, the title, the duration as
 * a time, a fee from the price, and a buyer count from the amount. setLesson, or setVariable with
 * id 23, stores the lesson, sets bit 0x1 and schedules a rebind. The constructor's invalidateAll
 * sets bit 0x2. executeBindings tests both bits with one mask, reads all five fields from a single
 * snapshot of the lesson, and pushes them into five views through the TutorDetail and
 * TextViewUtils helpers and TextViewBindingAdapter.
 */
package com.bravador.tictalk.databinding;

import android.view.View;

import com.bravador.tictalk.R;
import com.bravador.tictalk.base.common.TimeUtils;

public class BindingForItemTutorDetailLesson extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Two containers are reached by id at slots 6 and 7. Slots 1 to 5 are the views written by
     * executeBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lesson_simple_info_layout, 6);
        sViewsWithIds.put(R.id.time_and_fee_layout, 7);
    }
    /**
     * Starts with both bits set, so the first rebind is a full one.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.ImageView lessonImage;
    public final android.widget.LinearLayout lessonSimpleInfoLayout;
    public final android.widget.TextView lessonTitleTextView;
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Private because it has no id. It shows the buyer count set from lesson.amount.
     */
    private final android.widget.TextView mboundView5;
    public final android.widget.RelativeLayout timeAndFeeLayout;
    public final android.widget.TextView timeTextView;
    public final android.widget.TextView whetherFreeOfChargeTextView;
    // variables
    private com.bravador.tictalk.tutor.tutorDetail.model.Lesson mLesson;

    public BindingForItemTutorDetailLesson(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root, five bound views and two id'd layouts.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.lessonImage = (android.widget.ImageView) bindings[1];
        this.lessonImage.setTag(null);
        this.lessonSimpleInfoLayout = (android.widget.LinearLayout) bindings[6];
        this.lessonTitleTextView = (android.widget.TextView) bindings[2];
        this.lessonTitleTextView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.timeAndFeeLayout = (android.widget.RelativeLayout) bindings[7];
        this.timeTextView = (android.widget.TextView) bindings[3];
        this.timeTextView.setTag(null);
        this.whetherFreeOfChargeTextView = (android.widget.TextView) bindings[4];
        this.whetherFreeOfChargeTextView.setTag(null);
        setRootTag(root);
        // After this only bit 0x2 is set. The row is first drawn with a null lesson unless
        // setLesson runs before the rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags and so drops a pending 0x1, which the shared 0x3 mask makes
                // harmless.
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
            // Id 23 is the only variable. Any other id returns false.
            case 23 :
                setLesson((com.bravador.tictalk.tutor.tutorDetail.model.Lesson) variable);
                break;
            default :
                variableSet = false;
            break;
        }
        return variableSet;
    }

    /**
     * The lesson may be null. The next rebind then passes null strings and zeros to the views.
     */
    public void setLesson(com.bravador.tictalk.tutor.tutorDetail.model.Lesson Lesson) {
        this.mLesson = Lesson;
        synchronized(this) {
            // Marks the lesson bit under the lock, so a concurrent executeBindings cannot lose it
            // between its read and its reset.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 23 on this binding.
        notifyPropertyChanged(23);
        // Only schedules the rebind. If setLesson is called several times before it runs, the last
        // lesson is the one shown.
        super.requestRebind();
    }
    public com.bravador.tictalk.tutor.tutorDetail.model.Lesson getLesson() {
        return mLesson;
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
            // Takes and zeroes the flags under the lock. A later setLesson sets a bit again and
            // triggers another pass.
            mDirtyFlags = 0;
        }
        java.lang.String lessonCover = null;
        java.lang.String lessonCourseTitle = null;
        // courseAmount and courseDuration are filled from the lesson below.
        int courseAmount = 0;
        int lessonPrice = 0;
        int courseDuration = 0;
        // A single read of mLesson, so every view gets values from the same lesson.
        com.bravador.tictalk.tutor.tutorDetail.model.Lesson lesson = mLesson;
        java.lang.String lessonTime = null;

        // On a fresh binding, setLesson gives 0x2 | 0x1 = 0x3, and 0x3 & 0x3 != 0, so the values
        // are recomputed. After a pass the flags are 0 and nothing runs.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null lesson the defaults remain, and secondsToTime is still called with
                // 0.
                if (lesson != null) {
                    // read lesson.amount
                    courseAmount = lesson.getAmount();
                    // read lesson.price
                    lessonPrice = lesson.getPrice();
                    // read lesson.duration
                    courseDuration = lesson.getDuration();
                    // read lesson.cover
                    lessonCover = lesson.getCover();
                    // read lesson.title
                    lessonCourseTitle = lesson.getTitle();
                }


                // read TimeUtils.secondsToTime(lesson.duration)
                lessonTime = TimeUtils.secondsToTime(courseDuration);
        }
        // Pushes only when the same mask has just recomputed the values.
        if ((dirtyFlags & 0x3L) != 0) {

            com.bravador.tictalk.tutor.tutorDetail.model.TutorDetail.loadImage(this.lessonImage, lessonCover);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.lessonTitleTextView, lessonCourseTitle);
            // setTextViewWithPersonBuy receives the TextView and the int amount, which is 0 when
            // there is no lesson.
            com.bravador.tictalk.base.common.TextViewUtils.setTextViewWithPersonBuy(this.mboundView5, courseAmount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeTextView, lessonTime);
            // The fee text is left to setTextViewOfVideoFee, which is given the raw price.
            com.bravador.tictalk.base.common.TextViewUtils.setTextViewOfVideoFee(this.whetherFreeOfChargeTextView, lessonPrice);
        }
    }

    public static BindingForItemTutorDetailLesson inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static BindingForItemTutorDetailLesson inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The cast holds because the binding comes from this layout id.
        return (BindingForItemTutorDetailLesson)android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_tutor_detail_lesson, root, attachToRoot, bindingComponent);
    }
    public static BindingForItemTutorDetailLesson inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static BindingForItemTutorDetailLesson inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached, then applies the tag check in bind.
        return bind(inflater.inflate(R.layout.item_tutor_detail_lesson, null, false), bindingComponent);
    }
    public static BindingForItemTutorDetailLesson bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static BindingForItemTutorDetailLesson bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws for a view not tagged layout/item_tutor_detail_lesson_0, such as a course row.
        if (!"layout/item_tutor_detail_lesson_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BindingForItemTutorDetailLesson(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): lesson
        flag 1 (0x2L): null
    flag mapping end*/
}
