// Stand-in for the backend's REST services under melneniaUrlIntegral/Trade/Member/Shop: answers
// {"statusCode","errorMessage","data"} from the stand-in server's state.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.StandInServer.map;
import static server.Store.str;

final class Rest {

    static Map<String, Object> ok(Object data) {
        return map("statusCode", "000000", "errorMessage", "成功", "data", data);
    }

    static Map<String, Object> error(String code, String message) {
        return map("statusCode", code, "errorMessage", message);
    }

    static Map<String, Object> call(Store s, String route, Map<String, String> query, JsonObject body) {
        JsonObject ads = s.seed.getAsJsonObject("ads");
        switch (route) {
            case "Integral:banner/list": {
                List<Object> banners = new ArrayList<>();
                for (JsonElement e : s.list("banners")) {
                    JsonObject b = e.getAsJsonObject();
                    if (str(b, "bannerType").equals(str(body, "bannerType"))) {
                        banners.add(map("bannerType", str(b, "bannerType"), "imgUrl", url(str(b, "imgUrl")), "link", url(str(b, "link"))));
                    }
                }
                return ok(banners);
            }
            case "Member:user/info/phone": {
                Store.Member m = s.members.get(str(body, "phone"));
                return m == null ? error("100404", "用户不存在") : ok(map("userId", m.userId, "phone", m.phone));
            }
            case "Integral:integral/userIntegral": {
                Store.Member m = s.byUserId(body.has("userId") ? body.get("userId").getAsInt() : 0);
                return m == null ? error("100404", "用户不存在") : ok(m.points);
            }
            case "Integral:integral/userIntegralDetails": {
                Store.Member m = s.byUserId(body.has("userId") ? body.get("userId").getAsInt() : 0);
                if (m == null) return error("100404", "用户不存在");
                int page = Math.max(1, body.has("pageNum") ? body.get("pageNum").getAsInt() : 1);
                int size = Math.max(1, body.has("pageSize") ? body.get("pageSize").getAsInt() : 10);
                int from = Math.min(m.pointLog.size(), (page - 1) * size);
                return ok(new ArrayList<>(m.pointLog.subList(from, Math.min(m.pointLog.size(), from + size))));
            }
            case "Trade:trade/rate/find": {
                Store.Member m = s.members.get(query.get("phone"));
                if (m == null) return error("100404", "用户不存在");
                JsonObject rates = s.seed.getAsJsonObject("rates");
                return ok(map("userLevel", s.level(m), "XWKRateInfo", str(rates, "XWKRateInfo"), "SFRateInfo", str(rates, "SFRateInfo"),
                        "yzFlag", String.valueOf(Store.levelIndex(s.level(m)) >= Store.levelIndex(str(s.config, "optionalMerchantsLevel"))),
                        "rateList", rates.get("rateList")));
            }
            case "Member:h5/download":
                if (!"ANDROID".equals(query.get("appType"))) return error("100400", "不支持的应用类型");
                return ok(url(str(s.config, "downloadPage")) + "?app=" + query.get("app"));
            case "Trade:trade/order/success/dialog": {
                Store.Member m = s.members.get(query.get("phone"));
                if (m == null) return error("100404", "用户不存在");
                String level = s.level(m);
                boolean show = Store.levelIndex(level) > Store.levelIndex(m.shownLevel);
                m.shownLevel = level;
                JsonObject dialog = ads.getAsJsonObject("vipDialog");
                return ok(map("isShow", show, "level", level, "picUrl", url(str(dialog, "picUrl")), "link", url(str(dialog, "link"))));
            }
            case "Trade:trade/rate/xwk/get": {
                Store.Member m = s.members.get(query.get("phone"));
                if (m == null) return error("100404", "用户不存在");
                JsonObject codes = null;
                for (JsonElement e : s.config.getAsJsonArray("vipBizcodes")) {
                    if (Store.levelIndex(s.level(m)) >= Store.levelIndex(str(e.getAsJsonObject(), "from"))) codes = e.getAsJsonObject();
                }
                return ok(map("scBizCode", str(codes, "scBizCode"), "kjBizCode", str(codes, "kjBizCode")));
            }
            case "Trade:trade/order/verification": {
                Store.Member m = s.members.get(query.get("phone"));
                String tips = m == null ? "用户不存在" : !"4".equals(m.status) ? "请先完成实名认证" : m.cardNo == null ? "请先绑定结算卡"
                        : s.terminalsOf(m).isEmpty() ? "请先绑定刷卡机具" : null;
                return ok(map("isAllowTrade", tips == null ? 1 : 0, "tips", tips == null ? "可以交易" : tips));
            }
            case "Trade:rebind_check": {
                Store.Member m = s.members.get(str(body, "phone"));
                if (m == null) return error("100404", "用户不存在");
                JsonObject bin = s.bin(m.cardNo);
                return ok(map("isShowing", m.cardNo != null && (bin == null || !"DC".equals(str(bin, "card_type"))) ? 1 : 0));
            }
            case "Trade:ad/view/m-pos/homePopup": {
                Store.Member m = s.members.get(query.get("phone"));
                if (m == null) return error("100404", "用户不存在");
                JsonObject ad = ads.getAsJsonObject("homePopup");
                if (!str(ad, "spaceId").equals(query.get("spaceId"))) return ok(null);
                return ok(map("showRules", m.popupClosed ? 0 : 1, "url", url(str(ad, "url")), "link", url(str(ad, "link"))));
            }
            case "Trade:ad/view/m-pos/close": {
                Store.Member m = s.members.get(str(body, "phone"));
                if (m == null) return error("100404", "用户不存在");
                m.popupClosed = true;
                return ok(null);
            }
            case "Trade:ad/view/m-pos/bottomTab": {
                JsonObject ad = ads.getAsJsonObject("bottomTab");
                if (!str(ad, "spaceId").equals(query.get("spaceId"))) return map("statusCode", "100404", "errorMessage", "广告位不存在", "data", map());
                return ok(map("link", url(str(ad, "link")), "url", url(str(ad, "url"))));
            }
            default:
                return error("404", "接口不存在: " + route);
        }
    }

    /** Seed links are paths under domainUrl. */
    private static String url(String path) {
        return path == null ? null : StandInServer.settings.get("domainUrl") + path;
    }
}
