// Stand-in for androidx's API-29 PrecomputedText.Params helpers.
package app.text;

import android.text.PrecomputedText;
import android.text.TextPaint;

public class TextApi {
    public static PrecomputedText.Params.Builder newParamsBuilder(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }

    public static PrecomputedText.Params buildParams(PrecomputedText.Params.Builder builder) {
        return builder.build();
    }
}
