// Replacement for Banner 1.4's BannerConfig written for this app: the indicator gravity it names.
package com.youth.banner;

public class BannerConfig {
    public static final int CENTER = 6;
}
