// Replacement backend for this app, written for its tests and the start; not the real server.
package com.dratenia.backend;

import com.google.gson.*;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.*;
import java.util.function.*;

import static com.dratenia.backend.Backend.*;

/** Accounts, content, comments, likes, favourites, posts and the "me" calls; booking and orders are in Booking. */
final class Api {
    private Api() {
    }

    static JsonElement call(String path, JsonObject q) {
        Booking.tick();
        return switch (path) {
            case "account/loginPhone" -> login(q, "phone");
            case "account/loginEmail" -> login(q, "email");
            case "account/registerPhone" -> register(q, "phone");
            case "account/registerEmail" -> register(q, "email");
            case "account/wxLogin" -> wxLogin(q);
            case "account/sendCode" -> sendCode(q, "phone");
            case "account/sendEmailCode" -> sendCode(q, "email");
            case "account/checkPhoneCode" -> checkPhoneCode(q);
            case "account/resetPassword" -> resetPassword(q);
            case "account/bindPhone" -> bindPhone(q);
            case "activity/getAllActivity" -> getAllActivity();
            case "activity/getActivityDetail" -> getActivityDetail(q);
            case "activity/addActivity" -> addActivity(q);
            case "com/getUser" -> userJson(user(q));
            case "com/getModeDes" -> Booking.getModeDes(q);
            case "com/getMyData" -> Booking.getMyData(q);
            case "com/getCustomerService" -> seed.getAsJsonObject("customer_service");
            case "com/searchHome" -> searchHome(q);
            case "com/getAllInformation" -> list(map(slice(desc("information"), num(q, "offset"), PAGE), Api::information));
            case "com/getAllObservatory" -> getAllObservatory(q);
            case "com/getAllObservatory1" -> Booking.observatories(q, "price1");
            case "com/getAllObservatory2" -> Booking.observatories(q, "price2");
            case "com/getObservatoryDetail" -> getObservatoryDetail(q);
            case "com/collectObservatory" -> collect(q, "observatory", "observatory_id", true);
            case "com/unCollectObservatory" -> collect(q, "observatory", "observatory_id", false);
            case "com/getTq" -> json("url", base + "/tq/" + num(get("observatories", reqInt(q, "observatory_id"), "天文台"), "id"));
            case "com/searchInput" -> searchInput(q);
            case "com/getAsterType" -> list(rows("aster_types"));
            case "com/getAllAster" -> Booking.getAllAster(q);
            case "com/getAsterDetail" -> getAsterDetail(q);
            case "com/collectCelestialBody" -> collect(q, "aster", "celestial_body_id", true);
            case "com/unCollectCelestialBody" -> collect(q, "aster", "celestial_body_id", false);
            case "comment/getObservatoryComment" -> comments(q, "observatory", reqInt(q, "id"), num(q, "offset"), PAGE);
            case "comment/getAsterComment" -> comments(q, "aster", reqInt(q, "celestial_body_id"), num(q, "offset"), PAGE);
            case "comment/like" -> likeComment(q, "observatory", "id", null);
            case "comment/likeAsterComment" -> likeComment(q, "aster", "celestial_body_comment_id", true);
            case "comment/unLikeAsterComment" -> likeComment(q, "aster", "celestial_body_comment_id", false);
            case "comment/informationCommentDetail" -> commentDetail(q, "information", "information_comment_id");
            case "comment/observatoryCommentDetail" -> commentDetail(q, "observatory", "observatory_comment_id");
            case "comment/asterCommentDetail" -> commentDetail(q, "aster", "celestial_body_comment_id");
            case "comment/asterComment" -> addComment(q, "aster", "celestial_body_id", "celestial_body_comment_id");
            case "comment/observatoryComment" -> addComment(q, "observatory", "observatory_id", "observatory_comment_id");
            case "home/homeData" -> homeData(q);
            case "information/getInformationDetail" -> getInformationDetail(q);
            case "information/getInformationComment" -> comments(q, "information", reqInt(q, "id"), num(q, "offset"), PAGE);
            case "information/commentInformation" -> addComment(q, "information", "information_id", "information_comment_id");
            case "information/likeInformation" -> likeTarget(q, "information", "information_id", true);
            case "information/unlikeInformation" -> likeTarget(q, "information", "information_id", false);
            case "information/likeInformationComment" -> likeComment(q, "information", "information_comment_id", true);
            case "information/unlikeInformationComment" -> likeComment(q, "information", "information_comment_id", false);
            case "me/messageList" -> messageList(q);
            case "me/bindEmail" -> bindEmail(q);
            case "me/changeMode" -> changeMode(q);
            case "me/sc" -> sc(q);
            case "me/yh" -> Booking.yh(q);
            case "me/getCooperateType" -> list(rows("cooperate_types"));
            case "me/applyCooperate" -> applyCooperate(q);
            case "me/myData" -> myActivities(q);
            case "order/getOrder" -> Booking.getOrder(q);
            case "order/getOrderDetail" -> Booking.getOrderDetail(q);
            case "order/deleteOrder" -> Booking.deleteOrder(q);
            case "order/cancelService" -> Booking.cancelService(q);
            case "order/service" -> Booking.service(q);
            case "order/getCoupon" -> Booking.getCoupon(q);
            case "order/confirmOrder" -> Booking.confirmOrder(q);
            case "order/cancelSub" -> Booking.cancelSub(q);
            case "order/payOrderZfb" -> Booking.pay(q, 1);
            case "order/payOrderWx" -> Booking.pay(q, 2);
            case "publish/getFound" -> getFound(q);
            case "publish/likePublish" -> likeTarget(q, "publish", "live_id", true);
            case "publish/unLikePublish" -> likeTarget(q, "publish", "live_id", false);
            case "publish/getPublishDetail" -> getPublishDetail(q);
            case "publish/commentPublish" -> addComment(q, "publish", "live_id", "live_comment_id");
            case "sdk/jpush" -> jpush(q);
            case "sub/getTelescope1" -> Booking.telescopes(q, "price1");
            case "sub/getTelescope2" -> Booking.telescopes(q, "price2");
            case "sub/getTelescopeTime" -> Booking.getTelescopeTime(q);
            case "sub/majortelescopeTime" -> Booking.majorTelescopeTime(q);
            case "sub/getTarget" -> Booking.getTarget(q);
            case "sub/majorComputePrice" -> Booking.majorComputePrice(q);
            case "sub/normalComputePrice" -> Booking.normalComputePrice(q);
            case "sub/getNormalTime" -> Booking.getNormalTime(q);
            case "sub/getBin" -> Booking.getBin(q);
            case "sub/subPersonal" -> Booking.subPersonal(q);
            case "sub/subProfessional" -> Booking.subProfessional(q);
            case "sub/orderPrice" -> Booking.orderPrice(q);
            default -> throw new Fail(404, "no such call: " + path);
        };
    }

    // ---- users and accounts ----

    static JsonObject guest(JsonObject q) {
        String id = str(q, "user_id");
        try {
            return id == null ? null : row("users", (int) Double.parseDouble(id));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static JsonObject user(JsonObject q) {
        JsonObject u = guest(q);
        if (u == null || num(u, "id") == 0) {
            throw new Fail(401, "请先登录");
        }
        return u;
    }

    static JsonObject userJson(JsonObject u) {
        return json("id", str(u, "id"), "sex", num(u, "sex"), "phone", str(u, "phone"), "nickname", str(u, "nickname"), "headimg", str(u, "headimg"), "email", str(u, "email"), "mode", num(u, "mode"));
    }

    static JsonObject mini(int uid, String nameKey) {
        JsonObject u = row("users", uid);
        return json("id", uid, "headimg", str(u, "headimg"), nameKey, str(u, "nickname"));
    }

    static String account(JsonObject q, String by) {
        String v = req(q, by);
        failIf(by.equals("phone") ? !v.matches("1\\d{10}") : !v.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"), by.equals("phone") ? "手机号格式不正确" : "邮箱格式不正确");
        return v;
    }

    static String password(JsonObject q) {
        String pw = req(q, "password");
        failIf(!pw.equals(req(q, "password_confirm")), "两次输入的密码不一致");
        failIf(pw.length() < 6, "密码长度不能少于6位");
        return pw;
    }

    static void checkCode(String account, String code) {
        Long sent = codeTimes.get(account);
        failIf(sent == null || !code.equals(codes.get(account)), "验证码错误");
        failIf(System.currentTimeMillis() - sent > 600_000, "验证码已过期");
        codes.remove(account);
        codeTimes.remove(account);
    }

    static JsonObject newUser(String key, String value, String nickname) {
        JsonObject u = insert("users", json("phone", "", "email", "", "password", "", "headimg", base + "/images/avatar.png", "sex", 0, "mode", 1));
        u.addProperty(key, value);
        u.addProperty("nickname", nickname + num(u, "id"));
        message(num(u, "id"), "欢迎加入", "欢迎来到星空，预约望远镜，拍下属于你的第一张星空照片吧！");
        return u;
    }

    static JsonElement login(JsonObject q, String by) {
        String account = req(q, by), pw = req(q, "password");
        JsonObject u = find("users", by, account);
        failIf(u == null, by.equals("phone") ? "该手机号未注册" : "该邮箱未注册");
        failIf(!pw.equals(str(u, "password")), "密码错误");
        return json("user_id", str(u, "id"));
    }

    static JsonElement register(JsonObject q, String by) {
        String account = account(q, by), pw = password(q);
        failIf(find("users", by, account) != null, by.equals("phone") ? "该手机号已注册" : "该邮箱已注册");
        checkCode(account, req(q, by + "_code"));
        JsonObject u = newUser(by, account, "星友");
        u.addProperty("password", pw);
        return json("user_id", str(u, "id"));
    }

    static JsonElement wxLogin(JsonObject q) {
        String openid = wxCodes.remove(req(q, "code"));
        failIf(openid == null, "微信授权失败，请重试");
        JsonObject u = find("users", "wx_openid", openid);
        return json("user_id", str(u != null ? u : newUser("wx_openid", openid, "微信用户"), "id"));
    }

    static JsonElement sendCode(JsonObject q, String by) {
        String account = account(q, by), code = String.format("%06d", RNG.nextInt(1_000_000));
        codes.put(account, code);
        codeTimes.put(account, System.currentTimeMillis());
        System.out.println("[backend] verification code for " + account + ": " + code);
        return null;
    }

    static JsonElement checkPhoneCode(JsonObject q) {
        String phone = account(q, "phone");
        failIf(find("users", "phone", phone) == null, "该手机号未注册");
        checkCode(phone, req(q, "phone_code"));
        verified.add(phone);
        return null;
    }

    static JsonElement resetPassword(JsonObject q) {
        String phone = account(q, "phone"), pw = password(q);
        JsonObject u = find("users", "phone", phone);
        failIf(u == null, "该手机号未注册");
        failIf(!verified.remove(phone), "请先验证手机号");
        u.addProperty("password", pw);
        return null;
    }

    static JsonElement bindPhone(JsonObject q) {
        JsonObject u = user(q), other = find("users", "phone", account(q, "phone"));
        failIf(other != null && other != u, "该手机号已被其他账号绑定");
        checkCode(req(q, "phone"), req(q, "phone_code"));
        u.addProperty("phone", req(q, "phone"));
        return null;
    }

    static JsonElement bindEmail(JsonObject q) {
        JsonObject u = user(q), other = find("users", "email", account(q, "email"));
        failIf(other != null && other != u, "该邮箱已被其他账号绑定");
        u.addProperty("email", req(q, "email"));
        return null;
    }

    static JsonElement changeMode(JsonObject q) {
        JsonObject u = user(q);
        int mode = reqInt(q, "mode");
        failIf(mode != 1 && mode != 2, "模式不存在");
        u.addProperty("mode", mode);
        return null;
    }

    static JsonElement jpush(JsonObject q) {
        user(q).addProperty("jpush_id", req(q, "jpush_id"));
        return null;
    }

    static void message(int uid, String title, String content) {
        insert("messages", json("user_id", uid, "title", title, "content", content, "ctime", stamp()));
    }

    static JsonElement messageList(JsonObject q) {
        int uid = num(user(q), "id");
        List<JsonObject> mine = filter(desc("messages"), m -> num(m, "user_id") == 0 || num(m, "user_id") == uid);
        return list(map(slice(mine, num(q, "offset"), PAGE), m -> pick(m, "title", "ctime", "content")));
    }

    // ---- content ----

    static List<JsonObject> desc(String table) {
        List<JsonObject> l = new ArrayList<>(rows(table));
        l.sort(Comparator.comparingInt((JsonObject o) -> num(o, "id")).reversed());
        return l;
    }

    static List<JsonObject> filter(List<JsonObject> l, Predicate<JsonObject> p) {
        return new ArrayList<>(l.stream().filter(p).toList());
    }

    static List<JsonObject> map(List<JsonObject> l, Function<JsonObject, JsonObject> f) {
        return l.stream().map(f).toList();
    }

    static boolean contains(String text, String keyword) {
        return keyword == null || keyword.isEmpty() || text != null && text.toLowerCase().contains(keyword.toLowerCase());
    }

    static JsonObject information(JsonObject o) {
        return pick(o, "id", "title", "subtitle", "time", "src", "view_count");
    }

    static JsonObject observatory(JsonObject o) {
        return pick(o, "id", "name", "address", "src", "time_zone");
    }

    static JsonObject aster(JsonObject o) {
        return pick(o, "id", "name", "src");
    }

    static JsonElement homeData(JsonObject q) {
        JsonObject u = guest(q);
        List<JsonObject> orders = u == null ? List.of() : filter(desc("orders"), o -> num(o, "user_id") == num(u, "id") && !o.has("deleted") && num(o, "status") <= 4);
        return json("banner", array(map(rows("banners"), b -> pick(b, "src", "url"))),
                "celestial_body", array(map(slice(filter(rows("asters"), a -> num(a, "hot") == 1), 0, 5), Api::aster)),
                "observatory", array(map(rows("observatories"), Api::observatory)),
                "order", array(map(slice(orders, 0, 5), o -> json("target_src", Booking.src(o), "target_name", Booking.name(o),
                        "status_name", Booking.STATUS[num(o, "status")], "view_time", str(o, "start")))),
                "information", array(map(slice(desc("information"), 0, 6), Api::information)));
    }

    static JsonElement searchHome(JsonObject q) {
        String k = str(q, "keyword") == null ? "" : str(q, "keyword").trim();
        return json("celestial_body", search("asters", "name", k, 1), "observatory", search("observatories", "name", k, 2),
                "information", search("information", "title", k, 3), "activity", search("activities", "title", k, 4));
    }

    static JsonArray search(String table, String nameKey, String keyword, int type) {
        return array(map(slice(filter(rows(table), o -> contains(str(o, nameKey), keyword)), 0, PAGE),
                o -> json("id", num(o, "id"), "name", str(o, nameKey), "src", str(o, "src"), "type", type)));
    }

    static JsonElement getAllObservatory(JsonObject q) {
        String k = str(q, "keyword");
        return list(map(slice(filter(rows("observatories"), o -> contains(str(o, "name"), k) || contains(str(o, "address"), k)), num(q, "offset"), PAGE), Api::observatory));
    }

    static JsonElement getObservatoryDetail(JsonObject q) {
        JsonObject o = get("observatories", reqInt(q, "id"), "天文台"), u = guest(q);
        JsonObject item = pick(o, "name", "address", "src", "describe");
        item.addProperty("collected", collected(u, "observatory", num(o, "id")));
        item.add("comment", comments(q, "observatory", num(o, "id"), 0, 3));
        return json("item", item);
    }

    static JsonElement getAsterDetail(JsonObject q) {
        JsonObject a = get("asters", reqInt(q, "id"), "天体");
        JsonObject r = pick(a, "name", "describe", "src");
        r.addProperty("collected", collected(guest(q), "aster", num(a, "id")));
        r.add("album", arr(a, "album"));
        return r;
    }

    static JsonElement getInformationDetail(JsonObject q) {
        JsonObject o = get("information", reqInt(q, "id"), "资讯");
        o.addProperty("view_count", num(o, "view_count") + 1);
        JsonObject item = pick(o, "title", "time", "subtitle", "describe", "src", "view_count");
        item.addProperty("liked", has(arr(o, "likes"), uid(guest(q))) ? 1 : 0);
        item.add("comment", comments(q, "information", num(o, "id"), 0, 3));
        return json("item", item);
    }

    static JsonElement searchInput(JsonObject q) {
        String name = req(q, "name");
        JsonObject a = null;
        for (JsonObject o : rows("asters")) {
            if (contains(str(o, "name"), name)) {
                a = o;
                break;
            }
        }
        failIf(a == null, "未找到该天体");
        String[] ra = str(a, "ra").split(":"), dec = str(a, "dec").split(":");
        return json("rah", Integer.parseInt(ra[0]), "ram", Integer.parseInt(ra[1]), "ras", Integer.parseInt(ra[2]),
                "decd", Integer.parseInt(dec[0].replace("+", "")), "decm", Integer.parseInt(dec[1]), "decs", Integer.parseInt(dec[2]));
    }

    static int uid(JsonObject u) {
        return u == null ? 0 : num(u, "id");
    }

    // ---- favourites ----

    static JsonObject collection(int uid, String kind, int id) {
        for (JsonObject c : rows("collects")) {
            if (num(c, "user_id") == uid && kind.equals(str(c, "kind")) && num(c, "target_id") == id) {
                return c;
            }
        }
        return null;
    }

    static int collected(JsonObject u, String kind, int id) {
        return u != null && collection(num(u, "id"), kind, id) != null ? 1 : 0;
    }

    static JsonElement collect(JsonObject q, String kind, String key, boolean on) {
        int uid = num(user(q), "id"), id = reqInt(q, key);
        target(kind, id);
        JsonObject c = collection(uid, kind, id);
        if (on && c == null) {
            rows("collects").add(json("user_id", uid, "kind", kind, "target_id", id, "time", stamp()));
        } else if (!on && c != null) {
            rows("collects").remove(c);
        }
        return null;
    }

    static JsonElement sc(JsonObject q) {
        int uid = num(user(q), "id");
        List<JsonObject> mine = new ArrayList<>(filter(rows("collects"), c -> num(c, "user_id") == uid));
        Collections.reverse(mine);
        return json("celestial_body", array(sc(mine, "aster")), "observatory", array(sc(mine, "observatory")));
    }

    static List<JsonObject> sc(List<JsonObject> mine, String kind) {
        return map(filter(mine, c -> kind.equals(str(c, "kind"))), c -> {
            JsonObject t = target(kind, num(c, "target_id"));
            return json("id", num(t, "id"), "name", str(t, "name"), "time", str(c, "time"), "src", str(t, "src"));
        });
    }

    // ---- comments and likes (kinds: aster, observatory, information, publish) ----

    static JsonObject target(String kind, int id) {
        return switch (kind) {
            case "aster" -> get("asters", id, "天体");
            case "observatory" -> get("observatories", id, "天文台");
            case "information" -> get("information", id, "资讯");
            default -> get("posts", id, "动态");
        };
    }

    static JsonObject comment(String kind, int id) {
        JsonObject c = row("comments", id);
        failIf(c == null || !kind.equals(str(c, "kind")), "评论不存在");
        return c;
    }

    static List<JsonObject> replies(JsonObject root) {
        return filter(desc("comments"), c -> num(c, "root") == num(root, "id"));
    }

    static JsonObject comments(JsonObject q, String kind, int target, int offset, int size) {
        target(kind, target);
        JsonObject u = guest(q);
        List<JsonObject> top = filter(desc("comments"), c -> kind.equals(str(c, "kind")) && num(c, "target_id") == target && num(c, "root") == 0);
        return json("total", top.size(), "list", array(map(slice(top, offset, size), c -> json("id", num(c, "id"), "time", str(c, "time"),
                "content", str(c, "content"), "liked", has(arr(c, "likes"), uid(u)) ? 1 : 0, "like", json("total", arr(c, "likes").size()),
                "subComment", json("total", replies(c).size()), "user", mini(num(c, "user_id"), "name")))));
    }

    static JsonObject replay(JsonObject c) {
        return json("id", num(c, "id"), "content", str(c, "content"), "time", str(c, "time"), "user", mini(num(c, "user_id"), "nickname"),
                "to_user", num(c, "to_user") > 0 ? mini(num(c, "to_user"), "nickname") : null);
    }

    static JsonElement commentDetail(JsonObject q, String kind, String key) {
        JsonObject c = comment(kind, reqInt(q, key));
        List<JsonObject> replies = replies(c);
        return json("id", num(c, "id"), "time", str(c, "time"), "content", str(c, "content"), "liked", has(arr(c, "likes"), uid(guest(q))) ? 1 : 0,
                "like", json("total", arr(c, "likes").size()), "comment", json("total", replies.size(), "list", array(map(replies, Api::replay))),
                "user", mini(num(c, "user_id"), "nickname"));
    }

    static JsonElement addComment(JsonObject q, String kind, String targetKey, String parentKey) {
        JsonObject u = user(q);
        int target = num(target(kind, reqInt(q, targetKey)), "id"), parent = num(q, parentKey, 0), root = 0, to = 0;
        String content = req(q, "content");
        if (parent > 0) {
            JsonObject p = comment(kind, parent);
            failIf(num(p, "target_id") != target, "评论不存在");
            boolean flat = kind.equals("publish");
            root = flat ? 0 : num(p, "root") > 0 ? num(p, "root") : parent;
            to = flat || num(p, "root") > 0 ? num(p, "user_id") : 0;
        }
        insert("comments", json("kind", kind, "target_id", target, "user_id", num(u, "id"), "content", content, "time", stamp(), "root", root, "to_user", to, "likes", new JsonArray()));
        return null;
    }

    static int toggle(JsonObject o, int uid, Boolean on) {
        JsonArray likes = arr(o, "likes");
        boolean had = has(likes, uid), want = on == null ? !had : on;
        if (want && !had) {
            likes.add(uid);
        } else if (!want && had) {
            likes.remove(new JsonPrimitive(uid));
        }
        return want ? 1 : 0;
    }

    static JsonElement likeComment(JsonObject q, String kind, String key, Boolean on) {
        int uid = num(user(q), "id"), v = toggle(comment(kind, reqInt(q, key)), uid, on);
        return json("liked", v, "like", v);
    }

    static JsonElement likeTarget(JsonObject q, String kind, String key, boolean on) {
        int uid = num(user(q), "id"), v = toggle(target(kind, reqInt(q, key)), uid, on);
        return json("liked", v, "like", v);
    }

    // ---- posts ----

    static JsonObject found(JsonObject p, JsonObject u) {
        JsonObject r = json("id", num(p, "id"), "headimg", str(row("users", num(p, "user_id")), "headimg"), "nickname", str(row("users", num(p, "user_id")), "nickname"),
                "time", str(p, "time"), "content", str(p, "content"), "video", str(p, "video") == null ? "" : str(p, "video"), "image", arr(p, "image"),
                "liked", has(arr(p, "likes"), uid(u)) ? 1 : 0, "like_total", arr(p, "likes").size());
        r.addProperty("comment_total", filter(rows("comments"), c -> "publish".equals(str(c, "kind")) && num(c, "target_id") == num(p, "id")).size());
        return r;
    }

    static JsonElement getFound(JsonObject q) {
        JsonObject u = guest(q);
        return list(map(slice(desc("posts"), num(q, "offset"), PAGE), p -> found(p, u)));
    }

    static JsonElement getPublishDetail(JsonObject q) {
        JsonObject p = target("publish", reqInt(q, "user_live_id")), r = found(p, guest(q));
        r.add("comment_list", array(map(filter(desc("comments"), c -> "publish".equals(str(c, "kind")) && num(c, "target_id") == num(p, "id")), Api::replay)));
        return r;
    }

    static JsonElement publish(List<Part> parts) {
        JsonObject q = new JsonObject();
        List<Part> images = new ArrayList<>(), videos = new ArrayList<>();
        for (Part p : parts) {
            if (p.filename() == null) {
                q.addProperty(p.name(), new String(p.data(), StandardCharsets.UTF_8));
            } else if (p.data().length > 0) {
                (p.name().startsWith("image") ? images : videos).add(p);
            }
        }
        JsonObject u = user(q);
        String content = str(q, "content") == null ? "" : str(q, "content").trim();
        failIf(images.size() > 9 || videos.size() > 1, "最多上传9张图片或1个视频");
        failIf(content.isEmpty() && images.isEmpty() && videos.isEmpty(), "内容不能为空");
        JsonArray urls = new JsonArray();
        images.forEach(p -> urls.add(saveFile(p.filename(), p.data())));
        insert("posts", json("user_id", num(u, "id"), "content", content, "time", stamp(), "image", urls,
                "video", videos.isEmpty() ? "" : saveFile(videos.get(0).filename(), videos.get(0).data()), "likes", new JsonArray()));
        return null;
    }

    // ---- activities and cooperation ----

    static boolean over(JsonObject a) {
        return LocalDateTime.parse(str(a, "hold_time"), MIN).isBefore(LocalDateTime.now(CN));
    }

    static JsonElement getAllActivity() {
        return list(map(desc("activities"), a -> json("id", num(a, "id"), "title", str(a, "title"), "hold_time", str(a, "hold_time"),
                "address", str(a, "address"), "src", str(a, "src"), "status", over(a) ? 2 : 1)));
    }

    static JsonElement getActivityDetail(JsonObject q) {
        JsonObject a = get("activities", reqInt(q, "activity_id"), "活动"), r = pick(a, "title", "hold_time", "address", "describe", "src", "user_count");
        r.addProperty("is_hold", over(a) ? 1 : 0);
        return r;
    }

    static JsonElement addActivity(JsonObject q) {
        JsonObject u = user(q), a = get("activities", reqInt(q, "activity_id"), "活动");
        String contact = req(q, "contact"), phone = req(q, "contact_phone");
        int number = reqInt(q, "number");
        failIf(over(a), "活动已结束");
        failIf(number <= 0, "报名人数必须大于0");
        failIf(!filter(rows("signups"), r -> num(r, "user_id") == num(u, "id") && num(r, "activity_id") == num(a, "id")).isEmpty(), "您已报名该活动");
        failIf(num(a, "user_count") + number > num(a, "capacity"), "报名人数已满");
        insert("signups", json("user_id", num(u, "id"), "activity_id", num(a, "id"), "contact", contact, "contact_phone", phone, "number", number, "time", stamp()));
        a.addProperty("user_count", num(a, "user_count") + number);
        message(num(u, "id"), "活动报名成功", "您已成功报名「" + str(a, "title") + "」，活动时间 " + str(a, "hold_time") + "，地点 " + str(a, "address") + "。");
        return null;
    }

    static JsonElement myActivities(JsonObject q) {
        int uid = num(user(q), "id");
        List<JsonObject> mine = filter(desc("signups"), r -> num(r, "user_id") == uid);
        return list(map(mine, r -> {
            JsonObject a = row("activities", num(r, "activity_id"));
            return json("id", num(a, "id"), "title", str(a, "title"), "hold_time", str(a, "hold_time"), "address", str(a, "address"), "status", over(a) ? 2 : 1);
        }));
    }

    static JsonElement applyCooperate(JsonObject q) {
        JsonObject u = user(q);
        String email = account(q, "email"), phone = account(q, "phone"), type = req(q, "cooperate_type");
        JsonObject t = find("cooperate_types", "id", type);
        failIf(t == null, "合作类型不存在");
        insert("cooperations", json("user_id", num(u, "id"), "email", email, "phone", phone, "cooperate_type", type, "time", stamp()));
        message(num(u, "id"), "合作申请已提交", "您的「" + str(t, "name") + "」合作申请已收到，我们会尽快与您联系。");
        return null;
    }

    // ---- pages served by GET ----

    static String page(String path) {
        String[] seg = path.split("/");
        int id = seg.length == 3 && seg[2].matches("\\d{1,9}") ? Integer.parseInt(seg[2]) : 0;
        JsonObject o = seg.length != 3 ? null : row(seg[1].equals("tq") ? "observatories" : "orders", id), pages = seed.getAsJsonObject("pages");
        String title, body;
        if (seg.length == 3 && seg[1].equals("page") && pages.has(seg[2])) {
            title = seg[2];
            body = str(pages, seg[2]);
        } else if (o != null && seg[1].equals("tq")) {
            title = str(o, "name") + " 天气";
            body = "<p>" + str(o, "weather") + "</p>";
        } else if (o != null && seg[1].equals("live")) {
            title = "观测直播 " + str(o, "order_no");
            body = "<p>" + str(row("telescopes", num(o, "telescope_id")), "name") + " · " + Booking.STATUS[num(o, "status")] + " · " + str(o, "start") + "</p>";
        } else {
            return null;
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }
}
