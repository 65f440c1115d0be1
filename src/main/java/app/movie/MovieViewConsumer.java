/*
 * Presenter contract: attach the view before loadMovies, which delivers to it.
 */
package app.movie;

import app.movies.mvp.base.BaseActivity;

public interface MovieViewConsumer extends BaseActivity.ViewConsumer<MovieView> {

    void loadMovies(int page);
}
