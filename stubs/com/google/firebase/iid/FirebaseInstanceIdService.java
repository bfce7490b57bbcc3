/*
 * Stand-in for the push-messaging library's token service: a plain Service with the default
 * handling, so that the app's subclass can be declared and created.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
