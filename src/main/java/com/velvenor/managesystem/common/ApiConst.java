package com.velvenor.managesystem.common;

import android.content.Context;
import android.text.TextUtils;

import com.velvenor.managesystem.utils.SharedPreferencesUtil;

/**
 * Builds every server address from the host that the network setting dialog stores. The host is
 * kept in the SharedPreferencesUtil file under KEY_HOST, and holds the scheme, the address, the
 * port and any context path, for example "http://127.0.0.1:8080". Paths are the server's own
 * relative paths, such as "/platform/mobile/mobileUserInfo/getUserInfo.ht".
 */
public class ApiConst {

    public static final String KEY_HOST = "KEY_HOST";
    /**
     * Every host saved so far, joined by HOST_SEPARATOR, offered by the setting dialog's picker.
     */
    public static final String KEY_HOST_LIST = "KEY_HOST_LIST";
    public static final String HOST_SEPARATOR = ",";
    /**
     * The chat socket's address, such as "ws://127.0.0.1:1235", kept apart from the host.
     */
    public static final String KEY_CHAT_URL = "KEY_CHAT_URL";

    /**
     * Empty until init or setHost has run; no address is written in the code.
     */
    public static String host = "";

    /**
     * Loads the stored host. Runs when the application starts and before a service sends.
     */
    public static void init(Context context) {
        host = SharedPreferencesUtil.getString(context, KEY_HOST, host);
    }

    /**
     * Keeps the new host for this run and stores it, with the list of hosts used before.
     */
    public static void setHost(String newHost, Context context) {
        host = trimSlash(newHost);
        SharedPreferencesUtil.putString(context, KEY_HOST, host);
        String list = SharedPreferencesUtil.getString(context, KEY_HOST_LIST, "");
        if (!(HOST_SEPARATOR + list + HOST_SEPARATOR).contains(HOST_SEPARATOR + host + HOST_SEPARATOR)) {
            SharedPreferencesUtil.putString(context, KEY_HOST_LIST,
                    TextUtils.isEmpty(list) ? host : list + HOST_SEPARATOR + host);
        }
    }

    /**
     * The stored chat socket address; empty until it is set, no address is written in the code.
     */
    public static String getChatUrl(Context context) {
        return SharedPreferencesUtil.getString(context, KEY_CHAT_URL, "");
    }

    public static String getBaseUrl() {
        return host;
    }

    /**
     * Joins the host and a server path with exactly one slash between them.
     */
    public static String getUrl(String path) {
        path = path == null ? "" : path.trim();
        if (path.startsWith("http://") || path.startsWith("https://")) return path;
        return host + (path.startsWith("/") ? path : "/" + path);
    }

    public static String getAbsoluteUrl(String path) {
        return getUrl(path);
    }

    public static String buildUrl(String path) {
        return getUrl(path);
    }

    public static String getFullUrl(String path) {
        return getUrl(path);
    }

    public static String getRequestUrl(String path) {
        return getUrl(path);
    }

    /**
     * A file path as the server stores it, with Windows separators turned round.
     */
    public static String getFileUrl(String filePath) {
        return getUrl(filePath == null ? "" : filePath.replace("\\", "/"));
    }

    public static String getImageUrl(String imagePath) {
        return getFileUrl(imagePath);
    }

    public static String getVideoUrl(String videoPath) {
        return getFileUrl(videoPath);
    }

    public static String getResourceUrl(String fileName) {
        return getFileUrl(fileName);
    }

    /**
     * The flow chart image of a task: a task still to do is looked up by its task id, a done one
     * by its process run.
     */
    public static String getFlowChartUrl(boolean isToDo, String taskId) {
        return getUrl(isToDo ? "/platform/bpm/task/flowImage.ht?taskId=" + taskId
                : "/platform/bpm/processRun/flowImage.ht?runId=" + taskId);
    }

    private static String trimSlash(String value) {
        String result = value == null ? "" : value.trim();
        while (result.endsWith("/")) result = result.substring(0, result.length() - 1);
        return result;
    }
}
