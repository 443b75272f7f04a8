/*
 * Helpers for requests and replies. buildParams turns a nested map into loopj RequestParams with
 * file and stream parts. decodeUnicode turns backslash-u escapes in reply text into characters.
 * addDefaultVersion strips nulls from a flat string map. Both map helpers fall back to
 * defaultVersion for ver.
 */
package com.melravio.babycould.api;

import com.loopj.android.http.RequestParams;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import com.melravio.babycould.log.LogUtils;

public class RequestUtils {

    public static String defaultVersion = "0.1";
    public static String altVersion = "0.2";

    public static RequestParams buildParams(HashMap<String, Object> dataParams) {
        // Entries of the "sign" map become the base string params; the rest are added one by one
        HashMap params = new HashMap<>();
        // dataParams is changed in place: sign is removed and ver may be added to it.
        if (dataParams.containsKey("sign")) {
            params.putAll((HashMap<String, Object>) dataParams.get("sign"));
            dataParams.remove("sign");
        }
        // The check looks only at sign fields, while the default is added among the remaining
        // entries and so is sent as an ordinary field.
        if (!params.containsKey("ver")) {
            dataParams.put("ver", defaultVersion);
        }
        RequestParams requestParams = new RequestParams(params);
        Set<Map.Entry<String, Object>> set = dataParams.entrySet();
        for (Map.Entry<String, Object> entry : set) {
            String key = entry.getKey();
            Object value = entry.getValue();
            // A file that cannot be opened is printed and left out, and the other entries are
            // still added.
            if (value instanceof File) {
                try {
                    requestParams.put(key, (File) value);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (value instanceof ByteArrayInputStream) {
                // Streams always get the file name error_log.log, whatever their key.
                requestParams.put(key, (ByteArrayInputStream) value, "error_log.log");
            } else {
                requestParams.put(key, value);
            }
        }
        LogUtils.d("requestParamsMap", params.keySet() + " " + dataParams.keySet());

        return requestParams;
    }

    public static String decodeUnicode(final String unicode) {
        String retStr = "";
        // With no escape present, the only change is that a backslash followed by a space becomes
        // a plain space.
        if (unicode.indexOf("\\u") == -1) {
            retStr = unicode.replaceAll("\\\\ ", " ");
        } else {
            StringBuffer buffer = new StringBuffer();
            if (unicode != null && !"".equals(unicode.trim())) {
                String data = unicode;
                if (!unicode.startsWith("\\u")) {
                    int index = unicode.indexOf("\\u");
                    buffer.append(unicode.substring(0, index));
                    data = unicode.substring(index);
                }
                if (data.endsWith(":")) {
                    data = data.substring(0, data.length() - 1);
                }
                data = data.trim();
                // Each piece should start with four hex digits; the empty piece before a leading
                // marker is skipped.
                String[] array = data.split("\\\\u");
                for (int i = 0; i < array.length; i++) {

                    String condeStr = array[i].trim();
                    if (condeStr != null && !"".equals(condeStr)) {
                        try {
                            // Example: ok, then an escape 0041, then b gives okAb, because 0x0041
                            // is A and the leftover b is appended after it.
                            buffer.append((char) Integer.parseInt(condeStr.substring(0, 4), 16));
                        } catch (NumberFormatException | StringIndexOutOfBoundsException e) {
                            // Short or non-hex pieces are restored with their marker, so an escape
                            // followed by zz survives unchanged.
                            buffer.append("\\u").append(condeStr);
                            continue;
                        }
                        if (condeStr.length() > 4) {
                            buffer.append(condeStr.substring(4));
                        }
                    }
                }
            }
            retStr = buffer.toString();
        }
        return retStr;
    }

    /**
     * Drops null-valued entries through the iterator, which avoids a concurrent modification
     * error, then adds ver if missing and returns the same map. Example: token=null, plat=a
     * becomes plat=a, ver=0.1.
     */
    public static Map<String, String> addDefaultVersion(Map<String, String> params) {
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getValue() == null) {
                iterator.remove();
            }
        }
        if (!params.containsKey("ver")) {
            params.put("ver", defaultVersion);
        }
        return params;
    }

}
