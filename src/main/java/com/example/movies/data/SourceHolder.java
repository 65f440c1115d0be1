/*
 * Holds one data source; binding replaces it with a new remote source and attaches this holder to
 * that source.
 */
package com.example.movies.data;

import com.example.movies.data.remote.RemoteMovieSource;
import com.example.movies.viewmodel.MovieViewModel;

public class SourceHolder<T> {

    public DataSource delegate;

    public void bind(MovieViewModel movieViewModel) {
        // Each call discards any earlier delegate.
        delegate = new RemoteMovieSource();
        ((RemoteMovieSource) delegate).attach(this);

    }

}
