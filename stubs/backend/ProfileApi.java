/*
 * Part of the backend stand-in (see BackendServer): its endpoints for one area of the app.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The profile area: the signed-in user's profile, photo, PIN and bank details; the verification
 * emails it asks for; join-us forms and fraud reports, kept in order of arrival.
 */
public class ProfileApi {
    /** The profile fields that the update copies as sent, by the names of the user's JSON. */
    static final String[] PROFILE_FIELDS = {"phone_number_code", "phone_number", "username", "gender", "icno", "email",
            "address", "address_latitude", "address_longitude", "shop_name", "shop_contact", "shop_address",
            "shop_latitude", "shop_longitude"};

    /** PIN digests by user id; photos by id. */
    static final Map<String, String> pins = new HashMap<>();
    static final Map<String, byte[]> photos = new HashMap<>();
    /** Verification emails sent, to the addresses as given; join-us forms and fraud reports. */
    public static final List<String> sentEmails = new ArrayList<>();
    public static final List<JsonObject> applications = new ArrayList<>();
    public static final List<JsonObject> reports = new ArrayList<>();

    static JsonObject userInfo(JsonObject user) {
        JsonObject answer = new JsonObject();
        answer.add("user_info", user);
        return answer;
    }

    /** A text field of a JSON object; null when missing. */
    static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }

    static String required(BackendServer.Call call, String name, String message) throws BackendServer.ApiError {
        String value = call.field(name);
        if (value == null || value.trim().isEmpty()) throw new BackendServer.ApiError(400, message);
        return value;
    }

    /** Keeps a sent photo and gives the address it is served from. */
    static String keepPhoto(BackendServer backend, byte[] photo) {
        String id = backend.newId("IMG");
        photos.put(id, photo);
        return "http://127.0.0.1:" + backend.server.getAddress().getPort() + "/api/photo?id=" + id;
    }

    static void register(final BackendServer backend) {
        backend.api("get-user-info", call -> userInfo(call.user()));
        backend.api("photo", call -> {
            byte[] photo = photos.get(call.field("id"));
            if (photo == null) throw new BackendServer.ApiError(404, "No such photo");
            return photo;
        });
        backend.api("update-profile-info-v2", call -> {
            JsonObject user = call.user();
            String phone = call.field("phone_number");
            if (phone != null) {
                String key = call.field("phone_number_code") + phone;
                String owner = backend.userIdsByPhone.get(key);
                if (owner != null && !owner.equals(user.get("user_id").getAsString()))
                    throw new BackendServer.ApiError(400, "This phone number belongs to another account");
                backend.userIdsByPhone.values().remove(user.get("user_id").getAsString());
                backend.userIdsByPhone.put(key, user.get("user_id").getAsString());
            }
            String email = call.field("email");
            if (email != null && !email.equals(text(user, "email"))) user.addProperty("is_email_verified", false);
            for (String name : PROFILE_FIELDS) {
                if (call.field(name) != null) user.addProperty(name, call.field(name));
            }
            if (call.field("video_call_price") != null) user.addProperty("doctor_price", call.field("video_call_price"));
            if (call.files.containsKey("profile_img"))
                user.addProperty("profile_img", keepPhoto(backend, call.files.get("profile_img")));
            user.addProperty("is_profile_setup", true);
            return userInfo(user);
        });
        backend.api("resend-email-verification", call -> {
            JsonObject user = call.user();
            String email = text(user, "email");
            if (email == null || email.isEmpty()) throw new BackendServer.ApiError(400, "Please add an email address first");
            if ("true".equals(text(user, "is_email_verified")))
                throw new BackendServer.ApiError(400, "Your email address is already verified");
            sentEmails.add(email);
            return new JsonObject();
        });
        backend.api("update-pin", call -> {
            JsonObject user = call.user();
            pins.put(user.get("user_id").getAsString(), required(call, "pin", "Please enter a PIN"));
            user.addProperty("has_pin", true);
            return userInfo(user);
        });
        backend.api("update-bank-info", call -> {
            JsonObject user = call.user();
            String pin = pins.get(user.get("user_id").getAsString());
            if (pin == null) throw new BackendServer.ApiError(400, "Please set up your PIN first");
            if (!pin.equals(call.field("pin"))) throw new BackendServer.ApiError(400, "The PIN is not correct");
            String bank = required(call, "bank_name", "Please choose your bank");
            if (Arrays.stream(AuthApi.BANK_NAMES).noneMatch(row -> row[1].equals(bank))) throw new BackendServer.ApiError(400, "Unknown bank " + bank);
            user.addProperty("bank_name", bank);
            user.addProperty("bank_acc_number", required(call, "bank_acc_number", "Please enter the account number"));
            user.addProperty("bank_holder_name", required(call, "bank_holder_name", "Please enter the account holder's name"));
            return userInfo(user);
        });
        backend.api("join-us", call -> {
            call.user();
            String type = call.field("join_type");
            if (!"JNTP0010".equals(type) && !"JNTP0020".equals(type)) throw new BackendServer.ApiError(400, "Unknown form " + type);
            JsonObject form = new JsonObject();
            for (String name : new String[]{"join_type", "phone_number_code", "phone_number", "username", "gender", "email", "address", "address_latitude", "address_longitude"})
                form.addProperty(name, required(call, name, name + " is required"));
            form.addProperty("icno", call.field("icno"));
            if (type.equals("JNTP0020"))
                for (String name : new String[]{"shop_name", "shop_contact", "shop_address", "shop_latitude", "shop_longitude"})
                    form.addProperty(name, required(call, name, name + " is required"));
            else if (!call.files.containsKey("doctor_cert")) throw new BackendServer.ApiError(400, "Please add your doctor certificate");
            else form.addProperty("doctor_cert", keepPhoto(backend, call.files.get("doctor_cert")));
            if (!call.files.containsKey("profile_img")) throw new BackendServer.ApiError(400, "Please add your photo");
            form.addProperty("profile_img", keepPhoto(backend, call.files.get("profile_img")));
            applications.add(form);
            return new JsonObject();
        });
        backend.api("report-fraud", call -> {
            JsonObject report = new JsonObject();
            report.addProperty("user_id", call.user().get("user_id").getAsString());
            report.addProperty("title", required(call, "title", "Please enter a title"));
            report.addProperty("message", required(call, "message", "Please enter a message"));
            reports.add(report);
            return new JsonObject();
        });
    }
}
