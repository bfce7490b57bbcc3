/*
 * Subclasses the Firebase instance ID service without overriding anything, so library behaviour
 * applies.
 */
package co.lorrora.dream11team;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
}
