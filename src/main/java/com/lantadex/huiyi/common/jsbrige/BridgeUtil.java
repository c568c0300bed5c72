/*
 * Parses bridge URLs, made of the hybrid jsbrige prefix with a numeric id, then a function name
 * and ?-separated parameters, into those three parts. It also builds the response strings sent
 * back to the page. Every method is static and stateless, so they can be called in any order. The
 * responses are JavaScript object literals with unquoted keys, not strict JSON.
 */
package com.lantadex.huiyi.common.jsbrige;

import com.lantadex.huiyi.common.utils.LogUtils2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BridgeUtil {

    final static String hybridPrefix = "hybrid://";
    /**
     * Group 1 captures the id digits, and replaceFirst in the extractors uses this same pattern to
     * cut off everything up to the slash after the id.
     */
    final static String jsbridgeIdPattern = "hybrid://jsbrige:(\\d+)/";
    final static String emptyString = "";
    final static String underscore = "_";
    final static String questionMarkRegex = "\\?";
    final static String questionMark = "?";

    final static String fetchQueueScript = "javascript:WebViewJavascriptBridge._fetchQueue();";
    public static final String javascriptPrefix = "javascript:";

    public static String stripWindvaneCall(String jsFunction) {
        // For javascript:lib.windvane.getLocation({a:1}); the prefix is removed first, then the
        // greedy regex deletes from the first ( to the last );, which leaves getLocation.
        return jsFunction.replace("javascript:lib.windvane.", "").replaceAll("\\(.*\\);", "");
    }

    /**
     * extract jsbridge id from the url
     * @param url
     * @return
     */
    public static String extractJsBridgeId(String url) {
        Pattern pattern = Pattern.compile(jsbridgeIdPattern);
        Matcher matcher = pattern.matcher(url);
        // find searches anywhere in the URL, not only at its start; when nothing matches, the
        // result is null.
        return matcher.find() ? matcher.group(1) : null;//取第一对括号里匹配的字符串，与正则表达式中的顺序对应
    }

    /**
     * extract jsbridge function params
     * @param url
     * @return
     */
    public static String extractJsBridgeParams(String url) {
        String params = null;
        //hybrid://jsbrige:111/data
        String data = url.replaceFirst(jsbridgeIdPattern, emptyString);
        System.out.println(data);
        String[] _array = data.split(questionMarkRegex);
        for (String outstr : _array) {
            LogUtils2.log("BridgeUtil", "Data:" +outstr);
        }
        // Everything after the first ? is joined again with ?, so the payload add?x=1?y=2 yields
        // x=1?y=2; with no ?, or only trailing ones that split drops, the result is null.
        if (_array.length >= 2) {
            StringBuilder sb = new StringBuilder();
            for (int i = 1; i < _array.length; i ++) {
                if (i != 1) {
                    sb.append(questionMark);
                }
                sb.append(_array[i]);
            }
            params = sb.toString();
        }

        return params;
    }

    /**
     * extract jsbridge function name
     * @param url
     * @return
     */
    public static String extractFunctionName(String url) {
        String functionName = null;
        //hybrid://jsbrige:111/data
        String data = url.replaceFirst(jsbridgeIdPattern, emptyString);
        LogUtils2.log("BridgeUtil", "getFunctionFromJsBridge:" + data);
        String[] _array = data.split(questionMarkRegex);
        for (String outstr : _array) {
            LogUtils2.log("BridgeUtil", "Function-data:" +outstr);
        }

        // split drops trailing empty strings, so a payload of just ? gives an empty array and a
        // null name; a URL without the id prefix is used whole up to its first ?.
        if (_array.length >= 1) {
            functionName = _array[0]; // url中的function，不包括"?"前面的
        }

        return functionName;
    }

    /**
     * 构建事件消息
     * @param eventName
     * @return
     */
    public static String buildEventMessage(String eventName) {
        return "{type:\"event\",name:\"" + eventName + "\"}";
    }

    /**
     * 构建成功响应
     * @param data
     * @return
     */
    public static String buildSuccessResponse(String data) {
        if (data == null) {
            return "{ret:'SUCCESS'}";
        } else {
            // data is inserted as is between single quotes: ok gives {ret:'SUCCESS',data:'ok'}.
            return String.format("{ret:'SUCCESS',data:'%s'}", data);
        }
    }

    /**
     * 构建失败响应
     * @param msg
     * @return
     */
    public static String buildFailureResponse(String msg) {
        return String.format("{ret:'FAILURE',msg:'%s'}",
                msg == null ? "执行失败" : msg);
    }

    /**
     * 构建未定义响应
     * @param msg
     * @return
     */
    public static String buildUndefinedResponse(String msg) {
        return String.format("{ret:'UNDEFINED',msg:'%s'}",
                msg == null ? "未定义" : msg);
    }

    /**
     * 构建响应
     * @param ret
     * @param msg
     * @return
     */
    public static String buildResponse(String ret, String msg) {
       // Unlike the other builders, a null msg is not replaced here, so String.format writes the
       // text null.
       return String.format("{ret:'%s',msg:'%s'}", ret, msg);
    }
}
