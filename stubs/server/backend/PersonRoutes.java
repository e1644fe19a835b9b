// Stand-in for the app's backend: resumes and their experiences (ResumeApi), likes, collections,
// browsing history, shares, comments, replies, messages and e-cards (SocialApi).
package backend;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.OK;
import static backend.BackendServer.str;
import static backend.JobRoutes.mine;
import static backend.JobRoutes.mineOne;
import static backend.JobRoutes.newest;
import static backend.JobRoutes.owned;

final class PersonRoutes {

    private PersonRoutes() {}

    private static final List<String> RESUME_EDITABLE = List.of("ACC216", "ACC20E", "UPK002", "AAC011", "UCE458", "AAC007", "AAF016", "AAB301",
            "AAC024", "AAC067", "AAE393", "ACC20V", "AAE159", "ACB239", "ACB215", "AAB022", "ACB21A", "AAB301_YX", "UCE461");

    /** Experience kinds: id key, id prefix, required fields, other fields. */
    private static final Map<String, String[][]> EXPERIENCES = new LinkedHashMap<>();
    static {
        EXPERIENCES.put("EDU", new String[][]{{"AAC0D0", "ED"}, {"AAC011", "AAC180", "AAE030"}, {"UCE462", "AAC183", "AAE031"}});
        EXPERIENCES.put("WORK", new String[][]{{"AAC0B0", "WK"}, {"AAB004", "ACB217", "AAE030"}, {"AAB022", "ACB215", "AAC0B4", "AAE031", "AAB019", "AAB056", "ACB21A"}});
        EXPERIENCES.put("PROJ", new String[][]{{"AAC0G0", "PJ"}, {"AAC0G1", "AAE030"}, {"AAB004", "AAC0G3", "AAE031"}});
    }

    private static final Map<String, String> NAMES = Map.of("AAC011", "学历", "AAC180", "学校", "AAE030", "开始时间", "AAB004", "公司名称",
            "ACB217", "岗位名称", "AAC0G1", "项目名称", "ACB215", "意向职能", "ACB21A", "期望薪资", "AAB301_YX", "工作地点");

    private static final List<String> LOCAL_KEYS = List.of("isSelect", "ucf058Bean", "isLike", "collectId", "browserId", "like");

    static void register(BackendServer s) {
        // ---- ResumeApi ----
        s.get("PER/JA/PERSON/JL/BASE/V1/QUERY", true, r -> BackendServer.pageOf(mine(s, r, "resumes")));
        s.get("PER/JA/PERSON/JL/BASE/V1/GETINFO", true, r -> mineOne(s, r, "resumes", "ACC210", r.q("ACC210")));
        s.get("PER/JA/PERSON/JL/BASE/V1/STATISTICS", true, r -> String.valueOf(mine(s, r, "resumes").size()));
        s.post("PER/JA/PERSON/JL/BASE/V1/CREATE", true, r -> {
            List<JsonObject> mine = mine(s, r, "resumes");
            if (mine.size() >= 3) throw new BackendServer.ApiError("A0400", "最多创建3份简历");
            r.need("ACC216", "简历名称");
            for (String k : new String[]{"ACB215", "ACB21A", "AAB301_YX"}) codes(s, r, k, true);
            JsonObject res = owned(s, r, "ACC210", "R");
            res.addProperty("AAC001", r.uid());
            BackendServer.copy(res, r.user, "AAC002", "AAC003", "AAC004", "AAC006", "AAC011", "AAC024", "AAB301", "AAC067", "AAE393", "ACC20V", "AAE159", "UPK002");
            for (String k : new String[]{"ACC216", "AAC002", "AAC003", "AAC011", "AAC067", "ACB215", "ACB21A", "AAB301_YX", "UCC007"})
                if (!r.b(k).isEmpty()) res.addProperty(k, r.b(k));
            res.addProperty("ACC21C", mine.isEmpty() ? "1" : "2");
            res.addProperty("ACC20C", "1");
            s.t("resumes").add(res);
            return str(res, "ACC210");
        });
        s.post("PER/JA/PERSON/JL/BASE/V1/EDIT", true, r -> {
            JsonObject res = mineOne(s, r, "resumes", "ACC210", r.need("ACC210", "简历"));
            if (r.body().has("ACC216") && r.b("ACC216").isBlank()) throw new BackendServer.ApiError("A0400", "简历名称不能为空");
            if (!r.b("AAC007").isEmpty() && !r.b("AAC007").matches("\\d{4}-\\d{2}")) throw new BackendServer.ApiError("A0400", "参加工作时间格式不正确");
            for (String k : RESUME_EDITABLE) codes(s, r, k, false);
            for (String k : RESUME_EDITABLE) if (r.body().has(k) && !r.body().get(k).isJsonNull()) res.addProperty(k, r.b(k));
            res.addProperty("UCK013", BackendServer.now());
            return str(res, "ACC210");
        });
        s.post("PER/JA/PERSON/JL/V1/DELETE", true, r -> {
            JsonObject res = mineOne(s, r, "resumes", "ACC210", r.need("ACC210", "简历"));
            s.t("resumes").remove(res);
            s.t("experiences").removeIf(x -> str(x, "ACC210").equals(str(res, "ACC210")));
            List<JsonObject> rest = mine(s, r, "resumes");
            if ("1".equals(str(res, "ACC21C")) && !rest.isEmpty()) rest.get(0).addProperty("ACC21C", "1");
            return OK;
        });
        s.post("PER/JA/PERSON/JL/V1/SETDEFAULT", true, r -> {
            JsonObject res = mineOne(s, r, "resumes", "ACC210", r.need("ACC210", "简历"));
            for (JsonObject x : mine(s, r, "resumes")) x.addProperty("ACC21C", x == res ? "1" : "2");
            return OK;
        });
        s.post("PER/JA/PERSON/JL/V1/SETOPEN", true, r -> {
            JsonObject res = mineOne(s, r, "resumes", "ACC210", r.need("ACC210", "简历"));
            if (!r.b("ACC20C").matches("[12]")) throw new BackendServer.ApiError("A0400", "公开状态不正确");
            res.addProperty("ACC20C", r.b("ACC20C"));
            return OK;
        });
        s.get("PER/JA/PERSON/JL/ACB215/V1/QUERY", true, r -> {
            Map<String, JsonObject> seen = new LinkedHashMap<>();
            for (JsonObject res : mine(s, r, "resumes")) {
                if (str(res, "ACB215").isEmpty()) continue;
                JsonObject o = new JsonObject();
                o.addProperty("ACB215", str(res, "ACB215"));
                seen.putIfAbsent(str(res, "ACB215"), o);
            }
            return BackendServer.pageOf(new ArrayList<>(seen.values()));
        });
        for (Map.Entry<String, String[][]> kind : EXPERIENCES.entrySet()) experiences(s, kind.getKey(), kind.getValue());

        // ---- SocialApi: likes, collections, browsing history, shares ----
        s.post("PER/S/LIKE/COMMON/V1/CREATE", true, r -> record(s, r, "likes", false));
        s.post("PER/S/ENSHRINE/PERSON/V1/CREATE", true, r -> record(s, r, "collects", false));
        s.post("PER/S/BROWSER/PERSON/V1/CREATE", true, r -> record(s, r, "browses", false));
        s.post("PER/S/FW/PERSON/V1/CREATE", true, r -> {
            if (!r.b("UCF036").matches("[1-9]")) throw new BackendServer.ApiError("A0400", "转发渠道不正确");
            return record(s, r, "forwards", true);
        });
        s.get("PER/S/LIKE/PERSON/V1/QUERYA", true, r -> records(s, r, "likes"));
        s.get("PER/S/ENSHRINE/PERSON/V1/QUERY", true, r -> records(s, r, "collects"));
        s.get("PER/S/BROWSER/PERSON/V1/QUERY", true, r -> records(s, r, "browses"));
        s.post("PER/S/LIKE/PERSON/V1/DELETE", true, r -> deleteRecords(s, r, "likes"));
        s.post("PER/S/ENSHRINE/PERSON/V1/DELETE", true, r -> deleteRecords(s, r, "collects"));
        s.post("PER/S/BROWSER/PERSON/V1/DELETE", true, r -> deleteRecords(s, r, "browses"));
        s.get("PER/S/LIKE/PERSON/V1/CHK", true, r -> mineAbout(s, r, "likes", r.q("UCF032")) != null ? "1" : "0");
        s.get("PER/S/ENSHRINE/PERSON/V1/CHK", true, r -> str(mineAbout(s, r, "collects", r.q("UCF032")), "UCF030"));
        s.get("PER/S/ENSHRINE/JYJ/V1/COUNT", false, r -> String.valueOf(s.where("collects", x -> str(x, "UCF032").equals(r.q("UCF032"))).size()));
        s.get("PER/S/FW/JYJ/V1/COUNT", false, r -> String.valueOf(s.where("forwards", x -> str(x, "UCF032").equals(r.q("UCF032"))).size()));

        // ---- SocialApi: comments and replies ----
        s.get("PER/S/CM/COMMON/V1/QUERY", false, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : newest(s.where("comments", c -> str(c, "UCF043").equals(r.q("UCF043")) && str(c, "UCF043_1").isEmpty()))) {
                JsonObject o = c.deepCopy();
                o.addProperty("HF", s.where("comments", x -> str(x, "UCF043_1").equals(str(c, "UCF040"))).size());
                rows.add(o);
            }
            return BackendServer.page(r, rows);
        });
        s.get("PER/S/CM/COMMON/V1/QUERYREPLY", false, r ->
                BackendServer.page(r, s.where("comments", x -> !r.q("UCF040").isEmpty() && str(x, "UCF043_1").equals(r.q("UCF040")))));
        s.get("PER/S/CM/PERSON/V1/STATISTICS", false, r -> {
            String id = r.q("VCE001").isEmpty() ? r.q("UCF043") : r.q("VCE001");
            return String.valueOf(s.where("comments", x -> str(x, "UCF043").equals(id)).size());
        });
        s.post("PER/S/CM/PERSON/V1/CREATE", true, r -> {
            checkBan(s, r);
            JsonObject target = s.object(r.need("UCF031", "类型"), r.need("UCF043", "评论对象"));
            if (target == null) throw new BackendServer.ApiError("A0301", "数据不存在");
            if (target.has("VCE013") && !"1".equals(str(target, "VCE013"))) throw new BackendServer.ApiError("A0400", "该视频已关闭评论");
            JsonObject c = comment(s, r, r.b("UCF031"), r.b("UCF043"));
            c.addProperty("UCF043_1", "");
            c.addProperty("UCF058", snapshot(r));
            s.t("comments").add(c);
            return str(c, "UCF040");
        });
        s.post("PER/S/CM/PERSON/V1/REPLY", true, r -> {
            checkBan(s, r);
            JsonObject parent = s.find("comments", "UCF040", r.need("UCF043_1", "回复的评论"));
            if (parent == null || !str(parent, "UCF043_1").isEmpty()) throw new BackendServer.ApiError("A0301", "评论不存在");
            JsonObject c = comment(s, r, str(parent, "UCF031"), str(parent, "UCF043"));
            c.addProperty("UCF043_1", str(parent, "UCF040"));
            c.addProperty("AAC001_1", str(parent, "AAC001"));
            c.addProperty("UCF058", snapshot(r));
            s.t("comments").add(c);
            if (!str(parent, "AAC001").equals(r.uid())) {
                JsonObject content = new JsonObject();
                content.addProperty("type", "30002");
                BackendServer.copy(content, c, "UCF031", "UCF043", "UCF043_1", "UCF040", "UCF041", "UCF046", "AAC186", "UPK001", "AAC001", "UCE385");
                content.addProperty("UCF058", str(parent, "UCF041"));
                s.message("replyMessages", str(parent, "AAC001"), content, str(c, "AAC186") + "回复了你的评论：" + str(c, "UCF041"), r.user);
            }
            return str(c, "UCF040");
        });

        // ---- SocialApi: messages (comment replies; system notices such as interview invitations) ----
        for (String[] ch : new String[][]{{"CM/", "replyMessages"}, {"", "systemMessages"}}) {
            String table = ch[1];
            s.get("PER/CHAT/NOTI/" + ch[0] + "V1/RECORD", true, r -> BackendServer.page(r, newest(mine(s, r, table))));
            s.get("PER/CHAT/NOTI/" + ch[0] + "V1/STATISTICS", true, r -> {
                List<JsonObject> all = mine(s, r, table);
                JsonObject o = new JsonObject();
                o.addProperty("ZS", all.size());
                o.addProperty("WD", all.stream().filter(m -> "0".equals(str(m, "UCF006"))).count());
                return o;
            });
        }
        s.post("PER/CHAT/NOTI/CM/V1/EDIT", true, r -> {
            mineOne(s, r, "replyMessages", "UCF020", r.need("UCF020", "消息")).addProperty("UCF006", "1");
            return OK;
        });
        s.post("PER/CHAT/NOTI/V1/EDIT", true, r -> {
            mine(s, r, "systemMessages").forEach(m -> m.addProperty("UCF006", "1"));
            return OK;
        });
        s.get("PER/U/PER/EC/ORG/V1/DTL", false, r -> {
            if (!r.q("UCE385").isEmpty()) s.must("orgs", "UCE385", r.q("UCE385"));
            return s.where("ecards", e -> !r.q("UCE385").isEmpty() && str(e, "UCE385").equals(r.q("UCE385")));
        });
    }

    /** A coded body value must be a known dictionary code (and present when required). */
    private static void codes(BackendServer s, BackendServer.Req r, String key, boolean required) throws BackendServer.ApiError {
        String v = r.b(key), dic = BackendServer.LABELLED.get(key);
        if (v.isEmpty()) {
            if (required) throw new BackendServer.ApiError("A0400", "请选择" + NAMES.getOrDefault(key, key));
            return;
        }
        if (dic != null && s.labels(dic, v).isEmpty()) throw new BackendServer.ApiError("A0400", "选项不存在：" + v);
    }

    /** QUERY / CREATE / EDIT / DELETE of one experience kind of a resume. */
    private static void experiences(BackendServer s, String kind, String[][] spec) {
        String idKey = spec[0][0], base = "PER/JA/PERSON/JL/" + kind + "/V1/";
        s.get(base + "QUERY", true, r -> {
            String resume = str(mineOne(s, r, "resumes", "ACC210", r.q("ACC210")), "ACC210");
            List<JsonObject> rows = s.where("experiences", x -> kind.equals(str(x, "_kind")) && resume.equals(str(x, "ACC210")));
            rows.sort(BackendServer.by("AAE030").reversed());
            JsonObject o = BackendServer.pageOf(rows);
            o.addProperty("Total", String.valueOf(rows.size()));
            return o;
        });
        BackendServer.Handler save = r -> {
            boolean create = r.path.endsWith("CREATE");
            JsonObject e;
            if (create) {
                String resume = str(mineOne(s, r, "resumes", "ACC210", r.need("ACC210", "简历")), "ACC210");
                e = owned(s, r, idKey, spec[0][1]);
                e.addProperty("_kind", kind);
                e.addProperty("ACC210", resume);
                e.addProperty("AAC001", r.uid());
            } else {
                e = s.find("experiences", idKey, r.need(idKey, "经历"));
                if (e == null || !kind.equals(str(e, "_kind")) || !r.uid().equals(str(e, "_owner"))) throw new BackendServer.ApiError("A0301", "数据不存在");
            }
            if ("至今".equals(r.b("AAE031"))) r.body().addProperty("AAE031", "");
            for (String k : spec[1]) if (create || r.body().has(k)) r.need(k, NAMES.getOrDefault(k, k));
            String from = create || r.body().has("AAE030") ? r.b("AAE030") : str(e, "AAE030");
            String to = r.body().has("AAE031") ? r.b("AAE031") : create ? "" : str(e, "AAE031");
            if (!from.matches("\\d{4}-\\d{2}") || !(to.isEmpty() || to.matches("\\d{4}-\\d{2}"))) throw new BackendServer.ApiError("A0400", "时间格式为yyyy-MM");
            if (!to.isEmpty() && from.compareTo(to) > 0) throw new BackendServer.ApiError("A0400", "开始时间不能晚于结束时间");
            if (from.compareTo(LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM"))) > 0) throw new BackendServer.ApiError("A0400", "开始时间不能晚于当前时间");
            List<String> keys = new ArrayList<>(Arrays.asList(spec[1]));
            keys.addAll(Arrays.asList(spec[2]));
            for (String k : keys) codes(s, r, k, false);
            for (String k : keys) if (r.body().has(k) && !r.body().get(k).isJsonNull()) e.addProperty(k, r.b(k));
            if (str(e, "AAE031").isEmpty()) e.remove("AAE031"); // an ongoing one (至今) has no end date
            if (create) s.t("experiences").add(e);
            return str(e, idKey);
        };
        s.post(base + "CREATE", true, save);
        s.post(base + "EDIT", true, save);
        s.post(base + "DELETE", true, r -> {
            JsonObject e = s.find("experiences", idKey, r.need(idKey, "经历"));
            if (e == null || !r.uid().equals(str(e, "_owner"))) throw new BackendServer.ApiError("A0301", "数据不存在");
            s.t("experiences").remove(e);
            return OK;
        });
    }

    private static JsonObject mineAbout(BackendServer s, BackendServer.Req r, String table, String objectId) {
        for (JsonObject x : mine(s, r, table)) if (str(x, "UCF032").equals(objectId)) return x;
        return null;
    }

    /** The object snapshot UCF058 kept as JSON text (the app's CommentBean reads it as a String). */
    private static String snapshot(BackendServer.Req r) throws BackendServer.ApiError {
        return r.body().has("UCF058") && r.body().get("UCF058").isJsonObject() ? r.body().get("UCF058").toString() : r.b("UCF058");
    }

    /**
     * Stores a like/collect/browse/forward (SocialParamsBean) of an existing object. One like or
     * collection per user and object; browsing again moves the record to the top; shares all count.
     */
    private static Object record(BackendServer s, BackendServer.Req r, String table, boolean repeatable) throws BackendServer.ApiError {
        String type = r.need("UCF031", "类型"), id = r.need("UCF032", "对象");
        if (s.object(type, id) == null) throw new BackendServer.ApiError("A0301", "数据不存在");
        JsonObject old = repeatable ? null : mineAbout(s, r, table, id);
        if (old != null && !table.equals("browses")) return str(old, "UCF030");
        JsonObject rec = r.body().deepCopy();
        LOCAL_KEYS.forEach(rec::remove);
        rec.addProperty("UCF058", snapshot(r));
        rec.addProperty("UCF030", old != null ? str(old, "UCF030") : s.id("SR"));
        rec.addProperty("_owner", r.uid());
        rec.addProperty("AAC001", r.uid());
        rec.addProperty("UCK012", BackendServer.now());
        rec.addProperty("UCF035", BackendServer.now());
        s.t(table).remove(old);
        s.t(table).add(rec);
        return str(rec, "UCF030");
    }

    private static Object records(BackendServer s, BackendServer.Req r, String table) {
        List<String> types = Arrays.asList(r.q("UCF031").split(","));
        return BackendServer.page(r, newest(s.where(table, x -> r.uid().equals(str(x, "_owner")) && (r.q("UCF031").isEmpty() || types.contains(str(x, "UCF031"))))));
    }

    /** Deletes records by id (UCF030S / UCF030), or all of the given UCF031 types for ["all"]. */
    private static Object deleteRecords(BackendServer s, BackendServer.Req r, String table) throws BackendServer.ApiError {
        List<String> ids = new ArrayList<>(r.list("UCF030S"));
        ids.addAll(r.list("UCF030"));
        List<String> types = r.list("UCF031");
        if (ids.isEmpty()) throw new BackendServer.ApiError("A0400", "请选择要删除的记录");
        boolean all = ids.contains("all");
        s.t(table).removeIf(x -> r.uid().equals(str(x, "_owner")) && (all ? types.isEmpty() || types.contains(str(x, "UCF031")) : ids.contains(str(x, "UCF030"))));
        return OK;
    }

    /** A comment or reply row written by the caller. */
    private static JsonObject comment(BackendServer s, BackendServer.Req r, String type, String objectId) throws BackendServer.ApiError {
        String text = r.need("UCF041", "评论内容").trim();
        if (text.isEmpty()) throw new BackendServer.ApiError("A0400", "评论内容不能为空");
        if (text.length() > 500) throw new BackendServer.ApiError("A0400", "评论内容不能超过500字");
        JsonObject c = owned(s, r, "UCF040", "CM");
        BackendServer.copy(c, r.user, "AAC001", "AAC003", "AAC186", "UPK001");
        c.addProperty("UCE385", str(r.user, "UCE385_GL"));
        c.addProperty("AAB004_JG", str(r.user, "AAB004_GL"));
        c.addProperty("UCF031", type);
        c.addProperty("UCF043", objectId);
        c.addProperty("UCF041", text);
        c.addProperty("UCF046", BackendServer.now());
        c.addProperty("UCF037", "1");
        c.addProperty("UCF038", "1");
        return c;
    }

    /** C0203 with {AAC041 "1" permanent / "2" one day, UCF053 end time} while the seed bans the caller's phone. */
    private static void checkBan(BackendServer s, BackendServer.Req r) throws BackendServer.ApiError {
        JsonObject ban = s.find("bans", "ACB501", str(r.user, "_ACB501"));
        if (ban == null) return;
        boolean forever = "1".equals(str(ban, "AAC041"));
        LocalDateTime end = LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(s.startedAt), java.time.ZoneId.systemDefault())
                .plusHours(BackendServer.num(str(ban, "hours"), 24));
        if (!forever && LocalDateTime.now().isAfter(end)) return;
        JsonObject o = new JsonObject();
        o.addProperty("AAC041", forever ? "1" : "2");
        o.addProperty("AAC041REMARK", forever ? "永久禁言" : "禁言一天");
        o.addProperty("UCF053", forever ? "" : end.format(BackendServer.TIME));
        o.addProperty("UCF056", forever ? "" : end.format(BackendServer.TIME));
        throw new BackendServer.ApiError("C0203", forever ? "您已被永久禁言" : "您已被禁言，请稍后再试", o);
    }
}
