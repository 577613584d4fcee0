/*
 * Holds one course comment with its text, creation time and author, each readable and settable, so
 * the object can be filled from a response or built up in code.
 */
package com.bravador.tictalk.course.recordCourse.video.model;

/**
 * A comment on a recorded course, created in unix seconds, with the student who wrote it.
 */
public class Comment {
    int id;
    /**
     * Named after the JSON key comment_text, and the getter and setter names repeat it.
     */
    String comment_text;
    long created;
    Student student;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getComment_text() {
        return comment_text;
    }

    public void setComment_text(String comment_text) {
        this.comment_text = comment_text;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public Student getStudent() {
        return student;
    }

    public void setStudent(Student student) {
        this.student = student;
    }

    /**
     * Holds only the author's id, nickname and avatar.
     */
    public static class Student {
        int id;
        String nickname;
        String avatar;

        public void setId(int id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
