// Stand-in for the backend's "dorsalin" gateway methods (one URL, method named in the decrypted form): checks app_key,
// the md5 sign and the access token, then answers each method from the stand-in server's state.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import cards.PresentedCard;

import static server.StandInServer.map;
import static server.Store.str;

final class Gateway {
    /** Methods the app sends without an access token. */
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("dorsalin.user.register", "dorsalin.user.activation",
            "dorsalin.user.oauth.login", "dorsalin.user.password.forgot.smscode.get", "dorsalin.user.password.forgot.smscode.verify",
            "dorsalin.user.password.forgot.reset", "dorsalin.member.register.voice.code"));

    static Map<String, Object> ok(Object... keyValues) {
        Map<String, Object> m = map("success", "true", "result_code", "0", "result_code_msg", "成功");
        m.putAll(map(keyValues));
        return m;
    }

    static Map<String, Object> fail(String code, String message) {
        return map("success", "false", "result_code", code, "result_code_msg", message);
    }

    static Map<String, Object> call(Store s, Map<String, String> p) {
        String method = v(p, "method");
        if (!StandInServer.settings.get("signKey").equals(p.get("app_key"))) return fail("26", "app_key无效");
        if (!signValid(p)) return fail("25", "签名校验失败");
        Store.Member me = null;
        if (!OPEN.contains(method)) {
            Object[] session = s.sessions.get(v(p, "access_token"));
            if (session == null || System.currentTimeMillis() > (Long) session[1]) return fail("29", "登录已过期，请重新登录");
            me = s.members.get((String) session[0]);
        }
        String org = StandInServer.settings.get("organizationId");
        switch (method) {
            // ---- register, login, password
            case "dorsalin.user.register": {
                String phone = v(p, "phone"), referee = v(p, "referee_phone");
                if (!Store.phoneValid(phone)) return fail("1", "手机号格式不正确");
                if (s.members.containsKey(phone)) return fail("1", "该手机号已注册，请直接登录");
                if (!referee.isEmpty() && !s.members.containsKey(referee)) return fail("1", "推荐人不存在");
                if (v(p, "login_pwd").isEmpty()) return fail("1", "密码不能为空");
                Store.Member m = new Store.Member();
                m.phone = phone;
                m.password = v(p, "login_pwd");
                m.referee = referee.isEmpty() ? null : referee;
                s.pending.put(phone, m);
                code(s, phone, "注册", false);
                return ok();
            }
            case "dorsalin.user.activation": {
                String phone = v(p, "member_id");
                Store.Member m = s.pending.get(phone);
                if (m == null) return fail("1", "请先获取验证码");
                if (!v(p, "code").equals(s.codes.get(phone))) return fail("1", "验证码错误");
                s.pending.remove(phone);
                s.codes.remove(phone);
                m.userId = s.nextUserId++;
                s.members.put(phone, m);
                s.addPoints(m, "注册奖励", s.config.get("registerPoints").getAsInt(), Store.now());
                if (m.referee != null) {
                    s.addPoints(s.members.get(m.referee), "推荐奖励(" + phone.substring(0, 3) + "****" + phone.substring(7) + ")",
                            s.config.get("refereePoints").getAsInt(), Store.now());
                }
                return ok("member_id", phone);
            }
            case "dorsalin.user.oauth.login": {
                Store.Member m = s.members.get(v(p, "member_id"));
                if (m == null) return fail("1", "该账号未注册");
                if (!m.password.equalsIgnoreCase(v(p, "password"))) return fail("1", "账号或密码错误");
                String token = s.hex(16).toLowerCase();
                long expires = System.currentTimeMillis() + s.config.get("tokenHours").getAsLong() * 3600000L;
                s.sessions.put(token, new Object[]{m.phone, expires});
                return ok("token", map("access_token", token, "expires_in", expires, "token_type", "bearer"), "member_id", m.phone);
            }
            case "dorsalin.user.password.forgot.smscode.get": {
                String phone = v(p, "member_id");
                if (!s.members.containsKey(phone)) return fail("1", "该手机号未注册");
                code(s, phone, "找回密码", false);
                return ok();
            }
            case "dorsalin.user.password.forgot.smscode.verify": {
                String phone = v(p, "member_id");
                if (!s.members.containsKey(phone) || !v(p, "code").equals(s.codes.get(phone))) return fail("1", "验证码错误");
                return ok();
            }
            case "dorsalin.user.password.forgot.reset": {
                String phone = v(p, "member_id");
                Store.Member m = s.members.get(phone);
                if (m == null || !v(p, "code").equals(s.codes.get(phone))) return fail("1", "验证码错误");
                if (v(p, "password").isEmpty()) return fail("1", "密码不能为空");
                m.password = v(p, "password");
                s.codes.remove(phone);
                logout(s, m);
                return ok("result_code_msg", "密码重置成功");
            }
            case "dorsalin.member.register.voice.code": {
                String phone = v(p, "member_no");
                if (!s.codes.containsKey(phone)) return fail("1", "请先获取短信验证码");
                code(s, phone, s.pending.containsKey(phone) ? "注册" : "找回密码", true);
                return ok();
            }
            case "dorsalin.user.loginpassword.update": {
                if (!me.password.equalsIgnoreCase(v(p, "old_login_pwd"))) return fail("1", "原密码错误");
                if (v(p, "new_login_pwd").isEmpty()) return fail("1", "新密码不能为空");
                me.password = v(p, "new_login_pwd");
                logout(s, me);
                return ok("result_code_msg", "密码修改成功");
            }

            // ---- home
            case "dorsalin.app.notice.get":
                return ok("notices", plain(s.list("notices")));
            case "dorsalin.app.trade.doc":
                if (!org.equals(v(p, "qdcrm_user_id"))) return fail("1", "机构号不存在");
                return ok("docs", plain(s.list("docs")));
            case "dorsalin.user.oauth.get":
                return ok("member", map("member_no", me.phone, "phone", me.phone, "name", me.name, "sex", sex(me.peopleId),
                        "people_id", me.peopleId, "bank_code", me.bankCode, "bank_name", me.bankName, "bank_branch_code", me.branchCode,
                        "branch_name", me.branchName, "card_no", me.cardNo, "card_holder", me.cardNo == null ? null : me.name,
                        "card_holder_mobile", me.cardPhone, "referee_phone", me.referee, "level", s.level(me)),
                        "authenticate", map("status", me.status, "status_msg", me.statusMsg));

            // ---- real-name verification
            case "dorsalin.user.auth.image.upload": {
                String name = v(p, "member_name"), id = v(p, "people_id");
                if ("4".equals(me.status)) return fail("1", "您已完成实名认证");
                if (name.isEmpty() || !Store.idCardValid(id)) return fail("1", "姓名或身份证号码有误");
                if (image(v(p, "head_img")) == 0 || image(v(p, "id_img")) == 0) return fail("1", "请上传手持身份证照片和身份证正面照片");
                me.name = name;
                me.peopleId = id.toUpperCase();
                boolean taken = verifiedElsewhere(s, me.peopleId, me);
                me.status = taken ? "3" : "2";
                me.statusMsg = taken ? "审核未通过：该身份证已认证其他账户" : "审核中";
                return ok("result_code_msg", "资料已提交，请等待审核");
            }
            case "dorsalin.user.face.useable":
                return ok("face_use_able", !"4".equals(me.status) && me.faceTries < s.config.get("faceAttempts").getAsInt(),
                        "remain_times", Math.max(0, s.config.get("faceAttempts").getAsInt() - me.faceTries));
            case "dorsalin.user.face.analyse": {
                String id = v(p, "id_card_no"), name = v(p, "member_name");
                if (image(v(p, "image_base64_string")) == 0) return fail("1", "身份证图片无效，请重新拍摄");
                if (name.isEmpty() || !Store.idCardValid(id)) return fail("1", "身份证信息识别失败，请重新拍摄");
                return ok("id_card_infol", map("name", name, "id_card_number", id.toUpperCase(), "gender", "2".equals(sex(id)) ? "女" : "男"));
            }
            case "dorsalin.user.face.token": {
                if (me.faceTries >= s.config.get("faceAttempts").getAsInt()) return fail("1", "人脸识别次数已用完，请选择人工审核");
                if (v(p, "id_card_name").isEmpty() || !Store.idCardValid(v(p, "id_card_number"))) return fail("1", "姓名或身份证号码有误");
                me.faceTries++;
                me.faceToken = s.hex(16).toLowerCase();
                me.faceName = v(p, "id_card_name");
                me.faceId = v(p, "id_card_number").toUpperCase();
                return ok("biz_token", me.faceToken);
            }
            case "dorsalin.user.face.verify": {
                if (me.faceToken == null || !me.faceToken.equals(v(p, "biz_token"))) return fail("1", "biz_token无效，请重新识别");
                me.faceToken = null;
                boolean pass = image(v(p, "meglive_data_base64")) > 0 && !verifiedElsewhere(s, me.faceId, me);
                if (pass) {
                    me.name = me.faceName;
                    me.peopleId = me.faceId;
                    me.status = "4";
                    me.statusMsg = "已认证";
                }
                return ok("verify_result_info", map("verify_result", pass, "face_request_id", s.hex(8).toLowerCase()));
            }

            // ---- card readers
            case "dorsalin.terminal.new.ipos.activation": {
                String posId = v(p, "pos_id");
                if (posId.isEmpty()) return fail("1", "未读取到机具编号");
                Store.Terminal t = null;
                for (Store.Terminal x : s.terminals) if (x.posId.equals(posId)) t = x;
                if (t != null && !t.phone.equals(me.phone)) return fail("1", "该机具已被其他商户绑定");
                if (t == null) {
                    Store.Terminal any = s.latestTerminal(me);
                    t = new Store.Terminal();
                    t.posId = posId;
                    t.phone = me.phone;
                    t.termId = String.format("%08d", 10000000 + s.serial++);
                    t.termMac = s.hex(8);
                    t.merchantNo = any != null ? any.merchantNo : "898" + s.digits(12);
                    t.tmk = new byte[16];
                    s.random.nextBytes(t.tmk);
                    t.gmtCreate = t.gmtModified = Store.now();
                    s.terminals.add(t);
                }
                t.deviceId = v(p, "device_id");
                return ok("terminal", map("term_id", t.termId, "term_mac", t.termMac, "merchant_no", t.merchantNo, "pos_id", t.posId));
            }
            case "dorsalin.terminal.bluetooth.info.add": {
                Store.Terminal t = s.terminal(me, "termId", v(p, "term_id"));
                if (t == null || !t.termMac.equals(v(p, "term_mac"))) return fail("1", "终端信息不存在");
                if (!t.posId.equals(v(p, "term_pos_no"))) return fail("1", "机具编号与终端不符");
                if (v(p, "blue_tooth_mac").isEmpty()) return fail("1", "蓝牙地址不能为空");
                t.btMac = v(p, "blue_tooth_mac");
                t.btName = v(p, "blue_tooth_name");
                t.gmtModified = Store.now();
                return ok();
            }
            case "dorsalin.terminal.bluetooth.info.query": {
                List<Object> rows = new ArrayList<>();
                for (Store.Terminal t : s.terminalsOf(me)) {
                    rows.add(0, map("blue_tooth_mac", t.btMac, "blue_tooth_name", t.btName, "gmt_create", t.gmtCreate, "gmt_modified", t.gmtModified,
                            "term_id", t.termId, "term_mac", t.termMac, "qdcrm_user_id", t.merchantNo, "term_pos_no", t.posId, "member_no", me.phone, "uuid", ""));
                }
                return ok("model_list", rows);
            }
            case "dorsalin.terminal.ipos.sign": {
                Store.Terminal t = s.terminal(me, "posId", v(p, "pos_id"));
                if (t == null) return fail("1", "该机具未绑定");
                t.batch = t.batch % 999999 + 1;
                byte[] trackKey = new byte[16], pinKey = new byte[16];
                s.random.nextBytes(trackKey);
                s.random.nextBytes(pinKey);
                t.pinKey = Store.hex(des(t.tmk, pinKey));
                return ok("tmk_tarck", Store.hex(des(t.tmk, trackKey)), "tmk_tarck_check_value", Store.hex(des(trackKey, new byte[8])),
                        "tmk_pin", t.pinKey, "tmk_pin_check_value", Store.hex(des(pinKey, new byte[8])),
                        "batch_no", String.format("%06d", t.batch));
            }

            // ---- settlement debit card
            case "dorsalin.member.card.bin.query": {
                JsonObject bin = s.bin(v(p, "card_no"));
                if (bin == null) return fail("1", "未查询到该卡的发卡行信息");
                return ok("card_model", map("card_type", str(bin, "card_type"), "bank_code", str(bin, "bank_code"),
                        "bank_name", str(s.bank(str(bin, "bank_code")), "bank_name"), "card_name", str(bin, "card_name")));
            }
            case "dorsalin.user.bankbind.update": {
                if (!"4".equals(me.status)) return fail("1", "请先完成实名认证");
                JsonObject bin = s.bin(v(p, "card_no"));
                if (bin == null || !"DC".equals(str(bin, "card_type"))) return fail("1", "结算卡须为储蓄卡");
                JsonObject branch = s.branch(v(p, "bank_branch_code"));
                if (branch == null || !str(branch, "bank_code").equals(str(bin, "bank_code"))) return fail("1", "开户支行与银行卡不匹配");
                if (!me.name.equals(v(p, "card_holder"))) return fail("1", "持卡人须与实名认证姓名一致");
                if (!Store.phoneValid(v(p, "phone"))) return fail("1", "预留手机号格式不正确");
                boolean first = me.cardNo == null;
                me.cardNo = v(p, "card_no");
                me.bankCode = str(bin, "bank_code");
                me.bankName = str(s.bank(me.bankCode), "bank_name");
                me.branchCode = str(branch, "code");
                me.branchName = str(branch, "name");
                me.cardPhone = v(p, "phone");
                return ok("result_code_msg", first ? "结算卡绑定成功" : "结算卡修改成功");
            }
            case "dorsalin.util.bank.branch.get": {
                List<Object> all = new ArrayList<>();
                for (JsonElement e : s.list("branches")) {
                    JsonObject b = e.getAsJsonObject();
                    if (str(b, "bank_code").equals(v(p, "bank_code")) && str(b, "name").contains(v(p, "keyword"))) {
                        all.add(map("code", str(b, "code"), "name", str(b, "name")));
                    }
                }
                return ok("branchs", page(all, p), "paginator", paginator(all, p));
            }

            // ---- credit cards
            case "dorsalin.member.creditcard.t0.v2.querypaging": {
                List<Object> all = new ArrayList<>();
                for (Store.CreditCard c : s.creditCards) {
                    if (c.phone.equals(me.phone)) all.add(map("card_id", c.cardId, "card_no", c.cardNo, "bank_name", c.bankName,
                            "bank_code", c.bankCode, "card_holder", c.holder, "phone", c.mobile));
                }
                return ok("cards", page(all, p), "paginator", paginator(all, p));
            }
            case "dorsalin.member.creditcard.t0.v2.delete":
                for (Iterator<Store.CreditCard> it = s.creditCards.iterator(); it.hasNext(); ) {
                    Store.CreditCard c = it.next();
                    if (c.phone.equals(me.phone) && c.cardId.equals(v(p, "card_id"))) {
                        it.remove();
                        return ok("result_code_msg", "信用卡已删除");
                    }
                }
                return fail("1", "银行卡不存在");
            case "dorsalin.member.creditcard.t0.v2.add": {
                JsonObject bin = s.bin(v(p, "card_no"));
                if (bin == null || !"CC".equals(str(bin, "card_type"))) return fail("1", "请使用信用卡认证");
                if (v(p, "card_holder").isEmpty() || !Store.idCardValid(v(p, "card_holder_id"))) return fail("1", "持卡人姓名或身份证号码有误");
                if (!Store.phoneValid(v(p, "phone"))) return fail("1", "预留手机号格式不正确");
                for (Store.CreditCard c : s.creditCards) {
                    if (c.phone.equals(me.phone) && c.cardNo.equals(v(p, "card_no"))) return fail("1", "该信用卡已认证");
                }
                Store.CreditCard c = new Store.CreditCard();
                c.cardId = String.valueOf(s.serial++);
                c.phone = me.phone;
                c.cardNo = v(p, "card_no");
                c.holder = v(p, "card_holder");
                c.holderId = v(p, "card_holder_id");
                c.mobile = v(p, "phone");
                c.bankCode = str(bin, "bank_code");
                c.bankName = str(s.bank(c.bankCode), "bank_name");
                s.creditCards.add(c);
                return ok("card_id", c.cardId);
            }

            // ---- quick pay signing
            case "dorsalin.trade.quick.payment.card.sign.query": {
                List<Object> rows = new ArrayList<>();
                for (Store.Signing g : s.signings) {
                    if (g.phone.equals(me.phone) && (v(p, "account_no").isEmpty() || g.accountNo.equals(v(p, "account_no")))
                            && (v(p, "status").isEmpty() || g.status.equals(v(p, "status")))) {
                        rows.add(map("account_no", g.accountNo, "bank_code", g.bankCode, "bank_name", g.bankName, "status", g.status,
                                "biz_protocol_id", g.protocolId, "id_card_no", g.idCardNo, "name", g.name, "mobile_no", g.mobile, "request_flow_no", g.flowNo));
                    }
                }
                return ok("model_list", rows);
            }
            case "dorsalin.trade.quick.payment.card.sign": {
                String account = v(p, "account_no");
                JsonObject bin = s.bin(account);
                if (bin == null || !"CC".equals(str(bin, "card_type"))) return fail("1", "仅支持信用卡签约");
                if (!v(p, "card_available_date").matches("\\d{4}")) return fail("1", "信用卡有效期格式不正确");
                if (!v(p, "cvv2").matches("\\d{3}")) return fail("1", "信用卡安全码格式不正确");
                if (v(p, "name").isEmpty() || !Store.idCardValid(v(p, "id_card_no"))) return fail("1", "持卡人姓名或身份证号码有误");
                if (!Store.phoneValid(v(p, "mobile_no"))) return fail("1", "预留手机号格式不正确");
                for (Store.Signing g : s.signings) {
                    if (g.phone.equals(me.phone) && g.accountNo.equals(account) && "SUCCESS".equals(g.status)) return fail("1", "该卡已签约，无需重复签约");
                }
                Store.Signing g = new Store.Signing();
                g.flowNo = s.number("QS");
                g.phone = me.phone;
                g.accountNo = account;
                g.bankCode = str(bin, "bank_code");
                g.bankName = str(s.bank(g.bankCode), "bank_name");
                g.idCardNo = v(p, "id_card_no").toUpperCase();
                g.name = v(p, "name");
                g.mobile = v(p, "mobile_no");
                g.smsCode = s.digits(6);
                s.signings.add(g);
                StandInServer.sendCode(g.mobile, "快捷支付签约", g.smsCode, false);
                return ok("model", map("request_flow_no", g.flowNo, "status", g.status));
            }
            case "dorsalin.trade.quick.payment.card.sign.confirm":
                for (Store.Signing g : s.signings) {
                    if (g.phone.equals(me.phone) && g.flowNo.equals(v(p, "request_flow_no"))) {
                        if (!"START".equals(g.status)) return fail("1", "该签约已处理");
                        if (!g.smsCode.equals(v(p, "sms_code"))) return fail("1", "短信验证码错误");
                        g.status = "SUCCESS";
                        g.protocolId = s.number("BP");
                        return ok("model", map("biz_protocol_id", g.protocolId, "status", g.status));
                    }
                }
                return fail("1", "签约流水不存在");
            case "dorsalin.trade.quick.payment.card.drop.query":
                return ok("can_sign", !me.intents.contains(v(p, "card_no")));
            case "dorsalin.trade.quick.payment.card.drop.add":
                if (v(p, "card_no").isEmpty()) return fail("1", "卡号不能为空");
                me.intents.add(v(p, "card_no"));
                return ok("result_code_msg", "签约意向已登记");
            case "dorsalin.trade.quick.payment.bank.status.query": {
                JsonObject bank = s.bank(v(p, "bank_code"));
                if (bank == null) return fail("1", "暂不支持该银行");
                return ok("model", map("bank_code", str(bank, "bank_code"), "bank_name", str(bank, "bank_name"), "status", str(bank, "quick_status"),
                        "amount_limit", map("amount", str(bank, "quick_limit"), "cent", Store.cents(str(bank, "quick_limit")))));
            }

            // ---- collection
            case "dorsalin.trade.terminal.exclude.query":
                if (!org.equals(v(p, "qdcrm_user_id"))) return fail("1", "机构号不存在");
                return ok("excluded", me.old || me.depositPaid);
            case "dorsalin.query.member.old":
                return me.old ? ok("member_type", "OLD") : fail("1", "非老用户");
            case "dorsalin.trade.query.qrder.by.user.id":
                return me.depositPaid ? ok("deposit_status", "PAID") : fail("100", "请先缴纳机具押金");
            case "dorsalin.terminal.client.update.check": {
                String version = v(p, "version"), latest = str(s.config, "latestVersion");
                return ok("is_enforce_update", compareVersion(version, str(s.config, "minVersion")) < 0,
                        "is_final_version", compareVersion(version, latest) >= 0, "final_version", latest,
                        "download_url", StandInServer.settings.get("domainUrl") + str(s.config, "downloadPage"), "memo", str(s.config, "versionMemo"));
            }
            case "dorsalin.merchant.pos.self.open.status":
                if (!org.equals(v(p, "qdcrm_user_id"))) return fail("1", "机构号不存在");
                return ok("open", optionalOpen(s, me));
            case "dorsalin.terminal.pos.model.query": {
                if (s.terminal(me, "posId", v(p, "pos_no")) == null) return fail("1", "该机具未绑定");
                for (JsonElement e : s.list("biz")) {
                    if (v(p, "type").equals(str(e.getAsJsonObject(), "type"))) {
                        return ok("model", map("biz_code", str(e.getAsJsonObject(), "biz_code"), "biz_name", str(e.getAsJsonObject(), "biz_name"), "pos_no", v(p, "pos_no")));
                    }
                }
                return fail("1", "该机具未配置交易模式");
            }
            case "dorsalin.merchant.new.biz.query": {
                JsonObject b = s.biz(v(p, "biz_code"));
                if (b == null) return fail("1", "业务不存在");
                if (s.terminal(me, "merchantNo", v(p, "merchant_no")) == null) return fail("1", "商户不存在");
                Map<String, Object> detail = new LinkedHashMap<>();
                for (String[] k : new String[][]{{"limits", "limits_amount", "limits_cent"}, {"caps", "caps_acount", "caps_cent"},
                        {"every_day", "every_day_amount", "every_day_cent"}, {"fixed", "fixed_amount", "fixed_cent"},
                        {"only_card", "only_card_amount", "only_card_cent"}, {"percent", "percent_amount", "perchent_cent"}}) {
                    detail.put(k[0], map(k[1], str(b, k[0]), k[2], Store.cents(str(b, k[0]))));
                }
                List<Object> biz = new ArrayList<>();
                biz.add(detail);
                return ok("biz_model", map("biz_code", str(b, "biz_code"), "biz_name", str(b, "biz_name"), "biz", biz));
            }
            case "dorsalin.trade.zixuan.relation.query": {
                String zixuan = str(s.seed.getAsJsonObject("zixuan").getAsJsonObject("relations"), v(p, "bizCode"));
                if (zixuan == null || !optionalOpen(s, me)) return fail("1", "该业务暂不支持自选商户");
                return ok("zixuan_biz_code", zixuan, "fee_increase", str(s.config, "feeIncrease"));
            }
            case "dorsalin.merchant.pos.self.type": {
                List<Object> rows = new ArrayList<>();
                for (JsonElement e : s.seed.getAsJsonObject("zixuan").getAsJsonArray("types")) {
                    JsonObject t = e.getAsJsonObject();
                    rows.add(map("code", str(t, "code"), "name", str(t, "name"), "status", str(t, "status")));
                }
                return ok("zixuan_type_models", rows);
            }
            case "dorsalin.trade.order.create": {
                JsonObject b = s.biz(v(p, "biz_code"));
                if (b == null || !"5".equals(str(b, "type"))) return fail("1", "押金业务不存在");
                if (me.depositPaid) return fail("1", "押金已缴纳，无需重复缴纳");
                Store.Terminal t = s.terminal(me, "termId", v(p, "term_id"));
                if (t == null || !t.termMac.equals(v(p, "term_mac"))) return fail("1", "终端信息不符");
                BigDecimal amount = decimal(v(p, "amount"));
                if (amount == null || !within(amount, b)) return fail("1", "押金金额不正确");
                JsonElement detail;
                try {
                    detail = new JsonParser().parse(v(p, "order_detail_json"));
                } catch (RuntimeException e) {
                    detail = null;
                }
                if (detail == null || !detail.isJsonObject() || !me.phone.equals(str(detail.getAsJsonObject(), "memberNo"))) return fail("1", "订单详情不正确");
                Store.Order o = order(s, me, "T1", b, amount, t);
                return ok("order", map("trade_no", o.tradeNo, "biz_code", o.bizCode, "status", o.status,
                        "amount", map("amount", Store.money(o.amount), "cent", Store.cents(o.amount.toPlainString()))));
            }
            case "dorsalin.member.withdraw.t0.v2.create": {
                JsonObject b = s.biz(v(p, "biz_code"));
                if (b == null) return fail("1", "业务不存在");
                if (!"4".equals(me.status)) return fail("1", "请先完成实名认证");
                if (me.cardNo == null || !me.cardNo.equals(v(p, "card_no"))) return fail("1", "结算卡信息不一致，请重新绑定结算卡");
                Store.Terminal t = s.terminal(me, "termId", v(p, "term_id"));
                if (t == null || !t.termMac.equals(v(p, "term_mac"))) return fail("1", "终端信息不符");
                if (!v(p, "credit_card_id").isEmpty() && !hasCreditCard(s, me, v(p, "credit_card_id"))) return fail("1", "信用卡不存在");
                if (!v(p, "protocol_id").isEmpty() && !hasProtocol(s, me, v(p, "protocol_id"))) return fail("1", "快捷协议不存在");
                BigDecimal amount = decimal(v(p, "amount"));
                if (amount == null || !within(amount, b)) {
                    return fail("1", "单笔交易金额须在" + str(b, "limits") + "至" + str(b, "caps") + "元之间");
                }
                BigDecimal today = amount;
                for (Store.Order o : s.orders) {
                    if (o.phone.equals(me.phone) && "D0".equals(o.kind) && "SUCCESS".equals(o.status) && o.gmtCreate.startsWith(Store.now().substring(0, 10))) {
                        today = today.add(o.amount);
                    }
                }
                if (today.compareTo(new BigDecimal(str(b, "every_day"))) > 0) return fail("1", "超出单日交易限额");
                Store.Order o = order(s, me, "D0", b, amount, t);
                return ok("withdraw_order", map("trade_no", o.tradeNo, "biz_code", o.bizCode, "status", o.status,
                        "amount", map("amount", Store.money(o.amount), "cent", Store.cents(o.amount.toPlainString()))));
            }
            case "dorsalin.merchant.pos.acquiring.query.lffx": {
                JsonObject c;
                try {
                    c = new JsonParser().parse(v(p, "condition_json")).getAsJsonObject();
                } catch (RuntimeException e) {
                    return fail("1", "查询条件格式错误");
                }
                if (!org.equals(str(c, "qdcrmUserId"))) return fail("1", "机构号不存在");
                BigDecimal money = decimal(str(c, "money"));
                if (money == null || money.signum() <= 0) return fail("1", "交易金额不正确");
                Store.Terminal t = "1".equals(v(p, "type")) ? s.terminal(me, "termId", str(c, "termId")) : s.latestTerminal(me);
                if (t == null) return fail("1", "终端信息不存在");
                String merchantId = t.merchantNo;
                if ("2".equals(v(p, "type"))) {
                    JsonObject type = s.find(s.seed.getAsJsonObject("zixuan").getAsJsonArray("types"), "code", str(c, "merchantType"));
                    if (type == null || !"OPEN".equals(str(type, "status"))) return fail("1", "暂无可用的自选商户");
                    merchantId = str(type, "merchant_no");
                }
                return ok("pos_acq_model", map("merchant_id", merchantId, "quick_merchant_id", "Q" + merchantId, "terminal_no", t.termId,
                        "acq_no", str(s.config, "acqNo"), "batch_no", String.format("%06d", t.batch), "terminal_sn", t.posId, "card_org", str(s.config, "cardOrg")));
            }
            case "dorsalin.trade.order.pay":
                return pay(s, me, p);

            // ---- bills
            case "dorsalin.trade.order.querypaging": {
                List<Object> all = new ArrayList<>();
                for (Store.Order o : s.orders) {
                    if (o.phone.equals(me.phone) && o.gmtCreate.compareTo(v(p, "gmt_start")) >= 0 && o.gmtCreate.compareTo(v(p, "gmt_end")) <= 0
                            && (v(p, "term_id").isEmpty() || o.termId.equals(v(p, "term_id")))) {
                        all.add(0, map("trade_no", o.tradeNo, "biz_code", o.bizCode, "biz_name", o.bizName, "gmt_create", o.gmtCreate,
                                "amount", map("amount", Store.money(o.amount), "cent", Store.cents(o.amount.toPlainString())),
                                "status", o.status, "status_msg", o.statusMsg, "term_id", o.termId));
                    }
                }
                return ok("orders", page(all, p), "paginator", paginator(all, p));
            }
            default:
                return fail("1", "不支持的方法: " + method);
        }
    }

    private static Map<String, Object> pay(Store s, Store.Member me, Map<String, String> p) {
        Store.Order o = null;
        for (Store.Order x : s.orders) if (x.phone.equals(me.phone) && x.tradeNo.equals(v(p, "trade_no"))) o = x;
        if (o == null) return fail("1", "订单不存在");
        if (!"WAIT_PAY".equals(o.status)) return fail("1", "订单已处理，请勿重复支付");
        if (!o.termId.equals(v(p, "term_id"))) return fail("1", "终端信息与订单不符");
        JsonObject d;
        try {
            d = new JsonParser().parse(v(p, "pay_detail_json")).getAsJsonObject();
        } catch (RuntimeException e) {
            return fail("1", "支付数据格式错误");
        }
        String refusal = null, cardNo;
        if ("PAY_NEW_NO_CARD".equals(v(p, "pay_channel"))) {
            cardNo = str(d, "payCardNo");
            o.merchantId = str(d, "merchantId");
            boolean signed = false;
            for (Store.Signing g : s.signings) signed |= g.phone.equals(me.phone) && g.accountNo.equals(cardNo) && "SUCCESS".equals(g.status);
            if (!signed) refusal = "该卡未签约快捷支付";
        } else if ("PAY_IPOS".equals(v(p, "pay_channel"))) {
            cardNo = str(d, "cardNo");
            o.merchantId = str(d, "posAcqMerid");
            if (empty(str(d, "encTrack2")) && empty(str(d, "ic"))) refusal = "未读取到卡片数据";
            else if (!"072".equals(str(d, "pointService")) && empty(str(d, "encPin"))) refusal = "缺少交易密码";
            else if (!empty(str(d, "encPin")) && !pinValid(s, s.terminal(me, "termId", o.termId), cardNo, str(d, "encPin"))) refusal = "交易密码错误";
        } else {
            return fail("1", "不支持的支付渠道");
        }
        if (refusal == null && s.bin(cardNo) == null) refusal = "不支持该发卡行的卡片";
        BigDecimal cardToday = o.amount;   // the biz's only_card: what one card may pay this merchant in a day
        for (Store.Order x : s.orders) {
            if (x.phone.equals(me.phone) && x.kind.equals(o.kind) && "SUCCESS".equals(x.status) && x.cardNo.equals(cardNo)
                    && x.gmtCreate.startsWith(o.gmtCreate.substring(0, 10))) cardToday = cardToday.add(x.amount);
        }
        if (refusal == null && cardToday.compareTo(new BigDecimal(str(s.biz(o.bizCode), "only_card"))) > 0) refusal = "超出单卡单日交易限额";
        if (refusal == null && empty(str(d, "signBillImage"))) refusal = "缺少持卡人签名";
        o.cardNo = cardNo;
        StandInServer.orderSettled(me.phone, o.merchantId, refusal == null ? "交易成功" : refusal);
        if (refusal != null) {
            o.status = "FAIL";
            o.statusMsg = "交易失败";
            return fail("40", refusal);
        }
        o.status = "SUCCESS";
        o.statusMsg = "交易成功";
        if ("T1".equals(o.kind)) me.depositPaid = true;
        else me.volume = me.volume.add(o.amount);
        int points = o.amount.intValue() * s.config.get("pointsPerYuan").getAsInt();
        if (points > 0) s.addPoints(me, "交易奖励(" + o.bizName + ")", points, Store.now());
        return ok("trade_no", o.tradeNo, "status", o.status, "amount", map("amount", Store.money(o.amount)));
    }

    // ---- helpers

    static String v(Map<String, String> p, String key) {
        String value = p.get(key);
        return value == null ? "" : value;
    }

    /** The sign as HttpInterfaceMethod makes it; a value sent empty may have been signed as "" or as "null". */
    private static boolean signValid(Map<String, String> p) {
        TreeMap<String, String> signed = new TreeMap<>(p);
        String sign = signed.remove("sign");
        if ("dorsalin.user.auth.image.upload".equals(p.get("method"))) {
            signed.remove("head_img");
            signed.remove("id_img");
        }
        List<String> empties = new ArrayList<>();
        for (Map.Entry<String, String> e : signed.entrySet()) if (e.getValue().isEmpty() && empties.size() < 8) empties.add(e.getKey());
        String secret = StandInServer.settings.get("signSecrect");
        for (int mask = 0; mask < 1 << empties.size(); mask++) {
            StringBuilder sb = new StringBuilder(secret);
            for (Map.Entry<String, String> e : signed.entrySet()) {
                int i = empties.indexOf(e.getKey());
                sb.append(e.getKey()).append(i >= 0 && (mask >> i & 1) == 1 ? "null" : e.getValue());
            }
            if (Store.md5(sb.append(secret).toString()).equalsIgnoreCase(sign)) return true;
        }
        return false;
    }

    private static void code(Store s, String phone, String purpose, boolean voice) {
        String code = s.digits(6);
        s.codes.put(phone, code);
        StandInServer.sendCode(phone, purpose, code, voice);
    }

    private static void logout(Store s, Store.Member m) {
        s.sessions.values().removeIf(session -> m.phone.equals(session[0]));
    }

    private static Object plain(JsonElement e) {
        return StandInServer.GSON.fromJson(e, Object.class);
    }

    /** 1 male, 2 female, from the 17th character of the ID number. */
    private static String sex(String id) {
        return id == null || id.length() < 17 ? null : (id.charAt(16) - '0') % 2 == 1 ? "1" : "2";
    }

    private static boolean verifiedElsewhere(Store s, String id, Store.Member me) {
        for (Store.Member m : s.members.values()) if (m != me && "4".equals(m.status) && id.equalsIgnoreCase(m.peopleId)) return true;
        return false;
    }

    private static boolean optionalOpen(Store s, Store.Member me) {
        return Store.levelIndex(s.level(me)) >= Store.levelIndex(str(s.config, "optionalMerchantsLevel"));
    }

    private static boolean hasCreditCard(Store s, Store.Member me, String cardId) {
        for (Store.CreditCard c : s.creditCards) if (c.phone.equals(me.phone) && c.cardId.equals(cardId)) return true;
        return false;
    }

    private static boolean hasProtocol(Store s, Store.Member me, String protocolId) {
        for (Store.Signing g : s.signings) if (g.phone.equals(me.phone) && protocolId.equals(g.protocolId)) return true;
        return false;
    }

    /** Decoded size of a Base64 image, 0 when there is none. */
    private static int image(String base64) {
        try {
            return Base64.getMimeDecoder().decode(base64).length;
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    private static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static BigDecimal decimal(String value) {
        try {
            return new BigDecimal(value);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static boolean within(BigDecimal amount, JsonObject biz) {
        return amount.compareTo(new BigDecimal(str(biz, "limits"))) >= 0 && amount.compareTo(new BigDecimal(str(biz, "caps"))) <= 0;
    }

    private static Store.Order order(Store s, Store.Member me, String kind, JsonObject biz, BigDecimal amount, Store.Terminal t) {
        Store.Order o = new Store.Order();
        o.tradeNo = s.number(kind);
        o.phone = me.phone;
        o.kind = kind;
        o.bizCode = str(biz, "biz_code");
        o.bizName = str(biz, "biz_name");
        o.amount = amount.setScale(2, BigDecimal.ROUND_HALF_UP);
        o.termId = t.termId;
        o.termMac = t.termMac;
        o.gmtCreate = Store.now();
        s.orders.add(o);
        return o;
    }

    private static List<Object> page(List<Object> all, Map<String, String> p) {
        int page = number(v(p, "page"), 1), size = number(v(p, "page_size"), 50);
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** page echoes the page asked for while it exists, else the last page (the app reads a mismatch as "no more"). */
    private static Map<String, Object> paginator(List<Object> all, Map<String, String> p) {
        int page = number(v(p, "page"), 1), size = number(v(p, "page_size"), 50);
        int pages = Math.max(1, (all.size() + size - 1) / size);
        return map("page", Math.min(page, pages), "page_size", size, "items", all.size(), "pages", pages);
    }

    private static int number(String value, int fallback) {
        try {
            return Math.max(1, Integer.parseInt(value));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static int compareVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = number0(i < x.length ? x[i] : "0") - number0(i < y.length ? y[i] : "0");
            if (d != 0) return d;
        }
        return 0;
    }

    private static int number0(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The issuer's check of a PIN block: the card's own PIN (its file) under the terminal's PIN key must give the same
     * ISO 9564 format 0 block.
     */
    private static boolean pinValid(Store s, Store.Terminal t, String cardNo, String encPin) {
        String card = s.cards.get(cardNo);
        if (t == null || t.pinKey == null || card == null) return false;
        PresentedCard issued = PresentedCard.named(card);
        return issued.pinBlock(issued.getPin(), t.pinKey).equalsIgnoreCase(encPin);
    }

    /** Triple DES (two-key, ECB) of whole 8-byte blocks: work keys under the reader's master key, check values. */
    private static byte[] des(byte[] key16, byte[] data) {
        try {
            byte[] key24 = Arrays.copyOf(key16, 24);
            System.arraycopy(key16, 0, key24, 16, 8);
            Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key24, "DESede"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
