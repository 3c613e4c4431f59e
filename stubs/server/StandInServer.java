// Stand-in for the app's backend (the "dorsalin" gateway, the REST services and the H5 pages), on loopback
// 127.0.0.1:18086. It reads the app's own server settings (src/main/res/values/settings.xml), its private key and
// seed data (stubs/server), decrypts and checks what the app sends and answers from the state it keeps.
// Start: java -cp <classes and gson> server.StandInServer   (working directory: the project root)
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.xml.parsers.DocumentBuilderFactory;

public class StandInServer {
    public static final int PORT = 18086;

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static Map<String, String> settings;
    static Store store;
    private static PrivateKey privateKey;
    private static HttpServer server;
    private static ExecutorService executor;
    // JVM-wide (system properties): tests may load this class once per Robolectric sandbox, all sharing one server.
    private static final String RUNNING = "standin.server.running", CODE = "standin.server.code.",
            MERCHANT = "standin.server.merchant.";

    public static void main(String[] args) {
        start();
        System.out.println("stand-in server listening on http://127.0.0.1:" + PORT + "/");
    }

    /** Starts the server with fresh state; returns at once when it already runs in this JVM. */
    public static synchronized void start() {
        if (server != null || System.getProperty(RUNNING) != null) return;
        try {
            File dir = new File(System.getProperty("server.dir", "stubs/server"));
            settings = readSettings(new File(System.getProperty("server.settings", "src/main/res/values/settings.xml")));
            privateKey = readPrivateKey(new File(dir, "server_private_key.txt"));
            store = new Store(new JsonParser().parse(new String(Files.readAllBytes(new File(dir, "seed.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject());
            store.readCards(new File(dir.getParentFile(), "cards"));
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), PORT), 0);
            s.createContext("/", StandInServer::handle);
            executor = Executors.newSingleThreadExecutor();
            s.setExecutor(executor);
            s.start();
            server = s;
            System.setProperty(RUNNING, "127.0.0.1:" + PORT);
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server could not start", e);
        }
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
        System.clearProperty(RUNNING);
    }

    /** The last SMS or voice code sent to this phone number, or null. */
    public static synchronized String lastSmsCode(String phone) {
        return System.getProperty(CODE + phone);
    }

    /** The merchant that the member's last paid or refused order names ("null" when it named none), or null before any. */
    public static synchronized String lastOrderMerchant(String phone) {
        return System.getProperty(MERCHANT + phone);
    }

    /** Logs the outcome of an order's payment with the merchant the payment named. */
    static synchronized void orderSettled(String phone, String merchantId, String outcome) {
        System.setProperty(MERCHANT + phone, String.valueOf(merchantId));
        System.out.println("[stand-in server] " + Store.now() + " order of " + phone + " to merchant " + merchantId + ": " + outcome);
    }

    /** Delivers a code as the SMS gateway would: the log is the handset. */
    static synchronized void sendCode(String phone, String purpose, String code, boolean voice) {
        System.setProperty(CODE + phone, code);
        System.out.println("[stand-in server] " + Store.now() + (voice ? " VOICE to " : " SMS to ") + phone
                + ": 您的" + purpose + "验证码为 " + code + "，请勿泄露。");
    }

    // ---- HTTP

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String type = "application/json;charset=UTF-8";
        byte[] out;
        int status = 200;
        try {
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
            String h5 = new URI(settings.get("domainUrlH5")).getPath();
            synchronized (StandInServer.class) {
                if (path.equals("/" + settings.get("configUrl"))) {
                    out = gateway(body).getBytes(StandardCharsets.UTF_8);
                } else if (path.startsWith(h5 + "/")) {
                    type = "text/html;charset=UTF-8";
                    String page = h5Page(path.substring(h5.length()), query);
                    if (page == null) status = 404;
                    out = (page != null ? page : "<html><head><title>404</title></head><body>页面不存在</body></html>").getBytes(StandardCharsets.UTF_8);
                } else if (path.startsWith("/img/") && new File(System.getProperty("server.dir", "stubs/server"), path).isFile()) {
                    type = "image/png";
                    out = Files.readAllBytes(new File(System.getProperty("server.dir", "stubs/server"), path).toPath());
                } else {
                    out = GSON.toJson(rest(path, exchange.getRequestMethod(), query, body)).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            out = GSON.toJson(Rest.error("999999", "服务器内部错误: " + e)).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** Gateway: URL-decode, RSA-decrypt, read the form, check it, answer under "<method>_response" with string scalars. */
    static String gateway(String body) {
        Map<String, String> form;
        try {
            form = parseForm(decrypt(URLDecoder.decode(body, "UTF-8")));
        } catch (Exception e) {
            return GSON.toJson(map("error_response", stringify(Gateway.fail("1", "报文解密失败"))));
        }
        String method = form.get("method");
        Map<String, Object> reply = Gateway.call(store, form);
        return GSON.toJson(map((method == null ? "error" : method.replace('.', '_')) + "_response", stringify(reply)));
    }

    /** REST: the path after one of the melneniaUrl* prefixes; POST bodies are RSA-encrypted JSON. */
    static Map<String, Object> rest(String path, String verb, Map<String, String> query, String body) throws Exception {
        for (String area : new String[]{"Integral", "Trade", "Member", "Shop"}) {
            String prefix = "/" + settings.get("melneniaUrl" + area);
            if (path.startsWith(prefix)) {
                JsonObject json = new JsonObject();
                if ("POST".equals(verb) && !body.isEmpty()) {
                    json = new JsonParser().parse(decrypt(URLDecoder.decode(body, "UTF-8"))).getAsJsonObject();
                }
                return Rest.call(store, area + ":" + path.substring(prefix.length()), query, json);
            }
        }
        return Rest.error("404", "接口不存在: " + path);
    }

    static String h5Page(String page, Map<String, String> query) {
        JsonObject p = store.seed.getAsJsonObject("h5").getAsJsonObject(page);
        if (p == null) return null;
        String title = Store.str(p, "title");
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>").append(title)
                .append("</title></head><body><h1>").append(title).append("</h1><p>").append(Store.str(p, "text")).append("</p>");
        String phone = query.get("phoneNumber");
        if (phone != null && phone.length() == 11) sb.append("<p>当前用户：").append(phone, 0, 3).append("****").append(phone.substring(7)).append("</p>");
        if (query.get("userId") != null) {
            try {
                sb.append("<p>会员编号：").append(decrypt(query.get("userId"))).append("</p>");
            } catch (Exception e) {
                sb.append("<p>会员编号无效</p>");
            }
        }
        return sb.append("</body></html>").toString();
    }

    // ---- wire helpers

    /** RSA/ECB/PKCS1Padding, block by block, of Base64 text (the reverse of the app's RSAUtils.encryptByKey). */
    static String decrypt(String base64) throws Exception {
        byte[] data = Base64.getMimeDecoder().decode(base64);
        int block = (((RSAPrivateKey) privateKey).getModulus().bitLength() + 7) / 8;
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        for (int off = 0; off < data.length; off += block) {
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            plain.write(cipher.doFinal(data, off, Math.min(block, data.length - off)));
        }
        return new String(plain.toByteArray(), StandardCharsets.UTF_8);
    }

    /** k1=v1&k2=v2 with URL-encoded values, in order. */
    static Map<String, String> parseForm(String text) throws Exception {
        Map<String, String> form = new LinkedHashMap<>();
        if (text == null) return form;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            form.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }

    static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) m.put((String) keyValues[i], keyValues[i + 1]);
        return m;
    }

    /** Every number and boolean becomes a string, as the app's map round trip needs. */
    @SuppressWarnings("unchecked")
    static Object stringify(Object value) {
        if (value instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) m.put(e.getKey(), stringify(e.getValue()));
            return m;
        }
        if (value instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object o : (List<Object>) value) l.add(stringify(o));
            return l;
        }
        if (value instanceof BigDecimal) return ((BigDecimal) value).toPlainString();
        if (value instanceof Number || value instanceof Boolean) return String.valueOf(value);
        return value;
    }

    private static Map<String, String> readSettings(File file) throws Exception {
        Map<String, String> values = new HashMap<>();
        NodeList strings = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getElementsByTagName("string");
        for (int i = 0; i < strings.getLength(); i++) {
            Element e = (Element) strings.item(i);
            values.put(e.getAttribute("name"), e.getTextContent().trim());
        }
        return values;
    }

    private static PrivateKey readPrivateKey(File file) throws Exception {
        StringBuilder base64 = new StringBuilder();
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) if (!line.startsWith("#")) base64.append(line.trim());
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(base64.toString())));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
