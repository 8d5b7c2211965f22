/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package fenrolix.koke.myapplication;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE = "fenrolix.koke.myapplication.permission.C2D_MESSAGE";
    }
}
