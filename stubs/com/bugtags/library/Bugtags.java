// Stand-in for Bugtags (crash reporting and feedback service): nothing is reported or sent.
package com.bugtags.library;

public final class Bugtags {

    private Bugtags() {
    }

    public static void sendFeedback(String content) {
    }

    public static void setInvocationEvent(int event) {
    }

    public static void setUserData(String key, String value) {
    }
}
