/*
 * Returns a page of movies as an Observable from the held source, and the subscriber picks the
 * threads.
 */
package com.example.movies.viewmodel;

import com.example.movies.data.SourceHolder;
import com.example.movies.data.remote.RemoteMovieSource;
import com.example.movies.model.Movie;

import java.util.List;

import io.reactivex.Observable;

public class MovieViewModel {

    public SourceHolder<RemoteMovieSource> sourceHolder = new SourceHolder<>();

    public MovieViewModel() {
        sourceHolder.bind(this);
    }

    public Observable<List<Movie>> getMovies(int page) {
        // This throws ClassCastException if the delegate is not a RemoteMovieSource.
        return ((RemoteMovieSource) sourceHolder.delegate).fetchMovies(page);
    }
}
