/*
 * Registers mock search routes on the BackendServer, all answering from the server's loaded data.
 * The new search builds fresh rows per section with rows, narrows them by the request's filters
 * from the "selections" list, and then section keeps rows whose chosen fields contain the keyword
 * and wraps each hit in em tags. Type "all" caps each of its six sections at three rows and sets
 * exactType when a hospital or doctor name equals the keyword. Tips and both older searches reuse
 * rows but match only each row's first field, and the older searches rename keys through renamed.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;

/**
 * The search server: the word is matched against the hospitals, departments and articles of
 * data.json and its "search" part (doctors, diseases, symptoms, hot words, filters). The new
 * search marks the matched words with &lt;em&gt;...&lt;/em&gt; and answers without the envelope;
 * the older search answers plain lists in the envelope.
 */
final class SearchEndpoints {

    /** The rows of one section in the combined ("all") answer; more sets haveMore. */
    private static final int SECTION_ROWS = 3;

    private SearchEndpoints() {
    }

    static void register(final BackendServer server) {
        final JsonObject data = server.data;
        server.on("spider/api/queryHotWords", (request, params) -> BackendServer.ok(search(data).get("hotWords")));
        server.on("spider/api/getTips", (request, params) -> BackendServer.ok(tips(data, params.get("keyword"))));
        server.on("spider/api/click", (request, params) -> BackendServer.ok(true));
        server.on("spider/api/getAllSelection", (request, params) -> {
            JsonElement selections = search(data).getAsJsonObject("selections").get(params.get("type"));
            return BackendServer.ok(selections == null ? new JsonArray() : selections);
        });
        server.on("spider/api/newSearch", (request, params) -> newSearch(data, params));
        server.on("user-web/restapi/common/search/corpAndDoct", (request, params) -> mainSearch(data, params.get("likeName")));
        server.on("user-web/restapi/common/doct/searchDoctSch", (request, params) -> corpSearch(data, params.get("corpId"), params.get("likeName")));
    }

    private static JsonObject search(JsonObject data) {
        return data.getAsJsonObject("search");
    }

    private static MockResponse newSearch(JsonObject data, Map<String, String> params) {
        String word = params.get("keyword") == null ? "" : params.get("keyword");
        String type = params.get("type");
        if (!"all".equals(type)) {
            return BackendServer.json(section(filter(rows(data, type), data, type, params), word, Integer.MAX_VALUE));
        }
        JsonObject result = new JsonObject();
        String exact = "";
        for (String section : new String[]{"corps", "docts", "depts", "news", "jib", "zzk"}) {
            List<JsonObject> rows = rows(data, section);
            for (JsonObject row : rows) {
                if (section.equals("corps") && word.equals(text(row, "name"))) {
                    exact = "corp";
                } else if (section.equals("docts") && word.equals(text(row, "doct_name"))) {
                    exact = "doct";
                }
            }
            result.add(section.equals("corps") ? "corpBean" : section + "Bean", section(rows, word, SECTION_ROWS));
        }
        result.addProperty("exactType", exact);
        result.addProperty("status", "ok");
        return BackendServer.json(result);
    }

    /** The rows of a section as the new search shows them, before matching. */
    private static List<JsonObject> rows(JsonObject data, String section) {
        List<JsonObject> rows = new ArrayList<>();
        switch (section) {
            case "corps":
                for (JsonElement element : data.getAsJsonArray("corps")) {
                    JsonObject corp = element.getAsJsonObject();
                    JsonObject row = renamed(corp, "corpId", "id", "corpId", "corp_id", "name", "name", "corpLogo", "corp_logo",
                            "corpTags", "corp_tags", "address", "address", "area", "area", "lat", "lat", "lng", "lng");
                    List<String> functions = new ArrayList<>();
                    if (corp.has("funcTagList")) {
                        for (JsonElement tag : corp.getAsJsonArray("funcTagList")) {
                            functions.add(tag.getAsString());
                        }
                    }
                    row.addProperty("corp_function", String.join(" ", functions));
                    JsonObject home = data.getAsJsonObject("hospitals").getAsJsonObject(text(corp, "corpId"));
                    row.addProperty("corp_phone", home == null ? "" : text(home, "corpPhone"));
                    rows.add(row);
                }
                break;
            case "depts":
                for (Map.Entry<String, JsonElement> corp : data.getAsJsonObject("departments").entrySet()) {
                    for (JsonElement big : corp.getValue().getAsJsonObject().getAsJsonObject("multiDeptOutParams").getAsJsonArray("deptOutParams")) {
                        for (JsonElement element : big.getAsJsonObject().getAsJsonArray("children")) {
                            rows.add(renamed(element.getAsJsonObject(), "deptCode", "id", "corpId", "corp_id",
                                    "corpName", "corp_name", "deptCode", "dept_code", "deptName", "dept_name"));
                        }
                    }
                }
                break;
            case "news":
                for (JsonElement element : data.getAsJsonArray("news")) {
                    rows.add(renamed(element.getAsJsonObject(), "id", "id", "title", "title", "previewContent", "summary"));
                }
                break;
            default:
                // docts, jib, zzk
                JsonArray listed = search(data).getAsJsonArray(section);
                if (listed != null) {
                    for (JsonElement element : listed) {
                        rows.add(element.getAsJsonObject().deepCopy());
                    }
                }
                break;
        }
        return rows;
    }

    /** The fields in which a section's rows are matched and marked. */
    private static String[] fields(JsonObject row) {
        if (row.has("doct_name")) {
            return new String[]{"doct_name", "dept_name", "doct_spec"};
        } else if (row.has("dept_name")) {
            return new String[]{"dept_name"};
        } else if (row.has("title")) {
            return new String[]{"title", "summary"};
        } else if (row.has("search_summary")) {
            return new String[]{"name", "search_summary"};
        }
        return new String[]{"name"};
    }

    /** The rows that a filter of the screen keeps: a filter names a field and its wanted values. */
    private static List<JsonObject> filter(List<JsonObject> rows, JsonObject data, String type, Map<String, String> params) {
        JsonElement selections = search(data).getAsJsonObject("selections").get(type);
        if (selections == null) {
            return rows;
        }
        List<JsonObject> kept = new ArrayList<>(rows);
        for (JsonElement selection : selections.getAsJsonArray()) {
            String name = text(selection.getAsJsonObject(), "paramName");
            String wanted = params.get(name);
            if (wanted != null && !wanted.isEmpty()) {
                List<String> values = java.util.Arrays.asList(wanted.split(","));
                kept.removeIf(row -> !values.contains(text(row, name)));
            }
        }
        return kept;
    }

    /** The matching rows, the word marked, at most max of them. */
    private static JsonObject section(List<JsonObject> rows, String word, int max) {
        JsonArray items = new JsonArray();
        int found = 0;
        for (JsonObject row : rows) {
            boolean match = word.isEmpty();
            for (String field : fields(row)) {
                match |= !word.isEmpty() && text(row, field).contains(word);
            }
            if (match && found++ < max) {
                if (!word.isEmpty()) {
                    for (String field : fields(row)) {
                        row.addProperty(field, text(row, field).replace(word, "<em>" + word + "</em>"));
                    }
                }
                items.add(row);
            }
        }
        JsonObject section = new JsonObject();
        section.addProperty("haveMore", found > max ? 1 : 0);
        section.add("items", items);
        return section;
    }

    private static JsonArray tips(JsonObject data, String word) {
        Set<String> names = new LinkedHashSet<>();
        for (String section : new String[]{"corps", "docts", "depts", "jib", "zzk"}) {
            for (JsonObject row : rows(data, section)) {
                String name = text(row, fields(row)[0]);
                if (word != null && !word.isEmpty() && name.contains(word)) {
                    names.add(name);
                }
            }
        }
        JsonArray tips = new JsonArray();
        names.forEach(tips::add);
        return tips;
    }

    /** The older search of the app: hospitals, doctors and departments whose names hold the word. */
    private static MockResponse mainSearch(JsonObject data, String word) {
        JsonObject result = new JsonObject();
        JsonArray corps = legacy(data, "corps", null, word, "corp_id", "corpId", "name", "corpName",
                "corp_logo", "logo", "corp_tags", "label", "area", "area", "lat", "latitude", "lng", "longitude");
        for (JsonElement corp : corps) {
            JsonObject location = new JsonObject();
            location.add("latitude", corp.getAsJsonObject().remove("latitude"));
            location.add("longitude", corp.getAsJsonObject().remove("longitude"));
            corp.getAsJsonObject().add("location", location);
        }
        result.add("corpList", corps);
        result.add("doctList", doctors(data, null, word));
        result.add("deptList", legacy(data, "depts", null, word, DEPT));
        return BackendServer.ok(result);
    }

    /** The doctors and departments of one hospital whose names hold the word. */
    private static MockResponse corpSearch(JsonObject data, String corpId, String word) {
        JsonObject result = new JsonObject();
        result.add("doctList", doctors(data, corpId, word));
        JsonArray depts = legacy(data, "depts", corpId, word, DEPT);
        for (JsonElement dept : depts) {
            dept.getAsJsonObject().addProperty("name", text(dept.getAsJsonObject(), "deptName"));
        }
        result.add("deptList", depts);
        return BackendServer.ok(result);
    }

    private static final String[] DEPT = {"corp_id", "corpId", "corp_name", "corpName", "dept_code", "deptCode", "dept_name", "deptName"};

    private static JsonArray doctors(JsonObject data, String corpId, String word) {
        return legacy(data, "docts", corpId, word, "corp_id", "corpId", "corp_name", "corpName", "dept_code", "deptCode",
                "dept_name", "deptName", "doct_code", "doctCode", "doct_name", "name", "doct_profe", "label", "doct_logo", "logo");
    }

    /**
     * The rows of a section whose name holds the word (in one hospital, when given), under the
     * older search's names: pairs of the row's name and the older one.
     */
    private static JsonArray legacy(JsonObject data, String section, String corpId, String word, String... names) {
        JsonArray found = new JsonArray();
        for (JsonObject row : rows(data, section)) {
            if (word != null && text(row, fields(row)[0]).contains(word) && (corpId == null || corpId.equals(text(row, "corp_id")))) {
                found.add(renamed(row, names));
            }
        }
        return found;
    }

    /** The given fields of an object under other names: pairs of the name and the new one. */
    private static JsonObject renamed(JsonObject from, String... names) {
        JsonObject to = new JsonObject();
        for (int i = 0; i < names.length; i += 2) {
            to.addProperty(names[i + 1], text(from, names[i]));
        }
        return to;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
