package app.movie;

import android.util.Log;

import com.example.movies.viewmodel.MovieViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads a page off the main thread and hands its movies to the view on the main thread.
 */
public class MoviePresenter implements MovieViewConsumer {

    public MovieView view;
    public MovieViewModel viewModel = new MovieViewModel();

    @Override
    public void attachView(MovieView view) {
        this.view = view;
    }

    @Override
    public void loadMovies(int page) {
        viewModel.getMovies(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(movies -> view.showMovies(movies),
                        error -> Log.e("MoviePresenter", "page " + page + " not loaded", error));
    }
}
