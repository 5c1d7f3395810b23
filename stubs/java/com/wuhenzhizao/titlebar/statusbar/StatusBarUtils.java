/*
 * Stand-in for CommonTitleBar's StatusBarUtils (com.wuhenzhizao:titlebar, not served by Maven
 * Central): dark status bar icons through the window's system UI flags.
 */
package com.wuhenzhizao.titlebar.statusbar;

import android.view.View;
import android.view.Window;

public class StatusBarUtils {
    public static void setDarkMode(Window window) {
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
