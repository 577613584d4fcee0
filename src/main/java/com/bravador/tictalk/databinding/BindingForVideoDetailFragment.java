/*
 * Binds one course object to the fragment_video_detail layout. The course's title, a duration line
 * and an introduction go into text views, and a preview hint is shown or hidden by price.
 * setCourse stores the course and sets dirty bit 0x1L, while invalidateAll sets 0x2L. Each
 * executeBindings pass consumes those bits, reads the course fields once and writes four views.
 * The price button, pull arrow and suitability texts are only exposed as fields. The static
 * inflate and bind methods build the binding after checking the root's layout tag.
 */
package com.bravador.tictalk.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bravador.tictalk.R;
import com.bravador.tictalk.base.common.TimeUtils;
import com.bravador.tictalk.course.recordCourse.video.model.VideoDetailResponse;

public class BindingForVideoDetailFragment extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Only views without bound expressions are listed, in slots 5 to 9. Slots 1 to 4 hold the
    // views that executeBindings writes, and mapBindings resolves them without an id entry.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.price_button, 5);
    sViewsWithIds.put(R.id.pull_arrow, 6);
    sViewsWithIds.put(R.id.suitable_for_text_view, 7);
    sViewsWithIds.put(R.id.suitable_people_text_view, 8);
    sViewsWithIds.put(R.id.loading_progress_bar, 9);
  }

  /**
   * Bit 0x1L means the course changed and 0x2L means redo everything. The starting value -1L sets
   * both, and the constructor's invalidateAll then leaves just 0x2L.
   */
  private long mDirtyFlags = -1L;

  // views
  @NonNull
  public final TextView descriptionTextView;
  @NonNull
  public final ProgressBar loadingProgressBar;
  // variables
  private VideoDetailResponse.Data.Course mCourse;

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    String courseTitle = null;
    int streamHintVisibility = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Reads the field once after the lock, so the whole pass uses one course even if setCourse
    // swaps it meanwhile.
    com.bravador.tictalk.course.recordCourse.video.model.VideoDetailResponse.Data.Course course = mCourse;
    java.lang.String courseText_introduction = null;
    int coursePrice = 0;
    int courseDuration = 0;
    boolean courseIsFree = false;
    String streamDuration = null;
    String streamPubDateAndroidStringDurationStreamDuration = null;

    // The mask 0x3L covers both the course bit and the invalidate-all bit, so either one
    // recomputes every value.
    if ((dirtyFlags & 0x3L) != 0) {

        // With a null course, title and introduction stay null while duration and price stay 0. A
        // null course therefore counts as free, and the preview hint is hidden.
        if (course != null) {
          // read course.title
          courseTitle = course.getTitle();
          // read course.duration
          courseDuration = course.getDuration();
          // read course.price
          coursePrice = course.getPrice();
          // read course.text_introduction
          courseText_introduction = course.getText_introduction();
        }


        // read TimeUtils.secondsToTime(courseDuration)
        streamDuration = TimeUtils.secondsToTime(courseDuration);


        // read course.price == 0
        courseIsFree = (coursePrice) == (0);
      // Records which side of the price test was taken, as 0x8L for free and 0x4L for paid, in the
      // local copy only.
      if((dirtyFlags & 0x3L) != 0) {
        // Example: price 0 gives courseIsFree true, bit 0x8L and a GONE hint. Price 99 gives
        // false, bit 0x4L and a VISIBLE hint. A negative price also counts as paid.
        if(courseIsFree) {
            dirtyFlags |= 0x8L;
        }
        else {
            dirtyFlags |= 0x4L;
        }
      }


        // read @string/duration
        streamPubDateAndroidStringDurationStreamDuration = pubDateTextView.getResources().getString(R.string.duration) + streamDuration;


        // read course.price == 0 ? View.GONE: View.VISIBLE
        streamHintVisibility = ((courseIsFree) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }
    // Writes all four views on every pass that saw either bit, even if only one value changed.
    if ((dirtyFlags & 0x3L) != 0) {
      android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionTextView, courseText_introduction);
      this.previewHintTextView.setVisibility(streamHintVisibility);
      // The text is the @string/duration resource with the TimeUtils.secondsToTime result appended
      // directly. No separator is added here.
      android.databinding.adapters.TextViewBindingAdapter.setText(this.pubDateTextView, streamPubDateAndroidStringDurationStreamDuration);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.videoTitleTextView, courseTitle);
    }
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the invalidate-all bit and replaces any pending 0x1L. Both bits fall inside
        // the 0x3L mask, so nothing is lost.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero value means a pass is still owed. executeBindings resets it to 0.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = false;
    // Any id other than 12 is ignored and false is returned. For 12, a value that is not a Course
    // fails the cast with ClassCastException.
    switch (variableId) {
      // binding variable id of "course"
      case 12 :
        setCourse((VideoDetailResponse.Data.Course) variable);
        variableSet = true;
        break;
    }
      return variableSet;
  }

  public void setCourse(@Nullable VideoDetailResponse.Data.Course Course) {
    // The reference is stored outside the lock; only the flag update is synchronized.
    this.mCourse = Course;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Notifies observers of property id 12, then requestRebind arranges the executeBindings pass
    // that reads mCourse.
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Nullable
  public VideoDetailResponse.Data.Course getCourse() {
    return mCourse;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so only setCourse and invalidateAll can make this binding
    // dirty.
    return false;
  }

  public final TextView previewHintTextView;
  public final TextView pubDateTextView;
  private final NestedScrollView rootScrollView;
  public final Button priceButton;
  public final ImageView pullArrow;
  public final TextView suitableForTextView;
  public final TextView suitablePeopleTextView;
  public final TextView videoTitleTextView;

  public BindingForVideoDetailFragment(@Nullable android.databinding.DataBindingComponent bindingComponent, @Nullable final android.view.View root) {
    super(bindingComponent, root, 0);
    // mapBindings returns 10 slots, indices 0 to 9. Each cast below relies on the layout keeping
    // that view type at that slot.
    final Object[] PriceButton = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
    this.descriptionTextView = (android.widget.TextView) PriceButton[4];
    // The views resolved without an id entry, slots 0 to 4, have their tags cleared once captured.
    this.descriptionTextView.setTag(null);
    this.loadingProgressBar = (android.widget.ProgressBar) PriceButton[9];
    this.rootScrollView = (android.support.v4.widget.NestedScrollView) PriceButton[0];
    this.rootScrollView.setTag(null);
    this.previewHintTextView = (android.widget.TextView) PriceButton[3];
    this.previewHintTextView.setTag(null);
    this.priceButton = (android.widget.Button) PriceButton[5];
    this.pubDateTextView = (android.widget.TextView) PriceButton[2];
    this.pubDateTextView.setTag(null);
    this.pullArrow = (android.widget.ImageView) PriceButton[6];
    this.suitableForTextView = (android.widget.TextView) PriceButton[7];
    this.suitablePeopleTextView = (android.widget.TextView) PriceButton[8];
    this.videoTitleTextView = (android.widget.TextView) PriceButton[1];
    this.videoTitleTextView.setTag(null);
    setRootTag(root);
    // Sets 0x2L, so the first pass fills the four bound views even before setCourse is called,
    // using the null-course defaults.
    invalidateAll();
  }

  @NonNull
  public static BindingForVideoDetailFragment inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static BindingForVideoDetailFragment inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates fragment_video_detail under root and returns its binding, attaching
    // the view only when attachToRoot is true.
    return android.databinding.DataBindingUtil.<BindingForVideoDetailFragment>inflate(inflater, R.layout.fragment_video_detail, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static BindingForVideoDetailFragment inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static BindingForVideoDetailFragment inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Inflates detached with no parent, then relies on bind for the tag check.
    return bind(inflater.inflate(R.layout.fragment_video_detail, null, false), bindingComponent);
  }
  @NonNull
  public static BindingForVideoDetailFragment bind(@NonNull android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static BindingForVideoDetailFragment bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Rejects any view whose tag is not "layout/fragment_video_detail_0", including a null tag,
    // with a RuntimeException that names the tag found.
    if (!"layout/fragment_video_detail_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new BindingForVideoDetailFragment(bindingComponent, view);
  }
}
