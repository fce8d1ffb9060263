package app.payment.web;

import java.io.Serializable;

/**
 * What the checkout screen is handed, inside its Intent, to report the payment's outcome to.
 */
public interface ResultDelegate extends Serializable {
}
