package com.dorviria.xengine_android;

public final class R {

    private R() {
    }

    public static final class drawable {
        public static final int xengine_input_cursor = 2131233076;
        public static final int xengine_input_edittext = 2131233077;
        public static final int xengine_input_submit_button = 2131233078;

        private drawable() {
        }
    }

    public static final class id {
        public static final int background;
        public static final int button;
        public static final int editText;

        static {
            background = 2131361952;
            button = 2131362057;
            editText = 2131362322;
        }

        private id() {
        }
    }

    public static final class layout {
        public static final int xengine_input_activity_layout;

        static {
            xengine_input_activity_layout = 2131559339;
        }

        private layout() {
        }
    }
}
