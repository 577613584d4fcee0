/*
 * Bindable summary of one tutor in the list. Each setter stores its value and raises a
 * property-change notification for data binding. The primary-tag text is not stored: getPrimaryTag
 * computes it from primaryTagId through TagManager and a string lookup.
 */
package com.bravador.tictalk.tutor.tutorList.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.google.gson.annotations.SerializedName;
import com.bravador.tictalk.R;
import com.bravador.tictalk.base.common.ResourceUtils;
import com.bravador.tictalk.tutor.tutorList.TagManager;

public class TutorSimpleEntity extends BaseObservable {
    private String name;
    private String avatar;
    private int status;
    private int duration;
    private int id;
    private float stars;
    /**
     * Maps the JSON keys country_id and primary_tag_id onto these camel-case fields.
     */
    @SerializedName("country_id")
    private int countryId;
    @SerializedName("primary_tag_id")
    private int primaryTagId;
    private boolean followed;
    private String primaryTag;

    @Bindable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(24);
    }

    @Bindable
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
        notifyPropertyChanged(6);
    }

    @Bindable
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        notifyPropertyChanged(35);
    }

    @Bindable
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
        notifyPropertyChanged(16);
    }

    @Bindable
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
        notifyPropertyChanged(21);
    }

    @Bindable
    public float getStars() {
        return stars;
    }

    public void setStars(float stars) {
        this.stars = stars;
        notifyPropertyChanged(34);
    }

    @Bindable
    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
        notifyPropertyChanged(11);
    }

    @Bindable
    public int getPrimaryTagId() {
        return primaryTagId;
    }

    public void setPrimaryTagId(int primaryTagId) {
        this.primaryTagId = primaryTagId;
        notifyPropertyChanged(31);
    }

    /**
     * Ignores the primaryTag field and builds a new TagManager on each call, resolving
     * primaryTagId across all tag arrays; an id with no entry yields the unknow string.
     */
    @Bindable
    public String getPrimaryTag() {
        TagManager tagManager = new TagManager();
        return ResourceUtils.getString(tagManager.getTagTextResId(primaryTagId));
    }

    /**
     * Status 1 gives the online drawable; 0 and every other value give the busy drawable.
     */
    public static int loadStateImage(int status) {
        switch (status) {
            case 1:
                return R.drawable.ic_tutor_state_online;
            case 0:
                return R.drawable.ic_tutor_state_busy;
            default:
                return R.drawable.ic_tutor_state_busy;
        }
    }

    public boolean getFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }
}
