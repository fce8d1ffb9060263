/*
 * Part of the backend stand-in (see BackendServer): the home tab's landing items (banners and
 * recommended medical shops), the marketplace's products and each user's notifications, all paged
 * from the data held here. Notifications are kept per user; notify() adds one (a started video
 * call does). Images are plain one-colour PNGs served by "image".
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class HomeApi {
    static final int PAGE_SIZE = 10;
    /** Banner actions the home screen knows: blood tests, doctor call, medic teams, explore tab, shops. */
    static final String[] BANNER_ACTIONS = {"BNRAT0010", "BNRAT0020", "BNRAT0030", "BNRAT0040", "BNRAT0050"};
    static final String[] PRODUCTS = {"Blood pressure monitor", "Digital thermometer", "Face masks (50)",
            "Hand sanitiser", "Vitamin C 1000mg", "First aid kit", "Glucose test strips", "Pulse oximeter",
            "Knee support", "Hot and cold pack", "Pill organiser", "Heating pad"};
    static final Map<String, List<JsonObject>> notifications = new HashMap<>();

    static void register(BackendServer backend) {
        backend.api("landing-items", call -> {
            call.user();
            JsonObject answer = new JsonObject();
            JsonArray banners = new JsonArray();
            for (int i = 0; i < BANNER_ACTIONS.length; i++) {
                JsonObject banner = new JsonObject();
                banner.addProperty("banner_id", "BNR" + (i + 1));
                banner.addProperty("banner_image", image(backend, "banner" + (i + 1)));
                banner.addProperty("banner_action", BANNER_ACTIONS[i]);
                banners.add(banner);
            }
            answer.add("banners", banners);
            // recommended: the medical shops PlacesApi holds
            JsonArray shops = new JsonArray();
            for (JsonObject shop : PlacesApi.medicalShops(backend)) shops.add(shop);
            answer.add("medical_shops", shops);
            return answer;
        });
        backend.api("get-products", call -> {
            call.user();
            List<JsonObject> products = new ArrayList<>();
            for (int i = 0; i < PRODUCTS.length; i++) {
                JsonObject product = new JsonObject();
                product.addProperty("product_id", "PRD" + (i + 1));
                product.addProperty("title", PRODUCTS[i]);
                JsonArray images = new JsonArray();
                for (int n = 1; n <= 3; n++) images.add(image(backend, "product" + (i + 1) + "-" + n));
                product.add("images", images);
                String[] shop = PlacesApi.SHOPS[i % PlacesApi.SHOPS.length];
                product.addProperty("description", PRODUCTS[i] + ", sold by " + shop[1]);
                double price = 20 + 5 * i;
                product.addProperty("price", price);
                // every third product is 20% off
                boolean discounted = i % 3 == 0;
                product.addProperty("discount", discounted ? 20 : 0);
                product.addProperty("price_discounted", discounted ? price * 0.8 : price);
                product.addProperty("has_price_discounted", discounted);
                product.addProperty("total_available", 10 + i);
                product.addProperty("total_stocks", 10 + i);
                product.addProperty("shop_id", shop[0]);
                products.add(product);
            }
            JsonObject answer = new JsonObject();
            answer.add("products", BackendServer.page(products, call.intField("page", 1), PAGE_SIZE));
            return answer;
        });
        backend.api("get-notifications", call -> {
            List<JsonObject> mine = new ArrayList<>(notifications.getOrDefault(call.user().get("user_id").getAsString(), new ArrayList<>()));
            // newest first
            Collections.reverse(mine);
            JsonObject answer = new JsonObject();
            answer.add("notifications", BackendServer.page(mine, call.intField("page", 1), PAGE_SIZE));
            return answer;
        });
        backend.api("image", call -> {
            BufferedImage image = new BufferedImage(96, 48, BufferedImage.TYPE_INT_RGB);
            Graphics graphics = image.getGraphics();
            graphics.setColor(new Color(call.required("name").hashCode() | 0x404040));
            graphics.fillRect(0, 0, 96, 48);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", png);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return png.toByteArray();
        });
    }

    /** Adds a notification for a user, e.g. type NTFTP0020 (blood test), status NTFST0070 (accepted). */
    public static synchronized JsonObject notify(BackendServer backend, String userId, String type, String status) {
        JsonObject notification = new JsonObject();
        notification.addProperty("notification_id", backend.newId("NTF"));
        notification.addProperty("notification_type", type);
        notification.addProperty("notification_status", status);
        notification.addProperty("patient_user_id", userId);
        notification.addProperty("created_on", System.currentTimeMillis() / 1000);
        notifications.computeIfAbsent(userId, id -> new ArrayList<>()).add(notification);
        return notification;
    }

    static String image(BackendServer backend, String name) {
        return "http://127.0.0.1:" + backend.server.getAddress().getPort() + "/api/image?name=" + name;
    }
}
