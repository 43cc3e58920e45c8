/*
 * Stand-in for the Umeng update service, which no package registry serves. There is no update
 * server here, so a check finds no update and changes nothing.
 */
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
    /**
     * Empty; Umeng's agent checks its server.
     */
    public static void update(Context context) {
    }
}
