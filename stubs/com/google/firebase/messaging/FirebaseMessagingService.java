/*
 * Stand-in for the push-messaging library's message service: a plain Service with the default
 * handling, so that the app's subclass can be declared and created.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
