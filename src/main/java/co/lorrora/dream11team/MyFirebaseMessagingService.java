/*
 * Subclasses the Firebase messaging service with no overrides, so library defaults handle
 * everything.
 */
package co.lorrora.dream11team;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
}
