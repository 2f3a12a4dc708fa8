package refresh;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * The header a HorizontalRefreshLayout shows at the edge a chart is pulled from: a spinner that turns while
 * the older data loads. Subclasses size the view in createView.
 */
public class RefreshHeaderView {
    protected final Context context;
    private View view;

    public RefreshHeaderView(Context context) {
        this.context = context;
    }

    /** Makes the header's view; its layout params are margin params the layout fills in. */
    public View createView(ViewGroup parent) {
        ProgressBar progressBar = new ProgressBar(parent.getContext());
        progressBar.setIndeterminate(true);
        progressBar.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view = progressBar;
        return progressBar;
    }

    /** The header follows the pull: fully shown at percent 1. */
    public void onDragging(float distance, float percent, View headerView) {
        headerView.setAlpha(Math.min(1f, percent));
    }

    public void onRefreshing(View headerView) {
        headerView.setAlpha(1f);
    }

    public void onReset(View headerView) {
        headerView.setAlpha(0f);
    }
}
