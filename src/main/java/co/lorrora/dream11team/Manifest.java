/*
 * Exposes the app's C2D_MESSAGE permission name as a compile-time string constant.
 */
package co.lorrora.dream11team;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "co.lorrora.dream11team.permission.C2D_MESSAGE";
    }
}
