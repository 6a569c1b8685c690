/*
 * Keeps the logged-in user's profile both in the private "user" SharedPreferences file and in a
 * static cached UserEntity. getUserInfo fills the cache on first use. saveUserInfo and
 * updateUserInfo replace the cache and the stored fields. clear wipes both, so the next read
 * rebuilds an entity from defaults.
 */
package com.dratenia.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.entity.UserEntity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserHelper {
    private static final String userKey = "user";
    private static SharedPreferences userPreferences;
    private static UserEntity userEntity;

    /**
     * The preferences object is created from the first caller's context and reused on every later
     * call.
     */
    private static synchronized SharedPreferences getUserSp(Context context) {
        if (userPreferences == null) {
            userPreferences = context.getSharedPreferences(userKey,
                    Context.MODE_PRIVATE);
        }
        return userPreferences;
    }

    /**
     * Loaded from preferences once; later calls return the same cached object. This never returns
     * null, because getUserFromFile always builds an entity.
     */
    public static UserEntity getUserInfo(Context context) {
        if (userEntity == null) {
            synchronized (HttpResult.class) {
                if (userEntity == null) {
                    userEntity = getUserFromFile(context);
                }
            }
        }
        return userEntity;
    }

    public static UserEntity getUserFromFile(Context context) {
        UserEntity entity = new UserEntity();
        // Missing keys fall back to defaults, so before any save the entity has id "0", sex 0 and
        // empty strings.
        entity.id = getUserSp(context).getString("id", "0");
        entity.sex = getUserSp(context).getInt("sex", 0);
        entity.phone = getUserSp(context).getString("phone", "");
        entity.nickname = getUserSp(context).getString("nickname", "");
        entity.headimg = getUserSp(context).getString("headimg", "");
        entity.email = getUserSp(context).getString("email", "");
        return entity;
    }

    public static void saveUserInfo(Context context, UserEntity data) {
        // The cache is set first, so reads see the new data at once, while apply writes to disk in
        // the background.
        userEntity = data;
        SharedPreferences.Editor editor = getUserSp(context).edit();
        editor.putString("id", data.id);
        editor.putInt("sex", data.sex);
        editor.putString("phone", data.phone);
        editor.putString("nickname", data.nickname);
        editor.putString("headimg", data.headimg);
        editor.putString("email", data.email);
        editor.apply();

    }

    /**
     * Unlike saveUserInfo, each field goes through its own editor, and saveData skips nulls, so a
     * null field here keeps its previously stored value.
     */
    public static void updateUserInfo(Context context, UserEntity entity) {
        userEntity = entity;
        saveData(context, "id", entity.id);
        saveData(context, "sex", entity.sex);
        saveData(context, "phone", entity.phone);
        saveData(context, "headimg", entity.headimg);
        saveData(context, "nickname", entity.nickname);
        saveData(context, "email", entity.email);
    }

    /**
     * The put method is chosen by the value's simple class name, so an int such as sex arrives
     * boxed as Integer. A value of any other type, such as a Double, is not written, though apply
     * still runs.
     */
    public static void saveData(Context context, String key, Object data) {
        if (data == null) {
            return;
        }
        String type = data.getClass().getSimpleName();
        SharedPreferences.Editor editor = getUserSp(context).edit();

        if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) data);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) data);
        } else if ("String".equals(type)) {
            editor.putString(key, (String) data);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) data);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) data);
        }
        editor.apply();

    }


    public static void clear(Context context) {
        getUserSp(context).edit().clear().apply();
        userEntity = null;
    }

    // 验证邮箱
    public static boolean isEmail(String strEmail) {
        // Leading and trailing spaces are allowed. "a.b@x-y.com" matches, while "a@b" fails
        // because the domain must end in a dot and letters.
        String strPattern = "^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$";
        Pattern p = Pattern.compile(strPattern);
        Matcher m = p.matcher(strEmail);
        return m.matches();
    }
}
