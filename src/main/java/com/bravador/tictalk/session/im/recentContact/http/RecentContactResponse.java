package com.bravador.tictalk.session.im.recentContact.http;

import com.google.gson.annotations.SerializedName;
import com.bravador.tictalk.base.http.BaseResponse;

import java.util.List;

/**
 * Answer to the IM account look-up: for each NIM account asked for that belongs to a tutor, the
 * tutor's id, name and avatar, under data.contacts.
 */
public class RecentContactResponse extends BaseResponse {
    Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        List<Contact> contacts;

        public List<Contact> getContacts() {
            return contacts;
        }
    }

    public static class Contact {
        @SerializedName("nim_accid")
        String nimAccid;
        int id;
        String name;
        String avatar;

        public String getNimAccid() {
            return nimAccid;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
