/*
 * Immutable list row holding an Entity or a tag id, marked by type ENTITY_TYPE or TAG_TYPE; the
 * constructor stores values unchecked.
 */
package com.bravador.tictalk.account.profile.model;

//list item
public class VideoRecordListItem {
    public static final int ENTITY_TYPE = 1;
    public static final int TAG_TYPE = 2;

    public final Entity entity;
    public final int type;
    public final int tagId;

    public VideoRecordListItem(int type, Entity entity, int tagId) {
        this.entity = entity;
        this.type = type;
        this.tagId = tagId;
    }
}
