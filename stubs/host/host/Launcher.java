/*
 * Stand-in for the Android device (stubs/, see README): starts the app under Robolectric as the
 * device would (MyApp and MainActivity from the manifest), lets time pass and prints what each
 * screen shows. The movie API stand-in serves stubs/movies.tsv, two movies a page. Run it with
 *   mvn -q test -Dtest=Launcher [-Dapp.url=<address kept under "url">]
 */
package host;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennovo.ofluck.DiceGameActivity;
import com.fennovo.ofluck.R;
import com.fennovo.ofluck.main.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void run() throws Exception {
        HttpServer server = MovieServer.start(Paths.get("stubs/movies.tsv"), 2);
        System.setProperty("movie.api.url", MovieServer.baseUrl(server));
        String url = System.getProperty("app.url");
        if (url != null) {
            RuntimeEnvironment.getApplication().getSharedPreferences("app", 0).edit().putString("url", url).apply();
        }
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        passTime(() -> main.items.size() > 0 && main.page > 4, 20);
        System.out.println("movie grid: " + main.recyclerView.getChildCount() + " cells shown of "
                + main.adapter.getItemCount() + "; progress bar "
                + (main.progressBar.getVisibility() == View.VISIBLE ? "shown" : "hidden"));
        for (int i = 0; i < main.recyclerView.getChildCount(); i++) {
            View cell = main.recyclerView.getChildAt(i);
            System.out.println("  " + text(cell, R.id.title) + " (" + text(cell, R.id.year) + ")");
        }
        server.stop(0);
        View start = main.findViewById(R.id.sharkofluckstartRL);
        passTime(() -> start.isShown() || main.webView.isShown(), 60);
        if (main.webView.isShown()) {
            System.out.println("web view shown: " + shadowOf(main.webView).getLastLoadedUrl());
            main.webView.getWebChromeClient().onShowFileChooser(main.webView,
                    uris -> System.out.println("page's file chooser got: " + Arrays.toString(uris)), null);
            Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
            System.out.println("file chooser opened: " + chooser.getParcelableExtra(Intent.EXTRA_INTENT));
            main.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
            return;
        }
        System.out.println("start screen shown: " + start.isShown());
        main.findViewById(R.id.sharkofluckstartBtn).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        DiceGameActivity dice = Robolectric.buildActivity(DiceGameActivity.class, next).setup().get();
        System.out.println("dice duel started: " + dice.getClass().getSimpleName());
        dice.rollButton.performClick();
        System.out.println("roll pressed; roll enabled: " + dice.rollButton.isEnabled());
        passTime(() -> dice.rollButton.isEnabled(), 10);
        System.out.println("after " + dice.roundCount + " throws: you " + face(dice.playerDiceImage) + ", "
                + dice.playerScoreText.getText() + "; opponent " + face(dice.opponentDiceImage) + ", "
                + dice.opponentScoreText.getText() + "; " + dice.resultText.getText()
                + "; roll enabled: " + dice.rollButton.isEnabled());
        dice.exitButton.performClick();
        System.out.println("exit pressed; dice duel finishing: " + dice.isFinishing());
    }

    /** Runs the main looper over at most the given seconds of app time, till done says so. */
    public static void passTime(BooleanSupplier done, int seconds) throws InterruptedException {
        // Unlike on a device, app time moves only in 100 ms idleFor steps of the paused main
        // looper, so seconds × 10 steps cover the given seconds and delayed posts run only then;
        // done is checked before each step, and each step also sleeps 20 ms of real time.
        for (int i = 0; i < seconds * 10 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String face(ImageView image) {
        return image.getResources().getResourceEntryName(shadowOf(image.getDrawable()).getCreatedFromResId());
    }
}
