package com.meituan.grocery.newuser.constants;

/** The new-user feature's constants. */
public final class Constants {

    private Constants() {
    }

    /** The online images of the new-user dialogs. */
    public enum OnlineImgs {
        RETAIN_DIALOG_BG("https://p0.img-cdn.example/newuser/retain_dialog_bg.png"),
        RETAIN_LOOK("https://p0.img-cdn.example/newuser/retain_look.png");

        private final String value;

        OnlineImgs(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
