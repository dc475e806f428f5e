/*
 * Value holder for the paint, direction heuristic, break strategy and hyphenation frequency used
 * by PrecomputedText.Params. It can be built from an existing Params or from the four values.
 * equals, hashCode and toString work on individual paint attributes rather than on paint identity,
 * so two distinct paints with the same settings compare equal.
 */
package app.compat;

import app.text.TextApi;
import objects.ObjectUtils;

import android.graphics.Typeface;
import android.os.Build;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

public final class TextLayoutParams {
	public final TextPaint paint;
	public final TextDirectionHeuristic textDirection;
	public final int breakStrategy;
	public final int hyphenationFrequency;
	
	public TextLayoutParams(PrecomputedText.Params params) {
		paint=params.getTextPaint();
		textDirection=params.getTextDirection();
		breakStrategy=params.getBreakStrategy();
		hyphenationFrequency=params.getHyphenationFrequency();
	}
	
	@Override
	public final boolean equals(Object o) {
		if(o==this)return true;
		if(!(o instanceof TextLayoutParams))return false;
		TextLayoutParams other=(TextLayoutParams)o;
		int breakStrategy=other.breakStrategy;
		boolean matches=false;
		// The two int fields are compared first; the paint attributes are read only when both
		// match.
		if(this.breakStrategy==breakStrategy
		&& hyphenationFrequency==other.hyphenationFrequency) {
			TextPaint paint=this.paint;
			TextPaint otherPaint=other.paint;
			// TextUtils.equals treats two null font feature strings as equal. The typeface is
			// compared separately below so that a null typeface on either side is handled.
			if((
				paint.getTextSize()==otherPaint.getTextSize()
				&& paint.getTextScaleX()==otherPaint.getTextScaleX()
				&& paint.getTextSkewX()==otherPaint.getTextSkewX()
				&& paint.getLetterSpacing()==otherPaint.getLetterSpacing()
				&& TextUtils.equals(paint.getFontFeatureSettings(),otherPaint.getFontFeatureSettings())
				&& paint.getFlags()==otherPaint.getFlags()
				&& paint.isElegantTextHeight()==otherPaint.isElegantTextHeight()
				&& paint.getTextLocales().equals(otherPaint.getTextLocales())
			)) {
				Typeface typeface=paint.getTypeface();
				matches=typeface==null ? otherPaint.getTypeface()==null : typeface.equals(otherPaint.getTypeface());
			}
		}
		if(!matches)return false;
		// The direction heuristic is compared by reference, so two distinct heuristic objects
		// never match even if they behave alike.
		return textDirection==other.textDirection;
	}
	
	@Override
	public final int hashCode() {
		TextPaint paint=this.paint;
		// Font feature settings are not hashed, but every hashed value is also required to be
		// equal in equals, so equal objects still hash alike.
		return ObjectUtils.hash(new Object[]{paint.getTextSize(),paint.getTextScaleX(),paint.getTextSkewX(),paint.getLetterSpacing(),paint.getFlags(),paint.getTextLocales(),paint.getTypeface(),paint.isElegantTextHeight(),textDirection,breakStrategy,hyphenationFrequency});
	}
	
	@Override
	public final String toString() {
		StringBuilder b=new StringBuilder("{");
		TextPaint paint=this.paint;
		b.append("textSize="+paint.getTextSize());
		b.append(", textScaleX="+paint.getTextScaleX());
		b.append(", textSkewX="+paint.getTextSkewX());
		int desiredSdk=Build.VERSION.SDK_INT;
		b.append(", letterSpacing="+paint.getLetterSpacing());
		b.append(", elegantTextHeight="+paint.isElegantTextHeight());
		b.append(", textLocale="+paint.getTextLocales());
		b.append(", typeface="+paint.getTypeface());
		// Variation settings are printed only on API 26 and later, and equals and hashCode ignore
		// them.
		if(desiredSdk>=26) {
			b.append(", variationSettings="+paint.getFontVariationSettings());
		}
		b.append(", textDir="+textDirection);
		b.append(", breakStrategy="+breakStrategy);
		b.append(", hyphenationFrequency="+hyphenationFrequency);
		b.append("}");
		return b.toString();
	}
	
	public TextLayoutParams(TextPaint paint, TextDirectionHeuristic textDirection, int breakStrategy, int hyphenationFrequency) {
		if(Build.VERSION.SDK_INT>=29) {
			// On API 29 and later the values also go through a Params builder before being stored;
			// the built object is not kept.
			TextApi.buildParams(TextApi.newParamsBuilder(paint).setBreakStrategy(breakStrategy).setHyphenationFrequency(hyphenationFrequency).setTextDirection(textDirection));
		}
		this.paint=paint;
		this.textDirection=textDirection;
		this.breakStrategy=breakStrategy;
		this.hyphenationFrequency=hyphenationFrequency;
	}
}
