// Replacement backend for this app, written for its tests and the start; not the real server.
package com.dratenia.backend;

import com.google.gson.*;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.*;
import java.time.format.*;
import java.util.*;

import static com.dratenia.backend.Api.*;
import static com.dratenia.backend.Backend.*;

/**
 * Observatories, telescopes, time slots, prices, coupons and orders.
 * Order status: 0 unpaid, 1 booked (paid), 2 observing, 3 data uploading, 4 data processing, 5 completed, 6 closed, 7 after-sale.
 * Order times are the observatory's wall-clock times ("yyyy-MM-dd HH:mm"); the app carries them as GMT+8 dates.
 */
final class Booking {
    static final String[] STATUS = {"待支付", "已预约", "观测中", "数据上传中", "数据处理中", "已完成", "已关闭", "售后中"};
    static final int[][] TABS = {{0, 1, 2, 3, 4, 5, 6, 7}, {0}, {1}, {5}, {6}, {7}, {2, 3, 4}};
    static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm"), HMS = DateTimeFormatter.ofPattern("HH:mm:ss");
    static final String[] WEEK = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};

    private Booking() {
    }

    /** Turns the seed's relative days into dates and fills the derived order fields. */
    static void prepare() {
        for (JsonObject c : rows("coupons")) {
            c.addProperty("end_time", today().plusDays(num(c, "days")).format(DAY));
        }
        for (JsonObject a : rows("activities")) {
            a.addProperty("hold_time", today().plusDays(num(a, "days")) + " " + str(a, "time"));
        }
        long now = System.currentTimeMillis();
        for (JsonObject o : rows("orders")) {
            JsonObject t = row("telescopes", num(o, "telescope_id"));
            LocalDate day = today().plusDays(num(o, "days"));
            boolean normal = num(o, "order_type") == 1;
            LocalDateTime start = o.has("minutes") ? obsNow(row("observatories", num(t, "observatory_id"))).plusMinutes(num(o, "minutes")).withSecond(0).withNano(0)
                    : normal ? day.atTime(slot(t, num(o, "view_id"))) : day.atTime(LocalTime.parse(str(o, "time")));
            o.addProperty("start", start.format(MIN));
            o.addProperty("duration", normal ? num(t, "slot_minutes") * 60L : duration(t, arr(o, "targets")));
            o.addProperty("created", num(o, "status") == 0 ? now : Math.min(now, start.minusDays(1).toInstant(CN).toEpochMilli()));
            o.addProperty("order_no", "DT" + start.format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%06d", num(o, "id")));
            o.addProperty("pay_status", num(o, "status") == 0 || num(o, "status") == 6 ? 0 : 1);
            if (!o.has("real_price")) {
                o.addProperty("real_price", str(o, "total_price"));
            }
        }
    }

    /** Moves orders along with the clock: unpaid ones close when the pay window ends, booked ones start and end. */
    static void tick() {
        long now = System.currentTimeMillis();
        for (JsonObject o : rows("orders")) {
            int st = num(o, "status");
            if (st == 0 && now - o.get("created").getAsLong() >= payWindow() * 1000L) {
                o.addProperty("status", 6);
                message(num(o, "user_id"), "订单已关闭", "订单 " + str(o, "order_no") + " 超时未支付，已自动关闭。");
            } else if (st == 1 || st == 2) {
                LocalDateTime local = obsNow(row("observatories", num(o, "observatory_id")));
                if (!local.isBefore(end(o))) {
                    o.addProperty("status", 3);
                } else if (st == 1 && !local.isBefore(start(o))) {
                    o.addProperty("status", 2);
                }
            }
        }
    }

    static int payWindow() {
        return num(seed, "pay_window", 900);
    }

    // ---- astronomy ----

    static LocalDateTime obsNow(JsonObject obs) {
        return LocalDateTime.now(ZoneOffset.ofHours(Integer.parseInt(str(obs, "time_zone"))));
    }

    static double degrees(String sexagesimal) {
        String[] p = sexagesimal.trim().split(":");
        double v = Math.abs(Double.parseDouble(p[0])) + Double.parseDouble(p[1]) / 60 + Double.parseDouble(p[2]) / 3600;
        return p[0].startsWith("-") ? -v : v;
    }

    static double transitHeight(JsonObject aster, JsonObject obs) {
        double lat = obs == null ? seed.get("default_lat").getAsDouble() : obs.get("lat").getAsDouble();
        return 90 - Math.abs(lat - degrees(str(aster, "dec")));
    }

    static boolean visible(JsonObject aster, JsonObject obs) {
        return transitHeight(aster, obs) >= seed.get("min_altitude").getAsDouble();
    }

    /** Hours after 18:00 local solar time at which the body crosses the meridian tonight (sun's right ascension from the day of the year). */
    static double transitTime(JsonObject aster) {
        double sun = 24 * (today().getDayOfYear() - 80) / 365.2422;
        return ((degrees(str(aster, "ra")) - sun - 6) % 24 + 48) % 24;
    }

    /** True when some telescope taking personal bookings (at observatory oid, or any when oid <= 0) sees the body high enough. */
    static boolean normalOk(JsonObject aster, int oid) {
        for (JsonObject t : rows("telescopes")) {
            JsonObject obs = row("observatories", num(t, "observatory_id"));
            if (str(t, "price1") != null && (oid <= 0 || num(obs, "id") == oid) && (aster == null || visible(aster, obs))) {
                return true;
            }
        }
        return false;
    }

    static JsonElement getAllAster(JsonObject q) {
        String type = str(q, "type_id"), keyword = str(q, "keyword"), sort = str(q, "sort") == null ? "" : str(q, "sort");
        int oid = num(q, "observatory_id", -1);
        boolean check = num(q, "check") == 1;
        JsonObject obs = oid > 0 ? row("observatories", oid) : null;
        List<JsonObject> l = filter(rows("asters"), a -> (type == null || type.isEmpty() || type.equals(str(a, "type_id")))
                && Api.contains(str(a, "name"), keyword) && (!check || normalOk(a, oid)));
        switch (sort) {
            case "size" -> l.sort(Comparator.comparingDouble((JsonObject a) -> a.get("size").getAsDouble()).reversed());
            case "transit_height" -> l.sort(Comparator.comparingDouble((JsonObject a) -> transitHeight(a, obs)).reversed());
            case "transit_time" -> l.sort(Comparator.comparingDouble(Booking::transitTime));
            default -> { }
        }
        return list(map(slice(l, num(q, "offset"), PAGE), Api::aster));
    }

    static JsonElement observatories(JsonObject q, String priceKey) {
        int cb = num(q, "celestial_body_id", 0);
        JsonObject aster = cb > 0 ? get("asters", cb, "天体") : null;
        return list(map(filter(rows("observatories"), o -> !filter(rows("telescopes"), t -> num(t, "observatory_id") == num(o, "id") && str(t, priceKey) != null
                && (aster == null || priceKey.equals("price2") || visible(aster, o))).isEmpty()), Api::observatory));
    }

    static JsonElement getModeDes(JsonObject q) {
        int oid = num(q, "observatory_id", 0), cb = num(q, "celestial_body_id", 0);
        JsonObject des = seed.getAsJsonObject("mode_des");
        boolean major = !filter(rows("telescopes"), t -> str(t, "price2") != null && (oid <= 0 || num(t, "observatory_id") == oid)).isEmpty();
        return json("normal", str(des, "normal"), "major", str(des, "major"), "normal_enable", normalOk(cb > 0 ? get("asters", cb, "天体") : null, oid) ? 1 : 0,
                "major_enable", major ? 1 : 0);
    }

    // ---- telescopes and time ----

    static JsonObject telescope(JsonObject q) {
        return get("telescopes", reqInt(q, "telescope_id"), "望远镜");
    }

    static JsonElement telescopes(JsonObject q, String priceKey) {
        int oid = num(q, "observatory_id", 0);
        return list(map(filter(rows("telescopes"), t -> str(t, priceKey) != null && (oid <= 0 || num(t, "observatory_id") == oid)),
                t -> json("id", num(t, "id"), "name", str(t, "name"), "price", str(t, priceKey), "describe", str(t, "describe"))));
    }

    /** ConfirmSubActivity shows an order's targets (ObjDetailActivity in look mode) without a telescope id: no options then. */
    static JsonElement getBin(JsonObject q) {
        if (num(q, "telescope_id") == 0) {
            return json("filter", new JsonArray(), "bin", new JsonArray(), "time", new JsonArray());
        }
        JsonObject t = telescope(q);
        return json("filter", arr(t, "filters"), "bin", arr(t, "bins"), "time", arr(t, "times"));
    }

    static LocalTime slot(JsonObject t, int viewId) {
        JsonArray slots = arr(t, "slots");
        failIf(viewId < 1 || viewId > slots.size(), "请选择观测时间");
        return LocalTime.parse(slots.get(viewId - 1).getAsString());
    }

    static LocalDateTime start(JsonObject o) {
        return LocalDateTime.parse(str(o, "start"), MIN);
    }

    static LocalDateTime end(JsonObject o) {
        return start(o).plusSeconds(o.get("duration").getAsLong());
    }

    static List<JsonObject> bookings(int telescopeId) {
        return filter(rows("orders"), o -> num(o, "telescope_id") == telescopeId && num(o, "status") != 6);
    }

    static boolean free(int telescopeId, LocalDateTime from, LocalDateTime to) {
        for (JsonObject o : bookings(telescopeId)) {
            if (start(o).isBefore(to) && from.isBefore(end(o))) {
                return false;
            }
        }
        return true;
    }

    static JsonElement getNormalTime(JsonObject q) {
        JsonObject t = telescope(q), obs = row("observatories", num(t, "observatory_id")), aster = get("asters", reqInt(q, "celestial_body_id"), "天体");
        failIf(str(t, "price1") == null, "该望远镜不支持普通模式");
        JsonArray days = new JsonArray();
        LocalDateTime now = obsNow(obs);
        for (int d = 0; visible(aster, obs) && d <= 30; d++) {
            LocalDate day = now.toLocalDate().plusDays(d);
            JsonArray free = new JsonArray();
            for (int k = 1; k <= arr(t, "slots").size(); k++) {
                LocalDateTime from = day.atTime(slot(t, k)), to = from.plusMinutes(num(t, "slot_minutes"));
                if (from.isAfter(now.plusMinutes(10)) && free(num(t, "id"), from, to)) {
                    free.add(json("id", k, "name", from.format(HMS) + "~" + to.format(HMS)));
                }
            }
            days.add(json("cdate", day.format(DAY), "ctime", free));
        }
        return json("list", days);
    }

    /** Day rows for TelescopeDetailAdapter: each session of each day with the booked ranges, and the user's own (or the asked-for) ranges as checked. */
    static JsonObject occupancy(JsonObject t, LocalDate from, LocalDate to, int uid, LocalDateTime[] asked) {
        JsonArray days = new JsonArray();
        for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
            JsonArray ti = new JsonArray();
            for (JsonElement e : arr(seed, "sessions")) {
                JsonObject se = e.getAsJsonObject();
                LocalDateTime a = day.atTime(LocalTime.parse(str(se, "start"))), b = str(se, "end").equals("24:00") ? day.plusDays(1).atStartOfDay() : day.atTime(LocalTime.parse(str(se, "end")));
                JsonArray used = new JsonArray(), checked = new JsonArray();
                for (JsonObject o : bookings(num(t, "id"))) {
                    clip(used, start(o), end(o), a, b, day);
                    if (asked == null && num(o, "user_id") == uid) {
                        clip(checked, start(o), end(o), a, b, day);
                    }
                }
                if (asked != null) {
                    clip(checked, asked[0], asked[1], a, b, day);
                }
                ti.add(json("title", str(se, "title"), "start", str(se, "start"), "end", str(se, "end"), "used", used, "checked", checked));
            }
            days.add(json("cweek", WEEK[day.getDayOfWeek().getValue() - 1], "cdate", day.format(DAY), "ti", ti));
        }
        return json("list", days);
    }

    static void clip(JsonArray out, LocalDateTime from, LocalDateTime to, LocalDateTime a, LocalDateTime b, LocalDate day) {
        LocalDateTime x = from.isAfter(a) ? from : a, y = to.isBefore(b) ? to : b;
        if (x.isBefore(y)) {
            out.add(x.format(HM) + "~" + (y.toLocalDate().isAfter(day) ? "24:00" : y.format(HM)));
        }
    }

    static JsonElement getTelescopeTime(JsonObject q) {
        JsonObject t = telescope(q);
        LocalDate today = obsNow(row("observatories", num(t, "observatory_id"))).toLocalDate();
        return occupancy(t, today, today.plusDays(6), Api.uid(Api.guest(q)), null);
    }

    static JsonElement majorTelescopeTime(JsonObject q) {
        JsonObject t = telescope(q);
        LocalDateTime a = when(req(q, "view_time")), b = when(req(q, "view_end_time"));
        failIf(b.isBefore(a) || b.isAfter(a.plusDays(2)), "观测时间不正确");
        return occupancy(t, a.toLocalDate(), b.toLocalDate(), 0, new LocalDateTime[]{a, b});
    }

    /** Reads the app's Gson Date text (or "yyyy-MM-dd HH:mm") as a GMT+8 wall-clock time. */
    static LocalDateTime when(String v) {
        try {
            return LocalDateTime.parse(v, MIN);
        } catch (DateTimeParseException e) {
            try {
                return LocalDateTime.ofInstant(GSON.fromJson(new JsonPrimitive(v), Date.class).toInstant(), CN);
            } catch (RuntimeException e2) {
                throw fail("时间格式不正确");
            }
        }
    }

    // ---- targets and prices ----

    static JsonArray targets(JsonObject q) {
        JsonElement e = q.get("target");
        JsonElement a = e == null ? null : e.isJsonPrimitive() ? JsonParser.parseString(e.getAsString()) : e;
        failIf(a == null || !a.isJsonArray() || a.getAsJsonArray().size() == 0, "请设置拍摄目标及参数");
        return a.getAsJsonArray();
    }

    static long duration(JsonObject t, JsonArray targets) {
        long d = 0;
        for (JsonElement e : targets) {
            JsonObject g = e.getAsJsonObject();
            for (String k : new String[]{"ra_h", "ra_m", "ra_s", "dec1", "dec2", "dec3", "exposure_time", "bin"}) {
                req(g, k);
            }
            if (arr(t, "filters").size() > 0) {
                req(g, "filter");
            }
            int exposure = num(g, "exposure_time"), number = num(g, "number");
            failIf(exposure <= 0 || number <= 0, "曝光时间和张数必须大于0");
            d += (long) exposure * number + num(seed, "slew_seconds");
        }
        return d;
    }

    static String money(BigDecimal v) {
        return v.max(BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String hourPrice(JsonObject t, long seconds) {
        return money(new BigDecimal(str(t, "price2")).multiply(BigDecimal.valueOf(seconds)).divide(BigDecimal.valueOf(3600), 2, RoundingMode.UP));
    }

    static JsonObject professional(JsonObject t) {
        failIf(str(t, "price2") == null, "该望远镜不支持专业模式");
        return t;
    }

    static JsonElement majorComputePrice(JsonObject q) {
        JsonObject t = professional(telescope(q));
        long d = duration(t, targets(q));
        return json("total_price", hourPrice(t, d), "duration", d);
    }

    static JsonElement normalComputePrice(JsonObject q) {
        JsonObject t = telescope(q);
        failIf(str(t, "price1") == null, "该望远镜不支持普通模式");
        return json("total_price", money(new BigDecimal(str(t, "price1"))), "duration", num(t, "slot_minutes") * 60);
    }

    static JsonElement getTarget(JsonObject q) {
        JsonObject t = telescope(q);
        int cb = num(q, "celestial_body_id", 0);
        if (cb > 0) {
            JsonObject a = get("asters", cb, "天体");
            String[] ra = str(a, "ra").split(":"), dec = str(a, "dec").replace("+", "").split(":");
            return json("targets", array(List.of(json("ra_h", ra[0], "ra_m", ra[1], "ra_s", ra[2], "dec1", dec[0], "dec2", dec[1], "dec3", dec[2],
                    "filter", first(t, "filters"), "exposure_time", first(t, "times"), "bin", first(t, "bins"), "number", 1))));
        }
        int uid = Api.uid(Api.guest(q));
        List<JsonObject> mine = filter(Api.desc("orders"), o -> num(o, "user_id") == uid && num(o, "order_type") == 2 && num(o, "telescope_id") == num(t, "id"));
        return mine.isEmpty() ? new JsonObject() : json("targets", arr(mine.get(0), "targets"));
    }

    static String first(JsonObject t, String key) {
        return arr(t, key).size() == 0 ? "" : arr(t, key).get(0).getAsString();
    }

    // ---- booking ----

    static JsonObject newOrder(JsonObject u, int type, JsonObject t, LocalDateTime start, long duration, String total) {
        JsonObject o = insert("orders", json("user_id", num(u, "id"), "order_type", type, "observatory_id", num(t, "observatory_id"), "telescope_id", num(t, "id"),
                "start", start.format(MIN), "duration", duration, "total_price", total, "real_price", total, "status", 0, "pay_status", 0,
                "created", System.currentTimeMillis()));
        o.addProperty("order_no", "DT" + LocalDate.now(CN).format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%06d", num(o, "id")));
        message(num(u, "id"), "预约待支付", "您的订单 " + str(o, "order_no") + " 已提交，请在" + payWindow() / 60 + "分钟内完成支付。");
        return o;
    }

    static void bookable(JsonObject t, int observatoryId, LocalDateTime from, LocalDateTime to) {
        JsonObject obs = row("observatories", num(t, "observatory_id"));
        failIf(observatoryId > 0 && observatoryId != num(obs, "id"), "望远镜不属于该天文台");
        failIf(!from.isAfter(obsNow(obs).plusMinutes(10)), "最快只能预约10分钟后的时间");
        failIf(!free(num(t, "id"), from, to), "该时间已被其他用户预约！");
    }

    static JsonElement subPersonal(JsonObject q) {
        JsonObject u = user(q), t = telescope(q), aster = get("asters", reqInt(q, "celestial_body_id"), "天体");
        JsonObject obs = row("observatories", num(t, "observatory_id"));
        failIf(str(t, "price1") == null, "该望远镜不支持普通模式");
        failIf(!visible(aster, obs), "天体高度不够，无法使用普通模式观测");
        LocalDate day = when(req(q, "view_time")).toLocalDate();
        failIf(day.isAfter(obsNow(obs).toLocalDate().plusDays(30)), "只可以预约未来30天的哦");
        LocalDateTime from = day.atTime(slot(t, reqInt(q, "view_id")));
        bookable(t, num(q, "observatory_id"), from, from.plusMinutes(num(t, "slot_minutes")));
        JsonObject o = newOrder(u, 1, t, from, num(t, "slot_minutes") * 60L, money(new BigDecimal(str(t, "price1"))));
        o.addProperty("celestial_body_id", num(aster, "id"));
        o.addProperty("view_id", num(q, "view_id"));
        return json("order_id", num(o, "id"));
    }

    static JsonElement subProfessional(JsonObject q) {
        JsonObject u = user(q), t = professional(telescope(q));
        JsonArray targets = targets(q);
        long d = duration(t, targets);
        LocalDateTime from = when(req(q, "view_time"));
        bookable(t, num(q, "observatory_id"), from, from.plusSeconds(d));
        JsonObject o = newOrder(u, 2, t, from, d, hourPrice(t, d));
        o.add("targets", targets);
        o.addProperty("is_auto", num(q, "is_auto"));
        return json("order_id", num(o, "id"));
    }

    // ---- orders ----

    static String name(JsonObject o) {
        return num(o, "order_type") == 1 ? str(row("asters", num(o, "celestial_body_id")), "name") : "专业拍摄 · " + arr(o, "targets").size() + "个目标";
    }

    static String src(JsonObject o) {
        return num(o, "order_type") == 1 ? str(row("asters", num(o, "celestial_body_id")), "src") : str(row("observatories", num(o, "observatory_id")), "src");
    }

    static JsonObject myOrder(JsonObject q) {
        JsonObject u = user(q), o = row("orders", reqInt(q, "order_id"));
        failIf(o == null || num(o, "user_id") != num(u, "id") || o.has("deleted"), "订单不存在");
        return o;
    }

    static JsonElement getOrder(JsonObject q) {
        int uid = num(user(q), "id"), type = num(q, "type");
        failIf(type < 0 || type >= TABS.length, "订单类型不存在");
        List<JsonObject> l = filter(Api.desc("orders"), o -> num(o, "user_id") == uid && !o.has("deleted")
                && Arrays.stream(TABS[type]).anyMatch(st -> st == num(o, "status")));
        return list(map(slice(l, num(q, "offset"), PAGE), o -> json("id", num(o, "id"), "order_no", str(o, "order_no"), "name", name(o), "view_time", str(o, "start"),
                "real_price", str(o, "real_price"), "src", src(o), "order_status_name", STATUS[num(o, "status")], "order_status", num(o, "status"),
                "pay_status", num(o, "pay_status"), "service_status", num(o, "status") == 7 ? 1 : 0, "comment_status", 0, "refund_status", 0)));
    }

    static JsonElement getOrderDetail(JsonObject q) {
        JsonObject o = myOrder(q), obs = row("observatories", num(o, "observatory_id")), aster = row("asters", num(o, "celestial_body_id"));
        return json("order_status", num(o, "status"), "order_type", num(o, "order_type"), "web_url", num(o, "status") == 2 ? base + "/live/" + num(o, "id") : "",
                "view_time", str(o, "start"), "observatory", str(obs, "name"), "telescope", str(row("telescopes", num(o, "telescope_id")), "name"),
                "total_price", str(o, "total_price"), "order_no", str(o, "order_no"),
                "time", LocalDateTime.ofInstant(Instant.ofEpochMilli(o.get("created").getAsLong()), CN).format(MIN),
                "observatory_id", num(obs, "id"), "telescope_id", num(o, "telescope_id"), "time_zone", num(obs, "time_zone"),
                "normal", num(o, "order_type") == 1 ? json("celestial_body", str(aster, "name"), "celestial_body_id", num(aster, "id"), "view_id", num(o, "view_id")) : null,
                "major", num(o, "order_type") == 2 ? json("target", arr(o, "targets"), "view_duration_time", o.get("duration").getAsLong(), "is_auto", num(o, "is_auto")) : null);
    }

    static void status(JsonObject o, int from, int to, String error) {
        failIf(from >= 0 && num(o, "status") != from, error);
        o.addProperty("status", to);
    }

    static JsonElement cancelSub(JsonObject q) {
        JsonObject o = myOrder(q);
        failIf(num(o, "status") > 1, "当前订单不能取消");
        status(o, -1, 6, null);
        for (JsonObject r : rows("user_coupons")) {
            if (num(r, "order_id") == num(o, "id")) {
                r.addProperty("used", 0);
                r.remove("order_id");
            }
        }
        message(num(o, "user_id"), "预约已取消", "订单 " + str(o, "order_no") + " 已取消。");
        return null;
    }

    static JsonElement deleteOrder(JsonObject q) {
        JsonObject o = myOrder(q);
        failIf(num(o, "status") != 5 && num(o, "status") != 6, "当前订单不能删除");
        o.addProperty("deleted", true);
        return null;
    }

    static JsonElement service(JsonObject q) {
        JsonObject o = myOrder(q);
        String content = req(q, "content");
        failIf(num(o, "status") < 3 || num(o, "status") > 5, num(o, "status") == 7 ? "已申请售后，请耐心等待" : "当前订单不能申请售后");
        o.addProperty("prev_status", num(o, "status"));
        o.addProperty("service", content);
        status(o, -1, 7, null);
        message(num(o, "user_id"), "售后申请已提交", "订单 " + str(o, "order_no") + " 的售后申请已提交：" + content);
        return null;
    }

    static JsonElement cancelService(JsonObject q) {
        JsonObject o = myOrder(q);
        status(o, 7, num(o, "prev_status", 5), "该订单没有进行中的售后");
        return null;
    }

    static JsonElement getMyData(JsonObject q) {
        int uid = num(user(q), "id"), type = reqInt(q, "order_type");
        return list(map(filter(Api.desc("orders"), o -> num(o, "user_id") == uid && num(o, "order_type") == type && num(o, "status") == 5),
                o -> json("id", num(o, "id"), "target_name", name(o), "observatory_name", str(row("observatories", num(o, "observatory_id")), "name"),
                        "view_time", str(o, "start"), "order_type", type, "result", arr(o, "results"))));
    }

    // ---- coupons and payment ----

    static JsonObject owned(int uid, int couponId) {
        for (JsonObject r : rows("user_coupons")) {
            if (num(r, "user_id") == uid && num(r, "coupon_id") == couponId) {
                return r;
            }
        }
        return null;
    }

    static boolean expired(JsonObject c) {
        return LocalDate.parse(str(c, "end_time"), DAY).isBefore(today());
    }

    static JsonObject yh(JsonObject c, boolean own) {
        JsonObject r = pick(c, "id", "name", "type", "discount_price", "target_price", "end_time", "src", "is_share");
        r.addProperty("is_own", own ? 1 : 0);
        return r;
    }

    static JsonElement yh(JsonObject q) {
        int uid = num(user(q), "id");
        return list(map(filter(rows("coupons"), c -> !expired(c) && owned(uid, num(c, "id")) != null && num(owned(uid, num(c, "id")), "used") == 0), c -> yh(c, true)));
    }

    static JsonElement getCoupon(JsonObject q) {
        int uid = num(user(q), "id");
        JsonObject c = get("coupons", reqInt(q, "coupon_id"), "优惠券");
        failIf(expired(c), "优惠券已过期");
        failIf(owned(uid, num(c, "id")) != null, "您已领取过该优惠券");
        rows("user_coupons").add(json("user_id", uid, "coupon_id", num(c, "id"), "used", 0));
        return null;
    }

    /** The owned, unused, valid coupon named by coupon_id that this order's price reaches; null when none is named (0 or empty). */
    static JsonObject coupon(JsonObject q, JsonObject order) {
        int id = num(q, "coupon_id", 0);
        if (id <= 0) {
            return null;
        }
        JsonObject c = get("coupons", id, "优惠券"), own = owned(num(order, "user_id"), id);
        failIf(own == null, "请先领取该优惠券");
        failIf(num(own, "used") == 1, "该优惠券已使用");
        failIf(expired(c), "优惠券已过期");
        failIf(new BigDecimal(str(order, "total_price")).compareTo(new BigDecimal(str(c, "target_price"))) < 0, "订单金额未满足该优惠券的使用条件");
        return c;
    }

    static BigDecimal price(JsonObject order, JsonObject c) {
        BigDecimal total = new BigDecimal(str(order, "total_price"));
        if (c == null) {
            return total;
        }
        BigDecimal d = new BigDecimal(str(c, "discount_price"));
        return (num(c, "type") == 1 ? total.subtract(d) : total.multiply(d).divide(BigDecimal.valueOf(100))).max(BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP);
    }

    static JsonObject unpaid(JsonObject q) {
        JsonObject o = myOrder(q);
        failIf(num(o, "status") != 0, num(o, "status") == 6 ? "订单已关闭" : "订单已支付");
        return o;
    }

    static JsonElement orderPrice(JsonObject q) {
        JsonObject o = unpaid(q);
        req(q, "coupon_id");
        return json("price", money(price(o, coupon(q, o))));
    }

    static JsonElement confirmOrder(JsonObject q) {
        JsonObject o = unpaid(q);
        int uid = num(o, "user_id");
        BigDecimal total = new BigDecimal(str(o, "total_price"));
        List<JsonObject> coupons = new ArrayList<>();
        for (JsonObject c : rows("coupons")) {
            JsonObject own = owned(uid, num(c, "id"));
            if (!expired(c) && total.compareTo(new BigDecimal(str(c, "target_price"))) >= 0 && (own == null || num(own, "used") == 0)) {
                coupons.add(yh(c, own != null));
            }
        }
        long remain = payWindow() - (System.currentTimeMillis() - o.get("created").getAsLong()) / 1000;
        return json("pay_remain_time", Math.max(0, remain), "order_type", num(o, "order_type"),
                "normal", num(o, "order_type") == 1 ? json("celestial_body", name(o)) : null,
                "major", num(o, "order_type") == 2 ? json("target", arr(o, "targets"), "is_auto", num(o, "is_auto")) : null,
                "real_price", str(o, "total_price"), "view_time", str(o, "start"), "observatory", str(row("observatories", num(o, "observatory_id")), "name"),
                "telescope", str(row("telescopes", num(o, "telescope_id")), "name"), "coupon", array(coupons));
    }

    /** Payment parameters for Alipay (1) or WeChat Pay (2). The order stays unpaid: no payment service here ever confirms one. Code 2 only when the coupon leaves nothing to pay. */
    static JsonElement pay(JsonObject q, int payType) {
        JsonObject o = unpaid(q), c = coupon(q, o), keys = seed.getAsJsonObject("pay");
        BigDecimal price = price(o, c);
        if (price.signum() == 0) {
            o.addProperty("real_price", money(price));
            o.addProperty("pay_status", 1);
            o.addProperty("pay_type", payType);
            status(o, 0, 1, "订单已支付");
            if (c != null) {
                JsonObject own = owned(num(o, "user_id"), num(c, "id"));
                own.addProperty("used", 1);
                own.addProperty("order_id", num(o, "id"));
            }
            message(num(o, "user_id"), "预约成功", "订单 " + str(o, "order_no") + " 已使用优惠券全额抵扣，预约成功。");
            throw new Fail(2, "订单无需支付，预约成功");
        }
        o.addProperty("pay_type", payType);
        o.addProperty("pay_price", money(price));
        o.addProperty("pay_coupon", c == null ? 0 : num(c, "id"));
        String now = LocalDateTime.now(CN).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        if (payType == 1) {
            String biz = GSON.toJson(json("out_trade_no", str(o, "order_no"), "total_amount", money(price), "subject", "望远镜预约 " + str(o, "order_no"), "product_code", "QUICK_MSECURITY_PAY"));
            String info = "app_id=" + str(keys, "alipay_app_id") + "&biz_content=" + enc(biz) + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + enc(now) + "&version=1.0";
            // The sign here is a hex SHA-256 digest of the already URL-encoded parameter string
            // followed by the seed's key. Alipay's RSA2 sign type is instead an RSA signature with
            // SHA-256, made with the merchant's private key and sent in Base64.
            return new JsonPrimitive(info + "&sign=" + enc(hash("SHA-256", info + str(keys, "key"))));
        }
        String nonce = hex(16), ts = String.valueOf(System.currentTimeMillis() / 1000), prepay = "wx" + ts + hex(8);
        o.addProperty("prepay_id", prepay);
        String sign = hash("MD5", "appid=" + str(keys, "wx_app_id") + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + str(keys, "wx_partner_id")
                + "&prepayid=" + prepay + "&timestamp=" + ts + "&key=" + str(keys, "key")).toUpperCase();
        return json("appId", str(keys, "wx_app_id"), "partnerId", str(keys, "wx_partner_id"), "prepayId", prepay, "nonceStr", nonce, "timeStamp", ts, "sign", sign);
    }

    static String enc(String v) {
        return URLEncoder.encode(v, StandardCharsets.UTF_8);
    }
}
