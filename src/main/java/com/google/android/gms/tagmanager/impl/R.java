package com.google.android.gms.tagmanager.impl;

public final class R {

    /**
     * SECTION: R.string
     */

    public static final class string {

        // ref to tagmanager_preview_dialog_button (2131887973)
        public static final int tagmanager_preview_dialog_button = 2131887973;
        // ref to tagmanager_preview_dialog_message (2131887974)
        public static final int tagmanager_preview_dialog_message = 2131887974;
        // ref to tagmanager_preview_dialog_title (2131887975)
        public static final int tagmanager_preview_dialog_title = 2131887975;

        private string() {
            super();
        }
    }

    private R() {
        super();
    }
}
