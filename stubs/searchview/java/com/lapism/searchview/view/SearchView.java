// Stand-in for the SearchView library by lapism, written for this project (not the library's code).
package com.lapism.searchview.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lapism.searchview.adapter.SearchAdapter;

/**
 * A search bar (back image, text field, clear image) with a suggestion list under it. Typing
 * filters the adapter and reports the text to the OnQueryTextListener.
 */
public class SearchView extends LinearLayout {

    public interface SearchMenuListener {
        void onMenuClick();
    }

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    private ImageView mBackImageView;
    private EditText mEditText;
    private ImageView mClearImageView;
    private ListView mListView;
    private SearchAdapter mAdapter;
    private SearchMenuListener mSearchMenuListener;
    private OnQueryTextListener mOnQueryTextListener;

    public SearchView(Context context, AttributeSet attrs) {
        // Only LinearLayout reads the layout attributes here; this stub reads none of the library
        // SearchView's own attributes, such as its theme or colours, while the library applies
        // them in its constructor.
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);
        int icon = (int) (48 * density);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        mBackImageView = new ImageView(context);
        mBackImageView.setPadding(pad, pad, pad, pad);
        bar.addView(mBackImageView, new LayoutParams(icon, icon));
        mEditText = new EditText(context);
        mEditText.setSingleLine(true);
        mEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        bar.addView(mEditText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mClearImageView = new ImageView(context);
        mClearImageView.setPadding(pad, pad, pad, pad);
        bar.addView(mClearImageView, new LayoutParams(icon, icon));
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (56 * density)));

        mListView = new ListView(context);
        mListView.setVisibility(GONE);
        addView(mListView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mBackImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSearchMenuListener != null) {
                    mSearchMenuListener.onMenuClick();
                }
            }
        });
        mClearImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditText.setText("");
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Posted, so the shown list never changes while a setText caller is still running
                // (Robolectric's Filter publishes at once rather than later on the main thread).
                final String query = s.toString();
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (mAdapter != null) {
                            mAdapter.getFilter().filter(query);
                        }
                    }
                });
                if (mOnQueryTextListener != null) {
                    mOnQueryTextListener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A hardware enter key arrives as a down and an up event; only the down submits.
                boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
                if ((actionId == EditorInfo.IME_ACTION_SEARCH || enter)
                        && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)
                        && mOnQueryTextListener != null) {
                    mOnQueryTextListener.onQueryTextSubmit(mEditText.getText().toString());
                }
                return actionId == EditorInfo.IME_ACTION_SEARCH || enter;
            }
        });
    }

    /** Closes the suggestions and the keyboard; the bar stays shown. animate is ignored. */
    public void hide(boolean animate) {
        hideSuggestions();
        InputMethodManager imm =
                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    /** Same as hide. */
    public void out() {
        hide(false);
    }

    public void showSuggestions() {
        mListView.setVisibility(VISIBLE);
    }

    public void hideSuggestions() {
        mListView.setVisibility(GONE);
    }

    public void setmBackImageView(int resId) {
        mBackImageView.setImageResource(resId);
    }

    public void setmClearImageView(int resId) {
        mClearImageView.setImageResource(resId);
    }

    public void setOnSearchMenuListener(SearchMenuListener listener) {
        mSearchMenuListener = listener;
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        mOnQueryTextListener = listener;
    }

    public EditText getmEditText() {
        return mEditText;
    }

    public void setAdapter(SearchAdapter adapter) {
        mAdapter = adapter;
        mListView.setAdapter(adapter);
    }
}
