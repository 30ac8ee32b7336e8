/*
 * Converts between URL query strings and maps of string keys to values. getUrlParamsByMap joins
 * entries as key=value pairs separated by &, and getUrlParams splits a query string back into a
 * map.
 */
package com.dorlano.autumntale.utils;

import java.util.HashMap;
import java.util.Map;

public class MapUrlParamsUtils {

    //url类型的参数转化为map
    private static Map getUrlParams(final String param) {
        final Map map = new HashMap<String, String>(0);
        // Turning ? into ; lets one split handle both separators. For a=1?b=2&c=3 only the part
        // after the first separator, b=2&c=3, becomes pairs, and anything after a second separator
        // is ignored.
        final String p=param.replace("?",";");
        if (!p.contains(";")) {
            return map;
        }
            final int size=p.split(";").length;
            if (size>1)
            {
                final String[] pairs= p.split(";")[1].split("&");
                for (String pair : pairs) {
                    // Each pair needs text after '=', because index 1 is read. A later duplicate
                    // key overwrites the earlier one.
                    map.put(pair.split("=")[0], pair.split("=")[1]);
                }

            }

        return map;
    }

    //map类型转url参数
    public static String getUrlParamsByMap(final Map<String, String> map) {
        // A null map gives an empty string. Entries follow the map's iteration order and are not
        // URL-encoded.
        if (map == null) {
            return "";
        }
        final StringBuffer sb = new StringBuffer();
        for (final Map.Entry<String, String> entry : map.entrySet()) {
            sb.append(entry.getKey() + "=" + entry.getValue());
            sb.append("&");
        }
        String s = sb.toString();
        // Drops the trailing separator, so for entries a=1 and b=2 the buffer a=1&b=2& becomes
        // a=1&b=2. An empty map stays an empty string.
        if (s.endsWith("&")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }
}
