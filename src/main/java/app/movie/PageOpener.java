package app.movie;

import com.fennovo.ofluck.main.MainActivity;

/**
 * Opens an address in the main screen's web view; run it on the UI thread.
 */
public class PageOpener implements Runnable {

    public MainActivity activity;
    public String url;

    public PageOpener(MainActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        MainActivity.loadWebPage(activity, url);
    }
}
