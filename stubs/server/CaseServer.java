/*
 * Stand-in for the case server the app talks to (AppService / NetworkDataSource): a small HTTP
 * server that answers the app's POST + JSON calls from a seed file and keeps what the app uploads
 * (albums, photos, points) while it runs. Not the real server.
 *
 * Run: java -cp gson-2.10.1.jar stubs/server/CaseServer.java <port> [seed.json] [uploadDir]
 *
 * A POST is dispatched on the last segment of its path (.../PublicSafety.asmx/Login -> Login).
 * GET /plans/<PhotoID>.png serves a case's floor plan, a solid-colour PNG of the seeded size.
 */

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public class CaseServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    static JsonObject seed;
    static Path uploadDir;

    // AlbumID -> Ver -> album as sent by updAlbum
    static final Map<String, TreeMap<Integer, JsonObject>> albums = new LinkedHashMap<>();
    // "AlbumID|Ver" -> PhotoID -> photo as sent by updPhotos (Base64 replaced by the file path)
    static final Map<String, Map<String, JsonObject>> photos = new LinkedHashMap<>();
    // "CaseID|FloorID|PointID" -> point as sent by updPoint
    static final Map<String, JsonObject> points = new LinkedHashMap<>();
    // CaseID -> AlbumID -> ls_Album entry made by copyAlbum
    static final Map<String, Map<String, JsonObject>> caseAlbums = new LinkedHashMap<>();

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        String seedPath = args.length > 1 ? args[1]
                : new File("stubs/server/seed.json").exists() ? "stubs/server/seed.json" : "seed.json";
        seed = JsonParser.parseString(Files.readString(Path.of(seedPath))).getAsJsonObject();
        uploadDir = args.length > 2 ? Files.createDirectories(Path.of(args[2]))
                : Files.createTempDirectory("caseserver-uploads");

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", CaseServer::handle);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
        System.out.println("CaseServer on 127.0.0.1:" + port + ", seed " + seedPath + ", uploads " + uploadDir);
    }

    static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String[] segs = path.split("/");
            String last = segs.length == 0 ? "" : segs[segs.length - 1];
            if ("GET".equals(ex.getRequestMethod()) && segs.length > 1
                    && "plans".equals(segs[segs.length - 2]) && last.endsWith(".png")) {
                byte[] png = planImage(last.substring(0, last.length() - 4));
                send(ex, png == null ? 404 : 200, "image/png", png == null ? new byte[0] : png);
                return;
            }
            if (!"POST".equals(ex.getRequestMethod())) {
                send(ex, 405, "text/plain", new byte[0]);
                return;
            }
            JsonObject body = JsonParser.parseString(
                    new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonElement data = body.get("data");
            JsonObject reply;
            synchronized (CaseServer.class) {
                reply = dispatch(last, data, ex.getRequestHeaders().getFirst("Host"));
            }
            if (reply == null) {
                send(ex, 404, "text/plain", ("unknown method " + last).getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static JsonObject dispatch(String method, JsonElement data, String host) throws IOException {
        switch (method) {
            case "Login": return login(data.getAsJsonObject());
            case "GetVer": return ok(seed.get("version"));
            case "getCode": return getCode(data.getAsJsonObject());
            case "getRow": return getRow(data.getAsJsonObject(), host);
            case "getWithin": return getWithin(data.getAsJsonObject());
            case "chkNewCase": return chkNewCase(data.getAsJsonObject());
            case "updAlbum": return updAlbum(data.getAsJsonObject());
            case "updPhotos": return updPhotos(data.getAsJsonObject());
            case "updPoint": return updPoint(data.getAsJsonArray());
            case "getAlbumPhotosList": return getAlbumPhotosList(data.getAsJsonObject());
            case "delAlbum": return delAlbum(data.getAsJsonObject());
            case "delPoint": return delPoint(data.getAsJsonArray());
            case "copyAlbum": return copyAlbum(data.getAsJsonObject());
            case "chkHasFloorPlan": return chkHasFloorPlan(data.getAsJsonObject());
            case "getFloorPlanEndModify": return getFloorPlanEndModify(data.getAsJsonObject());
            default: return null;
        }
    }

    // ---- methods ----

    static JsonObject login(JsonObject d) {
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("LID").getAsString().equals(str(d, "LID")) && a.get("PWD").getAsString().equals(str(d, "PWD"))) {
                JsonObject out = new JsonObject();
                out.addProperty("NAME", a.get("NAME").getAsString());
                out.addProperty("UserID", a.get("UserID").getAsString());
                return ok(out);
            }
        }
        return fail("帳號或密碼錯誤");
    }

    static JsonObject getCode(JsonObject d) {
        JsonElement list = seed.getAsJsonObject("codes").get(str(d, "Code"));
        return list == null ? fail("查無代碼 " + str(d, "Code")) : ok(list);
    }

    static JsonObject getRow(JsonObject d, String host) {
        String caseId = str(d, "CaseID");
        JsonObject c = caseId.isEmpty() ? findCaseByShort(str(d, "CaseIDShort")) : findCase(caseId);
        if (c == null) return fail("查無此案件");
        JsonObject out = new JsonObject();
        for (String k : new String[]{"CaseID", "CheckNumber", "Name", "Address", "isSpecial", "CaseUpdateDate", "WithinUpdateDate"}) {
            out.add(k, c.get(k));
        }
        out.addProperty("UserID", str(d, "UserID"));
        JsonArray floors = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("Floors")) {
            JsonObject f = e.getAsJsonObject();
            JsonObject lf = new JsonObject();
            lf.add("PhotoID", f.get("PhotoID"));
            lf.add("Name", f.get("Name"));
            lf.addProperty("Url", "http://" + host + "/plans/" + f.get("PhotoID").getAsString() + ".png");
            lf.add("Width", f.get("Width"));
            lf.add("Height", f.get("Height"));
            floors.add(lf);
        }
        out.add("ls_Floor", floors);
        out.add("ls_Album", GSON.toJsonTree(new ArrayList<>(caseAlbums.getOrDefault(c.get("CaseID").getAsString(), Map.of()).values())));
        return ok(out);
    }

    static JsonObject getWithin(JsonObject d) {
        JsonObject c = findCase(str(d, "CaseID"));
        if (c == null) return fail("查無此案件");
        JsonObject out = new JsonObject();
        out.add("ls_Coordinate", c.get("Fence"));
        return ok(out);
    }

    static JsonObject chkNewCase(JsonObject d) {
        JsonObject c = findCase(str(d, "CaseID"));
        if (c == null) return fail("查無此案件");
        return c.get("isOpen").getAsBoolean() ? ok("") : fail(c.get("ClosedMessage").getAsString());
    }

    static JsonObject updAlbum(JsonObject d) {
        if (findCase(str(d, "CaseID")) == null) return fail("查無此案件");
        albums.computeIfAbsent(str(d, "AlbumID"), k -> new TreeMap<>()).put(d.get("Ver").getAsInt(), d);
        return ok("");
    }

    static JsonObject updPhotos(JsonObject d) throws IOException {
        if (findCase(str(d, "CaseID")) == null) return fail("查無此案件");
        String albumId = str(d, "AlbumID");
        TreeMap<Integer, JsonObject> vers = albums.get(albumId);
        if (vers == null) return fail("查無此相簿");
        int ver = vers.lastKey();
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(str(d, "Base64"));
        } catch (IllegalArgumentException e) {
            return fail("照片內容錯誤");
        }
        if (bytes.length == 0) return fail("照片內容錯誤");
        boolean png = bytes.length > 3 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
        Path file = Files.createDirectories(uploadDir.resolve(albumId).resolve(String.valueOf(ver)))
                .resolve(str(d, "PhotoID") + (png ? ".png" : ".jpg"));
        Files.write(file, bytes);
        JsonObject kept = d.deepCopy();
        kept.addProperty("Base64", "");
        kept.addProperty("File", file.toString());
        photos.computeIfAbsent(albumId + "|" + ver, k -> new LinkedHashMap<>()).put(str(d, "PhotoID"), kept);
        JsonObject out = d.deepCopy();
        out.addProperty("Base64", "");
        return ok(out);
    }

    static JsonObject updPoint(JsonArray list) {
        for (JsonElement e : list) {
            if (findCase(str(e.getAsJsonObject(), "CaseID")) == null) return fail("查無此案件");
        }
        for (JsonElement e : list) {
            JsonObject p = e.getAsJsonObject();
            points.put(str(p, "CaseID") + "|" + str(p, "FloorID") + "|" + str(p, "PointID"), p);
        }
        return ok("");
    }

    static JsonObject getAlbumPhotosList(JsonObject d) {
        Map<String, JsonObject> m = photos.getOrDefault(str(d, "AlbumID") + "|" + d.get("Ver").getAsInt(), Map.of());
        return ok(GSON.toJsonTree(new ArrayList<>(m.keySet())));
    }

    static JsonObject delAlbum(JsonObject d) throws IOException {
        String albumId = str(d, "AlbumID");
        TreeMap<Integer, JsonObject> vers = albums.remove(albumId);
        if (vers != null) {
            for (Integer v : vers.keySet()) {
                Map<String, JsonObject> m = photos.remove(albumId + "|" + v);
                if (m == null) continue;
                for (JsonObject p : m.values()) Files.deleteIfExists(Path.of(p.get("File").getAsString()));
            }
        }
        Map<String, JsonObject> ca = caseAlbums.get(str(d, "CaseID"));
        if (ca != null) ca.remove(albumId);
        return ok("");
    }

    static JsonObject delPoint(JsonArray list) {
        for (JsonElement e : list) {
            JsonObject p = e.getAsJsonObject();
            points.remove(str(p, "CaseID") + "|" + str(p, "FloorID") + "|" + str(p, "PointID"));
        }
        return ok("");
    }

    static JsonObject copyAlbum(JsonObject d) {
        String caseId = str(d, "CaseID");
        String albumId = str(d, "AlbumID");
        if (findCase(caseId) == null) return fail("查無此案件");
        TreeMap<Integer, JsonObject> vers = albums.get(albumId);
        if (vers == null) return fail("查無此相簿");
        JsonObject a = vers.lastEntry().getValue();
        JsonObject la = new JsonObject();
        la.addProperty("AlbumID", albumId);
        la.addProperty("ImageCount", photos.getOrDefault(albumId + "|" + vers.lastKey(), Map.of()).size());
        la.add("isWithin", a.get("isWithin"));
        la.add("Latitude", a.get("Latitude"));
        la.add("Longitude", a.get("Longitude"));
        la.add("Name", a.get("Name"));
        la.add("UserID", a.get("UserID"));
        caseAlbums.computeIfAbsent(caseId, k -> new LinkedHashMap<>()).put(albumId, la);
        return ok("");
    }

    static JsonObject chkHasFloorPlan(JsonObject d) {
        JsonObject c = findCase(str(d, "CaseID"));
        if (c == null) return fail("查無此案件");
        List<String> have = new ArrayList<>();
        for (JsonElement e : c.getAsJsonArray("Floors")) have.add(e.getAsJsonObject().get("PhotoID").getAsString());
        JsonArray missing = new JsonArray();
        for (JsonElement e : d.getAsJsonArray("ls_FloorID")) {
            if (!e.isJsonNull() && !have.contains(e.getAsString())) missing.add(e);
        }
        if (missing.isEmpty()) return ok(new JsonArray());
        JsonObject out = fail("平面圖已不存在: " + String.join(", ", GSON.fromJson(missing, String[].class)));
        out.add("Datas", missing);
        return out;
    }

    static JsonObject getFloorPlanEndModify(JsonObject d) {
        JsonObject c = findCase(str(d, "CaseID"));
        return c == null ? fail("查無此案件") : ok(c.get("FloorUpdateDate"));
    }

    // ---- helpers ----

    static byte[] planImage(String photoId) throws IOException {
        for (JsonElement ce : seed.getAsJsonArray("cases")) {
            for (JsonElement fe : ce.getAsJsonObject().getAsJsonArray("Floors")) {
                JsonObject f = fe.getAsJsonObject();
                if (!f.get("PhotoID").getAsString().equals(photoId)) continue;
                BufferedImage img = new BufferedImage(f.get("Width").getAsInt(), f.get("Height").getAsInt(), BufferedImage.TYPE_INT_RGB);
                int rgb = Color.decode(f.get("Color").getAsString()).getRGB();
                for (int y = 0; y < img.getHeight(); y++) {
                    for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, rgb);
                }
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                ImageIO.write(img, "png", bos);
                return bos.toByteArray();
            }
        }
        return null;
    }

    static JsonObject findCase(String caseId) {
        return findBy("CaseID", caseId);
    }

    static JsonObject findCaseByShort(String shortCode) {
        return findBy("CaseIDShort", shortCode);
    }

    static JsonObject findBy(String key, String value) {
        for (JsonElement e : seed.getAsJsonArray("cases")) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static JsonObject ok(Object datas) {
        return reply(true, "", datas);
    }

    static JsonObject fail(String message) {
        return reply(false, message, JsonNull.INSTANCE);
    }

    static JsonObject reply(boolean result, String message, Object datas) {
        JsonObject r = new JsonObject();
        r.addProperty("Result", result);
        r.add("Datas", datas instanceof JsonElement ? (JsonElement) datas : GSON.toJsonTree(datas));
        r.addProperty("Message", message);
        r.add("Messages", new JsonArray());
        return r;
    }

    static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
