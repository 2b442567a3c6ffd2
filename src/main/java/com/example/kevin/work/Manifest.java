/*
 * Exposes the app's C2D_MESSAGE permission name as a compile-time string constant.
 */
package com.example.kevin.work;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE="com.example.kevin.work.permission.C2D_MESSAGE";
    }

    public Manifest() {
    }
}
