// Stand-in for the Phoenix picker written for this app: the media kinds it names.
package com.guoxiaoxing.phoenix.core.model;

public class MimeType {
    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }
}
