/*
 * Runs MainActivity under Robolectric against a local movie server and checks the movie grid, the
 * start screen and its link to the dice duel, the kept page in the web view with its file chooser,
 * and PageCallback's two outcomes. Each test launches through start, and @After stops the server
 * afterwards. Preferences are written before start so that the activity finds them when it
 * launches.
 */
package com.fennovo.ofluck.main;

import static host.Launcher.passTime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import app.movie.PageCallback;
import com.appsflyer.AppsFlyerLib;
import com.fennovo.ofluck.DiceGameActivity;
import com.fennovo.ofluck.R;
import com.sun.net.httpserver.HttpServer;
import host.MovieServer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.stream.Collectors;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static final Path MOVIES = Paths.get("stubs/movies.tsv");

    HttpServer server;

    /**
     * perPage 1 gives one movie a page; apiPath replaces /api/v2/ in the base URL, so any other
     * path reaches no server context and gets a 404.
     */
    MainActivity start(Path movies, String apiPath) throws IOException {
        server = MovieServer.start(movies, 1);
        System.setProperty("movie.api.url", MovieServer.baseUrl(server).replace("/api/v2/", apiPath));
        // setup() drives the activity through create, start, resume and visible before the test
        // passes any time.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static SharedPreferences.Editor prefs() {
        // Writes to the "app" preferences file that these tests expect MainActivity to read.
        return RuntimeEnvironment.getApplication().getSharedPreferences("app", 0).edit();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void gridShowsPagesOneToFourOfTheApi() throws Exception {
        MainActivity main = start(MOVIES, "/api/v2/");
        passTime(() -> main.page > 4, 10);
        // Three titles from four one-movie pages means page 4 came back empty: the server's from =
        // min(3, 3 × 1) = 3 gives an empty subList.
        assertEquals(Arrays.asList("The Lighthouse Keeper", "Northern Rails", "A Quiet Harbour"),
                main.items.stream().map(movie -> movie.title).collect(Collectors.toList()));
        assertEquals(3, main.adapter.getItemCount());
        assertEquals(View.GONE, main.progressBar.getVisibility());
        assertTrue(main.recyclerView.getChildCount() > 0);
    }

    @Test
    public void noMoviesOrAnErrorLeaveTheGridAsItWas() throws Exception {
        // An empty file has no lines, so every page returns an empty movies list.
        MainActivity empty = start(Files.createTempFile("movies", ".tsv"), "/api/v2/");
        passTime(() -> empty.page > 4, 10);
        assertEquals(0, empty.adapter.getItemCount());
        // Stopped by hand because start overwrites server, and @After stops only the second one.
        server.stop(0);
        // /missing/ has no server context, so every list request gets a 404 and the error path
        // runs.
        MainActivity failed = start(MOVIES, "/missing/");
        passTime(() -> false, 2);
        assertEquals(0, failed.adapter.getItemCount());
        assertEquals(View.VISIBLE, failed.progressBar.getVisibility());
        assertFalse(failed.isFinishing());
    }

    @Test
    public void noPageShowsStartScreenWhoseStartOpensTheDiceDuel() throws Exception {
        prefs().putBoolean("sharkofluckfake", true).apply();
        MainActivity main = start(MOVIES, "/api/v2/");
        View startScreen = main.findViewById(R.id.sharkofluckstartRL);
        passTime(() -> false, 3);
        assertFalse(startScreen.isShown());
        passTime(() -> startScreen.isShown(), 1);
        assertTrue(startScreen.isShown());
        main.findViewById(R.id.sharkofluckstartBtn).performClick();
        assertEquals(DiceGameActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.sharkofluckexitBtn).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void keptPageOpensInWebViewAndItsFileChooserGetsThePickedFile() throws Exception {
        // A kept address should make the activity open the web view rather than the start screen.
        prefs().putString("url", "https://page.test/").apply();
        MainActivity main = start(MOVIES, "/api/v2/");
        passTime(() -> main.webView.isShown(), 4);
        // Expected URL: the kept address, then ?aid= with the SDK's per-install id, then
        // MainActivity.extraParams.
        assertEquals("https://page.test/?aid=" + AppsFlyerLib.getInstance().getAppsFlyerUID(main)
                + MainActivity.extraParams, shadowOf(main.webView).getLastLoadedUrl());
        assertTrue(main.webView.getSettings().getJavaScriptEnabled());
        assertTrue(main.webView.getSettings().getDomStorageEnabled());
        // A one-slot holder, since the lambda can only write into an effectively final variable.
        Uri[][] picked = new Uri[1][];
        // Null FileChooserParams is passed because the test needs only the callback and the
        // launched intent.
        main.webView.getWebChromeClient().onShowFileChooser(main.webView, uris -> picked[0] = uris, null);
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        // The launched intent is a chooser, and the image picker intent sits inside it under
        // EXTRA_INTENT.
        assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        Uri file = Uri.parse("content://media/external/images/7");
        // Request code 1 with RESULT_OK and a data Uri, which parseResult turns into a one-element
        // array for the callback.
        main.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(file));
        assertEquals(file, picked[0][0]);
        assertNull(main.filePathCallback);
    }

    @Test
    public void answeringPageIsKeptAndOpened() throws Exception {
        MainActivity main = start(MOVIES, "/api/v2/");
        // Called directly with a built 200 response and no network; the response's request URL is
        // what gets kept.
        new PageCallback(main).onResponse(null, response(200));
        passTime(() -> main.webView.isShown(), 1);
        assertEquals("https://page.test/start", main.prefs.getString("url", null));
        assertTrue(shadowOf(main.webView).getLastLoadedUrl().startsWith("https://page.test/start?aid="));
    }

    @Test
    public void errorStatusOrFailureMarksNoPageAndShowsStartScreen() throws Exception {
        MainActivity main = start(MOVIES, "/api/v2/");
        // A 404 is not isSuccessful, so nothing is kept under url and the start screen is shown.
        new PageCallback(main).onResponse(null, response(404));
        passTime(() -> false, 1);
        assertTrue(main.findViewById(R.id.sharkofluckstartRL).isShown());
        assertTrue(main.prefs.getBoolean("sharkofluckfake", false));
        assertFalse(main.prefs.contains("url"));
        // Clears the flag so the failure branch can be seen setting it again.
        main.prefs.edit().clear().apply();
        new PageCallback(main).onFailure(null, new IOException("offline"));
        passTime(() -> false, 1);
        assertTrue(main.prefs.getBoolean("sharkofluckfake", false));
        assertFalse(main.webView.isShown());
    }

    static Response response(int code) {
        // Builds an OkHttp Response in memory; ResponseBody.create("", null) is an empty body with
        // no media type.
        return new Response.Builder().request(new Request.Builder().url("https://page.test/start").build())
                .protocol(Protocol.HTTP_1_1).code(code).message("status " + code)
                .body(ResponseBody.create("", null)).build();
    }
}
