/*
 * Stand-in for the publisher's server, which can't be had here: a small working server on the
 * JDK's com.sun.net.httpserver. It listens on the loopback address and port that the app's
 * settings.json names and serves the paths it names: reader accounts (kept in memory, seeded from
 * stubs/data/readers.json), forgotten passwords, email confirmation, redeem codes (each code of
 * stubs/data/codes.txt once), the bundle (stubs/data/bundle.json) and the issue list
 * (stubs/data/issues.json). Every error answer is a JSON object with an "error" key and an HTTP
 * error status.
 *
 * Alone, from the project's root:
 *   mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=publisher.PublisherServer
 */
package publisher;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import com.zenvalin.magazine.utils.helper.FileHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers HTTP requests by mapping each path to the settings key whose URL carries it, then
 * dispatching on that key in answer, with /confirm checked before the map. One handler behind a
 * single context takes every request, and handle is synchronized, so calls run one at a time over
 * the shared reader list, the passwords keyed by reader id, the pending confirmation tokens and
 * the used codes. A reader starts with a null token and must sign in first, because sign-in writes
 * the token that session matches, together with reader_id, for the profile, update and resend
 * calls, and for redeem when it sends a reader_id. A confirmation token exists only after a
 * resend, and following its link removes it, so each link confirms once.
 */
public class PublisherServer implements HttpHandler {
    private final File dataDir;
    private final Map<String, String> routes = new HashMap<>();
    private final List<JSONObject> readers = new ArrayList<>();
    private final Map<Long, String> passwords = new HashMap<>();
    private final Map<String, JSONObject> confirmations = new HashMap<>();
    private final Set<String> codes = new HashSet<>();
    private final Set<String> usedCodes = new HashSet<>();
    private String address;
    private String appId;
    private String lastConfirmationLink;

    public static void main(String[] args) throws Exception {
        PublisherServer server = start(new File("src/main/assets/settings.json"), new File("stubs/data"));
        System.out.println("Stand-in server listening on " + server.address);
    }

    /**
     * Serves each "..._url" of the settings file on its path; all of them name one host and port.
     */
    public static PublisherServer start(File settingsFile, File dataDir) throws IOException, JSONException {
        PublisherServer publisher = new PublisherServer(dataDir);
        JSONObject settings = new JSONObject(FileHelper.readString(new FileInputStream(settingsFile)));
        URL url = null;
        for (Iterator<String> keys = settings.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (key.endsWith("_url")) {
                url = new URL(settings.getString(key));
                publisher.routes.put(url.getPath(), key);
            }
        }
        publisher.address = "http://" + url.getHost() + ":" + url.getPort();
        publisher.appId = settings.getString("app_id");

        HttpServer server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
        server.createContext("/", publisher);
        server.start();
        return publisher;
    }

    private PublisherServer(File dataDir) throws IOException, JSONException {
        this.dataDir = dataDir;
        JSONArray seed = new JSONArray(FileHelper.readString(new FileInputStream(new File(dataDir, "readers.json"))));
        for (int i = 0; i < seed.length(); i++) {
            JSONObject reader = seed.getJSONObject(i);
            createReader(reader.getString("name"), reader.getString("email"), reader.getString("password"));
        }
        for (String code : FileHelper.readString(new FileInputStream(new File(dataDir, "codes.txt"))).split("\\s+")) {
            codes.add(code);
        }
    }

    /**
     * The link that the last resend of a confirmation mailed; following it confirms the email.
     */
    public synchronized String lastConfirmationLink() {
        return lastConfirmationLink;
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object answer;
        try {
            String body = FileHelper.readString(exchange.getRequestBody());
            answer = answer(exchange.getRequestURI(), body.isEmpty() ? new JSONObject() : new JSONObject(body));
        } catch (Refused refused) {
            status = refused.status;
            answer = "{\"error\":" + JSONObject.quote(refused.getMessage()) + "}";
        } catch (JSONException e) {
            status = 400;
            answer = "{\"error\":\"Malformed request\"}";
        }
        byte[] bytes = answer.toString().getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private Object answer(URI uri, JSONObject request) throws IOException, JSONException, Refused {
        if (uri.getPath().equals("/confirm")) {
            return confirm(uri.getQuery());
        }
        String key = routes.containsKey(uri.getPath()) ? routes.get(uri.getPath()) : "";
        switch (key) {
            case "reader_sign_up_url":
                return signUp(request);
            case "reader_sign_in_url":
                return signIn(request);
            case "reader_forgot_password_url":
                findReader(request.optString("email"));
                return message("We sent you an email to reset your password.");
            case "reader_profile_url":
                return session(request);
            case "reader_update_profile_url":
                return updateProfile(request);
            case "reader_resend_confirm_url":
                return resendConfirm(request);
            case "reader_redeem_code_url":
                return redeem(request);
            case "bundle_url":
                return new JSONObject(FileHelper.readString(new FileInputStream(new File(dataDir, "bundle.json"))));
            case "news_stand_manifest_url":
                return new JSONArray(FileHelper.readString(new FileInputStream(new File(dataDir, "issues.json"))));
            default:
                throw new Refused(404, "Not found");
        }
    }

    private JSONObject signUp(JSONObject request) throws JSONException, Refused {
        String name = request.optString("name"), email = request.optString("email"), password = request.optString("password");
        if (name.isEmpty() || email.isEmpty() || password.isEmpty()) {
            throw new Refused(422, "Name, email and password are required");
        }
        if (find(email) != null) {
            throw new Refused(422, "Email has already been taken");
        }
        return createReader(name, email, password);
    }

    private JSONObject signIn(JSONObject request) throws JSONException, Refused {
        JSONObject reader = findReader(request.optString("email"));
        if (!passwords.get(reader.getLong("id")).equals(request.optString("password"))) {
            throw new Refused(401, "Invalid password");
        }
        return reader.put("token", UUID.randomUUID().toString())
                .put("sign_in_count", reader.getInt("sign_in_count") + 1)
                .put("last_sign_in_at", now());
    }

    private JSONObject updateProfile(JSONObject request) throws JSONException, Refused {
        JSONObject reader = session(request);
        String email = request.optString("email", reader.getString("email"));
        if (!email.equals(reader.getString("email"))) {
            if (find(email) != null) {
                throw new Refused(422, "Email has already been taken");
            }
            reader.put("email", email).put("email_confirmed", false);
        }
        if (request.has("password")) {
            passwords.put(reader.getLong("id"), request.getString("password"));
        }
        return reader.put("name", request.optString("name", reader.getString("name")))
                .put("newsletter", request.optBoolean("newsletter", reader.getBoolean("newsletter")))
                .put("updated_at", now());
    }

    private JSONObject resendConfirm(JSONObject request) throws JSONException, Refused {
        JSONObject reader = session(request);
        String token = UUID.randomUUID().toString();
        confirmations.put(token, reader);
        lastConfirmationLink = address + "/confirm?token=" + token;
        System.out.println("Confirmation link for " + reader.getString("email") + ": " + lastConfirmationLink);
        return message("We sent a confirmation email to " + reader.getString("email") + ".");
    }

    private JSONObject confirm(String query) throws JSONException, Refused {
        JSONObject reader = confirmations.remove(query == null ? "" : query.replace("token=", ""));
        if (reader == null) {
            throw new Refused(404, "Unknown confirmation link");
        }
        reader.put("email_confirmed", true);
        return message("Your email is confirmed.");
    }

    /**
     * A code is for this app; a reader who sends a session must send a valid one.
     */
    private JSONObject redeem(JSONObject request) throws JSONException, Refused {
        String code = request.optString("code");
        if (!appId.equals(request.optString("app_id")) || request.optString("user_id").isEmpty()) {
            throw new Refused(422, "Unknown app or install");
        }
        if (request.has("reader_id")) {
            session(request);
        }
        if (!codes.contains(code)) {
            throw new Refused(404, "Invalid code");
        }
        if (!usedCodes.add(code)) {
            throw new Refused(422, "This code has already been used");
        }
        return message("Your code is redeemed.");
    }

    private JSONObject createReader(String name, String email, String password) throws JSONException {
        long id = readers.size() + 1;
        JSONObject reader = new JSONObject().put("id", id).put("name", name).put("email", email)
                .put("email_confirmed", false).put("newsletter", false)
                .put("created_at", now()).put("updated_at", now()).put("last_sign_in_at", JSONObject.NULL)
                .put("sign_in_count", 0).put("source", "app").put("custom_data", new JSONObject())
                .put("token", JSONObject.NULL);
        readers.add(reader);
        passwords.put(id, password);
        return reader;
    }

    /**
     * The reader whose id and token the request names.
     */
    private JSONObject session(JSONObject request) throws JSONException, Refused {
        for (JSONObject reader : readers) {
            if (reader.getLong("id") == request.optLong("reader_id") && !reader.isNull("token")
                    && reader.getString("token").equals(request.optString("reader_token"))) {
                return reader;
            }
        }
        throw new Refused(401, "Invalid session");
    }

    private JSONObject findReader(String email) throws JSONException, Refused {
        JSONObject reader = find(email);
        if (reader == null) {
            throw new Refused(404, "No reader with this email");
        }
        return reader;
    }

    private JSONObject find(String email) throws JSONException {
        for (JSONObject reader : readers) {
            if (reader.getString("email").equalsIgnoreCase(email)) {
                return reader;
            }
        }
        return null;
    }

    private static JSONObject message(String message) throws JSONException {
        return new JSONObject().put("message", message);
    }

    private static String now() {
        return java.time.Instant.now().toString();
    }

    private static class Refused extends Exception {
        final int status;

        Refused(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
