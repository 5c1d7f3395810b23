/*
 * Converts maps, objects and lists to JSON text and parses JSON back into a typed object or a
 * string-keyed map. Each call builds a fresh Gson instance, so no state is shared between calls.
 */
package cn.zensalix.commons.json;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

class GSONDeal {

    /**
     * map→json
     */
    static <T> String mapToJSON(Map<String, T> map) {
        // A null map gives the empty object "{}" rather than Gson's "null" text.
        if (map == null) {
            return "{}";
        }
        return objToJSON(map);
    }

    /**
     * obj→json
     */
    static String objectToJSON(Object bean) {
        if (bean == null) {
            return "{}";
        }
        return objToJSON(bean);
    }

    /**
     * list→json
     */
    static String listToJSON(List list) {
        if (list == null) {
            return "[]";
        }
        return objToJSON(list);
    }


    /**
     * json→T
     */
    static <T> T jsonToObject(String json, Type beanType) {
        T bean = null;
        // Malformed JSON is printed and swallowed, so the caller gets null instead of an
        // exception; other Gson exceptions still propagate.
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, beanType);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * 其它转json
     */
    private static String objToJSON(Object obj) {
        return new Gson().toJson(obj);
    }

    /**
     * json   →   map
     */
    @SuppressWarnings({"unchecked", "deprecation"})
    static Map<String, Object> jsonToMap(String json) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass captures the generic Map<String, Object> type so Gson
        // builds a map; JSON numbers inside it come back as Double.
        return gson.fromJson(json, new TypeToken<Map<String, Object>>() {
        }.getType());
    }
}
