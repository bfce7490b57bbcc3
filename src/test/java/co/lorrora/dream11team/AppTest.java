package co.lorrora.dream11team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Each test runs in a Robolectric sandbox. Database nodes are written through the stub before or
 * while a screen runs.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Each sport screen with the node that holds its header text, the prefix of its tips and the
     * label of the home button that opens it.
     */
    private static final Object[][] SPORTS = {
            {cricket.class, "text-cri", "cricket", R.string.cricket},
            {football.class, "text-football", "football", R.string.football},
            {hockey.class, "text-hockey", "hockey", R.string.hockey},
            {kabaddi.class, "text-kabaddi", "kabaddi", R.string.kabaddi},
            {nba.class, "text-nba", "nba", R.string.nba},
    };
    /**
     * The six tip button ids in order, so TIPS[k - 1] is tip k and should show the value of node
     * prefix-k.
     */
    private static final int[] TIPS = {R.id.crick1, R.id.crick2, R.id.crick3, R.id.crick4, R.id.crick5, R.id.crick6};

    /**
     * The stub stores the value at once but tells listeners only on a later turn of the main
     * looper, so every set needs an idle before its effect can be asserted.
     */
    private static void set(String node, String value) {
        FirebaseDatabase.getInstance().getReference(node).setValue(value);
    }

    /**
     * Runs every task already posted to the main looper, including the database stub's deliveries
     * and the interstitial stub's load callback.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search of the view tree that returns the first Button whose text equals the
     * label, or null when none matches. contentEquals is used because getText returns a
     * CharSequence.
     */
    private static Button button(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Clicks the button with this label and returns the next intent the activity started. A label
     * with no button fails the test with a NullPointerException.
     */
    private static Intent click(Activity activity, int label) {
        button(activity.getWindow().getDecorView(), activity.getString(label)).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeScreenShowsTextAndImageLive() throws Exception {
        // An 8x8 PNG in a temp file gives image-main a real file URI for the home screen to load.
        File png = File.createTempFile("image", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        set("text-main", "Headline");
        set("image-main", png.toURI().toString());
        // The controller is kept so that the same screen can be paused, stopped and destroyed at
        // the end.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        idle();
        TextView text = home.findViewById(R.id.text);
        assertEquals("Headline", text.getText().toString());
        ImageView image = home.findViewById(R.id.image);
        // The image is decoded off the main thread, so this polls the looper until a drawable
        // appears.
        Launch.awaitImage(image);
        assertNotNull(image.getDrawable());

        set("text-main", "Changed");
        idle();
        assertEquals("Changed", text.getText().toString());

        // A destroyed screen no longer listens.
        controller.pause().stop().destroy();
        set("text-main", "After");
        // The stub skips a delivery whose listener was removed, so after destroy the text stays
        // "Changed".
        idle();
        assertEquals("Changed", text.getText().toString());
    }

    @Test
    public void homeButtonsOpenSportScreensAndBackFinishes() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Column 0 is the screen class and column 3 the label of the home button that opens it.
        for (Object[] sport : SPORTS) {
            String screen = ((Class<?>) sport[0]).getName();
            assertEquals(screen, click(home, (Integer) sport[3]).getComponent().getClassName());
        }
        // Back on the home screen finishes the activity.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void outsideLinksOpenTheirPages() {
        String store = "https://play.google.com/store/apps/details?id=";
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertView(store + "com.example.tipsapp", click(home, R.string.share));
        assertView("https://policy.example/privacy-policy.html", click(home, R.string.policy));
        assertView(store + "co.lorrora.dream11team", click(home, R.string.star));
        assertView("https://t.me/example_channel", click(home, R.string.tele));

        set("cricket-Total", "1");
        // The count is set first so that, after idle, the sport screen is past the progress-bar
        // state that beforeTheCountEverythingWaitsBehindTheProgressBar checks.
        cricket sport = Robolectric.buildActivity(cricket.class).setup().get();
        idle();
        assertView(store + "com.example.tipsapp", click(sport, R.string.share));
        assertView(store + "co.lorrora.dream11team", click(sport, R.string.star));
        assertView("https://t.me/example_channel", click(sport, R.string.tele));

        // linkk reads its page from the "link" extra. Its star button opens a different store id
        // from the home screen's star.
        Intent tip = new Intent(RuntimeEnvironment.getApplication(), linkk.class).putExtra("link", "https://tips.example/");
        linkk page = Robolectric.buildActivity(linkk.class, tip).setup().get();
        assertView(store + "com.example.teamapp", click(page, R.string.star));
    }

    private static void assertView(String url, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    @Test
    public void sportScreensShowHeaderTitlesAndCount() {
        // Each sport gets its own header, six tips and a count of 4 before its screen starts.
        for (Object[] sport : SPORTS) {
            String prefix = (String) sport[2];
            set((String) sport[1], prefix + " header");
            for (int k = 1; k <= 6; k++) {
                set(prefix + "-" + k, prefix + " tip " + k);
            }
            set(prefix + "-Total", "4");
            // Unchecked cast, since the table stores each screen class as Object.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity((Class<? extends Activity>) sport[0]).setup();
            Activity screen = controller.get();
            idle();
            TextView header = screen.findViewById(R.id.text);
            assertEquals(prefix + " header", header.getText().toString());
            for (int k = 1; k <= 6; k++) {
                Button tip = screen.findViewById(TIPS[k - 1]);
                assertEquals(prefix + " tip " + k, tip.getText().toString());
                // A count of 4 should leave tips 1 to 4 visible and tips 5 and 6 gone. All six
                // still carry their text.
                assertEquals(prefix + " tip " + k, k <= 4 ? View.VISIBLE : View.GONE, tip.getVisibility());
            }
            // Once the count arrives, the progress bar should be gone and the tele button shown.
            assertEquals(prefix, View.GONE, screen.findViewById(R.id.progressBar2).getVisibility());
            assertEquals(prefix, View.VISIBLE, screen.findViewById(R.id.tele).getVisibility());

            // A count above six shows all six; a missing one leaves the tips as they are.
            set(prefix + "-Total", "9");
            // 9 is above six, so TipCount.parse keeps it to 6 and all six tips show.
            idle();
            set(prefix + "-Total", null);
            // The null value reaches the screen as a missing count, which TipCount.parse turns
            // into -1. The test expects the tips to stay as 9 left them: all visible.
            idle();
            for (int id : TIPS) {
                assertEquals(prefix, View.VISIBLE, screen.findViewById(id).getVisibility());
            }

            // A destroyed screen no longer listens.
            controller.pause().stop().destroy();
            set((String) sport[1], prefix + " changed");
            idle();
            // The header keeps its first value because the destroyed screen's listener was
            // removed.
            assertEquals(prefix + " header", header.getText().toString());
        }
    }

    @Test
    public void beforeTheCountEverythingWaitsBehindTheProgressBar() {
        set("hockey-Total", "3");
        // Only create runs, and there is no idle, so the count's delivery is still queued. This is
        // the state before any count arrives.
        hockey screen = Robolectric.buildActivity(hockey.class).create().get();
        for (int id : TIPS) {
            assertEquals(View.GONE, screen.findViewById(id).getVisibility());
        }
        assertEquals(View.GONE, screen.findViewById(R.id.tele).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.progressBar2).getVisibility());
    }

    @Test
    public void shrinkingCountHidesTheTipsAboveIt() {
        set("kabaddi-Total", "5");
        kabaddi screen = Robolectric.buildActivity(kabaddi.class).setup().get();
        // The first delivery shows five tips. Lowering the count to 2 must then hide tips 3 to 6,
        // not only show more.
        idle();
        set("kabaddi-Total", "2");
        idle();
        for (int k = 1; k <= 6; k++) {
            assertEquals("tip " + k, k <= 2 ? View.VISIBLE : View.GONE, screen.findViewById(TIPS[k - 1]).getVisibility());
        }
    }

    @Test
    public void tipOpensItsLinkInTheWebPage() {
        set("football-Total", "3");
        set("link-football-2", "https://tips.example/football/2");
        football screen = Robolectric.buildActivity(football.class).setup().get();
        idle();
        // Clicking the second tip should start linkk with the value of link-football-2.
        screen.findViewById(R.id.crick2).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(linkk.class.getName(), intent.getComponent().getClassName());

        // The started intent is reused, so the URL reaches the WebView only through its extra.
        linkk page = Robolectric.buildActivity(linkk.class, intent).setup().get();
        WebView web = page.findViewById(R.id.web);
        assertEquals("https://tips.example/football/2", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void webPageShowsTheInterstitialOnceLoaded() {
        Intent tip = new Intent(RuntimeEnvironment.getApplication(), linkk.class).putExtra("link", "https://tips.example/");
        // The interstitial stub posts its load to the main looper, and idle runs it.
        Robolectric.buildActivity(linkk.class, tip).setup();
        idle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("InterstitialAd");
        // Exactly one log line under the stub's tag means the ad was shown once after loading.
        assertEquals(1, logs.size());
        assertTrue(logs.get(0).msg.startsWith("Interstitial shown"));
    }

    @Test
    public void pushMessagingEventsReachTheAppsServices() {
        // Each push-messaging action paired with the app service expected to receive it.
        String[][] routes = {
                {"com.google.firebase.MESSAGING_EVENT", MyFirebaseMessagingService.class.getName()},
                {"com.google.firebase.INSTANCE_ID_EVENT", MyFirebaseInstanceIDService.class.getName()},
        };
        for (String[] route : routes) {
            // setPackage limits the lookup to this app's own declared services.
            Intent event = new Intent(route[0]).setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentServices(event, 0);
            // Exactly one service must answer each action.
            assertEquals(route[0], 1, found.size());
            assertEquals(route[1], found.get(0).serviceInfo.name);
        }
        // Both services keep the stub base's onBind, which returns null.
        assertNull(Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onBind(null));
        assertNull(Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onBind(null));
    }
}
