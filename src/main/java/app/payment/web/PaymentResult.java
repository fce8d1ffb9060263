package app.payment.web;

import java.io.Serializable;

/**
 * All fields are strings and stay null unless set.
 */
public class PaymentResult implements Serializable {

    /**
     * Transaction Reference
     */
    public String transactionId;

    /**
     * Transaction Status
     */
    public String status;

    /**
     * Transaction Error Code & Message
     */
    public String message;

}
