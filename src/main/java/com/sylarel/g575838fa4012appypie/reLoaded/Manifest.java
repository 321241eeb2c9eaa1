/*
 * Holds the package's C2D_MESSAGE permission name as a string constant.
 */
package com.sylarel.g575838fa4012appypie.reLoaded;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.sylarel.g575838fa4012appypie.reLoaded.permission.C2D_MESSAGE";
    }
}
