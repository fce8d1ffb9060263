package app.payment.web;

import app.payment.web.util.PaymentUtils;

import java.io.Serializable;

/**
 * The checkout activity receives this as a Serializable Intent extra, so every field must stay
 * serializable. Defaults are currency MYR, country MY, charset ISO-8859-1, and paymentMethod and
 * installments 0. Address, phone and notes start empty. defaultConfig is decoded again for each
 * new instance.
 */
public class PaymentRequest implements Serializable {

    /**
     * Merchant ID.
     */
    public String merchantId;

    /**
     * Transaction reference.
     */
    public String orderId;

    /**
     * The amount to charge the customer.
     */
    public int amount;

    /**
     * Short description of the order.
     */
    public String description;

    /**
     * 3-letter currency code in uppercase. Default is MYR.
     */
    public String currency = "MYR";

    /**
     * Token.
     */
    public String token;

    /**
     * Customer's billing address.
     */
    public String billingAddress = "";

    /**
     * Customer's phone number.
     */
    public String customerPhone = "";

    /**
     * Customer's name.
     */
    public String customerName;

    /**
     * Customer's email address.
     */
    public String customerEmail;

    /**
     * Mobile web response url.
     */
    public String returnUrl;

    /**
     * Signature.
     */
    public String signature;

    /**
     * Payment method.
     */
    public int paymentMethod = 0;

    /**
     * Installments to use.
     */
    public int installments = 0;

    /**
     * Character set. Default is ISO-8859-1.
     */
    public String charset = "ISO-8859-1";

    /**
     * Mobile web response language.
     */
    public String language;

    /**
     * ISO2 country code. (e.g.: MY, US, GB, ...)
     */
    public String countryCode = "MY";

    /**
     * URL to handle payment cancellation.
     */
    public String cancelUrl;

    /**
     * URL the gateway posts the result to.
     */
    public String postUrl;

    /**
     * Default value, stored Base64-encoded.
     */
    public String defaultConfig = PaymentUtils.decodeBase64("aHR0cHM6Ly91YXQtbW9iaWxlLXBheW1lbnQuaXBheTg4LmNvbTo4MjQzL1BheW1lbnRHYXRld2F5L2lwYXlfYmFja2VuZF9wb3N0LmpzcA==");

    /**
     * Notes.
     */
    public String notes = "";
}
