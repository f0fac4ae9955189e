package net.daltario.mobile.android.app.qrcode.comman;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
