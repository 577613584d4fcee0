/*
 * Gson model of a credential object: a string under object, and the value under the JSON key
 * alipay read into a Upacp field. Each field has a getter, a setter and a with-method that returns
 * this for chaining.
 */
package com.bravador.tictalk.account.balance.model.chargeModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Credential {

    @Expose
    @SerializedName("object")
    private String object;
    /**
     * The JSON key is alipay while the field and its accessors use upacp; getUpacp, setUpacp and
     * withUpacp all act on the alipay value.
     */
    @Expose
    @SerializedName("alipay")
    private Upacp upacp;

    /**
     *
     * @return
     * The object
     */
    public String getObject() {
        return object;
    }

    /**
     *
     * @param object
     * The object
     */
    public void setObject(String object) {
        this.object = object;
    }

    public Credential withObject(String object) {
        this.object = object;
        return this;
    }

    /**
     *
     * @return
     * The alipay
     */
    public Upacp getUpacp() {
        return upacp;
    }

    /**
     *
     * @param upacp
     * The alipay
     */
    public void setUpacp(Upacp upacp) {
        this.upacp = upacp;
    }

    public Credential withUpacp(Upacp upacp) {
        this.upacp = upacp;
        return this;
    }

}
