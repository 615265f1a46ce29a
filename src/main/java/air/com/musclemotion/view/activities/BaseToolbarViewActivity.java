package air.com.musclemotion.view.activities;

import air.com.musclemotion.R;
import air.com.musclemotion.interfaces.presenter.IBasePA;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

/**
 * A screen without the drawer: its layout's "toolbar" carries a back arrow, and the subclass sets
 * up its own views in onInitView.
 */
public abstract class BaseToolbarViewActivity<T extends IBasePA.VA> extends BaseViewActivity<T> {
    @Nullable
    public Toolbar toolbar;

    public abstract void onInitView();

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null && getSupportActionBar() == null) {
            setSupportActionBar(toolbar);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        onInitView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
