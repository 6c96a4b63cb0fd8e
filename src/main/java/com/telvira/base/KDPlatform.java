package com.telvira.base;

public class KDPlatform {
    
    private static final String VESION = "1.0";
    private static KDPlatform instance = new KDPlatform();
    
    private KDPlatform() {
    }
    
    public static KDPlatform getInstance() {
        return instance;
    }
    
    public static String getVesion() {
        return VESION;
    }

    public static String[] getDeveloper() {
        String[] developers = {"developer"};
        return developers;
    }
}
