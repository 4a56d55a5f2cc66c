package com.dorviria.xengine_ar;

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
        public static final int __arcore_cancelButton = 2131361838;
        public static final int __arcore_continueButton = 2131361839;
        public static final int __arcore_messageText = 2131361840;
        public static final int background = 2131361952;
        public static final int button = 2131362057;
        public static final int editText = 2131362322;

        private id() {
        }
    }

    public static final class layout {
        public static final int __arcore_education = 2131558400;
        public static final int xengine_input_activity_layout = 2131559339;

        private layout() {
        }
    }

    public static final class raw {
        public static final int keep_arcore = 2131755104;

        private raw() {
        }
    }

    public static final class string {
        public static final int __arcore_cancel = 2131820551;
        public static final int __arcore_continue = 2131820552;
        public static final int __arcore_install_app = 2131820553;
        public static final int __arcore_install_feature = 2131820554;
        public static final int __arcore_installing = 2131820555;

        private string() {
        }
    }
}
