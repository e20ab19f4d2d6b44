// Stands in for the app's PHP scripts (trips, wallet, discounts, chat, tickets, scores, referral, profile) and the driver app's side of a trip.
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import backend.Store.Row;

/** Each script computes its answer from the parameters it is sent and the rows the store holds. */
final class Api {
    private static final String TRIP_KEYS = "id,iduser,startlat,startlang,endlat,endlang,startaddress,endaddress,"
            + "finishlat,finishlang,finishaddress,userprice,eltaxiprice,model,uniccod,newphone,newname,tavaghof,gocome";
    private final Store store;
    private final MapServices maps;
    private Map<String, String> q;

    Api(Store store, MapServices maps) {
        this.store = store;
        this.maps = maps;
    }

    private String p(String key) {
        return q.getOrDefault(key, "").trim();
    }

    private static Backend.Reply ok(boolean ok) {
        return Backend.text(ok ? "1" : "0");
    }

    private static Backend.Reply result(boolean success, String message) {
        return Backend.json(Json.obj("success", success, "message", message));
    }

    private static String money(long n) {
        return String.format(Locale.US, "%,d", n);
    }

    private static String digits(String s) {
        String d = s.replaceAll("[^0-9]", "");
        return d.isEmpty() ? "0" : String.valueOf(Long.parseLong(d));
    }

    private static boolean level(Row t, String levels) {
        return t != null && !t.s("level").isEmpty() && levels.contains(t.s("level"));
    }

    private static double[] point(String latLng) {
        String[] v = latLng.split(",");
        return new double[] {Double.parseDouble(v[0].trim()), Double.parseDouble(v[1].trim())};
    }

    /** The trip named by idsafar, else by uniccod, else the sender's latest open trip. */
    private Row trip() {
        String id = p("idsafar").isEmpty() ? p("idsafarview") : p("idsafar");
        if (!id.isEmpty()) return store.find("trip", "id", id);
        if (!p("uniccod").isEmpty()) return store.find("trip", "uniccod", p("uniccod"));
        String user = !p("iduser").isEmpty() ? p("iduser") : !p("user").isEmpty() ? p("user") : p("user_id");
        Row latest = null;
        for (Row t : store.all("trip", "iduser", user)) if (level(t, "012")) latest = t;
        return latest;
    }

    private Row driverOf(Row trip) {
        return trip == null ? null : store.find("driver", "melicod", trip.s("driver"));
    }

    private boolean busy(String driver, String exceptTrip) {
        for (Row t : store.all("trip", "driver", driver)) if (level(t, "2") && !t.s("id").equals(exceptTrip)) return true;
        return false;
    }

    private void assign(Row trip, String driver, String price) {
        trip.put("driver", driver);
        trip.put("price", digits(price));
        trip.put("level", "2");
        trip.put("step", "0");
    }

    /** The fare of a trip of that length: base fare plus the price per kilometre, rounded up. */
    private long fare(double km, boolean withBase) {
        long round = Long.parseLong(store.setting("price_round"));
        double f = (withBase ? Long.parseLong(store.setting("base_fare")) : 0) + km * Long.parseLong(store.setting("price_per_km"));
        return (long) Math.ceil(f / round) * round;
    }

    private double km(double[] a, double[] b) {
        return MapServices.km(a[0], a[1], b[0], b[1]);
    }

    private String minutes(double km) {
        return Math.round(maps.seconds(km) / 60) + " دقیقه";
    }

    private Row transaction(String phone, String type, long amount, String status, String trip, String description) {
        String id = store.nextId();
        boolean increase = type.equals("increase");
        return store.add("transaction", "transaction_id", id, "user_id", phone, "safari_id", trip, "transaction_type", type,
                "amount", amount, "transaction_date", Store.now("yyyy-MM-dd HH:mm:ss"), "status", status,
                "description", description, "payment_token", increase ? "PAY" + id : null, "RRN", increase ? "7" + id + "0001" : null);
    }

    private Map<String, Object> userPoints(Row u) {
        int signups = 0, travels = 0;
        for (Row r : store.all("user", "referrer", u.s("referral_code"))) {
            signups++;
            for (Row t : store.all("trip", "iduser", r.s("phone"))) if (level(t, "3")) travels++;
        }
        long points = signups * Long.parseLong(store.setting("points_signup"))
                + travels * Long.parseLong(store.setting("points_travel")) - u.n("spent");
        return Json.obj("signups", signups, "successful_travels", travels, "points", points);
    }

    private boolean canClaim(Row u, Row reward, Map<String, Object> pts) {
        return store.find("claim", "key", u.s("phone") + ":" + reward.s("id")) == null
                && (long) pts.get("points") >= reward.n("required_points")
                && (int) pts.get("signups") >= reward.n("required_signups")
                && (int) pts.get("successful_travels") >= reward.n("required_travels");
    }

    private long usesLeft(Row discount, String phone) {
        return discount.n("count") - store.all("discountuse", "key", phone + ":" + discount.s("code")).size();
    }

    /** A city's data as Main reads it: id, name, centre, services and the addresses of its slides. */
    private Map<String, Object> cityData(Row c, String base) {
        Map<String, Object> out = Json.obj("success", true);
        out.putAll(c.pick("id", "name", "lat", "lng", "services"));
        List<Object> slides = new ArrayList<>();
        for (Row r : store.all("slide", "city", c.s("id"))) slides.add(base + r.s("image"));
        out.put("slides", slides);
        return out;
    }

    Backend.Reply handle(String script, String base, Map<String, String> params) {
        q = params;
        Row t;
        Row u;
        switch (script) {
            // ---- booking ----
            case "mapurl.php":
                return Backend.text(store.setting("tile_url"));
            case "setprice.php": {
                double[] a = point(p("mabda")), b = point(p("maghsad"));
                long price;
                if (!p("price1").isEmpty()) price = Long.parseLong(digits(p("price1"))) + fare(km(a, b), false);
                else if (p("has_second_destination").equals("1")) price = fare(km(a, b) + km(b, point(p("maghsad2"))), true);
                else price = fare(km(a, b), true);
                return Backend.text(money(price));
            }
            case "tavaghfprice.php":
                return Backend.text(store.setting("stop_price"));
            case "viewmontakhab.php": {
                List<Object> out = new ArrayList<>();
                for (Row r : store.all("montakhab", "iduser", p("iduser"))) out.add(r.pick("name", "lat", "lang"));
                return Backend.json(out);
            }
            case "insertmontakhab.php":
                if (p("iduser").isEmpty() || p("name").isEmpty() || !p("lat").matches("-?[0-9.]+") || !p("lang").matches("-?[0-9.]+"))
                    return ok(false);
                store.add("montakhab", "iduser", p("iduser"), "name", p("name"), "lat", p("lat"), "lang", p("lang"));
                return ok(true);
            case "safar.php": {
                t = store.find("trip", "uniccod", p("uniccod"));
                if (t == null) {
                    if (p("iduser").isEmpty() || p("uniccod").isEmpty() || !p("startlat").matches("-?[0-9.]+")
                            || !p("endlat").matches("-?[0-9.]+") || digits(p("userprice")).equals("0"))
                        return Backend.json(Json.obj("status", "error", "message", "اطلاعات سفر کامل نیست"));
                    t = store.add("trip");
                    for (String k : TRIP_KEYS.split(",")) t.put(k, p(k));
                    t.putAll(Json.obj("id", store.nextId(), "price", digits(p("userprice")), "pricetakhfif", "0",
                            "tavaghf", p("tavaghof").equals("1") ? "1" : "0", "level", "0", "step", "0", "statusprice", "0",
                            "driver", "", "stopstart", "", "date", Store.now("yyyy-MM-dd"), "time", Store.now("HH:mm")));
                    store.user(p("iduser"));
                }
                return Backend.json(Json.obj("status", "success", "safar_id", t.s("id"), "message", "سفر شما ثبت شد"));
            }
            // ---- waiting for a driver ----
            case "selsafarsdriver.php": {
                t = trip();
                List<Object> out = new ArrayList<>();
                if (level(t, "012")) {
                    for (Row o : store.all("offer", "idsafar", t.s("id"))) {
                        Row d = store.find("driver", "melicod", o.s("driver"));
                        if (level(t, "2") && !t.s("driver").equals(o.s("driver"))) continue;
                        double k = MapServices.km(MapServices.d(d, "lat"), MapServices.d(d, "lng"),
                                Double.parseDouble(t.s("startlat")), Double.parseDouble(t.s("startlang")));
                        Map<String, Object> m = d.pick("melicod", "fullname", "namecar", "systemcar", "carcolor", "modelcar", "picurl");
                        m.putAll(Json.obj("price", o.s("price"), "idsafar", t.s("id"), "duration", minutes(k),
                                "distance", String.format(Locale.US, "%.1f کیلومتر", k)));
                        out.add(m);
                    }
                }
                return Backend.json(out);
            }
            case "checkdriveractive.php":
                return Backend.json(Json.obj("hasActiveTrip", busy(p("driverId"), p("idsafar"))));
            case "oksafar.php": {
                t = trip();
                if (level(t, "2") && t.s("driver").equals(p("driver"))) return result(true, "راننده شما انتخاب شد");
                if (!level(t, "01")) return result(false, "این سفر دیگر در انتظار راننده نیست");
                Row o = null;
                for (Row r : store.all("offer", "idsafar", t.s("id"))) if (r.s("driver").equals(p("driver"))) o = r;
                if (o == null) return result(false, "پیشنهادی از این راننده وجود ندارد");
                if (busy(p("driver"), t.s("id"))) return result(false, "این راننده در حال حاضر سفر دیگری دارد");
                assign(t, o.s("driver"), o.s("price"));
                return result(true, "راننده شما انتخاب شد");
            }
            case "cancelsafar.php":
                t = trip();
                if (!level(t, "0124")) return ok(false);
                t.put("level", "4");
                return ok(true);
            case "autocancelsafar.php":
                t = trip();
                if (!level(t, "06")) return ok(false);
                t.put("level", "6");
                return ok(true);
            case "restartsafar.php":
                t = trip();
                if (!level(t, "016")) return ok(false);
                if (level(t, "6")) t.put("level", "0");
                return ok(true);
            // ---- trip in progress ----
            case "viewsafaruser.php": {
                t = trip();
                Row d = driverOf(t);
                if (d == null || !t.s("iduser").equals(p("iduser"))) return Backend.text("0");
                Map<String, Object> m = t.pick("id", "startlat", "startlang", "endlat", "endlang", "startaddress", "endaddress",
                        "date", "time", "level", "step", "price", "pricetakhfif", "tavaghf", "statusprice");
                m.putAll(d.pick("phone", "fullname", "namecar", "systemcar", "carcolor", "modelcar", "pelak", "picurl", "melicod"));
                return Backend.json(List.of(m));
            }
            case "seldriverloc.php": {
                Row d = store.find("driver", "melicod", p("iddriver"));
                return d == null ? Backend.text("0") : Backend.json(List.of(Json.obj("lat", d.s("lat"), "lang", d.s("lng"))));
            }
            case "time.php":
                return Backend.text(minutes(km(point(p("mabda")), point(p("maghsad")))) + " تا رسیدن راننده");
            case "selstep.php":
                t = trip();
                return Backend.text(level(t, "3") ? "3" : level(t, "2") ? t.s("step") : "0");
            case "seltavaghof.php":
                t = trip();
                if (t == null || !t.s("tavaghf").equals("2")) return Backend.text("0");
                return Backend.text(String.valueOf(Math.max(1, (System.currentTimeMillis() - t.n("stopstart")) / 1000)));
            case "poshtibani.php":
                return Backend.text(store.setting("support_phone"));
            case "viewlevelsafar.php":
                t = trip();
                if (t == null || !t.s("driver").equals(p("iddriver"))) return Backend.text("0");
                return Backend.json(List.of(Json.obj("level", t.s("level"), "idsafar", t.s("id"))));
            case "clone_travel.php": {
                Row old = trip();
                t = store.find("trip", "uniccod", p("uniccod"));
                if (t == null) {
                    if (!level(old, "5") || p("uniccod").isEmpty()) return Backend.json(Json.obj("status", "error", "message", "این سفر قابل ثبت دوباره نیست"));
                    t = store.add("trip");
                    for (String k : TRIP_KEYS.split(",")) t.put(k, old.s(k));
                    t.putAll(Json.obj("id", store.nextId(), "uniccod", p("uniccod"), "price", digits(old.s("userprice")),
                            "pricetakhfif", "0", "tavaghf", old.s("tavaghof").equals("1") ? "1" : "0", "level", "0", "step", "0",
                            "statusprice", "0", "driver", "", "stopstart", "", "date", Store.now("yyyy-MM-dd"), "time", Store.now("HH:mm")));
                }
                return Backend.json(Json.obj("status", "success", "new_idsafar", t.s("id"), "eltaxiprice", t.s("eltaxiprice"),
                        "userprice", t.s("userprice"), "uniccod", t.s("uniccod")));
            }
            case "cancelsafar2.php":
                t = trip();
                if (level(t, "4")) return ok(true);
                if (!level(t, "2") || t.n("step") >= 2) return ok(false);
                t.put("level", "4");
                return ok(true);
            case "share_travel.php": {
                t = trip();
                Row d = driverOf(t);
                if (t == null) return null;
                return Backend.html("<h3>سفر " + t.s("id") + "</h3><p>از " + t.s("startaddress") + " به " + t.s("endaddress")
                        + "</p>" + (d == null ? "<p>در انتظار راننده</p>" : "<p>راننده: " + d.s("fullname") + " ("
                        + d.s("namecar") + " " + d.s("carcolor") + ") در " + d.s("lat") + "," + d.s("lng") + "</p>"));
            }
            // ---- trip chat (driver and passenger) ----
            case "send_message_du.php":
                t = trip();
                if (t == null || p("message").isEmpty()) return Backend.json(Json.obj("success", false));
                store.add("chat", "id", store.nextId(), "idsafar", t.s("id"), "sender_id", p("sender_id"),
                        "sender_type", p("sender_type"), "message", p("message"), "time", Store.now("HH:mm"), "read", "0");
                return Backend.json(Json.obj("success", true));
            case "get_messages_du.php": {
                t = trip();
                List<Object> out = new ArrayList<>();
                for (Row m : t == null ? List.<Row>of() : store.all("chat", "idsafar", t.s("id"))) {
                    if (!m.s("sender_type").equals(p("sender_type"))) m.put("read", "1");
                    out.add(m.pick("id", "sender_id", "sender_type", "message", "time"));
                }
                return Backend.json(out);
            }
            case "check_messages.php": {
                t = trip();
                if (t == null) return result(false, "سفر یافت نشد");
                List<Object> unread = new ArrayList<>();
                for (Row m : store.all("chat", "idsafar", t.s("id")))
                    if (m.s("sender_type").equals("driver") && m.s("read").equals("0")) unread.add(m.pick("id", "message", "time"));
                return Backend.json(Json.obj("success", true, "unread_count", unread.size(), "messages", unread));
            }
            // ---- lists and history ----
            case "selsafarsuser.php": {
                List<Object> out = new ArrayList<>();
                for (Row r : store.all("trip", "iduser", p("user")))
                    if (level(r, "012")) out.add(r.pick("id", "userprice", "eltaxiprice", "startaddress", "endaddress", "level"));
                return Backend.json(out);
            }
            case "pishinuser.php": {
                List<Object> out = new ArrayList<>();
                for (Row r : store.all("trip", "iduser", p("user"))) {
                    if (!level(r, "3456")) continue;
                    Row d = driverOf(r);
                    Map<String, Object> m = Json.obj("idsafar", r.s("id"), "fullname", d == null ? "-" : d.s("fullname"),
                            "namecar", d == null ? "" : d.s("namecar"), "systemcar", d == null ? "" : d.s("systemcar"),
                            "carcolor", d == null ? "" : d.s("carcolor"), "picurl", base + (d == null ? "pics/none.png" : d.s("picurl")),
                            "price", r.s("pricetakhfif").equals("0") ? r.s("price") : r.s("pricetakhfif"));
                    m.putAll(r.pick("startaddress", "endaddress", "date", "time", "level"));
                    out.add(0, m);
                }
                return Backend.json(out);
            }
            // ---- wallet ----
            case "price.php":
                u = store.user(p("phone"));
                return Backend.text(u == null ? "0" : u.s("balance"));
            case "chengprice.php": {
                u = store.user(p("phone"));
                long add = Long.parseLong(digits(p("addprice")));
                if (u == null || add <= 0) return Backend.text(u == null ? "0" : u.s("balance"));
                u.put("balance", String.valueOf(u.n("balance") + add));
                transaction(u.s("phone"), "increase", add, "0", null, "شارژ کیف پول");
                return Backend.text(u.s("balance"));
            }
            case "pay.php": {
                u = store.user(p("phone"));
                t = trip();
                long amount = Long.parseLong(digits(p("kasrprice")));
                if (u == null || t == null || t.s("statusprice").equals("online")) return Backend.text(u == null ? "0" : u.s("balance"));
                if (u.n("balance") < amount) {
                    Backend.Reply r = Backend.text("موجودی کافی نیست");
                    r.code = 402;
                    return r;
                }
                u.put("balance", String.valueOf(u.n("balance") - amount));
                t.put("statusprice", "online");
                transaction(u.s("phone"), "decrease", amount, "online", t.s("id"), "پرداخت هزینه سفر " + t.s("id"));
                return Backend.text(u.s("balance"));
            }
            case "user_tarakonesh.php": {
                if (p("phone").isEmpty()) return Backend.json(Json.obj("status", "error", "message", "شماره همراه ارسال نشده است"));
                List<Row> rows = store.all("transaction", "user_id", p("phone"));
                Collections.reverse(rows);
                return Backend.json(Json.obj("status", "success", "data", rows));
            }
            case "pardakht.php": {
                long amount = Long.parseLong(digits(p("amount")));
                if (amount < 10000 || store.user(p("phone")) == null)
                    return Backend.html("<p>مبلغ یا شماره همراه نامعتبر است</p>");
                String back = "eltaxi://callback?price=" + amount;
                Backend.Reply r = Backend.html("<p>درگاه پرداخت (جایگزین): " + money(amount) + " تومان</p><a href=\"" + back + "\">بازگشت به برنامه</a>");
                r.code = 302;
                r.location = back;
                return r;
            }
            // ---- discounts ----
            case "seltakhfif.php": {
                List<Object> out = new ArrayList<>();
                for (Row d : store.table("discount")) {
                    long left = usesLeft(d, p("iduser"));
                    if ((d.s("user").isEmpty() || d.s("user").equals(p("iduser"))) && left > 0 && d.s("time").compareTo(Store.now("yyyy-MM-dd")) >= 0) {
                        Map<String, Object> m = d.pick("name", "code", "time", "count", "price", "darsad", "model", "pm", "created_at", "updated_at");
                        m.put("id", d.n("id"));
                        m.put("selfcount", String.valueOf(left));
                        out.add(m);
                    }
                }
                return Backend.json(out);
            }
            case "check_discount.php": {
                t = trip();
                Row d = store.find("discount", "code", p("code"));
                if (d == null || !(d.s("user").isEmpty() || t != null && d.s("user").equals(t.s("iduser")))) return result(false, "کد تخفیف معتبر نیست");
                if (t == null) return result(false, "سفر یافت نشد");
                if (d.s("time").compareTo(Store.now("yyyy-MM-dd")) < 0) return result(false, "مهلت این کد تخفیف تمام شده است");
                if (usesLeft(d, t.s("iduser")) <= 0) return result(false, "تعداد استفاده از این کد تمام شده است");
                if (!t.s("pricetakhfif").equals("0")) return result(false, "برای این سفر قبلا تخفیف ثبت شده است");
                long price = Long.parseLong(digits(p("price").isEmpty() ? t.s("price") : p("price")));
                long newPrice = Math.max(0, d.n("darsad") > 0 ? price * (100 - d.n("darsad")) / 100 : price - d.n("price"));
                t.put("pricetakhfif", String.valueOf(newPrice));
                store.add("discountuse", "key", t.s("iduser") + ":" + d.s("code"), "idsafar", t.s("id"));
                return Backend.json(Json.obj("success", true, "message", "کد تخفیف اعمال شد",
                        "discount", Json.obj("code", d.s("code"), "amount", price - newPrice, "new_price", newPrice)));
            }
            // ---- support tickets ----
            case "create_ticket.php":
                if (p("title").isEmpty() || p("matn").isEmpty() || p("userid").isEmpty()) return result(false, "عنوان و متن تیکت را وارد کنید");
                store.add("ticket", "id", Integer.parseInt(store.nextId()), "title", p("title"), "model", p("model"), "userid", p("userid"),
                        "matn", p("matn"), "date", Store.now("yyyy-MM-dd HH:mm:ss"), "dateedit", "", "bakhsh", p("bakhsh"), "status", "in_progress");
                return result(true, "تیکت شما ثبت شد");
            case "get_tickets.php": {
                List<Row> rows = store.all("ticket", "userid", p("userid"));
                Collections.reverse(rows);
                return Backend.json(rows);
            }
            case "get_messages.php": {
                List<Object> out = new ArrayList<>();
                for (Row m : store.all("ticketmessage", "ticket_id", p("ticket_id"))) {
                    if (!m.s("sender_type").equals("user")) m.put("read", "1");
                    out.add(Json.obj("id", m.n("id"), "ticket_id", m.n("ticket_id"), "content", m.s("content"),
                            "sender_name", m.s("sender_name"), "sender_type", m.s("sender_type"), "date", m.s("date")));
                }
                return Backend.json(out);
            }
            case "send_message.php":
            case "support/answer.php": {
                Row ticket = store.find("ticket", "id", p("ticket_id"));
                boolean user = script.equals("send_message.php");
                if (ticket == null || p("content").isEmpty()) return result(false, "تیکت یا متن پیام نامعتبر است");
                u = store.find("user", "phone", ticket.s("userid"));
                store.add("ticketmessage", "id", store.nextId(), "ticket_id", ticket.s("id"), "content", p("content"),
                        "sender_name", user ? (u == null || u.s("fullname").isEmpty() ? "کاربر" : u.s("fullname")) : "پشتیبانی",
                        "sender_type", user ? "user" : "support", "date", Store.now("yyyy-MM-dd HH:mm:ss"), "read", user ? "1" : "0");
                ticket.put("status", user ? "in_progress" : "answered");
                ticket.put("dateedit", Store.now("yyyy-MM-dd HH:mm:ss"));
                return user ? result(true, "پیام ارسال شد") : ok(true);
            }
            case "unreadmsg.php": {
                int n = 0;
                for (Row k : store.all("ticket", "userid", p("userid")))
                    for (Row m : store.all("ticketmessage", "ticket_id", k.s("id"))) if (m.s("read").equals("0")) n++;
                return Backend.text(String.valueOf(n));
            }
            // ---- referral ----
            case "referral_api.php": {
                u = store.find("user", "phone", p("iduser"));
                if (u == null) return result(false, "کاربر یافت نشد");
                Map<String, Object> pts = userPoints(u);
                if (p("action").equals("get_referral_info")) {
                    Map<String, Object> m = Json.obj("success", true, "referral_code", u.s("referral_code"));
                    m.putAll(pts);
                    return Backend.json(m);
                }
                if (p("action").equals("get_rewards")) {
                    List<Object> out = new ArrayList<>();
                    for (Row r : store.table("reward")) {
                        Map<String, Object> m = Json.obj("id", r.n("id"));
                        m.putAll(r.pick("title", "description", "type", "value"));
                        m.putAll(Json.obj("required_points", r.n("required_points"), "required_signups", r.n("required_signups"),
                                "required_travels", r.n("required_travels"), "can_claim", canClaim(u, r, pts)));
                        out.add(m);
                    }
                    return Backend.json(Json.obj("success", true, "rewards", out));
                }
                if (p("action").equals("claim_reward")) {
                    Row r = store.find("reward", "id", p("reward_id"));
                    if (r == null || !canClaim(u, r, pts)) return result(false, "این جایزه برای شما قابل دریافت نیست");
                    store.add("claim", "key", u.s("phone") + ":" + r.s("id"), "date", Store.now("yyyy-MM-dd HH:mm:ss"));
                    u.put("spent", String.valueOf(u.n("spent") + r.n("required_points")));
                    if (r.s("type").equals("credit")) {
                        u.put("balance", String.valueOf(u.n("balance") + r.n("value")));
                        transaction(u.s("phone"), "increase", r.n("value"), "reward", null, "جایزه: " + r.s("title"));
                    }
                    return Backend.json(Json.obj("success", true, "message", "جایزه «" + r.s("title") + "» برای شما ثبت شد",
                            "remaining_points", userPoints(u).get("points")));
                }
                return result(false, "درخواست نامعتبر است");
            }
            // ---- scores ----
            case "selscore.php": {
                List<Object> out = new ArrayList<>();
                for (Row r : store.all("reason", "model", p("model"))) if (r.s("use").equals(p("use"))) out.add(r.pick("name", "model"));
                return Backend.json(out);
            }
            case "insertscor.php":
                if (!p("score").matches("[0-9.]+")) return Backend.text("امتیاز نامعتبر است");
                store.table("score").removeIf(r -> r.s("idsafar").equals(p("idsafar")) && !p("idsafar").isEmpty());
                store.add("score", "iddriver", p("iddriver"), "iduser", p("iduser"), "idsafar", p("idsafar"), "score", p("score"),
                        "discription", p("discription"), "reasons", p("reasons"));
                return Backend.text("از ثبت نظر شما سپاسگزاریم");
            // ---- profile ----
            case "getUserData.php": {
                u = store.find("user", "phone", p("user_id"));
                if (u == null) return Backend.json(Json.obj("error", "کاربر یافت نشد"));
                Map<String, Object> m = u.pick("fullname", "phone", "email", "meliat", "jens", "sharayet");
                m.put("picurl", base + "pics/user" + u.s("phone") + ".png");
                return Backend.json(m);
            }
            case "updateUserData.php": {
                u = store.find("user", "phone", p("id"));
                String phone = p("phone");
                if (u == null) return Backend.json(Json.obj("error", "کاربر یافت نشد"));
                if (!phone.matches("09[0-9]{9}")) return Backend.json(Json.obj("error", "شماره همراه نامعتبر است"));
                if (!phone.equals(p("id")) && store.find("user", "phone", phone) != null)
                    return Backend.json(Json.obj("error", "این شماره قبلا ثبت شده است"));
                for (String k : new String[] {"fullname", "email", "meliat", "jens", "sharayet"}) if (q.containsKey(k)) u.put(k, p(k));
                for (String kind : new String[] {"trip", "transaction", "montakhab", "ticket", "chat", "score", "discountuse", "claim"})
                    for (Row r : store.table(kind))
                        for (Map.Entry<String, Object> e : r.entrySet())
                            if (!e.getKey().equals("id") && e.getValue() instanceof String s && (s.equals(p("id")) || s.startsWith(p("id") + ":")))
                                e.setValue(phone + s.substring(p("id").length()));
                u.put("phone", phone);
                return Backend.json(Json.obj("success", "اطلاعات شما ذخیره شد"));
            }
            // ---- sign-in, city and home screen (scripts of the missing Login, Main and CitySelectionDialog) ----
            case "checkuser.php":
                u = store.find("user", "phone", p("phone"));
                return ok(u != null && u.s("registered").equals("1"));
            case "sendcode.php": {
                if (!p("phone").matches("09[0-9]{9}")) return ok(false);
                String code = String.valueOf(10000 + new java.util.Random().nextInt(90000));
                store.user(p("phone")).put("code", code);
                return Backend.text(code);
            }
            case "register.php":
                if (!p("phone").matches("09[0-9]{9}") || p("fullname").isEmpty()) return ok(false);
                u = store.user(p("phone"));
                if (u.s("registered").equals("0") && store.find("user", "referral_code", p("moaref")) != null) u.put("referrer", p("moaref"));
                u.put("fullname", p("fullname"));
                u.put("registered", "1");
                if (!p("city").isEmpty()) u.put("city", p("city"));
                return ok(true);
            case "cities.php": {
                List<Object> out = new ArrayList<>();
                for (Row c : store.table("city"))
                    if (p("key").isEmpty() || List.of(c.s("services").split(",")).contains(p("key"))) out.add(c.pick("id", "name", "lat", "lng"));
                return Backend.json(out);
            }
            case "city.php": {
                u = store.find("user", "phone", p("user"));
                Row c = !p("id").isEmpty() ? store.find("city", "id", p("id")) : !p("name").isEmpty() ? store.find("city", "name", p("name"))
                        : u != null ? store.find("city", "id", u.s("city")) : null;
                if (c == null) return result(false, "این شهر پشتیبانی نمی\u200cشود");
                return Backend.json(cityData(c, base));
            }
            case "savecity.php": {
                u = store.find("user", "phone", p("user"));
                Row c = !p("city").isEmpty() ? store.find("city", "id", p("city")) : store.find("city", "name", p("name"));
                if (u == null || c == null) {
                    Backend.Reply r = result(false, "این شهر پشتیبانی نمی\u200cشود");
                    r.code = 400;
                    return r;
                }
                u.put("city", c.s("id"));
                return Backend.json(cityData(c, base));
            }
            case "service.php": {
                Row c = store.find("city", "id", p("city")), s = store.find("service", "key", p("key"));
                return Backend.text(c != null && s != null && List.of(c.s("services").split(",")).contains(p("key")) ? s.s("map") : "0");
            }
            case "rules.php":
            case "privacy.php":
            case "rahedanesh.php":
                return Backend.html(store.setting(script.replace(".php", "")));
            case "popup_config.php": {
                Row r = store.table("popup").isEmpty() ? null : store.table("popup").get(0);
                if (r == null) return Backend.json(Json.obj("show_popup", false));
                Map<String, Object> out = Json.obj("show_popup", true);
                out.putAll(r.pick("popup_id", "title", "message", "image_url", "button_text"));
                out.put("show_once", r.s("show_once").equals("1"));
                out.put("style", r.pick("title_color", "message_color", "button_color", "button_text_color", "background_color"));
                out.put("conditions", r.pick("show_after_date", "show_before_date", "user_type", "min_app_version"));
                return Backend.json(out);
            }
            default:
                return script.startsWith("driver/") ? driver(script.substring(7)) : null;
        }
    }

    /** The driver app's side of a trip. Each script answers "1" when done, "0" when it does not apply. */
    private Backend.Reply driver(String script) {
        Row d = store.find("driver", "melicod", p("driver"));
        Row t = trip();
        switch (script) {
            case "trips.php": {
                List<Object> out = new ArrayList<>();
                for (Row r : store.table("trip")) if (level(r, "01")) out.add(r.pick("id", "iduser", "startaddress", "endaddress", "userprice", "eltaxiprice", "level"));
                return Backend.json(out);
            }
            case "offer.php":
            case "accept.php": {
                if (d == null || !level(t, "01") || script.equals("accept.php") && busy(d.s("melicod"), t.s("id"))) return ok(false);
                String price = script.equals("accept.php") || p("price").isEmpty() ? t.s("userprice") : p("price");
                store.table("offer").removeIf(o -> o.s("idsafar").equals(t.s("id")) && o.s("driver").equals(d.s("melicod")));
                store.add("offer", "idsafar", t.s("id"), "driver", d.s("melicod"), "price", price);
                if (script.equals("accept.php")) assign(t, d.s("melicod"), price);
                else t.put("level", "1");
                return ok(true);
            }
            case "move.php":
                if (d == null || !p("lat").matches("-?[0-9.]+") || !p("lng").matches("-?[0-9.]+")) return ok(false);
                d.put("lat", p("lat"));
                d.put("lng", p("lng"));
                return ok(true);
            case "arrive.php":
            case "step.php": {
                String step = script.equals("arrive.php") ? "1" : p("step");
                if (!level(t, "2") || !step.matches("[0-3]")) return ok(false);
                t.put("step", step);
                if (step.equals("3")) t.put("level", "3");
                return ok(true);
            }
            case "stop.php": {
                if (!level(t, "2")) return ok(false);
                if (p("on").equals("1")) {
                    t.put("tavaghf", "2");
                    t.put("stopstart", String.valueOf(System.currentTimeMillis()));
                } else if (t.s("tavaghf").equals("2")) {
                    long minutes = (long) Math.ceil((System.currentTimeMillis() - t.n("stopstart")) / 60000.0);
                    t.put("price", String.valueOf(t.n("price") + minutes * Long.parseLong(store.setting("stop_price"))));
                    t.put("tavaghf", "1");
                    t.put("stopstart", "");
                }
                return ok(true);
            }
            case "cancel.php":
                if (t == null) return ok(false);
                if (level(t, "2")) t.put("level", "5");
                else if (d == null || !store.table("offer").removeIf(o -> o.s("idsafar").equals(t.s("id")) && o.s("driver").equals(d.s("melicod"))))
                    return ok(false);
                return ok(true);
            case "message.php":
                if (!level(t, "23") || p("message").isEmpty()) return ok(false);
                store.add("chat", "id", store.nextId(), "idsafar", t.s("id"), "sender_id", t.s("driver"), "sender_type", "driver",
                        "message", p("message"), "time", Store.now("HH:mm"), "read", "0");
                return ok(true);
            default:
                return null;
        }
    }
}
