/*
 * Models a tutor's tags as four JSON groups keyed "1", "4", "15" and "26". Each group is a
 * TagLable holding a label and a list of Tag children. getAllTags flattens the groups into one new
 * list, so callers get every tag without knowing the keys.
 */
package com.bravador.tictalk.tutor.tutorDetail.model;

import com.google.gson.annotations.SerializedName;
import com.bravador.tictalk.tutor.tutorDetail.Tag;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TagCombinedList implements Serializable {

    @SerializedName("1")
    private TagLable firstLanguageLable;

    @SerializedName("4")
    private TagLable adeptLable;

    @SerializedName("15")
    private TagLable accentLable;

    @SerializedName("26")
    private TagLable otherLanguageLable;

    public TagLable getFirstLanguageLable() {
        return firstLanguageLable;
    }

    public void setFirstLanguageLable(TagLable firstLanguageLable) {
        this.firstLanguageLable = firstLanguageLable;
    }

    public TagLable getAdeptLable() {
        return adeptLable;
    }

    public void setAdeptLable(TagLable adeptLable) {
        this.adeptLable = adeptLable;
    }

    public TagLable getAccentLable() {
        return accentLable;
    }

    public void setAccentLable(TagLable accentLable) {
        this.accentLable = accentLable;
    }

    public TagLable getOtherLanguageLable() {
        return otherLanguageLable;
    }

    public void setOtherLanguageLable(TagLable otherLanguageLable) {
        this.otherLanguageLable = otherLanguageLable;
    }

    /**
     * The order is fixed: first-language, adept, accent, then other-language children, and each
     * group keeps its own order. An absent group adds nothing, so an empty object yields an empty
     * list. The list is built fresh on each call, so reordering or adding to it does not change
     * the groups.
     */
    public List<Tag> getAllTags() {
        ArrayList<Tag> list = new ArrayList<>();

        addToList(list, firstLanguageLable);
        addToList(list, adeptLable);
        addToList(list, accentLable);
        addToList(list, otherLanguageLable);

        return list;
    }

    /**
     * A group that is present must have a non-null children list, because addAll rejects null.
     */
    private void addToList(List<Tag> list, TagLable lable) {
        if (lable != null) {
            list.addAll(lable.getChildren());
        }
    }

    public class TagLable implements Serializable {
        String tag;
        List<Tag> children;

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public List<Tag> getChildren() {
            return children;
        }

        public void setChildren(List<Tag> children) {
            this.children = children;
        }
    }
}
