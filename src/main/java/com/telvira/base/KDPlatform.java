/*
 * Eagerly created singleton that exposes a fixed version string and a developer list; getDeveloper
 * builds a new one-element array on each call.
 */
package com.telvira.base;

public class KDPlatform {
    
    private static final String VERSION = "1.0";
    private static KDPlatform instance = new KDPlatform();
    
    private KDPlatform() {
    }
    
    public static KDPlatform getInstance() {
        return instance;
    }
    
    public static String getVesion() {
        return VERSION;
    }

    public static String[] getDeveloper() {
        String[] developers = {"developer"};
        return developers;
    }
}
