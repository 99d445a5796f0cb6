// Stand-in for the app's backend (the real server can't be had here): a small HTTP server on the
// JDK's com.sun.net.httpserver, serving the endpoints that the app calls, on its own data
// (seed: stubs/server/members.json); all changes live in memory.
// Seed records may leave out empty fields; they get defaults on load.
package com.company.seektrain.server;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.IOException;
import java.math.BigInteger;
import java.net.*;
import java.nio.file.*;
import java.security.*;
import java.util.*;
import java.util.concurrent.*;

import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendServer {
    private static final String[] FIELDS = {"id", "cellphone", "credential", "token", "nickName", "sex", "age",
            "slogan", "headImageUrl", "roleType", "trainerAudit", "mentorAudit", "invCode", "referrer"};
    private static final Map<String, String[]> SIGN = new HashMap<>();
    static {
        for (String s : new String[]{"member/getVerifyCode YOUR_SIGN_KEY cellphone timeStamp",
                "member/login YOUR_SIGN_KEY uname timeStamp", "member/thirdPartyLogin YOUR_SIGN_KEY type openId timeStamp",
                "member/getMember YOUR_SIGN_SALT credential", "member/modifyMember YOUR_SIGN_SALT credential timeStamp",
                "finance/getReferMemberOrderList YOUR_SUMMARY_KEY credential",
                "finance/getMemberCashAndOrder YOUR_SUMMARY_KEY credential",
                "finance/getTrainerOrMentor YOUR_SUMMARY_KEY credential tmType"}) {
            SIGN.put(s.split(" ")[0], s.split(" "));
        }
    }

    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final JsonArray members = JsonParser.parseString(
            new String(Files.readAllBytes(Paths.get("stubs/server/members.json")), UTF_8)).getAsJsonArray();
    private final HttpServer http = HttpServer.create();
    private final Map<String, String> sms = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final Random rnd = new Random();
    private int imageVersion;

    private BackendServer() throws IOException {}

    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer();
        s.members.forEach(e -> fill(e.getAsJsonObject()));
        s.http.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        s.http.createContext("/", s::handle);
        s.http.setExecutor(s.pool);
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    public synchronized String lastSms(String cellphone) { return sms.get(cellphone); }

    public synchronized JsonObject member(String cellphone) { return find("cellphone", cellphone); }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + s.port());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), type = "application/json; charset=UTF-8";
        Map<String, String> p = params(ex);
        byte[] out;
        synchronized (this) {
            if (path.startsWith("/wechapi/member/headImage/")) {
                out = images.get(path.substring(26));
                type = "image/jpeg";
            } else try {
                JsonObject r = path.startsWith("/wechapi/") ? route(path.substring(9), p, ex) : null;
                out = r == null ? null : r.toString().getBytes(UTF_8);
            } catch (Exception e) {
                throw new IOException(e);
            }
        }
        if (out != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(out == null ? 404 : 200, out == null ? -1 : out.length);
        if (out != null) ex.getResponseBody().write(out);
        ex.close();
    }

    private JsonObject route(String path, Map<String, String> p, HttpExchange ex) throws Exception {
        String[] sign = SIGN.get(path);
        if (sign == null) return null;
        StringBuilder sb = new StringBuilder(sign[1]);
        for (int i = 2; i < sign.length; i++) sb.append(get(p, sign[i]));
        if (!md5(sb.toString()).equals(get(p, "summary"))) return error("签名错误");
        if (path.equals("member/getVerifyCode")) {
            String phone = get(p, "cellphone"), code = String.format("%06d", rnd.nextInt(1000000));
            sms.put(phone, code);
            System.out.println("SMS to " + phone + ": " + code);
            return result("0", "成功", obj("memberIsExist", find("cellphone", phone) != null ? "1" : "0"));
        }
        if (path.equals("member/login")) {
            String phone = get(p, "uname"), inv = get(p, "invCode"), type = get(p, "type"), openId = get(p, "openId");
            if (!get(p, "verifyCode").equals(sms.get(phone))) return error("验证码错误");
            JsonObject m = find("cellphone", phone), referrer = find("invCode", inv);
            if (m == null) {
                if (!inv.isEmpty() && referrer == null) return error("邀请码不存在");
                String own;
                do own = "N" + (10000 + rnd.nextInt(90000)); while (find("invCode", own) != null);
                m = obj("id", String.valueOf(members.size() + 1), "cellphone", phone, "roleType", "1",
                        "invCode", own, "referrer", inv.isEmpty() ? "" : str(referrer, "id"));
                fill(m);
                members.add(m);
            }
            if (!type.isEmpty() && !openId.isEmpty()) m.getAsJsonObject("openIds").addProperty(type, openId);
            sms.remove(phone);
            return session(m);
        }
        if (path.equals("member/thirdPartyLogin")) {
            for (JsonElement e : members) {
                JsonElement o = e.getAsJsonObject().getAsJsonObject("openIds").get(get(p, "type"));
                if (o != null && o.getAsString().equals(get(p, "openId"))) return session(e.getAsJsonObject());
            }
            return result("1", "请绑定手机号", null);
        }
        JsonObject m = find("credential", get(p, "credential"));
        if (m == null) return error("用户不存在");
        String id = str(m, "id");
        if (path.equals("member/modifyMember")) {
            images.put(id, Base64.getMimeDecoder().decode(get(p, "headImageUrl")));
            m.addProperty("headImageUrl", "http://" + ex.getRequestHeaders().getFirst("Host")
                    + "/wechapi/member/headImage/" + id + "?v=" + (++imageVersion));
        }
        if (path.startsWith("member/")) return view(m);
        String want = path.endsWith("Mentor") ? get(p, "tmType") : "1", pageNo = get(p, "pageNo");
        int page = pageNo.isEmpty() ? 1 : Integer.parseInt(pageNo), i = 0;
        int[] count = new int[4];
        double[] sum = new double[4];
        JsonArray list = new JsonArray();
        for (JsonElement e : members) {
            JsonObject r = e.getAsJsonObject();
            if (!str(r, "referrer").equals(id)) continue;
            List<String> roles = Arrays.asList(str(r, "roleType").split(","));
            int k = roles.contains("3") ? 3 : roles.contains("2") ? 2 : 1;
            count[k]++;
            sum[k] += r.get("bonus").getAsDouble();
            if (String.valueOf(k).equals(want) && i++ / 10 + 1 == page) {
                JsonObject o = obj("nickName", str(r, "nickName"));
                o.add("amount", r.get("bonus"));
                list.add(o);
            }
        }
        if (!path.endsWith("OrderList")) return result("0", "成功", list);
        JsonObject d = new JsonObject();
        String[] kinds = {"", "member", "mentor", "trainer"};
        for (int k = 1; k < 4; k++) {
            d.addProperty(kinds[k] + "Count", count[k]);
            d.addProperty(k == 1 ? "recBonus" : kinds[k] + "Bonus", sum[k]);
        }
        return result("0", "成功", d);
    }

    private JsonObject session(JsonObject m) {
        m.addProperty("credential", UUID.randomUUID().toString());
        m.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        return view(m);
    }

    private static JsonObject view(JsonObject m) {
        JsonObject v = obj("memberId", str(m, "id"));
        for (String f : FIELDS) if (!f.equals("referrer")) v.addProperty(f, str(m, f));
        return result("0", "成功", v);
    }

    private static void fill(JsonObject m) {
        for (String f : FIELDS) if (!m.has(f)) m.addProperty(f, f.endsWith("Audit") ? "0" : "");
        if (!m.has("bonus")) m.addProperty("bonus", 0);
        if (!m.has("openIds")) m.add("openIds", new JsonObject());
    }

    private JsonObject find(String field, String value) {
        for (JsonElement e : members) if (str(e.getAsJsonObject(), field).equals(value)) return e.getAsJsonObject();
        return null;
    }

    private static String str(JsonObject m, String f) { return m.has(f) ? m.get(f).getAsString() : ""; }

    private static String get(Map<String, String> p, String k) { return p.getOrDefault(k, ""); }

    private static JsonObject error(String msg) { return result("-1", msg, null); }

    private static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    private static JsonObject result(String code, String msg, JsonElement data) {
        JsonObject r = obj("code", code, "msg", msg);
        r.add("data", data == null ? JsonNull.INSTANCE : data);
        return r;
    }

    private static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        Scanner in = new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A");
        String body = in.hasNext() ? in.next() : "";
        for (String q : new String[]{ex.getRequestURI().getRawQuery(), body}) {
            for (String pair : q == null ? new String[0] : q.split("&")) {
                String[] kv = pair.split("=", 2);
                if (!pair.isEmpty()) p.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return p;
    }
}
