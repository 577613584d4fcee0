/*
 * Call record that maps JSON fields to Java fields and also implements the NIM SDK's AVChatData.
 * The same object can therefore be handed to SDK calls and read back from SessionHelper. The
 * SDK-facing getters return the account and chat type, while chat id, time tag, extra and push
 * sound are fixed.
 */
package com.bravador.tictalk.session.audio.model;

import com.google.gson.annotations.SerializedName;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

public class CallInitialData implements AVChatData {

    @SerializedName("id")
    private int id;

    @SerializedName("created")
    private int created;

    /**
     * The JSON key "token" is stored as account, which getAccount() hands to the SDK.
     */
    @SerializedName("token")
    private String account;

    @SerializedName("tutor_id")
    private int tutorId;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("avatar")
    private String avatar;

    @SerializedName("is_trial")
    private boolean isTrial;

    @SerializedName("price")
    private int price;

    @SerializedName("balance")
    private int balance;

    /**
     * Set through setChatType(); makeOutCall reads it to choose the call type passed to the SDK.
     */
    private AVChatType chatType;

    /**
     * Starts at -1 until setTimeLeft() is called.
     */
    private long timeLeft = -1;


    /**
     * No-argument constructor, so a reflective mapper can create the object before filling its
     * fields.
     */
    public CallInitialData(){}

    /**
     * Always 0, as is getTimeTag(); getExtra() and getPushSound() always return null.
     */
    @Override
    public long getChatId() {
        return 0;
    }

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public AVChatType getChatType() {
        return this.chatType;
    }

    @Override
    public long getTimeTag() {
        return 0;
    }

    @Override
    public String getExtra() {
        return null;
    }

    @Override
    public String getPushSound() {
        return null;
    }

    public long getTimeLeft() {
        return timeLeft;
    }

    public void setTimeLeft(long timeLeft) {
        this.timeLeft = timeLeft;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isTrial() {
        return isTrial;
    }

    public void setTrial(boolean trial) {
        isTrial = trial;
    }

    public int getTutorId() {
        return tutorId;
    }

    public void setTutorId(int tutorId) {
        this.tutorId = tutorId;
    }

    public int getCreated() {
        return created;
    }

    public void setCreated(int created) {
        this.created = created;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setChatType(AVChatType chatType) {
        this.chatType = chatType;
    }
}
