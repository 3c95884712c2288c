/*
 * A variant of the country code picker for callers that pass a mark. Instead of returning a result
 * Intent, it writes the chosen country and code into the homepage_passport storage under keys
 * prefixed with the mark, then goes back. The list, the alphabet bar and the JSON parsing match
 * the other picker, but here they run inline in onViewCreated. Only the close action is
 * patch-guarded.
 */
package com.meituan.passport.country;

import android.content.res.ColorStateList;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.core.widget.ImageViewCompat;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.passport.pojo.CountryCodeCategory;
import com.meituan.passport.utils.StorageUtils;
import com.meituan.passport.utils.UiUtils;
import com.meituan.passport.view.QuickAlphabeticBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.youxuan.R;

import java.io.InputStreamReader;
import java.util.List;

public class SelectCountryCodeFragment extends Fragment implements QuickAlphabeticBar.OnTouchingLetterChangedListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ListView listView;
    public QuickAlphabeticBar alphabeticBar;
    public List<CountryCodeCategory> countryCodeCategories;
    public String[] alphabets;
    public List<Integer> positions;
    /**
     * Taken from the arguments. With no arguments it stays null, and the storage keys then become
     * "null_country" and "null_code".
     */
    public String mark;
    public CIPStorageCenter storage;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the same layout the other picker uses, so the view ids looked up below match
        // it.
        return inflater.inflate(R.layout.passport_fragment_choose_country_code, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            mark = getArguments().getString("mark");
        }

        // storage is assigned before the click listener is set, so it is never null when a row is
        // tapped.
        storage = CIPStorageCenter.instance(getContext(), "homepage_passport", 2);
        StorageUtils.prepareStorage(getContext(), "homepage_passport", "passport");

        listView = (ListView) view.findViewById(R.id.passport_ccc_list_view);
        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        final ActionBar supportActionBar = activity.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        ImageView closeButton = (ImageView) view.findViewById(R.id.close_button);
        closeButton.setOnClickListener(v -> onCloseClicked(this, v));
        // The close button uses the default color, while the alphabet bar below uses the theme
        // color.
        ImageViewCompat.setImageTintList(closeButton, ColorStateList.valueOf(UiUtils.getDefaultColor(getContext())));
        UiUtils.applyActivityStyle(getActivity(), null);
        // Any failure is swallowed, which leaves countryCodeCategories and alphabets null. An
        // empty list also leaves alphabets null. For example, categories A and B give alphabets
        // {"A","B"}.
        try {
            final InputStreamReader inputStreamReader = new InputStreamReader(getContext().getAssets().open("passport_country_code.json"), "UTF-8");
            JsonParser jsonParser = new JsonParser();
            JsonElement jsonElement = jsonParser.parse(inputStreamReader);
            Gson gson = new Gson();
            this.countryCodeCategories = gson.fromJson(jsonElement, new TypeToken<List<CountryCodeCategory>>() {

            }.getType());
            if (this.countryCodeCategories != null && this.countryCodeCategories.size() > 0) {
                this.alphabets = new String[this.countryCodeCategories.size()];
                for (int i = 0; i < this.countryCodeCategories.size(); ++i) {
                    this.alphabets[i] = this.countryCodeCategories.get(i).letter;
                }
            }
        } catch (Exception igonore) {
            //ignore
        }
        CountryCodeAdapter adapter = new CountryCodeAdapter(getContext());
        adapter.setData(countryCodeCategories);
        adapter.getCount();
        // Must be read after setData, because scrollToLetter indexes it by the bar's letter
        // position.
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
                // With mark "login", the choice is stored as "login_country" and "login_code".
                storage.setString(mark + "_country", countryDesc);
                storage.setString(mark + "_code", countryCode);
                // No result is set, so the caller has to read the choice back from storage.
                getActivity().onBackPressed();
            }
        });
    }

    /**
     * Static so that the patch guard can receive the fragment. A true isSupport result skips the
     * default back action.
     */
    public static void onCloseClicked(SelectCountryCodeFragment fragment, View view) {
        Object[] args = {fragment, view};
        ChangeQuickRedirect redirect = SelectCountryCodeFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "f088697bcc650348816c6dc98550f49f",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "f088697bcc650348816c6dc98550f49f");
            return;
        }

        fragment.getActivity().onBackPressed();
    }

    /**
     * This version has no patch guard. If positions is 0, 5, 12, touching the third letter selects
     * row 12, and an index outside positions throws.
     */
    @Override
    public final void scrollToLetter(int index) {
        listView.setSelection(positions.get(index));
    }
}
