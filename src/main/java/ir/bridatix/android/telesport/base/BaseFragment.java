/*
 * Base for fragments that share the host activity's header: a title, back and confirm buttons, and
 * a search bar with a clear button and a loading indicator. initViews finds those views in the
 * activity, not in the fragment's own layout. setHeader then picks which of them appear for a
 * given screen, and showLoading and hideLoading swap the search button for the indicator. Progress
 * dialogs and toasts are built on the stored context, as in BaseActivity.
 */
package ir.bridatix.android.telesport.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageButton;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

import ir.bridatix.android.telesport.R;
import ir.peldetra.DialogBuilder;
import ir.ui.toast.ToastMessage;

/**
 * Shared header, search bar and feedback helpers. context and hostView are set in onAttach(Context) and
 * set again in onResume().
 */
public class BaseFragment extends Fragment implements View.OnClickListener, BaseView {
    public FragmentActivity hostView;
    public TextView titleView;
    public AppCompatImageButton backButton, confirmButton, searchButton, clearButton;
    public AppCompatEditText searchEdit;
    public RelativeLayout searchLayout;
    public AVLoadingIndicatorView loadingView;
    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        hostView = getActivity();
    }

    @Override
    public void onResume() {
        // getContext and getActivity are read again here so the helpers use the activity the
        // fragment is attached to now.
        context = getContext();
        hostView = getActivity();
        super.onResume();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void showProgress() {
        new DialogBuilder.Builder(context)
                .setCancelable(true)
                .setDrawable(R.drawable.shape_accent)
                .show();
    }

    @Override
    public void showShortToast(String message) {
        new ToastMessage(context, message, 0);
    }

    @Override
    public void showLongToast(String message) {
        new ToastMessage(context, message, 2);
    }

    /**
     * Must run before setHeader, showLoading and hideLoading, which use these fields. hostView
     * must be set, and its layout must contain these ids.
     */
    public void initViews() {
        titleView = (TextView) hostView.findViewById(R.id.mainTitleTv);
        searchLayout = (RelativeLayout) hostView.findViewById(R.id.searchRly);
        confirmButton = (AppCompatImageButton) hostView.findViewById(R.id.confirmImgBtn);
        backButton = (AppCompatImageButton) hostView.findViewById(R.id.backImgBtn);
        searchButton = (AppCompatImageButton) hostView.findViewById(R.id.searchImgBtn);
        loadingView = (AVLoadingIndicatorView) hostView.findViewById(R.id.searchLoading);
        clearButton = (AppCompatImageButton) hostView.findViewById(R.id.clearSearchImgBtn);
        searchEdit = (AppCompatEditText) hostView.findViewById(R.id.searchTextEdt);
        // Hook for subclasses, called after every header field has been looked up, so overrides
        // may use them.
        onInitViews();
    }

    /**
     * A null header shows an empty title. Type 1 shows back, and type 2 shows back and confirm; in
     * both, back pops the host's fragment back stack. Type 3 hides back and shows the search bar
     * with a clear action. Types 1 and 3 leave the confirm button's visibility as it was. Any
     * other value hides search and makes back and confirm invisible.
     */
    public void setHeader(int headerType, String header) {
        if (header != null) {
            titleView.setText(header);
        } else {
            titleView.setText("");
        }

        switch (headerType) {
            default:
                searchLayout.setVisibility(View.GONE);
                // INVISIBLE keeps the buttons' space in the layout, unlike the GONE used for the
                // search bar.
                backButton.setVisibility(View.INVISIBLE);
                confirmButton.setVisibility(View.INVISIBLE);
                break;
            case 1:
                searchLayout.setVisibility(View.GONE);
                backButton.setVisibility(View.VISIBLE);
                backButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Pops one entry from the activity's fragment manager, not from a child
                        // fragment manager.
                        hostView.getSupportFragmentManager().popBackStack();
                    }
                });
                break;
            case 2:
                searchLayout.setVisibility(View.GONE);
                backButton.setVisibility(View.VISIBLE);
                confirmButton.setVisibility(View.VISIBLE);
                backButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hostView.getSupportFragmentManager().popBackStack();
                    }
                });
                break;
            case 3:
                backButton.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                clearButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clears only non-empty text, so an already empty field gets no setText
                        // call and fires no text-change events.
                        if (searchEdit.getText().toString().length() > 0) {
                            searchEdit.setText("");
                        }
                    }
                });
                break;
        }
    }

    /**
     * Like hideLoading, this assumes initViews has already filled searchButton and loadingView.
     */
    public void showLoading() {
        searchButton.setVisibility(View.GONE);
        loadingView.show();
    }

    public void hideLoading() {
        searchButton.setVisibility(View.VISIBLE);
        loadingView.hide();
    }

    public void onInitViews() {

    }
}
