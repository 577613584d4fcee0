/*
 * Gson-mapped container of a tutor's tags grouped under four labels, each a TagLable holding a
 * label text and its child Tag list. The JSON keys are the TagManager label ids as strings, and
 * getAllTags flattens whichever labels are present into one list.
 */
package com.bravador.tictalk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TagCombinedList implements Serializable {

    /**
     * Appending "" turns each int constant into a compile-time String constant, as annotation
     * values require; with the TagManager values the keys become "15", "1", "26" and "4".
     */
    @SerializedName(TagManager.LABLE_ID_ACCENT + "")
    private TagLable accentLable;
    @SerializedName(TagManager.LABLE_ID_FIRST_LANGUAGE + "")
    private TagLable firstLanguageLable;
    @SerializedName(TagManager.LABLE_ID_OTHER_LANGUAGE + "")
    private TagLable otherLanguageLable;
    @SerializedName(TagManager.LABLE_ID_ADEPT + "")
    private TagLable adeptLable;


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
     * Output order is first language, adept, accent, other language, not field order; an absent
     * label adds nothing, so with no labels the result is an empty list.
     */
    public List<Tag> getAllTags() {
        List<Tag> result = new ArrayList<>();
        addToList(result, firstLanguageLable);
        addToList(result, adeptLable);
        addToList(result, accentLable);
        addToList(result, otherLanguageLable);
        return result;
    }

    private void addToList(List<Tag> result, TagLable tagLable){
        // Only the label is null-checked; a present label must carry a non-null children list,
        // since addAll throws NullPointerException on null.
        if(tagLable != null){
            result.addAll(tagLable.getChildren());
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
