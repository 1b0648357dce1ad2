// Stand-in for the app's backend server (an in-memory HTTP server; see the class comment below).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.MonthDay;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stands in for the app's backend: accounts (register, login by email and password or by a
 * third-party sign-in code, logout, password reset, email verification, account status,
 * deletion), the user profile, account
 * settings, notes and birthday sync, discoveries, referral codes, airport search, purchase order
 * ids, the calendar data (version and {cc}_android.zip download) and the remote-config values.
 * Everything lives in memory.
 * The app's client (remote.DiscoveryApiImpl) talks to it through the base URL setting
 * (system property api.base.url, else the string resource api_base_url).
 *
 * Replies are JSON {"data": ..., "errorCode": 0, "message": ...}. A refused request answers 4xx
 * with the error code in the body: 1 invalid request, 2 email already registered, 3 account not
 * found, 4 wrong password, 5 not found, 6 email not verified (an email login), 7 session not valid,
 * 8 unknown referral code, 9 not logged in (logout), 10 own referral code, 11 a referral code was
 * already used.
 *
 * The calendar data zip holds the files under the directory of the system property
 * standin.calendar.data.dir (default src/main/assets), with paths relative to it.
 *
 * Use: {@code StandInBackend backend = StandInBackend.start(0); backend.baseUrl(); backend.stop();}
 * or run main (optional argument: port, default 8787).
 */
public final class StandInBackend {
    public static final int INVALID_REQUEST = 1;
    public static final int EMAIL_TAKEN = 2;
    public static final int ACCOUNT_NOT_FOUND = 3;
    public static final int WRONG_PASSWORD = 4;
    public static final int NOT_FOUND = 5;
    public static final int EMAIL_NOT_VERIFIED = 6;
    public static final int SESSION_INVALID = 7;
    public static final int REFERRAL_CODE_UNKNOWN = 8;
    public static final int NOT_LOGGED_IN = 9;
    public static final int OWN_REFERRAL_CODE = 10;
    public static final int REFERRAL_ALREADY_USED = 11;

    /** Days of premium each side of a referral gets. */
    public static final int AWARDED_DAYS_PER_REFERRAL = 30;

    private static final String EMAIL_PASSWORD = "EMAIL_PASSWORD";

    private final HttpServer server;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Random random = new Random();

    private final Map<String, Account> accountsByEmail = new HashMap<>();
    private final Map<String, Account> accountsByToken = new HashMap<>();
    private final List<String> feedback = new ArrayList<>();
    private final List<JsonObject> discoveries = new ArrayList<>();
    private final List<JsonObject> featured = new ArrayList<>();
    private final List<JsonObject> categories = new ArrayList<>();
    private final List<Airport> airports = new ArrayList<>();
    private int nextUserId = 1;
    private String calendarDataVersion = "1";
    /** The remote-config values published (Firebase Remote Config's console), by key. */
    private final Map<String, String> remoteConfig = new HashMap<>();
    /** The message of the reply being made (null: none). */
    private String replyMessage;

    private static final class Account {
        int id;
        String email;
        String password;
        String loginType;
        String name;
        String birthday;
        String language;
        String profilePhotoUrl;
        String referralCode;
        boolean usedReferralCode;
        long premiumUntil;
        String settings;
        final Map<String, String> notes = new LinkedHashMap<>();
        final Map<String, String> birthdays = new LinkedHashMap<>();
        long lastNoteSync;
        long lastBirthdaySync;
        int logins;
        boolean deletionRequested;
        final List<String> orderIds = new ArrayList<>();
        boolean emailVerified;
        String verificationCode;
    }

    private static final class Airport {
        final String code;
        final String iata;
        final String name;
        final String city;
        final double latitude;
        final double longitude;

        Airport(String code, String iata, String name, String city, double latitude, double longitude) {
            this.code = code;
            this.iata = iata;
            this.name = name;
            this.city = city;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    /** A refused request: HTTP status and the error code of the body. */
    private static final class Refusal extends RuntimeException {
        final int status;
        final int code;

        Refusal(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private StandInBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        fillDiscoveries();
        fillAirports();
    }

    /** Starts a backend on 127.0.0.1; port 0 takes any free port. */
    public static StandInBackend start(int port) throws IOException {
        StandInBackend backend = new StandInBackend(port);
        backend.server.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL to give the app (system property api.base.url). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The referral code of the account with this email, or null. */
    public synchronized String referralCodeOf(String email) {
        Account account = accountsByEmail.get(key(email));
        return account == null ? null : account.referralCode;
    }

    /** The purchase order ids kept for the account with this email (empty when none). */
    public synchronized List<String> orderIdsOf(String email) {
        Account account = accountsByEmail.get(key(email));
        return account == null ? new ArrayList<>() : new ArrayList<>(account.orderIds);
    }

    /** Whether the account with this email asked for its deletion. */
    public synchronized boolean deletionRequestedBy(String email) {
        Account account = accountsByEmail.get(key(email));
        return account != null && account.deletionRequested;
    }

    /** The feedback messages received (the mail service's inbox), oldest first. */
    public synchronized List<String> feedbackMessages() {
        return new ArrayList<>(feedback);
    }

    public synchronized void setCalendarDataVersion(String version) {
        calendarDataVersion = version;
    }

    /** Publishes the remote-config value of key. */
    public synchronized void setRemoteConfig(String key, String value) {
        remoteConfig.put(key, value);
    }

    /**
     * Publishes a discovery, shown from start for a year, in the category categoryId and its
     * subcategory subcategoryId (each made under its name when new).
     */
    public synchronized void addDiscovery(int id, String title, int categoryId, String categoryName,
                                          int subcategoryId, String subcategoryName, long start) {
        JsonObject category = null;
        for (JsonObject known : categories) {
            if (known.get("id").getAsInt() == categoryId) {
                category = known;
            }
        }
        if (category == null) {
            category = category(categoryId, categoryName, categoryName);
            categories.add(category);
        }
        JsonObject subcategory = subcategory(subcategoryId, subcategoryName, subcategoryName);
        if (!category.getAsJsonArray("subcategories").contains(subcategory)) {
            category.getAsJsonArray("subcategories").add(subcategory);
        }
        discoveries.add(discoveryItem(id, title, "", category(categoryId, categoryName, categoryName, subcategory),
                "", new String[0], start, start + TimeUnit.DAYS.toMillis(365), discoveries.size() + 1));
    }

    /** Withdraws the discovery id: the lists no longer hold it and its details are refused. */
    public synchronized void withdrawDiscovery(int id) {
        discoveries.removeIf(item -> item.get("id").getAsInt() == id);
    }

    public synchronized void addAirport(String code, String iata, String name, String city, double latitude, double longitude) {
        airports.add(new Airport(code, iata, name, city, latitude, longitude));
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8787;
        StandInBackend backend = start(port);
        System.out.println("Stand-in backend running at " + backend.baseUrl());
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            String token = tokenOf(exchange);
            if ("GET".equals(method)) {
                Map<String, String> query = queryOf(exchange.getRequestURI().getRawQuery());
                synchronized (this) {
                    reply = routeGet(path, query);
                }
            } else if ("POST".equals(method)) {
                JsonObject body = bodyOf(exchange);
                synchronized (this) {
                    replyMessage = null;
                    reply = json(200, envelope(routePost(path, body, token), 0, replyMessage));
                }
            } else {
                throw new Refusal(405, INVALID_REQUEST, "Method not allowed");
            }
        } catch (Refusal refusal) {
            reply = json(refusal.status, envelope(JsonNull.INSTANCE, refusal.code, refusal.getMessage()));
        } catch (RuntimeException e) {
            reply = json(500, envelope(JsonNull.INSTANCE, 0, String.valueOf(e)));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
        exchange.close();
    }

    private JsonObject envelope(JsonElement data, int errorCode, String message) {
        JsonObject envelope = new JsonObject();
        envelope.add("data", data == null ? JsonNull.INSTANCE : data);
        envelope.addProperty("errorCode", errorCode);
        envelope.addProperty("message", message);
        return envelope;
    }

    private Reply json(int status, JsonObject body) {
        return new Reply(status, "application/json; charset=utf-8",
                gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static String tokenOf(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Bearer ")) {
            return null;
        }
        return header.substring("Bearer ".length()).trim();
    }

    private static JsonObject bodyOf(HttpExchange exchange) throws IOException {
        String text;
        try (InputStream in = exchange.getRequestBody()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        if (text.isBlank()) {
            return new JsonObject();
        }
        try {
            JsonElement element = JsonParser.parseString(text);
            if (!element.isJsonObject()) {
                throw new Refusal(400, INVALID_REQUEST, "The body must be a JSON object");
            }
            return element.getAsJsonObject();
        } catch (JsonParseException e) {
            throw new Refusal(400, INVALID_REQUEST, "The body is not JSON");
        }
    }

    private static Map<String, String> queryOf(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private static String text(JsonObject body, String name) {
        JsonElement element = body.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private static String required(JsonObject body, String name) {
        String value = text(body, name);
        if (value == null || value.trim().isEmpty()) {
            throw new Refusal(400, INVALID_REQUEST, name + " is missing");
        }
        return value.trim();
    }

    private static double number(JsonObject body, String name) {
        JsonElement element = body.get(name);
        if (element == null || element.isJsonNull()) {
            throw new Refusal(400, INVALID_REQUEST, name + " is missing");
        }
        return element.getAsDouble();
    }

    private static String key(String email) {
        return email == null ? null : email.trim().toLowerCase(Locale.ROOT);
    }

    private Account signedIn(String token) {
        Account account = token == null ? null : accountsByToken.get(token);
        if (account == null) {
            throw new Refusal(401, SESSION_INVALID, "Please log in again.");
        }
        return account;
    }

    // ---- routes ----

    private Reply routeGet(String path, Map<String, String> query) throws IOException {
        if (path.equals("/api/ping")) {
            return json(200, envelope(gson.toJsonTree("ok"), 0, null));
        }
        if (path.equals("/api/remote-config")) {
            return json(200, envelope(gson.toJsonTree(remoteConfig), 0, null));
        }
        if (path.equals("/api/calendar-data/version")) {
            return json(200, envelope(gson.toJsonTree(calendarDataVersion), 0, null));
        }
        if (path.startsWith("/calendar-data/") && path.endsWith("_android.zip")) {
            return new Reply(200, "application/zip", calendarDataZip());
        }
        throw new Refusal(404, NOT_FOUND, "No such endpoint: GET " + path);
    }

    private JsonElement routePost(String path, JsonObject body, String token) {
        switch (path) {
            case "/api/user/register": return register(body);
            case "/api/user/login/email": return loginWithEmail(body);
            case "/api/user/login/third-party": return loginWithThirdParty(body);
            case "/api/user/logout": return logout(token, body);
            case "/api/user/password/reset": return resetPassword(body);
            case "/api/user/email/verification/send": return sendVerificationEmail(body);
            case "/api/user/email/verify": return verifyEmail(body);
            case "/api/user/account/status": return accountStatus(signedIn(token));
            case "/api/user/profile/get": return profile(signedIn(token));
            case "/api/user/profile/update": return updateProfile(signedIn(token), body);
            case "/api/user/settings/get": return settings(signedIn(token));
            case "/api/user/settings/store": return storeSettings(signedIn(token), body);
            case "/api/user/notes-birthdays/set":
            case "/api/user/notes-birthdays/set-large":
                return setNotesAndBirthdays(signedIn(token), body);
            case "/api/user/notes-birthdays/get": return notesAndBirthdays(signedIn(token));
            case "/api/user/referral/apply": return applyReferralCode(signedIn(token), body);
            case "/api/user/referral/get": return referral(signedIn(token));
            case "/api/user/account/deletion-request": return requestDeletion(signedIn(token));
            case "/api/feedback": feedback.add(text(body, "message")); return JsonNull.INSTANCE;
            case "/api/user/account/delete": return deleteAccount(signedIn(token), body);
            case "/api/purchase/order-id": return addOrderId(signedIn(token), body);
            case "/api/purchase/delete-all": return deleteAllPurchases(signedIn(token));
            case "/api/discover/all": return allDiscoveries(body);
            case "/api/discover/detail": return discovery(body);
            case "/api/airports/search": return searchAirports(body);
            case "/api/airports/nearby": return nearbyAirports(body);
            default: throw new Refusal(404, NOT_FOUND, "No such endpoint: POST " + path);
        }
    }

    // ---- accounts ----

    private Account newAccount(String email, String loginType) {
        Account account = new Account();
        account.id = nextUserId++;
        account.email = email;
        account.loginType = loginType;
        account.referralCode = newReferralCode();
        accountsByEmail.put(key(email), account);
        return account;
    }

    private String newReferralCode() {
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 8; i++) {
                code.append(alphabet.charAt(random.nextInt(alphabet.length())));
            }
            boolean taken = false;
            for (Account other : accountsByEmail.values()) {
                if (code.toString().equals(other.referralCode)) {
                    taken = true;
                }
            }
            if (!taken) {
                return code.toString();
            }
        }
    }

    private JsonElement register(JsonObject body) {
        String email = required(body, "email");
        String password = required(body, "password");
        if (accountsByEmail.containsKey(key(email))) {
            throw new Refusal(409, EMAIL_TAKEN, "This email is already registered.");
        }
        Account account = newAccount(email, EMAIL_PASSWORD);
        account.password = password;
        account.name = text(body, "name");
        account.birthday = text(body, "birthday");
        account.language = text(body, "language");
        return JsonNull.INSTANCE;
    }

    private JsonObject login(Account account) {
        String token = UUID.randomUUID().toString();
        accountsByToken.put(token, account);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("name", account.name);
        data.addProperty("email", account.email);
        data.addProperty("isFirstLogin", account.logins == 0);
        account.logins++;
        return data;
    }

    private JsonElement loginWithEmail(JsonObject body) {
        String email = required(body, "email");
        String password = required(body, "password");
        Account account = accountsByEmail.get(key(email));
        if (account == null) {
            throw new Refusal(404, ACCOUNT_NOT_FOUND, "No account with this email.");
        }
        if (account.password == null || !account.password.equals(password)) {
            throw new Refusal(403, WRONG_PASSWORD, "The password is not correct.");
        }
        if (!account.emailVerified) {
            throw new Refusal(403, EMAIL_NOT_VERIFIED, "Please verify your email address " + account.email + ".");
        }
        return login(account);
    }

    /** The sign-in code cannot be checked here; any non-empty code signs in (or up) the given id. */
    private JsonElement loginWithThirdParty(JsonObject body) {
        required(body, "serverAuthCode");
        String id = required(body, "id");
        Account account = accountsByEmail.get(key(id));
        if (account == null) {
            String loginType = text(body, "loginActionType");
            account = newAccount(id, loginType == null ? "THIRD_PARTY" : loginType);
            account.language = text(body, "languageCode");
        }
        return login(account);
    }

    /** userId 2 (the app's "all devices") ends every session of the account, else only this one. */
    private JsonElement logout(String token, JsonObject body) {
        Account account = token == null ? null : accountsByToken.remove(token);
        if (account == null) {
            throw new Refusal(401, NOT_LOGGED_IN, "Not logged in.");
        }
        JsonElement devices = body.get("userId");
        if (devices != null && !devices.isJsonNull() && devices.getAsInt() == 2) {
            accountsByToken.values().removeIf(other -> other == account);
        }
        return JsonNull.INSTANCE;
    }

    private JsonElement resetPassword(JsonObject body) {
        String email = required(body, "email");
        if (!accountsByEmail.containsKey(key(email))) {
            throw new Refusal(404, ACCOUNT_NOT_FOUND, "No account with this email.");
        }
        return JsonNull.INSTANCE;
    }

    /** Mails (keeps) a new verification code for the email account; the code's link verifies it. */
    private JsonElement sendVerificationEmail(JsonObject body) {
        Account account = accountsByEmail.get(key(required(body, "email")));
        if (account == null) {
            throw new Refusal(404, ACCOUNT_NOT_FOUND, "No account with this email.");
        }
        account.verificationCode = UUID.randomUUID().toString();
        return JsonNull.INSTANCE;
    }

    private JsonElement verifyEmail(JsonObject body) {
        Account account = accountsByEmail.get(key(required(body, "email")));
        if (account == null || account.verificationCode == null
                || !account.verificationCode.equals(required(body, "code"))) {
            throw new Refusal(400, INVALID_REQUEST, "The verification code is not valid.");
        }
        account.emailVerified = true;
        account.verificationCode = null;
        return JsonNull.INSTANCE;
    }

    /** The status of the signed-in account; its message asks for the email's verification while that is due. */
    private JsonObject accountStatus(Account account) {
        boolean verified = account.emailVerified || !EMAIL_PASSWORD.equals(account.loginType);
        JsonObject status = new JsonObject();
        status.addProperty("emailVerified", verified);
        replyMessage = verified ? null : "Please verify your email address " + account.email + ".";
        return status;
    }

    /** How many sessions of the account of [email] are open. */
    public synchronized int sessionsOf(String email) {
        Account account = accountsByEmail.get(key(email));
        int sessions = 0;
        for (Account other : accountsByToken.values()) {
            if (other == account) {
                sessions++;
            }
        }
        return sessions;
    }

    /** Marks the email of [email]'s account verified (as the link of its verification mail does) or not. */
    public synchronized void setEmailVerified(String email, boolean verified) {
        accountsByEmail.get(key(email)).emailVerified = verified;
    }

    /** The verification code last mailed to [email] (null: none pending), as the mail would carry it. */
    public synchronized String verificationCode(String email) {
        Account account = accountsByEmail.get(key(email));
        return account == null ? null : account.verificationCode;
    }

    private JsonObject profile(Account account) {
        boolean premium = account.premiumUntil > System.currentTimeMillis();
        JsonObject profile = new JsonObject();
        profile.addProperty("isPremium", premium);
        profile.addProperty("showAds", !premium);
        profile.addProperty("loginType", account.loginType);
        profile.addProperty("name", account.name);
        profile.addProperty("email", account.email);
        profile.addProperty("strBirthday", account.birthday);
        // The date form of the birthday, when it is kept as yyyy-MM-dd.
        if (account.birthday != null && account.birthday.matches("\\d{4}-\\d{2}-\\d{2}")) {
            profile.addProperty("birthday", account.birthday);
        }
        profile.addProperty("language", account.language);
        profile.addProperty("profilePhotoUrl", account.profilePhotoUrl);
        return profile;
    }

    /** Empty fields keep the stored values. */
    private JsonElement updateProfile(Account account, JsonObject body) {
        JsonElement element = body.get("userProfile");
        if (element == null || !element.isJsonObject()) {
            throw new Refusal(400, INVALID_REQUEST, "userProfile is missing");
        }
        JsonObject update = element.getAsJsonObject();
        String email = text(update, "email");
        if (email != null && !email.trim().isEmpty() && !key(email).equals(key(account.email))) {
            if (accountsByEmail.containsKey(key(email))) {
                throw new Refusal(409, EMAIL_TAKEN, "This email is already registered.");
            }
            accountsByEmail.remove(key(account.email));
            account.email = email.trim();
            accountsByEmail.put(key(account.email), account);
        }
        String name = text(update, "name");
        if (name != null && !name.isEmpty()) {
            account.name = name;
        }
        String birthday = text(update, "strBirthday");
        if (birthday != null && !birthday.isEmpty()) {
            account.birthday = birthday;
        }
        String language = text(update, "language");
        if (language != null && !language.isEmpty()) {
            account.language = language;
        }
        String photo = text(update, "profilePhotoUrl");
        if (photo != null && !photo.isEmpty()) {
            account.profilePhotoUrl = photo;
        }
        return profile(account);
    }

    private JsonElement settings(Account account) {
        return account.settings == null ? JsonNull.INSTANCE : JsonParser.parseString(account.settings);
    }

    private JsonElement storeSettings(Account account, JsonObject body) {
        String settings = required(body, "settings");
        try {
            if (!JsonParser.parseString(settings).isJsonObject()) {
                throw new Refusal(400, INVALID_REQUEST, "settings must be a JSON object");
            }
        } catch (JsonParseException e) {
            throw new Refusal(400, INVALID_REQUEST, "settings is not JSON");
        }
        account.settings = settings;
        return JsonNull.INSTANCE;
    }

    /** Empty notes or an empty birthday content remove that date key. */
    private JsonElement setNotesAndBirthdays(Account account, JsonObject body) {
        long now = System.currentTimeMillis();
        JsonArray notes = body.has("userAccountNotes") ? body.getAsJsonArray("userAccountNotes") : new JsonArray();
        for (JsonElement element : notes) {
            JsonObject note = element.getAsJsonObject();
            String dateKey = required(note, "dateKey");
            String text = text(note, "notes");
            if (text == null || text.isEmpty()) {
                account.notes.remove(dateKey);
            } else {
                account.notes.put(dateKey, text);
            }
        }
        if (notes.size() > 0) {
            account.lastNoteSync = now;
        }
        JsonArray birthdays = body.has("birthdays") ? body.getAsJsonArray("birthdays") : new JsonArray();
        for (JsonElement element : birthdays) {
            JsonObject birthday = element.getAsJsonObject();
            String dateKey = required(birthday, "dateKey");
            String content = text(birthday, "content");
            if (content == null || content.isEmpty()) {
                account.birthdays.remove(dateKey);
            } else {
                account.birthdays.put(dateKey, content);
            }
        }
        if (birthdays.size() > 0) {
            account.lastBirthdaySync = now;
        }
        JsonObject data = new JsonObject();
        data.addProperty("lastNoteSync", account.lastNoteSync);
        data.addProperty("lastBirthdaySync", account.lastBirthdaySync);
        return data;
    }

    private JsonElement notesAndBirthdays(Account account) {
        JsonArray notes = new JsonArray();
        for (Map.Entry<String, String> entry : account.notes.entrySet()) {
            JsonObject note = new JsonObject();
            note.addProperty("dateKey", entry.getKey());
            note.addProperty("notes", entry.getValue());
            notes.add(note);
        }
        JsonArray birthdays = new JsonArray();
        for (Map.Entry<String, String> entry : account.birthdays.entrySet()) {
            JsonObject birthday = new JsonObject();
            birthday.addProperty("dateKey", entry.getKey());
            birthday.addProperty("content", entry.getValue());
            birthdays.add(birthday);
        }
        JsonObject data = new JsonObject();
        data.add("notes", notes);
        data.add("birthdays", birthdays);
        return data;
    }

    /**
     * A user applies at most one code, never their own; both users get AWARDED_DAYS_PER_REFERRAL
     * days of premium. Replies with the user's profile.
     */
    private JsonElement applyReferralCode(Account account, JsonObject body) {
        String code = required(body, "referralCode").toUpperCase(Locale.ROOT);
        Account referrer = null;
        for (Account other : accountsByEmail.values()) {
            if (code.equals(other.referralCode)) {
                referrer = other;
            }
        }
        if (referrer == null) {
            throw new Refusal(404, REFERRAL_CODE_UNKNOWN, "This referral code does not exist.");
        }
        if (referrer == account) {
            throw new Refusal(403, OWN_REFERRAL_CODE, "You cannot use your own referral code.");
        }
        if (account.usedReferralCode) {
            throw new Refusal(409, REFERRAL_ALREADY_USED, "You have already used a referral code.");
        }
        account.usedReferralCode = true;
        long award = TimeUnit.DAYS.toMillis(AWARDED_DAYS_PER_REFERRAL);
        long now = System.currentTimeMillis();
        account.premiumUntil = Math.max(now, account.premiumUntil) + award;
        referrer.premiumUntil = Math.max(now, referrer.premiumUntil) + award;
        return profile(account);
    }

    /** The user's own referral code and the days of premium a referral gives. */
    private JsonElement referral(Account account) {
        JsonObject referral = new JsonObject();
        referral.addProperty("referralCode", account.referralCode);
        referral.addProperty("awardedDaysPerReferral", AWARDED_DAYS_PER_REFERRAL);
        return referral;
    }

    private JsonElement requestDeletion(Account account) {
        account.deletionRequested = true;
        return JsonNull.INSTANCE;
    }

    /** An email account is deleted only with its password. */
    private JsonElement deleteAccount(Account account, JsonObject body) {
        if (EMAIL_PASSWORD.equals(account.loginType)) {
            String password = text(body, "password");
            if (password == null || !password.equals(account.password)) {
                throw new Refusal(403, WRONG_PASSWORD, "The password is not correct.");
            }
        }
        accountsByEmail.remove(key(account.email));
        Iterator<Account> tokens = accountsByToken.values().iterator();
        while (tokens.hasNext()) {
            if (tokens.next() == account) {
                tokens.remove();
            }
        }
        return JsonNull.INSTANCE;
    }

    private JsonElement addOrderId(Account account, JsonObject body) {
        String orderId = required(body, "orderId");
        if (!account.orderIds.contains(orderId)) {
            account.orderIds.add(orderId);
        }
        return JsonNull.INSTANCE;
    }

    private JsonElement deleteAllPurchases(Account account) {
        account.orderIds.clear();
        return JsonNull.INSTANCE;
    }

    // ---- discoveries ----

    private static JsonObject label(String languageCode, String title) {
        JsonObject label = new JsonObject();
        label.addProperty("languageCode", languageCode);
        label.addProperty("title", title);
        return label;
    }

    private static JsonArray labels(String english, String japanese) {
        JsonArray labels = new JsonArray();
        labels.add(label("en", english));
        labels.add(label("ja", japanese));
        return labels;
    }

    private static JsonObject category(int id, String english, String japanese, JsonObject... subcategories) {
        JsonObject category = new JsonObject();
        category.addProperty("id", id);
        category.add("labels", labels(english, japanese));
        JsonArray list = new JsonArray();
        for (JsonObject subcategory : subcategories) {
            list.add(subcategory);
        }
        category.add("subcategories", list);
        return category;
    }

    private static JsonObject subcategory(int id, String english, String japanese) {
        JsonObject subcategory = new JsonObject();
        subcategory.addProperty("id", id);
        subcategory.add("labels", labels(english, japanese));
        return subcategory;
    }

    private JsonObject discoveryItem(int id, String title, String subtitle, JsonObject category, String city,
                                     String[] tags, long start, long end, int position) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("title", title);
        item.addProperty("subtitle", subtitle);
        item.add("category", category);
        item.addProperty("cityName", city);
        item.add("tagList", gson.toJsonTree(tags));
        item.addProperty("displayStartDate", start);
        item.addProperty("endDate", end);
        item.addProperty("position", position);
        item.addProperty("countryCode", "JPN");
        item.addProperty("webUrl", "https://example.com/discover/" + id);
        return item;
    }

    private void fillDiscoveries() {
        long now = System.currentTimeMillis();
        long start = now - TimeUnit.DAYS.toMillis(30);
        long end = now + TimeUnit.DAYS.toMillis(365);
        JsonObject festivals = category(1, "Festivals", "祭り",
                subcategory(11, "Summer festivals", "夏祭り"));
        JsonObject nature = category(2, "Nature", "自然",
                subcategory(21, "Flowers", "花"), subcategory(22, "Mountains", "山"));
        JsonObject food = category(3, "Food", "グルメ",
                subcategory(31, "Street food", "屋台"));
        categories.add(festivals);
        categories.add(nature);
        categories.add(food);
        discoveries.add(discoveryItem(101, "Gion Festival", "A month of processions in July", festivals,
                "Kyoto", new String[]{"festival", "summer"}, start, end, 1));
        discoveries.add(discoveryItem(102, "Cherry blossoms at Ueno Park", "Hanami under a thousand trees", nature,
                "Tokyo", new String[]{"sakura", "spring"}, start, end, 2));
        discoveries.add(discoveryItem(103, "Mount Fuji fifth station", "The climbing season starts in July", nature,
                "Yamanashi", new String[]{"hiking", "summer"}, start, end, 3));
        discoveries.add(discoveryItem(104, "Dotonbori food street", "Takoyaki and okonomiyaki by the canal", food,
                "Osaka", new String[]{"takoyaki", "night"}, start, end, 4));
        describe(discoveries.get(0), "07-01", "07-31", 35.0037, 135.7785, "date", "Parades on 17 and 24 July",
                "price", "Free", "address", "Yasaka Shrine, Higashiyama, Kyoto", "openingHours", "Street stalls 18:00-23:00, 14-16 July",
                "duration", "A month", "schedule", "Yoiyama 14-16 July, parades 17 and 24 July", "ticketInfo", "Paid seats on the parade route",
                "remarks", "Very crowded on parade days", "description", "<p>One of Japan's <b>three great festivals</b>, held since 869.</p>");
        describe(discoveries.get(1), "03-20", "04-10", 35.7148, 139.7731, "date", "Late March to early April", "price", "Free",
                "address", "Uenokoen, Taito, Tokyo", "openingHours", "5:00-23:00", "duration", "Two hours",
                "remarks", "Picnic sheets allowed", "description", "<p>More than <b>800 cherry trees</b> along the main path.</p>");
        describe(discoveries.get(2), "07-10", "09-10", 35.3950, 138.7320, "date", "Climbing season", "price", "Bus from Kawaguchiko",
                "address", "Fujiyoshida, Yamanashi", "duration", "A day", "ticketInfo", "Trail fee paid at the gate",
                "description", "<p>The start of the <b>Yoshida trail</b>.</p>");
        describe(discoveries.get(3), "01-01", "12-31", 34.6687, 135.5013, "date", "All year", "price", "From 500 yen",
                "address", "Dotonbori, Chuo, Osaka", "openingHours", "11:00-23:00", "description", "<p>Osaka's <b>food street</b>.</p>");
        // Ended a year ago: the app filters it out.
        discoveries.add(discoveryItem(105, "Last year's winter illumination", "Ended", festivals,
                "Sapporo", new String[]{"winter"}, now - TimeUnit.DAYS.toMillis(400), now - TimeUnit.DAYS.toMillis(365), 5));
        JsonObject section = new JsonObject();
        section.addProperty("displayStartDate", start);
        section.addProperty("displayEndDate", end);
        JsonArray content = new JsonArray();
        content.add(discoveries.get(0));
        content.add(discoveries.get(1));
        section.add("content", content);
        featured.add(section);
    }

    /**
     * Gives a discovery its details: the days it is on this year (MM-dd, Japan time), where it is, a
     * picture beside its web page, and its texts as name, value pairs.
     */
    private static void describe(JsonObject item, String from, String to, double latitude, double longitude, String... texts) {
        ZoneId tokyo = ZoneId.of("Asia/Tokyo");
        int year = LocalDate.now(tokyo).getYear();
        item.addProperty("eventStartDate", MonthDay.parse("--" + from).atYear(year).atTime(LocalTime.NOON).atZone(tokyo).toInstant().toEpochMilli());
        item.addProperty("eventEndDate", MonthDay.parse("--" + to).atYear(year).atTime(LocalTime.NOON).atZone(tokyo).toInstant().toEpochMilli());
        item.addProperty("latitude", latitude);
        item.addProperty("longitude", longitude);
        for (int i = 0; i + 1 < texts.length; i += 2) {
            item.addProperty(texts[i], texts[i + 1]);
        }
        JsonObject image = new JsonObject();
        image.addProperty("url", item.get("webUrl").getAsString() + "/photo.jpg");
        JsonArray images = new JsonArray();
        images.add(image);
        item.add("images", images);
    }

    private static boolean matches(JsonObject item, String query) {
        if (item.get("title").getAsString().toLowerCase(Locale.ROOT).contains(query)
                || item.get("subtitle").getAsString().toLowerCase(Locale.ROOT).contains(query)
                || item.get("cityName").getAsString().toLowerCase(Locale.ROOT).contains(query)) {
            return true;
        }
        for (JsonElement tag : item.getAsJsonArray("tagList")) {
            if (tag.getAsString().toLowerCase(Locale.ROOT).contains(query)) {
                return true;
            }
        }
        return false;
    }

    /** The discoveries of the country; an optional query keeps those whose texts or tags contain it. */
    private JsonElement allDiscoveries(JsonObject body) {
        String countryCode = required(body, "countryCode");
        String query = text(body, "query");
        boolean known = countryCode.equalsIgnoreCase("JPN");
        JsonArray list = new JsonArray();
        if (known) {
            for (JsonObject item : discoveries) {
                if (query == null || query.isBlank() || matches(item, query.trim().toLowerCase(Locale.ROOT))) {
                    list.add(item);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("discoveries", list);
        data.add("categories", known ? gson.toJsonTree(categories) : new JsonArray());
        data.add("featuredDiscoveries", known ? gson.toJsonTree(featured) : new JsonArray());
        return data;
    }

    private JsonElement discovery(JsonObject body) {
        int id = (int) number(body, "id");
        for (JsonObject item : discoveries) {
            if (item.get("id").getAsInt() == id) {
                return item;
            }
        }
        throw new Refusal(404, NOT_FOUND, "No such discovery.");
    }

    // ---- airports ----

    private void fillAirports() {
        airports.add(new Airport("RJTT", "HND", "Tokyo Haneda Airport", "Tokyo", 35.5494, 139.7798));
        airports.add(new Airport("RJAA", "NRT", "Narita International Airport", "Tokyo", 35.7720, 140.3929));
        airports.add(new Airport("RJBB", "KIX", "Kansai International Airport", "Osaka", 34.4273, 135.2440));
        airports.add(new Airport("RJOO", "ITM", "Osaka Itami Airport", "Osaka", 34.7855, 135.4382));
        airports.add(new Airport("RJGG", "NGO", "Chubu Centrair International Airport", "Nagoya", 34.8584, 136.8054));
        airports.add(new Airport("RJCC", "CTS", "New Chitose Airport", "Sapporo", 42.7752, 141.6923));
        airports.add(new Airport("RJFF", "FUK", "Fukuoka Airport", "Fukuoka", 33.5859, 130.4506));
        airports.add(new Airport("ROAH", "OKA", "Naha Airport", "Okinawa", 26.1958, 127.6459));
        airports.add(new Airport("RKSI", "ICN", "Incheon International Airport", "Seoul", 37.4602, 126.4407));
        airports.add(new Airport("WSSS", "SIN", "Singapore Changi Airport", "Singapore", 1.3644, 103.9915));
    }

    private JsonObject airportJson(Airport airport) {
        JsonObject json = new JsonObject();
        json.addProperty("code", airport.code);
        json.addProperty("iata", airport.iata);
        json.addProperty("name", airport.name);
        return json;
    }

    /** Airports whose code, name or city contains the text (case-insensitive). */
    private JsonElement searchAirports(JsonObject body) {
        String text = required(body, "searchText").toLowerCase(Locale.ROOT);
        JsonArray list = new JsonArray();
        for (Airport airport : airports) {
            if (airport.iata.toLowerCase(Locale.ROOT).contains(text)
                    || airport.code.toLowerCase(Locale.ROOT).contains(text)
                    || airport.name.toLowerCase(Locale.ROOT).contains(text)
                    || airport.city.toLowerCase(Locale.ROOT).contains(text)) {
                list.add(airportJson(airport));
            }
        }
        return list;
    }

    private static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Airports within 500 km of the point, nearest first. */
    private JsonElement nearbyAirports(JsonObject body) {
        double latitude = number(body, "latitude");
        double longitude = number(body, "longitude");
        List<Airport> near = new ArrayList<>();
        for (Airport airport : airports) {
            if (distanceKm(latitude, longitude, airport.latitude, airport.longitude) <= 500) {
                near.add(airport);
            }
        }
        near.sort((a, b) -> Double.compare(
                distanceKm(latitude, longitude, a.latitude, a.longitude),
                distanceKm(latitude, longitude, b.latitude, b.longitude)));
        JsonArray list = new JsonArray();
        for (Airport airport : near) {
            list.add(airportJson(airport));
        }
        return list;
    }

    // ---- calendar data ----

    private byte[] calendarDataZip() throws IOException {
        File dir = new File(System.getProperty("standin.calendar.data.dir", "src/main/assets"));
        List<File> files = new ArrayList<>();
        collect(dir, files);
        if (files.isEmpty()) {
            throw new Refusal(404, NOT_FOUND, "No calendar data in " + dir.getAbsolutePath());
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            String root = dir.getCanonicalPath() + File.separator;
            java.util.Set<String> folders = new java.util.HashSet<>();
            for (File file : files) {
                String name = file.getCanonicalPath().substring(root.length()).replace(File.separatorChar, '/');
                // Each folder gets its own entry before its files, as archive tools write them.
                for (int slash = name.indexOf('/'); slash >= 0; slash = name.indexOf('/', slash + 1)) {
                    String folder = name.substring(0, slash + 1);
                    if (folders.add(folder)) {
                        zip.putNextEntry(new ZipEntry(folder));
                        zip.closeEntry();
                    }
                }
                zip.putNextEntry(new ZipEntry(name));
                zip.write(Files.readAllBytes(file.toPath()));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    private static void collect(File file, List<File> files) {
        File[] children = file.listFiles();
        if (children == null) {
            return;
        }
        java.util.Arrays.sort(children);
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, files);
            } else {
                files.add(child);
            }
        }
    }
}
