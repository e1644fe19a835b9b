// Stand-in for the app's backend: accounts and users (LoginApi, UserApi) and file upload (DicApi).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backend.BackendServer.OK;
import static backend.BackendServer.str;

/**
 * Registers the account, profile, login-QR, organisation and company invite, and upload routes on
 * the server. Handlers read the body or query through Req, check captcha or SMS codes through the
 * server, and find or create rows in the in-memory "users" table, changing them in place. They
 * return OK, a row, or the login bean from s.login, and report failures by throwing ApiError with
 * a code and a message. Phone numbers, password hashes and QQ or WeChat ids are kept under keys
 * starting with "_", which the server's clean step drops from answers. Shared helpers cover
 * third-party login, bind and unbind, the account summary, ID number checks and invite lookup.
 */
final class AccountRoutes {

    private AccountRoutes() {}

    /** ImagePathUtils.getFilePrefixUrl: the upload categories (UCF052) and their folders. */
    private static final Map<String, String> FOLDERS = Map.ofEntries(Map.entry("01", "bkty-zz-sfz"), Map.entry("02", "bkty-zz-xl"),
            Map.entry("03", "bkty-zz-jndj"), Map.entry("04", "bkty-zz-djz"), Map.entry("11", "bkty-zz-yyzz"), Map.entry("12", "bkty-zz-xydm"),
            Map.entry("13", "bkty-zz-zzjgdm"), Map.entry("21", "bkty-zb-pyq"), Map.entry("22", "bkty-zb-zx"), Map.entry("23", "bkty-zb-zj"),
            Map.entry("24", "bkty-zb-zb"), Map.entry("25", "bkty-zb-mp"));

    private static final List<String> EDITABLE = List.of("UPK001", "AAC186", "UPK002", "AAC011", "AAC180", "AAC183", "AAC024", "AAB301",
            "AAB301_1", "AAC046", "AAC067", "AAE393", "ACC20V", "AAE159");

    static void register(BackendServer s) {
        // ---- LoginApi ----
        s.get("PER/TP/VPIC/V1/GET", false, r -> s.captcha());
        s.post("PER/U/AC/SMS/V1/SEND", false, r -> {
            String phone = BackendServer.phone(r.b("ACB501"));
            s.checkCaptcha(r.b("tp_code"), r.b("tp"));
            return s.sendSms(phone);
        });
        s.post("PER/U/AC/LOCAL/V1/FINDPWD", false, r -> {
            String phone = BackendServer.phone(r.b("ACB501")), pwd = password(r.b("UCC003"));
            s.checkSms(r, phone);
            JsonObject u = s.find("users", "_ACB501", phone);
            if (u == null) throw new BackendServer.ApiError("A0201", "该手机号未注册");
            u.addProperty("_PWD", pwd);
            s.revoke(str(u, "AAC001"));
            return OK;
        });
        s.post("PER/U/AC/LOCAL/V1/LOGINBYPWD", false, r -> {
            String phone = BackendServer.phone(r.b("ACB501")), pwd = password(r.b("UCC003"));
            s.checkCaptcha(r.b("tp_code"), r.b("tp"));
            JsonObject u = s.find("users", "_ACB501", phone);
            if (u == null || !pwd.equals(str(u, "_PWD"))) throw new BackendServer.ApiError("A0210", "手机号或密码错误");
            return s.login(u);
        });
        BackendServer.Handler register = r -> {
            String phone = BackendServer.phone(r.b("ACB501"));
            String pwd = r.path.contains("SMS") ? "" : password(r.b("UCC003"));
            if (s.find("users", "_ACB501", phone) != null) throw new BackendServer.ApiError("A0111", "该手机号已注册，请直接登录");
            s.checkSms(r, phone);
            JsonObject u = s.newUser(phone, "");
            u.addProperty("_PWD", pwd);
            return s.login(u);
        };
        s.post("PER/U/AC/LOCAL/V1/REGISTER", false, register);
        s.post("PER/U/AC/LOCAL/V1/SMS/REGISTER", false, register);
        s.post("PER/U/AC/LOCAL/V1/SMS/LOGIN", false, r -> {
            // Phone login and registration are one: an unknown phone gets a new account.
            String phone = BackendServer.phone(r.b("ACB501"));
            s.checkSms(r, phone);
            JsonObject u = s.find("users", "_ACB501", phone);
            return s.login(u != null ? u : s.newUser(phone, ""));
        });
        s.post("PER/U/AC/TEL/V1/LOGIN", false, r -> {
            // The one-key SDK token carries the SIM's number; the operator would tell it to a real server.
            Matcher m = Pattern.compile("1[3-9]\\d{9}").matcher(r.need("code", "一键登录凭证"));
            if (!m.find()) throw new BackendServer.ApiError("A0240", "一键登录校验失败，请使用其他方式登录");
            JsonObject u = s.find("users", "_ACB501", m.group());
            return s.login(u != null ? u : s.newUser(m.group(), ""));
        });
        // Null Result: the account has no phone yet and the app asks the user to bind one.
        s.get("PER/U/AC/LOCAL/V1/GETINFO", true, r -> str(r.user, "_ACB501").isEmpty() ? null : r.user);
        s.post("PER/U/AC/QQ/V1/LOGIN", false, r -> thirdLogin(s, "_QQ", r.need("code", "QQ授权码"), "QQ用户"));
        s.post("PER/U/AC/WECHAT/V1/LOGIN", false, r -> {
            r.need("accesstoken", "微信授权码");
            return thirdLogin(s, "_WX", r.need("openid", "openid"), "微信用户");
        });
        s.post("PER/U/AC/WECHAT/V1/REGISTER", false, r -> {
            String openid = r.need("openid", "openid"), phone = BackendServer.phone(r.b("ACB501"));
            s.checkSms(r, phone);
            JsonObject u = s.find("users", "_ACB501", phone);
            if (s.find("users", "_WX", openid) != null) throw new BackendServer.ApiError("A0111", "该微信已绑定其他账号");
            if (u == null) u = s.newUser(phone, "");
            u.addProperty("_WX", openid);
            return s.login(u);
        });
        s.post("PER/U/AC/QQ/V1/BIND", true, r -> bind(s, r.user, "_QQ", r.need("code", "QQ授权码"), "QQ"));
        s.post("PER/U/AC/WECHAT/V1/BIND", true, r -> {
            r.need("accesstoken", "微信授权码");
            return bind(s, r.user, "_WX", r.need("openid", "openid"), "微信");
        });
        s.post("PER/U/AC/QQ/V1/UNBIND", true, r -> unbind(r, "_QQ", "_WX"));
        s.post("PER/U/AC/WECHAT/V1/UNBIND", true, r -> unbind(r, "_WX", "_QQ"));
        s.post("PER/U/AC/TOKEN/V1/REFRESH", false, r -> {
            BackendServer.Tok t = s.refresh.remove(r.b("REFRESH_TOKEN"));
            if (t == null || t.expires() < System.currentTimeMillis() || s.find("users", "AAC001", t.uid()) == null)
                throw new BackendServer.ApiError("B0201", "登录已失效，请重新登录");
            return s.authBean(t.uid());
        });

        // ---- UserApi ----
        s.get("PER/U/PER/V1/DTL", true, r -> {
            if (!r.q("AAC001").isEmpty() && !r.q("AAC001").equals(r.uid())) throw new BackendServer.ApiError("A0300", "无权查看他人信息");
            return r.user;
        });
        s.get("PER/U/AC/V1/STATUS", true, r -> {
            JsonObject u = r.user, o = new JsonObject();
            if (!str(u, "_ACB501").isEmpty()) {
                JsonObject local = account(u);
                local.addProperty("ACB501", str(u, "_ACB501"));
                local.addProperty("UCC003", str(u, "_PWD"));
                o.add("local", local);
            }
            if (!str(u, "_WX").isEmpty()) {
                JsonObject wx = account(u);
                wx.addProperty("wechat_num", str(u, "_WX"));
                wx.addProperty("wechat_icon", str(u, "UPK001"));
                o.add("wechat", wx);
            }
            if (!str(u, "_QQ").isEmpty()) {
                JsonObject qq = account(u);
                qq.addProperty("qqt_num", str(u, "_QQ"));
                qq.addProperty("qq_icon", str(u, "UPK001"));
                o.add("qq", qq);
            }
            return o;
        });
        s.get("PER/U/DEF/ICON/V1/LIST", false, r -> BackendServer.pageOf(s.t("avatars")));
        s.post("PER/U/PER/V1/REALNAME", true, r -> {
            String idNo = r.b("AAC002").trim().toUpperCase(), name = r.b("AAC003").trim();
            if (!str(r.user, "AAC002").isEmpty()) throw new BackendServer.ApiError("A0400", "您已完成实名认证");
            String reason = idNoProblem(idNo);
            if (!name.matches("[\\u4e00-\\u9fa5·]{2,15}|[A-Za-z][A-Za-z .]{1,29}")) reason = "姓名格式不正确";
            else if (reason == null && s.find("users", "AAC002", idNo) != null) reason = "该身份证号已被其他账号认证";
            JsonObject o = new JsonObject();
            o.addProperty("UCE070", s.id("RN"));
            o.addProperty("UCE074", reason == null ? "1" : "2");
            o.addProperty("UCE074REMARK", reason == null ? "认证通过" : reason);
            if (reason == null) {
                r.user.addProperty("AAC002", idNo);
                r.user.addProperty("AAC003", name);
                r.user.addProperty("AAC004", (idNo.charAt(16) - '0') % 2 == 1 ? "1" : "2");
                r.user.addProperty("AAC006", idNo.substring(6, 10) + "-" + idNo.substring(10, 12) + "-" + idNo.substring(12, 14));
            }
            return o;
        });
        s.post("PER/U/AC/LOCAL/V1/CHLOGIN", true, r -> {
            BackendServer.Tok t = s.refresh.get(r.b("REFRESH_TOKEN"));
            if (t == null || t.expires() < System.currentTimeMillis() || !t.uid().equals(r.uid()))
                throw new BackendServer.ApiError("B0201", "登录已失效，请重新登录");
            s.refresh.remove(r.b("REFRESH_TOKEN"));
            return s.login(r.user);
        });
        s.post("PER/U/PER/V1/EDIT", true, r -> {
            if (!r.b("AAC001").isEmpty() && !r.b("AAC001").equals(r.uid())) throw new BackendServer.ApiError("A0300", "无权修改他人信息");
            JsonObject b = r.body();
            if (b.has("AAC186") && (r.b("AAC186").isBlank() || r.b("AAC186").trim().length() > 20))
                throw new BackendServer.ApiError("A0400", "昵称长度为1-20个字");
            for (String k : EDITABLE) {
                String dic = BackendServer.LABELLED.get(k), v = r.b(k);
                if (b.has(k) && dic != null && !v.isEmpty() && s.labels(dic, v).isEmpty())
                    throw new BackendServer.ApiError("A0400", "选项不存在：" + v);
            }
            for (String k : EDITABLE) if (b.has(k) && !b.get(k).isJsonNull()) r.user.addProperty(k, k.equals("AAC186") ? r.b(k).trim() : r.b(k));
            return r.uid();
        });
        s.post("PER/U/AC/LOCAL/V1/CHANGEPHONE", true, r -> {
            String phone = BackendServer.phone(r.b("ACB501_new")), old = r.b("ACB501_old");
            if (!old.isEmpty() && !old.equals(str(r.user, "_ACB501"))) throw new BackendServer.ApiError("A0400", "原手机号不正确");
            if (!r.b("AAC001").isEmpty() && !r.b("AAC001").equals(r.uid())) throw new BackendServer.ApiError("A0300", "无权修改他人信息");
            JsonObject other = s.find("users", "_ACB501", phone);
            if (other != null && other != r.user) throw new BackendServer.ApiError("A0111", "该手机号已被其他账号绑定");
            s.checkSms(r, phone);
            r.user.addProperty("_ACB501", phone);
            if (str(r.user, "AAC067").isEmpty()) r.user.addProperty("AAC067", phone);
            return OK;
        });
        s.post("PER/U/AC/LOCAL/V1/CHANGEPWD", true, r -> {
            if (!r.b("UCC001").equals(str(r.user, "_UCC001"))) throw new BackendServer.ApiError("A0300", "无权修改他人密码");
            String pwd = password(r.b("UCC003")), stored = str(r.user, "_PWD");
            if (!stored.isEmpty() && !stored.equals(r.b("UCC003_Old"))) throw new BackendServer.ApiError("A0210", "原密码错误");
            r.user.addProperty("_PWD", pwd);
            s.revoke(r.uid());
            return OK;
        });
        // The web page shows a login QR made by CREATE, the app confirms it, the page polls CHK.
        s.get("PER/U/AC/QRCODE/V1/CREATE", false, r -> {
            JsonObject qr = new JsonObject(), out = new JsonObject(), code = new JsonObject();
            String id = s.id("QR");
            qr.addProperty("qrcodeid", id);
            qr.addProperty("status", "0");
            qr.addProperty("_expires", System.currentTimeMillis() + 180_000);
            s.t("qrcodes").add(qr);
            code.addProperty("resultCode", 0);
            code.addProperty("resultId", id);
            code.addProperty("codeTimeStamp", String.valueOf(System.currentTimeMillis()));
            out.addProperty("qrcodeid", id);
            out.addProperty("qrcode", code.toString());
            return out;
        });
        s.get("PER/U/AC/QRCODE/V1/CHK", false, r -> s.must("qrcodes", "qrcodeid", r.q("qrcodeid")));
        s.post("PER/U/AC/QRCODE/V1/ACCREDIT", true, r -> {
            JsonObject qr = s.find("qrcodes", "qrcodeid", r.need("qrcodeid", "二维码"));
            if (qr == null || qr.get("_expires").getAsLong() < System.currentTimeMillis()) throw new BackendServer.ApiError("A0301", "二维码已失效，请刷新后重新扫码");
            if (!"0".equals(str(qr, "status"))) throw new BackendServer.ApiError("A0400", "二维码已被使用");
            qr.addProperty("status", "1");
            qr.addProperty("AAC001", r.uid());
            qr.addProperty("UCK013", BackendServer.now());
            return OK;
        });
        s.get("PER/U/ORG/V1/DTLGST", true, r -> {
            JsonObject org = s.find("orgs", "UCE385", str(r.user, "UCE385_GL"));
            return org == null ? new JsonObject() : org(org);
        });
        s.get("PER/U/ORG/V1/PASS/DTL", false, r -> org(s.must("orgs", "UCE385", r.q("UCE385"))));
        s.get("PER/U/ORG/STAFF/V1/INVITE/DTL", true, r -> invite(s, r.q("id"), "org"));
        s.get("PER/U/COM/STAFF/V1/INVITE/DTL", true, r -> invite(s, r.q("id"), "com"));
        s.post("PER/U/ORG/STAFF/V1/JOIN", true, r -> {
            JsonObject org = inviteTarget(s, r.need("id", "邀请码"), "org");
            if (str(org, "UCE385").equals(str(r.user, "UCE385_GL"))) throw new BackendServer.ApiError("A0400", "您已加入该机构");
            r.user.addProperty("UCE385_GL", str(org, "UCE385"));
            r.user.addProperty("AAB004_GL", str(org, "AAB004"));
            return OK;
        });
        s.post("PER/U/COM/STAFF/V1/JOIN", true, r -> {
            JsonObject com = inviteTarget(s, r.need("id", "邀请码"), "com");
            if (!r.user.has("_companies")) r.user.add("_companies", new JsonArray());
            JsonArray mine = r.user.getAsJsonArray("_companies");
            if (mine.contains(new JsonPrimitive(str(com, "UCB001")))) throw new BackendServer.ApiError("A0400", "您已加入该企业");
            mine.add(str(com, "UCB001"));
            return OK;
        });

        // ---- DicApi upload: the file is kept and served back at files/<folder>/<id>.<ext> ----
        s.post("TP/FILE/V1/UPLOAD", true, r -> {
            String folder = FOLDERS.get(r.q("UCF052"));
            if (folder == null) throw new BackendServer.ApiError("A0400", "文件类型不正确");
            Object[] part = BackendServer.multipart(r).get("userfile");
            if (part == null || ((byte[]) part[2]).length == 0) throw new BackendServer.ApiError("A0400", "请选择要上传的文件");
            String name = (String) part[0], ext = name.contains(".") ? name.substring(name.lastIndexOf('.')).toLowerCase() : ".jpg";
            String id = s.id("FL"), path = "files/" + folder + "/" + id + ext;
            s.files.put(path, new Object[]{part[2], part[1]});
            JsonObject o = new JsonObject();
            o.addProperty("UCF050", id);
            o.addProperty("UCF054", s.tlsHost + "/" + path);
            o.addProperty("UCF059", "http://" + s.host + "/" + path);
            return o;
        });
    }

    /** UCC003 as the app sends it (MD5, upper hex); the server keeps a hash of it. */
    private static String password(String md5) throws BackendServer.ApiError {
        if (!md5.matches("[0-9A-F]{32}")) throw new BackendServer.ApiError("A0400", "密码格式不正确");
        return BackendServer.sha(md5);
    }

    private static JsonObject thirdLogin(BackendServer s, String key, String id, String nickname) {
        JsonObject u = s.find("users", key, id);
        if (u == null) {
            u = s.newUser("", nickname + id.substring(Math.max(0, id.length() - 4)));
            u.addProperty(key, id);
        }
        return s.login(u);
    }

    private static Object bind(BackendServer s, JsonObject me, String key, String id, String what) throws BackendServer.ApiError {
        JsonObject other = s.find("users", key, id);
        if (other != null && other != me) throw new BackendServer.ApiError("A0111", "该" + what + "已绑定其他账号");
        me.addProperty(key, id);
        return OK;
    }

    private static Object unbind(BackendServer.Req r, String key, String otherKey) throws BackendServer.ApiError {
        if (!r.b("UCC001").equals(str(r.user, "_UCC001"))) throw new BackendServer.ApiError("A0300", "无权操作他人账号");
        if (str(r.user, key).isEmpty()) throw new BackendServer.ApiError("A0400", "尚未绑定");
        if (str(r.user, "_ACB501").isEmpty() && str(r.user, otherKey).isEmpty())
            throw new BackendServer.ApiError("A0400", "请先绑定手机号，再解除绑定");
        r.user.addProperty(key, "");
        return OK;
    }

    private static JsonObject account(JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("UCC001", str(u, "_UCC001"));
        o.addProperty("nickname", str(u, "AAC186"));
        o.addProperty("UCC005", "1");
        o.addProperty("UCK012", str(u, "UCK012"));
        return o;
    }

    /** Null when an 18-digit ID number (GB 11643) is well formed, else why not. */
    static String idNoProblem(String id) {
        if (!id.matches("\\d{17}[\\dX]")) return "身份证号码格式不正确";
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        if ("10X98765432".charAt(sum % 11) != id.charAt(17)) return "身份证号码校验失败";
        try {
            LocalDate birth = LocalDate.parse(id.substring(6, 10) + "-" + id.substring(10, 12) + "-" + id.substring(12, 14));
            if (birth.isAfter(LocalDate.now())) return "身份证号码出生日期不正确";
        } catch (RuntimeException e) {
            return "身份证号码出生日期不正确";
        }
        return null;
    }

    private static JsonObject org(JsonObject org) {
        JsonObject o = org.deepCopy();
        o.addProperty("UCE385_GL", str(org, "UCE385"));
        o.addProperty("AAB004_GL", str(org, "AAB004"));
        return o;
    }

    private static JsonObject inviteTarget(BackendServer s, String id, String type) throws BackendServer.ApiError {
        JsonObject inv = s.find("invites", "id", id);
        if (inv == null || !type.equals(str(inv, "type"))) throw new BackendServer.ApiError("A0301", "邀请已失效");
        return type.equals("org") ? s.must("orgs", "UCE385", str(inv, "target")) : s.must("companies", "UCB001", str(inv, "target"));
    }

    /** CodeInviteBean {UCE309, AAC001, UCK012, org|com: CodeInviteDetail}. */
    private static JsonObject invite(BackendServer s, String id, String type) throws BackendServer.ApiError {
        JsonObject target = inviteTarget(s, id, type), inv = s.find("invites", "id", id), o = new JsonObject(), d = new JsonObject();
        BackendServer.copy(o, inv, "UCE309", "AAC001", "UCK012");
        BackendServer.copy(d, target, "AAB001", "AAB004", "AAB092", "AAE004", "AAE005", "UCK007", "UCE385_GL", "AAB004_GL");
        d.addProperty("UCE385", type.equals("org") ? str(target, "UCE385") : str(target, "UCB001"));
        if (type.equals("org")) { d.addProperty("UCE385_GL", str(target, "UCE385")); d.addProperty("AAB004_GL", str(target, "AAB004")); }
        o.add(type, d);
        return o;
    }
}
