// Stand-in for the backend's database: members, sessions, readers, cards, quick-pay signings and orders,
// kept in memory while the stand-in server runs, starting from seed.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import cards.PresentedCard;

class Store {

    static class Member {
        String phone, password, referee, name, peopleId, status = "1", statusMsg = "未认证";
        String bankCode, bankName, cardNo, branchCode, branchName, cardPhone;
        boolean old, depositPaid, popupClosed;
        int userId, faceTries, points;
        String faceToken, faceName, faceId, shownLevel = "V0";
        BigDecimal volume = BigDecimal.ZERO;
        final List<Map<String, Object>> pointLog = new ArrayList<>();
        final Set<String> intents = new HashSet<>();
    }

    static class Terminal {
        String termId, termMac, merchantNo, posId, deviceId, phone, btMac, btName, gmtCreate, gmtModified;
        String pinKey;   // the PIN work key as handed out at the last sign-in (the stand-in readers key PIN blocks with it)
        byte[] tmk;
        int batch;
    }

    static class Order {
        String tradeNo, phone, kind, bizCode, bizName, termId, termMac, status = "WAIT_PAY", statusMsg = "待支付", gmtCreate, cardNo, merchantId;
        BigDecimal amount;
    }

    static class CreditCard {
        String cardId, phone, cardNo, holder, holderId, mobile, bankCode, bankName;
    }

    static class Signing {
        String flowNo, protocolId, phone, accountNo, bankCode, bankName, idCardNo, name, mobile, smsCode, status = "START";
    }

    final JsonObject seed, config;
    final Map<String, Member> members = new LinkedHashMap<>();
    final Map<String, Member> pending = new HashMap<>();      // registrations waiting for their code
    final Map<String, String> codes = new HashMap<>();        // phone -> code of its open registration / password reset
    final Map<String, Object[]> sessions = new HashMap<>();   // token -> {phone, expiry ms}
    final List<Terminal> terminals = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<CreditCard> creditCards = new ArrayList<>();
    final List<Signing> signings = new ArrayList<>();
    final Map<String, String> cards = new HashMap<>();        // PAN -> name of its card file (stubs/cards): the issuers' side
    final SecureRandom random = new SecureRandom();
    int nextUserId = 10001, serial = 1;

    Store(JsonObject seed) {
        this.seed = seed;
        this.config = seed.getAsJsonObject("config");
        for (JsonElement e : seed.getAsJsonArray("members")) {
            JsonObject o = e.getAsJsonObject();
            Member m = new Member();
            m.phone = str(o, "phone");
            m.password = md5(str(o, "password"));
            m.userId = nextUserId++;
            m.name = str(o, "name");
            m.peopleId = str(o, "people_id");
            if (m.peopleId != null) {
                m.status = "4";
                m.statusMsg = "已认证";
            }
            m.old = o.has("old") && o.get("old").getAsBoolean();
            m.depositPaid = o.has("deposit_paid") && o.get("deposit_paid").getAsBoolean();
            if (o.has("card_no")) {
                m.cardNo = str(o, "card_no");
                m.bankCode = str(o, "bank_code");
                m.bankName = str(bank(m.bankCode), "bank_name");
                m.branchCode = str(o, "branch_code");
                m.branchName = str(branch(m.branchCode), "name");
                m.cardPhone = str(o, "card_phone");
            }
            if (o.has("points")) {
                for (JsonElement p : o.getAsJsonArray("points")) {
                    JsonObject po = p.getAsJsonObject();
                    addPoints(m, str(po, "source"), po.get("integral").getAsInt(), str(po, "date"));
                }
            }
            members.put(m.phone, m);
        }
    }

    /** Knows each card of the card files in the folder by its PAN, as the card's issuer does. */
    void readCards(File dir) {
        String[] files = dir.list((d, name) -> name.endsWith(".properties"));
        for (String file : files == null ? new String[0] : files) {
            String name = file.substring(0, file.length() - ".properties".length());
            String pan = PresentedCard.data(name).getProperty("pan");
            if (pan != null) cards.put(pan, name);
        }
    }

    // ---- seed look-ups

    static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }

    JsonArray list(String key) {
        return seed.getAsJsonArray(key);
    }

    JsonObject find(JsonArray array, String key, String value) {
        if (value == null) return null;
        for (JsonElement e : array) {
            if (value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    JsonObject bank(String bankCode) {
        return find(list("banks"), "bank_code", bankCode);
    }

    JsonObject branch(String code) {
        return find(list("branches"), "code", code);
    }

    JsonObject biz(String bizCode) {
        return find(list("biz"), "biz_code", bizCode);
    }

    /** Card BIN: the longest prefix of the card number found in the BIN table, with its bank. */
    JsonObject bin(String cardNo) {
        JsonObject best = null;
        if (cardNo == null) return null;
        for (JsonElement e : list("bins")) {
            String prefix = str(e.getAsJsonObject(), "prefix");
            if (cardNo.startsWith(prefix) && cardNo.length() >= 13 && (best == null || prefix.length() > str(best, "prefix").length())) {
                best = e.getAsJsonObject();
            }
        }
        return best;
    }

    // ---- members

    String level(Member m) {
        String level = "V0";
        for (JsonElement e : config.getAsJsonArray("levels")) {
            if (m.volume.compareTo(new BigDecimal(str(e.getAsJsonObject(), "volume"))) >= 0) level = str(e.getAsJsonObject(), "level");
        }
        return level;
    }

    static int levelIndex(String level) {
        return Integer.parseInt(level.substring(1));
    }

    void addPoints(Member m, String source, int points, String date) {
        m.points += points;
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("integralSource", source);
        entry.put("date", date);
        entry.put("integral", points);
        m.pointLog.add(0, entry);
    }

    Member byUserId(int userId) {
        for (Member m : members.values()) if (m.userId == userId) return m;
        return null;
    }

    List<Terminal> terminalsOf(Member m) {
        List<Terminal> list = new ArrayList<>();
        for (Terminal t : terminals) if (t.phone.equals(m.phone)) list.add(t);
        return list;
    }

    Terminal terminal(Member m, String key, String value) {
        for (Terminal t : terminalsOf(m)) {
            if (("posId".equals(key) ? t.posId : "termId".equals(key) ? t.termId : t.merchantNo).equals(value)) return t;
        }
        return null;
    }

    /** The member's most recently bound or updated reader. */
    Terminal latestTerminal(Member m) {
        Terminal latest = null;
        for (Terminal t : terminalsOf(m)) if (latest == null || t.gmtModified.compareTo(latest.gmtModified) >= 0) latest = t;
        return latest;
    }

    // ---- small rules

    /** Mainland resident ID number: 18 characters, the last one the ISO 7064 MOD 11-2 check character. */
    static boolean idCardValid(String id) {
        if (id == null || !id.matches("\\d{17}[0-9Xx]")) return false;
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * weights[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    static boolean phoneValid(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return hex(b);
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02X", x));
        return sb.toString();
    }

    /** A fresh number: prefix, time stamp, serial. */
    String number(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", serial++ % 10000);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String money(BigDecimal amount) {
        return amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    static String cents(String amount) {
        return new BigDecimal(amount).movePointRight(2).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
