/*
 * Holds a student's profile as it is parsed from JSON and as it is bound to views. Gson fills the
 * fields, using the snake_case key in @SerializedName where one is given and the field name
 * otherwise. Getters marked @Bindable back data binding expressions, and their setters call
 * notifyPropertyChanged so bound views refresh; the other setters only store the value. The static
 * studentImageUrl adapter loads an avatar URL into an ImageView and falls back to a default image.
 */
package com.bravador.tictalk.account.profile.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.widget.ImageView;

import com.google.gson.annotations.SerializedName;
import com.squareup.picasso.Picasso;
import com.bravador.tictalk.R;

public class Student extends BaseObservable{

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    protected int id;

    @Bindable
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
        // Raises a change for the numeric property id given; bound views watching that id re-read
        // the value, and others do not.
        notifyPropertyChanged(6);
    }

    protected String avatar;

    @Bindable
    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
        notifyPropertyChanged(25);
    }

    protected String nickname;

    @Bindable
    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
        notifyPropertyChanged(7);
    }

    protected int balance;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Gson reads this from the JSON key country_code; the unannotated fields are read by their own
     * names.
     */
    @SerializedName("country_code")
    String countryCode;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    int duration;

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    int gender;

    public boolean isInfoCompleted() {
        return infoCompleted;
    }

    public void setInfoCompleted(boolean infoCompleted) {
        this.infoCompleted = infoCompleted;
    }

    @SerializedName("info_completed")
    boolean infoCompleted;

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    @SerializedName("invitation_code")
    String invitationCode;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    protected String mobile;

    public String getNimAccid() {
        return nimAccid;
    }

    public void setNimAccid(String nimAccid) {
        this.nimAccid = nimAccid;
    }

    @SerializedName("nim_accid")
    protected String nimAccid;

    public String getNimToken() {
        return nimToken;
    }

    public void setNimToken(String nimToken) {
        this.nimToken = nimToken;
    }

    @SerializedName("nim_token")
    protected String nimToken;

    /**
     * Boxed Boolean, so it stays null when the reply has no is_member key, and a caller that
     * unboxes it to boolean then throws.
     */
    public Boolean getIs_member() {
        return is_member;
    }

    public void setIs_member(Boolean is_member) {
        this.is_member = is_member;
    }

    Boolean is_member;

    @Bindable
    public int getPracticeTimes() {
        return practiceTimes;
    }

    public void setPracticeTimes(int practiceTimes) {
        this.practiceTimes = practiceTimes;
        notifyPropertyChanged(29);
    }

    @SerializedName("practice_times")
    int practiceTimes;
    /**
     * Has no annotation, so Gson maps it from the JSON key token.
     */
    String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Bindable
    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
        notifyPropertyChanged(33);
    }

    String slogan;

    @Bindable
    public int getFollowingAmount() {
        return followingAmount;
    }

    public void setFollowingAmount(int followingAmount) {
        this.followingAmount = followingAmount;
        notifyPropertyChanged(19);
    }

    @SerializedName("following_amount")
    int followingAmount;

    @Bindable
    public int getAppointmentAmount() {
        return appointmentAmount;
    }

    public void setAppointmentAmount(int appointmentAmount) {
        this.appointmentAmount = appointmentAmount;
        notifyPropertyChanged(1);
    }

    @SerializedName("appointment_amount")
    int appointmentAmount;

    public int getCheckInAmount() {
        return checkInAmount;
    }

    public void setCheckInAmount(int checkInAmount) {
        this.checkInAmount = checkInAmount;
    }

    @SerializedName("check_in_amount")
    int checkInAmount;


    /**
     * Data binding calls this for any view that sets the studentImageUrl attribute and passes it
     * the bound string; binding adapters are static because they are invoked without an instance.
     */
    @BindingAdapter(value = "studentImageUrl")
    public static void loadUserImage(final ImageView imageView, final String url) {
        // A null or empty URL skips Picasso and shows the default avatar at once; otherwise the
        // default avatar stays as the placeholder until the download arrives.
        if (url != null && !url.isEmpty())
            Picasso.with(imageView.getContext()).load(url).placeholder(R.drawable.default_user_avatar).into(imageView);

        else
            imageView.setImageResource(R.drawable.default_user_avatar);
    }
}
