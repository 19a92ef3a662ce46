/*
 * Subclass of the AppCompat search widget. Each constructor calls init once the parent widget is
 * built. init tints the search, go, close and magnifier icons, and sets a localized hint and the
 * text colors on the query field.
 */
package com.draladex.app.event;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.draladex.R;

public class SearchView extends androidx.appcompat.widget.SearchView {


    public SearchView(Context context) {
        super(context);
        init();
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Only delegates to the parent; the listener is not wrapped or stored here.
     */
    @Override
    public void setOnQueryTextListener(OnQueryTextListener listener) {
        super.setOnQueryTextListener(listener);
    }

    /**
     * The child views are looked up by the AppCompat widget's own ids, which exist only after the
     * super constructor has built its layout. If any lookup returned null, the setColorFilter or
     * setHint call below would throw. Calling init again just reapplies the same colors and hint.
     */
    public void init() {
        // Change search button styles
        ImageView searchButton = findViewById(R.id.search_button);

        // Change search go button styles
        ImageView searchGoButton = findViewById(R.id.search_go_btn);

        // Change search close button styles
        ImageView searchCloseButton = findViewById(R.id.search_close_btn);

        // Change search icon styles
        ImageView searchIcon = findViewById(R.id.search_mag_icon);

        searchIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.black_85));
        // The search button shown while the widget is collapsed uses the action bar icon color;
        // the other icons share one dark color.
        searchButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.actionBar_button_icon));
        searchGoButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.black_85));
        searchCloseButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.black_85));

        // Set hint and its color
        androidx.appcompat.widget.SearchView.SearchAutoComplete searchTextView = findViewById(R.id.search_src_text);

        String searchHint = getResources().getString(R.string.common_search);
        searchTextView.setHint(searchHint);
        searchTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.black_100));
        // Hint and query text use the same color, so the hint is told apart only by its wording.
        searchTextView.setHintTextColor(ContextCompat.getColor(getContext(), R.color.black_100));

    }

}
