/*
 * Part of the backend stand-in (see BackendServer): blood test packages and their menus, vouchers,
 * orders (make-payment: cash books at once, other methods leave a pending order that the app's
 * payment result settles; an E-wallet order above the user's wallet balance is refused with error
 * code 3), the user's bookings and reports, cancelling a booking, and wallet top-ups paid through
 * the same pending orders. A report is a booking the lab has put a result on.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BloodTestApi {
    static final int PAGE_SIZE = 10;
    /** Package id, title, description, price, original price, genders ("m,f"). */
    static final String[][] PACKAGES = {
            {"BTP1", "Basic screening", "Blood count, sugar and cholesterol", "120", "150", "m,f"},
            {"BTP2", "Women's health", "Hormones, iron and thyroid", "260", "300", "f"},
            {"BTP3", "Men's health", "Prostate marker, liver and kidney", "240", "280", "m"}};
    /** Package id, menu title, description. */
    static final String[][] MENUS = {
            {"BTP1", "Full blood count", "Red and white cells, haemoglobin and platelets"},
            {"BTP1", "Fasting glucose", "Blood sugar after 8 hours without food"},
            {"BTP1", "Lipid profile", "Total, HDL and LDL cholesterol, triglycerides"},
            {"BTP2", "Thyroid function", "TSH and free T4"},
            {"BTP2", "Iron studies", "Serum iron and ferritin"},
            {"BTP3", "PSA", "Prostate-specific antigen"},
            {"BTP3", "Liver function", "ALT, AST and bilirubin"}};
    /** Voucher code, discount rate, times it may still be used. */
    static final Object[][] VOUCHERS = {{"SAVE10", 0.1, 100}, {"HALF", 0.5, 1}};
    static final String MERCHANT_KEY = "<IPAY88_MERCHANT_KEY>";

    public static final List<JsonObject> bookings = new ArrayList<>();
    public static final Map<String, JsonObject> pendingOrders = new HashMap<>();
    static final Map<String, Integer> vouchersLeft = new HashMap<>();

    static void register(BackendServer backend) {
        for (Object[] voucher : VOUCHERS) vouchersLeft.put((String) voucher[0], (Integer) voucher[2]);
        backend.api("get-blood-test-packages", call -> {
            call.user();
            List<JsonObject> all = new ArrayList<>();
            for (String[] row : PACKAGES) all.add(packageInfo(backend, row));
            JsonObject answer = new JsonObject();
            answer.add("blood_test_packages", BackendServer.page(all, call.intField("page", 1), PAGE_SIZE));
            return answer;
        });
        backend.api("get-blood-test-menus", call -> {
            call.user();
            String packageId = call.required("blood_test_package_id");
            packageRow(packageId);
            JsonArray menus = new JsonArray();
            for (String[] row : MENUS) {
                if (!row[0].equals(packageId)) continue;
                JsonObject menu = new JsonObject();
                menu.addProperty("blood_test_menu_id", "BTM" + (menus.size() + 1) + "-" + packageId);
                menu.addProperty("blood_test_package_id", packageId);
                menu.addProperty("title", row[1]);
                menu.addProperty("description", row[2]);
                menus.add(menu);
            }
            JsonObject answer = new JsonObject();
            answer.add("blood_test_menus", menus);
            return answer;
        });
        backend.api("verify-voucher-code", call -> {
            call.user();
            JsonObject answer = new JsonObject();
            answer.add("voucher_info", voucher(call.required("voucher_code")));
            return answer;
        });
        backend.api("make-payment", call -> {
            JsonObject user = call.user();
            String type = call.required("transaction_type");
            JsonObject order = new JsonObject();
            double amount;
            if (type.equals("TRXTP0040")) {
                String[] row = packageRow(call.required("blood_test_package_id"));
                int people = call.intField("total_people", 0);
                if (people < 1) throw new BackendServer.ApiError(400, "Please enter the number of people");
                if (call.intField("appointment_date", 0) * 1000L < System.currentTimeMillis() - 60000)
                    throw new BackendServer.ApiError(400, "Please choose a time from now on");
                amount = Double.parseDouble(row[3]) * people;
                String code = call.field("voucher_code");
                if (code != null) amount -= amount * voucher(code).get("discount").getAsDouble();
                double balance = Double.parseDouble(user.get("wallet_balance").getAsString());
                if ("PYMTP0040".equals(call.field("payment_type")) && amount > balance)
                    throw new BackendServer.ApiError(400, "Your wallet balance of RM " + money(balance)
                            + " is less than the RM " + money(amount) + " to pay. Please top up.", 3);
                if (code != null) vouchersLeft.merge(code, -1, Integer::sum);
                JsonObject booking = new JsonObject();
                booking.addProperty("blood_test_status", "BLDST0010");
                booking.addProperty("patient_user_id", user.get("user_id").getAsString());
                if (user.has("username")) booking.add("name", user.get("username"));
                booking.add("contact", user.get("phone_number"));
                if (user.has("email")) booking.add("email", user.get("email"));
                booking.addProperty("address", call.required("address"));
                booking.addProperty("address_latitude", Double.parseDouble(call.field("latitude")));
                booking.addProperty("address_longitude", Double.parseDouble(call.field("longitude")));
                booking.addProperty("appointment_on", Long.parseLong(call.field("appointment_date")));
                booking.addProperty("total_people", String.valueOf(people));
                booking.addProperty("price", money(amount));
                booking.addProperty("payment_type", call.required("payment_type"));
                booking.addProperty("blood_test_package_id", row[0]);
                JsonArray packages = new JsonArray();
                packages.add(packageInfo(backend, row));
                booking.add("packages_info", packages);
                booking.addProperty("created_on", System.currentTimeMillis() / 1000);
                order.add("booking", booking);
            } else if (type.equals("TRXTP0010")) {
                amount = Double.parseDouble(call.required("topup_amount"));
                if (amount < 10 || amount > 500) throw new BackendServer.ApiError(400, "Top up between 10.00 and 500.00");
            } else throw new BackendServer.ApiError(400, "Unknown transaction type " + type);
            order.addProperty("transaction_type", type);
            order.addProperty("user_id", user.get("user_id").getAsString());
            order.addProperty("amount", money(amount));
            String pendingId = backend.newId("TXP");
            JsonObject answer = new JsonObject();
            answer.addProperty("transaction_pending_id", pendingId);
            if (type.equals("TRXTP0040") && "PYMTP0010".equals(call.field("payment_type"))) {
                answer.add("blood_test_info", book(backend, order, null));
                return answer;
            }
            pendingOrders.put(pendingId, order);
            JsonObject ipay = new JsonObject();
            ipay.addProperty("MerchantData", "M00001:" + MERCHANT_KEY);
            ipay.addProperty("PaymentId", call.field("payment_type"));
            ipay.addProperty("RefNo", pendingId);
            ipay.addProperty("Amount", money(amount));
            ipay.addProperty("Currency", "MYR");
            ipay.addProperty("ProdDesc", type.equals("TRXTP0010") ? "Wallet top-up" : "Blood test");
            ipay.addProperty("UserName", user.has("username") ? user.get("username").getAsString() : "");
            ipay.addProperty("UserEmail", user.has("email") ? user.get("email").getAsString() : "");
            ipay.addProperty("UserContact", user.get("phone_number").getAsString());
            ipay.addProperty("Lang", "UTF-8");
            answer.add("ipay_data", ipay);
            return answer;
        });
        backend.api("submit-blood-test", call -> {
            JsonObject order = settle(call, "TRXTP0040", call.required("blood_test_action").equals("BLDAT0040"));
            JsonObject answer = new JsonObject();
            if (order != null) answer.add("blood_test_info", book(backend, order, call.required("ipay_transaction_id")));
            return answer;
        });
        backend.api("topup-wallet", call -> {
            JsonObject user = call.user();
            JsonObject order = settle(call, "TRXTP0010", true);
            double balance = Double.parseDouble(user.get("wallet_balance").getAsString()) + order.get("amount").getAsDouble();
            user.addProperty("wallet_balance", money(balance));
            JsonObject transaction = new JsonObject();
            transaction.addProperty("transaction_wallet_id", backend.newId("TXW"));
            transaction.addProperty("transaction_id", call.required("ipay_transaction_id"));
            transaction.addProperty("transaction_type", "TRXTP0010");
            transaction.addProperty("patient_user_id", user.get("user_id").getAsString());
            transaction.addProperty("credit_amount", order.get("amount").getAsString());
            transaction.addProperty("debit_amount", "0");
            transaction.addProperty("balance_amount", money(balance));
            transaction.addProperty("created_on", System.currentTimeMillis() / 1000);
            JsonObject answer = new JsonObject();
            answer.add("transaction_info", transaction);
            answer.add("user_info", user);
            return answer;
        });
        backend.api("get-blood-test-history", call -> list(call, "blood_test_history", false));
        backend.api("get-blood-test-reports", call -> list(call, "blood_test_reports", true));
        backend.api("update-blood-test", call -> {
            String userId = call.user().get("user_id").getAsString();
            if (!call.required("blood_test_action").equals("BLDAT0020")) throw new BackendServer.ApiError(400, "Unknown action");
            JsonObject booking = null;
            synchronized (bookings) {
                for (JsonObject row : bookings)
                    if (row.get("blood_test_id").getAsString().equals(call.required("blood_test_id"))
                            && row.get("patient_user_id").getAsString().equals(userId)) booking = row;
            }
            if (booking == null) throw new BackendServer.ApiError(404, "Booking not found");
            if (!booking.get("blood_test_status").getAsString().equals("BLDST0010"))
                throw new BackendServer.ApiError(400, "This booking can no longer be cancelled");
            booking.addProperty("blood_test_status", "BLDST0030");
            JsonObject answer = new JsonObject();
            answer.add("blood_test_info", booking);
            return answer;
        });
    }

    static JsonObject packageInfo(BackendServer backend, String[] row) {
        JsonObject info = new JsonObject();
        info.addProperty("blood_test_package_id", row[0]);
        info.addProperty("title", row[1]);
        info.addProperty("description", row[2]);
        info.addProperty("price", Double.parseDouble(row[3]));
        info.addProperty("price_ori", Double.parseDouble(row[4]));
        info.addProperty("package_image", HomeApi.image(backend, "package-" + row[0]));
        JsonArray intro = new JsonArray();
        intro.add(HomeApi.image(backend, "intro-" + row[0]));
        info.add("intro_images", intro);
        JsonArray genders = new JsonArray();
        for (String gender : row[5].split(",")) genders.add(gender);
        info.add("gender", genders);
        return info;
    }

    static String[] packageRow(String id) throws BackendServer.ApiError {
        for (String[] row : PACKAGES) if (row[0].equals(id)) return row;
        throw new BackendServer.ApiError(404, "Package not found");
    }

    static JsonObject voucher(String code) throws BackendServer.ApiError {
        for (Object[] row : VOUCHERS) {
            if (!row[0].equals(code)) continue;
            if (vouchersLeft.get(code) < 1) throw new BackendServer.ApiError(400, "This voucher has been fully used");
            JsonObject info = new JsonObject();
            info.addProperty("voucher_id", "VCH-" + code);
            info.addProperty("voucher_code", code);
            info.addProperty("discount", (Double) row[1]);
            info.addProperty("total_available", vouchersLeft.get(code));
            return info;
        }
        throw new BackendServer.ApiError(400, "Invalid voucher code");
    }

    /**
     * Takes the caller's pending order of the given type off the list. A paid result must carry the
     * payment's signature; an unpaid one leaves nothing to book (null).
     */
    static JsonObject settle(BackendServer.Call call, String type, boolean paid) throws BackendServer.ApiError {
        String pendingId = call.required("transaction_pending_id");
        JsonObject order = pendingOrders.get(pendingId);
        if (order == null || !order.get("transaction_type").getAsString().equals(type)
                || !order.get("user_id").getAsString().equals(call.user().get("user_id").getAsString()))
            throw new BackendServer.ApiError(404, "Payment not found");
        if (paid && !signature(pendingId + order.get("amount").getAsString() + call.field("ipay_transaction_id")
                + call.field("ipay_auth_code") + MERCHANT_KEY).equals(call.field("ipay_signature")))
            throw new BackendServer.ApiError(400, "The payment could not be verified");
        pendingOrders.remove(pendingId);
        return paid ? order : null;
    }

    static JsonObject book(BackendServer backend, JsonObject order, String transactionId) {
        JsonObject booking = order.getAsJsonObject("booking");
        booking.addProperty("blood_test_id", backend.newId("BT"));
        if (transactionId != null) booking.addProperty("transaction_id", transactionId);
        synchronized (bookings) {
            bookings.add(booking);
        }
        return booking;
    }

    static JsonObject list(BackendServer.Call call, String name, boolean reports) throws BackendServer.ApiError {
        String userId = call.user().get("user_id").getAsString();
        List<JsonObject> mine = new ArrayList<>();
        synchronized (bookings) {
            for (int i = bookings.size() - 1; i >= 0; i--) {
                JsonObject booking = bookings.get(i);
                if (booking.get("patient_user_id").getAsString().equals(userId) && (!reports || booking.has("result")))
                    mine.add(booking);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add(name, BackendServer.page(mine, call.intField("page", 1), PAGE_SIZE));
        return answer;
    }

    static String money(double amount) {
        return String.format(Locale.ENGLISH, "%.2f", amount);
    }

    /** SHA-1 of the text, Base64: the signature the app puts on a payment result. */
    static String signature(String text) {
        try {
            return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
