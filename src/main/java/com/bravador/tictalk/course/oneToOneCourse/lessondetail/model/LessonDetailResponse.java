/*
 * Models the 1-to-1 lesson detail response: getData gives the lesson with its purchasable bundles,
 * the tutor and the students who bought it. Bundle turns stored fen and seconds into whole yuan
 * and whole days, and its purchased flag can be changed in memory. filteredStudents copies the
 * nullable student list into an ArrayList of non-null Student objects, which are Parcelable with a
 * field order shared by their parcel constructor and writeToParcel.
 */
package com.bravador.tictalk.course.oneToOneCourse.lessondetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.bravador.tictalk.base.http.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * A 1-to-1 lesson with its bundles, its tutor and the students who bought it.
 */
public class LessonDetailResponse extends BaseResponse {
    Data data;

    public Data getData() {
        return data;
    }

    /**
     * Static nested classes, so their instances need no enclosing response object.
     */
    public static class Data {
        Lesson lesson;
        Tutor tutor;
        List<Student> students;

        public Lesson getLesson() {
            return lesson;
        }

        public Tutor getTutor() {
            return tutor;
        }

        /**
         * May be null or hold null entries; filteredStudents handles both.
         */
        public List<Student> getStudents() {
            return students;
        }

        /**
         * The students as a new ArrayList (so it can travel as a Parcelable list extra), leaving
         * out empty entries. Empty when the response has no students.
         */
        public ArrayList<Student> filteredStudents() {
            // A fresh list on each call, so callers can change it without touching students.
            ArrayList<Student> result = new ArrayList<>();
            if (students != null) {
                for (Student student : students) {
                    if (student != null) {
                        result.add(student);
                    }
                }
            }
            return result;
        }

        public static class Lesson {
            String title;
            String cover;
            String introduction;
            List<Bundle> bundles;

            public String getTitle() {
                return title;
            }

            public String getCover() {
                return cover;
            }

            public String getIntroduction() {
                return introduction;
            }

            public List<Bundle> getBundles() {
                return bundles;
            }

            /**
             * A bundle of talk time: duration in seconds, price in fen, valid period in seconds.
             */
            public static class Bundle {
                int id;
                long duration;
                int price;
                /**
                 * Gson fills this from the JSON key valid_period, and the purchased flag below
                 * from is_purchased.
                 */
                @SerializedName("valid_period")
                long validPeriod;
                @SerializedName("is_purchased")
                boolean purchased;

                public int getId() {
                    return id;
                }

                public long getDuration() {
                    return duration;
                }

                /**
                 * The price in whole yuan.
                 */
                public int getPriceInInt() {
                    // Integer division drops the fen part: a price of 1999 gives 19, and 99 gives
                    // 0.
                    return price / 100;
                }

                public int getValidPeriodInDays() {
                    // Divides by 86400 seconds a day and drops the remainder, so 2592000 gives 30
                    // and 100000 gives 1.
                    return (int) (validPeriod / (24 * 60 * 60));
                }

                public boolean isPurchased() {
                    return purchased;
                }

                /**
                 * Changes only this in-memory flag, so a bundle can show as bought without a new
                 * response.
                 */
                public void setPurchased(boolean purchased) {
                    this.purchased = purchased;
                }
            }
        }

        /**
         * The lesson's tutor: duration in seconds, status 1 online, 2 busy, 3 offline.
         */
        public static class Tutor {
            int id;
            String name;
            String avatar;
            String title;
            double rate;
            long duration;
            boolean followed;
            int status;
            /**
             * Gson fills this from the JSON key nim_accid.
             */
            @SerializedName("nim_accid")
            String nimAccid;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getTitle() {
                return title;
            }

            public double getRate() {
                return rate;
            }

            public long getDuration() {
                return duration;
            }

            public boolean isFollowed() {
                return followed;
            }

            public int getStatus() {
                return status;
            }

            public String getNimAccid() {
                return nimAccid;
            }
        }

        /**
         * Carries only nickname and avatar so students can be passed between screens; its only
         * constructor takes a Parcel.
         */
        public static class Student implements Parcelable {
            String nickname;
            String avatar;

            /**
             * Must read in the order writeToParcel writes: nickname, then avatar.
             */
            protected Student(Parcel in) {
                nickname = in.readString();
                avatar = in.readString();
            }

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(nickname);
                dest.writeString(avatar);
            }

            /**
             * Rebuilds each Student from a Parcel; newArray lets Android create typed arrays when
             * a list of students is unparcelled.
             */
            public static final Creator<Student> CREATOR = new Creator<Student>() {
                @Override
                public Student createFromParcel(Parcel in) {
                    return new Student(in);
                }

                @Override
                public Student[] newArray(int size) {
                    return new Student[size];
                }
            };
        }
    }
}
