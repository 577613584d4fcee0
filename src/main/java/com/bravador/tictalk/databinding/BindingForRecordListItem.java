/*
 * Binds one course object to the views of the item_video_record layout: the title, the tutor name,
 * the formatted duration, a paid or unpaid flag drawable, and a label that shows either a "bought"
 * string or a price. setCourse stores the course, sets dirty bit 0x1 and asks for a rebind, while
 * invalidateAll sets bit 0x2 instead. executeBindings later takes and clears those bits under the
 * instance lock, reads the course once, derives every display value and then writes them all to
 * the views. mDirtyFlags is the state shared between the setters and executeBindings. The static
 * inflate and bind methods build instances, and bind rejects a root view whose tag is not the
 * expected layout tag.
 */
package com.bravador.tictalk.databinding;

import android.databinding.DynamicUtil;
import android.view.View;

import com.bravador.tictalk.R;

public class BindingForRecordListItem extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding expression to their slots in the bindings array:
     * course_cover goes to slot 6 and course_status_container to slot 7. Slots 0 to 5 hold views
     * found through binding tags, which the constructor clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.course_cover, 6);
        sViewsWithIds.put(R.id.course_status_container, 7);
    }
    // views
    public final android.widget.TextView courseAuthorTextView;
    public final android.widget.TextView courseBoughtTextView;
    public final com.bravador.tictalk.base.ui.component.BezelImageView courseCover;
    public final android.view.View courseIsBoughtFlagView;
    public final android.widget.LinearLayout courseStatusContainer;
    public final android.widget.TextView courseTitle;
    public final android.widget.TextView durationTextView;
    private final android.widget.RelativeLayout mboundView0;
    // variables
    private com.bravador.tictalk.account.profile.model.Entity.Course mCourse;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the first rebind;
     * the constructor's invalidateAll then narrows it to 0x2. Bit 0x1 means the course changed and
     * 0x2 means full invalidation; bits 0x4 to 0x80 are only ever set on the local copy inside
     * executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public BindingForRecordListItem(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the root and fills an 8-slot array, one slot per view in the layout;
        // each cast below relies on that slot's view type, and a mismatch throws
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.courseAuthorTextView = (android.widget.TextView) bindings[3];
        // Views found by binding tag have the tag reset to null once mapped; courseCover and
        // courseStatusContainer came from the id map and keep their tags.
        this.courseAuthorTextView.setTag(null);
        this.courseBoughtTextView = (android.widget.TextView) bindings[5];
        this.courseBoughtTextView.setTag(null);
        this.courseCover = (com.bravador.tictalk.base.ui.component.BezelImageView) bindings[6];
        this.courseIsBoughtFlagView = (android.view.View) bindings[2];
        this.courseIsBoughtFlagView.setTag(null);
        this.courseStatusContainer = (android.widget.LinearLayout) bindings[7];
        this.courseTitle = (android.widget.TextView) bindings[1];
        this.courseTitle.setTag(null);
        this.durationTextView = (android.widget.TextView) bindings[4];
        this.durationTextView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can later be recovered from that view.
        setRootTag(root);
        // Must follow every field assignment, because the rebind it requests reads these view
        // fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x2 alone is enough, because executeBindings tests the
                // mask 0x3, which covers both this bit and the course bit.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings rather than running it at once, so several changes in a row
        // can collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the initial all-ones value; this layout
            // has no included child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 12 is accepted. Any other id returns false, so the caller learns that the
        // variable does not belong to this layout. A non-Course object passed with id 12 throws
        // ClassCastException.
        boolean variableSet = true;
        switch(variableId) {
            // variable id of "course"
            case 12 :
                setCourse((com.bravador.tictalk.account.profile.model.Entity.Course) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setCourse(com.bravador.tictalk.account.profile.model.Entity.Course Course) {
        // Null is accepted. The next pass then shows null title and tutor, a duration formatted
        // from 0 seconds, the unpaid color and drawable, and the price text "0.00¥".
        this.mCourse = Course;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners of the course change first, then schedules the view update.
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public com.bravador.tictalk.account.profile.model.Entity.Course getCourse() {
        return mCourse;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the shared flags in one locked step. A setter that runs during this
        // pass sets fresh bits and gets its own later rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String courseTutorName = null;
        android.graphics.drawable.Drawable courseIsBoughtFlagDrawable = null;
        java.lang.String courseTitleText = null;
        java.lang.String durationText = null;
        int boughtTextColor = 0;
        java.lang.String boughtText = null;
        // Reads mCourse once, so every value below comes from the same object even if setCourse
        // runs meanwhile.
        com.bravador.tictalk.account.profile.model.Entity.Course course = mCourse;
        java.lang.String priceText = null;
        int courseDuration = 0;
        boolean courseIsPaid = false;
        com.bravador.tictalk.account.profile.model.Entity.Course.Tutor courseTutor = null;

        // True for a course change (0x1) and for invalidateAll (0x2), so the constructor's initial
        // 0x2 sends the first pass through here.
        if ((dirtyFlags & 0x3L) != 0) {
                if (course != null) {
                    // read course.title
                    courseTitleText = course.getTitle();
                    // read course.duration
                    courseDuration = course.getDuration();
                    // read course.is_paid
                    courseIsPaid = course.getIs_paid();
                    // read course.tutor
                    courseTutor = course.getTutor();
                }
            // Records which branch applies: a paid course gets 0x8, 0x20 and 0x80, an unpaid one
            // 0x4, 0x10 and 0x40. Only 0x10 is tested below, so the price text is built solely for
            // unpaid courses.
            if((dirtyFlags & 0x3L) != 0) {
                // 0x8/0x20/0x80 mark the paid branch, 0x4/0x10/0x40 the unpaid one
                if(courseIsPaid) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
                    // read TimeUtils.secondsToTime(course.duration)
                    durationText = com.bravador.tictalk.base.common.TimeUtils.secondsToTime(courseDuration);
                    // read course.is_paid ? @color/video_is_bought_color : @color/video_is_not_bought_color
                    boughtTextColor = DynamicUtil.getColorFromResource(courseBoughtTextView, courseIsPaid ? R.color.video_is_bought_color : R.color.video_is_not_bought_color);
                    // read course.is_paid ? @drawable/blue_oval : @drawable/red_oval
                    courseIsBoughtFlagDrawable = DynamicUtil.getDrawableFromResource(courseIsBoughtFlagView, courseIsPaid ? R.drawable.blue_oval : R.drawable.red_oval);
                    // read (course.tutor).name
                    courseTutorName = courseTutor != null ? courseTutor.getName() : null;
        }
        // Reached only through the unpaid branch's 0x10. The price is divided by 100 in float, so
        // 1999 becomes "19.99¥". String.format uses the default locale, so the decimal separator
        // follows it.
        if ((dirtyFlags & 0x10L) != 0) {
                    // read String.format("%.2f¥", (float)course.price / 100f)
                    priceText = String.format("%.2f\u00a5", (float) (course != null ? course.getPrice() : 0) / 100f);
        }
        // A paid course shows the R.string.bought text. An unpaid one shows priceText; if the
        // course is paid, priceText stays null but is not used.
        if ((dirtyFlags & 0x3L) != 0) {
                    // read course.is_paid ? @string/bought : price text
                    boughtText = courseIsPaid ? courseBoughtTextView.getResources().getString(R.string.bought) : priceText;
        }
        // The view writes run only after every value is computed, with the text color set before
        // the text. courseCover and courseStatusContainer are never written here.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.courseAuthorTextView, courseTutorName);
            this.courseBoughtTextView.setTextColor(boughtTextColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.courseBoughtTextView, boughtText);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.courseIsBoughtFlagView, courseIsBoughtFlagDrawable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.courseTitle, courseTitleText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.durationTextView, durationText);
        }
    }
    /**
     * The overloads without a component fall back to DataBindingUtil's default component.
     */
    public static BindingForRecordListItem inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static BindingForRecordListItem inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate creates the binding registered for R.layout.item_video_record;
        // the cast assumes that layout maps to this class.
        return (BindingForRecordListItem) android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_video_record, root, attachToRoot, bindingComponent);
    }
    public static BindingForRecordListItem inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static BindingForRecordListItem inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the root tag
        // check below applies here too.
        return bind(inflater.inflate(R.layout.item_video_record, null, false), bindingComponent);
    }
    public static BindingForRecordListItem bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static BindingForRecordListItem bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root's tag must equal "layout/item_video_record_0". Any other tag, including null,
        // throws RuntimeException with the found tag in the message; the literal is on the left,
        // so a null tag does not throw NullPointerException.
        if (!"layout/item_video_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BindingForRecordListItem(bindingComponent, view);
    }
}
