/*
 * Part of the backend stand-in (see BackendServer): its endpoints for one area of the app. The
 * medical shops list (get-medical-shops), and the Google web APIs the maps screens call: reverse
 * geocoding (geocode/json), place text search (place/textsearch/json, in pages with a
 * next_page_token) and place photos (place/photo, a plain coloured picture), all answered from a
 * small table of places in Malaysia.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

class PlacesApi {
    /** Places: name, street, town, postcode, state, latitude, longitude, type. */
    static final String[][] PLACES = {
            {"Hospital Kuala Lumpur", "Jalan Pahang", "Kuala Lumpur", "50586", "Kuala Lumpur", "3.1719", "101.7016", "hospital"},
            {"Sunway Medical Centre", "Jalan Lagoon Selatan", "Bandar Sunway", "47500", "Selangor", "3.0665", "101.6096", "hospital"},
            {"Hospital Shah Alam", "Persiaran Kayangan", "Shah Alam", "40000", "Selangor", "3.0714", "101.4905", "hospital"},
            {"Hospital Serdang", "Jalan Puchong", "Kajang", "43000", "Selangor", "2.9770", "101.7195", "hospital"},
            {"Hospital Pulau Pinang", "Jalan Residensi", "George Town", "10450", "Pulau Pinang", "5.4172", "100.3119", "hospital"},
            {"Taman Tasik Titiwangsa", "Jalan Temerloh", "Kuala Lumpur", "53200", "Kuala Lumpur", "3.1790", "101.7070", "park"},
    };
    /** Medical shops: id, title, category, state code, place index (its address), latitude, longitude, phone. */
    static final String[][] SHOPS = {
            {"SHP1", "Klinik Sunway Care", "clinic", "SGR", "1", "3.0680", "101.6050", "60123456701"},
            {"SHP2", "Farmasi Lagoon", "pharmacy", "SGR", "1", "3.0650", "101.6110", "60123456702"},
            {"SHP3", "Klinik Kayangan", "clinic", "SGR", "2", "3.0730", "101.4950", "60123456703"},
            {"SHP4", "Klinik Pergigian Titiwangsa", "dental", "KUL", "5", "3.1770", "101.7050", "60123456704"},
            {"SHP5", "Klinik Pahang Road", "clinic", "KUL", "0", "3.1700", "101.7000", "60123456705"},
            {"SHP6", "Optik Residensi", "optical", "PNG", "4", "5.4160", "100.3130", "60123456706"},
    };
    /** States a search may name otherwise than addresses do: search name, address name. */
    static final String[][] STATE_NAMES = {{"Penang", "Pulau Pinang"}};
    static final int SEARCH_PAGE_SIZE = 2;
    static final double GEOCODE_RANGE_KM = 50;

    static void register(final BackendServer backend) {
        backend.api("get-medical-shops", call -> {
            String state = call.field("state");
            String category = call.field("category");
            String search = call.field("search_key");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject shop : medicalShops(backend)) {
                if ((isBlank(state) || state.equals(shop.get("state").getAsString()))
                        && (isBlank(category) || category.equals(shop.get("category").getAsString()))
                        && (isBlank(search) || contains(shop.get("shop_title").getAsString() + " "
                        + shop.get("shop_location").getAsString(), search))) found.add(shop);
            }
            JsonObject answer = new JsonObject();
            answer.add("medical_shops", BackendServer.page(found, call.intField("page", 1), 20));
            return answer;
        });
        // Google's geocoder can give several results, each address component with long_name,
        // short_name and types, and it checks an API key; this one gives at most the one table
        // place within 50 km, with short_name only, and reads no key.
        backend.maps("geocode/json", call -> {
            double[] at = point(call.required("latlng"));
            JsonArray results = new JsonArray();
            int nearest = nearest(at);
            if (nearest >= 0 && distanceKm(at, place(nearest)) <= GEOCODE_RANGE_KM) {
                JsonObject result = result(nearest);
                JsonArray components = new JsonArray();
                for (String part : new String[]{PLACES[nearest][1], PLACES[nearest][2], PLACES[nearest][3], PLACES[nearest][4], "MY"}) {
                    JsonObject component = new JsonObject();
                    component.addProperty("short_name", part);
                    components.add(component);
                }
                result.add("address_components", components);
                results.add(result);
            }
            return answer(results);
        });
        backend.maps("place/textsearch/json", call -> {
            String query = call.field("query");
            String type = call.field("type");
            String near = call.field("location") != null ? call.field("location") : call.field("latlng");
            final double[] at = near != null ? point(near) : null;
            List<Integer> found = new ArrayList<>();
            for (int i = 0; i < PLACES.length; i++) {
                if ((isBlank(type) || type.equals(PLACES[i][7])) && (isBlank(query) || contains(address(i), addressName(query)))) found.add(i);
            }
            // Google's text search only biases results toward a given location, while here every
            // match is sorted by its distance from it.
            if (at != null) found.sort(Comparator.comparingDouble(i -> distanceKm(at, place(i))));
            // The page token here is just the start index and works at once, unlike Google's
            // opaque next_page_token, which becomes valid only after a short delay; pages here
            // hold 2 results, where Google's hold up to 20.
            int from = call.intField("pagetoken", 0);
            JsonArray results = new JsonArray();
            for (int i = from; i < found.size() && i < from + SEARCH_PAGE_SIZE; i++) {
                JsonObject result = result(found.get(i));
                result.addProperty("name", PLACES[found.get(i)][0]);
                JsonArray photos = new JsonArray();
                JsonObject photo = new JsonObject();
                photo.addProperty("photo_reference", "P" + found.get(i));
                photos.add(photo);
                result.add("photos", photos);
                results.add(result);
            }
            JsonObject answer = answer(results);
            if (from + SEARCH_PAGE_SIZE < found.size()) answer.addProperty("next_page_token", String.valueOf(from + SEARCH_PAGE_SIZE));
            return answer;
        });
        backend.maps("place/photo", call -> {
            String reference = call.required("photoreference");
            // Google's photo service requires maxwidth or maxheight, caps them at 1600 and scales
            // the real photo; here maxwidth defaults to 400 and has no cap, and the picture is
            // always 4:3.
            int width = call.intField("maxwidth", 400);
            BufferedImage image = new BufferedImage(width, width * 3 / 4, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((reference.hashCode() & 0xff) / 255f, 0.4f, 0.9f);
            for (int x = 0; x < image.getWidth(); x++) {
                for (int y = 0; y < image.getHeight(); y++) image.setRGB(x, y, rgb);
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", png);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return png.toByteArray();
        });
    }

    /** The shops as the app reads them (SybeTiaInfo's JSON); their pictures are place photos. */
    static List<JsonObject> medicalShops(BackendServer backend) {
        String photos = "http://127.0.0.1:" + backend.server.getAddress().getPort() + "/maps/api/place/photo?maxwidth=400&photoreference=";
        List<JsonObject> shops = new ArrayList<>();
        for (String[] row : SHOPS) {
            JsonObject shop = new JsonObject();
            shop.addProperty("shop_id", row[0]);
            shop.addProperty("shop_title", row[1]);
            shop.addProperty("category", row[2]);
            shop.addProperty("state", row[3]);
            shop.addProperty("shop_location", address(Integer.parseInt(row[4])));
            shop.addProperty("latitude", Double.parseDouble(row[5]));
            shop.addProperty("longitude", Double.parseDouble(row[6]));
            shop.addProperty("pic_contact", row[7]);
            shop.addProperty("pic_name", "Dr. Tan");
            shop.addProperty("pic_position", "Doctor in charge");
            shop.addProperty("description", row[1] + " serves the neighbourhood.");
            shop.addProperty("service_instructions", "Walk in or call ahead.");
            JsonArray shopImages = new JsonArray();
            JsonArray productImages = new JsonArray();
            for (int i = 1; i <= 3; i++) {
                if (i < 3) shopImages.add(photos + row[0] + "-" + i);
                productImages.add(photos + row[0] + "-P" + i);
            }
            shop.add("shop_images", shopImages);
            shop.add("product_images", productImages);
            JsonObject hours = new JsonObject();
            for (String day : new String[]{"monday", "tuesday", "wednesday", "thursday", "friday", "saturday"}) {
                JsonObject open = new JsonObject();
                open.addProperty("opening", "0900");
                open.addProperty("closing", day.equals("saturday") ? "1300" : "1800");
                hours.add(day, open);
            }
            shop.add("business_hrs", hours);
            shops.add(shop);
        }
        return shops;
    }

    static JsonObject answer(JsonArray results) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", results.size() > 0 ? "OK" : "ZERO_RESULTS");
        answer.add("results", results);
        return answer;
    }

    static JsonObject result(int place) {
        JsonObject location = new JsonObject();
        location.addProperty("lat", place(place)[0]);
        location.addProperty("lng", place(place)[1]);
        JsonObject geometry = new JsonObject();
        geometry.add("location", location);
        JsonObject result = new JsonObject();
        result.addProperty("formatted_address", address(place));
        result.add("geometry", geometry);
        return result;
    }

    static String address(int place) {
        String[] row = PLACES[place];
        return row[1] + ", " + row[3] + " " + row[2] + ", " + row[4] + ", Malaysia";
    }

    static double[] place(int place) {
        return new double[]{Double.parseDouble(PLACES[place][5]), Double.parseDouble(PLACES[place][6])};
    }

    static int nearest(double[] at) {
        int nearest = -1;
        for (int i = 0; i < PLACES.length; i++) {
            if (nearest < 0 || distanceKm(at, place(i)) < distanceKm(at, place(nearest))) nearest = i;
        }
        return nearest;
    }

    /** "lat,lng" as two numbers. */
    static double[] point(String latLng) throws BackendServer.ApiError {
        try {
            String[] parts = latLng.split(",");
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (RuntimeException e) {
            // A bad latlng gives an ApiError with code 400 here, while Google answers with a JSON
            // status of INVALID_REQUEST.
            throw new BackendServer.ApiError(400, "Invalid location: " + latLng);
        }
    }

    /** Great-circle distance. */
    static double distanceKm(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** The name addresses give the state a search names, or the search itself. */
    static String addressName(String query) {
        for (String[] names : STATE_NAMES) if (names[0].equalsIgnoreCase(query.trim())) return names[1];
        return query;
    }

    static boolean contains(String text, String part) {
        return text.toLowerCase(Locale.ROOT).contains(part.trim().toLowerCase(Locale.ROOT));
    }
}
