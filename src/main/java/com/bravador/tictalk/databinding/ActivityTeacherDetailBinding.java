/*
 * Binds a TutorDetail model onto the teacher detail screen's views. The constructor maps the
 * layout's views into fields, setTutorDetail stores the model and marks it dirty, and
 * executeBindings later copies the model's values into the views. Dirty state is the bit set
 * mDirtyFlags, guarded by synchronized(this). Property changes reported by the model arrive
 * through onFieldChange and set one bit per property, so a pass refreshes only the views tied to
 * changed properties, and invalidateAll sets a bit that forces every read and write. The static
 * inflate and bind methods build an instance from the layout resource or from an already inflated
 * view.
 */
package com.bravador.tictalk.databinding;

import android.support.v4.widget.NestedScrollView;
import android.view.View;

import com.bravador.tictalk.R;

/**
 * Most views are public final fields so callers can attach listeners and adapters. mboundView10,
 * mboundView11 and mboundView12 are private, and executeBindings writes text to the first two.
 */
public class ActivityTeacherDetailBinding extends android.databinding.ViewDataBinding  {

    /**
     * Null tells mapBindings there are no included layouts to resolve for this layout.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Maps a view id to its slot in the array that mapBindings fills. Slots 18 to 59 are found
     * through this table, and the lower slots come from the layout's binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each index here must agree with the cast in the constructor: slot 18 is read back as the
        // NestedScrollView, so a mismatch would throw ClassCastException at construction.
        sViewsWithIds.put(R.id.scrollView, 18);
        sViewsWithIds.put(R.id.aty_teacher_detail_profile_layout, 19);
        sViewsWithIds.put(R.id.aty_teacher_detail_cardview, 20);
        sViewsWithIds.put(R.id.aty_teacher_detail_statistic_layout, 21);
        sViewsWithIds.put(R.id.aty_teacher_detail_statistic_num_layout, 22);
        sViewsWithIds.put(R.id.video_voice_layout, 23);
        sViewsWithIds.put(R.id.aty_teacher_detail_audio_bt, 24);
        sViewsWithIds.put(R.id.audio_hint, 25);
        sViewsWithIds.put(R.id.audio_icon, 26);
        sViewsWithIds.put(R.id.aty_teacher_detail_video_bt, 27);
        sViewsWithIds.put(R.id.video_hint, 28);
        sViewsWithIds.put(R.id.video_icon, 29);
        sViewsWithIds.put(R.id.chat_schedule_layout, 30);
        sViewsWithIds.put(R.id.aty_teacher_detail_schedule_bt, 31);
        sViewsWithIds.put(R.id.schedule_icon, 32);
        sViewsWithIds.put(R.id.aty_teacher_detail_chat_bt, 33);
        sViewsWithIds.put(R.id.chat_icon, 34);
        sViewsWithIds.put(R.id.aty_teacher_detail_course_title, 35);
        sViewsWithIds.put(R.id.aty_teacher_detail_courses_layout, 36);
        sViewsWithIds.put(R.id.aty_teacher_detail_courses_list, 37);
        sViewsWithIds.put(R.id.aty_teacher_detail_lesson_title, 38);
        sViewsWithIds.put(R.id.aty_teacher_detail_lessons_layout, 39);
        sViewsWithIds.put(R.id.aty_teacher_detail_lessons_list, 40);
        sViewsWithIds.put(R.id.aty_teacher_detail_tag_title, 41);
        sViewsWithIds.put(R.id.aty_teacher_detail_play_layout, 42);
        sViewsWithIds.put(R.id.aty_teacher_detail_lable_layout, 43);
        sViewsWithIds.put(R.id.aty_teacher_detail_about_title, 44);
        sViewsWithIds.put(R.id.aty_teacher_detail_about_me_layout, 45);
        sViewsWithIds.put(R.id.aty_teacher_detail_play_bt, 46);
        sViewsWithIds.put(R.id.aty_teacher_detail_album_title, 47);
        sViewsWithIds.put(R.id.aty_teacher_detail_album_layout, 48);
        sViewsWithIds.put(R.id.aty_teacher_detail_album_0, 49);
        sViewsWithIds.put(R.id.aty_teacher_detail_album_1, 50);
        sViewsWithIds.put(R.id.aty_teacher_detail_album_2, 51);
        sViewsWithIds.put(R.id.aty_teacher_detail_album_3, 52);
        sViewsWithIds.put(R.id.aty_teacher_detail_rate_title, 53);
        sViewsWithIds.put(R.id.aty_teacher_detail_rating_divide_line, 54);
        sViewsWithIds.put(R.id.aty_teacher_detail_rating_list, 55);
        sViewsWithIds.put(R.id.follow, 56);
        sViewsWithIds.put(R.id.follow_icon, 57);
        sViewsWithIds.put(R.id.follow_txt, 58);
        sViewsWithIds.put(R.id.toolbar_actionbar, 59);
    }
    // views
    public final android.support.v7.widget.CardView atyTeacherDetailAboutMeLayout;
    public final android.widget.TextView atyTeacherDetailAboutTitle;
    public final android.widget.ImageView atyTeacherDetailAlbum0;
    public final android.widget.ImageView atyTeacherDetailAlbum1;
    public final android.widget.ImageView atyTeacherDetailAlbum2;
    public final android.widget.ImageView atyTeacherDetailAlbum3;
    public final android.support.v7.widget.CardView atyTeacherDetailAlbumLayout;
    public final android.widget.TextView atyTeacherDetailAlbumTitle;
    public final android.widget.RelativeLayout atyTeacherDetailAudioBt;
    /**
     * Filled by TutorDetail.loadImage from the model's avatar string whenever the avatar bit or a
     * wider bit is dirty.
     */
    public final com.bravador.tictalk.base.ui.component.BezelImageView atyTeacherDetailAvatar;
    public final android.widget.RelativeLayout atyTeacherDetailCardview;
    public final android.widget.RelativeLayout atyTeacherDetailChatBt;
    /**
     * Shows the model's commentAmount as plain text, for example "7".
     */
    public final me.drakeet.labelview.LabelView atyTeacherDetailCheckAllRateTv;
    public final android.widget.ImageView atyTeacherDetailCountry;
    public final android.widget.TextView atyTeacherDetailCourseTitle;
    public final android.support.v7.widget.CardView atyTeacherDetailCoursesLayout;
    public final android.support.v7.widget.RecyclerView atyTeacherDetailCoursesList;
    public final android.widget.TextView atyTeacherDetailFansTv;
    public final android.widget.ImageView atyTeacherDetailGender;
    public final android.widget.TextView atyTeacherDetailIntroTv;
    public final com.google.android.flexbox.FlexboxLayout atyTeacherDetailLableLayout;
    public final android.widget.TextView atyTeacherDetailLessonTitle;
    public final android.support.v7.widget.CardView atyTeacherDetailLessonsLayout;
    public final android.support.v7.widget.RecyclerView atyTeacherDetailLessonsList;
    public final android.widget.TextView atyTeacherDetailName;
    public final android.widget.ImageButton atyTeacherDetailPlayBt;
    public final android.support.v7.widget.CardView atyTeacherDetailPlayLayout;
    public final android.widget.RelativeLayout atyTeacherDetailProfileLayout;
    public final android.widget.TextView atyTeacherDetailRateTitle;
    public final android.widget.TextView atyTeacherDetailRateTv;
    public final android.widget.RatingBar atyTeacherDetailRatingBar;
    public final android.widget.ImageView atyTeacherDetailRatingDivideLine;
    public final android.support.v7.widget.RecyclerView atyTeacherDetailRatingList;
    public final android.widget.TextView atyTeacherDetailRatingTv;
    public final android.widget.RelativeLayout atyTeacherDetailScheduleBt;
    public final android.widget.LinearLayout atyTeacherDetailStatisticLayout;
    public final android.widget.LinearLayout atyTeacherDetailStatisticNumLayout;
    public final android.widget.ImageView atyTeacherDetailStatus;
    public final android.widget.TextView atyTeacherDetailTagTitle;
    /**
     * Shows the duration after StringUtils.secondToHour has formatted it.
     */
    public final me.drakeet.labelview.LabelView atyTeacherDetailTimeTv;
    public final android.widget.RelativeLayout atyTeacherDetailVideoBt;
    public final android.widget.TextView audioHint;
    public final android.widget.ImageView audioIcon;
    /**
     * Shows audioIntroPlayedTimes as text; a null model shows "0".
     */
    public final me.drakeet.labelview.LabelView audioIntroPlayTime;
    /**
     * Filled by TutorDetail.loadCover from the model's cover string.
     */
    public final android.widget.ImageView backgroundIv;
    public final android.widget.ImageView chatIcon;
    public final android.widget.LinearLayout chatScheduleLayout;
    public final android.widget.RelativeLayout follow;
    public final android.widget.ImageView followIcon;
    public final android.widget.TextView followTxt;
    /**
     * Slots 10 and 11 both receive the same price text in executeBindings.
     */
    private final me.drakeet.labelview.LabelView mboundView10;
    private final me.drakeet.labelview.LabelView mboundView11;
    private final android.widget.LinearLayout mboundView12;
    public final android.widget.RelativeLayout rootView;
    public final android.widget.ImageView scheduleIcon;
    public final NestedScrollView scrollView;
    public final android.support.v7.widget.Toolbar toolbarActionbar;
    public final android.widget.TextView videoHint;
    public final android.widget.ImageView videoIcon;
    public final android.widget.LinearLayout videoVoiceLayout;
    // runtime
    private long mDirtyFlags = -1;
    /**
     * The model last passed to setTutorDetail. It may be null, and then every getter read in
     * executeBindings falls back to 0, 0f or null.
     */
    private com.bravador.tictalk.tutor.tutorDetail.model.TutorDetail mTutorDetail;
    // getters
    public com.bravador.tictalk.tutor.tutorDetail.model.TutorDetail getTutorDetail() {
        return mTutorDetail;
    }

    /**
     * Looks up all views in one pass over root, casts each slot into its field and resets binding
     * tags. It then stores this binding on root and calls invalidateAll so the first pass writes
     * every bound view. The 1 given to super reserves the single observed-object slot that
     * setTutorDetail registers under local id 0.
     */
    public ActivityTeacherDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 1 is numBindings
        super(bindingComponent, root, 1);
        // 60 is the slot count, one more than the highest index, 59, in sViewsWithIds.
        final Object[] bindings = android.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 60, sIncludes, sViewsWithIds);
        // views
        this.atyTeacherDetailAboutMeLayout = (android.support.v7.widget.CardView) bindings[45];
        this.atyTeacherDetailAboutTitle = (android.widget.TextView) bindings[44];
        this.atyTeacherDetailAlbum0 = (android.widget.ImageView) bindings[49];
        this.atyTeacherDetailAlbum1 = (android.widget.ImageView) bindings[50];
        this.atyTeacherDetailAlbum2 = (android.widget.ImageView) bindings[51];
        this.atyTeacherDetailAlbum3 = (android.widget.ImageView) bindings[52];
        this.atyTeacherDetailAlbumLayout = (android.support.v7.widget.CardView) bindings[48];
        this.atyTeacherDetailAlbumTitle = (android.widget.TextView) bindings[47];
        this.atyTeacherDetailAudioBt = (android.widget.RelativeLayout) bindings[24];
        this.atyTeacherDetailAvatar = (com.bravador.tictalk.base.ui.component.BezelImageView) bindings[2];
        // Views found through binding tags get their tag reset to null once located, so later
        // getTag calls on them don't see the binding marker.
        this.atyTeacherDetailAvatar.setTag(null);
        this.atyTeacherDetailCardview = (android.widget.RelativeLayout) bindings[20];
        this.atyTeacherDetailChatBt = (android.widget.RelativeLayout) bindings[33];
        this.atyTeacherDetailCheckAllRateTv = (me.drakeet.labelview.LabelView) bindings[17];
        this.atyTeacherDetailCheckAllRateTv.setTag(null);
        this.atyTeacherDetailCountry = (android.widget.ImageView) bindings[5];
        this.atyTeacherDetailCountry.setTag(null);
        this.atyTeacherDetailCourseTitle = (android.widget.TextView) bindings[35];
        this.atyTeacherDetailCoursesLayout = (android.support.v7.widget.CardView) bindings[36];
        this.atyTeacherDetailCoursesList = (android.support.v7.widget.RecyclerView) bindings[37];
        this.atyTeacherDetailFansTv = (android.widget.TextView) bindings[9];
        this.atyTeacherDetailFansTv.setTag(null);
        this.atyTeacherDetailGender = (android.widget.ImageView) bindings[4];
        this.atyTeacherDetailGender.setTag(null);
        this.atyTeacherDetailIntroTv = (android.widget.TextView) bindings[14];
        this.atyTeacherDetailIntroTv.setTag(null);
        this.atyTeacherDetailLableLayout = (com.google.android.flexbox.FlexboxLayout) bindings[43];
        this.atyTeacherDetailLessonTitle = (android.widget.TextView) bindings[38];
        this.atyTeacherDetailLessonsLayout = (android.support.v7.widget.CardView) bindings[39];
        this.atyTeacherDetailLessonsList = (android.support.v7.widget.RecyclerView) bindings[40];
        this.atyTeacherDetailName = (android.widget.TextView) bindings[3];
        this.atyTeacherDetailName.setTag(null);
        this.atyTeacherDetailPlayBt = (android.widget.ImageButton) bindings[46];
        this.atyTeacherDetailPlayLayout = (android.support.v7.widget.CardView) bindings[42];
        this.atyTeacherDetailProfileLayout = (android.widget.RelativeLayout) bindings[19];
        this.atyTeacherDetailRateTitle = (android.widget.TextView) bindings[53];
        this.atyTeacherDetailRateTv = (android.widget.TextView) bindings[8];
        this.atyTeacherDetailRateTv.setTag(null);
        this.atyTeacherDetailRatingBar = (android.widget.RatingBar) bindings[15];
        this.atyTeacherDetailRatingBar.setTag(null);
        this.atyTeacherDetailRatingDivideLine = (android.widget.ImageView) bindings[54];
        this.atyTeacherDetailRatingList = (android.support.v7.widget.RecyclerView) bindings[55];
        this.atyTeacherDetailRatingTv = (android.widget.TextView) bindings[16];
        this.atyTeacherDetailRatingTv.setTag(null);
        this.atyTeacherDetailScheduleBt = (android.widget.RelativeLayout) bindings[31];
        this.atyTeacherDetailStatisticLayout = (android.widget.LinearLayout) bindings[21];
        this.atyTeacherDetailStatisticNumLayout = (android.widget.LinearLayout) bindings[22];
        this.atyTeacherDetailStatus = (android.widget.ImageView) bindings[6];
        this.atyTeacherDetailStatus.setTag(null);
        this.atyTeacherDetailTagTitle = (android.widget.TextView) bindings[41];
        this.atyTeacherDetailTimeTv = (me.drakeet.labelview.LabelView) bindings[7];
        this.atyTeacherDetailTimeTv.setTag(null);
        this.atyTeacherDetailVideoBt = (android.widget.RelativeLayout) bindings[27];
        this.audioHint = (android.widget.TextView) bindings[25];
        this.audioIcon = (android.widget.ImageView) bindings[26];
        this.audioIntroPlayTime = (me.drakeet.labelview.LabelView) bindings[13];
        this.audioIntroPlayTime.setTag(null);
        this.backgroundIv = (android.widget.ImageView) bindings[1];
        this.backgroundIv.setTag(null);
        this.chatIcon = (android.widget.ImageView) bindings[34];
        this.chatScheduleLayout = (android.widget.LinearLayout) bindings[30];
        this.follow = (android.widget.RelativeLayout) bindings[56];
        this.followIcon = (android.widget.ImageView) bindings[57];
        this.followTxt = (android.widget.TextView) bindings[58];
        this.mboundView10 = (me.drakeet.labelview.LabelView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (me.drakeet.labelview.LabelView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.rootView = (android.widget.RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        this.scheduleIcon = (android.widget.ImageView) bindings[32];
        this.scrollView = (android.support.v4.widget.NestedScrollView) bindings[18];
        this.toolbarActionbar = (android.support.v7.widget.Toolbar) bindings[59];
        this.videoHint = (android.widget.TextView) bindings[28];
        this.videoIcon = (android.widget.ImageView) bindings[29];
        this.videoVoiceLayout = (android.widget.LinearLayout) bindings[23];
        // Attaches this binding to root so DataBindingUtil can later retrieve it from the view.
        setRootTag(root);
        // Replaces the initial -1 with only the 0x10000 bit. Every mask in executeBindings
        // includes that bit, so the first pass reads and writes all bound values.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x10000, so any narrower bits already set are folded into a full
     * refresh. requestRebind then schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts as pending, including single-property bits from onChangeTutorDetail.
     * executeBindings clears all of them at once.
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
     * Only variable id 40, which the comment names tutorDetail, is accepted. Any other id returns
     * false, and a value of the wrong type throws ClassCastException from the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
        // tutorDetail
        case 40 :
            setTutorDetail((com.bravador.tictalk.tutor.tutorDetail.model.TutorDetail) variable);
            return true;
        }
        return false;
    }

    /**
     * updateRegistration moves the change listener from the previous model to this one under local
     * id 0, which routes the model's later changes to onFieldChange case 0. The field is then
     * stored and bit 0x1, included in every mask, marks the whole object dirty before a rebind is
     * requested.
     */
    public void setTutorDetail(com.bravador.tictalk.tutor.tutorDetail.model.TutorDetail tutorDetail) {
        updateRegistration(0, tutorDetail);
        this.mTutorDetail = tutorDetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners observing this binding itself that variable 40 changed.
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    /**
     * Local id 0 is the model registered by setTutorDetail. Returning true tells the base class to
     * schedule a rebind, and any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTutorDetail((com.bravador.tictalk.tutor.tutorDetail.model.TutorDetail) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a model property id into one dirty bit. For example, fieldId 17 sets 0x200, which the
     * fans mask 0x10201 in executeBindings tests. Field id 0 means the whole object changed and
     * sets 0x1. Ids not listed return false and trigger no rebind.
     */
    private boolean onChangeTutorDetail(com.bravador.tictalk.tutor.tutorDetail.model.TutorDetail tutorDetail, int fieldId) {
        switch (fieldId) {
            // whole object
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // audioIntroPlayedTimes
            case 2: {
                synchronized(this) {
                        mDirtyFlags |= 0x2000L;
                }
                return true;
            }
            // price text inputs
            case 4: {
                synchronized(this) {
                        mDirtyFlags |= 0x1000L;
                }
                return true;
            }
            // Cases 4, 5 and 38 set 0x1000, 0x800 and 0x400. OR-ed with 0x10000 and 0x1, these
            // make the price mask 0x11c01.
            case 5: {
                synchronized(this) {
                        mDirtyFlags |= 0x800L;
                }
                return true;
            }
            // avatar
            case 6: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // commentAmount
            case 10: {
                synchronized(this) {
                        mDirtyFlags |= 0x8000L;
                }
                return true;
            }
            // countryId
            case 11: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            // cover
            case 13: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // duration
            case 16: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
            // fansAmount
            case 17: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
            // gender
            case 20: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            // name
            case 24: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // rate
            case 32: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
            // status
            case 35: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
            // textIntroduction
            case 37: {
                synchronized(this) {
                        mDirtyFlags |= 0x4000L;
                }
                return true;
            }
            // price text inputs
            case 38: {
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Copies and clears mDirtyFlags under the lock before doing any work, so a change arriving
     * mid-pass sets fresh bits for the next pass instead of being lost. The first phase computes
     * values only for properties whose mask meets a dirty bit, and the second pushes them to views
     * under the same masks. Each mask is the property's own bit plus 0x1 for the whole object plus
     * 0x10000 for invalidateAll.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local for the whole pass; with a null model each read below falls back
        // to 0, 0f or null.
        com.bravador.tictalk.tutor.tutorDetail.model.TutorDetail tutorDetail = mTutorDetail;
        java.lang.String rateTvAndroidString = null;
        float rateRateBar = 0f;
        int statusIntOfflineStatus = 0;
        java.lang.String audioTrialPriceFloat100f = null;
        java.lang.String priceText = null;
        java.lang.String avatarString = null;
        boolean genderInt1 = false;
        java.lang.String audioIntroPlayedTimesAndroidString = null;
        java.lang.String commentAmountAndroidString = null;
        java.lang.String rateTvAndroidStringNorate = null;
        boolean trialInt1 = false;
        java.lang.String fansAmountAndroidString = null;
        java.lang.String coverString = null;
        java.lang.String durationSecondToHour = null;
        boolean rateBoolTrue = false;
        java.lang.String countryIdCountryFlagUrl = null;
        android.graphics.drawable.Drawable atyTeacherDetailGenderAndroidDrawableIcMaleAtyTeacherDetailGenderAndroidDrawableIcFemale = null;
        java.lang.String audioPriceFloat100f = null;
        boolean statusIntOfflineStatusStatusInt1StatusInt1 = false;
        android.graphics.drawable.Drawable statusOnlineOrBusyDrawable = null;
        android.graphics.drawable.Drawable atyTeacherDetailStatusAndroidDrawableIcStatusBusyAtyTeacherDetailStatusAndroidDrawableIcStatusOnlineStatusInt1 = null;
        java.lang.String nameString = null;
        java.lang.String textIntroductionString = null;

        // 0x1ffff spans bits 0x1 through 0x10000, all the bits the field handlers and
        // invalidateAll can set.
        if ((dirtyFlags & 0x1ffffL) != 0) {


            // Mask 0x10201 is 0x10000 | 0x200 | 0x1, so a lone fansAmount change runs only this
            // read and the matching write below. A count of 25 becomes "25".
            if ((dirtyFlags & 0x10201L) != 0) {
                    // read tutorDetail.fansAmount
                    fansAmountAndroidString = java.lang.String.valueOf(tutorDetail != null ? tutorDetail.getFansAmount() : 0);
            }
            // A rate of 4.5f gives rateBoolTrue true and the text "4.5". A rate of 0f, or a null
            // model, gives "0.0" here and the fallback string further down.
            if ((dirtyFlags & 0x10101L) != 0) {
                    // read tutorDetail.rate
                    rateRateBar = tutorDetail != null ? tutorDetail.getRate() : 0f;
                    rateBoolTrue = rateRateBar != 0f;
                    rateTvAndroidStringNorate = java.lang.String.valueOf(rateRateBar);
                if((dirtyFlags & 0x10101L) != 0) {
                    if(rateBoolTrue) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
            }
            // Any gender value other than 1 selects the female drawable, including the 0 read from
            // a null model.
            if ((dirtyFlags & 0x10011L) != 0) {
                    // gender 1 is male
                    genderInt1 = (tutorDetail != null ? tutorDetail.getGender() : 0) == 1;
                if((dirtyFlags & 0x10011L) != 0) {
                    if(genderInt1) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                    atyTeacherDetailGenderAndroidDrawableIcMaleAtyTeacherDetailGenderAndroidDrawableIcFemale = genderInt1 ? android.databinding.DynamicUtil.getDrawableFromResource(atyTeacherDetailGender, R.drawable.ic_male)
                        : android.databinding.DynamicUtil.getDrawableFromResource(atyTeacherDetailGender, R.drawable.ic_female);
            }
            // A false or absent trial sets local bit 0x80000, which gates the regular audio price
            // below, and true sets 0x100000 for the trial price. So exactly one of the two price
            // strings is computed whenever the price mask is dirty.
            if ((dirtyFlags & 0x11c01L) != 0) {
                    // read tutorDetail.trial
                    if (tutorDetail != null) {
                        trialInt1 = tutorDetail.isTrial();
                    }
                if((dirtyFlags & 0x11c01L) != 0) {
                    if(trialInt1) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
            }
            if ((dirtyFlags & 0x10009L) != 0) {
                    // read tutorDetail.name
                    nameString = tutorDetail != null ? tutorDetail.getName() : null;
            }
            if ((dirtyFlags & 0x14001L) != 0) {
                    // read tutorDetail.textIntroduction
                    textIntroductionString = tutorDetail != null ? tutorDetail.getTextIntroduction() : null;
            }
            if ((dirtyFlags & 0x18001L) != 0) {
                    // read tutorDetail.commentAmount
                    commentAmountAndroidString = java.lang.String.valueOf(tutorDetail != null ? tutorDetail.getCommentAmount() : 0);
            }
            if ((dirtyFlags & 0x12001L) != 0) {
                    // read tutorDetail.audioIntroPlayedTimes
                    audioIntroPlayedTimesAndroidString = java.lang.String.valueOf(tutorDetail != null ? tutorDetail.getAudioIntroPlayedTimes() : 0);
            }
            // A status of 3 sets local bit 0x4000000 and later takes the offline drawable
            // directly. Any other value sets 0x2000000, which runs the online-or-busy choice
            // further down.
            if ((dirtyFlags & 0x10041L) != 0) {
                    // read tutorDetail.status
                    statusIntOfflineStatus = tutorDetail != null ? tutorDetail.getStatus() : 0;

                    // status 3 is offline
                    statusIntOfflineStatusStatusInt1StatusInt1 = statusIntOfflineStatus == 3;
                if((dirtyFlags & 0x10041L) != 0) {
                    if(statusIntOfflineStatusStatusInt1StatusInt1) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
            }
            // A null model passes 0 seconds to StringUtils.secondToHour.
            if ((dirtyFlags & 0x10081L) != 0) {
                    // read tutorDetail.duration
                    durationSecondToHour = com.bravador.tictalk.base.common.StringUtils.secondToHour(tutorDetail != null ? tutorDetail.getDuration() : 0);
            }
            if ((dirtyFlags & 0x10005L) != 0) {
                    // read tutorDetail.avatar
                    avatarString = tutorDetail != null ? tutorDetail.getAvatar() : null;
            }
            // The country id, or 0 for a null model, goes through StringUtils.getCountryFlagUrl,
            // and the result is loaded into the country view later.
            if ((dirtyFlags & 0x10021L) != 0) {
                    // read com.bravador.tictalk.base.common.StringUtils.getCountryFlagUrl(tutorDetail.countryId)
                    countryIdCountryFlagUrl = com.bravador.tictalk.base.common.StringUtils.getCountryFlagUrl(tutorDetail != null ? tutorDetail.getCountryId() : 0);
            }
            if ((dirtyFlags & 0x10003L) != 0) {
                    // read tutorDetail.cover
                    coverString = tutorDetail != null ? tutorDetail.getCover() : null;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10101L) != 0) {
                // no rate yet shows the "no comment" text
                rateTvAndroidString = rateBoolTrue ? rateTvAndroidStringNorate
                    : atyTeacherDetailRatingTv.getResources().getString(R.string.no_tutor_comment);
        }
        // Runs only when the trial branch above set 0x80000. For example, an audioPrice of 1250f
        // yields 12.5f and the text "12.5".
        if ((dirtyFlags & 0x80000L) != 0) {
                // prices are stored in cents
                audioPriceFloat100f = java.lang.String.valueOf((tutorDetail != null ? tutorDetail.getAudioPrice() : 0f) / 100f);
        }
        // Reached only for a status other than 3. A status of 1 picks the online drawable, and
        // anything else, such as 2 or the 0 of a null model, picks busy; the bits set inside
        // change only the local copy.
        if ((dirtyFlags & 0x2000000L) != 0) {
                // status 1 is online, otherwise busy
                boolean statusOnline = statusIntOfflineStatus == 1;
            if((dirtyFlags & 0x2000000L) != 0) {
                if(statusOnline) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
                statusOnlineOrBusyDrawable = statusOnline ? android.databinding.DynamicUtil.getDrawableFromResource(atyTeacherDetailStatus, R.drawable.ic_status_online)
                    : android.databinding.DynamicUtil.getDrawableFromResource(atyTeacherDetailStatus, R.drawable.ic_status_busy);
        }
        // Runs only when trial is true. For example, an audioTrialPrice of 500f gives "5.0".
        if ((dirtyFlags & 0x100000L) != 0) {
                audioTrialPriceFloat100f = java.lang.String.valueOf((tutorDetail != null ? tutorDetail.getAudioTrialPrice() : 0f) / 100f);
        }
        // Whenever this runs, the string matching trialInt1 was filled just above, so priceText is
        // the trial price for a trial tutor and the regular price otherwise.
        if ((dirtyFlags & 0x11c01L) != 0) {
                priceText = trialInt1 ? audioTrialPriceFloat100f : audioPriceFloat100f;
        }
        // Combines both status stages: 3 gives the offline drawable, and other values use the
        // drawable chosen above. For example, status 1 ends as ic_status_online.
        if ((dirtyFlags & 0x10041L) != 0) {
                atyTeacherDetailStatusAndroidDrawableIcStatusBusyAtyTeacherDetailStatusAndroidDrawableIcStatusOnlineStatusInt1 = statusIntOfflineStatusStatusInt1StatusInt1 ? android.databinding.DynamicUtil.getDrawableFromResource(atyTeacherDetailStatus, R.drawable.ic_status_offline)
                    : statusOnlineOrBusyDrawable;
        }
        // From here each mask repeats the one that computed its value in the first phase, so a
        // view is written exactly when its value was just derived.
        if ((dirtyFlags & 0x10005L) != 0) {

                com.bravador.tictalk.tutor.tutorDetail.model.TutorDetail.loadImage(this.atyTeacherDetailAvatar, avatarString);
        }
        // The check-all label receives the comment count rather than a fixed caption.
        if ((dirtyFlags & 0x18001L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.atyTeacherDetailCheckAllRateTv, commentAmountAndroidString);
        }
        if ((dirtyFlags & 0x10021L) != 0) {

                com.bravador.tictalk.tutor.tutorDetail.model.TutorDetail.loadImage(this.atyTeacherDetailCountry, countryIdCountryFlagUrl);
        }
        if ((dirtyFlags & 0x10201L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.atyTeacherDetailFansTv, fansAmountAndroidString);
        }
        if ((dirtyFlags & 0x10011L) != 0) {

                android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.atyTeacherDetailGender, atyTeacherDetailGenderAndroidDrawableIcMaleAtyTeacherDetailGenderAndroidDrawableIcFemale);
        }
        if ((dirtyFlags & 0x14001L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.atyTeacherDetailIntroTv, textIntroductionString);
        }
        if ((dirtyFlags & 0x10009L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.atyTeacherDetailName, nameString);
        }
        // The rate label always shows the number, even "0.0". The rating text switches to the
        // no-comment string when the rate is 0, and the rating bar receives the raw float.
        if ((dirtyFlags & 0x10101L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.atyTeacherDetailRateTv, rateTvAndroidStringNorate);
                android.databinding.adapters.RatingBarBindingAdapter.setRating(this.atyTeacherDetailRatingBar, rateRateBar);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.atyTeacherDetailRatingTv, rateTvAndroidString);
        }
        if ((dirtyFlags & 0x10041L) != 0) {

                android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.atyTeacherDetailStatus, atyTeacherDetailStatusAndroidDrawableIcStatusBusyAtyTeacherDetailStatusAndroidDrawableIcStatusOnlineStatusInt1);
        }
        if ((dirtyFlags & 0x10081L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.atyTeacherDetailTimeTv, durationSecondToHour);
        }
        if ((dirtyFlags & 0x12001L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.audioIntroPlayTime, audioIntroPlayedTimesAndroidString);
        }
        // The cover goes through loadCover rather than loadImage, unlike the avatar and flag.
        if ((dirtyFlags & 0x10003L) != 0) {

                com.bravador.tictalk.tutor.tutorDetail.model.TutorDetail.loadCover(this.backgroundIv, coverString);
        }
        // Both price labels receive the same string, regular or trial according to the model's
        // trial flag.
        if ((dirtyFlags & 0x11c01L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, priceText);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, priceText);
        }
    }

    /**
     * Uses the default DataBindingComponent; attachToRoot follows the usual LayoutInflater
     * meaning.
     */
    public static ActivityTeacherDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil.inflate inflates activity_teacher_detail into root and returns the binding
     * it creates for that layout, cast to this type.
     */
    public static ActivityTeacherDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot,
            android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityTeacherDetailBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_teacher_detail, root, attachToRoot,
                bindingComponent);
    }

    /**
     * Inflates with no parent and the default component.
     */
    public static ActivityTeacherDetailBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a null parent the inflater doesn't generate layout params for the layout's root; the
     * detached view is then checked and bound by bind.
     */
    public static ActivityTeacherDetailBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_teacher_detail, null, false), bindingComponent);
    }

    /**
     * Delegates with the default DataBindingComponent.
     */
    public static ActivityTeacherDetailBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts only a view whose tag equals "layout/activity_teacher_detail_0". Any other tag, or
     * none, throws RuntimeException before a binding is built.
     */
    public static ActivityTeacherDetailBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_teacher_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTeacherDetailBinding(bindingComponent, view);
    }
}
