/*
 * Part of the backend stand-in (see BackendServer): the women's-health area. Knowledge articles are
 * paged; quizzes come by category, each quiz title with one question whose answers each have a
 * result; calendar remarks are kept per user and month; the last period is stored on the user.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class WomenHealthApi {
    static final int PAGE_SIZE = 5;
    static final String[][] ARTICLES = {
            {"Your cycle in four phases", "Menstruation, the follicular phase, ovulation and the luteal phase follow each other in every cycle."},
            {"What is a normal cycle?", "Most cycles last 21 to 35 days; a period usually lasts 2 to 7 days."},
            {"The fertile window", "The days around ovulation are the ones on which pregnancy is most likely."},
            {"Iron and your period", "Leafy greens, beans and lean meat help to replace the iron lost each month."},
            {"Easing period pain", "Warmth, light exercise and rest ease cramps; see a doctor if the pain is severe."},
            {"Sleep and hormones", "Hormone changes before a period can disturb sleep; a steady bedtime helps."},
            {"When to see a doctor", "Very heavy bleeding, missed periods or bleeding between periods are worth a check."}};
    /** Categories: name, then per quiz: title, question, then answer and result pairs. */
    static final String[][][] QUIZZES = {
            {{"Cycle"},
                    {"How regular is your cycle?", "How much does the length of your cycle vary?",
                            "Less than 3 days", "Your cycle is regular.",
                            "3 to 7 days", "Your cycle is fairly regular; small changes are normal.",
                            "More than 7 days", "Your cycle is irregular; tracking it for a few months helps your doctor."},
                    {"Know your fertile window", "When does ovulation usually happen?",
                            "Right after the period", "Not quite: ovulation comes around the middle of the cycle.",
                            "Around the middle of the cycle", "Right: the days before and on ovulation are the most fertile."}},
            {{"Wellbeing"},
                    {"Sleep and your period", "How do you sleep in the days before your period?",
                            "As usual", "Good: keep your sleep routine.",
                            "Worse than usual", "Common: a cool room and a steady bedtime can help."}}};

    static void register(BackendServer backend) {
        Map<String, JsonObject> remarks = new HashMap<>();
        backend.api("get-iq-knowledges", call -> {
            List<JsonObject> articles = new ArrayList<>();
            for (int i = 0; i < ARTICLES.length; i++) {
                JsonObject article = new JsonObject();
                article.addProperty("iq_knowledge_id", "KNW" + (i + 1));
                article.addProperty("title", ARTICLES[i][0]);
                article.addProperty("description", ARTICLES[i][1]);
                article.addProperty("image", HomeApi.image(backend, "knowledge" + (i + 1)));
                article.addProperty("lng_code", "en_us");
                article.addProperty("created_on", 1700000000L - i * 86400L);
                articles.add(article);
            }
            JsonObject answer = new JsonObject();
            answer.add("iq_knowledges", BackendServer.page(articles, call.intField("page", 1), PAGE_SIZE));
            return answer;
        });
        backend.api("get-iq-quiz", call -> {
            call.user();
            JsonArray categories = new JsonArray();
            for (int c = 0; c < QUIZZES.length; c++) {
                JsonObject category = new JsonObject();
                category.addProperty("iq_category_id", "CAT" + (c + 1));
                category.addProperty("category", QUIZZES[c][0][0]);
                JsonArray titles = new JsonArray();
                for (int t = 1; t < QUIZZES[c].length; t++) {
                    JsonObject title = new JsonObject();
                    title.addProperty("iq_title_id", "TTL" + (c + 1) + t);
                    title.addProperty("title", QUIZZES[c][t][0]);
                    title.addProperty("image", HomeApi.image(backend, "quiz" + (c + 1) + t));
                    titles.add(title);
                }
                category.add("iq_titles", titles);
                categories.add(category);
            }
            JsonObject answer = new JsonObject();
            answer.add("iq_categories", categories);
            return answer;
        });
        backend.api("iq-quiz", call -> {
            call.user();
            String titleId = call.required("iq_title_id");
            for (int c = 0; c < QUIZZES.length; c++) {
                for (int t = 1; t < QUIZZES[c].length; t++) {
                    if (!titleId.equals("TTL" + (c + 1) + t)) continue;
                    String[] quiz = QUIZZES[c][t];
                    JsonObject question = new JsonObject();
                    question.addProperty("iq_question_id", "QST" + (c + 1) + t);
                    question.addProperty("iq_title_id", titleId);
                    question.addProperty("question", quiz[1]);
                    JsonArray answers = new JsonArray();
                    JsonObject results = new JsonObject();
                    for (int a = 2; a + 1 < quiz.length; a += 2) {
                        String answerId = titleId + "A" + (a / 2);
                        JsonObject row = new JsonObject();
                        row.addProperty("iq_answer_id", answerId);
                        row.addProperty("answer", quiz[a]);
                        answers.add(row);
                        JsonObject result = new JsonObject();
                        result.addProperty("result", quiz[a + 1]);
                        results.add(answerId, result);
                    }
                    question.add("iq_answers", answers);
                    question.add("iq_results_map", results);
                    JsonObject answer = new JsonObject();
                    answer.add("iq_question", question);
                    return answer;
                }
            }
            throw new BackendServer.ApiError(404, "Quiz not found");
        });
        backend.api("get-iq-ww-remark", call -> {
            JsonObject answer = new JsonObject();
            answer.add("remark_info", month(remarks, call));
            return answer;
        });
        backend.api("set-iq-ww-remark", call -> {
            JsonObject month = month(remarks, call);
            JsonObject remark = new JsonObject();
            remark.addProperty("remark", call.required("remark"));
            month.add(String.valueOf(Integer.parseInt(call.required("day"))), remark);
            JsonObject answer = new JsonObject();
            answer.add("remark_info", month);
            return answer;
        });
        backend.api("update-last-period", call -> {
            JsonObject user = call.user();
            int period = call.intField("period_duration", 0);
            int cycle = call.intField("cycle_duration", 0);
            if (period < 1 || period > 14 || cycle < 21 || cycle > 120)
                throw new BackendServer.ApiError(400, "Period length must be 1 to 14 days and cycle length 21 to 120 days");
            try {
                if (LocalDate.parse(call.required("last_period"), DateTimeFormatter.ofPattern("dd/MM/yyyy")).isAfter(LocalDate.now()))
                    throw new BackendServer.ApiError(400, "The last period can't start in the future");
            } catch (DateTimeParseException e) {
                throw new BackendServer.ApiError(400, "last_period must be dd/MM/yyyy");
            }
            user.addProperty("has_period_set", true);
            user.addProperty("last_period", call.field("last_period"));
            user.addProperty("period_duration", String.valueOf(period));
            user.addProperty("cycle_duration", String.valueOf(cycle));
            JsonObject answer = new JsonObject();
            answer.add("user_info", user);
            return answer;
        });
    }

    /** The signed-in user's remarks of the month asked for, by day. */
    static JsonObject month(Map<String, JsonObject> remarks, BackendServer.Call call) throws BackendServer.ApiError {
        String key = call.user().get("user_id").getAsString() + "/" + Integer.parseInt(call.required("year"))
                + "/" + Integer.parseInt(call.required("month"));
        return remarks.computeIfAbsent(key, k -> new JsonObject());
    }
}
