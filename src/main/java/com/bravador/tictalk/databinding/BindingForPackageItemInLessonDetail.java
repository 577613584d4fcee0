/*
 * Shows one lesson bundle and a selection flag on a package list item: price text, duration text,
 * and a selected or unselected background on the root layout. Each variable has its own dirty bit
 * (0x1 isSelected, 0x2 packageItem) and 0x4 means invalidate all. executeBindings tests mask 0x5
 * for the background and 0x6 for the texts, so a change to one variable rewrites only the views
 * that depend on it. Instances come from inflate or bind, and bind checks the root view's tag.
 */
package com.bravador.tictalk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravador.tictalk.R;
import com.bravador.tictalk.course.oneToOneCourse.lessondetail.model.LessonDetailResponse;

public class BindingForPackageItemInLessonDetail extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No views are looked up by id only; all three slots have bindings.
        sViewsWithIds = null;
    }
    public final TextView lessonDuration;
    public final TextView lessonPrice;
    private final LinearLayout rootLayout;
    /**
     * A boxed Boolean, so null is possible and leaves the background drawable null.
     */
    private Boolean mIsSelected;
    private LessonDetailResponse.Data.Lesson.Bundle mPackageItem;
    /**
     * The initial -1 marks every bit pending until the constructor's invalidateAll replaces it
     * with 0x4.
     */
    private long mDirtyFlags = -1L;

    public BindingForPackageItemInLessonDetail(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root layout at 0, price at 1 and duration at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.lessonDuration = (TextView) bindings[2];
        this.lessonDuration.setTag(null);
        this.lessonPrice = (TextView) bindings[1];
        this.lessonPrice.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both the 0x5 and 0x6 masks, so a full invalidation rewrites the
                // background and both texts.
                mDirtyFlags = 0x4L;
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
            // 22 is the isSelected id and 27 is the packageItem id; any other id leaves this
            // binding unchanged and returns false.
            case 22 :
                setIsSelected((Boolean) variable);
                variableSet= true;
                break;
            case 27 :
                setPackageItem((LessonDetailResponse.Data.Lesson.Bundle) variable);
                variableSet= true;
                break;
            default:
                variableSet = false;
                break;
        } 
        return variableSet;
    }

    /**
     * Sets only bit 0x1, so the next pass rewrites the background but not the texts.
     */
    public void setIsSelected(Boolean isSelected) {
        this.mIsSelected = isSelected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public Boolean getIsSelected() {
        return mIsSelected;
    }

    /**
     * Sets only bit 0x2, so the next pass rewrites the texts but not the background.
     */
    public void setPackageItem(LessonDetailResponse.Data.Lesson.Bundle packageItem) {
        this.mPackageItem = packageItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    public LessonDetailResponse.Data.Lesson.Bundle getPackageItem() {
        return mPackageItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock keeps a setter call made during binding from
            // being lost.
            mDirtyFlags = 0;
        }
        long packageItemDuration = 0L;
        Boolean isSelected = mIsSelected;
        LessonDetailResponse.Data.Lesson.Bundle packageItem = mPackageItem;
        Drawable javaLangObjectNullRootLayoutAndroidBgAttrDrawablePackageItemSelectedRootLayoutAndroidBgAttrDrawablePackageItemUnselected = null;
        String java_lang_StringFormatAndroidStringLessonDurationInPackageItemGetDuration = null;
        String java_lang_StringFormatAndroidStringLessonPriceInPackageItemGetDurationI = null;
        if ((dirtyFlags & 0x5L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                // These bits change only the local copy of the flags and are not written back to
                // mDirtyFlags.
                if (isSelected != null && isSelected) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // TRUE gives the selected drawable and FALSE the unselected one; null skips both, so
            // setBackground below receives null.
            if (isSelected != null) {
                javaLangObjectNullRootLayoutAndroidBgAttrDrawablePackageItemSelectedRootLayoutAndroidBgAttrDrawablePackageItemUnselected = isSelected.booleanValue()
                        ? DynamicUtil.getDrawableFromResource(rootLayout, R.drawable.bg_package_item_selected)
                        : DynamicUtil.getDrawableFromResource(rootLayout, R.drawable.bg_package_item_unselected);
            }
        }
        // A null packageItem leaves price and duration at 0, so both strings are still formatted,
        // with 0.
        if ((dirtyFlags & 0x6L) != 0) {
                int packageItemPriceInInt = 0;
                if (packageItem != null) {
                    // read packageItem.getDuration()
                    packageItemDuration = packageItem.getDuration();
                    // read packageItem.getPriceInInt()
                    packageItemPriceInInt = packageItem.getPriceInInt();
                }


                java_lang_StringFormatAndroidStringLessonPriceInPackageItemGetDurationI = String.format(lessonPrice.getResources().getString(R.string.lesson_price), Integer.valueOf(packageItemPriceInInt));
                // The cast applies before the division: a duration of 1800 gives 30 and 59 gives
                // 0.
                java_lang_StringFormatAndroidStringLessonDurationInPackageItemGetDuration = String.format(lessonDuration.getResources().getString(R.string.lesson_duration), Integer.valueOf((int) packageItemDuration / 60));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.lessonDuration, java_lang_StringFormatAndroidStringLessonDurationInPackageItemGetDuration);
            TextViewBindingAdapter.setText(this.lessonPrice, java_lang_StringFormatAndroidStringLessonPriceInPackageItemGetDurationI);
        }
        // Runs only when isSelected changed or everything was invalidated; a packageItem change
        // alone leaves the background untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdapter.setBackground(this.rootLayout, javaLangObjectNullRootLayoutAndroidBgAttrDrawablePackageItemSelectedRootLayoutAndroidBgAttrDrawablePackageItemUnselected);
        }
    }

    public static BindingForPackageItemInLessonDetail inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BindingForPackageItemInLessonDetail inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (BindingForPackageItemInLessonDetail) DataBindingUtil.inflate(inflater, R.layout.item_package_lesson_detail, root, attachToRoot, bindingComponent);
    }

    public static BindingForPackageItemInLessonDetail inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static BindingForPackageItemInLessonDetail inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_package_lesson_detail, null, false), bindingComponent);
    }

    public static BindingForPackageItemInLessonDetail bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BindingForPackageItemInLessonDetail bind(View view, DataBindingComponent bindingComponent) {
        // A root with a missing or different tag throws a RuntimeException instead of binding the
        // wrong layout.
        if (!"layout/item_package_lesson_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BindingForPackageItemInLessonDetail(bindingComponent, view);
    }
}
