/*
 * Tutor profile filled from JSON by Gson, with @SerializedName mapping snake-case keys onto
 * fields, and exposed to layouts as an observable data binding model. Each @Bindable getter has a
 * setter that stores the value and then calls notifyPropertyChanged so bound views re-read it;
 * tags is the one property outside this scheme. Two static binding adapters turn avatar and cover
 * URL strings into images via Picasso, and set a local drawable when the URL is missing.
 */
package com.bravador.tictalk.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.widget.ImageView;

import com.google.gson.annotations.SerializedName;
import com.squareup.picasso.Picasso;
import com.bravador.tictalk.R;

// The numbers passed to notifyPropertyChanged are data binding property ids.
public class TutorDetail extends BaseObservable{

    /**
     * Fields without an annotation, such as followed and status, are read from JSON keys of the
     * same name.
     */
    String name;
    String avatar;
    String cover;
    TagCombinedList tags;
    @SerializedName("audio_introduction")
    String audioIntroduction;
    @SerializedName("text_introduction")
    String textIntroduction;
    int duration;
    float rate;
    @SerializedName("audio_price")
    float audioPrice;
    @SerializedName("audio_trial_price")
    float audioTrialPrice;
    @SerializedName("is_trial")
    boolean isTrial;
    @SerializedName("nim_accid")
    String nimAccid;
    @SerializedName("audio_intro_played_times")
    int audioIntroPlayedTimes;
    /**
     * Key and field names differ here: the key followers_amount fills fansAmount, whose bindable
     * property is fansAmount (id 16).
     */
    @SerializedName("followers_amount")
    int fansAmount;
    int id;
    @SerializedName("comment_amount")
    int commentAmount;
    int gender;
    boolean followed;
    @SerializedName("country_id")
    int countryId;
    int status;
    @SerializedName("person_time")
    int personTime;

    @Bindable
    public int getId() {
        return id;
    }

    public void setId(int id) {
        // The field is assigned before notifying, so observers that re-read getId in the callback
        // see the new value; every notifying setter below keeps the same order.
        this.id = id;
        // The literal ids rise with the alphabetical order of property names
        // (audioIntroPlayedTimes 2 up to trial 32). They must stay in step with the generated ids
        // whenever bindable properties are added, removed or renamed.
        notifyPropertyChanged(20);
    }

    @Bindable
    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
        notifyPropertyChanged(12);
    }

    @Bindable
    public String getTextIntroduction() {
        return textIntroduction;
    }

    public void setTextIntroduction(String textIntroduction) {
        this.textIntroduction = textIntroduction;
        notifyPropertyChanged(31);
    }

    @Bindable
    public String getAudioIntroduction() {
        return audioIntroduction;
    }

    public void setAudioIntroduction(String audioIntroduction) {
        this.audioIntroduction = audioIntroduction;
        notifyPropertyChanged(3);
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
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(21);
    }

    @Bindable
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
        notifyPropertyChanged(15);
    }

    @Bindable
    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
        notifyPropertyChanged(28);
    }

    @Bindable
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        notifyPropertyChanged(29);
    }

    @Bindable
    public int getPersonTime() {
        return personTime;
    }

    public void setPersonTime(int personTime) {
        this.personTime = personTime;
        notifyPropertyChanged(24);
    }

    @Bindable
    public String getNimAccid() {
        return nimAccid;
    }

    public void setNimAccid(String nimAccid) {
        this.nimAccid = nimAccid;
        notifyPropertyChanged(23);
    }

    @Bindable
    public int getAudioIntroPlayedTimes() {
        return audioIntroPlayedTimes;
    }

    public void setAudioIntroPlayedTimes(int audioIntroPlayedTimes) {
        this.audioIntroPlayedTimes = audioIntroPlayedTimes;
        notifyPropertyChanged(2);
    }

    @Bindable
    public float getAudioPrice() {
        return audioPrice;
    }

    public void setAudioPrice(float audioPrice) {
        this.audioPrice = audioPrice;
        notifyPropertyChanged(4);
    }

    @Bindable
    public float getAudioTrialPrice() {
        return audioTrialPrice;
    }

    public void setAudioTrialPrice(float audioTrialPrice) {
        this.audioTrialPrice = audioTrialPrice;
        notifyPropertyChanged(5);
    }

    @Bindable
    public boolean isTrial() {
        return isTrial;
    }

    /**
     * The getter isTrial makes the bindable property name trial, hence id 32, after
     * textIntroduction's 31.
     */
    public void setTrial(boolean trial) {
        isTrial = trial;
        notifyPropertyChanged(32);
    }

    @Bindable
    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
        notifyPropertyChanged(17);
    }

    @Bindable
    public int getFansAmount() {
        return fansAmount;
    }

    public void setFansAmount(int fansAmount) {
        this.fansAmount = fansAmount;
        notifyPropertyChanged(16);
    }

    public TagCombinedList getTags() {
        return tags;
    }

    public void setTags(TagCombinedList tags) {
        this.tags = tags;
    }

    @Bindable
    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
        notifyPropertyChanged(19);
    }

    @Bindable
    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
        notifyPropertyChanged(13);
    }

    @Bindable
    public int getCommentAmount() {
        return commentAmount;
    }

    public void setCommentAmount(int commentAmount) {
        this.commentAmount = commentAmount;
        notifyPropertyChanged(11);
    }

    /**
     * Used from layouts as imageUrl. A null or empty URL sets the default avatar directly with no
     * request; otherwise Picasso shows that avatar as a placeholder while the image loads.
     */
    @BindingAdapter(value = "imageUrl")
    public static void loadImage(ImageView imageView, String url){
        // The null test must come first so isEmpty is never called on null.
        if(url == null || url.isEmpty()){
            imageView.setImageResource(R.drawable.ic_default_user_avatar);
        }else {
            Picasso.with(imageView.getContext()).load(url)
                    .placeholder(R.drawable.ic_default_user_avatar)
                    .into(imageView);
        }
    }

    /**
     * Same flow as loadImage, but for coverUrl, with bg_login as both the fallback and the
     * placeholder.
     */
    @BindingAdapter(value = "coverUrl")
    public static void loadCover(ImageView imageView, String url){
        if(url == null || url.isEmpty()){
            imageView.setImageResource(R.drawable.bg_login);
        }else {
            Picasso.with(imageView.getContext()).load(url)
                    .placeholder(R.drawable.bg_login)
                    .into(imageView);
        }
    }

}
