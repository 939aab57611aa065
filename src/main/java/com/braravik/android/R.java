package com.braravik.android;

public final class R {
    public static final class layout {
        public static final int loading = 2130903168;
    }
    public static final class id {
        public static final int loadingProgressBar = 2131558961;
    }
	
    public static final class style {
        public static final int AppBaseTheme = 2131296394;
        public static final int AppTheme = 2131296395;
        public static final int GenericProgressBackground=2131296445;
        public static final int GenericProgressIndicator=2131296446;
        public static final int CustomTheme=2131296440;
    }
}
