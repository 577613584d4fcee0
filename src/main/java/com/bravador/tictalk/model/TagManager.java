/*
 * Fixed in-memory catalogue of tags: four SparseArrays, one per label id, map tag ids to Tag
 * objects carrying string resource ids, and the constructor fills them once. Lookups either take a
 * label id and a tag id, or scan all four arrays by tag id alone. The list builders return a
 * label's resource ids or Tag objects in ascending tag-id order, and return null for an unknown
 * label.
 */
package com.bravador.tictalk.model;

import android.util.SparseArray;

import com.bravador.tictalk.R;

import java.util.LinkedList;
import java.util.List;

public class TagManager {

    /**
     * These ids double as the JSON keys in TagCombinedList; each label's tag ids follow it (1:
     * 2-3, 4: 5-14, 15: 16-17, 26: 27-32), so initArray uses no tag id under two labels.
     */
    public static final int LABLE_ID_FIRST_LANGUAGE = 1;
    public static final int LABLE_ID_ADEPT = 4;
    public static final int LABLE_ID_ACCENT = 15;
    public static final int LABLE_ID_OTHER_LANGUAGE = 26;

    private SparseArray<Tag> firstLanguageTextArray;
    private SparseArray<Tag> accentTextArray;
    private SparseArray<Tag> adeptTextArray;
    private SparseArray<Tag> otherLangTextArray;

    public TagManager(){
        firstLanguageTextArray = new SparseArray<>();
        accentTextArray =new SparseArray<>();
        adeptTextArray = new SparseArray<>();
        otherLangTextArray = new SparseArray<>();

        initArray();
    }
    /**
     * Keys go in ascending order, which lets SparseArray.append stay a cheap tail insert instead
     * of falling back to a sorted put. Chinese appears twice, as 3 and 27, with the same string
     * resource.
     */
    private void initArray(){
        firstLanguageTextArray.append(2, createNewTag(2, R.string.English));
        firstLanguageTextArray.append(3,createNewTag(3, R.string.Chinese));

        adeptTextArray.append(5, createNewTag(5, R.string.IELTS));
        adeptTextArray.append(6, createNewTag(6, R.string.toefl));
        adeptTextArray.append(7, createNewTag(7, R.string.study_aboard));
        adeptTextArray.append(8, createNewTag(8, R.string.four_six_level));
        adeptTextArray.append(9, createNewTag(9, R.string.business));
        adeptTextArray.append(10, createNewTag(10, R.string.work));
        adeptTextArray.append(11, createNewTag(11, R.string.correct_pronounce));
        adeptTextArray.append(12, createNewTag(12, R.string.daily_english));
        adeptTextArray.append(13, createNewTag(13, R.string.tour_english));
        adeptTextArray.append(14, createNewTag(14, R.string.children));

        accentTextArray.append(16, createNewTag(16, R.string.english_pronounce));
        accentTextArray.append(17, createNewTag(17, R.string.american_pronounce));

        otherLangTextArray.append(27, createNewTag(27, R.string.Chinese));
        otherLangTextArray.append(28, createNewTag(28, R.string.Spanish));
        otherLangTextArray.append(29, createNewTag(29, R.string.Japanese));
        otherLangTextArray.append(30, createNewTag(30, R.string.German));
        otherLangTextArray.append(31, createNewTag(31, R.string.French));
        otherLangTextArray.append(32, createNewTag(32, R.string.Russian));
    }

    /**
     * Unknown label ids return R.string.unknow, but for a known label with a tag id missing from
     * its array, get returns null and the call throws NullPointerException. For example, (4, 2)
     * fails because 2 is a first-language tag.
     */
    public int getTagTextResId(int lableId, int tagId){
        int rst;
        switch (lableId){
            case LABLE_ID_FIRST_LANGUAGE:
                rst = firstLanguageTextArray.get(tagId).getTagResId();
                break;
            case LABLE_ID_ADEPT:
                rst = adeptTextArray.get(tagId).getTagResId();
                break;
            case LABLE_ID_ACCENT:
                rst = accentTextArray.get(tagId).getTagResId();
                break;
            case LABLE_ID_OTHER_LANGUAGE:
                rst = otherLangTextArray.get(tagId).getTagResId();
                break;
            default:
                rst = R.string.unknow;
                break;

        }
        return rst;
    }

    /**
     * Searches accent, adept, first language, then other language; because initArray uses disjoint
     * ids, the order does not change the answer. For example, 27 is found only in the
     * other-language array and yields R.string.Chinese, while 18 falls through to R.string.unknow.
     */
    public int getTagTextResId(int tagId){
        if(accentTextArray.get(tagId) != null){
            return accentTextArray.get(tagId).getTagResId();
        }
        if(adeptTextArray.get(tagId) != null){
            return adeptTextArray.get(tagId).getTagResId();
        }
        if(firstLanguageTextArray.get(tagId) != null){
            return firstLanguageTextArray.get(tagId).getTagResId();
        }
        if(otherLangTextArray.get(tagId) != null){
            return otherLangTextArray.get(tagId).getTagResId();
        }
        return R.string.unknow;
    }

    /**
     * For LABLE_ID_ACCENT this yields [english_pronounce, american_pronounce] in key order 16, 17;
     * an unknown label gives null, which callers must check.
     */
    public List<Integer> getAllTagTextList(int lableId){
        List<Integer> rst;
        switch (lableId){
            case LABLE_ID_FIRST_LANGUAGE:
                rst = createTextList(firstLanguageTextArray);
                break;
            case LABLE_ID_ADEPT:
                rst = createTextList(adeptTextArray);
                break;
            case LABLE_ID_ACCENT:
                rst = createTextList(accentTextArray);
                break;
            case LABLE_ID_OTHER_LANGUAGE:
                rst = createTextList(otherLangTextArray);
                break;
            default:
                rst = null;
                break;

        }
        return rst;
    }

    /**
     * Same dispatch as getAllTagTextList, but it returns the stored Tag instances themselves, not
     * copies.
     */
    public List<Tag> getAllTagList(int lableId){
        List<Tag> rst;
        switch (lableId){
            case LABLE_ID_FIRST_LANGUAGE:
                rst = createTagList(firstLanguageTextArray);
                break;
            case LABLE_ID_ADEPT:
                rst = createTagList(adeptTextArray);
                break;
            case LABLE_ID_ACCENT:
                rst = createTagList(accentTextArray);
                break;
            case LABLE_ID_OTHER_LANGUAGE:
                rst = createTagList(otherLangTextArray);
                break;
            default:
                rst = null;
                break;

        }
        return rst;
    }

    public Tag createNewTag(int id, int tagResId){
        return new Tag(id, tagResId);
    }

    public List<Integer> createTextList(SparseArray<Tag> tagArray){
        List<Integer> result = new LinkedList<>();
        // keyAt(i) walks keys in ascending order, so the list follows tag ids; each key is then
        // looked up again with get.
        for(int i=0; i < tagArray.size(); i++){
            result.add(tagArray.get( tagArray.keyAt(i) ).getTagResId());
        }
        return result;
    }

    public List<Tag> createTagList(SparseArray<Tag> tagArray){
        List<Tag> result = new LinkedList<>();
        for(int i=0; i < tagArray.size(); i++){
            result.add(tagArray.get( tagArray.keyAt(i) ));
        }
        return result;
    }
}
