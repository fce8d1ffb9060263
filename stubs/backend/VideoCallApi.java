/*
 * Part of the backend stand-in (see BackendServer): video consultations. The doctors are a small
 * table held here (users too, by id); a paid call (make-payment, then submit-video-call) books the
 * doctor, who is then off the online list until reset-is-video-calling; the call's duration and
 * the patient's rating come with update-video-call, and a user's calls are listed newest first.
 * startCall is the doctor's side: it makes the push that rings the patient.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VideoCallApi {
    static final int PAGE_SIZE = 6;
    /** Name, doctor types, place of practice, languages, price, overall rating. */
    static final String[][] DOCTORS = {
            {"Dr. Aminah Yusof", "DCTTP0010", "Klinik Sejahtera", "en,my", "30.00", "4.5"},
            {"Dr. Tan Wei Ming", "DCTTP0010,DCTTP0020", "Klinik Sejahtera", "en,cn", "35.00", "4.8"},
            {"Dr. Ravi Kumar", "DCTTP0010", "Pusat Rawatan Indah", "en,tm", "30.00", "4.2"},
            {"Dr. Lim Mei Ling", "DCTTP0010,DCTTP0030", "Farmasi Mutiara", "en,cn,my", "40.00", "4.9"},
            {"Dr. Farid Hassan", "DCTTP0010", "Pusat Rawatan Indah", "my", "25.00", "3.9"},
            {"Dr. Chong Kar Yee", "DCTTP0010,DCTTP0040", "Klinik Sejahtera", "en,cn", "45.00", "4.6"},
            {"Dr. Siti Rahman", "DCTTP0010,DCTTP0050", "Farmasi Mutiara", "en,my", "50.00", "4.4"},
            {"Dr. Arjun Nair", "DCTTP0060", "Pusat Rawatan Indah", "en,tm", "55.00", "4.7"}};
    static final String INTRO_TYPE_DOCTOR = "VDITP0010";
    static final String HASH_KEY = "YOUR_PAYMENT_HASH_KEY";

    /** Pending payments by transaction_pending_id; calls by video_call_id, in order of booking. */
    static final Map<String, JsonObject> pendingPayments = new HashMap<>();
    public static final Map<String, JsonObject> calls = new LinkedHashMap<>();

    static void register(BackendServer backend) {
        for (int i = 0; i < DOCTORS.length; i++) backend.users.put("DOC" + (i + 1), doctor(backend, i));

        backend.api("get-video-call-intro", call -> {
            call.user();
            String introType = call.required("intro_type");
            JsonObject intro = new JsonObject();
            intro.addProperty("intro_id", introType);
            JsonArray images = new JsonArray();
            int count = INTRO_TYPE_DOCTOR.equals(introType) ? 3 : 2;
            for (int n = 1; n <= count; n++) images.add(HomeApi.image(backend, introType + "-" + n));
            intro.add("images", images);
            intro.addProperty("image", images.get(0).getAsString());
            intro.addProperty("lng_code", "en");
            JsonObject answer = new JsonObject();
            answer.add("video_call_intro", intro);
            return answer;
        });
        backend.api("get-online-doctors", call -> {
            call.user();
            String type = call.field("doctor_type");
            List<JsonObject> online = new ArrayList<>();
            for (JsonObject user : backend.users.values()) {
                if (!"online".equals(ProfileApi.text(user, "online_status")) || user.get("is_video_calling").getAsBoolean())
                    continue;
                if (type == null || user.getAsJsonArray("doctor_types").contains(new JsonPrimitive(type)))
                    online.add(user);
            }
            JsonObject answer = new JsonObject();
            answer.add("online_doctors", BackendServer.page(online, call.intField("page", 1), PAGE_SIZE));
            return answer;
        });
        BackendServer.Endpoint otherPayments = backend.endpoints.get("/api/make-payment");
        backend.api("make-payment", call -> {
            if (!"TRXTP0030".equals(call.field("transaction_type"))) {
                if (otherPayments == null) throw new BackendServer.ApiError(400, "Unknown transaction type");
                return otherPayments.handle(call);
            }
            JsonObject user = call.user();
            JsonObject doctor = doctor(backend, call.required("doctor_id"));
            if (!"online".equals(ProfileApi.text(doctor, "online_status")) || doctor.get("is_video_calling").getAsBoolean())
                throw new BackendServer.ApiError(400, "The doctor is not available now");
            String pendingId = backend.newId("TXP");
            JsonObject payment = new JsonObject();
            payment.addProperty("transaction_pending_id", pendingId);
            payment.addProperty("patient_user_id", user.get("user_id").getAsString());
            payment.addProperty("doctor_user_id", doctor.get("user_id").getAsString());
            payment.addProperty("amount", doctor.get("doctor_price").getAsString());
            pendingPayments.put(pendingId, payment);
            JsonObject ipay = new JsonObject();
            ipay.addProperty("RefNo", pendingId);
            ipay.addProperty("Amount", payment.get("amount").getAsString());
            ipay.addProperty("Currency", "MYR");
            ipay.addProperty("ProdDesc", "Video call with " + doctor.get("username").getAsString());
            ipay.addProperty("UserName", ProfileApi.text(user, "username"));
            ipay.addProperty("UserEmail", ProfileApi.text(user, "email"));
            ipay.addProperty("UserContact", ProfileApi.text(user, "phone_number_code") + ProfileApi.text(user, "phone_number"));
            ipay.addProperty("Remark", pendingId);
            JsonObject answer = new JsonObject();
            answer.addProperty("transaction_pending_id", pendingId);
            answer.add("ipay_data", ipay);
            return answer;
        });
        backend.api("submit-video-call", call -> {
            JsonObject user = call.user();
            JsonObject payment = pendingPayments.get(call.required("transaction_pending_id"));
            if (payment == null || !payment.get("patient_user_id").equals(user.get("user_id")))
                throw new BackendServer.ApiError(400, "Unknown payment");
            String action = call.required("video_call_action");
            JsonObject answer = new JsonObject();
            if ("VDCAT0080".equals(action)) {
                // the gateway said the payment failed: nothing is booked
                pendingPayments.remove(payment.get("transaction_pending_id").getAsString());
                return answer;
            }
            if (!"VDCAT0090".equals(action)) throw new BackendServer.ApiError(400, "Unknown action");
            String signed = payment.get("transaction_pending_id").getAsString() + payment.get("amount").getAsString()
                    + call.field("ipay_transaction_id") + call.field("ipay_auth_code") + HASH_KEY;
            if (!signature(signed).equals(call.field("ipay_signature")))
                throw new BackendServer.ApiError(400, "The payment could not be verified");
            pendingPayments.remove(payment.get("transaction_pending_id").getAsString());
            JsonObject doctor = backend.users.get(payment.get("doctor_user_id").getAsString());
            doctor.addProperty("is_video_calling", true);
            JsonObject videoCall = new JsonObject();
            videoCall.addProperty("video_call_id", backend.newId("VDC"));
            videoCall.addProperty("video_call_status", "VDCST0010");
            videoCall.addProperty("video_call_duration", 0);
            videoCall.addProperty("price", payment.get("amount").getAsString());
            videoCall.addProperty("patient_user_id", user.get("user_id").getAsString());
            videoCall.addProperty("doctor_user_id", doctor.get("user_id").getAsString());
            videoCall.addProperty("doctor_rating", "0");
            videoCall.addProperty("transaction_id", call.field("ipay_transaction_id"));
            videoCall.addProperty("created_on", System.currentTimeMillis() / 1000);
            calls.put(videoCall.get("video_call_id").getAsString(), videoCall);
            answer.add("video_call_info", info(backend, videoCall));
            return answer;
        });
        backend.api("update-video-call", call -> {
            JsonObject user = call.user();
            JsonObject videoCall = calls.get(call.required("video_call_id"));
            if (videoCall == null || !videoCall.get("patient_user_id").equals(user.get("user_id")))
                throw new BackendServer.ApiError(400, "Unknown video call");
            String action = call.required("video_call_action");
            if ("VDCAT0030".equals(action)) {
                // the call has ended: its duration as the app counted it
                videoCall.addProperty("video_call_status", "VDCST0030");
                if (call.field("video_call_duration") != null)
                    videoCall.addProperty("video_call_duration", call.intField("video_call_duration", 0));
                videoCall.addProperty("video_call_end_on", System.currentTimeMillis() / 1000);
            } else if (!"VDCAT0050".equals(action)) throw new BackendServer.ApiError(400, "Unknown action");
            String rating = call.field("doctor_rating");
            if (rating != null) rate(backend, videoCall, Float.parseFloat(rating));
            if (call.field("video_call_remarks") != null) videoCall.addProperty("video_call_remarks", call.field("video_call_remarks"));
            JsonObject answer = new JsonObject();
            answer.add("video_call_info", info(backend, videoCall));
            answer.add("user_info", user);
            return answer;
        });
        backend.api("get-video-call-history", call -> {
            String userId = call.user().get("user_id").getAsString();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject videoCall : calls.values())
                if (videoCall.get("patient_user_id").getAsString().equals(userId)) mine.add(info(backend, videoCall));
            Collections.reverse(mine);
            JsonObject answer = new JsonObject();
            answer.add("video_call_history", BackendServer.page(mine, call.intField("page", 1), PAGE_SIZE));
            return answer;
        });
        backend.api("reset-is-video-calling", call -> {
            call.user();
            doctor(backend, call.required("doctor_id")).addProperty("is_video_calling", false);
            return new JsonObject();
        });
    }

    /**
     * The doctor starts the booked call: the push data that rings the patient's app (its "data" is
     * the NotificationInfo JSON of a video call), also kept as the patient's notification.
     */
    public static Map<String, String> startCall(BackendServer backend, String videoCallId) {
        JsonObject videoCall = calls.get(videoCallId);
        String patientId = videoCall.get("patient_user_id").getAsString();
        JsonObject notification = HomeApi.notify(backend, patientId, "NTFTP0010", "NTFST0010");
        notification.addProperty("doctor_user_id", videoCall.get("doctor_user_id").getAsString());
        notification.addProperty("video_call_id", videoCallId);
        notification.add("video_call_info", info(backend, videoCall));
        notification.add("patient_info", backend.users.get(patientId));
        Map<String, String> data = new HashMap<>();
        data.put("data", backend.gson.toJson(notification));
        return data;
    }

    static JsonObject doctor(BackendServer backend, int i) {
        JsonObject doctor = new JsonObject();
        doctor.addProperty("user_id", "DOC" + (i + 1));
        doctor.addProperty("username", DOCTORS[i][0]);
        doctor.addProperty("user_type", "doctor");
        doctor.addProperty("profile_img", HomeApi.image(backend, "doctor" + (i + 1)));
        JsonArray types = new JsonArray();
        for (String type : DOCTORS[i][1].split(",")) types.add(type);
        doctor.add("doctor_types", types);
        doctor.addProperty("place_of_practice", DOCTORS[i][2]);
        JsonArray languages = new JsonArray();
        for (String language : DOCTORS[i][3].split(",")) languages.add(language);
        doctor.add("prefer_languages", languages);
        doctor.addProperty("doctor_price", DOCTORS[i][4]);
        doctor.addProperty("overall_rating", DOCTORS[i][5]);
        doctor.addProperty("total_rating", DOCTORS[i][5]);
        doctor.addProperty("total_rating_person", "1");
        doctor.addProperty("online_status", "online");
        doctor.addProperty("is_video_calling", false);
        return doctor;
    }

    static JsonObject doctor(BackendServer backend, String doctorId) throws BackendServer.ApiError {
        JsonObject doctor = backend.users.get(doctorId);
        if (doctor == null || !doctor.has("doctor_price")) throw new BackendServer.ApiError(400, "Unknown doctor");
        return doctor;
    }

    /** The patient's rating of the doctor on this call, counted into the doctor's overall rating. */
    static void rate(BackendServer backend, JsonObject videoCall, float rating) throws BackendServer.ApiError {
        if (rating < 1 || rating > 5) throw new BackendServer.ApiError(400, "A rating is 1 to 5 stars");
        if (videoCall.get("video_call_duration").getAsInt() <= 0)
            throw new BackendServer.ApiError(400, "Only a call that took place can be rated");
        JsonObject doctor = backend.users.get(videoCall.get("doctor_user_id").getAsString());
        float total = Float.parseFloat(doctor.get("total_rating").getAsString());
        int people = Integer.parseInt(doctor.get("total_rating_person").getAsString());
        float previous = Float.parseFloat(videoCall.get("doctor_rating").getAsString());
        if (previous > 0) total -= previous;
        else people++;
        total += rating;
        doctor.addProperty("total_rating", String.valueOf(total));
        doctor.addProperty("total_rating_person", String.valueOf(people));
        doctor.addProperty("overall_rating", String.valueOf(total / people));
        videoCall.addProperty("doctor_rating", String.valueOf(rating));
    }

    /** A call as VideoCallInfo JSON, with its patient and doctor. */
    static JsonObject info(BackendServer backend, JsonObject videoCall) {
        JsonObject info = videoCall.deepCopy();
        info.add("patient_info", backend.users.get(videoCall.get("patient_user_id").getAsString()));
        info.add("doctor_info", backend.users.get(videoCall.get("doctor_user_id").getAsString()));
        return info;
    }

    /** The payment signature the app sends: SHA-1 of the fields and the shared key, in Base64. */
    static String signature(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(digest);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
