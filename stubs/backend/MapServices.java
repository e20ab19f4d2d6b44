// Stands in for the public map services: tiles, Nominatim, Photon, OSRM, Map.ir reverse geocoding and the Neshan web API.
package backend;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import backend.Store.Row;

/** Answers from the named places of the store: search by name, reverse by the nearest place. */
final class MapServices {
    private final Store store;
    /** Each address that reverse geocoding gave, with the point it was asked for. */
    private final Map<String, double[]> answered = new java.util.HashMap<>();

    MapServices(Store store) {
        this.store = store;
    }

    /** Great-circle distance in kilometres. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Driving time in seconds over that distance at the configured speed. */
    double seconds(double km) {
        double speed = Double.parseDouble(store.setting("speed_kmh"));
        return Math.max(60, km / speed * 3600);
    }

    static double d(Row r, String key) {
        return Double.parseDouble(r.s(key));
    }

    Row nearest(String kind, double lat, double lng) {
        return store.table(kind).stream()
                .min(Comparator.comparingDouble(r -> km(lat, lng, d(r, "lat"), d(r, "lng")))).orElse(null);
    }

    String cityOf(Row place) {
        Row c = nearest("city", d(place, "lat"), d(place, "lng"));
        return c == null ? "" : c.s("name");
    }

    /** Places whose name, road and city hold every word of the text, nearest to (lat, lng) first. */
    List<Row> search(String text, double lat, double lng) {
        List<Row> out = new ArrayList<>();
        for (Row p : text.isBlank() ? List.<Row>of() : store.table("place")) {
            String hay = p.s("name") + " " + p.s("road") + " " + cityOf(p);
            boolean all = true;
            for (String w : text.trim().split("\\s+")) all &= hay.contains(w);
            if (all) out.add(p);
        }
        if (!Double.isNaN(lat)) out.sort(Comparator.comparingDouble(r -> km(lat, lng, d(r, "lat"), d(r, "lng"))));
        return out;
    }

    Backend.Reply handle(String host, String path, Map<String, String> q) {
        if (path.matches(".*/\\d+/\\d+/\\d+\\.png")) {
            String[] p = path.substring(0, path.length() - 4).split("/");
            boolean odd = (Integer.parseInt(p[p.length - 2]) + Integer.parseInt(p[p.length - 1])) % 2 == 1;
            return Backend.png(png(256, odd ? 0xE8E4DC : 0xF2EFE9));
        }
        double lat = num(q.get("lat")), lng = num(q.containsKey("lng") ? q.get("lng") : q.get("lon"));
        if (host.equals("api.neshan.org")) return neshan(path, q, lat, lng);
        if (path.startsWith("/route/v1/")) return route(path);
        if (host.startsWith("photon.") && path.endsWith("/reverse")) {
            Row p = nearest("place", lat, lng);
            return Backend.json(Json.obj("type", "Feature",
                    "geometry", Json.obj("type", "Point", "coordinates", List.of(d(p, "lng"), d(p, "lat"))),
                    "properties", Json.obj("name", p.s("name"), "street", p.s("road"), "city", cityOf(p),
                            "country", "ایران")));
        }
        if (host.equals("map.ir") && path.equals("/reverse")) {
            Row p = nearest("place", lat, lng);
            return Backend.json(Json.obj("address", cityOf(p) + "، " + p.s("road") + "، " + p.s("name"), "city", cityOf(p)));
        }
        if (path.endsWith("/reverse")) return Backend.json(nominatim(nearest("place", lat, lng)));
        if (path.endsWith("/search")) {
            List<Object> out = new ArrayList<>();
            String[] box = q.getOrDefault("viewbox", "").split(",");
            int limit = q.containsKey("limit") ? Integer.parseInt(q.get("limit")) : 10;
            for (Row p : search(q.getOrDefault("q", ""), Double.NaN, 0)) {
                if ("1".equals(q.get("bounded")) && box.length == 4 && !inBox(p, box)) continue;
                if (out.size() < limit) out.add(nominatim(p));
            }
            return Backend.json(out);
        }
        return null;
    }

    private static double num(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static boolean inBox(Row p, String[] box) {
        double w = num(box[0]), n = num(box[1]), e = num(box[2]), s = num(box[3]);
        double lat = d(p, "lat"), lng = d(p, "lng");
        return lng >= Math.min(w, e) && lng <= Math.max(w, e) && lat >= Math.min(n, s) && lat <= Math.max(n, s);
    }

    private Map<String, Object> nominatim(Row p) {
        String city = cityOf(p);
        return Json.obj("place_id", p.s("name").hashCode() & 0x7fffffff, "lat", p.s("lat"), "lon", p.s("lng"),
                "name", p.s("name"), "display_name", p.s("name") + ", " + p.s("road") + ", " + city + ", ایران",
                "address", Json.obj("road", p.s("road"), "city", city, "country", "ایران"));
    }

    /** OSRM: a straight route between the two points, as a polyline of precision 1e5. */
    private Backend.Reply route(String path) {
        String[] pts = path.substring(path.lastIndexOf('/') + 1).split(";");
        double[] a = lngLat(pts[0]), b = lngLat(pts[1]);
        double km = km(a[1], a[0], b[1], b[0]);
        StringBuilder poly = new StringBuilder();
        encode(poly, Math.round(a[1] * 1e5));
        encode(poly, Math.round(a[0] * 1e5));
        encode(poly, Math.round(b[1] * 1e5) - Math.round(a[1] * 1e5));
        encode(poly, Math.round(b[0] * 1e5) - Math.round(a[0] * 1e5));
        return Backend.json(Json.obj("code", "Ok", "routes", List.of(Json.obj("geometry", poly.toString(),
                "distance", Math.round(km * 1000), "duration", Math.round(seconds(km)))),
                "waypoints", List.of(Json.obj("location", List.of(a[0], a[1])), Json.obj("location", List.of(b[0], b[1])))));
    }

    private static double[] lngLat(String s) {
        String[] v = s.split(",");
        return new double[] {Double.parseDouble(v[0]), Double.parseDouble(v[1])};
    }

    private static void encode(StringBuilder b, long v) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) {
            b.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        b.append((char) (v + 63));
    }

    /** Neshan's API; its replies carry no charset, as the app re-decodes them from ISO-8859-1. */
    private Backend.Reply neshan(String path, Map<String, String> q, double lat, double lng) {
        Object out = null;
        if (path.startsWith("/v1/search")) {
            List<Object> items = new ArrayList<>();
            for (Row p : search(q.getOrDefault("term", ""), lat, lng))
                items.add(Json.obj("title", p.s("name"), "address", p.s("road") + "، " + cityOf(p),
                        "neighbourhood", "منطقه " + p.s("zone"), "region", cityOf(p), "type", "place",
                        "category", "place", "location", Json.obj("x", d(p, "lng"), "y", d(p, "lat"))));
            out = Json.obj("count", items.size(), "items", items);
        } else if (path.startsWith("/v5/reverse")) {
            Row p = nearest("place", lat, lng);
            String address = cityOf(p) + "، " + p.s("road") + "، " + p.s("name");
            answered.put(address, new double[] {lat, lng});
            out = Json.obj("status", "OK", "formatted_address", address, "city", cityOf(p), "municipality_zone", p.s("zone"));
        } else if (path.startsWith("/v4/geocoding")) {
            String address = q.getOrDefault("address", "");
            List<Object> locations = new ArrayList<>();
            for (Map.Entry<String, double[]> e : answered.entrySet())
                if (address.startsWith(e.getKey())) locations.add(Json.obj("latitude", e.getValue()[0], "longitude", e.getValue()[1]));
            for (Row p : store.table("place"))
                if (!address.isBlank() && (address.contains(p.s("name")) || p.s("name").contains(address.trim())))
                    locations.add(Json.obj("latitude", d(p, "lat"), "longitude", d(p, "lng"),
                            "location", Json.obj("x", d(p, "lng"), "y", d(p, "lat"))));
            out = Json.obj("status", "OK", "locations", locations);
        }
        if (out == null) return null;
        Backend.Reply r = Backend.json(out);
        r.type = "application/json";
        return r;
    }

    /** A solid w x h RGB PNG of one colour. */
    static byte[] png(int size, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                byte[] row = new byte[1 + size * 3];
                for (int x = 0; x < size; x++) {
                    row[1 + x * 3] = (byte) (rgb >> 16);
                    row[2 + x * 3] = (byte) (rgb >> 8);
                    row[3 + x * 3] = (byte) rgb;
                }
                for (int y = 0; y < size; y++) z.write(row);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put(new byte[] {8, 2, 0, 0, 0}).array());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws java.io.IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
