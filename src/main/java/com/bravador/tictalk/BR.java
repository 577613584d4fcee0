/*
 * Maps a fixed set of property names to integer ids, with _all at 0 and the other names at 1
 * through 40 in alphabetical order. The class has only constants and no behaviour, so code that
 * holds one of these ints can tell which name it refers to by comparing it with the fields.
 */
package com.bravador.tictalk;

/**
 * Each value is distinct, so one int stands for exactly one name. Changing a value changes which
 * name any stored or passed id refers to.
 */
public class BR {
    /**
     * Id 0 is kept apart from the alphabetical run, so the named properties start at 1.
     */
    public static final int _all = 0;

    public static final int appointmentAmount = 1;

    public static final int audioIntroPlayedTimes = 2;

    public static final int audioIntroduction = 3;

    public static final int audioPrice = 4;

    public static final int audioTrialPrice = 5;

    public static final int avatar = 6;

    public static final int balance = 7;

    public static final int billData = 8;

    public static final int comment = 9;

    public static final int commentAmount = 10;

    public static final int countryId = 11;

    public static final int course = 12;

    public static final int cover = 13;

    public static final int created = 14;

    public static final int data = 15;

    public static final int duration = 16;

    public static final int fansAmount = 17;

    public static final int followed = 18;

    public static final int followingAmount = 19;

    public static final int gender = 20;

    public static final int id = 21;

    public static final int isSelected = 22;

    public static final int lesson = 23;

    public static final int name = 24;

    public static final int nickname = 25;

    public static final int nimAccid = 26;

    public static final int packageItem = 27;

    public static final int personTime = 28;

    public static final int practiceTimes = 29;

    public static final int primaryTag = 30;

    public static final int primaryTagId = 31;

    public static final int rate = 32;

    public static final int slogan = 33;

    public static final int stars = 34;

    public static final int status = 35;

    public static final int student = 36;

    public static final int textIntroduction = 37;

    public static final int trial = 38;

    public static final int tutor = 39;

    public static final int tutorDetail = 40;
}
