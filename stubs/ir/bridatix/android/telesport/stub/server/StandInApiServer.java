/*
 * Stand-in for the app's real API server (the server at RetrofitClient's base URL, which can't be
 * had). Not part of the app: a small HTTP server on this machine that serves every endpoint named
 * in Api/service/*.java, in the reply form that ApiCaller and ExceptionMapper read, from the
 * catalogue in catalogue.json beside this file and from its own state. It also serves the
 * placeholder image (placeholder.png) and media file (placeholder.mp4) that the catalogue's
 * thumbnail and video addresses point at.
 *
 * Run alone:   java -cp <classes>:gson-2.8.5.jar ir.bridatix.android.telesport.stub.server.StandInApiServer [port]
 * In-process:  String baseUrl = StandInApiServer.start(0); ... StandInApiServer.stop();
 * Point the app at it with the system property telesport.baseUrl set to the base URL.
 */
package ir.bridatix.android.telesport.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class StandInApiServer {

    /** Optional directory that holds catalogue.json, placeholder.png and placeholder.mp4. */
    public static final String DATA_DIR_PROPERTY = "telesport.stub.dir";

    private static final String PACKAGE_DIR = "ir/bridatix/android/telesport/stub/server";
    // The exception texts the real server sends; ExceptionMapper maps the first two.
    private static final String NOT_FOUND = "Object reference not set to an instance of an object.";
    private static final String BAD_NUMBER = "Input string was not in a correct format.";
    private static final String DENIED = "Authorization has been denied for this request.";

    /**
     * Only one instance serves at a time, and every user, code, session, comment, rating, bookmark
     * and suggestion lives only in its memory, so stop() or a new start() drops them all.
     */
    private static StandInApiServer running;

    private final HttpServer http;
    private final ExecutorService executor;
    private final String origin;
    private final byte[] image;
    private final byte[] media;
    private final SecureRandom random = new SecureRandom();

    // catalogue
    private final JsonObject catalogue;
    private final JsonObject update;
    private final Map<String, JsonObject> categories = new LinkedHashMap<>();
    private final Map<String, JsonObject> services = new LinkedHashMap<>();
    private final Map<String, JsonObject> videos = new LinkedHashMap<>();

    // own state
    private final Map<String, Device> devices = new HashMap<>();
    private final Map<String, String> pendingCodes = new HashMap<>();
    private final Map<String, User> usersByPhone = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<String, List<JsonObject>> comments = new HashMap<>();
    private final Map<String, Map<String, Float>> ratings = new HashMap<>();
    private final List<JsonObject> suggestions = new ArrayList<>();
    private int nextUserId = 1001;

    private static final class Device {
        String pushToken = "";
        String osType = "";
        int deliveries;
    }

    private static final class User {
        String id;
        String phone;
        final List<JsonObject> inbox = new ArrayList<>();
        final Set<String> bookmarks = new LinkedHashSet<>();
        boolean creditRequested;
    }

    /** A reply with an exception text, as the real server gives when a call fails. */
    private static final class ApiException extends Exception {
        final String msg;

        ApiException(String msg, String exception) {
            super(exception);
            this.msg = msg;
        }
    }

    private StandInApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        origin = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + http.getAddress().getPort();
        image = readData("placeholder.png");
        media = readData("placeholder.mp4");
        // Each {server} in the catalogue becomes this instance's own origin, so the thumbnail,
        // video and download addresses it hands out lead back to this server on whatever port it
        // got, including a port picked for 0.
        String text = new String(readData("catalogue.json"), StandardCharsets.UTF_8).replace("{server}", origin);
        catalogue = new JsonParser().parse(text).getAsJsonObject();
        update = catalogue.getAsJsonObject("update");
        for (JsonElement e : catalogue.getAsJsonArray("categories"))
            categories.put(e.getAsJsonObject().get("cat_id").getAsString(), e.getAsJsonObject());
        for (JsonElement e : catalogue.getAsJsonArray("services"))
            services.put(e.getAsJsonObject().get("idService").getAsString(), e.getAsJsonObject());
        for (JsonElement e : catalogue.getAsJsonArray("videos"))
            videos.put(e.getAsJsonObject().get("idContent").getAsString(), e.getAsJsonObject());
        for (JsonElement e : catalogue.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            commentsOf(c.get("serviceId").getAsString()).add(comment(c.get("name").getAsString(), c.get("comment").getAsString()));
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-api");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
    }

    // ---------------------------------------------------------------- start, stop, test hooks

    /**
     * Starts the stand-in on 127.0.0.1 (port 0 = any free port) with a fresh state and returns
     * its base URL, e.g. "http://127.0.0.1:PORT/api/". A running one is stopped first.
     */
    public static synchronized String start(int port) throws IOException {
        stop();
        StandInApiServer server = new StandInApiServer(port);
        server.http.start();
        running = server;
        log("serving " + server.baseUrlOf());
        return server.baseUrlOf();
    }

    /** Stops the running stand-in, if any; its state is dropped. */
    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running.executor.shutdownNow();
            running = null;
        }
    }

    /** The running stand-in's base URL, or null when none runs. */
    public static synchronized String baseUrl() {
        return running == null ? null : running.baseUrlOf();
    }

    /** The code last sent to this phone and not yet used (what the SMS would carry), or null. */
    public static String otpCode(String phone) {
        StandInApiServer server = current();
        synchronized (server) {
            return server.pendingCodes.get(phone);
        }
    }

    /** Changes the app version that the catalogue holds, as publishing a new release would. */
    public static void setUpdate(int version, boolean forced) {
        StandInApiServer server = current();
        synchronized (server) {
            server.update.addProperty("version", version);
            server.update.addProperty("IsForced", forced);
        }
    }

    /** The ids of the videos that this phone's user has bookmarked, in order (a copy). */
    public static Set<String> bookmarks(String phone) {
        StandInApiServer server = current();
        synchronized (server) {
            return new LinkedHashSet<>(server.usersByPhone.get(phone).bookmarks);
        }
    }

    /** The suggestions sent so far, in order (a copy). */
    public static List<JsonObject> suggestions() {
        StandInApiServer server = current();
        synchronized (server) {
            return new ArrayList<>(server.suggestions);
        }
    }

    /** Empties this phone's user's inbox, as if no message had been sent to them. */
    public static void clearInbox(String phone) {
        StandInApiServer server = current();
        synchronized (server) {
            server.usersByPhone.get(phone).inbox.clear();
        }
    }

    public static void main(String[] args) throws Exception {
        String baseUrl = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(baseUrl);
        Runtime.getRuntime().addShutdownHook(new Thread(StandInApiServer::stop));
        new CountDownLatch(1).await();
    }

    private static synchronized StandInApiServer current() {
        if (running == null) throw new IllegalStateException("the stand-in API server is not running");
        return running;
    }

    private String baseUrlOf() {
        return origin + "/api/";
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/api/")) {
                handleApi(exchange, path.substring("/api/".length()));
            } else if (path.startsWith("/media/")) {
                handleMedia(exchange, path.substring("/media/".length()));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            log("error: " + e);
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void handleApi(HttpExchange exchange, String endpoint) throws IOException {
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8).trim();
        // A GET carries its request as JSON in myData; a POST in its body (InsertSuggestion is a
        // POST that still sends myData).
        String requestText = body.isEmpty() ? queryParameter(exchange.getRequestURI().getRawQuery(), "myData") : body;
        JsonObject request = parseObject(requestText);
        String auth = exchange.getRequestHeaders().getFirst("Authorization-Token");

        JsonObject value;
        String msg;
        String exception;
        // All endpoint work and all reads of the shared maps run under the instance lock, so
        // requests are handled one at a time even though the cached pool runs several handler
        // threads; the test hooks take the same lock.
        synchronized (this) {
            User user = userOf(auth);
            try {
                value = call(endpoint.toLowerCase(Locale.ROOT), request, user);
                if (value == null) {
                    send(exchange, 404, "text/plain", ("no endpoint " + endpoint).getBytes(StandardCharsets.UTF_8));
                    log(exchange.getRequestMethod() + " " + endpoint + " -> 404");
                    return;
                }
                msg = text("ok");
                exception = "null";
            } catch (ApiException e) {
                value = null;
                msg = e.msg;
                exception = e.getMessage();
            }
        }
        log(exchange.getRequestMethod() + " " + endpoint + " " + request + " -> "
                + (value != null ? value : exception));
        JsonObject inner = new JsonObject();
        // The value object is written as a string inside inner, and inner as a string under
        // myData, so a client parses JSON twice to reach it; a failed call carries the text null
        // as its value beside the msg and exception texts.
        inner.addProperty("value", value == null ? "null" : value.toString());
        inner.addProperty("msg", msg);
        inner.addProperty("exception", exception);
        JsonObject reply = new JsonObject();
        reply.addProperty("myData", inner.toString());
        send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Any name under thumb/ gives the same placeholder image and any name under video/ the same
     * placeholder clip, so every thumbnail looks alike and every quality of every video plays
     * identical bytes.
     */
    private void handleMedia(HttpExchange exchange, String name) throws IOException {
        byte[] data;
        String type;
        if (name.startsWith("thumb/")) {
            data = image;
            type = "image/png";
        } else if (name.startsWith("video/")) {
            data = media;
            type = "video/mp4";
        } else if (name.equals("telesport.apk")) {
            data = placeholderApk();
            type = "application/vnd.android.package-archive";
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = exchange.getRequestHeaders().getFirst("Range");
        // Only a single byte range is honoured: a header holding a comma, or lacking the bytes=
        // unit, gets the whole file with status 200. For a 1000-byte file, bytes=-200 gives
        // 800-999, and bytes=900- gives 900-999.
        if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
            String[] ends = range.substring("bytes=".length()).split("-", -1);
            int first;
            int last;
            if (ends[0].isEmpty()) {
                first = Math.max(0, data.length - Integer.parseInt(ends[1]));
                last = data.length - 1;
            } else {
                first = Integer.parseInt(ends[0]);
                last = ends[1].isEmpty() ? data.length - 1 : Math.min(Integer.parseInt(ends[1]), data.length - 1);
            }
            if (first >= data.length || first > last) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
                send(exchange, 416, type, new byte[0]);
                return;
            }
            byte[] part = new byte[last - first + 1];
            System.arraycopy(data, first, part, 0, part.length);
            exchange.getResponseHeaders().set("Content-Range", "bytes " + first + "-" + last + "/" + data.length);
            send(exchange, 206, type, part);
            return;
        }
        send(exchange, 200, type, data);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        if (head) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(data.length));
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data);
            }
        }
    }

    // ---------------------------------------------------------------- endpoints

    /** Answers one call; null means no such endpoint. */
    private JsonObject call(String endpoint, JsonObject request, User user) throws ApiException {
        switch (endpoint) {
            case "authenticatedhome/registersubscriber":
                return registerSubscriber(request);
            case "authenticatedhome/checkforupdateandriod":
                return update.deepCopy();
            case "managegcm/register":
                return gcmRegister(request);
            case "managegcm/deregister":
                return gcmDeregister(request, user);
            case "managegcm/delivery":
                return gcmDelivery(request);
            case "managegcm/getusergcmmessages":
                return inbox(signedIn(user));
            case "authenticatedhome/sendregisterverifycodeotp":
                return sendCode(request);
            case "authenticatedhome/checkverifycodeandregisterotp":
                return checkCode(request);
            case "authenticatedhome/newfirstpage":
                return firstPage(user);
            case "authenticatedservice/getallcategories":
                return allCategories(request);
            case "authenticatedservice/getcategoryinfo":
                return categoryInfo(request);
            case "authenticatedservice/getservicepage":
                return servicePage(request, user);
            case "authenticatedvideo/getvideoinservicepage":
                return videoPage(request, user);
            case "authenticatedhome/searchservice":
                return searchServices(request);
            case "authenticatedhome/searchvideoandroid":
                return searchVideos(request);
            case "authenticatedhome/bookmarkvideoandroid":
                return bookmark(request, signedIn(user));
            case "authenticatedhome/getbookmarksofauserandroid":
                return bookmarks(signedIn(user));
            case "authenticatedvideo/setrateandroid":
                return rate(request, signedIn(user));
            case "authenticatedservice/setservicecommentandroid":
                return addComment(request, signedIn(user));
            case "authenticatedhome/insertsuggestion":
                return suggestion(request, user);
            case "authenticatedhome/getcreditrequest":
                return creditRequest(signedIn(user));
            default:
                return null;
        }
    }

    private JsonObject registerSubscriber(JsonObject request) {
        String guid = string(request, "deviceGUID");
        if (guid == null || !devices.containsKey(guid)) {
            guid = UUID.randomUUID().toString();
            devices.put(guid, new Device());
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("deviceGUID", guid);
        reply.addProperty("send_number", catalogue.get("send_number").getAsString());
        return reply;
    }

    private JsonObject gcmRegister(JsonObject request) {
        Device device = devices.get(string(request, "deviceGUID"));
        String token = string(request, "TokenID");
        boolean ok = device != null && token != null && !token.isEmpty();
        if (ok) {
            // The token is only stored; nothing here ever pushes a message to it, so a user's
            // inbox holds just the catalogue's inbox list copied at sign-up, until clearInbox
            // empties it.
            device.pushToken = token;
            device.osType = string(request, "OsType");
        }
        return success(ok);
    }

    private JsonObject gcmDeregister(JsonObject request, User user) {
        Device device = devices.get(string(request, "deviceGUID"));
        if (device != null) {
            device.pushToken = "";
            device.osType = "";
        }
        // Signing out also ends the session that the header named.
        if (user != null) usersByToken.values().removeIf(u -> u == user);
        return success(device != null || user != null);
    }

    private JsonObject gcmDelivery(JsonObject request) {
        Device device = devices.get(string(request, "deviceGUID"));
        if (device != null) device.deliveries++;
        return success(device != null);
    }

    private JsonObject sendCode(JsonObject request) {
        String phone = string(request, "phone");
        JsonObject reply = new JsonObject();
        if (phone == null || !phone.matches("\\d{10,13}")) {
            reply.addProperty("Status", 0);
            return reply;
        }
        // The code has four digits, 1000 to 9999, and goes nowhere but the log and pendingCodes,
        // where otpCode() reads it; a second request for the same phone replaces the first code,
        // and a correct check removes it.
        String code = String.valueOf(1000 + random.nextInt(9000));
        pendingCodes.put(phone, code);
        // stands in for the SMS gateway
        log("SMS to " + phone + ": your code is " + code);
        reply.addProperty("Status", usersByPhone.containsKey(phone) ? 3 : 2);
        return reply;
    }

    private JsonObject checkCode(JsonObject request) {
        String phone = string(request, "phone");
        String code = string(request, "code");
        JsonObject reply = new JsonObject();
        String expected = phone == null ? null : pendingCodes.get(phone);
        if (expected == null || !expected.equals(code)) {
            reply.addProperty("Status", 4);
            return reply;
        }
        pendingCodes.remove(phone);
        User user = usersByPhone.get(phone);
        if (user == null) {
            user = new User();
            user.id = String.valueOf(nextUserId++);
            user.phone = phone;
            for (JsonElement e : catalogue.getAsJsonArray("inbox")) user.inbox.add(e.getAsJsonObject().deepCopy());
            usersByPhone.put(phone, user);
        }
        String accessToken = UUID.randomUUID().toString().replace("-", "");
        usersByToken.put(accessToken, user);
        JsonObject token = new JsonObject();
        token.addProperty("access_token", accessToken);
        // The app sends this back as the user id in front of the token.
        token.addProperty("token_type", user.id);
        JsonObject info = new JsonObject();
        info.add("Token", token);
        reply.addProperty("Status", 2);
        reply.add("UserInfo", info);
        return reply;
    }

    private JsonObject firstPage(User user) {
        JsonObject reply = new JsonObject();
        reply.addProperty("send_number", catalogue.get("send_number").getAsString());
        reply.addProperty("receive_number", catalogue.get("receive_number").getAsString());
        reply.addProperty("ShareURL", catalogue.get("ShareURL").getAsString());
        reply.addProperty("SupportEmail", catalogue.get("SupportEmail").getAsString());
        reply.addProperty("isUser", user != null);
        reply.add("galleries", catalogue.getAsJsonArray("galleries").deepCopy());
        JsonArray views = new JsonArray();
        for (JsonElement e : catalogue.getAsJsonArray("sections")) {
            JsonObject section = e.getAsJsonObject();
            JsonArray items = new JsonArray();
            for (JsonElement id : section.getAsJsonArray("videos")) {
                JsonObject video = videos.get(id.getAsString());
                if (video != null) items.add(contentItem(video));
            }
            views.add(view(section.get("title").getAsString(), items));
        }
        reply.add("views", views);
        return reply;
    }

    private JsonObject allCategories(JsonObject request) {
        String type = string(request, "CategoryType");
        JsonArray list = new JsonArray();
        for (JsonObject category : categories.values()) {
            if (category.get("cat_type").getAsString().equals(type)) list.add(category.deepCopy());
        }
        JsonObject reply = new JsonObject();
        reply.add("cat", list);
        return reply;
    }

    private JsonObject categoryInfo(JsonObject request) throws ApiException {
        String id = string(request, "categoryId");
        if (id == null || !categories.containsKey(id)) throw notFound();
        JsonArray list = new JsonArray();
        for (JsonObject service : services.values()) {
            if (service.get("categoryId").getAsString().equals(id)) list.add(serviceItem(service));
        }
        JsonObject reply = new JsonObject();
        reply.add("Services", list);
        return reply;
    }

    private JsonObject servicePage(JsonObject request, User user) throws ApiException {
        String id = string(request, "videoId");
        if (id == null || !services.containsKey(id)) throw notFound();
        // A service's page shows its first video.
        for (JsonObject video : videos.values()) {
            if (video.get("idService").getAsString().equals(id)) return page(video, user);
        }
        throw notFound();
    }

    private JsonObject videoPage(JsonObject request, User user) throws ApiException {
        return page(video(string(request, "videoId")), user);
    }

    private JsonObject searchServices(JsonObject request) {
        String keyword = keyword(request);
        JsonArray list = new JsonArray();
        for (JsonObject service : services.values()) {
            if (matches(keyword, service, "serviceName", "serviceDescription")) list.add(serviceItem(service));
        }
        JsonObject reply = new JsonObject();
        reply.add("Services", list);
        reply.addProperty("count", list.size());
        return reply;
    }

    private JsonObject searchVideos(JsonObject request) {
        String keyword = keyword(request);
        JsonArray list = new JsonArray();
        for (JsonObject video : videos.values()) {
            if (matches(keyword, video, "videoName", "description")) list.add(contentItem(video));
        }
        JsonObject reply = new JsonObject();
        reply.add("Videos", list);
        return reply;
    }

    private JsonObject bookmark(JsonObject request, User user) throws ApiException {
        String id = video(string(request, "videoId")).get("idContent").getAsString();
        JsonElement flag = request.get("bookmark");
        if (flag != null && !flag.isJsonNull() && flag.getAsBoolean()) user.bookmarks.add(id);
        else user.bookmarks.remove(id);
        JsonObject reply = new JsonObject();
        reply.addProperty("Result", "ok");
        return reply;
    }

    private JsonObject bookmarks(User user) {
        JsonArray list = new JsonArray();
        for (String id : user.bookmarks) list.add(contentItem(videos.get(id)));
        JsonObject reply = new JsonObject();
        reply.add("Videos", list);
        return reply;
    }

    private JsonObject rate(JsonObject request, User user) throws ApiException {
        JsonObject video = video(string(request, "videoId"));
        float rate;
        try {
            rate = Float.parseFloat(string(request, "rate"));
        } catch (RuntimeException e) {
            throw new ApiException(text("badNumber"), BAD_NUMBER);
        }
        JsonObject reply = new JsonObject();
        if (rate < 1 || rate > 5) {
            // Out of range: the app keeps the rating it had.
            reply.addProperty("Result", -1);
            return reply;
        }
        String id = video.get("idContent").getAsString();
        Map<String, Float> byUser = ratings.get(id);
        if (byUser == null) ratings.put(id, byUser = new HashMap<>());
        byUser.put(user.id, rate);
        reply.addProperty("Result", averageRate(video));
        return reply;
    }

    private JsonObject addComment(JsonObject request, User user) throws ApiException {
        String id = string(request, "videoId");
        if (id == null || !services.containsKey(id)) throw notFound();
        String text = string(request, "comment");
        JsonObject reply = new JsonObject();
        if (text == null || text.trim().isEmpty()) {
            reply.addProperty("Result", false);
            return reply;
        }
        commentsOf(id).add(comment(maskedPhone(user.phone), text));
        reply.addProperty("Result", true);
        return reply;
    }

    private JsonObject suggestion(JsonObject request, User user) {
        boolean complete = filled(request, "name") && filled(request, "email") && filled(request, "recommend");
        if (complete) {
            JsonObject kept = request.deepCopy();
            kept.addProperty("userId", user == null ? "" : user.id);
            suggestions.add(kept);
            log("suggestion " + suggestions.size() + ": " + kept);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Result", complete ? 1 : 0);
        return reply;
    }

    private JsonObject inbox(User user) {
        JsonArray list = new JsonArray();
        for (JsonObject message : user.inbox) list.add(message.deepCopy());
        JsonObject reply = new JsonObject();
        reply.add("GcmMessages", list);
        return reply;
    }

    private JsonObject creditRequest(User user) {
        JsonObject reply = new JsonObject();
        reply.addProperty("Result", text(user.creditRequested ? "creditPending" : "creditRegistered"));
        user.creditRequested = true;
        // No credit is granted: the first call for a user answers with the creditRegistered text
        // and every later one with creditPending, for as long as this instance runs.
        return reply;
    }

    // ---------------------------------------------------------------- reply parts

    /** One ContentM. */
    private JsonObject contentItem(JsonObject video) {
        JsonObject item = new JsonObject();
        item.addProperty("idContent", video.get("idContent").getAsString());
        item.addProperty("contentType", 2);
        item.addProperty("serviceName", services.get(video.get("idService").getAsString()).get("serviceName").getAsString());
        item.addProperty("videoName", video.get("videoName").getAsString());
        item.addProperty("videoThumb", video.get("videoThumb").getAsString());
        item.addProperty("price", video.get("price").getAsString());
        item.addProperty("buyStatus", video.get("subscribed").getAsBoolean());
        return item;
    }

    /** One ServiceM. */
    private static JsonObject serviceItem(JsonObject service) {
        JsonObject item = new JsonObject();
        item.addProperty("idService", service.get("idService").getAsString());
        item.addProperty("contentType", 1);
        item.addProperty("serviceName", service.get("serviceName").getAsString());
        item.addProperty("serviceDescription", service.get("serviceDescription").getAsString());
        item.addProperty("serviceThumb", service.get("serviceThumb").getAsString());
        return item;
    }

    /** One ViewsM. */
    private static JsonObject view(String title, JsonArray items) {
        JsonObject view = new JsonObject();
        view.addProperty("title", title);
        view.add("gallery", new JsonArray());
        view.add("videos", items);
        return view;
    }

    private static JsonObject comment(String name, String text) {
        JsonObject comment = new JsonObject();
        comment.addProperty("name", name);
        comment.addProperty("comment", text);
        return comment;
    }

    /** A ServiceDetailM: the video, its three qualities, its service's videos and comments. */
    private JsonObject page(JsonObject video, User user) {
        String id = video.get("idContent").getAsString();
        String serviceId = video.get("idService").getAsString();
        JsonObject service = services.get(serviceId);
        String price = video.get("price").getAsString();

        JsonObject detail = new JsonObject();
        detail.addProperty("idContent", id);
        detail.addProperty("idService", serviceId);
        detail.addProperty("serviceName", service.get("serviceName").getAsString());
        detail.addProperty("contentName", video.get("videoName").getAsString());
        detail.addProperty("contentDesc", video.get("description").getAsString());
        detail.addProperty("duration", video.get("duration").getAsString());
        detail.addProperty("isFree", price.equals("0"));
        detail.addProperty("contentPrice", price);
        detail.addProperty("isSubscribe", video.get("subscribed").getAsBoolean());
        detail.addProperty("contentThumb", video.get("videoThumb").getAsString());
        detail.addProperty("contentRate", String.format(Locale.US, "%.1f", averageRate(video)));
        detail.addProperty("isBookmark", user != null && user.bookmarks.contains(id));
        JsonArray qualities = new JsonArray();
        for (JsonElement path : video.getAsJsonArray("qualities")) {
            JsonObject quality = new JsonObject();
            quality.addProperty("videoPath", path.getAsString());
            qualities.add(quality);
        }
        detail.add("qualities", qualities);
        JsonArray related = new JsonArray();
        for (JsonObject other : videos.values()) {
            if (other.get("idService").getAsString().equals(serviceId)) related.add(contentItem(other));
        }
        JsonArray views = new JsonArray();
        views.add(view(service.get("serviceName").getAsString(), related));
        detail.add("views", views);

        JsonObject inService = new JsonObject();
        inService.addProperty("serviceId", serviceId);
        JsonArray commentList = new JsonArray();
        for (JsonObject c : commentsOf(serviceId)) commentList.add(c.deepCopy());
        inService.add("commentList", commentList);

        JsonObject reply = new JsonObject();
        reply.add("contentDetail", detail);
        reply.add("serviceInVideo", inService);
        return reply;
    }

    /**
     * Blends the catalogue's rate and votes with the ratings given here, one per user, then rounds
     * to one decimal. For example, rate 4.0 with 3 votes plus one user's 5 gives (12 + 5) / 4 =
     * 4.25, and Math.round(42.5) / 10 gives 4.3.
     */
    private float averageRate(JsonObject video) {
        float sum = video.get("rate").getAsFloat() * video.get("votes").getAsInt();
        int count = video.get("votes").getAsInt();
        Map<String, Float> byUser = ratings.get(video.get("idContent").getAsString());
        if (byUser != null) {
            for (float r : byUser.values()) sum += r;
            count += byUser.size();
        }
        return count == 0 ? 0 : Math.round(sum / count * 10) / 10f;
    }

    private static JsonObject success(boolean ok) {
        JsonObject reply = new JsonObject();
        reply.addProperty("IsSuccess", ok);
        return reply;
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject video(String id) throws ApiException {
        JsonObject video = id == null ? null : videos.get(id);
        if (video == null) throw notFound();
        return video;
    }

    private List<JsonObject> commentsOf(String serviceId) {
        List<JsonObject> list = comments.get(serviceId);
        if (list == null) comments.put(serviceId, list = new ArrayList<>());
        return list;
    }

    private ApiException notFound() {
        return new ApiException(text("notFound"), NOT_FOUND);
    }

    private User signedIn(User user) throws ApiException {
        if (user == null) throw new ApiException(text("unauthorized"), DENIED);
        return user;
    }

    /** The user that the Authorization-Token header ("userId token") names, or null. */
    private User userOf(String header) {
        if (header == null) return null;
        String[] parts = header.trim().split(" ", 2);
        if (parts.length != 2) return null;
        User user = usersByToken.get(parts[1].trim());
        return user != null && user.id.equals(parts[0]) ? user : null;
    }

    private String text(String key) {
        return catalogue.getAsJsonObject("texts").get(key).getAsString();
    }

    private static String keyword(JsonObject request) {
        String keyword = string(request, "KeyWord");
        return keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
    }

    private static boolean matches(String keyword, JsonObject item, String... fields) {
        for (String field : fields) {
            if (item.get(field).getAsString().toLowerCase(Locale.ROOT).contains(keyword)) return true;
        }
        return false;
    }

    private static boolean filled(JsonObject request, String key) {
        String value = string(request, key);
        return value != null && !value.trim().isEmpty();
    }

    private static String maskedPhone(String phone) {
        return phone.length() > 7 ? phone.substring(0, 4) + "***" + phone.substring(phone.length() - 4) : phone;
    }

    private static String string(JsonObject object, String key) {
        JsonElement e = object.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject parseObject(String text) {
        if (text == null || text.isEmpty()) return new JsonObject();
        try {
            JsonElement e = new JsonParser().parse(text);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static String queryParameter(String rawQuery, String name) throws UnsupportedEncodingException {
        if (rawQuery == null) return null;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            if (key.equals(name)) return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
        }
        return null;
    }

    /**
     * Built anew for each download; it is a zip archive holding one text entry, so it has the
     * package content type but cannot be installed.
     */
    private static byte[] placeholderApk() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write("Stand-in APK from the stand-in API server; not an installable app.\n".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    /**
     * Reads one of the stand-in's data files: from the directory that telesport.stub.dir names,
     * else from the class path beside this class, else from stubs/ under the working directory or
     * one of its parents.
     */
    private static byte[] readData(String name) throws IOException {
        String dir = System.getProperty(DATA_DIR_PROPERTY);
        if (dir != null) return Files.readAllBytes(Paths.get(dir, name));
        try (InputStream in = StandInApiServer.class.getResourceAsStream(name)) {
            if (in != null) return readAll(in);
        }
        for (Path p = Paths.get("").toAbsolutePath(); p != null; p = p.getParent()) {
            Path file = p.resolve("stubs").resolve(PACKAGE_DIR).resolve(name);
            if (Files.isRegularFile(file)) return Files.readAllBytes(file);
        }
        throw new IOException("stand-in API server: " + name + " not found (set -D" + DATA_DIR_PROPERTY + ")");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void log(String line) {
        System.out.println("[stand-in API] " + line);
    }
}
