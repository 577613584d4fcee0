/*
 * Holds direct references to the views of the item_tutor_filter layout. The good-at and
 * other-language choices are check boxes, and pronunciation, gender and first language are radio
 * groups with their buttons. Every static inflate and bind method ends in the constructor, which
 * has the library walk the inflated tree once, collect the views listed in sViewsWithIds into an
 * array, and cast each slot into a public field. The layout declares no variables, so setVariable
 * refuses every id and executeBindings only clears the dirty flag. Callers read and wire the
 * fields themselves.
 */
package com.bravador.tictalk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravador.tictalk.R;

public class ItemTutorFilterBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings receives null here and builds no nested bindings.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is kept for the
     * root, so the entries run from 1 to 30 and the constructor asks for an array of length 31. A
     * view whose id is missing here gets no slot and no field.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1–11 are the good-at check boxes, 12–15 the pronunciation group and buttons, 16–19
        // gender, 20–23 first language and 24–30 the other-language check boxes. The constructor
        // casts by these same numbers, so renumbering an entry here means changing the matching
        // cast.
        sViewsWithIds.put(R.id.good_at_all_button, 1);
        sViewsWithIds.put(R.id.good_at_IELTS_button, 2);
        sViewsWithIds.put(R.id.good_at_TORFL_button, 3);
        sViewsWithIds.put(R.id.good_at_study_aboard_button, 4);
        sViewsWithIds.put(R.id.good_at_cet_button, 5);
        sViewsWithIds.put(R.id.good_at_business_button, 6);
        sViewsWithIds.put(R.id.good_at_work_button, 7);
        sViewsWithIds.put(R.id.good_at_correct_pronounce_button, 8);
        sViewsWithIds.put(R.id.good_at_daily_english_button, 9);
        sViewsWithIds.put(R.id.good_at_travel_button, 10);
        sViewsWithIds.put(R.id.good_at_children_button, 11);
        sViewsWithIds.put(R.id.pronounce_group, 12);
        sViewsWithIds.put(R.id.pronounce_all_button, 13);
        sViewsWithIds.put(R.id.pronounce_us_button, 14);
        sViewsWithIds.put(R.id.pronounce_uk_button, 15);
        sViewsWithIds.put(R.id.gender_group, 16);
        sViewsWithIds.put(R.id.gender_all_button, 17);
        sViewsWithIds.put(R.id.gender_female_button, 18);
        sViewsWithIds.put(R.id.gender_male_button, 19);
        sViewsWithIds.put(R.id.first_language_group, 20);
        sViewsWithIds.put(R.id.first_language_all_button, 21);
        sViewsWithIds.put(R.id.first_language_english_button, 22);
        sViewsWithIds.put(R.id.first_language_chinese_button, 23);
        sViewsWithIds.put(R.id.other_lang_all_button, 24);
        sViewsWithIds.put(R.id.other_lang_chinese_button, 25);
        sViewsWithIds.put(R.id.other_lang_spanish_button, 26);
        sViewsWithIds.put(R.id.other_lang_japanese_button, 27);
        sViewsWithIds.put(R.id.other_lang_genman_button, 28);
        sViewsWithIds.put(R.id.other_lang_frence_button, 29);
        sViewsWithIds.put(R.id.other_lang_russian_button, 30);
    }
    // views
    @NonNull
    public final android.widget.RadioButton firstLanguageAllButton;
    @NonNull
    public final android.widget.RadioButton firstLanguageChineseButton;
    @NonNull
    public final android.widget.RadioButton firstLanguageEnglishButton;
    @NonNull
    public final android.widget.RadioGroup firstLanguageGroup;
    @NonNull
    public final android.widget.RadioButton genderAllButton;
    @NonNull
    public final android.widget.RadioButton genderFemaleButton;
    @NonNull
    public final android.widget.RadioGroup genderGroup;
    @NonNull
    public final android.widget.RadioButton genderMaleButton;
    @NonNull
    public final android.widget.CheckBox goodAtAllButton;
    @NonNull
    public final android.widget.CheckBox goodAtBusinessButton;
    @NonNull
    public final android.widget.CheckBox goodAtCetButton;
    @NonNull
    public final android.widget.CheckBox goodAtChildrenButton;
    @NonNull
    public final android.widget.CheckBox goodAtCorrectPronounceButton;
    @NonNull
    public final android.widget.CheckBox goodAtDailyEnglishButton;
    @NonNull
    public final android.widget.CheckBox goodAtIELTSButton;
    @NonNull
    public final android.widget.CheckBox goodAtStudyAboardButton;
    @NonNull
    public final android.widget.CheckBox goodAtTORFLButton;
    @NonNull
    public final android.widget.CheckBox goodAtTravelButton;
    @NonNull
    public final android.widget.CheckBox goodAtWorkButton;
    /**
     * Root view from slot 0, which mapBindings fills with the root itself rather than through an
     * id entry.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.CheckBox otherLangAllButton;
    @NonNull
    public final android.widget.CheckBox otherLangChineseButton;
    @NonNull
    public final android.widget.CheckBox otherLangFrenceButton;
    @NonNull
    public final android.widget.CheckBox otherLangGenmanButton;
    @NonNull
    public final android.widget.CheckBox otherLangJapaneseButton;
    @NonNull
    public final android.widget.CheckBox otherLangRussianButton;
    @NonNull
    public final android.widget.CheckBox otherLangSpanishButton;
    @NonNull
    public final android.widget.RadioButton pronounceAllButton;
    @NonNull
    public final android.widget.RadioGroup pronounceGroup;
    @NonNull
    public final android.widget.RadioButton pronounceUkButton;
    @NonNull
    public final android.widget.RadioButton pronounceUsButton;

    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * The third super argument, 0, is the number of observed objects, and this layout observes
     * none. Each cast relies on the view in the layout having the matching widget type; a mismatch
     * throws ClassCastException while the binding is built.
     */
    public ItemTutorFilterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds);
        this.firstLanguageAllButton = (android.widget.RadioButton) bindings[21];
        this.firstLanguageChineseButton = (android.widget.RadioButton) bindings[23];
        this.firstLanguageEnglishButton = (android.widget.RadioButton) bindings[22];
        this.firstLanguageGroup = (android.widget.RadioGroup) bindings[20];
        this.genderAllButton = (android.widget.RadioButton) bindings[17];
        this.genderFemaleButton = (android.widget.RadioButton) bindings[18];
        this.genderGroup = (android.widget.RadioGroup) bindings[16];
        this.genderMaleButton = (android.widget.RadioButton) bindings[19];
        this.goodAtAllButton = (android.widget.CheckBox) bindings[1];
        this.goodAtBusinessButton = (android.widget.CheckBox) bindings[6];
        this.goodAtCetButton = (android.widget.CheckBox) bindings[5];
        this.goodAtChildrenButton = (android.widget.CheckBox) bindings[11];
        this.goodAtCorrectPronounceButton = (android.widget.CheckBox) bindings[8];
        this.goodAtDailyEnglishButton = (android.widget.CheckBox) bindings[9];
        this.goodAtIELTSButton = (android.widget.CheckBox) bindings[2];
        this.goodAtStudyAboardButton = (android.widget.CheckBox) bindings[4];
        this.goodAtTORFLButton = (android.widget.CheckBox) bindings[3];
        this.goodAtTravelButton = (android.widget.CheckBox) bindings[10];
        this.goodAtWorkButton = (android.widget.CheckBox) bindings[7];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag, which carried the layout marker that bind checked.
        // setRootTag then attaches this binding to the root view.
        this.mboundView0.setTag(null);
        this.otherLangAllButton = (android.widget.CheckBox) bindings[24];
        this.otherLangChineseButton = (android.widget.CheckBox) bindings[25];
        this.otherLangFrenceButton = (android.widget.CheckBox) bindings[29];
        this.otherLangGenmanButton = (android.widget.CheckBox) bindings[28];
        this.otherLangJapaneseButton = (android.widget.CheckBox) bindings[27];
        this.otherLangRussianButton = (android.widget.CheckBox) bindings[30];
        this.otherLangSpanishButton = (android.widget.CheckBox) bindings[26];
        this.pronounceAllButton = (android.widget.RadioButton) bindings[13];
        this.pronounceGroup = (android.widget.RadioGroup) bindings[12];
        this.pronounceUkButton = (android.widget.RadioButton) bindings[15];
        this.pronounceUsButton = (android.widget.RadioButton) bindings[14];
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind. With no variables, that pass has nothing
        // to apply.
        invalidateAll();
    }

    /**
     * Sets the single flag bit 0x1 under the lock, because hasPendingBindings and executeBindings
     * read the same field.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Stays true from construction until the first executeBindings, since mDirtyFlags starts at -1
     * and invalidateAll sets it to 0x1.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout has no variables, so every id is refused with false and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    /**
     * Nothing is observed, so no field change ever asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flags to 0 so hasPendingBindings turns false; no view is written.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Uses the default binding component set on DataBindingUtil.
     */
    @NonNull
    public static ItemTutorFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates the layout, attaches it to root when attachToRoot is true, and
     * returns the binding it built.
     */
    @NonNull
    public static ItemTutorFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemTutorFilterBinding)DataBindingUtil.inflate(inflater, com.bravador.tictalk.R.layout.item_tutor_filter, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemTutorFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, so no parent layout parameters apply, then hands the tree to bind
     * for the tag check.
     */
    @NonNull
    public static ItemTutorFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.bravador.tictalk.R.layout.item_tutor_filter, null, false), bindingComponent);
    }
    @NonNull
    public static ItemTutorFilterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The root must carry the tag layout/item_tutor_filter_0. Any other tag, null included, throws
     * RuntimeException, so a view from another layout is rejected before the constructor casts
     * anything.
     */
    @NonNull
    public static ItemTutorFilterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_tutor_filter_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTutorFilterBinding(bindingComponent, view);
    }
}
