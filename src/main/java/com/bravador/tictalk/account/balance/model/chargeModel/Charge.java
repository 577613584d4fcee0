/*
 * Gson model of a charge record, holding the fields of one JSON charge object under their
 * snake_case keys such as order_no and amount_settle. Each field has a getter, a setter and a
 * with-method; a with-method writes the same field as its setter but returns this, so a Charge can
 * be filled in one chained expression. Fields typed Object take whatever JSON value Gson finds
 * there, and the nested refunds, credential and extra objects are read into their own types. Every
 * field except metaData carries @Expose.
 */
package com.bravador.tictalk.account.balance.model.chargeModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Charge {

    /**
     * Reference and boxed fields stay null when the JSON lacks their key, because Gson writes only
     * the keys it finds.
     */
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("object")
    private String object;
    @Expose
    @SerializedName("created")
    private Integer created;
    @Expose
    @SerializedName("livemode")
    private Boolean livemode;
    @Expose
    @SerializedName("paid")
    private Boolean paid;
    @Expose
    @SerializedName("refunded")
    private Boolean refunded;
    @Expose
    @SerializedName("app")
    private String app;
    @Expose
    @SerializedName("channel")
    private String channel;
    @Expose
    @SerializedName("order_no")
    private String orderNo;
    @Expose
    @SerializedName("client_ip")
    private String clientIp;
    /**
     * Kept as the JSON gives it; no conversion or rounding happens in this class.
     */
    @Expose
    @SerializedName("amount")
    private Integer amount;
    @Expose
    @SerializedName("amount_settle")
    private Integer amountSettle;
    @Expose
    @SerializedName("currency")
    private String currency;
    @Expose
    @SerializedName("subject")
    private String subject;
    @Expose
    @SerializedName("body")
    private String body;
    /**
     * Extra declares no fields, so none of the keys under extra are kept in this object.
     */
    @Expose
    @SerializedName("extra")
    private Extra extra;
    /**
     * Declared as Object, so Gson fills it with whatever the JSON holds: a String, a Double for
     * any number, a Boolean, a map or list for nested values, or null.
     */
    @Expose
    @SerializedName("time_paid")
    private Object timePaid;
    @Expose
    @SerializedName("time_expire")
    private Integer timeExpire;
    /**
     * timeSettle, transactionNo, failureCode, failureMsg and description share the Object typing,
     * so callers must check the runtime type before casting.
     */
    @Expose
    @SerializedName("time_settle")
    private Object timeSettle;
    @Expose
    @SerializedName("transaction_no")
    private Object transactionNo;
    /**
     * Read into the Refunds type, which is used without an import and so comes from this package.
     */
    @Expose
    @SerializedName("refunds")
    private Refunds refunds;
    @Expose
    @SerializedName("amount_refunded")
    private Integer amountRefunded;
    @Expose
    @SerializedName("failure_code")
    private Object failureCode;
    @Expose
    @SerializedName("failure_msg")
    private Object failureMsg;
    /**
     * Nested credential object; its alipay key lands in the upacp field of Credential.
     */
    @Expose
    @SerializedName("credential")
    private Credential credential;
    @Expose
    @SerializedName("description")
    private Object description;

    private MetaData metaData;

    /**
     *
     * @return
     * The id
     */
    public String getId() {
        // Returns the stored reference itself, so it is null until set or read from JSON.
        return id;
    }

    /**
     *
     * @param id
     * The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Same write as setId but returns this, so calls chain; new Charge().withId(a).withAmount(100)
     * sets both fields on one object.
     */
    public Charge withId(String id) {
        this.id = id;
        return this;
    }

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

    public Charge withObject(String object) {
        this.object = object;
        return this;
    }

    /**
     *
     * @return
     * The created
     */
    public Integer getCreated() {
        // Returns the boxed value; compare with equals, not ==, since == on two Integer objects
        // compares references.
        return created;
    }

    /**
     *
     * @param created
     * The created
     */
    public void setCreated(Integer created) {
        this.created = created;
    }

    /**
     * Accepts null, which clears created, since the field is boxed.
     */
    public Charge withCreated(Integer created) {
        this.created = created;
        return this;
    }

    /**
     *
     * @return
     * The livemode
     */
    public Boolean getLivemode() {
        return livemode;
    }

    /**
     *
     * @param livemode
     * The livemode
     */
    public void setLivemode(Boolean livemode) {
        this.livemode = livemode;
    }

    public Charge withLivemode(Boolean livemode) {
        this.livemode = livemode;
        return this;
    }

    /**
     *
     * @return
     * The paid
     */
    public Boolean getPaid() {
        // Null when paid was absent, so a bare if (getPaid()) throws NullPointerException.
        return paid;
    }

    /**
     *
     * @param paid
     * The paid
     */
    public void setPaid(Boolean paid) {
        this.paid = paid;
    }

    public Charge withPaid(Boolean paid) {
        this.paid = paid;
        return this;
    }

    /**
     *
     * @return
     * The refunded
     */
    public Boolean getRefunded() {
        return refunded;
    }

    /**
     *
     * @param refunded
     * The refunded
     */
    public void setRefunded(Boolean refunded) {
        this.refunded = refunded;
    }

    public Charge withRefunded(Boolean refunded) {
        this.refunded = refunded;
        return this;
    }

    /**
     *
     * @return
     * The app
     */
    public String getApp() {
        return app;
    }

    /**
     *
     * @param app
     * The app
     */
    public void setApp(String app) {
        this.app = app;
    }

    public Charge withApp(String app) {
        this.app = app;
        return this;
    }

    /**
     *
     * @return
     * The channel
     */
    public String getChannel() {
        return channel;
    }

    /**
     *
     * @param channel
     * The channel
     */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    public Charge withChannel(String channel) {
        this.channel = channel;
        return this;
    }

    /**
     *
     * @return
     * The orderNo
     */
    public String getOrderNo() {
        // Reads the value stored under the JSON key order_no.
        return orderNo;
    }

    /**
     *
     * @param orderNo
     * The order_no
     */
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public Charge withOrderNo(String orderNo) {
        this.orderNo = orderNo;
        return this;
    }

    /**
     *
     * @return
     * The clientIp
     */
    public String getClientIp() {
        return clientIp;
    }

    /**
     *
     * @param clientIp
     * The client_ip
     */
    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public Charge withClientIp(String clientIp) {
        this.clientIp = clientIp;
        return this;
    }

    /**
     *
     * @return
     * The amount
     */
    public Integer getAmount() {
        // Boxed like created; unboxing a missing amount throws NullPointerException.
        return amount;
    }

    /**
     *
     * @param amount
     * The amount
     */
    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public Charge withAmount(Integer amount) {
        this.amount = amount;
        return this;
    }

    /**
     *
     * @return
     * The amountSettle
     */
    public Integer getAmountSettle() {
        // Reads amount_settle, which is held apart from amount; neither is derived from the other
        // here.
        return amountSettle;
    }

    /**
     *
     * @param amountSettle
     * The amount_settle
     */
    public void setAmountSettle(Integer amountSettle) {
        this.amountSettle = amountSettle;
    }

    public Charge withAmountSettle(Integer amountSettle) {
        this.amountSettle = amountSettle;
        return this;
    }

    /**
     *
     * @return
     * The currency
     */
    public String getCurrency() {
        return currency;
    }

    /**
     *
     * @param currency
     * The currency
     */
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Charge withCurrency(String currency) {
        this.currency = currency;
        return this;
    }

    /**
     *
     * @return
     * The subject
     */
    public String getSubject() {
        return subject;
    }

    /**
     *
     * @param subject
     * The subject
     */
    public void setSubject(String subject) {
        this.subject = subject;
    }

    public Charge withSubject(String subject) {
        this.subject = subject;
        return this;
    }

    /**
     *
     * @return
     * The body
     */
    public String getBody() {
        return body;
    }

    /**
     *
     * @param body
     * The body
     */
    public void setBody(String body) {
        this.body = body;
    }

    public Charge withBody(String body) {
        this.body = body;
        return this;
    }

    /**
     *
     * @return
     * The extra
     */
    public Extra getExtra() {
        // Returns the Extra instance, which holds no data even when the JSON had keys under extra.
        return extra;
    }

    /**
     *
     * @param extra
     * The extra
     */
    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    public Charge withExtra(Extra extra) {
        this.extra = extra;
        return this;
    }

    /**
     *
     * @return
     * The timePaid
     */
    public Object getTimePaid() {
        // The runtime type depends on the JSON value; a numeric time_paid arrives as a Double, not
        // an Integer.
        return timePaid;
    }

    /**
     *
     * @param timePaid
     * The time_paid
     */
    public void setTimePaid(Object timePaid) {
        this.timePaid = timePaid;
    }

    public Charge withTimePaid(Object timePaid) {
        this.timePaid = timePaid;
        return this;
    }

    /**
     *
     * @return
     * The timeExpire
     */
    public Integer getTimeExpire() {
        // Boxed Integer, unlike timePaid and timeSettle, so a non-numeric time_expire makes Gson
        // fail the whole parse.
        return timeExpire;
    }

    /**
     *
     * @param timeExpire
     * The time_expire
     */
    public void setTimeExpire(Integer timeExpire) {
        this.timeExpire = timeExpire;
    }

    public Charge withTimeExpire(Integer timeExpire) {
        this.timeExpire = timeExpire;
        return this;
    }

    /**
     *
     * @return
     * The timeSettle
     */
    public Object getTimeSettle() {
        return timeSettle;
    }

    /**
     *
     * @param timeSettle
     * The time_settle
     */
    public void setTimeSettle(Object timeSettle) {
        this.timeSettle = timeSettle;
    }

    public Charge withTimeSettle(Object timeSettle) {
        this.timeSettle = timeSettle;
        return this;
    }

    /**
     *
     * @return
     * The transactionNo
     */
    public Object getTransactionNo() {
        return transactionNo;
    }

    /**
     *
     * @param transactionNo
     * The transaction_no
     */
    public void setTransactionNo(Object transactionNo) {
        this.transactionNo = transactionNo;
    }

    public Charge withTransactionNo(Object transactionNo) {
        this.transactionNo = transactionNo;
        return this;
    }

    /**
     *
     * @return
     * The refunds
     */
    public Refunds getRefunds() {
        // Null when the JSON had no refunds object.
        return refunds;
    }

    /**
     *
     * @param refunds
     * The refunds
     */
    public void setRefunds(Refunds refunds) {
        this.refunds = refunds;
    }

    public Charge withRefunds(Refunds refunds) {
        this.refunds = refunds;
        return this;
    }

    /**
     *
     * @return
     * The amountRefunded
     */
    public Integer getAmountRefunded() {
        // Boxed like amount; a missing amount_refunded stays null, not 0.
        return amountRefunded;
    }

    /**
     *
     * @param amountRefunded
     * The amount_refunded
     */
    public void setAmountRefunded(Integer amountRefunded) {
        this.amountRefunded = amountRefunded;
    }

    public Charge withAmountRefunded(Integer amountRefunded) {
        this.amountRefunded = amountRefunded;
        return this;
    }

    /**
     *
     * @return
     * The failureCode
     */
    public Object getFailureCode() {
        // A String, number, map or null depending on the JSON; no conversion is applied.
        return failureCode;
    }

    /**
     *
     * @param failureCode
     * The failure_code
     */
    public void setFailureCode(Object failureCode) {
        this.failureCode = failureCode;
    }

    public Charge withFailureCode(Object failureCode) {
        this.failureCode = failureCode;
        return this;
    }

    /**
     *
     * @return
     * The failureMsg
     */
    public Object getFailureMsg() {
        return failureMsg;
    }

    /**
     *
     * @param failureMsg
     * The failure_msg
     */
    public void setFailureMsg(Object failureMsg) {
        this.failureMsg = failureMsg;
    }

    public Charge withFailureMsg(Object failureMsg) {
        this.failureMsg = failureMsg;
        return this;
    }

    /**
     *
     * @return
     * The credential
     */
    public Credential getCredential() {
        // Returns the nested Credential, from which getUpacp gives the value read under alipay.
        return credential;
    }

    /**
     *
     * @param credential
     * The credential
     */
    public void setCredential(Credential credential) {
        this.credential = credential;
    }

    public Charge withCredential(Credential credential) {
        this.credential = credential;
        return this;
    }

    /**
     *
     * @return
     * The description
     */
    public Object getDescription() {
        // Like the other Object fields, may hold any JSON value type or null.
        return description;
    }

    /**
     *
     * @param description
     * The description
     */
    public void setDescription(Object description) {
        this.description = description;
    }

    public Charge withDescription(Object description) {
        this.description = description;
        return this;
    }

    public MetaData getMetaData() {
        // Has no with-method, unlike every other field, so it cannot be set inside a chained
        // expression.
        return metaData;
    }

    public void setMetaData(MetaData metaData) {
        this.metaData = metaData;
    }

    /**
     * Declares no fields, so a MetaData instance carries no data.
     */
    class MetaData
    {

    }
    /**
     * Type of the extra field; with no members, it drops any keys found under extra.
     */
    class Extra{

    }
}
