/*
 * Handles the submit tap on a WebCast screen. It reads the typed URL and rejects it with a toast
 * unless it parses both as a URL and as a URI, then clears the input and splits the URL on dots
 * into formats. An image is sent straight to the device, with its MIME subtype taken from the last
 * dot part. Video and audio show the playback controls and hand off to showMediaFragment.
 */
package app.cast;

import android.view.View;
import android.widget.Toast;

import com.connectsdk.core.MediaInfo;
import com.tv.cast.fire.WebCast;

import java.net.URL;

public final class WebCastSubmitListener implements View.OnClickListener {
    public final WebCast cast;

    public WebCastSubmitListener(WebCast webCast) {
        this.cast = webCast;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        WebCast webCast = this.cast;
        webCast.url = String.valueOf(webCast.urlInput.getEditText().getText());
        String urlText = webCast.url;
        boolean valid = true;
        try {
            new URL(urlText).toURI();
        } catch (Exception e) {
            valid = false;
        }
        if (!valid) {
            Toast.makeText(webCast.getApplicationContext(), "Please enter valid URL", Toast.LENGTH_SHORT).show();
            return;
        }
        webCast.urlInput.getEditText().setText("");
        webCast.formats = webCast.url.split("\\.");
        String type = webCast.type;
        // The switch throws NullPointerException if type is null.
        switch (type) {
            case "Image":
                try {
                    if (webCast.mediaControls != null) {
                        // Images need no playback controls; video and audio show them.
                        webCast.mediaControls.setVisibility(View.GONE);
                    }
                    MediaInfo build = new MediaInfo.Builder(webCast.url.replace(" ", "%20"), "image/" + webCast.formats[webCast.formats.length - 1])
                            .setTitle(webCast.name).setDescription("Cast from SmartCast")
                            .setIcon(webCast.url.replace(" ", "%20"))
                            .build();
                    // Passing null means no listener is told whether the display succeeded; only a
                    // thrown exception reaches the toast.
                    webCast.device.getMediaPlayer().displayImage(build, null);
                } catch (Exception e) {
                    Toast.makeText(webCast.getApplicationContext(), "Unable to cast image", Toast.LENGTH_SHORT).show();
                }
                return;
            case "Video":
            case "Audio":
                try {
                    if (webCast.mediaControls != null) {
                        webCast.mediaControls.setVisibility(View.VISIBLE);
                    }
                    webCast.showMediaFragment();
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            default:
                // Any type other than Image, Video or Audio throws here, after the input field has
                // already been cleared.
                throw new IllegalStateException("Unexpected value: " + webCast.type);
        }
    }
}
