/*
 * Shows a full-screen list of countries and dialing codes, read from a bundled JSON asset, beside
 * an alphabet bar that jumps between letter sections. The chosen country is handed back to the
 * calling activity as a RESULT_OK Intent. initView drives the setup: it hides the action bar,
 * wires the close button, fills countryCodeCategories and alphabets through readCCL, and then asks
 * the adapter for the first row of each section. scrollToLetter later turns a bar index into a
 * list row through positions. Each guarded method first asks PatchProxy whether a replacement is
 * registered, and if so it runs that replacement and returns.
 */
package com.meituan.passport.country;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import androidx.core.widget.ImageViewCompat;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.meituan.passport.BasePassportFragment;
import com.meituan.passport.pojo.CountryCodeCategory;
import com.meituan.passport.utils.UiUtils;
import com.meituan.passport.view.QuickAlphabeticBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.youxuan.R;

import java.io.InputStreamReader;
import java.util.List;

public class NewSelectCountryCodeFragment extends BasePassportFragment implements QuickAlphabeticBar.OnTouchingLetterChangedListener {

    /**
     * Shared by every instance and passed to PatchProxy by the guarded methods, which use it to
     * decide whether a patched body runs in place of the code here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ListView listView;
    public QuickAlphabeticBar alphabeticBar;
    /**
     * One entry per letter section, parsed by readCCL, and null if the asset fails to load or
     * parse.
     */
    public List<CountryCodeCategory> countryCodeCategories;
    /**
     * alphabets[i] is the letter of countryCodeCategories.get(i), so the bar's letters follow the
     * same order as the list's sections.
     */
    public String[] alphabets;
    /**
     * Read by scrollToLetter with the bar's letter index, so it needs an entry for each entry of
     * alphabets.
     */
    public List<Integer> positions;

    @Override
    public final void initView(View view, Bundle savedInstanceState) {
        listView = (ListView) view.findViewById(R.id.passport_ccc_list_view);
        // The cast throws ClassCastException if the host is not an AppCompatActivity.
        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        final ActionBar supportActionBar = activity.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        ImageView closeButton = (ImageView) view.findViewById(R.id.close_button);
        // The click goes through the static onCloseClicked so that the patch guard there also
        // covers the close action.
        closeButton.setOnClickListener(v -> onCloseClicked(this, v));
        ImageViewCompat.setImageTintList(closeButton, ColorStateList.valueOf(UiUtils.getThemeColor(getContext())));
        UiUtils.applyActivityStyle(getActivity(), null);
        // Must run before the adapter and bar are built, because both read the fields it fills. If
        // it fails, they receive null data.
        readCCL();
        CountryCodeAdapter adapter = new CountryCodeAdapter(getContext());
        adapter.setData(countryCodeCategories);
        // The result is discarded. Keep the setData, getCount, getSectionPositions order
        // unchanged.
        adapter.getCount();
        positions = adapter.getSectionPositions();
        listView.setAdapter(adapter);
        alphabeticBar = (QuickAlphabeticBar) view.findViewById(R.id.passport_ccc_quick_alphabetic_bar);
        alphabeticBar.setStyle(UiUtils.getThemeColor(getContext()), 22);
        alphabeticBar.setAlphas(alphabets);
        alphabeticBar.setOnTouchingLetterChangedListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on views that are not LinearLayout rows, or whose tag is not a
                // CountryAndCode, do nothing.
                if (!(view instanceof LinearLayout)) {
                    return;
                }

                Object tag = view.getTag();
                if (tag == null || !(tag instanceof CountryCodeCategory.CountryAndCode)) {
                    return;
                }

                CountryCodeCategory.CountryAndCode countryAndCode = (CountryCodeCategory.CountryAndCode) tag;
                String countryDesc = countryAndCode.country;
                String countryCode = countryAndCode.code;

                // The fragment may already be detached when the click arrives, and in that case
                // there is no activity to return a result to.
                if (getActivity() == null) {
                    return;
                }

                // The caller reads the pick from the "country_desc" and "country_code" extras.
                Intent intent = new Intent();
                intent.putExtra("country_desc", countryDesc);
                intent.putExtra("country_code", countryCode);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
    }

    /**
     * Static so that the patch guard can receive the fragment as an argument. It behaves like
     * pressing back on the host activity.
     */
    public static void onCloseClicked(NewSelectCountryCodeFragment fragment, View view) {
        Object[] args = {fragment, view};
        ChangeQuickRedirect redirect = NewSelectCountryCodeFragment.changeQuickRedirect;
        // A true result means a patch handled the call, so the default back action is skipped.
        if (PatchProxy.isSupport(args, null, redirect, true, "ce5b1a8304de0e709d920b599f4aa8f4",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "ce5b1a8304de0e709d920b599f4aa8f4");
            return;
        }

        fragment.getActivity().onBackPressed();
    }

    /**
     * Parses the asset into countryCodeCategories and copies each category's letter into alphabets
     * in the same order. For example, categories A, B, C give alphabets {"A","B","C"}. Any
     * exception is swallowed, which leaves both fields unchanged, so they stay null on the first
     * run.
     */
    private void readCCL() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "ea6c24d84f5eaf5b113246a5dca899b0",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "ea6c24d84f5eaf5b113246a5dca899b0");
            return;
        }

        try {
            final InputStreamReader inputStreamReader =
                    new InputStreamReader(getContext().getAssets().open("passport_country_code.json"), "UTF-8");
            JsonParser jsonParser = new JsonParser();
            JsonElement jsonElement = jsonParser.parse(inputStreamReader);
            Gson gson = new Gson();
            this.countryCodeCategories = gson.fromJson(jsonElement, new TypeToken<List<CountryCodeCategory>>() {
            }.getType());
            // An empty or null list leaves alphabets unset, so the bar receives null.
            if (this.countryCodeCategories != null && this.countryCodeCategories.size() > 0) {
                this.alphabets = new String[this.countryCodeCategories.size()];
                for (int i = 0; i < this.countryCodeCategories.size(); ++i) {
                    this.alphabets[i] = this.countryCodeCategories.get(i).letter;
                }
            }
        } catch (Exception igonore) {
            //ignore
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.passport_fragment_choose_country_code;
    }

    /**
     * Left empty because all setup happens in initView.
     */
    @Override
    public final void initData(Bundle savedInstanceState) {
    }

    /**
     * Called with the index of the touched letter in alphabets.
     */
    @Override
    public final void scrollToLetter(int index) {
        Object[] args = {index};
        ChangeQuickRedirect redirect = NewSelectCountryCodeFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "8b648a7b7fa4fab02ccb023bb311eeaf",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "8b648a7b7fa4fab02ccb023bb311eeaf");
            return;
        }

        // If positions holds 0, 5, 12 and the user touches the second letter, index is 1 and the
        // list jumps to row 5. An index outside positions throws.
        listView.setSelection(positions.get(index));
    }

}
