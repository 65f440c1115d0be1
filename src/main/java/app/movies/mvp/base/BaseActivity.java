package app.movies.mvp.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Makes the screen's presenter and hands it the view; binds the views once the layout is set.
 */
public abstract class BaseActivity<V, C extends BaseActivity.ViewConsumer<V>> extends AppCompatActivity {

    public C presenter;

    public abstract C createViewConsumer();

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createViewConsumer();
        presenter.attachView((V) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    public interface ViewConsumer<V> {
        void attachView(V view);
    }
}
