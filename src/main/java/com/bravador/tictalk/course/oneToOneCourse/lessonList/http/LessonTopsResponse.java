/*
 * Carries the header data of the 1-to-1 lesson list: getData returns Data with the top entries,
 * each holding a TopLesson under the key lesson, and a tree of categories. Category is Parcelable
 * so the tree can be passed between screens; its parcel constructor and writeToParcel must keep
 * the same field order, and children are parcelled recursively through CREATOR.
 */
package com.bravador.tictalk.course.oneToOneCourse.lessonList.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.bravador.tictalk.base.http.BaseResponse;
import com.bravador.tictalk.course.oneToOneCourse.lessonList.model.BaseTop;

import java.util.ArrayList;
import java.util.List;

/**
 * Top lessons (each wrapped as {lesson: ...}) and the lesson categories with their children.
 */
public class LessonTopsResponse extends BaseResponse {
    Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        List<Top> tops;
        List<Category> categories;

        public List<Top> getTops() {
            return tops;
        }

        public List<Category> getCategories() {
            return categories;
        }
    }

    public static class Top {
        TopLesson lesson;

        public TopLesson getLesson() {
            return lesson;
        }
    }

    /**
     * The lesson of a top entry: id, cover and title.
     */
    public static class TopLesson extends BaseTop {
    }

    /**
     * A lesson category; passed between screens as a Parcelable list.
     */
    public static class Category implements Parcelable {
        int id;
        String category;
        List<Category> children;

        /**
         * Leaves children null; writeToParcel can still write a null list, and it is read back as
         * null.
         */
        public Category(int id, String category) {
            this.id = id;
            this.category = category;
        }

        /**
         * Reads id, name and children in exactly the order writeToParcel writes them; any change
         * of order on one side would misread every later field.
         */
        protected Category(Parcel in) {
            id = in.readInt();
            category = in.readString();
            // Goes through CREATOR for each child, so a whole subtree is rebuilt level by level.
            children = in.createTypedArrayList(CREATOR);
        }

        public int getId() {
            return id;
        }

        public String getCategory() {
            return category;
        }

        public List<Category> getChildren() {
            return children;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(category);
            dest.writeTypedList(children);
        }

        public static final Creator<Category> CREATOR = new Creator<Category>() {
            @Override
            public Category createFromParcel(Parcel in) {
                return new Category(in);
            }

            @Override
            public Category[] newArray(int size) {
                return new Category[size];
            }
        };
    }
}
