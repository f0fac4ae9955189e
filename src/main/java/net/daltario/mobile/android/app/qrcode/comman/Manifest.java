/*
 * Holds a custom permission name as a compile-time constant for code to reference.
 */
package net.daltario.mobile.android.app.qrcode.comman;

public final class Manifest {
    public static final class permission {
        /**
         * The value's prefix names the pro package, not this class's package.
         */
        public static final String MAPS_RECEIVE="net.daltario.mobile.android.app.qrcode.pro.permission.MAPS_RECEIVE";
    }
}
