package co.lorrora.dream11team;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Iterator;

/**
 * Starts the app as a phone's launcher would, with Robolectric as its host: fills the realtime
 * database from a JSON file of node name to value (-Ddata=FILE), opens the home screen, prints its
 * texts and saves a picture of it to target/home.png. A value "file:NAME" names a file beside the
 * data file.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        // With no -Ddata, the sample file is read from the working directory.
        File data = new File(System.getProperty("data", "stubs/sample-data.json")).getAbsoluteFile();
        JSONObject nodes = new JSONObject(new String(Files.readAllBytes(data.toPath()), "UTF-8"));
        for (Iterator<String> names = nodes.keys(); names.hasNext(); ) {
            String name = names.next();
            String value = nodes.getString(name);
            // Only relative names are rewritten; "file:/..." is already a full URI. For example,
            // "file:pic.png" beside /d/data.json becomes file:/d/pic.png.
            if (value.startsWith("file:") && !value.startsWith("file:/")) {
                value = new File(data.getParentFile(), value.substring(5)).toURI().toString();
            }
            FirebaseDatabase.getInstance().getReference(name).setValue(value);
        }
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The picture would miss the image if drawn before it was decoded.
        awaitImage((ImageView) home.findViewById(R.id.image));
        View window = home.getWindow().getDecorView();
        printTexts(window);
        // createBitmap throws if the window has zero width or height.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // The target folder must already exist, or opening the stream fails.
        File png = new File("target/home.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the home screen: " + png);
    }

    /**
     * Runs the main looper until the image view has a picture, or a few seconds have gone: the
     * image is decoded on a real thread and handed back after a delay on the looper's clock.
     */
    static void awaitImage(ImageView view) throws InterruptedException {
        // At most 100 rounds: 25 s on the looper's clock, about 2 s of real sleep. The loop
        // returns without a picture when time runs out, and the caller must check.
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(20);
        }
    }

    private static void printTexts(View view) {
        // A hidden view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
