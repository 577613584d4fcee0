package com.bravador.tictalk.account.profile.http;

import com.google.gson.annotations.SerializedName;

/**
 * Upload policy: the url to post the file to and the form fields that go with it, in the order
 * key, OSSAccessKeyId, Signature, callback, policy, Content-Type.
 */
public class PolicyData {
    String url;
    Params params;

    public String getUrl() {
        return url;
    }

    public Params getParams() {
        return params;
    }

    public class Params {
        String key;
        @SerializedName("OSSAccessKeyId")
        String ossAccessKeyId;
        @SerializedName("Signature")
        String signature;
        String callback;
        String policy;
        @SerializedName("Content-Type")
        String contentType;

        public String getKey() {
            return key;
        }

        public String getOSSAccessKeyId() {
            return ossAccessKeyId;
        }

        public String getSignature() {
            return signature;
        }

        public String getCallback() {
            return callback;
        }

        public String getPolicy() {
            return policy;
        }

        public String getContentType() {
            return contentType;
        }
    }
}
