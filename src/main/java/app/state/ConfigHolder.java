/*
 * Holds a mutable name; loading the class runs a static block that creates one
 * ConstructorAccessTokenA.
 */
package app.state;

public final class ConfigHolder {
    public String name;

    static {
        new ConstructorAccessTokenA(0);
    }

    public static final class ConstructorAccessTokenA {
        /**
         * The int argument is ignored and the call goes to the private constructor.
         */
        public ConstructorAccessTokenA(final int avoidSynthetic) {
            this();
        }

        private ConstructorAccessTokenA() {}
    }
}
