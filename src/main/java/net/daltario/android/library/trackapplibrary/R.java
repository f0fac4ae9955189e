package net.daltario.android.library.trackapplibrary;

public final class R {
    public static final class attr {
    }
    public static final class string {
        public static int app_name=0x7f020000;
        public static int hello_world=0x7f020001;
        public static int menu_settings=0x7f020002;
        public static int title_activity_main=0x7f020003;
        public static int activity_download=0x7f020004;
        public static int activity_open=0x7f020005;
        public static int activity_usage=0x7f020006;
        public static int activity_close=0x7f020007;
    }
    public static final class style {
        public static int AppTheme=0x7f030000;
    }
}
