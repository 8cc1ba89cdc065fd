// Stand-in for Umeng's crash reporter (com.umeng.umcrash), which no registry here serves:
// a custom log is only printed.
package com.umeng.umcrash;

public class UMCrash {
    public static void generateCustomLog(Throwable e, String type) {
        System.err.println("UMCrash " + type + ": " + e);
    }
}
