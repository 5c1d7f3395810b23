/*
 * Public entry point that forwards each call to the package-private Gson helper and turns any
 * exception into a printed stack trace and a fallback value.
 */
package cn.zensalix.commons.json;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class JSONUtils {

    public static <T> String mapToJSON(Map<String, T> map) {
        try {
            return GSONDeal.mapToJSON(map);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure this returns an empty string, while listToJSON falls back to "[]".
            return "";
        }
    }

    public static <T> T jsonToObject(String json, Type beanType) {
        try {
            return GSONDeal.jsonToObject(json, beanType);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    public static String objectToJSON(Object bean) {
        try {
            return GSONDeal.objectToJSON(bean);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    public static String listToJSON(List list) {
        try {
            return GSONDeal.listToJSON(list);
        } catch (Exception e) {
            e.printStackTrace();
            return "[]";
        }
    }

    public static Map<String, Object> jsonToMap(String json) {
        // There is no try block here, so malformed JSON reaches the caller as Gson's exception.
        return GSONDeal.jsonToMap(json);
    }
}
