// Stand-in for Firebase Sessions 3.x (not served; 2.0.7 lacks this name); only the members this app calls.
package com.google.firebase.sessions;

public class SharedSessionRepositoryImpl {
    public enum NotificationType {
        GENERAL
    }
}
