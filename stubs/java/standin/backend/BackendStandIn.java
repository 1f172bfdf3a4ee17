/*
 * Stand-in for the app's backend (sign-in, policy texts, link resolving, VIP plans and billing).
 * No such server can be had here, so this small local HTTP server answers what ApiService asks,
 * in the app's {"code","msg","data"} form (code 1 is success). It keeps everything in memory and
 * never makes anyone VIP: orders can be placed and prepaid, but nothing marks them paid.
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Request bodies it reads: forms for captcha (mobile), login (mobile, code, register_source) and
 * video/send (url); JSON for order/placeOrder ({"goods":[{"num":1,"goods_id":N}],..}) and
 * pay/prepay ({"order_id":.., "pay_way":N,..}). The header "token" names the signed-in user.
 * GET /files/NAME serves NAME from the folder given at start, so a resolved link can be downloaded.
 */
public class BackendStandIn {
    private static final Pattern LINK = Pattern.compile("https?://[A-Za-z0-9\\-._~:/?#\\[\\]@!$&'()*+,;=%]+");
    private static final String JSON = "application/json; charset=utf-8";
    private static final String TEXT = "text/plain; charset=utf-8";
    private static final String TIMEOUT = "登录超时,请重新登录";
    /** The plans: name, Alipay price, WeChat price; a plan's id is its place here plus one. */
    private static final String[][] PLANS = {
            {"月卡", "18.00", "18.00"},
            {"季卡", "45.00", "45.00"},
            {"年卡", "98.00", "98.00"},
    };

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    // mobile -> code
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    // token -> mobile
    private final Map<String, String> users = new ConcurrentHashMap<>();
    // order_id -> order
    private final Map<String, JsonObject> orders = new ConcurrentHashMap<>();
    private final AtomicInteger orderCount = new AtomicInteger();
    private final File filesDir;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private BackendStandIn(int port, File filesDir) throws IOException {
        this.filesDir = filesDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts on the given port (0: any free one), serving /files/ from filesDir. */
    public static BackendStandIn start(int port, File filesDir) throws IOException {
        return new BackendStandIn(port, filesDir);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The code last sent to this number (what the phone would receive), or null. */
    public String lastCode(String mobile) {
        return codes.get(mobile);
    }

    public void stop() {
        server.stop(0);
        executor.shutdown();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = ex.getRequestURI().getPath();
            boolean post = "POST".equals(ex.getRequestMethod());
            if (path.startsWith("/files/") && !post) {
                serveFile(ex, path.substring("/files/".length()));
                return;
            }
            JsonObject answer = route(ex, path, post, text);
            if (answer == null) {
                send(ex, 404, TEXT, ("no such endpoint: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(ex, 200, JSON, gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            // Malformed JSON bodies and the like.
            JsonObject answer = answer(0, "参数错误: " + e.getMessage(), null);
            send(ex, 200, JSON, gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The answer for an API request, or null when no endpoint has this method and path. */
    private JsonObject route(HttpExchange ex, String path, boolean post, String text) throws IOException {
        if (post && path.equals("/shopapi/login/captcha")) {
            return captcha(form(text).get("mobile"));
        }
        if (post && path.equals("/shopapi/register/login")) {
            Map<String, String> f = form(text);
            return login(f.get("mobile"), f.get("code"));
        }
        if (!post && path.equals("/shopapi/config/getPolicyAgreement")) {
            return policy(form(ex.getRequestURI().getRawQuery()).get("type"));
        }
        if (post && path.equals("/shopapi/user/centre")) {
            return userCentre(ex.getRequestHeaders().getFirst("token"));
        }
        if (post && path.equals("/shopapi/video/send")) {
            // Resolving is for signed-in users.
            String token = ex.getRequestHeaders().getFirst("token");
            if (token == null || !users.containsKey(token)) {
                return answer(-1, TIMEOUT, null);
            }
            return resolveLink(form(text).get("url"));
        }
        if (!post && path.equals("/shopapi/goods/lists")) {
            return plans();
        }
        if (post && path.equals("/shopapi/order/placeOrder")) {
            return placeOrder(JsonParser.parseString(text).getAsJsonObject());
        }
        if (post && path.equals("/shopapi/pay/prepay")) {
            return prepay(JsonParser.parseString(text).getAsJsonObject());
        }
        return null;
    }

    private JsonObject captcha(String mobile) {
        if (mobile == null || !mobile.matches("\\d{11}")) {
            return answer(0, "请输入正确的手机号", null);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("captcha for " + mobile + ": " + code);
        return answer(1, "发送成功", new JsonArray());
    }

    private JsonObject login(String mobile, String code) {
        if (mobile == null || code == null || !code.equals(codes.get(mobile))) {
            return answer(0, "验证码错误", null);
        }
        codes.remove(mobile);
        String token = UUID.randomUUID().toString().replace("-", "");
        users.put(token, mobile);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("nickname", nickname(mobile));
        return answer(1, "登录成功", data);
    }

    /** type 1 is the user agreement, type 2 the privacy policy. */
    private JsonObject policy(String type) throws IOException {
        String name;
        if ("1".equals(type)) {
            name = "agreement.html";
        } else if ("2".equals(type)) {
            name = "privacy.html";
        } else {
            name = null;
        }
        InputStream in = null;
        if (name != null) {
            in = BackendStandIn.class.getResourceAsStream(name);
        }
        if (in == null) {
            return answer(0, "没有这份文件", null);
        }
        JsonObject data = new JsonObject();
        try (InputStream stream = in) {
            data.addProperty("content", new String(stream.readAllBytes(), StandardCharsets.UTF_8));
        }
        return answer(1, "成功", data);
    }

    private JsonObject userCentre(String token) {
        String mobile = null;
        if (token != null) {
            mobile = users.get(token);
        }
        if (mobile == null) {
            return answer(-1, TIMEOUT, null);
        }
        JsonObject data = new JsonObject();
        data.addProperty("nickname", nickname(mobile));
        data.addProperty("is_vip", 0);
        data.addProperty("expiration_time", "");
        return answer(1, "成功", data);
    }

    private JsonObject resolveLink(String text) {
        Matcher m = LINK.matcher(text == null ? "" : text);
        if (!m.find()) {
            return answer(0, "没有找到视频链接", null);
        }
        JsonObject data = new JsonObject();
        data.addProperty("video_url", m.group());
        return answer(1, "解析成功", data);
    }

    private JsonObject plans() {
        JsonArray lists = new JsonArray();
        for (int id = 1; id <= PLANS.length; id++) {
            lists.add(plan(id));
        }
        JsonObject data = new JsonObject();
        data.add("lists", lists);
        return answer(1, "成功", data);
    }

    private JsonObject placeOrder(JsonObject request) {
        JsonArray goods = request.getAsJsonArray("goods");
        int id = 0;
        if (goods != null && goods.size() > 0) {
            id = goods.get(0).getAsJsonObject().get("goods_id").getAsInt();
        }
        if (id < 1 || id > PLANS.length) {
            return answer(0, "商品不存在", null);
        }
        JsonObject order = new JsonObject();
        order.addProperty("order_id", "SO" + System.currentTimeMillis() + orderCount.incrementAndGet());
        // What the order buys: a VIP plan.
        order.addProperty("type", "vip");
        order.add("plan", plan(id));
        orders.put(order.get("order_id").getAsString(), order);
        JsonObject data = new JsonObject();
        data.add("order_id", order.get("order_id"));
        data.add("type", order.get("type"));
        return answer(1, "下单成功", data);
    }

    private JsonObject prepay(JsonObject request) throws UnsupportedEncodingException {
        JsonObject order = null;
        if (request.has("order_id")) {
            order = orders.get(request.get("order_id").getAsString());
        }
        if (order == null) {
            return answer(0, "订单不存在", null);
        }
        JsonObject plan = order.getAsJsonObject("plan");
        // An order-info string in the form a payment SDK takes; paying it happens nowhere here.
        String config = "out_trade_no=" + enc(order.get("order_id").getAsString())
                + "&subject=" + enc(plan.get("name").getAsString())
                + "&total_amount=" + plan.get("zfb_price").getAsString()
                + "&type=" + enc(order.get("type").getAsString());
        JsonObject data = new JsonObject();
        data.addProperty("config", config);
        data.addProperty("pay_way", request.has("pay_way") ? request.get("pay_way").getAsInt() : 0);
        return answer(1, "成功", data);
    }

    /** Only plain names inside filesDir are served: no subfolders, no "..". */
    private void serveFile(HttpExchange ex, String name) throws IOException {
        File file = null;
        if (filesDir != null && !name.isEmpty() && !name.contains("/") && !name.contains("..")) {
            file = new File(filesDir, name);
        }
        if (file == null || !file.isFile()) {
            send(ex, 404, TEXT, ("not found: " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = URLConnection.guessContentTypeFromName(name);
        if (type == null) {
            type = "application/octet-stream";
        }
        send(ex, 200, type, Files.readAllBytes(file.toPath()));
    }

    private static JsonObject plan(int id) {
        JsonObject plan = new JsonObject();
        plan.addProperty("id", id);
        plan.addProperty("name", PLANS[id - 1][0]);
        plan.addProperty("zfb_price", PLANS[id - 1][1]);
        plan.addProperty("wx_price", PLANS[id - 1][2]);
        return plan;
    }

    private static String nickname(String mobile) {
        return "用户" + mobile.substring(mobile.length() - 4);
    }

    private static JsonObject answer(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    private static Map<String, String> form(String encoded) throws UnsupportedEncodingException {
        Map<String, String> map = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return map;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                map.put(URLDecoder.decode(pair, "UTF-8"), "");
            } else {
                String key = URLDecoder.decode(pair.substring(0, eq), "UTF-8");
                map.put(key, URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    private static String enc(String s) throws UnsupportedEncodingException {
        return URLEncoder.encode(s, "UTF-8");
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        // An empty body is sent as length -1, because 0 would mean chunked.
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** java standin.backend.BackendStandIn [port (8089)] [files folder (.)] */
    public static void main(String[] args) throws IOException {
        int port = 8089;
        if (args.length > 0) {
            port = Integer.parseInt(args[0]);
        }
        File dir = new File(args.length > 1 ? args[1] : ".").getAbsoluteFile();
        BackendStandIn backend = start(port, dir);
        System.out.println("Backend stand-in at " + backend.baseUrl() + ", files from " + dir);
    }
}
