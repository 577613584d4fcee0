/*
 * Holds one charge record as Gson reads it from JSON or writes it back. Each annotated field is
 * bound to the snake_case key in its @SerializedName, and @Expose keeps the field included when
 * Gson is built to skip unexposed fields. Callers read values through plain getters. They write
 * values through either a void setter or a with method that returns the same object, so several
 * with calls can be chained on one instance. There is no validation or derived state: every field
 * is independent and is null when its key is missing from the JSON.
 */
package com.bravador.tictalk.model.chargeModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * All numeric and boolean fields use boxed types, so an absent or JSON null key leaves them null
 * rather than 0 or false; callers that unbox them must check for null first.
 */
public class Charge {
    /**
     * Has no fields, so when Gson fills it from a nested JSON object none of that object's members
     * are kept, and serializing it writes an empty object.
     */
    class MetaData {

    }

    /**
     * Like MetaData it declares no members, so the contents of the "extra" object are dropped on
     * read; only whether the key held an object, giving a non-null instance, survives.
     */
    class Extra {

    }
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("object")
    @Expose
    private String object;
    /**
     * created and the other Integer fields make Gson fail the whole parse if the JSON number has a
     * fractional part or lies outside the 32-bit int range.
     */
    @SerializedName("created")
    @Expose
    private Integer created;
    @SerializedName("livemode")
    @Expose
    private Boolean livemode;
    @SerializedName("paid")
    @Expose
    private Boolean paid;
    /**
     * paid and refunded are stored exactly as received; nothing here derives them from timePaid or
     * amountRefunded, so they can disagree if the JSON does.
     */
    @SerializedName("refunded")
    @Expose
    private Boolean refunded;
    @SerializedName("app")
    @Expose
    private String app;
    @SerializedName("channel")
    @Expose
    private String channel;
    @SerializedName("order_no")
    @Expose
    private String orderNo;
    @SerializedName("client_ip")
    @Expose
    private String clientIp;
    /**
     * amount, amountSettle and amountRefunded are independent values; nothing here keeps
     * amountRefunded at or below amount, so any such check is up to the caller.
     */
    @SerializedName("amount")
    @Expose
    private Integer amount;
    @SerializedName("amount_settle")
    @Expose
    private Integer amountSettle;
    @SerializedName("currency")
    @Expose
    private String currency;
    @SerializedName("subject")
    @Expose
    private String subject;
    @SerializedName("body")
    @Expose
    private String body;
    private MetaData metaData;
    @SerializedName("extra")
    @Expose
    private Extra extra;
    /**
     * Declared as Object, so Gson picks the runtime type from the JSON value: null stays null, a
     * string becomes String, a number becomes Double and an object becomes a map. The same holds
     * for timeSettle, transactionNo, failureCode, failureMsg and description.
     */
    @SerializedName("time_paid")
    @Expose
    private Object timePaid;
    /**
     * timeExpire is Integer while timePaid and timeSettle are Object, so a number read here stays
     * an Integer but the same number in those two becomes a Double.
     */
    @SerializedName("time_expire")
    @Expose
    private Integer timeExpire;
    @SerializedName("time_settle")
    @Expose
    private Object timeSettle;
    @SerializedName("transaction_no")
    @Expose
    private Object transactionNo;
    @SerializedName("refunds")
    @Expose
    private Refunds refunds;
    @SerializedName("amount_refunded")
    @Expose
    private Integer amountRefunded;
    @SerializedName("failure_code")
    @Expose
    private Object failureCode;
    @SerializedName("failure_msg")
    @Expose
    private Object failureMsg;
    /**
     * Parsed into Credential, whose own fields take the "object" and "alipay" keys of the nested
     * JSON object.
     */
    @SerializedName("credential")
    @Expose
    private Credential credential;
    @SerializedName("description")
    @Expose
    private Object description;

    /**
     * 
     * @return
     *     The id
     */
    public String getId() {
        return id;
    }

    /**
     * 
     * @param id
     *     The id
     */
    public void setId(String id) {
        // Setters accept null without complaint; with Gson's default settings a null field is left
        // out of the JSON it writes.
        this.id = id;
    }

    /**
     * Each with method does the same assignment as the matching setter and then returns this, so a
     * charge can be built in one expression such as new Charge().withId(a).withAmount(b); it
     * changes the receiver rather than making a copy.
     */
    public Charge withId(String id) {
        this.id = id;
        return this;
    }

    /**
     * 
     * @return
     *     The object
     */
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

    public Charge withObject(String object) {
        this.object = object;
        return this;
    }

    /**
     * 
     * @return
     *     The created
     */
    public Integer getCreated() {
        return created;
    }

    /**
     * 
     * @param created
     *     The created
     */
    public void setCreated(Integer created) {
        this.created = created;
    }

    public Charge withCreated(Integer created) {
        this.created = created;
        return this;
    }

    /**
     * 
     * @return
     *     The livemode
     */
    public Boolean getLivemode() {
        return livemode;
    }

    /**
     * 
     * @param livemode
     *     The livemode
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
     *     The paid
     */
    public Boolean getPaid() {
        return paid;
    }

    /**
     * 
     * @param paid
     *     The paid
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
     *     The refunded
     */
    public Boolean getRefunded() {
        return refunded;
    }

    /**
     * 
     * @param refunded
     *     The refunded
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
     *     The app
     */
    public String getApp() {
        return app;
    }

    /**
     * 
     * @param app
     *     The app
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
     *     The channel
     */
    public String getChannel() {
        return channel;
    }

    /**
     * 
     * @param channel
     *     The channel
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
     *     The orderNo
     */
    public String getOrderNo() {
        return orderNo;
    }

    /**
     * 
     * @param orderNo
     *     The order_no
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
     *     The clientIp
     */
    public String getClientIp() {
        return clientIp;
    }

    /**
     * 
     * @param clientIp
     *     The client_ip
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
     *     The amount
     */
    public Integer getAmount() {
        return amount;
    }

    /**
     * 
     * @param amount
     *     The amount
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
     *     The amountSettle
     */
    public Integer getAmountSettle() {
        return amountSettle;
    }

    /**
     * 
     * @param amountSettle
     *     The amount_settle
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
     *     The currency
     */
    public String getCurrency() {
        return currency;
    }

    /**
     * 
     * @param currency
     *     The currency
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
     *     The subject
     */
    public String getSubject() {
        return subject;
    }

    /**
     * 
     * @param subject
     *     The subject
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
     *     The body
     */
    public String getBody() {
        return body;
    }

    /**
     * 
     * @param body
     *     The body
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
     *     The extra
     */
    public Extra getExtra() {
        return extra;
    }

    /**
     * 
     * @param extra
     *     The extra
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
     *     The timePaid
     */
    public Object getTimePaid() {
        return timePaid;
    }

    /**
     * 
     * @param timePaid
     *     The time_paid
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
     *     The timeExpire
     */
    public Integer getTimeExpire() {
        return timeExpire;
    }

    /**
     * 
     * @param timeExpire
     *     The time_expire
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
     *     The timeSettle
     */
    public Object getTimeSettle() {
        return timeSettle;
    }

    /**
     * 
     * @param timeSettle
     *     The time_settle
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
     *     The transactionNo
     */
    public Object getTransactionNo() {
        return transactionNo;
    }

    /**
     * 
     * @param transactionNo
     *     The transaction_no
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
     *     The refunds
     */
    public Refunds getRefunds() {
        return refunds;
    }

    /**
     * 
     * @param refunds
     *     The refunds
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
     *     The amountRefunded
     */
    public Integer getAmountRefunded() {
        return amountRefunded;
    }

    /**
     * 
     * @param amountRefunded
     *     The amount_refunded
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
     *     The failureCode
     */
    public Object getFailureCode() {
        return failureCode;
    }

    /**
     * 
     * @param failureCode
     *     The failure_code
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
     *     The failureMsg
     */
    public Object getFailureMsg() {
        return failureMsg;
    }

    /**
     * 
     * @param failureMsg
     *     The failure_msg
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
     *     The credential
     */
    public Credential getCredential() {
        // Returns the stored reference itself, so a caller holding this Credential shares it with
        // the charge and sees later changes made through either.
        return credential;
    }

    /**
     * 
     * @param credential
     *     The credential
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
     *     The description
     */
    public Object getDescription() {
        return description;
    }

    /**
     * 
     * @param description
     *     The description
     */
    public void setDescription(Object description) {
        this.description = description;
    }

    public Charge withDescription(Object description) {
        this.description = description;
        return this;
    }

    /**
     * 
     * @return
     *     The metaData
     */
    public MetaData getMetaData() {
        // metaData is the only field with a getter and setter but no with method, so it cannot be
        // set inside a with chain.
        return metaData;
    }


    public void setMetaData(MetaData metaData) {
        this.metaData = metaData;
    }
    
}
