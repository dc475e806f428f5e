// Stand-in for the ad service's banner view: loading a request shows a plain placeholder banner.
package b5;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class k_2 extends FrameLayout {
    public String adUnitId;
    public g_2 adSize;

    public k_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(g_2 adSize) {
        this.adSize = adSize;
    }

    /** loadAd */
    public void a(f_2 request) {
        // Fetches nothing, unlike the SDK: it draws a local placeholder sized in pixels from
        // adSize.
        removeAllViews();
        TextView banner = new TextView(getContext());
        banner.setText("Ad banner (placeholder)");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.WHITE);
        banner.setBackgroundColor(Color.rgb(40, 40, 120));
        float density = getResources().getDisplayMetrics().density;
        addView(banner, new LayoutParams((int) (adSize.widthDp * density), (int) (adSize.heightDp * density)));
    }
}
