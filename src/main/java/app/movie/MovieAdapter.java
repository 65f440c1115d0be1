/*
 * Binds a list of movies to RecyclerView rows: each row comes from item_movie, MovieHolder finds
 * its title and year views once, and onBindViewHolder fills them from the movie at that position.
 */
package app.movie;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.movies.model.Movie;
import com.fennovo.ofluck.R;

import java.util.List;

public class MovieAdapter extends RecyclerView.Adapter<MovieAdapter.MovieHolder> {

    /**
     * Kept by reference, so the count and each bind read the list as it is now.
     */
    public List<Movie> movies;

    public MovieAdapter(List<Movie> movies, MovieViewConsumer presenter) {
        this.movies = movies;
    }

    @Override
    public MovieHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        return new MovieHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie, parent, false));
    }

    @Override
    public void onBindViewHolder(MovieHolder holder, int position) {
        Movie movie = movies.get(position);
        holder.title.setText(movie.title);
        // Wrapped in String.valueOf, since an int passed to setText is read as a resource id.
        holder.year.setText(String.valueOf(movie.year));
    }

    @Override
    public int getItemCount() {
        return movies.size();
    }

    public static class MovieHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView year;

        public MovieHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            year = itemView.findViewById(R.id.year);
        }
    }
}
