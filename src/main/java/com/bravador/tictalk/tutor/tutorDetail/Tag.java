/*
 * Holds one tutor tag as Gson parses it: the JSON key sort_key fills sortKey, and tag and id are
 * matched by field name. The constructor sets only id and tagResId, so sortKey stays zero and tag
 * stays null.
 */
package com.bravador.tictalk.tutor.tutorDetail;

import com.google.gson.annotations.SerializedName;

public class Tag {
    @SerializedName("sort_key")
    int sortKey;
    String tag;
    int id;
    int tagResId;

    public Tag(int id, int tagResId) {
        this.id = id;
        this.tagResId = tagResId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSortKey() {
        return sortKey;
    }

    public void setSortKey(int sortKey) {
        this.sortKey = sortKey;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getTagResId() {
        return tagResId;
    }

    public void setTagResId(int tagResId) {
        this.tagResId = tagResId;
    }
}
