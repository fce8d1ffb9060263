package common.money;

import base.util.DateUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Money as display text in ringgit with two decimals and thousands separators, e.g. 1234.5 as
 * "RM 1,234.50". Text that does not parse shows as "RM 0.00".
 */
public final class FloatMoney {

    private FloatMoney() {
    }

    public static String beautifyFloatMoney(double amount) {
        return String.format(Locale.ENGLISH, "%s %s", "RM",
                new DecimalFormat("#,##0.00", new DecimalFormatSymbols(Locale.ENGLISH)).format(amount));
    }

    public static String beautifyFloatMoney(String amount) {
        return beautifyFloatMoney(DateUtils.parseDouble(amount));
    }
}
