/*
 * Observable tutor profile that Gson fills from the detail response and that data binding
 * displays. Snake_case JSON keys map to fields through SerializedName, and fields without the
 * annotation match by name. Each bindable setter stores its value and then calls
 * notifyPropertyChanged, so bound views re-read the getter. The static binding adapters load the
 * avatar and cover images for the layout attributes imageUrl and coverUrl.
 */
package com.bravador.tictalk.tutor.tutorDetail.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.widget.ImageView;

import com.google.gson.annotations.SerializedName;
import com.squareup.picasso.Picasso;
import com.bravador.tictalk.R;

public class TutorDetail extends BaseObservable {
    int id;

    @SerializedName("country_id")
    int countryId;

    @SerializedName("text_introduction")
    String textIntroduction;

    @SerializedName("audio_introduction")
    String audioIntroduction;

    String avatar;

    String name;

    int duration;

    float rate;

    int gender;

    int status;

    @SerializedName("person_time")
    int personTime;

    @SerializedName("nim_accid")
    String nimAccid;

    @SerializedName("audio_intro_played_times")
    int audioIntroPlayedTimes;

    @SerializedName("audio_price")
    float audioPrice;

    @SerializedName("audio_trial_price")
    float audioTrialPrice;

    @SerializedName("is_trial")
    boolean isTrial;

    boolean followed;

    /**
     * The JSON key followers_amount lands here and is exposed as getFansAmount.
     */
    @SerializedName("followers_amount")
    int fansAmount;

    @SerializedName("comment_amount")
    int commentAmount;

    /**
     * Nested tag groups (see TagCombinedList); this property is not bindable.
     */
    TagCombinedList tags;

    String cover;

    @Bindable
    public int getId() {
        return id;
    }

    /**
     * Gson writes the fields directly and bypasses these setters, so parsing raises no change
     * notifications; only explicit setter calls do.
     */
    public void setId(int id) {
        this.id = id;
        notifyPropertyChanged(21);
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
    public String getTextIntroduction() {
        return textIntroduction;
    }

    public void setTextIntroduction(String textIntroduction) {
        this.textIntroduction = textIntroduction;
        notifyPropertyChanged(37);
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
        notifyPropertyChanged(24);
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
    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
        notifyPropertyChanged(34);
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
    public int getPersonTime() {
        return personTime;
    }

    public void setPersonTime(int personTime) {
        this.personTime = personTime;
        notifyPropertyChanged(28);
    }

    @Bindable
    public String getNimAccid() {
        return nimAccid;
    }

    public void setNimAccid(String nimAccid) {
        this.nimAccid = nimAccid;
        notifyPropertyChanged(26);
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
     * Backs the JSON key is_trial; the accessors follow boolean style as isTrial and setTrial.
     */
    public void setTrial(boolean trial) {
        isTrial = trial;
        notifyPropertyChanged(38);
    }

    @Bindable
    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
        notifyPropertyChanged(18);
    }

    @Bindable
    public int getFansAmount() {
        return fansAmount;
    }

    public void setFansAmount(int fansAmount) {
        this.fansAmount = fansAmount;
        notifyPropertyChanged(17);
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
        notifyPropertyChanged(20);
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
        notifyPropertyChanged(10);
    }

    /**
     * Binding adapter for the attribute imageUrl, static as data binding requires. A null or empty
     * url sets the default avatar at once without Picasso. Otherwise Picasso loads the url
     * asynchronously and shows the same avatar as a placeholder until the image arrives.
     */
    @BindingAdapter(value = {"imageUrl"})
    public static void loadImage(ImageView view, String url) {
        if (url == null || url.isEmpty()) {
            // Setting the resource directly also replaces any image left from an earlier bind of a
            // reused view.
            view.setImageResource(R.drawable.default_user_avatar);
        } else {
            // Picasso.with uses the view's context; loading happens off the main thread and the
            // result is set on the view when it is ready.
            Picasso.with(view.getContext()).load(url)
                    .placeholder(R.drawable.default_user_avatar).into(view);
        }
    }

    /**
     * Same scheme as loadImage, for the attribute coverUrl, with bg_login as both the empty-url
     * image and the placeholder.
     */
    @BindingAdapter(value = {"coverUrl"})
    public static void loadCover(ImageView view, String url) {
        if (url == null || url.isEmpty()) {
            view.setImageResource(R.drawable.bg_login);
        } else {
            // into(view) ties the request to the view, so a later load into the same view replaces
            // this one.
            Picasso.with(view.getContext()).load(url)
                    .placeholder(R.drawable.bg_login).into(view);
        }
    }
}
