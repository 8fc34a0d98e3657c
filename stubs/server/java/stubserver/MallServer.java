/*
 * Stand-in for the mall's servers, which can't be had here: a small working HTTP server for every
 * endpoint that the app calls (com.c3.jbz.http.Api, component/common/http/Api and the WeChat OAuth
 * URLs, answered as a plain sign-in stand-in). It routes by path alone, so the app reaches it
 * through the server setting (system property jbz.server). Its seed data are the JSON files in
 * stubs/server/data; users, codes, tokens and carts are kept in memory while it runs. Every answer
 * is computed from the request and that data; image URLs point back at the server itself.
 *
 * Start:  mvn -B -q dependency:copy -Dartifact=com.google.code.gson:gson:2.8.5 -DoutputDirectory=target/server
 *         java -cp target/server/gson-2.8.5.jar stubs/server/java/stubserver/MallServer.java 8080
 * It stops on SIGINT/SIGTERM (Ctrl-C).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class MallServer {

    private static final int WX_UNBOUND = 560000;

    private final HttpServer http;
    private final JsonObject app;
    private final JsonArray goods;
    private final JsonArray activities;
    private final JsonArray home;
    private final JsonObject messages;
    private final long startedAt = System.currentTimeMillis();
    private final SecureRandom random = new SecureRandom();

    private final Map<String, JsonObject> usersByMobile = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> pendingWxAuth = new ConcurrentHashMap<>();
    private final Map<String, JsonArray> carts = new ConcurrentHashMap<>();
    private int nextAgentId = 2000;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/data");
        final MallServer server = start(port, data);
        System.out.println("mall stand-in on http://127.0.0.1:" + server.port() + "/ (data " + data + ")");
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
    }

    public static MallServer start(int port, Path data) throws IOException {
        MallServer server = new MallServer(port, data);
        server.http.start();
        return server;
    }

    private MallServer(int port, Path data) throws IOException {
        app = read(data, "app.json").getAsJsonObject();
        goods = read(data, "goods.json").getAsJsonArray();
        activities = read(data, "activities.json").getAsJsonArray();
        home = read(data, "home.json").getAsJsonArray();
        messages = read(data, "messages.json").getAsJsonObject();
        for (JsonElement user : read(data, "users.json").getAsJsonArray()) {
            usersByMobile.put(str(user, "mobile"), user.getAsJsonObject());
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        System.out.println("mall stand-in stopped");
    }

    private static JsonElement read(Path data, String name) throws IOException {
        return new JsonParser().parse(new String(Files.readAllBytes(data.resolve(name)), StandardCharsets.UTF_8));
    }

    // ------------------------------------------------------------------ routing

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (contentType.startsWith("application/x-www-form-urlencoded")) {
                params.putAll(query(new String(body, StandardCharsets.UTF_8)));
            }
            System.out.println(method + " " + exchange.getRequestURI() + " " + params.keySet());
            if (path.startsWith("/img/")) {
                send(exchange, 200, "image/png", png(path));
                return;
            }
            if (path.startsWith("/download/")) {
                send(exchange, 200, "application/vnd.android.package-archive", apk(path));
                return;
            }
            JsonElement answer = route(exchange, method, path, params, body);
            if (answer == null) {
                send(exchange, 404, "application/json", "{\"success\":false,\"errorMessage\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json;charset=utf-8", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonElement route(HttpExchange exchange, String method, String path, Map<String, String> p, byte[] body) {
        String token = exchange.getRequestHeaders().getFirst("x-c3-token");
        switch (path) {
            case "/public/appVersionConfig.do":
                return versionConfig(exchange, p);
            case "/auth/sendValidcode":
                return sendCode(p.get("mobile"));
            case "/auth/login":
                return login(p);
            case "/mall/user/reg":
                return register(p);
            case "/mall/pwd/resetPwd":
                return resetPassword(p);
            case "/auth/appAuth":
                return appAuth(p);
            case "/auth/remainZmrAuth":
                return remainZmrAuth(p);
            case "/mall/goods/index":
                return html(expand(home.deepCopy(), base(exchange)).toString());
            case "/mall/goods/detail":
                return goodsDetail(exchange, p.get("numIid"));
            case "/micro/commission/getShareEarn":
                return shareEarn(p.get("price"));
            case "/mall/goods/multiPoster":
                return "PUT".equals(method) ? poster(exchange, p.get("numIid")) : null;
            case "/micro/mall-extend/shop-cart/add":
                return addToCart(token, body);
            case "/micro/personal/api/personal/message/readSiteMessagePage":
                return siteMessages(exchange, p.get("pageNum"));
            case "/micro/personal/api/personal/message/readArticleMessage":
                return articleMessages(exchange, p.get("pageNum"));
            case "/micro/minipage/contentPage/getGoodsGroupPage":
                return goodsPage(exchange, p);
            case "/micro/marketing/limitDiscount/page":
                return limitDiscount(exchange, p.get("activityIds"), p.get("scenario"));
            case "/micro/merchant/merchant/front/merchantConfig":
                return merchant(exchange);
            case "/sns/oauth2/access_token":
                return wxAccessToken(p.get("code"));
            case "/sns/userinfo":
                return wxUserInfo(exchange, p.get("access_token"), p.get("openid"));
        }
        if (path.startsWith("/micro/mall-extend/goods/")) {
            return goodsBrief(exchange, path.substring("/micro/mall-extend/goods/".length()), p);
        }
        return null;
    }

    // ------------------------------------------------------------------ app and accounts

    private JsonObject versionConfig(HttpExchange exchange, Map<String, String> p) {
        int sent = toInt(p.get("versionCode"), 0);
        JsonObject answer = ok();
        answer.addProperty("domain", base(exchange));
        answer.addProperty("mainColor", str(app, "mainColor"));
        answer.addProperty("secondaryColor", str(app, "secondaryColor"));
        boolean isNew = sent < app.get("latestVersionCode").getAsInt();
        answer.addProperty("isNew", isNew ? 1 : 0);
        if (isNew) {
            answer.addProperty("versionName", str(app, "latestVersionName"));
            answer.addProperty("downloadUrl", base(exchange) + "/download/jbz-" + str(app, "latestVersionName") + ".apk");
            answer.addProperty("updateContent", str(app, "updateContent"));
            answer.addProperty("isForceUpdate", sent < app.get("minimumVersionCode").getAsInt() ? 1 : 0);
        }
        return answer;
    }

    private static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    private JsonObject sendCode(String mobile) {
        if (!isMobile(mobile)) {
            return fail("手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("verification code for " + mobile + ": " + code);
        return ok();
    }

    /** A code can be used once. */
    private boolean checkCode(String mobile, String code) {
        return code != null && mobile != null && code.equals(codes.get(mobile)) && codes.remove(mobile) != null;
    }

    private JsonObject session(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user);
        JsonObject answer = ok();
        answer.addProperty("token", token);
        answer.addProperty("agentId", str(user, "agentId"));
        return answer;
    }

    private JsonObject login(Map<String, String> p) {
        JsonObject user = usersByMobile.get(p.get("mobile"));
        if ("1".equals(p.get("loginType"))) {
            if (!checkCode(p.get("mobile"), p.get("validCode"))) {
                return fail("验证码错误");
            }
            if (user == null) {
                user = newUser(p.get("mobile"));
            }
            return session(user);
        }
        if (user == null || str(user, "password").isEmpty() || !str(user, "password").equals(p.get("password"))) {
            return fail("手机号或密码错误");
        }
        return session(user);
    }

    private synchronized JsonObject newUser(String mobile) {
        JsonObject user = new JsonObject();
        user.addProperty("mobile", mobile);
        user.addProperty("password", "");
        user.addProperty("agentId", String.valueOf(nextAgentId++));
        user.addProperty("unionid", "");
        usersByMobile.put(mobile, user);
        return user;
    }

    private JsonObject register(Map<String, String> p) {
        String mobile = p.get("mobile");
        if (!isMobile(mobile)) {
            return fail("手机号格式不正确");
        }
        if (usersByMobile.containsKey(mobile)) {
            return fail("该手机号已注册");
        }
        if (!checkCode(mobile, p.get("code"))) {
            return fail("验证码错误");
        }
        JsonObject user = newUser(mobile);
        user.addProperty("inviter", String.valueOf(p.get("zmrid")));
        return ok();
    }

    private JsonObject resetPassword(Map<String, String> p) {
        String mobile = p.get("mobile");
        JsonObject user = usersByMobile.get(mobile);
        if (user == null) {
            return fail("该手机号未注册");
        }
        if (!checkCode(mobile, p.get("valid_code"))) {
            return fail("验证码错误");
        }
        String password = p.get("newPwd");
        if (password == null || password.length() < 6) {
            return fail("密码至少6位");
        }
        user.addProperty("password", password);
        return ok();
    }

    private JsonObject appAuth(Map<String, String> p) {
        String unionid = p.get("unionid");
        for (JsonObject user : usersByMobile.values()) {
            if (unionid != null && !unionid.isEmpty() && unionid.equals(str(user, "unionid"))) {
                return session(user);
            }
        }
        String authCode = UUID.randomUUID().toString().replace("-", "");
        JsonObject pending = new JsonObject();
        pending.addProperty("unionid", unionid);
        pending.addProperty("openid", p.get("openid"));
        pendingWxAuth.put(authCode, pending);
        JsonObject answer = fail("请绑定手机号");
        answer.addProperty("code", WX_UNBOUND);
        answer.addProperty("jbzAuthCode", authCode);
        answer.addProperty("needZmr", "0");
        return answer;
    }

    private JsonObject remainZmrAuth(Map<String, String> p) {
        JsonObject pending = pendingWxAuth.remove(String.valueOf(p.get("jbzAuthCode")));
        if (pending == null) {
            return fail("授权已失效，请重新登录");
        }
        for (JsonObject user : usersByMobile.values()) {
            if (str(user, "agentId").equals(p.get("mobileAgentid"))) {
                user.addProperty("unionid", str(pending, "unionid"));
                return ok();
            }
        }
        return fail("未找到该手机号的账号");
    }

    /**
     * WeChat's real endpoint checks appid, secret and grant_type, accepts each code only once, and
     * also answers with expires_in, refresh_token and scope. This stub ignores those parameters
     * and accepts any non-empty code again and again. It builds the token and openid from the
     * code, so code "abc" gives access_token "at-abc" and openid "openid-abc".
     */
    private JsonObject wxAccessToken(String code) {
        if (code == null || code.isEmpty()) {
            JsonObject error = new JsonObject();
            error.addProperty("errcode", 40029);
            error.addProperty("errmsg", "invalid code");
            return error;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", "at-" + code);
        answer.addProperty("openid", "openid-" + code);
        return answer;
    }

    /**
     * WeChat's real userinfo call checks that the token is valid and belongs to the openid, and it
     * also returns fields such as sex, province, city, country and privilege. Here any token
     * starting with "at-" passes, and the openid is not matched against it. Only openid, unionid,
     * nickname and headimgurl come back, all built from the part after "at-". So "at-abc" gives
     * unionid "unionid-abc" and a head image served by this server.
     */
    private JsonObject wxUserInfo(HttpExchange exchange, String accessToken, String openid) {
        if (accessToken == null || !accessToken.startsWith("at-") || openid == null) {
            JsonObject error = new JsonObject();
            error.addProperty("errcode", 40001);
            error.addProperty("errmsg", "invalid credential");
            return error;
        }
        String code = accessToken.substring(3);
        JsonObject answer = new JsonObject();
        answer.addProperty("openid", openid);
        answer.addProperty("unionid", "unionid-" + code);
        answer.addProperty("nickname", "微信用户" + code);
        answer.addProperty("headimgurl", base(exchange) + "/img/head-" + code + ".png");
        return answer;
    }

    // ------------------------------------------------------------------ goods

    private JsonObject goodsById(String id) {
        for (JsonElement g : goods) {
            if (String.valueOf(g.getAsJsonObject().get("numIid").getAsLong()).equals(id)) {
                return g.getAsJsonObject();
            }
        }
        return null;
    }

    private List<JsonObject> goodsWithTag(int tag) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement g : goods) {
            for (JsonElement t : g.getAsJsonObject().getAsJsonArray("tags")) {
                if (t.getAsInt() == tag) {
                    list.add(g.getAsJsonObject());
                }
            }
        }
        return list;
    }

    /** A goods as the component lists show it. */
    private JsonObject listItem(JsonObject g, String base) {
        double price = g.get("price").getAsDouble();
        double originPrice = g.get("originPrice").getAsDouble();
        JsonObject item = new JsonObject();
        item.addProperty("id", g.get("numIid").getAsLong());
        item.addProperty("name", str(g, "title"));
        item.addProperty("desc", str(g, "desc"));
        item.addProperty("pic", base + g.getAsJsonArray("images").get(0).getAsString());
        item.addProperty("price", price);
        item.addProperty("originPrice", originPrice);
        item.addProperty("priceDiff", round(originPrice - price));
        item.addProperty("shareMoney", g.get("shareMoney").getAsBoolean() ? shareOf(price) : 0);
        return item;
    }

    private double shareOf(double price) {
        return round(price * app.get("shareRate").getAsDouble());
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100d;
    }

    private JsonObject goodsPage(HttpExchange exchange, Map<String, String> p) {
        List<JsonObject> tagged = goodsWithTag(toInt(p.get("tagId"), -1));
        int size = Math.max(1, toInt(p.get("pageSize"), app.get("pageSize").getAsInt()));
        int page = Math.max(1, toInt(p.get("pageNo"), 1));
        JsonArray body = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(tagged.size(), page * size); i++) {
            body.add(listItem(tagged.get(i), base(exchange)));
        }
        JsonObject answer = ok();
        answer.add("body", body);
        return answer;
    }

    private JsonObject activityOf(long numIid, String activityId) {
        for (JsonElement a : activities) {
            JsonObject activity = a.getAsJsonObject();
            if (activityId != null && !activityId.equals(str(activity, "id"))) {
                continue;
            }
            for (JsonElement id : activity.getAsJsonArray("numIids")) {
                if (id.getAsLong() == numIid) {
                    return activity;
                }
            }
        }
        return null;
    }

    private long startOf(JsonObject activity) {
        return startedAt + activity.get("startMinutes").getAsLong() * 60000L;
    }

    private long endOf(JsonObject activity) {
        return startOf(activity) + activity.get("durationMinutes").getAsLong() * 60000L;
    }

    private JsonObject goodsBrief(HttpExchange exchange, String numIid, Map<String, String> p) {
        JsonObject g = goodsById(numIid);
        if (g == null) {
            return fail("商品不存在");
        }
        String base = base(exchange);
        long id = g.get("numIid").getAsLong();
        JsonObject activity = p.containsKey("activityId") || p.containsKey("activityType") ? activityOf(id, p.get("activityId")) : null;
        double discount = activity == null ? 1 : activity.get("discount").getAsDouble();
        double price = round(g.get("price").getAsDouble() * discount);

        JsonObject b = new JsonObject();
        b.addProperty("numIid", id);
        b.addProperty("tile", str(g, "title"));
        b.addProperty("description", str(g, "desc"));
        b.addProperty("originPrice", String.valueOf(g.get("originPrice").getAsDouble()));
        b.addProperty("quantity", g.get("quantity").getAsInt());
        b.addProperty("saleNum", g.get("saleNum").getAsInt());
        b.addProperty("limitNum", activity == null ? g.get("limitNum").getAsInt() : activity.get("limitNum").getAsInt());
        b.addProperty("goodsType", activity == null ? 0 : 1);
        b.addProperty("postfeeType", str(g, "postfeeType"));
        b.addProperty("postFee", g.get("postFee").getAsInt());
        b.add("minPostFee", g.get("minPostFee"));
        b.add("maxPostFee", g.get("maxPostFee"));

        JsonObject configure = new JsonObject();
        configure.addProperty("shareMoney", g.get("shareMoney").getAsBoolean());
        configure.addProperty("goodsShare", g.get("goodsShare").getAsBoolean());
        configure.addProperty("existCustomerServiceSystem", g.get("customerService").getAsBoolean());
        configure.addProperty("showStock", 1);
        b.add("configure", configure);

        JsonArray images = new JsonArray();
        int seq = 0;
        for (JsonElement url : g.getAsJsonArray("images")) {
            JsonObject image = new JsonObject();
            image.addProperty("numIid", id);
            image.addProperty("imgUrl", base + url.getAsString());
            image.addProperty("seq", seq++);
            images.add(image);
        }
        b.add("images", images);

        // SKU groups, and the price and stock of every combination under the value codes joined by "-"
        JsonArray skuItems = new JsonArray();
        List<JsonObject[]> combos = new ArrayList<>();
        combos.add(new JsonObject[0]);
        if (g.has("skuItems")) {
            int itemId = 1;
            int valueId = 1;
            for (JsonElement e : g.getAsJsonArray("skuItems")) {
                JsonObject item = new JsonObject();
                item.addProperty("itemId", itemId);
                item.addProperty("itemName", str(e, "itemName"));
                item.addProperty("seq", itemId);
                JsonArray values = new JsonArray();
                List<JsonObject[]> next = new ArrayList<>();
                for (JsonElement v : e.getAsJsonObject().getAsJsonArray("values")) {
                    JsonObject value = new JsonObject();
                    value.addProperty("valueId", valueId++);
                    value.addProperty("itemId", itemId);
                    value.addProperty("itemName", str(e, "itemName"));
                    value.addProperty("valueCode", str(v, "code"));
                    value.addProperty("valueName", str(v, "name"));
                    value.addProperty("seq", valueId);
                    value.addProperty("imgUrl", base + g.getAsJsonArray("images").get(0).getAsString());
                    value.addProperty("add", v.getAsJsonObject().get("add").getAsDouble());
                    values.add(value);
                    for (JsonObject[] combo : combos) {
                        JsonObject[] longer = java.util.Arrays.copyOf(combo, combo.length + 1);
                        longer[combo.length] = value;
                        next.add(longer);
                    }
                }
                combos = next;
                item.add("shopSkuItemValueVOs", values);
                skuItems.add(item);
                itemId++;
            }
        }
        b.add("skuItems", skuItems);
        double min = Double.MAX_VALUE;
        double max = 0;
        JsonObject skuJson = new JsonObject();
        int perSku = Math.max(1, g.get("quantity").getAsInt() / combos.size());
        for (JsonObject[] combo : combos) {
            StringBuilder code = new StringBuilder();
            StringBuilder name = new StringBuilder();
            double skuPrice = price;
            for (JsonObject value : combo) {
                code.append(code.length() > 0 ? "-" : "").append(str(value, "valueCode"));
                name.append(name.length() > 0 ? " " : "").append(str(value, "valueName"));
                skuPrice = round(skuPrice + value.get("add").getAsDouble() * discount);
            }
            min = Math.min(min, skuPrice);
            max = Math.max(max, skuPrice);
            if (combo.length > 0) {
                JsonObject sku = new JsonObject();
                sku.addProperty("numIid", id);
                sku.addProperty("price", skuPrice);
                sku.addProperty("originPrice", round(g.get("originPrice").getAsDouble() + (skuPrice - price)));
                sku.addProperty("quantity", perSku);
                sku.addProperty("skuUniqueCode", id + "-" + code);
                sku.addProperty("skuUniqueName", name.toString());
                skuJson.add(code.toString(), sku);
            }
        }
        b.add("skuJson", skuJson);
        b.addProperty("price", min);
        b.addProperty("minPrice", min);
        b.addProperty("maxPrice", max);
        b.addProperty("oldLowPrice", String.valueOf(min));
        b.addProperty("oldHighPrice", String.valueOf(max));

        JsonArray activityList = new JsonArray();
        if (activity != null) {
            JsonObject a = new JsonObject();
            a.addProperty("id", activity.get("id").getAsInt());
            a.addProperty("name", str(activity, "name"));
            a.addProperty("type", activity.get("type").getAsInt());
            a.addProperty("tags", str(activity, "tags"));
            long now = System.currentTimeMillis();
            a.addProperty("status", now < startOf(activity) ? 0 : now < endOf(activity) ? 1 : 2);
            a.addProperty("startTime", startOf(activity));
            a.addProperty("endTime", endOf(activity));
            JsonObject detail = new JsonObject();
            detail.addProperty("limitNum", activity.get("limitNum").getAsInt());
            detail.addProperty("wipeZero", false);
            a.add("activityDetail", detail);
            activityList.add(a);
        }
        b.add("activityList", activityList);
        JsonObject answer = ok();
        answer.add("body", b);
        return answer;
    }

    private JsonObject goodsDetail(HttpExchange exchange, String numIid) {
        JsonObject g = goodsById(numIid);
        if (g == null) {
            return fail("商品不存在");
        }
        StringBuilder html = new StringBuilder("<p>" + str(g, "desc") + "</p>");
        for (JsonElement url : g.getAsJsonArray("images")) {
            html.append("<img src=\"").append(base(exchange)).append(url.getAsString()).append("\"/>");
        }
        JsonObject richText = new JsonObject();
        richText.addProperty("name", "richtext");
        richText.addProperty("fullscreen", true);
        richText.addProperty("content", encode(html.toString()));
        JsonArray page = new JsonArray();
        page.add(richText);
        return html(page.toString());
    }

    private JsonObject shareEarn(String price) {
        double value = toDouble(price, -1);
        if (value < 0) {
            return fail("价格不正确");
        }
        JsonObject share = new JsonObject();
        share.addProperty("shareMoney", shareOf(value));
        JsonArray body = new JsonArray();
        body.add(share);
        JsonObject answer = ok();
        answer.add("body", body);
        return answer;
    }

    private JsonObject poster(HttpExchange exchange, String numIid) {
        JsonObject g = goodsById(numIid);
        if (g == null) {
            return fail("商品不存在");
        }
        String base = base(exchange);
        JsonArray urls = new JsonArray();
        for (JsonElement url : g.getAsJsonArray("images")) {
            urls.add(base + url.getAsString());
        }
        JsonObject brief = goodsBrief(exchange, numIid, new HashMap<String, String>()).getAsJsonObject("body");
        JsonObject answer = ok();
        answer.addProperty("goodsPosterUrl", urls.toString());
        answer.addProperty("title", str(g, "title"));
        answer.addProperty("price", String.valueOf(g.get("price").getAsDouble()));
        answer.addProperty("originPrice", String.valueOf(g.get("originPrice").getAsDouble()));
        answer.addProperty("minimumPrice", brief.get("minPrice").getAsString());
        answer.addProperty("highestPrice", brief.get("maxPrice").getAsString());
        answer.addProperty("qrCodeUrl", base + "/mall/goodsInfo/" + numIid);
        return answer;
    }

    private JsonObject addToCart(String token, byte[] body) {
        JsonObject user = token == null ? null : sessions.get(token);
        if (user == null) {
            return fail("请先登录");
        }
        JsonObject item = new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject g = item.has("numIid") ? goodsById(item.get("numIid").getAsString()) : null;
        if (g == null) {
            return fail("商品不存在");
        }
        int count = item.has("goodsNum") ? item.get("goodsNum").getAsInt() : 0;
        if (count <= 0 || count > g.get("quantity").getAsInt()) {
            return fail("库存不足");
        }
        JsonArray cart = carts.computeIfAbsent(str(user, "agentId"), k -> new JsonArray());
        synchronized (cart) {
            for (JsonElement e : cart) {
                JsonObject line = e.getAsJsonObject();
                if (str(line, "numIid").equals(str(item, "numIid")) && str(line, "skuUniqueCode").equals(str(item, "skuUniqueCode"))) {
                    line.addProperty("goodsNum", line.get("goodsNum").getAsInt() + count);
                    return ok();
                }
            }
            cart.add(item);
        }
        System.out.println("cart of " + str(user, "agentId") + ": " + cart);
        return ok();
    }

    // ------------------------------------------------------------------ home page and components

    /** Fills the home page template: goods, paged lists, group-buying tabs, rich text and links. */
    private JsonElement expand(JsonElement element, String base) {
        if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, expand(array.get(i), base));
            }
            return array;
        }
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString() && element.getAsString().startsWith("/")) {
            return new JsonPrimitive(base + element.getAsString());
        }
        if (!element.isJsonObject()) {
            return element;
        }
        JsonObject o = element.getAsJsonObject();
        for (String key : new ArrayList<>(o.keySet())) {
            o.add(key, expand(o.get(key), base));
        }
        String name = o.has("name") ? str(o, "name") : "";
        if (o.has("goodsIds")) {
            JsonArray list = new JsonArray();
            for (JsonElement id : o.remove("goodsIds").getAsJsonArray()) {
                list.add(listItem(goodsById(id.getAsString()), base));
            }
            o.add("goods", list);
        }
        if ("goodslist".equals(name)) {
            List<JsonObject> tagged = goodsWithTag(o.get("categroy").getAsInt());
            int size = o.get("goodscount").getAsInt();
            JsonArray first = new JsonArray();
            for (int i = 0; i < Math.min(size, tagged.size()); i++) {
                first.add(listItem(tagged.get(i), base));
            }
            o.addProperty("totalNum", tagged.size());
            o.addProperty("goods", first.toString());
        }
        if (o.has("tagsId")) {
            o.addProperty("totalNum", goodsWithTag(o.get("tagsId").getAsInt()).size());
        }
        if (o.has("contentHtml")) {
            o.addProperty("content", encode(o.remove("contentHtml").getAsString().replace("src=\"/", "src=\"" + base + "/")));
        }
        if ("groupBuying".equals(name)) {
            StringBuilder ids = new StringBuilder();
            JsonArray pageResults = new JsonArray();
            for (int i = 0; i < 3; i++) {
                pageResults.add(false);
            }
            for (JsonElement a : activities) {
                ids.append(ids.length() > 0 ? "," : "").append(str(a, "id"));
                int index = scenarioIndex(a.getAsJsonObject());
                if (index >= 0) {
                    pageResults.set(index, new JsonPrimitive(true));
                }
            }
            o.addProperty("activityIds", ids.toString());
            o.add("pageResults", pageResults);
        }
        return o;
    }

    /** 0 SELLING: running; 1 ONGOING: starts within a day; 2 PREHEATING: starts later; -1 ended. */
    private int scenarioIndex(JsonObject activity) {
        long now = System.currentTimeMillis();
        if (now >= endOf(activity)) {
            return -1;
        }
        if (now >= startOf(activity)) {
            return 0;
        }
        return startOf(activity) - now <= 24 * 3600 * 1000L ? 1 : 2;
    }

    private JsonObject limitDiscount(HttpExchange exchange, String activityIds, String scenario) {
        int wanted = "SELLING".equals(scenario) ? 0 : "ONGOING".equals(scenario) ? 1 : "PREHEATING".equals(scenario) ? 2 : -2;
        List<String> ids = java.util.Arrays.asList(String.valueOf(activityIds).split(","));
        JsonArray body = new JsonArray();
        for (JsonElement e : activities) {
            JsonObject activity = e.getAsJsonObject();
            if (!ids.contains(str(activity, "id")) || scenarioIndex(activity) != wanted) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", activity.get("id").getAsInt());
            row.addProperty("type", activity.get("type").getAsInt());
            row.addProperty("startTime", startOf(activity));
            row.addProperty("endTime", endOf(activity));
            JsonArray list = new JsonArray();
            for (JsonElement id : activity.getAsJsonArray("numIids")) {
                JsonObject g = goodsById(id.getAsString());
                double price = round(g.get("price").getAsDouble() * activity.get("discount").getAsDouble());
                JsonObject item = new JsonObject();
                item.addProperty("numIid", id.getAsLong());
                item.addProperty("name", str(g, "title"));
                item.addProperty("imgUrl", base(exchange) + g.getAsJsonArray("images").get(0).getAsString());
                item.addProperty("price", price);
                item.addProperty("originPrice", g.get("originPrice").getAsDouble());
                item.addProperty("priceDiff", round(g.get("originPrice").getAsDouble() - price));
                item.addProperty("maxProgress", g.get("quantity").getAsInt());
                item.addProperty("progress", Math.min(g.get("quantity").getAsInt(), g.get("saleNum").getAsInt() * 2));
                list.add(item);
            }
            row.add("goodsList", list);
            body.add(row);
        }
        JsonObject answer = ok();
        answer.add("body", body);
        return answer;
    }

    private JsonObject merchant(HttpExchange exchange) {
        JsonObject m = app.getAsJsonObject("merchant");
        String base = base(exchange);
        JsonObject data = new JsonObject();
        data.addProperty("name", str(m, "name"));
        data.addProperty("logo", base + str(m, "logo"));
        data.addProperty("bottomLogo", base + str(m, "bottomLogo"));
        JsonObject body = new JsonObject();
        body.add("data", data);
        body.addProperty("logoUrl", str(m, "logoUrl").replace("href=\"/", "href=\"" + base + "/"));
        body.addProperty("mainColor", str(app, "mainColor"));
        body.addProperty("secondaryColor", str(app, "secondaryColor"));
        body.addProperty("success", true);
        JsonObject answer = ok();
        answer.add("body", body);
        return answer;
    }

    // ------------------------------------------------------------------ messages

    private JsonArray page(HttpExchange exchange, String kind, String pageNum) {
        JsonArray all = messages.getAsJsonArray(kind);
        int size = app.get("pageSize").getAsInt();
        int page = Math.max(1, toInt(pageNum, 1));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            JsonObject row = all.get(i).getAsJsonObject().deepCopy();
            row.addProperty("clickLink", base(exchange) + str(row, "clickLink"));
            rows.add(row);
        }
        return rows;
    }

    private JsonObject siteMessages(HttpExchange exchange, String pageNum) {
        JsonObject box = new JsonObject();
        box.add("messages", page(exchange, "site", pageNum));
        JsonObject body = new JsonObject();
        body.add("messageBox", box);
        JsonObject answer = ok();
        answer.add("body", body);
        return answer;
    }

    private JsonObject articleMessages(HttpExchange exchange, String pageNum) {
        JsonObject answer = ok();
        answer.add("body", page(exchange, "article", pageNum));
        return answer;
    }

    // ------------------------------------------------------------------ helpers

    private static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        return answer;
    }

    private static JsonObject fail(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", false);
        answer.addProperty("errorMessage", message);
        return answer;
    }

    private static JsonObject html(String body) {
        JsonObject answer = ok();
        answer.addProperty("htmlBody", body);
        return answer;
    }

    private static String str(JsonElement o, String key) {
        JsonElement value = o.getAsJsonObject().get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static int toInt(String value, int defaultValue) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    private static double toDouble(String value, double defaultValue) {
        try {
            return Double.parseDouble(value.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "utf-8").replace("+", "%20");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The address the client used to reach this server. */
    private static String base(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        return "http://" + (host != null ? host : "127.0.0.1:" + exchange.getLocalAddress().getPort());
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "utf-8");
                map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "utf-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        exchange.close();
    }

    /** A plain 240x240 PNG in one colour that the image's name picks. */
    private static byte[] png(String name) throws IOException {
        int w = 240;
        int h = 240;
        int rgb = name.hashCode() & 0x7f7f7f | 0x404040;
        byte[] row = new byte[1 + w * 3];
        for (int x = 0; x < w; x++) {
            row[1 + x * 3] = (byte) (rgb >> 16);
            row[2 + x * 3] = (byte) (rgb >> 8);
            row[3 + x * 3] = (byte) rgb;
        }
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(row);
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            compressed.write(buffer, 0, deflater.deflate(buffer));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        java.nio.ByteBuffer header = java.nio.ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
        chunk(out, "IHDR", header.array());
        chunk(out, "IDAT", compressed.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** An APK-like zip for the update download: a manifest text naming the version in the path. */
    private static byte[] apk(String path) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("<manifest package=\"com.c3.jbz\" versionName=\"" + path.replaceAll(".*jbz-(.*)\\.apk", "$1") + "\"/>").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }
}
