/*
 * Lists the cities the backend serves and hands the tapped one's name and id to its listener.
 * The progress bar shows until the list arrives; the empty text shows when there is none.
 */
package com.example.eltaxi;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.example.eltaxi.databinding.DialogCitySelectionBinding;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Both the list and its error state live in the binding, which onCreate sets before it sends the
 * request, so the static handlers below rely on onCreate having run.
 */
public class CitySelectionDialog extends android.app.Dialog {

    public interface CitySelectionListener {
        void onCitySelected(String cityName, String cityId);
    }

    /**
     * The listener gets the tapped city's name and id before the dialog closes; it is never
     * checked for null.
     */
    private final CitySelectionListener listener;
    private DialogCitySelectionBinding binding;

    public CitySelectionDialog(Context context, CitySelectionListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogCitySelectionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle("انتخاب شهر");
        // The same object is passed as both the success listener and the error listener of the
        // request. A new request queue and a new fetch are made each time onCreate runs.
        CitySelectionResponseListener reply = new CitySelectionResponseListener(this, 1);
        Volley.newRequestQueue(getContext()).add(new JsonArrayRequest("https://ride.example/app/cities.php", reply, reply));
    }

    /**
     * items and names are filled at the same index, so a list row's position also indexes its JSON
     * object. For example, with [{"id":"3","name":"A"}] the list shows "A", and tapping row 0
     * hands back "A" and "3".
     */
    static void onFetchCitiesSuccess(CitySelectionDialog dialog, JSONArray allCities) {
        List<JSONObject> items = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < allCities.length(); i++) {
            items.add(allCities.optJSONObject(i));
            names.add(items.get(i).optString("name"));
        }
        dialog.binding.progressBar.setVisibility(View.GONE);
        // The empty text appears only when the reply holds zero cities, and it keeps the text the
        // layout gave it.
        dialog.binding.emptyText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        dialog.binding.cityListView.setAdapter(new ArrayAdapter<>(dialog.getContext(), R.layout.item_city, R.id.txtCityName, names));
        dialog.binding.cityListView.setOnItemClickListener(new CityItemClickListener(dialog, items, 0));
    }

    /**
     * Failure replaces the empty text with an error message and sets no adapter, so the list stays
     * blank.
     */
    static void onFetchCitiesError(CitySelectionDialog dialog, VolleyError error) {
        dialog.binding.progressBar.setVisibility(View.GONE);
        dialog.binding.emptyText.setText("خطا در دریافت شهرها");
        dialog.binding.emptyText.setVisibility(View.VISIBLE);
    }

    static void onCityItemClick(CitySelectionDialog dialog, List items, AdapterView parent, View view, int position, long id) {
        JSONObject city = (JSONObject) items.get(position);
        // optString returns "" for a missing key, so a city without an id is still handed on, with
        // an empty id.
        dialog.listener.onCitySelected(city.optString("name"), city.optString("id"));
        dialog.dismiss();
    }
}
