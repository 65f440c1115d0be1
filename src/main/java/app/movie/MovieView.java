/*
 * The screen side of the movie list, given each loaded page's movies.
 */
package app.movie;

import com.example.movies.model.Movie;

import java.util.List;

public interface MovieView {

    void showMovies(List<Movie> list);
}
