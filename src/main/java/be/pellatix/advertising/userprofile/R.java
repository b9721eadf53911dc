package be.pellatix.advertising.userprofile;

/** @noinspection ALL*/
public final class R {

    private R() {
    }

    public static final class string {

        public static int app_name = 2132017196;

        private string() {
        }
    }
}
