/*
 * Gson model for the credential object nested in a charge, with a with method beside each setter
 * for chaining.
 */
package com.bravador.tictalk.model.chargeModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Credential {

    @SerializedName("object")
    @Expose
    private String object;
    /**
     * The Java field upacp is bound to the JSON key "alipay", so the getter, setter and with
     * method named Upacp read and write that key's content.
     */
    @SerializedName("alipay")
    @Expose
    private Upacp upacp;


    public String getObject() {
        return object;
    }

    /**
     * 
     * @param object
     *     The object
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
     *     The alipay
     */
    public Upacp getUpacp() {
        return upacp;
    }

    /**
     * 
     * @param upacp
     *     The alipay
     */
    public void setUpacp(Upacp upacp) {
        this.upacp = upacp;
    }

    public Credential withUpacp(Upacp upacp) {
        this.upacp = upacp;
        return this;
    }
}
