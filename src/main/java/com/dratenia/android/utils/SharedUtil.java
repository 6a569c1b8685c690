package com.dratenia.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedUtil {

    /**
     * The "user" preferences file, the one UserHelper keeps the account in.
     */
    public static SharedPreferences user(Context context) {
        return context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }
}
