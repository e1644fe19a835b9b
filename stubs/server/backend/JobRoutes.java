// Stand-in for the app's backend: dictionaries, app version and ad (DicApi), companies, jobs, fairs,
// applications and interviews (JobApi), livings and videos (LivingApi), news (NewsApi).
package backend;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.OK;
import static backend.BackendServer.has;
import static backend.BackendServer.str;

/**
 * Registers in-memory HTTP handlers on a BackendServer, grouped as the comments mark them:
 * dictionaries and app config, companies, jobs and job fairs, job applications and interviews,
 * livings and videos, and three news channels. Handlers read query or body fields through the
 * request, then filter, sort and page rows from the server's named tables. Stored rows are joined
 * into deep copies by helpers such as job, fair, fairCompany, living and news. Fair and living
 * states are worked out from their start and end times against the current clock rather than
 * stored. Applications, interviews, check-ins and sign-ins carry an _owner set to the caller's id,
 * and the per-user routes filter on that field.
 */
final class JobRoutes {

    private JobRoutes() {}

    static void register(BackendServer s) {
        // ---- DicApi ----
        BackendServer.Handler dic = r -> {
            String key = r.need("KEY", "KEY");
            if (!s.dics.containsKey(key)) throw new BackendServer.ApiError("A0301", "字典不存在");
            JsonObject o = new JsonObject();
            o.add("Rows", s.dicTree(key, ""));
            o.addProperty("Total", o.getAsJsonArray("Rows").size());
            return o;
        };
        for (String path : new String[]{"DIC/BASIC/V1/TREES", "DIC/GLOBAL/V1/TREES", "DIC/GLOBAL/V1/LIST", "DIC/JA/V1/TREES"}) s.get(path, false, dic);
        s.get("PER/UPDATE/CONFIGURATION/V1/INFO", false, r -> {
            JsonObject v = s.seed.getAsJsonObject("versions").getAsJsonObject(r.q("equipment"));
            if (v == null) throw new BackendServer.ApiError("A0301", "数据不存在");
            return v;
        });
        // No ad configured answers a null Result, which clears the app's cached ad.
        s.get("PER/U/PER/EC/AD/V1/DTL", false, r -> s.seed.get("ad"));

        // ---- JobApi: companies, jobs, fairs ----
        s.get("PER/JA/COMMON/COMPANY/BASE/V1/QUERY", false, r ->
                BackendServer.page(r, s.where("companies", c -> has(str(c, "AAB004"), r.q("KEY")))));
        s.get("CACHE/PER/JA/COMMON/COMPANY/BASE/V1/GETINFO", false, r -> s.must("companies", "UCB001", r.q("UCB001")));
        s.get("PER/JA/COMMON/COMPANY/JOB/V1/QUERY", false, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject j : s.t("jobs")) {
                JsonObject o = job(s, j);
                boolean ok = area(str(o, "AAB301"), r.q("AAB301")) && str(o, "ACB215").startsWith(r.q("ACB215"))
                        && has(str(o, "ACB217"), r.q("ACB217"));
                for (String k : new String[]{"AAC011", "ACB21A", "ACC217", "ACB239", "AAB056", "UCB001"})
                    ok &= r.q(k).isEmpty() || r.q(k).equals(str(o, k));
                if (ok) rows.add(o);
            }
            rows.sort(BackendServer.by("UCE466").reversed());
            return BackendServer.page(r, rows);
        });
        s.get("CACHE/PER/JA/COMMON/COMPANY/JOB/V1/GETINFO", false, r -> job(s, s.must("jobs", "ACB200", r.q("ACB200"))));
        s.get("CACHE/PER/JA/COMMON/JOBFAIR/JOB/V1/GETINFO", false, r -> job(s, s.must("fairJobs", "ACB370", r.q("ACB370"))));
        s.get("PER/JA/COMMON/JOBFAIR/BASE/V1/QUERY", false, r -> {
            String state = r.q("ZKZT");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : s.t("fairs"))
                if ((state.isEmpty() || state.equals("0") || state.equals(fairState(f))) && (has(str(f, "ACB331"), r.q("KEY")) || has(str(f, "ACB332"), r.q("KEY"))))
                    rows.add(fair(s, f));
            rows.sort(BackendServer.by("AAE030").reversed());
            return BackendServer.page(r, rows);
        });
        s.get("CACHE/PER/JA/COMMON/JOBFAIR/BASE/V1/GETINFO", false, r -> fair(s, s.must("fairs", "ACB330", r.q("ACB330"))));
        s.get("CACHE/PER/JA/COMMON/JOBFAIR/COMPLAY/V1/QUERY", false, r -> {
            String fairId = str(s.must("fairs", "ACB330", r.q("ACB330")), "ACB330");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject fc : s.where("fairCompanies", x -> fairId.equals(str(x, "ACB330")))) {
                JsonObject o = fairCompany(s, fc);
                o.addProperty("GWSL", String.valueOf(s.where("fairJobs", x -> str(x, "UCE470").equals(str(fc, "UCE470"))).size()));
                rows.add(o);
            }
            return rows;
        });
        s.get("CACHE/PER/JA/COMMON/JOBFAIR/JOB/V1/QUERY", false, r -> {
            s.must("fairs", "ACB330", r.q("ACB330"));
            return fairJobs(s, r.q("ACB330"), r.q("UCE470"));
        });
        s.get("CACHE/PER/JA/COMMON/JOBFAIR/GRCH/V1/COUNT", false, r ->
                String.valueOf(s.where("checkins", x -> str(x, "ACB330").equals(r.q("ACB330"))).size()));
        s.post("PER/JA/COMMON/JOBFAIR/GRCH/V1/CREATE", true, r -> {
            JsonObject f = s.must("fairs", "ACB330", r.b("ACB330"));
            for (JsonObject c : s.t("checkins")) if (str(c, "ACB330").equals(str(f, "ACB330")) && str(c, "_owner").equals(r.uid())) return str(c, "id");
            if (fairState(f).equals("3")) throw new BackendServer.ApiError("A0400", "招聘会已结束");
            JsonObject c = owned(s, r, "id", "CH");
            c.addProperty("ACB330", str(f, "ACB330"));
            BackendServer.copy(c, r.user, "AAC186", "UPK001");
            s.t("checkins").add(c);
            return str(c, "id");
        });

        // ---- JobApi: applications (posts) ----
        s.post("PER/JA/PERSON/POST/V1/CREATE", true, r -> post(s, r, job(s, s.must("jobs", "ACB200", r.need("ACB200", "岗位"))), "ACB200"));
        s.post("PER/JA/PERSON/JOBFAIR/POST/V1/CREATE", true, r -> post(s, r, job(s, s.must("fairJobs", "ACB370", r.need("ACB370", "岗位"))), "ACB370"));
        s.get("PER/JA/PERSON/POST/V1/CHK", true, r -> posted(s, r, r.q("ACB200"), false));
        s.get("PER/JA/PERSON/JOBFAIR/POST/V1/CHK", true, r -> posted(s, r, r.q("ACB370"), true));
        s.get("PER/JA/PERSON/POST/V1/STATISTICS", true, r -> String.valueOf(mine(s, r, "posts").size()));
        s.get("PER/JA/PERSON/POST/V1/QUERY", true, r -> BackendServer.page(r, newest(mine(s, r, "posts"))));
        s.get("PER/JA/PERSON/POST/V1/GETINFO", true, r -> mineOne(s, r, "posts", "UCD001", r.q("UCD001")));
        s.post("PER/JA/PERSON/POST/V1/DELETE", true, r -> delete(s, r, "posts", "UCD001", r.list("UCD001")));
        s.post("PER/JA/PERSON/POST/V1/DELETEALL", true, r -> delete(s, r, "posts", "UCD001", null));

        // ---- JobApi: interviews (made by a company for one of the user's posts) ----
        s.get("PER/JA/PERSON/INTERVIEW/V1/QUERY", true, r -> BackendServer.page(r, newest(mine(s, r, "interviews"))));
        s.get("PER/JA/PERSON/INTERVIEW/V1/STATISTICS", true, r -> {
            List<JsonObject> all = mine(s, r, "interviews");
            JsonObject o = new JsonObject();
            o.addProperty("ZS", all.size());
            o.addProperty("WD", all.stream().filter(i -> "1".equals(str(i, "UCF006"))).count());
            o.addProperty("DMS", all.stream().filter(i -> BackendServer.time(str(i, "UCF003")).isAfter(LocalDateTime.now())).count());
            o.addProperty("YMS", all.stream().filter(i -> !BackendServer.time(str(i, "UCF003")).isAfter(LocalDateTime.now())).count());
            o.addProperty("YTG", 0);
            o.addProperty("WCY", 0);
            return o;
        });
        s.get("PER/JA/PERSON/INTERVIEW/V1/GETINFO", true, r -> {
            JsonObject i = mineOne(s, r, "interviews", "UCF001", r.q("UCF001"));
            i.addProperty("UCF006", "2");
            return i;
        });
        s.get("PER/JA/PERSON/INTERVIEW/V1/UNBRO", true, r -> mine(s, r, "interviews").stream().anyMatch(i -> "1".equals(str(i, "UCF006"))));
        s.post("PER/JA/PERSON/INTERVIEW/V1/DELETE", true, r -> delete(s, r, "interviews", "UCF001", r.list("UCF001")));
        s.post("PER/JA/PERSON/INTERVIEW/V1/DELETEALL", true, r -> delete(s, r, "interviews", "UCF001", null));
        // The company side (not the app): invites the applicant of post UCD001 to an interview.
        s.post("COM/JA/INTERVIEW/V1/CREATE", false, r -> {
            JsonObject p = s.must("posts", "UCD001", r.need("UCD001", "投递记录"));
            String when = r.need("UCF003", "面试时间"), kind = r.b("UCF004").isEmpty() ? "2" : r.b("UCF004");
            if (BackendServer.time(when) == LocalDateTime.MIN) throw new BackendServer.ApiError("A0400", "面试时间格式为yyyy-MM-dd HH:mm:ss");
            if (!kind.matches("[12]")) throw new BackendServer.ApiError("A0400", "面试方式不正确");
            p.addProperty("UCF006", "2");
            p.addProperty("UCF006REMARK", "已查看");
            p.addProperty("UCH002", BackendServer.now());
            JsonObject i = new JsonObject(), c = s.find("companies", "UCB001", str(p, "UCB001"));
            i.addProperty("UCF001", s.id("I"));
            BackendServer.copy(i, p, "_owner", "ACC210", "UCB001", "AAB001", "AAB004", "ACB200", "ACB217", "ACB215", "AAB301", "ACB239", "ACB21A", "ACB330", "ACB331", "UCK007");
            if (c != null) BackendServer.copy(i, c, "AAE006", "AAE004", "AAE005", "AAB299", "UCK001", "UCK002");
            BackendServer.copy(i, r.body(), "AAE006", "AAE004", "AAE005");
            i.addProperty("UCF002", BackendServer.now());
            i.addProperty("UCF003", when);
            i.addProperty("UCF004", Integer.parseInt(kind));
            i.addProperty("UCF006", "1");
            s.t("interviews").add(i);
            JsonObject content = new JsonObject();
            content.addProperty("type", "20011");
            BackendServer.copy(content, i, "UCF001", "AAB004", "ACB217", "UCF003", "UCF004", "UCK007", "ACB21A", "AAE004", "AAE005", "AAE006");
            s.message("systemMessages", str(p, "_owner"), s.clean(content).getAsJsonObject(), "您收到了" + str(i, "AAB004") + "「" + str(i, "ACB217") + "」岗位的面试邀请，面试时间" + when, null);
            BackendServer.imSystemMessage(str(p, "_owner"), s.clean(content).getAsJsonObject());
            return str(i, "UCF001");
        });

        // ---- LivingApi ----
        s.get("PER/LV/COMMON/V1/QUERY", false, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject l : s.t("livings")) {
                JsonObject o = living(s, l);
                boolean ok = has(str(o, "LVE003"), r.q("KEY"));
                for (String k : new String[]{"LX", "LVE016", "LVE012"}) ok &= r.q(k).isEmpty() || r.q(k).equals(str(o, k));
                if (ok) rows.add(o);
            }
            rows.sort(Comparator.comparing((JsonObject o) -> str(o, "LVE016")).thenComparing(BackendServer.by("LVE007").reversed()));
            return BackendServer.page(r, rows);
        });
        s.get("PER/LV/COMMON/V1/H5GETINFO", false, r -> {
            JsonObject l = s.must("livings", "LVE001", r.q("LVE001"));
            l.addProperty("PV", BackendServer.num(str(l, "PV"), 0) + 1);
            return living(s, l);
        });
        s.get("PER/S/LIKE/LV/V1/COUNT", false, r -> String.valueOf(s.where("likes", x -> str(x, "UCF032").equals(r.q("LVE001"))).size()));
        s.get("PER/JA/JYJ/JOBFAIR/RECOMMEND/V1/GETREC", false, r -> {
            JsonObject l = s.must("livings", "LVE001", r.q("LVE001")), fc = s.find("fairCompanies", "UCE470", str(l, "REC"));
            if (fc == null || !"1".equals(str(living(s, l), "LVE016"))) throw new BackendServer.ApiError("A0301", "暂无宣讲企业");
            JsonObject o = new JsonObject();
            o.add("Company", fairCompany(s, fc));
            o.add("Jobs", BackendServer.GSON.toJsonTree(fairJobs(s, str(fc, "ACB330"), str(fc, "UCE470"))));
            return o;
        });
        s.get("PER/LV/COMMON/PERSON/SIGN/V1/GETINFO", true, r -> {
            JsonObject l = s.must("livings", "LVE001", r.q("LVE001")), signed = signed(s, r, str(l, "LVE001")), o = new JsonObject();
            o.addProperty("SIGN", signed == null && !"3".equals(str(living(s, l), "LVE016")));
            o.addProperty("LVE072", str(signed, "LVE072"));
            return o;
        });
        s.post("PER/LV/JA/PERSON/SIGN/V1/SAVE", true, r -> sign(s, r, "2"));
        s.post("PER/LV/EM/PERSON/SIGN/V1/SAVE", true, r -> sign(s, r, "1"));
        s.get("PER/VD/COMMON/V1/QUERY", false, r -> {
            String org = r.q("UCE385_GL");
            List<JsonObject> rows = s.where("videos", v -> org.isEmpty() || str(v, "UCE385_GL").isEmpty() || org.equals(str(v, "UCE385_GL")));
            rows.sort(BackendServer.by("UCK012").reversed());
            return BackendServer.page(r, rows);
        });
        s.get("PER/VD/COMMON/PASS/V1/GETINFO", false, r -> s.must("videos", "VCE001", r.q("VCE001")));
        s.get("PER/VD/COMMON/V1/STATISTIC/PV", false, r -> {
            JsonObject v = s.must("videos", "VCE001", r.q("VCE001"));
            v.addProperty("PV", BackendServer.num(str(v, "PV"), 0) + 1);
            return str(v, "PV");
        });

        // ---- NewsApi: one channel per path segment ----
        for (Map.Entry<String, String> ch : Map.of("ZCZX", "71", "GGTZ", "73", "JYRD", "75").entrySet()) {
            s.get("PER/NEWS/" + ch.getKey() + "/COMMON/V1/QUERY", false, r -> {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject n : s.where("news", n -> ch.getKey().equals(str(n, "CH"))))
                    if (has(str(n, "UCL002"), r.q("KEY")) || has(str(n, "UCL008"), r.q("KEY"))) rows.add(news(n, ch.getValue()));
                Comparator<JsonObject> order = BackendServer.by(r.q("PXZD").isEmpty() ? "UCE466" : r.q("PXZD"));
                rows.sort("ASC".equalsIgnoreCase(r.q("PXFS")) ? order : order.reversed());
                return BackendServer.page(r, rows);
            });
            s.get("PER/NEWS/" + ch.getKey() + "/COMMON/V1/GETINFO", false, r -> {
                JsonObject n = s.must("news", "UCL001", r.q("UCL001"));
                if (!ch.getKey().equals(str(n, "CH"))) throw new BackendServer.ApiError("A0301", "数据不存在");
                return news(n, ch.getValue());
            });
        }
    }

    /** An area code matches a filter code on the filter's level: 320000 province, 320100 city, 320102 district. */
    static boolean area(String code, String filter) {
        return code.startsWith(filter.replaceAll("(00)+$", ""));
    }

    /** A daily or fair job joined with its company (and fair, for fair jobs). */
    static JsonObject job(BackendServer s, JsonObject j) {
        JsonObject o = j.deepCopy(), fc = s.find("fairCompanies", "UCE470", str(j, "UCE470"));
        if (fc != null) {
            BackendServer.copy(o, fc, "UCB001", "ACB330");
            o.addProperty("isFairJob", true);
        }
        JsonObject c = s.find("companies", "UCB001", str(o, "UCB001"));
        if (c != null) for (String k : new String[]{"AAB001", "AAB004", "AAB022", "AAB056", "AAB299", "UCK007", "UCE385_GL", "AAB004_GL", "UCK001", "UCK002", "AAE006", "AAE004", "AAE005"})
            if (!o.has(k)) BackendServer.copy(o, c, k);
        return o;
    }

    static List<JsonObject> fairJobs(BackendServer s, String fairId, String fairCompanyId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject fj : s.t("fairJobs")) {
            JsonObject o = job(s, fj);
            if (fairId.equals(str(o, "ACB330")) && (fairCompanyId.isEmpty() || fairCompanyId.equals(str(o, "UCE470")))) rows.add(o);
        }
        return rows;
    }

    static JsonObject fairCompany(BackendServer s, JsonObject fc) {
        JsonObject c = s.find("companies", "UCB001", str(fc, "UCB001")), o = c == null ? new JsonObject() : c.deepCopy();
        BackendServer.copy(o, fc, "UCE470", "ACB330", "UCB001");
        return o;
    }

    /** "1" upcoming, "2" ongoing, "3" ended, from the fair's start and end times. */
    static String fairState(JsonObject f) {
        LocalDateTime now = LocalDateTime.now();
        return now.isBefore(BackendServer.time(str(f, "AAE030"))) ? "1" : now.isAfter(BackendServer.time(str(f, "AAE031"))) ? "3" : "2";
    }

    static JsonObject fair(BackendServer s, JsonObject f) {
        JsonObject o = f.deepCopy();
        String id = str(f, "ACB330");
        List<JsonObject> companies = s.where("fairCompanies", x -> id.equals(str(x, "ACB330")));
        long jobs = s.t("fairJobs").stream().filter(j -> companies.stream().anyMatch(c -> str(c, "UCE470").equals(str(j, "UCE470")))).count();
        for (String k : new String[]{"QYSL", "CHQY"}) o.addProperty(k, String.valueOf(companies.size()));
        for (String k : new String[]{"GWSL", "CHGW"}) o.addProperty(k, String.valueOf(jobs));
        JsonObject l = s.find("livings", "ACB330", id);
        if (l != null) BackendServer.copy(o, l, "LVE001", "LVE002", "LVE003");
        return o;
    }

    /** A living with its state LVE016 (1 live, 2 upcoming, 3 ended) worked out from its times. */
    static JsonObject living(BackendServer s, JsonObject l) {
        JsonObject o = l.deepCopy();
        LocalDateTime now = LocalDateTime.now();
        o.addProperty("LVE016", now.isBefore(BackendServer.time(str(l, "LVE007"))) ? "2" : now.isAfter(BackendServer.time(str(l, "LVE008"))) ? "3" : "1");
        o.addProperty("PV", String.valueOf(BackendServer.num(str(l, "PV"), 0)));
        JsonObject f = s.find("fairs", "ACB330", str(l, "ACB330"));
        if (f != null) BackendServer.copy(o, f, "ACB331", "ACB332", "AAB045");
        return o;
    }

    static JsonObject news(JsonObject n, String type) {
        JsonObject o = n.deepCopy();
        o.addProperty("UCF031", type);
        return o;
    }

    /** A new row owned by the caller: {key: new id, _owner, UCK012}. */
    static JsonObject owned(BackendServer s, BackendServer.Req r, String key, String prefix) {
        JsonObject o = new JsonObject();
        o.addProperty(key, s.id(prefix));
        o.addProperty("_owner", r.uid());
        o.addProperty("UCK012", BackendServer.now());
        return o;
    }

    static List<JsonObject> mine(BackendServer s, BackendServer.Req r, String table) {
        return s.where(table, x -> r.uid().equals(str(x, "_owner")));
    }

    static JsonObject mineOne(BackendServer s, BackendServer.Req r, String table, String key, String id) throws BackendServer.ApiError {
        JsonObject o = s.find(table, key, id);
        if (o == null || !r.uid().equals(str(o, "_owner"))) throw new BackendServer.ApiError("A0301", "数据不存在");
        return o;
    }

    static List<JsonObject> newest(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>(rows);
        java.util.Collections.reverse(out);
        return out;
    }

    /** Deletes the caller's rows with these ids, or all of them when ids is null. */
    static Object delete(BackendServer s, BackendServer.Req r, String table, String key, List<String> ids) throws BackendServer.ApiError {
        if (ids != null && ids.isEmpty()) throw new BackendServer.ApiError("A0400", "请选择要删除的记录");
        s.t(table).removeIf(x -> r.uid().equals(str(x, "_owner")) && (ids == null || ids.contains(str(x, key))));
        return OK;
    }

    private static boolean posted(BackendServer s, BackendServer.Req r, String jobId, boolean fair) {
        return mine(s, r, "posts").stream().anyMatch(p -> jobId.equals(str(p, "ACB200")) && fair == !str(p, "ACB330").isEmpty());
    }

    /** Applies with resume ACC210 to a job (jobKey ACB200 daily, ACB370 fair); the row snapshots the job. */
    private static Object post(BackendServer s, BackendServer.Req r, JsonObject job, String jobKey) throws BackendServer.ApiError {
        JsonObject resume = s.find("resumes", "ACC210", r.need("ACC210", "简历"));
        if (resume == null || !r.uid().equals(str(resume, "_owner"))) throw new BackendServer.ApiError("A0301", "简历不存在");
        boolean fair = jobKey.equals("ACB370");
        if (posted(s, r, str(job, jobKey), fair)) throw new BackendServer.ApiError("A0400", "您已投递过该岗位");
        JsonObject f = fair ? s.find("fairs", "ACB330", str(job, "ACB330")) : null;
        if (f != null && fairState(f).equals("3")) throw new BackendServer.ApiError("A0400", "招聘会已结束");
        JsonObject p = owned(s, r, "UCD001", "D");
        p.addProperty("ACC210", str(resume, "ACC210"));
        p.addProperty("ACB200", str(job, jobKey));
        p.addProperty("ACB330", f == null ? "" : str(f, "ACB330"));
        p.addProperty("ACB331", f == null ? "" : str(f, "ACB331"));
        BackendServer.copy(p, job, "UCB001", "AAB001", "AAB004", "UCK007", "ACB217", "ACB215", "AAB301", "ACB239", "ACB21A", "ACC217");
        p.addProperty("ACB240", str(job, "ACB240"));
        p.addProperty("AAC011_1", str(job, "AAC011"));
        p.addProperty("UCD002", BackendServer.now());
        p.addProperty("UCF006", "1");
        p.addProperty("UCF006REMARK", "未查看");
        p.addProperty("UCH002", "");
        s.t("posts").add(p);
        return str(p, "UCD001");
    }

    private static JsonObject signed(BackendServer s, BackendServer.Req r, String livingId) {
        for (JsonObject x : mine(s, r, "signs")) if (livingId.equals(str(x, "LVE001"))) return x;
        return null;
    }

    /** Signs the caller in to a living of type lx ("1" news: EM route, "2" recruitment: JA route), once. */
    private static Object sign(BackendServer s, BackendServer.Req r, String lx) throws BackendServer.ApiError {
        JsonObject l = s.must("livings", "LVE001", r.need("LVE001", "直播"));
        if (!lx.equals(str(l, "LX"))) throw new BackendServer.ApiError("A0400", "直播类型不符");
        if ("3".equals(str(living(s, l), "LVE016"))) throw new BackendServer.ApiError("A0400", "直播已结束");
        if (signed(s, r, str(l, "LVE001")) == null) {
            JsonObject x = owned(s, r, "id", "SG");
            x.addProperty("LVE001", str(l, "LVE001"));
            x.addProperty("LVE074", r.b("LVE074"));
            x.addProperty("LVE072", BackendServer.now());
            s.t("signs").add(x);
        }
        return OK;
    }
}
