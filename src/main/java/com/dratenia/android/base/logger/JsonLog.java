/*
 * Pretty-prints a JSON object or array string with four-space indentation and logs it at debug
 * level as a framed block, each line prefixed by a vertical bar, between border lines from
 * LogUtilHelper.printLine. Text that starts with neither bracket, or fails to parse, is logged
 * unchanged.
 */
package com.dratenia.android.base.logger;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonLog {

    public static void printJson(String tag, String msg, String headString) {
        String message;
        try {
            if (msg.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(msg);
                message = jsonObject.toString(4);
            } else if (msg.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(msg);
                message = jsonArray.toString(4);
            } else {
                message = msg;
            }
        } catch (JSONException e) {
            message = msg;
        }
        LogUtilHelper.printLine(tag, true);
        // The head string becomes the first framed line, and splitting on LogUtil.LINE_SEPARATOR
        // turns each line of the indented JSON into its own log entry.
        message = headString + LogUtil.LINE_SEPARATOR + message;
        String[] lines = message.split(LogUtil.LINE_SEPARATOR);
        for (String line : lines) {
            Log.d(tag, "\u2551 " + line);
        }
        LogUtilHelper.printLine(tag, false);
    }
}
