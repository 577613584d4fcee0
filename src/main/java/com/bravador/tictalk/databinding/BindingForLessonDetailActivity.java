/*
 * Shows one LessonDetailResponse.Data object on the lesson detail screen: cover, title, price,
 * duration, validity, introduction, tutor details, follow button and a "show more" link. The
 * constructor takes the views from the inflated layout by slot index and marks everything dirty.
 * setData sets bit 0x1 and asks for a rebind. executeBindings then copies and clears the dirty
 * bits under the lock, reads the data with null checks, formats resource strings and writes the
 * results into the views. The static inflate and bind helpers create instances, and bind accepts
 * only a root view tagged with the expected layout tag.
 */
package com.bravador.tictalk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravador.tictalk.R;
import com.bravador.tictalk.base.common.ImageUtils;
import com.bravador.tictalk.base.ui.component.BezelImageView;
import com.bravador.tictalk.course.oneToOneCourse.lessondetail.model.LessonDetailResponse;

import java.util.List;

public class BindingForLessonDetailActivity extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have no binding expression to their slots, so mapBindings puts
     * the toolbar, the two lists, the tutor container and the buy button at indexes 13 to 17.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_actionbar, 13);
        sViewsWithIds.put(R.id.packages_list, 14);
        sViewsWithIds.put(R.id.tutor_container, 15);
        sViewsWithIds.put(R.id.customer_list, 16);
        sViewsWithIds.put(R.id.buy_call_bt, 17);
    }
    public final Button buyCallBt;
    public final RecyclerView customerList;
    public final Button followButton;
    public final ImageView lessonCover;
    public final TextView lessonIntro;
    public final TextView lessonPrice;
    public final TextView lessonTitle;
    private final NestedScrollView nestedScrollView;
    private final TextView lessonDurationText;
    public final RecyclerView packagesList;
    public final TextView showMore;
    public final TextView termOfValidity;
    public final Toolbar toolbarActionbar;
    public final BezelImageView tutorAvatar;
    public final LinearLayout tutorContainer;
    public final TextView tutorHonor;
    public final TextView tutorName;
    public final TextView tutorRateAndDuration;
    /**
     * May be null; executeBindings then leaves every value at its default: null strings, zero
     * numbers and false.
     */
    private LessonDetailResponse.Data mData;
    /**
     * Bit 0x1 means data changed and bit 0x2 means rebind everything; the initial -1 marks every
     * bit pending until invalidateAll in the constructor replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public BindingForLessonDetailActivity(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 18 is the total slot count: views with bindings use indexes 0 to 12 and the id-only
        // views use 13 to 17.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.buyCallBt = (Button) bindings[17];
        this.customerList = (RecyclerView) bindings[16];
        this.followButton = (Button) bindings[10];
        // Views with bindings have their tag cleared after lookup; views found only by id, such as
        // buyCallBt and customerList, keep theirs.
        this.followButton.setTag(null);
        this.lessonCover = (ImageView) bindings[1];
        this.lessonCover.setTag(null);
        this.lessonIntro = (TextView) bindings[11];
        this.lessonIntro.setTag(null);
        this.lessonPrice = (TextView) bindings[3];
        this.lessonPrice.setTag(null);
        this.lessonTitle = (TextView) bindings[2];
        this.lessonTitle.setTag(null);
        this.nestedScrollView = (NestedScrollView) bindings[0];
        this.nestedScrollView.setTag(null);
        this.lessonDurationText = (TextView) bindings[4];
        this.lessonDurationText.setTag(null);
        this.packagesList = (RecyclerView) bindings[14];
        this.showMore = (TextView) bindings[12];
        this.showMore.setTag(null);
        this.termOfValidity = (TextView) bindings[5];
        this.termOfValidity.setTag(null);
        this.toolbarActionbar = (Toolbar) bindings[13];
        this.tutorAvatar = (BezelImageView) bindings[6];
        this.tutorAvatar.setTag(null);
        this.tutorContainer = (LinearLayout) bindings[15];
        this.tutorHonor = (TextView) bindings[9];
        this.tutorHonor.setTag(null);
        this.tutorName = (TextView) bindings[7];
        this.tutorName.setTag(null);
        this.tutorRateAndDuration = (TextView) bindings[8];
        this.tutorRateAndDuration.setTag(null);
        // setRootTag ties the root view to this binding, and invalidateAll then schedules the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs; 0x2 falls inside the 0x3 mask tested in
                // executeBindings, so every view is rewritten even if setData was never called.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            switch(variableId) {
            case 15 :
                setData((LessonDetailResponse.Data) variable);
                variableSet= true;
                break;
            default:
                variableSet = false;
                break;
        } 
        return variableSet;
    }

    /**
     * The field is stored before the dirty bit is set, so the rebind that follows reads the new
     * value; null is accepted.
     */
    public void setData(LessonDetailResponse.Data data) {
        this.mData = data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    public LessonDetailResponse.Data getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setData that arrives during binding sets
            // a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LessonDetailResponse.Data data = mData;
        String dataLessonIntroduction = null;
        Drawable followButtonBackground = null;
        int dataStudentsSize = 0;
        LessonDetailResponse.Data.Lesson dataLesson = null;
        String followButtonText = null;
        int showMoreVisibility = 0;
        List<LessonDetailResponse.Data.Student> dataStudents = null;
        String dataLessonTitle = null;
        double dataTutorRate = 0.0;
        String dataTutorTitle = null;
        String dataTutorName = null;
        String dataTutorAvatar = null;
        String lessonPriceString = null;
        String lessonDurationString = null;
        String tutorRateAndDurationString = null;
        String termOfValidityString = null;
        long dataTutorDuration = 0;
        long dataLessonBundlesGet0GetDuration = 0;
        int dataLessonBundlesGet0GetValidPeriodInDays = 0;
        int dataLessonBundlesGet0GetPriceInInt = 0;
        LessonDetailResponse.Data.Lesson.Bundle dataLessonBundlesGet0 = null;
        boolean dataTutorIsFollowed = false;
        String dataLessonCover = null;
        List<LessonDetailResponse.Data.Lesson.Bundle> dataLessonBundles = null;
        LessonDetailResponse.Data.Tutor dataTutor = null;
        // 0x3 covers both the data bit and the invalidate-all bit.
        if ((dirtyFlags & 0x3L) != 0) {

                // Each level is null-checked separately, so a missing lesson, tutor or student
                // list leaves only its own values at their defaults.
                if (data != null) {
                    // read data.lesson
                    dataLesson = data.getLesson();
                    // read data.tutor
                    dataTutor = data.getTutor();
                    // read data.students
                    dataStudents = data.getStudents();
                }


                if (dataLesson != null) {
                    // read data.lesson.cover
                    dataLessonCover = dataLesson.getCover();
                    // read data.lesson.bundles
                    dataLessonBundles = dataLesson.getBundles();
                    // read data.lesson.introduction
                    dataLessonIntroduction = dataLesson.getIntroduction();
                    // read data.lesson.title
                    dataLessonTitle = dataLesson.getTitle();
                }


                if (dataTutor != null) {
                    // read data.tutor.rate
                    dataTutorRate = dataTutor.getRate();
                    // read data.tutor.title
                    dataTutorTitle = dataTutor.getTitle();
                    // read data.tutor.name
                    dataTutorName = dataTutor.getName();
                    // read data.tutor.avatar
                    dataTutorAvatar = dataTutor.getAvatar();
                    // read data.tutor.duration
                    dataTutorDuration = dataTutor.getDuration();
                    // read data.tutor.isFollowed
                    dataTutorIsFollowed = dataTutor.isFollowed();
                }
            // These extra bits change only the local copy of the flags; mDirtyFlags is not written
            // back here.
            if((dirtyFlags & 0x3L) != 0) {
                    if(dataTutorIsFollowed) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x4L;
                    }
            }
                if (dataStudents != null) {
                    // read data.students.size()
                    dataStudentsSize = dataStudents.size();
                }

            // A null tutor leaves dataTutorIsFollowed false, which gives the unfollowed background
            // and the "follow" text.
            followButtonBackground = dataTutorIsFollowed
                    ? DynamicUtil.getDrawableFromResource(followButton, R.drawable.bg_followed_button)
                    : DynamicUtil.getDrawableFromResource(followButton, R.drawable.bg_unfollowed_button);
            followButtonText = dataTutorIsFollowed
                    ? followButton.getResources().getString(R.string.followed)
                    : followButton.getResources().getString(R.string.follow);
            // "show more" appears only when there are more than six students
            boolean dataStudentsSizeGreaterThan6 = dataStudentsSize > 6;
            if((dirtyFlags & 0x3L) != 0) {
                if(dataStudentsSizeGreaterThan6) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // Only the first bundle supplies the price, duration and validity; with a null or
            // empty list those stay 0 and are formatted as 0.
            if (dataLessonBundles != null && !dataLessonBundles.isEmpty()) {
                // read data.lesson.bundles.get(0)
                dataLessonBundlesGet0 = dataLessonBundles.get(0);
            }
            // The cast applies before the division, and integer division truncates: 5400 gives 1
            // and 7200 gives 2.
            int dataTutorDurationInHours = (int) dataTutorDuration / 3600;
            showMoreVisibility = dataStudentsSizeGreaterThan6 ? View.VISIBLE : View.GONE;
            if (dataLessonBundlesGet0 != null) {
                dataLessonBundlesGet0GetDuration = dataLessonBundlesGet0.getDuration();
                dataLessonBundlesGet0GetValidPeriodInDays = dataLessonBundlesGet0.getValidPeriodInDays();
                dataLessonBundlesGet0GetPriceInInt = dataLessonBundlesGet0.getPriceInInt();
            }
            // read String.format(tutor_rate_and_duration, Float.valueOf((float)data.tutor.rate), (int)data.tutor.duration / 3600)
            tutorRateAndDurationString = String.format(tutorRateAndDuration.getResources().getString(R.string.tutor_rate_and_duration), Float.valueOf((float) dataTutorRate), Integer.valueOf(dataTutorDurationInHours));
            // read String.format(lesson_term_of_validity, data.lesson.bundles.get(0).getValidPeriodInDays())
            termOfValidityString = String.format(termOfValidity.getResources().getString(R.string.lesson_term_of_validity), Integer.valueOf(dataLessonBundlesGet0GetValidPeriodInDays));
            // read String.format(lesson_price, data.lesson.bundles.get(0).getPriceInInt())
            lessonPriceString = String.format(lessonPrice.getResources().getString(R.string.lesson_price), Integer.valueOf(dataLessonBundlesGet0GetPriceInInt));
            // read String.format(lesson_duration, (int)data.lesson.bundles.get(0).getDuration() / 60)
            lessonDurationString = String.format(lessonDurationText.getResources().getString(R.string.lesson_duration), Integer.valueOf((int) dataLessonBundlesGet0GetDuration / 60));
        }
        // Every bound view is rewritten in one pass whenever either bit was set; no view is
        // updated on its own.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setBackground(this.followButton, followButtonBackground);
            TextViewBindingAdapter.setText(this.followButton, followButtonText);
            // The default cover drawable is passed to ImageUtils together with the cover value,
            // which may be null.
            ImageUtils.setImageViewImage(this.lessonCover, dataLessonCover, DynamicUtil.getDrawableFromResource(this.lessonCover, R.drawable.video_default_cover));
            TextViewBindingAdapter.setText(this.lessonIntro, dataLessonIntroduction);
            TextViewBindingAdapter.setText(this.lessonPrice, lessonPriceString);
            TextViewBindingAdapter.setText(this.lessonTitle, dataLessonTitle);
            TextViewBindingAdapter.setText(this.lessonDurationText, lessonDurationString);
            // Seven or more students give VISIBLE; six, fewer or a null list give GONE.
            this.showMore.setVisibility(showMoreVisibility);
            TextViewBindingAdapter.setText(this.termOfValidity, termOfValidityString);
            ImageUtils.setImageViewImage(this.tutorAvatar, dataTutorAvatar, DynamicUtil.getDrawableFromResource(this.tutorAvatar, R.drawable.default_user_avatar));
            TextViewBindingAdapter.setText(this.tutorHonor, dataTutorTitle);
            TextViewBindingAdapter.setText(this.tutorName, dataTutorName);
            TextViewBindingAdapter.setText(this.tutorRateAndDuration, tutorRateAndDurationString);
        }
    }

    public static BindingForLessonDetailActivity inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BindingForLessonDetailActivity inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the lesson detail layout, and the result is cast
        // to this class.
        return (BindingForLessonDetailActivity) DataBindingUtil.inflate(inflater, R.layout.activity_lesson_detail, root, attachToRoot, bindingComponent);
    }

    public static BindingForLessonDetailActivity inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static BindingForLessonDetailActivity inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the layout tag check still
        // applies.
        return bind(inflater.inflate(R.layout.activity_lesson_detail, null, false), bindingComponent);
    }

    public static BindingForLessonDetailActivity bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BindingForLessonDetailActivity bind(View view, DataBindingComponent bindingComponent) {
        // A root with a missing or different tag throws a RuntimeException instead of building a
        // binding on the wrong layout.
        if (!"layout/activity_lesson_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BindingForLessonDetailActivity(bindingComponent, view);
    }
}
