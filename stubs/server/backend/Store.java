// Stand-in for the app's backend server: its in-memory tables, filled from seed.json at start.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

/** Records are JSON objects keyed by table and id; seed.json's objects go in as they are. */
class Store {
    final JsonObject seed;
    final Map<String, Map<Integer, JsonObject>> tables = new ConcurrentHashMap<>();
    final Set<String> uptokens = new HashSet<>();
    int next = 1000;

    Store(JsonObject seed) {
        this.seed = seed;
        JsonObject carrier = seed.getAsJsonObject("carrier");
        for (Map.Entry<String, JsonElement> e : carrier.entrySet())
            for (JsonElement r : e.getValue().getAsJsonArray()) {
                JsonObject rec = r.getAsJsonObject().deepCopy();
                table(e.getKey()).put(i(rec, "id"), rec);
            }
    }

    Map<Integer, JsonObject> table(String t) { return tables.computeIfAbsent(t, k -> new TreeMap<>()); }

    JsonObject add(String t, JsonObject rec) {
        rec.addProperty("id", ++next);
        rec.addProperty("create_time", System.currentTimeMillis() / 1000);
        table(t).put(next, rec);
        return rec;
    }

    JsonObject get(String t, int id) {
        JsonObject r = table(t).get(id);
        if (r == null) throw Backend.fail("数据不存在");
        return r;
    }

    JsonObject find(String t, int id) { return table(t).get(id); }

    /** Newest first. */
    Stream<JsonObject> all(String t, Predicate<JsonObject> p) {
        return table(t).values().stream().filter(p).sorted((a, b) -> i(b, "id") - i(a, "id"));
    }

    static Stream<JsonObject> list(com.google.gson.JsonArray a) {
        java.util.List<JsonObject> l = new java.util.ArrayList<>();
        a.forEach(e -> l.add(e.getAsJsonObject()));
        return l.stream();
    }

    static int i(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : (int) e.getAsDouble();
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
