/*
 * Maps numeric tag ids to string resource ids for tutor tags. Tags are grouped under four label
 * ids (first language, adept, accent, other language), each group backed by its own SparseArray,
 * while a fifth array holds a separate mix of ids. The constructor fills every array once. Lookups
 * then either search one group by label id or search all arrays in a fixed order, and the list
 * methods turn a group into an ordered list of tags or text resource ids.
 */
package com.bravador.tictalk.tutor.tutorList;

import android.util.SparseArray;

import com.bravador.tictalk.R;
import com.bravador.tictalk.tutor.tutorDetail.Tag;

import java.util.LinkedList;
import java.util.List;

public class TagManager {
    /**
     * Label ids that select a tag group in the switch statements below; any other label id matches
     * none of them.
     */
    public static final int LABLE_ID_FIRST_LANGUAGE = 1;
    public static final int LABLE_ID_ADEPT = 4;
    public static final int LABLE_ID_ACCENT = 15;
    public static final int LABLE_ID_OTHER_LANGUAGE = 26;
    /**
     * Each group array is keyed by tag id; the key always equals the id stored in its Tag, because
     * initArray passes the same number to both.
     */
    private SparseArray<Tag> accentTextArray = new SparseArray<>();
    private SparseArray<Tag> adeptTextArray = new SparseArray<>();
    private SparseArray<Tag> firstLanguageTextArray = new SparseArray<>();
    private SparseArray<Tag> otherLangTextArray = new SparseArray<>();
    /**
     * Holds ids 33 to 36, which no group array has, plus copies of ids already present in the
     * group arrays; it is searched first by the single-argument getTagTextResId.
     */
    private SparseArray<Tag> allTagsArray = new SparseArray<>();
    public TagManager() {
        initArray();
    }

    /**
     * Appends are not all in ascending key order (allTagsArray adds 33 before 14).
     * SparseArray.append falls back to a sorted insert in that case, so every array stays sorted
     * by key. Ids 3 and 27 both map to R.string.Chinese, one under first language and one under
     * other language.
     */
    private void initArray() {
        firstLanguageTextArray.append(2,createNewTag(2,R.string.English_native_speaker));
        firstLanguageTextArray.append(3,createNewTag(3,R.string.Chinese));
        adeptTextArray.append(5,createNewTag(5,R.string.IELTS));
        adeptTextArray.append(6,createNewTag(6,R.string.toefl));
        adeptTextArray.append(7,createNewTag(7,R.string.study_aboard));
        adeptTextArray.append(8,createNewTag(8,R.string.four_six_level));
        adeptTextArray.append(9,createNewTag(9,R.string.business));
        adeptTextArray.append(10,createNewTag(10,R.string.work));
        adeptTextArray.append(11,createNewTag(11,R.string.correct_pronounce));
        adeptTextArray.append(12,createNewTag(12,R.string.daily_english));
        adeptTextArray.append(13,createNewTag(13,R.string.tour_english));
        adeptTextArray.append(14, createNewTag(14, R.string.children));
        accentTextArray.append(16, createNewTag(16, R.string.english_pronounce));
        accentTextArray.append(17, createNewTag(17, R.string.american_pronounce));
        otherLangTextArray.append(27, createNewTag(27, R.string.Chinese));
        otherLangTextArray.append(28, createNewTag(28, R.string.Spanish));
        otherLangTextArray.append(29, createNewTag(29, R.string.Japanese));
        otherLangTextArray.append(30, createNewTag(30, R.string.German));
        otherLangTextArray.append(31, createNewTag(31, R.string.French));
        otherLangTextArray.append(32, createNewTag(32, R.string.Russian));
        allTagsArray.append(33, createNewTag(33, R.string.abc_basic));
        allTagsArray.append(14, createNewTag(14, R.string.children));
        allTagsArray.append(34, createNewTag(34, R.string.college_entrance));
        allTagsArray.append(8, createNewTag(8, R.string.four_six_level));
        allTagsArray.append(35, createNewTag(35, R.string.grammer));
        allTagsArray.append(16, createNewTag(16, R.string.english_pronounce));
        allTagsArray.append(17, createNewTag(17, R.string.american_pronounce));
        allTagsArray.append(11, createNewTag(11, R.string.correct_pronounce));
        allTagsArray.append(12, createNewTag(12, R.string.daily_english));
        allTagsArray.append(13, createNewTag(13, R.string.tour_english));
        allTagsArray.append(5, createNewTag(5, R.string.IELTS));
        allTagsArray.append(6, createNewTag(6, R.string.toefl));
        allTagsArray.append(2, createNewTag(2, R.string.English_native_speaker));
        allTagsArray.append(7, createNewTag(7, R.string.study_aboard));
        allTagsArray.append(36, createNewTag(36, R.string.oversea_students));
    }

    /**
     * Looks up tagId only inside the group chosen by tagLabelId, so callers should pass a tagId
     * that belongs to that group. A label id outside the four constants leaves the default,
     * R.string.unknow. For example, (4, 9) returns R.string.business and (15, 16) returns
     * R.string.english_pronounce.
     */
    public int getTagTextResId(int tagLabelId, int tagId) {
        int textResId = R.string.unknow;
        switch (tagLabelId) {
            case LABLE_ID_ADEPT:
                textResId = adeptTextArray.get(tagId).getTagResId();
                break;
            case LABLE_ID_FIRST_LANGUAGE:
                textResId = firstLanguageTextArray.get(tagId).getTagResId();
                break;
            case LABLE_ID_ACCENT:
                textResId = accentTextArray.get(tagId).getTagResId();
                break;
            case LABLE_ID_OTHER_LANGUAGE:
                textResId = otherLangTextArray.get(tagId).getTagResId();
                break;
        }
        return textResId;
    }
    /**
     * Searches allTagsArray, then the accent, adept, first-language and other-language arrays, and
     * returns the first hit, or R.string.unknow if none has the id. For example, 14 is found in
     * allTagsArray, 3 only in the first-language array (Chinese), 28 only in the other-language
     * array (Spanish), and 1 (a label id, not a tag id) falls through to unknow.
     */
    public int getTagTextResId(int tagId) {
        return (allTagsArray.get(tagId)!=null)?allTagsArray.get(tagId).getTagResId():
        ((accentTextArray.get(tagId)!=null)?accentTextArray.get(tagId).getTagResId():
                ((adeptTextArray.get(tagId)!=null)?adeptTextArray.get(tagId).getTagResId():
                        ((firstLanguageTextArray.get(tagId)!=null)?firstLanguageTextArray.get(tagId).getTagResId():
                                ((otherLangTextArray.get(tagId)!=null)?otherLangTextArray.get(tagId).getTagResId():R.string.unknow))));
    }
    /**
     * Returns null, not an empty list, when tagLabelId matches none of the four groups.
     */
    public List<Integer> getAllTagTextList(int tagLabelId) {
        List<Integer> allList = null;
        switch (tagLabelId) {
            case LABLE_ID_ADEPT:
                allList = createTextList(adeptTextArray);
                break;
            case LABLE_ID_FIRST_LANGUAGE:
                allList = createTextList(firstLanguageTextArray);
                break;
            case LABLE_ID_ACCENT:
                allList = createTextList(accentTextArray);
                break;
            case LABLE_ID_OTHER_LANGUAGE:
                allList = createTextList(otherLangTextArray);
                break;
        }
        return allList;
    }
    /**
     * Same label dispatch as getAllTagTextList, but returns the Tag objects themselves; null for
     * an unmatched label.
     */
    public List<Tag> getAllTagList(int tagLabelId) {
        List<Tag> allList = null;
        switch (tagLabelId) {
            case LABLE_ID_ADEPT:
                allList = createTagList(adeptTextArray);
                break;
            case LABLE_ID_FIRST_LANGUAGE:
                allList = createTagList(firstLanguageTextArray);
                break;
            case LABLE_ID_ACCENT:
                allList = createTagList(accentTextArray);
                break;
            case LABLE_ID_OTHER_LANGUAGE:
                allList = createTagList(otherLangTextArray);
                break;
        }
        return allList;
    }
    public Tag createNewTag(int id, int tagRes) {
        return new Tag(id, tagRes);
    }

    /**
     * Walks the array by index, so the list comes out in ascending tag-id order. For the accent
     * group that is [english_pronounce, american_pronounce].
     */
    public List<Integer> createTextList(SparseArray<Tag> sparseArray) {
        LinkedList<Integer> tList = new LinkedList<>();
        for (int i = 0; i < sparseArray.size(); i++) {
            tList.add(sparseArray.get(sparseArray.keyAt(i)).getTagResId());
        }
        return tList;
    }

    /**
     * Returns the stored Tag instances in ascending key order, not copies.
     */
    public List<Tag> createTagList(SparseArray<Tag> sparseArray) {
        LinkedList<Tag> tList = new LinkedList<>();
        for (int i = 0; i < sparseArray.size(); i++) {
            tList.add(sparseArray.get(sparseArray.keyAt(i)));
        }
        return tList;
    }
}
