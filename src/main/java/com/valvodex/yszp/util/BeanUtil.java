/*
 * Serializes any object to a JSON string with a default Gson instance.
 */
package com.valvodex.yszp.util;

import com.google.gson.Gson;

public class BeanUtil {
    public static String convertObjectToJson(Object object)
    {
        Gson gson = new Gson();
        String json = gson.toJson(object);
        return json;
    }
}
