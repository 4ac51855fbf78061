/*
 * Stand-in for the clinic's API server (https://203.0.113.10/api/public/), which can't be had here.
 * It serves the endpoints the app posts to, on 127.0.0.1, from data kept in memory and seeded from
 * seed.json beside this file: clients, doctors and hospitals. Verification mails are printed on
 * standard output instead of being sent. The tests start it in-process; alone it starts with
 *   mvn -q test-compile exec:java -Dexec.mainClass=apiserver.ApiServer -Dexec.classpathScope=test -Dexec.args=PORT
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class ApiServer {

    private static final String ROOT = "/api/public/";

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final JsonArray users;
    private final JsonArray doctors;
    private final JsonArray hospitals;
    private final JsonArray appointments = new JsonArray();
    private final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    public ApiServer(int port) throws IOException {
        JsonObject seed;
        try (Reader reader = new InputStreamReader(ApiServer.class.getResourceAsStream("seed.json"),
                StandardCharsets.UTF_8)) {
            seed = gson.fromJson(reader, JsonObject.class);
        }
        users = seed.getAsJsonArray("users");
        doctors = seed.getAsJsonArray("doctors");
        hospitals = seed.getAsJsonArray("hospitals");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(ROOT, this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        ApiServer apiServer = new ApiServer(Integer.parseInt(args[0]));
        System.out.println("API stand-in at http://127.0.0.1:" + apiServer.port() + ROOT);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject body;
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            body = gson.fromJson(reader, JsonObject.class);
        }
        if (body == null) {
            body = new JsonObject();
        }
        JsonObject answer = answer(exchange.getRequestURI().getPath().substring(ROOT.length()), body);
        byte[] bytes = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject answer(String endpoint, JsonObject body) {
        switch (endpoint) {
            case "login":
                return login(text(body, "username"), text(body, "password"));
            case "registration":
                return register(body);
            case "receivemail":
                return sendCode(text(body, "email"));
            case "confirmcode":
                return status(text(body, "passcode").equals(codes.get(text(body, "email"))) ? "1" : "0");
            case "resetpassword":
                return resetPassword(text(body, "email"), text(body, "password"));
            case "client/dashboard":
                return dashboard(find(users, "id", text(body, "user_id")));
            case "client/doctorlist":
                JsonObject doctorList = status(1);
                doctorList.add("doctorlist", doctors);
                return doctorList;
            case "client/appointment":
                return book(body);
            case "client/appointmentlist":
                return appointmentList(text(body, "user_id"));
            default:
                return null;
        }
    }

    private JsonObject login(String username, String password) {
        for (JsonElement element : users) {
            JsonObject user = element.getAsJsonObject();
            boolean known = username.equals(text(user, "email_id")) || username.equals(text(user, "contact_no"));
            if (known && password.equals(text(user, "password"))) {
                JsonObject answer = status(1);
                answer.add("user", copy(user, "id", "user_type_id", "client_id", "franchise_id", "full_name",
                        "email_id", "contact_no", "gender", "dob", "address", "post_code"));
                return answer;
            }
        }
        return status(0);
    }

    private JsonObject register(JsonObject body) {
        if (find(users, "email_id", text(body, "email_id")) != null
                || find(users, "contact_no", text(body, "contact_no")) != null) {
            return status("0");
        }
        int id = 0;
        for (JsonElement user : users) {
            id = Math.max(id, user.getAsJsonObject().get("id").getAsInt());
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", id + 1);
        user.addProperty("client_id", id + 1);
        user.addProperty("user_type_id", body.has("user_type") ? body.get("user_type").getAsInt() : 2);
        for (String key : new String[]{"full_name", "email_id", "contact_no", "password"}) {
            user.addProperty(key, text(body, key));
        }
        users.add(user);
        return status("1");
    }

    private JsonObject sendCode(String email) {
        if (find(users, "email_id", email) == null) {
            return status("0");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(email, code);
        System.out.println("Mail to " + email + ": your verification code is " + code);
        return status("1");
    }

    private JsonObject resetPassword(String email, String password) {
        JsonObject user = find(users, "email_id", email);
        if (user == null) {
            return status("0");
        }
        user.addProperty("password", password);
        return status("1");
    }

    private JsonObject dashboard(JsonObject user) {
        if (user == null) {
            return status(0);
        }
        JsonObject answer = user.has("counts") ? user.getAsJsonObject("counts").deepCopy() : new JsonObject();
        answer.addProperty("status", 1);
        answer.add("clientinfo", copy(user, "id", "gender", "franchise_id", "full_name", "email_id", "contact_no", "address"));
        answer.add("clientprofile", user.get("clientprofile"));
        answer.add("importantcontact", user.has("importantcontact") ? user.get("importantcontact") : new JsonArray());
        return answer;
    }

    private JsonObject book(JsonObject body) {
        if (find(doctors, "id", text(body, "doctor_id")) == null) {
            return status(0);
        }
        JsonObject appointment = new JsonObject();
        appointment.addProperty("id", String.valueOf(appointments.size() + 1));
        for (String key : new String[]{"client_id", "doctor_id", "franchise_id", "hospital_id",
                "appointment_date_time", "reason", "remarks"}) {
            appointment.addProperty(key, text(body, key));
        }
        appointment.addProperty("status", "0");
        appointments.add(appointment);
        return status(1);
    }

    private JsonObject appointmentList(String userId) {
        JsonArray list = new JsonArray();
        for (JsonElement element : appointments) {
            JsonObject appointment = element.getAsJsonObject();
            if (userId.equals(text(appointment, "client_id"))) {
                JsonObject shown = appointment.deepCopy();
                JsonObject doctor = find(doctors, "id", text(appointment, "doctor_id"));
                JsonObject hospital = find(hospitals, "id", text(appointment, "hospital_id"));
                shown.addProperty("doctor_name", doctor == null ? "" : text(doctor, "full_name"));
                shown.addProperty("hospital_name", hospital == null ? "" : text(hospital, "name"));
                list.add(shown);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("appointments", list);
        return answer;
    }

    private static JsonObject find(JsonArray items, String key, String value) {
        for (JsonElement item : items) {
            if (value.equals(text(item.getAsJsonObject(), key))) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject copy(JsonObject from, String... keys) {
        JsonObject copy = new JsonObject();
        for (String key : keys) {
            copy.add(key, from.get(key));
        }
        return copy;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject status(int status) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        return answer;
    }

    private static JsonObject status(String status) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        return answer;
    }
}
