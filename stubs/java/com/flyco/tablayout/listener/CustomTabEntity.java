/*
 * Stand-in for FlycoTabLayout (com.flyco.tablayout, not served by Maven Central): one tab of a
 * CommonTabLayout (the stand-in shows the title only).
 */
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
