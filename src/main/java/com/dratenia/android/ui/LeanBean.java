package com.dratenia.android.ui;

/**
 * The LeanCloud object read by SplashActivity: its serverData holds the switch (isshow), the
 * address (url) and the time window "HH:MM-HH:MM" (time).
 */
public class LeanBean {
    public ServerData serverData;

    public ServerData getServerData() {
        return serverData;
    }

    public static class ServerData {
        public int isshow;
        public String url;
        public String time;

        public int getIsshow() {
            return isshow;
        }

        public String getUrl() {
            return url;
        }

        public String getTime() {
            return time;
        }
    }
}
