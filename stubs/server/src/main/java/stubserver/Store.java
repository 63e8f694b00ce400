// Part of the stand-in backend (see StubServer): its in-memory data.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Tables of JSON rows (keys as the app's beans name their fields), filled from seed.json and by
 * the app's writes; plus stored media bytes by path. Only touched from the server's one thread.
 */
public class Store {
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    public final Map<String, byte[]> media = new HashMap<>();

    /** Every top-level array of the seed file becomes the table of that name. */
    void loadSeed(Reader reader) {
        for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
            if (e.getValue().isJsonArray()) {
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    table(e.getKey()).add(row.getAsJsonObject());
                }
            }
        }
    }

    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Adds the row with idKey set to one more than the largest id in the table (from 1). */
    public JsonObject insert(String table, String idKey, JsonObject row) {
        int max = 0;
        for (JsonObject r : table(table)) {
            max = Math.max(max, r.has(idKey) ? r.get(idKey).getAsInt() : 0);
        }
        row.addProperty(idKey, max + 1);
        table(table).add(row);
        return row;
    }

    /** The first row whose key reads as value, or null. */
    public JsonObject find(String table, String key, String value) {
        for (JsonObject r : table(table)) {
            if (str(r, key).equals(value)) {
                return r;
            }
        }
        return null;
    }

    public List<JsonObject> where(String table, Predicate<JsonObject> test) {
        return table(table).stream().filter(test).collect(Collectors.toList());
    }

    /**
     * The page the request asks for: pager.pageNum or pageNum (from 1), pager.pageSize or pageSize
     * (default 10); empty past the end.
     */
    public static <T> List<T> page(List<T> rows, StubServer.Req req) {
        int num = req.i("pager.pageNum", req.i("pageNum", 1));
        int size = req.i("pager.pageSize", req.i("pageSize", 10));
        int from = Math.max(0, (num - 1) * size);
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** The value as text, "" when missing or null. */
    public static String str(JsonObject row, String key) {
        JsonElement v = row.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }
}
