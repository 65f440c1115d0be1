package app.movie;

import android.util.Log;

import com.fennovo.ofluck.main.MainActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Decides on the start page: a page that answers is kept under "url" and opened; no page sets
 * "sharkofluckfake" and shows the start screen.
 */
public class PageCallback implements Callback {

    public MainActivity activity;

    public PageCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.d("PageCallback", "no start page: " + e);
        showStartScreen();
    }

    @Override
    public void onResponse(Call call, Response response) {
        response.close();
        if (!response.isSuccessful()) {
            showStartScreen();
            return;
        }
        String url = response.request().url().toString();
        activity.prefs.edit().putString("url", url).apply();
        activity.runOnUiThread(new PageOpener(activity, url));
    }

    public void showStartScreen() {
        activity.prefs.edit().putBoolean("sharkofluckfake", true).apply();
        activity.runOnUiThread(activity::showStartScreen);
    }
}
