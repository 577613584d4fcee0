/*
 * Binds one lesson list row from a Lesson (title, price, duration) and a TutorDetail (name). Only
 * the tutor is registered as observable, so its name change reaches onChangeTutor, while a Lesson
 * refreshes only when setLesson or invalidateAll is called. executeBindings snapshots and clears
 * the dirty bits. It then formats the duration through TimeUtils, divides the price by 100 into a
 * string resource, and writes the lesson views and the tutor name under separate masks. The bits
 * are 0x1 tutor replaced, 0x2 lesson replaced, 0x4 tutor name changed and 0x8 full refresh.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravador.tictalk.R;
import com.bravador.tictalk.base.common.TimeUtils;
import com.bravador.tictalk.base.ui.component.BezelImageView;
import com.bravador.tictalk.course.oneToOneCourse.lessonList.model.Lesson;
import com.bravador.tictalk.tutor.tutorDetail.model.TutorDetail;

public class ItemLessonListBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The cover, avatar and buyer count views are reachable by id, but this binding never
        // writes to them.
        sViewsWithIds.put(R.id.lesson_cover, 5);
        sViewsWithIds.put(R.id.lesson_avatar, 6);
        sViewsWithIds.put(R.id.lesson_buyer_number, 7);
    }
    // views
    public final BezelImageView lessonAvatar;
    public final TextView lessonBuyerNumber;
    public final BezelImageView lessonCover;
    public final TextView lessonDuration;
    public final TextView lessonName;
    public final TextView lessonPrice;
    public final TextView lessonTitle;
    private final RelativeLayout mboundView0;
    // variables
    private Lesson mLesson;
    private TutorDetail mTutor;
    // list of changed values
    private long mDirtyFlags = -1;
    
    public ItemLessonListBinding(DataBindingComponent bindingComponent, View root) {
        // One observed slot, index 0, holds the tutor.
        super(bindingComponent, root, 1);
        // Eight slots: the root at 0, four bound views at 1 to 4 and three id'd views at 5 to 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.lessonAvatar = (BezelImageView) bindings[6];
        this.lessonBuyerNumber = (TextView) bindings[7];
        this.lessonCover = (BezelImageView) bindings[5];
        this.lessonDuration = (TextView) bindings[3];
        this.lessonDuration.setTag(null);
        this.lessonName = (TextView) bindings[2];
        this.lessonName.setTag(null);
        this.lessonPrice = (TextView) bindings[4];
        this.lessonPrice.setTag(null);
        this.lessonTitle = (TextView) bindings[1];
        this.lessonTitle.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in masks 0xa and 0xd, so the first pass writes every bound view.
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
            // Ids 23 and 39 must match those the setters pass to notifyPropertyChanged.
            case 23 : // lesson
                setLesson((Lesson) variable);
                return true;
            case 39 : // tutor
                setTutor((TutorDetail) variable);
                return true;
        }
        return false;
    }
    
    
    public void setLesson(Lesson Lesson) {
        // Lesson is stored without observation; bit 0x2, inside mask 0xa, alone drives the lesson
        // views.
        this.mLesson = Lesson;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    public Lesson getLesson() {
        return mLesson;
    }
    
    public void setTutor(TutorDetail Tutor) {
        // Moves observation in slot 0 to the new tutor, so its later field changes reach
        // onChangeTutor.
        updateRegistration(0, Tutor);
        this.mTutor = Tutor;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    public TutorDetail getTutor() {
        return mTutor;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTutor((TutorDetail) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTutor(TutorDetail Tutor, int fieldId) {
        switch (fieldId) {
            case 0: { // whole object
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // A name change sets 0x4, which only mask 0xd contains. For flags 0x4, the name view
            // is rewritten and the lesson views are skipped.
            case 24: { // name
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        // Other tutor fields do not affect this row.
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
        int lessonDuration = 0;
        int lessonPrice = 0;
        com.bravador.tictalk.tutor.tutorDetail.model.TutorDetail tutor = null;
        com.bravador.tictalk.course.oneToOneCourse.lessonList.model.Lesson lesson = null;
        java.lang.String lessonTitle = null;
        java.lang.String lessonPriceEntry = null;
        java.lang.String tutorName = null;
        java.lang.String lessonDurationString = null;

        tutor = mTutor;
        lesson = mLesson;
        // 0xd means tutor replaced, tutor name changed or full refresh. A null tutor leaves the
        // name null.
        if ((dirtyFlags & 0xdL) != 0) {



                if (tutor != null) {
                    // read tutor.name
                    tutorName = tutor.getName();
                }
        }
        // 0xa means lesson replaced or full refresh. A null lesson leaves price and duration 0 and
        // the title null, yet the duration and price strings are still built from those zeros.
        if ((dirtyFlags & 0xaL) != 0) {



                if (lesson != null) {
                    // read lesson.price
                    lessonPrice = lesson.getPrice();
                    // read lesson.duration
                    lessonDuration = lesson.getDuration();
                    // read lesson.title
                    lessonTitle = lesson.getTitle();
                }


                // read lesson.price/100
                int lessonPriceUnits = lessonPrice / 100;
                // read TimeUtils.secondsToTime(lesson.duration)
                lessonDurationString = TimeUtils.secondsToTime(lessonDuration);

                // Integer division by 100 drops the remainder, so a price of 1999 gives 19.
                // String.format inserts that Integer into the lesson_price string using the
                // default locale, so the resource's placeholder must accept an Integer.
                lessonPriceEntry = String.format(this.lessonPrice.getResources().getString(R.string.lesson_price), Integer.valueOf(lessonPriceUnits));
        }
        if ((dirtyFlags & 0xaL) != 0) {

            TextViewBindingAdapter.setText(this.lessonDuration, lessonDurationString);
            TextViewBindingAdapter.setText(this.lessonPrice, lessonPriceEntry);
            TextViewBindingAdapter.setText(this.lessonTitle, lessonTitle);
        }
        // The tutor name is written under its own mask, so a name change leaves the lesson views
        // alone.
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.lessonName, tutorName);
        }
    }
    public static ItemLessonListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemLessonListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemLessonListBinding)DataBindingUtil.inflate(inflater, R.layout.item_lesson_list, root, attachToRoot, bindingComponent);
    }
    public static ItemLessonListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemLessonListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_lesson_list, null, false), bindingComponent);
    }
    public static ItemLessonListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemLessonListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Refuses any view not inflated from this layout before its children are cast.
        if (!"layout/item_lesson_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLessonListBinding(bindingComponent, view);
    }


}
