/*
 * Hosts the country code picker. It adds a back arrow to the action bar, puts one of two picker
 * fragments into the container depending on the "mark" extra, and treats the home button as back.
 */
package com.meituan.passport.country;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.ActionBar;
import android.text.TextUtils;
import android.view.MenuItem;

import com.meituan.passport.BasePassportActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.youxuan.R;

public final class SelectCountryCodeActivity extends BasePassportActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanseState) {
        super.onCreate(savedInstanseState);

        setContentView(R.layout.passport_activity_select_country);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.passport_actionbar_back);
        }

        Fragment fragment = null;
        // With no mark, or an empty one, the picker returns its choice through setResult. With a
        // mark, the other fragment receives the mark in its arguments and stores the choice under
        // keys built from it.
        if (TextUtils.isEmpty(getIntent().getStringExtra("mark"))) {
            fragment = NewSelectCountryCodeFragment.newInstance(NewSelectCountryCodeFragment.class);
        } else {
            SelectCountryCodeFragment selectCountryCodeFragment = new SelectCountryCodeFragment();
            Bundle bundle = new Bundle();
            bundle.putString("mark", getIntent().getStringExtra("mark"));
            selectCountryCodeFragment.setArguments(bundle);
            fragment = selectCountryCodeFragment;
        }

        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.activity_container, fragment)
                .commit();
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        // Only the home/up item is handled here, and it acts as back; every other item goes to the
        // superclass.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;
    }
}
