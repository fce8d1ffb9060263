/*
 * Part of the backend stand-in (see BackendServer): sign-in and the device's push token. A phone
 * number (code + number) is one user: verify-login finds or creates that user and hands out a new
 * login token.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class AuthApi {
    static final String[][] BANK_NAMES = {{"BANK01", "Maybank"}, {"BANK02", "CIMB Bank"}, {"BANK03", "Public Bank"}};

    static void register(BackendServer backend) {
        backend.api("verify-login", call -> {
            String phone = call.required("phone_number_code") + call.required("phone_number");
            String userId = backend.userIdsByPhone.get(phone);
            JsonObject answer = new JsonObject();
            answer.addProperty("is_exists", userId != null);
            if (userId == null) {
                userId = backend.newId("USR");
                JsonObject user = new JsonObject();
                user.addProperty("user_id", userId);
                user.addProperty("user_type", call.field("user_type"));
                user.addProperty("phone_number_code", call.field("phone_number_code"));
                user.addProperty("phone_number", call.field("phone_number"));
                user.addProperty("is_profile_setup", false);
                user.addProperty("wallet_balance", "0.00");
                user.addProperty("created_on", System.currentTimeMillis() / 1000);
                backend.users.put(userId, user);
                backend.userIdsByPhone.put(phone, userId);
            }
            JsonObject user = backend.users.get(userId);
            user.addProperty("device_token", call.field("fcm_device_token"));
            answer.addProperty("login_token", backend.newToken(userId));
            answer.add("user_info", user);
            JsonArray banks = new JsonArray();
            for (String[] bank : BANK_NAMES) {
                JsonObject row = new JsonObject();
                row.addProperty("id", bank[0]);
                row.addProperty("value", bank[1]);
                banks.add(row);
            }
            answer.add("bank_names", banks);
            return answer;
        });
        backend.api("update-device-token", call -> {
            JsonObject user = call.user();
            if ("true".equals(call.field("is_logout"))) {
                backend.tokens.remove(call.field("login_token"));
                user.remove("device_token");
            } else {
                user.addProperty("device_token", call.required("new_device_token"));
            }
            return new JsonObject();
        });
    }
}
