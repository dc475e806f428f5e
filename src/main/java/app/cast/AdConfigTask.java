/*
 * Fetches ad settings as JSON from the URL in the app_adurl string resource on a background
 * thread, then records the resulting AdShow value on the shared DataHolder on the UI thread. The
 * constructor seeds adShowValue from the saved "AdShow" preference ("unknown" if absent), so a
 * non-200 reply or a failed fetch returns the last saved value. A successful parse writes six
 * fields into the holder's preferences. When AdShow contains "yes", the saved interstitial id is
 * copied onto the holder and an interstitial load begins.
 */
package app.cast;

import android.os.AsyncTask;
import android.util.Log;

import com.tv.cast.fire.AppOpenManager;
import com.tv.cast.fire.DataHolder;
import com.tv.cast.fire.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdConfigTask extends AsyncTask<String, String, String> {
    /**
     * Overwritten only after a full successful parse, so it is always the value handed to
     * onPostExecute.
     */
    public String adShowValue;
    public final DataHolder holder;

    public AdConfigTask(DataHolder dataHolder) {
        this.holder = dataHolder;
        this.adShowValue = dataHolder.preferences.getString("AdShow", "unknown");
    }

    @Override // android.os.AsyncTask
    public String doInBackground(String[] params) {
        DataHolder dataHolder = this.holder;
        HttpURLConnection httpURLConnection = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(dataHolder.getResources().getString(R.string.app_adurl)).openConnection();
            // Each timeout is 3000 ms, so an unreachable server ends in an IOException instead of
            // holding the task open.
            httpURLConnection.setConnectTimeout(3000);
            httpURLConnection.setReadTimeout(3000);
            if (httpURLConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.d("DataHolder", String.valueOf(httpURLConnection.getResponseCode()));
            } else {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                System.out.print("alex" + bufferedReader);
                StringBuilder sb = new StringBuilder();
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    sb.append(readLine);
                }
                bufferedReader.close();
                JSONObject jsonObject = new JSONObject(String.valueOf(sb));
                // jsonObject.get throws JSONException for a missing key, which skips the commit
                // below and leaves adShowValue at its earlier value.
                dataHolder.preferencesEditor.putString("BannerAd", String.valueOf(jsonObject.get("BannerAd")));
                dataHolder.preferencesEditor.putString("InterstitialAd", String.valueOf(jsonObject.get("InterstitialAd")));
                dataHolder.preferencesEditor.putString("OpenAppAd", String.valueOf(jsonObject.get("OpenAppAd")));
                dataHolder.preferencesEditor.putString("AdShow", String.valueOf(jsonObject.get("AdShow")));
                dataHolder.preferencesEditor.putString("NativeAdvanceAd", String.valueOf(jsonObject.get("NativeAdvanceAd")));
                dataHolder.preferencesEditor.putString("Privacy", String.valueOf(jsonObject.get("Privacy")));
                dataHolder.preferencesEditor.commit();
                this.adShowValue = String.valueOf(jsonObject.get("AdShow"));
            }
        } catch (IOException | JSONException e) {
            Log.d("DataHolder", e.toString());
        } finally {
            // Closes the response stream on every path, a failed read included.
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        return this.adShowValue;
    }

    @Override // android.os.AsyncTask
    public void onPostExecute(String adShow) {
        DataHolder dataHolder = this.holder;
        dataHolder.adShowSetting = adShow;
        // This is a substring test, so "yes" or any value containing it enables the interstitial,
        // while the "unknown" default does not.
        if (adShow.contains("yes")) {
            dataHolder.interstitialAdId = dataHolder.preferences.getString("InterstitialAd", "unknown");
            dataHolder.loadInterstitial();
        }

        // Runs whatever the AdShow value is.
        new AppOpenManager(dataHolder);
    }
}
