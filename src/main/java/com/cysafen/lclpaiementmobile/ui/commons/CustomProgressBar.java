/*
 * Draws a horizontal rounded progress bar as a custom Android View: a background track, a
 * completed segment, a round position dot and, optionally, an indicator drawable with a percentage
 * label centred above the dot. The constructor reads the colours, sizes and label flag from XML
 * style attributes. Progress passes through updateProgress, which clamps it to 0..100 and either
 * stores it at once or starts a 700 ms ValueAnimator; each animation frame reaches
 * applyAnimationFrame, which stores an intermediate value through the non-animated path.
 * onSaveInstanceState and onRestoreInstanceState carry the progress in a Bundle that wraps the
 * superclass state. Nearly every method also updates the two static counters, and the parity of
 * each result chooses which of two branches runs.
 */
package com.cysafen.lclpaiementmobile.ui.commons;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import app.payment2.ResourceIds;

import java.util.Locale;

import androidx.core.content.ContextCompat;

public class CustomProgressBar extends View {
    /**
     * Both counters are static, so every instance reads and writes the same pair. Each step reads
     * one counter, adds a constant (often written as bitwise and/or/xor arithmetic) and stores the
     * result modulo 128 in the other; the parity of that result picks a branch.
     */
    static int tempCounter = 1;
    static int sessionCounter;
    /**
     * Kept within 0..100, because updateProgress clamps every value before storing it; onDraw
     * reads it as a percentage of the view width.
     */
    private int progress;  // Progression actuelle
    private int remainingColor;  // Couleur de la zone restante
    private int completedColor;  // Couleur de la zone complétée
    private int positionDotColor;  // Couleur du point circulaire
    /**
     * Bar thickness in pixels. onDraw derives all the geometry from it: the corner radius, the
     * inset, the inner track, the dot and the indicator size.
     */
    private int progressHeight;  // Hauteur de la barre de progression
    private boolean labelVisible;  // Affiche ou cache la bulle d'indication
    private float indicatorTextSize;  // Taille du texte dans la bulle d'indication
    private int indicatorTextColor;  // Couleur du texte dans la bulle d'indication
    /**
     * Starting point for the next animation frame. updateProgress overwrites it on both its paths,
     * including the non-animated calls made by applyAnimationFrame on each frame.
     */
    private int previousProgress;  // Stocke l'ancienne valeur de progression pour l'animation

    private Paint paint;  // Utilisé pour dessiner les éléments graphiques
    private Drawable indicatorDrawable;
    /**
     * The four static fields below feed decodeString only. reverseDecode starts true and is never
     * reassigned here, so decodeString takes its byte-array path.
     */
    private static char[] decodeTable = new char[]{};
    private static boolean reverseDecode = true;
    private static boolean plainDecode = true;
    private static int decodeShift = 103;

    /**
     * The only constructor takes an AttributeSet, so the view is built by layout inflation, and
     * every style value is read before the first measure or draw.
     */
    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.previousProgress = 0;
        initFromAttributes(attrs);  // Appelle la méthode pour initialiser les styles
    }

    private void initFromAttributes(AttributeSet attrs) {
        this.paint = new Paint();
        this.paint.setStyle(Paint.Style.FILL);
        // The and/xor pair computes n + 0x7d: n1 + n2 = (n ^ 0x7d) + ((n & 0x7d) << 1), and the
        // outer expression is that same carry-add of n1 and n2. Starting from sessionCounter = 10
        // gives 135 % 128 = 7.
        int n = sessionCounter;
        int n1 = n ^ 0x7d;
        int n2 = (n & 0x7d) << 1;
        int n3 = (n1 ^ n2) + ((n2 & n1) << 1);
        tempCounter = n3 % 128;

        // Reads the view's attributes through the theme, so values from a style or theme apply as
        // well as those written inline; the array must be recycled, which the finally block below
        // does.
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, ResourceIds.Styleable.EnrollmentProgressBar, 0, 0);
        int n97 = sessionCounter + 97;
        tempCounter = n97 % 128;

        try {
            // Index 1 supplies the indicator background and index 2 the label colour; the fallback
            // -1 is the colour int 0xFFFFFFFF, which is opaque white.
            setIndicatorDrawable(a.getDrawable(1));
            setIndicatorTextColor(a.getColor(2, -1));

            int n7 = sessionCounter;
            // (n & 3) + (n | 3) equals n + 3, so this parity test depends only on sessionCounter.
            int n8 = (n7 & 3) + (n7 | 3);
            tempCounter = n8 % 128;
            int labelIndex = 7;
            int remainingIndex = 6;
            String remainingDefault;
            if (n8 % 2 != 0) {
                // getDimension returns pixels with the unit already resolved, so the 16 fallback
                // is 16 raw pixels, not 16 sp.
                setIndicatorTextSize(a.getDimension(3, 16.0F));
                remainingDefault = decodeString(127, new byte[]{}, null, null);
            } else {
                setIndicatorTextSize(a.getDimension(3, 16.0F));
                remainingDefault = decodeString(109, new byte[]{}, null, null);
                remainingIndex = 103;
            }
            int n12 = sessionCounter;
            int n13 = n12 & 0x71;
            // n13 + ((n ^ 0x71) | n13) is (n & 0x71) + (n | 0x71), which is n + 113.
            int n14 = n13 + (n12 ^ 0x71 | n13);
            tempCounter = n14 % 128;
            if (n14 % 2 == 0) {
                // Both branches make the same call; the fallback colour comes from parsing the
                // decoded string, so that string must be a format Color.parseColor accepts or it
                // throws.
                setRemainingColor(a.getColor(remainingIndex, Color.parseColor(remainingDefault.intern())));
            } else {
                setRemainingColor(a.getColor(remainingIndex, Color.parseColor(remainingDefault.intern())));
            }
            // Index 0 sets the completed segment. Its fallback, and the dot colour's fallback
            // below, are read from colour resources through ContextCompat, which also works on API
            // levels that lack Context.getColor.
            setCompletedColor(a.getColor(0, ContextCompat.getColor(getContext(), 2131099704)));
            int defaultDotColor = ContextCompat.getColor(getContext(), 2131099705);

            int n17 = tempCounter;
            // (n ^ 0x68) + ((n & 0x68) << 1) - 1 is n + 104 - 1, so sessionCounter becomes
            // (tempCounter + 103) % 128.
            int n18 = (n17 ^ 0x68) + ((n17 & 0x68) << 1) - 1;
            sessionCounter = n18 % 128;
            if (n18 % 2 == 0) {
                setPositionDotColor(a.getColor(4, defaultDotColor));
                // getDimensionPixelSize rounds the dimension to whole pixels; the fallback is 16
                // px.
                setProgressHeight(a.getDimensionPixelSize(5, 16));
            } else {
                setPositionDotColor(a.getColor(4, defaultDotColor));
                setProgressHeight(a.getDimensionPixelSize(4, 8));
                labelIndex = 100;
            }
            // The label is visible unless the attribute turns it off; setLabelVisible also posts
            // an invalidate.
            setLabelVisible(a.getBoolean(labelIndex, true));
        } finally {
            // Recycling in finally returns the TypedArray even when one of the getters throws.
            a.recycle();
        }
        int n61 = sessionCounter + 61;
        tempCounter = n61 % 128;
        int n22 = tempCounter;
        int n23 = (n22 & 0x77) + (n22 | 0x77);
        sessionCounter = n23 % 128;
        if (n23 % 2 != 0) {
            int vi = 22 / 0;
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // The view's state is a Bundle holding two entries: the progress int, and the superclass
        // state nested under a second decoded key.
        Bundle bundle = new Bundle();
        int n = sessionCounter;
        int n1 = n & 0x6d;
        int n2 = n ^ 0x6d | n1;
        int n109 = ((n1 | n2) << 1) - (n2 ^ n1);
        tempCounter = n109 % 128;
        int stateKeyIndex = 127;
        String key1;
        if (n109 % 2 != 0) {
            key1 = decodeString(127, new byte[]{}, null, null).intern();
        } else {
            key1 = decodeString(127, new byte[]{}, null, null).intern();
            int ti = ((Object[]) null).length;
        }
        int n6 = tempCounter;
        int n41 = (n6 & 0x29) + (n6 | 0x29);
        sessionCounter = n41 % 128;
        if (n41 % 2 != 0) {
            // Both branches store the same progress value; they differ only in which decode offset
            // the second key uses.
            bundle.putInt(key1, progress);
            stateKeyIndex = 11;
        } else {
            bundle.putInt(key1, progress);
        }
        String ki2 = decodeString(stateKeyIndex, new byte[]{}, null, null).intern();
        // The superclass state is nested rather than returned directly, so onRestoreInstanceState
        // must unwrap it before passing it on.
        Parcelable superParcelable = super.onSaveInstanceState();
        int n8 = tempCounter;
        int n9 = (n8 & 0x7e) + (n8 | 0x7e);
        int n10 = ~n9 + ((n9 & ~0) << 1);
        sessionCounter = n10 % 128;
        bundle.putParcelable(ki2, superParcelable);
        int n12 = sessionCounter;
        int n13 = n12 | 0x55;
        int n14 = (n13 << 1) - ~-(~(n12 & 0x55) & n13) - 1;
        tempCounter = n14 % 128;
        return bundle;
    }


    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // (n ^ 0x54) + ((n & 0x54) << 1) is n + 84, and ~x + (x << 1) is x - 1, so tempCounter =
        // (sessionCounter + 83) % 128.
        int n = sessionCounter;
        int n1 = (n ^ 0x54) + ((n & 0x54) << 1);
        int n2 = ~n1 + ((n1 & ~0) << 1);
        tempCounter = n2 % 128;
        // Only a Bundle is unwrapped; any other Parcelable goes straight to the superclass
        // unchanged.
        if (state instanceof Bundle) {
            int n4 = sessionCounter;
            int n5 = ((n4 | 0xe) << 1) - (n4 ^ 0xe);
            int n6 = ((n5 | 0xffffffff) << 1) - ~n5;
            tempCounter = n6 % 128;
            int key2Index = 127;
            Bundle bundle;
            String key1;
            if (n6 % 2 != 0) {
                bundle = (Bundle) state;
                key1 = decodeString(127, new byte[]{}, null, null);
            } else {
                bundle = (Bundle) state;
                key1 = decodeString(0, new byte[]{}, null, null);
            }
            int n9 = sessionCounter;
            int n10 = n9 & 0x47;
            int n11 = (n9 ^ 0x47 | n10) << 1;
            int n12 = -((n9 | 0x47) & ~n10);
            int n13 = ((n11 | n12) << 1) - (n12 ^ n11);
            tempCounter = n13 % 128;
            if (n13 % 2 != 0) {
                // The value goes through setProgress, so a restored progress is clamped and
                // animated from previousProgress rather than drawn at once.
                setProgress(bundle.getInt(key1.intern()));
            } else {
                setProgress(bundle.getInt(key1.intern()));
                key2Index = 19;
            }
            // Replaces the Bundle with the nested superclass state, because
            // View.onRestoreInstanceState expects the object its own onSaveInstanceState produced.
            state = bundle.getParcelable(decodeString(key2Index, new byte[]{}, null, null).intern());  // On restaure l'état sauvegardé
            int n14 = sessionCounter + 68 - 1;
            tempCounter = n14 % 128;
        }
        super.onRestoreInstanceState(state);
        int n4 = tempCounter;
        int n5 = ((n4 | 0x32) << 1) - (n4 ^ 0x32) - 0 - 1;
        sessionCounter = n5 % 128;
        if (n5 % 2 != 0) {
            int tp = 80 / 0;
        }
    }

    /**
     * Draws four layers in order, each painted over the last: the background track across the full
     * width, the completed segment up to the progress point, the dot at the end of that segment
     * and, when labelVisible is set, the indicator drawable with its text.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int n = sessionCounter;
        int n1 = (n ^ 0x15 | n & 0x15) << 1;
        int n2 = -(~n & 0x15 | n & ~0x15);
        int n3 = ((n1 | n2) << 1) - (n2 ^ n1);
        tempCounter = n3 % 128;
        int barSize;
        int yPos;
        int radius;
        int innerHeight;
        int inset;
        if (n3 % 2 == 0) {
            barSize = this.progressHeight;
            yPos = getHeight() >> barSize;
            radius = barSize >> 5;
            inset = barSize / 40;
            int negThird = -(inset / 3);
            int common = barSize & negThird;
            innerHeight = ((barSize ^ negThird | common) << 1) - ~-((negThird | barSize) & ~common) - 1;
        } else {
            barSize = this.progressHeight;
            int viewHeight = getHeight();
            int negBarSize = -barSize;
            // ((a & b) << 1) + (a ^ b) is a + b, so yPos = height - barSize; the bar sits at the
            // bottom of the view. With barSize 16, the inset is 1 and the radius 8.
            yPos = ((viewHeight & negBarSize) << 1) + (~negBarSize & viewHeight | ~viewHeight & negBarSize);
            radius = barSize / 2;
            inset = barSize / 10;
            int negDouble = -(inset * 2);
            // This simplifies to barSize - 2 * inset + 1, and the next line subtracts 1, so
            // innerHeight = barSize - 2 * inset; barSize 16 with inset 1 gives 14.
            int sum = barSize - ~-((negDouble | 0xffffffff) & ~(negDouble & ~0)) - 1;
            innerHeight = ~sum + ((sum & ~0) << 1);
        }
        int height = getHeight();
        int negInset = -inset;
        int m1 = height & negInset;
        int m2 = height ^ negInset | m1;
        // The carry-add reduces to height + (-inset), so the inner track ends one inset above the
        // bottom; for a view height of 60 and inset 1 it ends at 59.
        int innerBottom = ((m1 | m2) << 1) - (m2 ^ m1);
        // The xor plus shifted-and form gives yPos + inset, the top of the inner track: 44 + 1 =
        // 45 in the same example.
        int topBarHeight = (~inset & yPos | ~yPos & inset) + ((yPos & inset) << 1);
        int completedRadius = innerHeight / 2;
        // getWidth() * progress is an int product before the float division; with a width of 400
        // and progress 50 this gives 200 pixels.
        int pa = (int) (getWidth() * progress / 100.0F);
        int n15 = sessionCounter + 79;
        tempCounter = n15 % 128;
        // The xor/and form gives pa - inset, floored at innerHeight so that an empty bar still
        // shows a rounded stub: max(199, 14) = 199.
        int progressLeft = Math.max((~negInset & pa | ~pa & negInset) + ((pa & negInset) << 1), innerHeight);
        // pl is the dot's centre x, one corner radius back from the segment's right end: 199 - 7 =
        // 192.
        int pl = progressLeft - completedRadius;
        int negDoubleInset = -(inset * 2);
        int m3 = innerHeight & negDoubleInset;
        // The arithmetic gives (innerHeight - 2 * inset) / 2, so the dot fits inside the inner
        // track; 14 - 2 = 12 gives a radius of 6.
        int dotRadius = (m3 - ~-(-(innerHeight ^ negDoubleInset | m3)) - 1) / 2;
        double barSizeValue = barSize;
        int n21 = tempCounter;
        int n22 = n21 & 0xb;
        int n23 = n21 ^ 0xb | n22;
        int n24 = (n22 ^ n23) + ((n22 & n23) << 1);
        sessionCounter = n24 % 128;
        int progressWidth;
        int compLeft;
        int progressIcon;
        if (n24 % 2 != 0) {
            progressIcon = (int) (barSizeValue * 2.8);
            progressWidth = (int) (progressIcon * 0.8);
            int leftLimit = Math.max(pl, progressWidth + 5 - 1 + 0 - 1);
            int width = getWidth();
            int m4 = progressWidth & 2;
            int m5 = ~m4 & (progressWidth | 2);
            int m6 = m4 << 1;
            compLeft = Math.min(leftLimit, width / ((m5 ^ m6) + ((m5 & m6) << 1)));
        } else {
            // progressIcon is 2.8 times the bar thickness (16 gives 44), and it is both the
            // indicator drawable's bottom edge and the base for the text position.
            progressIcon = (int) (barSizeValue * 2.8);
            progressWidth = (int) (progressIcon / 0.8);
            int halfWidth = progressWidth / 2;
            int leftLimit = Math.max(pl, halfWidth);
            int width = getWidth();
            int negHalf = -halfWidth;
            // The subtracted term is halfWidth - 1, so compLeft is held between halfWidth and
            // width - halfWidth, which keeps the indicator inside the view. With progressWidth 55,
            // halfWidth 27 and width 400: min(max(192, 27), 373) = 192.
            compLeft = Math.min(leftLimit, width - (~(negHalf & ~0) & (negHalf | 0xffffffff)) - 1);
        }
        int n27 = sessionCounter;
        int n28 = ((n27 | 0x19) << 1) - ~-(n27 & ~0x19 | ~n27 & 0x19) - 1;
        tempCounter = n28 % 128;
        int nw4 = -(progressWidth / 2);
        int m7 = compLeft & nw4;
        // The and/or form adds compLeft and -(progressWidth / 2), centring the indicator on
        // compLeft: 192 - 27 = 165.
        int indicatorLeft = (m7 << 1) + ((nw4 | compLeft) & ~m7);
        int sw = -(-progressWidth);

        // On dessine le rectangle de fond
        paint.setColor(remainingColor);
        int width = getWidth();
        int n34 = sessionCounter;
        int n35 = (n34 & 0xb) + (n34 | 0xb);
        tempCounter = n35 % 128;
        float bottom = getHeight();
        Paint backgroundPaint = this.paint;
        float cornerRadius = radius;
        // indicatorLeft + progressWidth, for example 165 + 55 = 220.
        int indicatorRight = ((indicatorLeft | sw) << 1) - (sw ^ indicatorLeft);
        // The track runs from yPos to the view's bottom edge across the full width, so anything
        // above yPos is left to the indicator.
        canvas.drawRoundRect(0.0F, yPos, width, bottom, cornerRadius, cornerRadius, backgroundPaint);

        // Dessiner la zone avec couleur complétée
        paint.setColor(completedColor);
        int n38 = tempCounter;
        int n39 = n38 & 0x57;
        int n40 = (n38 ^ 0x57 | n39) << 1;
        int n41 = -((n38 | 0x57) & ~n39);
        int n42 = (n40 & n41) + (n41 | n40);
        sessionCounter = n42 % 128;
        float completedCorner = completedRadius;
        // The completed segment is inset on the left, top and bottom by inset and ends at
        // progressLeft; its corner radius is half its height, which makes the ends fully round.
        canvas.drawRoundRect(inset, topBarHeight, progressLeft, innerBottom, completedCorner, completedCorner, paint);

        // Dessiner le point circulaire correspondant au niveau de progression
        paint.setColor(positionDotColor);
        // One Paint is reused for every layer, so its colour is set again before each shape; the
        // text settings applied further down also stay on it after this draw.
        float dotCenterX = pl;
        int n44 = tempCounter;
        int n45 = (n44 & ~0x13 | ~n44 & 0x13) + ((n44 & 0x13) << 1);
        sessionCounter = n45 % 128;
        drawLabel:
        {
            if (n45 % 2 == 0) {
                int dotHeight = getHeight();
                int m8 = dotHeight & negDoubleInset;
                int m9 = m8 + (dotHeight ^ negDoubleInset | m8);
                int negDotRadius = -dotRadius;
                int m10 = m9 & negDotRadius;
                // The expression gives height - 2 * inset - dotRadius, the centre of the inner
                // track: 60 - 2 - 6 = 52, midway between 45 and 59.
                canvas.drawCircle(dotCenterX, m10 - ~-(-(m9 ^ negDotRadius | m10)) - 1, dotRadius, paint);
                // The labelled block is left with break, so a hidden label skips the drawable and
                // the text but still runs the counter update after the block.
                if (!labelVisible) {
                    break drawLabel;
                }
            } else {
                int dotHeight = getHeight() % (inset * 3);
                canvas.drawCircle(dotCenterX, ((dotHeight | dotRadius) << 1) - (dotHeight ^ dotRadius), dotRadius, paint);
                if (!labelVisible) {
                    break drawLabel;
                }
            }

            // Bulle d'indication avec le pourcentage de progression
            int n46 = sessionCounter;
            int n47 = (n46 & 0x13) + (n46 | 0x13);
            tempCounter = n47 % 128;
            Drawable drawable;
            int indicatorTop;
            if (n47 % 2 == 0) {
                drawable = indicatorDrawable;
                indicatorTop = 1;
            } else {
                drawable = indicatorDrawable;
                indicatorTop = 0;
            }
            // The drawable is stretched to the computed box on every draw, from near the top of
            // the view down to progressIcon.
            drawable.setBounds(indicatorLeft, indicatorTop, indicatorRight, progressIcon);
            indicatorDrawable.draw(canvas);

            paint.setColor(indicatorTextColor);
            Paint textPaint = this.paint;
            int n49 = tempCounter + 57;
            sessionCounter = n49 % 128;
            textPaint.setAntiAlias(true);
            paint.setTextSize(indicatorTextSize);
            Paint alignPaint = this.paint;
            int n51 = tempCounter;
            int n52 = (n51 ^ 0x51 | n51 & 0x51) << 1;
            int n53 = -(~n51 & 0x51 | n51 & ~0x51);
            int n54 = ((n52 | n53) << 1) - (n53 ^ n52);
            sessionCounter = n54 % 128;
            alignPaint.setTextAlign(Paint.Align.CENTER);
            Typeface tf = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
            Paint typefacePaint = this.paint;
            int n56 = sessionCounter;
            int n57 = n56 | 0x2d;
            int n58 = n57 << 1;
            int n59 = -(~(n56 & 0x2d) & n57);
            int n60 = (n58 ^ n59) + ((n59 & n58) << 1);
            tempCounter = n60 % 128;
            Locale locale;
            String format;
            if (n60 % 2 != 0) {
                typefacePaint.setTypeface(tf);
                // Formatting with a fixed French locale keeps the separators in the label the same
                // whatever the device locale is.
                locale = Locale.FRANCE;
                format = decodeString(127, new byte[]{}, null, null);
            } else {
                typefacePaint.setTypeface(tf);
                locale = Locale.FRANCE;
                format = decodeString(74, new byte[]{}, null, null);
            }
            int n61 = tempCounter;
            int n62 = n61 & 0x1d;
            int n63 = -(-(n61 ^ 0x1d | n62));
            int n64 = ((n62 | n63) << 1) - (n63 ^ n62);
            sessionCounter = n64 % 128;
            String formatString;
            Object[] formatArgs;
            if (n64 % 2 == 0) {
                formatString = format.intern();
                formatArgs = new Object[1];
                formatArgs[0] = progress;
            } else {
                formatString = format.intern();
                formatArgs = new Object[0];
                formatArgs[0] = progress;
            }
            int n66 = sessionCounter;
            int n67 = ((n66 | 0x33) << 1) - (n66 ^ 0x33);
            tempCounter = n67 % 128;
            String progressText;
            float textX;
            int topMargin;
            if (n67 % 2 == 0) {
                // The label text is the decoded format string applied to the current progress.
                progressText = String.format(locale, formatString, formatArgs);
                textX = compLeft;
                int shifted = progressIcon + 6 - 1;
                // (x & ~0) + (x | -1) is x - 1, so the baseline falls at progressIcon + 4, for
                // example 48 for a progressIcon of 44.
                topMargin = (shifted & ~0) + (shifted | 0xffffffff);
            } else {
                progressText = String.format(locale, formatString, formatArgs);
                textX = compLeft;
                topMargin = progressIcon / 2;
            }
            // Because of the CENTER alignment set above, textX is the middle of the text, which
            // lines up with the centre of the indicator at compLeft.
            canvas.drawText(progressText, textX, topMargin, paint);
            int n69 = sessionCounter;
            int n70 = n69 & 5;
            int n71 = (n69 | 5) & ~n70;
            int n72 = -(-(n70 << 1));
            int n73 = (n71 ^ n72) + ((n71 & n72) << 1);
            tempCounter = n73 % 128;
        }
        int n76 = tempCounter;
        int n77 = n76 & 0x47;
        int n105 = ((n76 | 0x47) & ~n77) - ~(n77 << 1) - 1;
        sessionCounter = n105 % 128;
        if (n105 % 2 != 0) {
            ((CustomProgressBar) null).superHashCode();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int n4 = sessionCounter + 88;
        int n88 = ~n4 + ((n4 & ~0) << 1);
        tempCounter = n88 % 128;
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        int n6 = sessionCounter;
        int n7 = ((n6 | 0x4e) << 1) - (n6 ^ 0x4e);
        int n78 = ((n7 | 0xffffffff) << 1) - ~n7;
        tempCounter = n78 % 128;
        int mode;
        if (n78 % 2 == 0) {
            mode = View.MeasureSpec.getMode(heightMeasureSpec);
            int ti = 32 / 0;
        } else {
            mode = View.MeasureSpec.getMode(heightMeasureSpec);
        }
        if (mode == View.MeasureSpec.AT_MOST) {
            int n5 = tempCounter + 5;
            sessionCounter = n5 % 128;
        } else if (mode == View.MeasureSpec.EXACTLY) {
            int n37 = sessionCounter;
            int n38 = n37 & 0x25;
            int n39 = n38 + (n37 ^ 0x25 | n38);
            tempCounter = n39 % 128;
        } else {
            int n61 = sessionCounter;
            int n62 = (n61 ^ 0x3d) + ((n61 & 0x3d) << 1);
            tempCounter = n62 % 128;
        }
        // No minimum is applied here, so the layout has to provide a height that holds both the
        // bar and the indicator above it.
        setMeasuredDimension(width, height);
        int n23 = sessionCounter;
        int n24 = n23 & ~0x17 | ~n23 & 0x17;
        int n25 = (n23 & 0x17) << 1;
        int n26 = ((n24 | n25) << 1) - (n25 ^ n24);
        tempCounter = n26 % 128;
    }

    // Méthode publique pour mettre à jour la progression avec animation
    public void setProgress(int progress) {
        int n3 = tempCounter;
        int n4 = n3 & 0x69;
        int n5 = -(-(n3 ^ 0x69 | n4));
        int n105 = (n4 & n5) + (n5 | n4);
        sessionCounter = n105 % 128;
        updateProgress(progress, true); // Lance l'animation vers la nouvelle progression
        int n6 = tempCounter;
        int n7 = n6 & 0x31;
        int n49 = ((n6 | 0x31) & ~n7) - ~-(-(n7 << 1)) - 1;
        sessionCounter = n49 % 128;
    }

    /**
     * Returns the stored value, which during an animation is the latest intermediate value and not
     * the final target.
     */
    public int getProgress() {
        int n2 = sessionCounter;
        int n3 = n2 & 0x59;
        int n89 = n3 + (n2 ^ 0x59 | n3);
        tempCounter = n89 % 128;
        int current = this.progress;  // Retourne la progression actuelle
        int n5 = tempCounter;
        int n81 = n5 & 0x51;
        int n81T = ((n5 | 0x51) & ~n81) - ~-(-(n81 << 1)) - 1;
        sessionCounter = n81T % 128;
        return current;
    }

    // Met à jour la progression, bornée entre 0 et 100, avec ou sans animation
    public void updateProgress(int newProgress, boolean animate) {
        int n27 = sessionCounter + 27;
        tempCounter = n27 % 128;
        boolean notPositive;
        if (n27 % 2 != 0) {
            notPositive = newProgress <= 0;
        } else {
            int tl = ((Object[]) null).length;
            notPositive = newProgress <= 0;
        }

        if (notPositive) {
            int n1 = sessionCounter;
            int n2 = n1 & 0x5f;
            int n3 = n2 + (n1 ^ 0x5f | n2);
            tempCounter = n3 % 128;
            int n5 = sessionCounter;
            int n6 = n5 ^ 0x13;
            int n7 = (n5 & 0x13 | n6) << 1;
            int n8 = -n6;
            int n95 = ((n7 | n8) << 1) - (n7 ^ n8);
            tempCounter = n95 % 128;
            newProgress = 0;
        } else if (newProgress >= 100) {
            int n1 = tempCounter;
            int n2 = (n1 & 0x67) + (n1 | 0x67);
            sessionCounter = n2 % 128;
            int n4 = tempCounter;
            int n77 = n4 & 0x4d;
            int n77T = n4 ^ 0x4d | n77;
            int n7 = (n77 & n77T) + (n77T | n77);
            sessionCounter = n7 % 128;
            newProgress = 100;
        } else {
            int n107 = tempCounter + 107;
            sessionCounter = n107 % 128;
        }

        // postInvalidate may be called off the UI thread, which makes this path usable from any
        // thread and from animator callbacks alike.
        if (!animate) {
            this.progress = newProgress;
            postInvalidate();  // Demande une nouvelle mise à jour graphique
            int n109 = sessionCounter + 118 - 1;
            tempCounter = n109 % 128;
        } else {
            int n1 = sessionCounter;
            int n2 = n1 & ~0x15 | ~n1 & 0x15;
            int n3 = (n1 & 0x15) << 1;
            int n4 = ((n2 | n3) << 1) - (n3 ^ n2);
            tempCounter = n4 % 128;
            // The animator runs a fraction from 0 to 1 over 700 ms with deceleration; the progress
            // value itself is worked out in applyAnimationFrame, not by the animator.
            final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
            valueAnimator.setDuration(700L);

            // Utiliser un interpolateur simple pour l'animation
            DecelerateInterpolator interpolator = new DecelerateInterpolator();
            int n6 = sessionCounter;
            int n7 = ((n6 | 0x6d) << 1) - ~-(~n6 & 0x6d | n6 & ~0x6d) - 1;
            tempCounter = n7 % 128;
            if (n7 % 2 != 0) {
                valueAnimator.setInterpolator(interpolator);
            } else {
                valueAnimator.setInterpolator(interpolator);
                int taaa = ((Object[]) null).length;
            }

            // Animation de mise à jour de la progression
            ProgressBarUpdateListener progressBarUpdateListener = new ProgressBarUpdateListener(this, newProgress);
            int n8 = tempCounter;
            int n9 = (n8 & 0x56) + (n8 | 0x56);
            int n49 = ((n9 | 0xffffffff) << 1) - ~n9;
            sessionCounter = n49 % 128;
            valueAnimator.addUpdateListener(progressBarUpdateListener);
            // The animator has just been created, so it has not been started yet, and start() runs
            // here.
            if (!valueAnimator.isStarted()) {
                int n12 = tempCounter;
                int n13 = n12 & 0x67;
                int n14 = (n12 | 0x67) & ~n13;
                int n15 = -(-(n13 << 1));
                int n16 = (n14 & n15) + (n14 | n15);
                sessionCounter = n16 % 128;
                valueAnimator.start();
                int n18 = tempCounter;
                int n21 = n18 & 0x57;
                int n21T = (n18 ^ 0x57 | n21) << 1;
                int n22 = -((n18 | 0x57) & ~n21);
                int n23 = (n21T ^ n22) + ((n22 & n21T) << 1);
                sessionCounter = n23 % 128;
            }
            int n101 = tempCounter + 107 - 1 - 0 - 1;
            sessionCounter = n101 % 128;
        }

        // Runs on both paths, so previousProgress always ends up holding the most recent clamped
        // value that was passed in.
        previousProgress = newProgress;
        int n1 = sessionCounter;
        int n2 = n1 & 1;
        int n3 = -(-(n1 | 1));
        int n59 = ((n2 | n3) << 1) - (n3 ^ n2);
        tempCounter = n59 % 128;
    }

    // Cette méthode est appelée pendant chaque frame d'animation
    final void applyAnimationFrame(int newProgress, ValueAnimator valueAnimator) {
        int n1 = tempCounter;
        int n2 = n1 & 0x4d;
        int n3 = (n1 ^ 0x4d | n2) << 1;
        int n4 = -((n1 | 0x4d) & ~n2);
        int n5 = (n3 ^ n4) + ((n4 & n3) << 1);
        sessionCounter = n5 % 128;
        int negPrevious = -previousProgress;
        // (a & b) + (a | b) equals a + b, so this is newProgress - previousProgress; from 20
        // toward 80 the distance is 60.
        int distance = (newProgress & negPrevious) + (newProgress | negPrevious);
        float animationValue = (Float) valueAnimator.getAnimatedValue();
        int n8 = tempCounter;
        int n9 = n8 & 0x63;
        int n10 = -(-(n8 | 0x63));
        int n99 = (n9 ^ n10) + ((n10 & n9) << 1);
        sessionCounter = n99 % 128;
        float start;
        float offset;
        // In the even branch, offset = fraction * distance; a fraction of 0.5 gives 20 + 30 = 50,
        // and the int cast then truncates the result.
        if (n99 % 2 == 0) {
            start = previousProgress;
            offset = animationValue * distance;
        } else {
            start = previousProgress;
            offset = animationValue - distance;
        }
        int intermediate = (int) (start + offset);
        int n14 = tempCounter;
        int n15 = n14 & 5;
        int n16 = (n14 | 5) & ~n15;
        int n17 = n15 << 1;
        int n18 = ((n16 | n17) << 1) - (n16 ^ n17);
        sessionCounter = n18 % 128;
        // Appliquer la valeur intermédiaire sans relancer l'animation
        updateProgress(intermediate, false);
        int n108 = sessionCounter + 108 - 1;
        tempCounter = n108 % 128;
        if (n108 % 2 == 0) {
            ((CustomProgressBar) null).superHashCode();
        }
    }

    /**
     * Stores the indicator drawable without posting a redraw; onDraw draws it only while the label
     * is visible.
     */
    public void setIndicatorDrawable(Drawable drawable) {
        int n = sessionCounter;
        int n1 = (n ^ 0x5d | n & 0x5d) << 1;
        int n2 = -(~n & 0x5d | n & ~0x5d);
        int n31 = (n1 & n2) + (n2 | n1);
        tempCounter = n31 % 128;
        if (n31 % 2 != 0) {
            indicatorDrawable = drawable;
        } else {
            indicatorDrawable = drawable;
            int vi = 51 / 0;
        }
        int n6 = sessionCounter;
        int n7 = n6 & 0x3b;
        int n8 = -(-(n6 ^ 0x3b | n7));
        int n59 = ((n7 | n8) << 1) - (n8 ^ n7);
        tempCounter = n59 % 128;
        if (n59 % 2 == 0) {
            ((CustomProgressBar) null).superHashCode();
        }
    }

    /**
     * Like the other simple setters, this stores the value without posting an invalidate, so the
     * change shows on the next draw.
     */
    public void setIndicatorTextColor(int color) {
        int n95 = sessionCounter + 83;
        tempCounter = n95 % 128;
        indicatorTextColor = color;
        int n3 = tempCounter;
        int n97 = (n3 & ~0x75 | ~n3 & 0x75) + ((n3 & 0x75) << 1);
        sessionCounter = n97 % 128;
    }

    /**
     * The size is in pixels and is applied to the shared Paint on each draw while the label is
     * visible.
     */
    public void setIndicatorTextSize(float textPixelSize) {
        int n2 = sessionCounter;
        int n3 = n2 & ~0x1b | ~n2 & 0x1b;
        int n4 = (n2 & 0x1b) << 1;
        int n39 = ((n3 | n4) << 1) - (n4 ^ n3);
        tempCounter = n39 % 128;
        indicatorTextSize = textPixelSize;
        int n5 = sessionCounter;
        int n119 = (n5 & ~0x11 | ~n5 & 0x11) + ((n5 & 0x11) << 1);
        tempCounter = n119 % 128;
    }

    /**
     * Colour of the background track, drawn first in onDraw across the full width.
     */
    public void setRemainingColor(int color) {
        int n = tempCounter;
        int n1 = n & 0x41;
        int n97 = n1 - ~-(-(n ^ 0x41 | n1)) - 1;
        sessionCounter = n97 % 128;
        remainingColor = color;
        int n7 = sessionCounter;
        int n8 = n7 & 0x25;
        int n9 = n7 ^ 0x25 | n8;
        int n111 = ((n8 | n9) << 1) - (n9 ^ n8);
        tempCounter = n111 % 128;
    }

    /**
     * Colour of the inset segment that runs from the left edge to the progress point.
     */
    public void setCompletedColor(int color) {
        int n1 = tempCounter;
        int n87 = (n1 ^ 0x49) + ((n1 & 0x49) << 1);
        sessionCounter = n87 % 128;
        if (n87 % 2 != 0) {
            completedColor = color;
            int vi = 99 / 0;
        } else {
            completedColor = color;
        }
        int n3 = sessionCounter;
        int n4 = n3 & 0x1f;
        int n5 = n3 ^ 0x1f | n4;
        int n57 = (n4 & n5) + (n5 | n4);
        tempCounter = n57 % 128;
    }

    /**
     * Colour of the dot drawn at the end of the completed segment.
     */
    public void setPositionDotColor(int color) {
        int n3 = tempCounter;
        int n4 = n3 & 0x3f;
        int n5 = -(-(n3 | 0x3f));
        int n97 = (n4 & n5) + (n5 | n4);
        sessionCounter = n97 % 128;
        positionDotColor = color;
        int n6 = sessionCounter;
        int n7 = n6 & 0x3b;
        int n99 = ((n6 | 0x3b) & ~n7) - ~(n7 << 1) - 1;
        tempCounter = n99 % 128;
    }

    /**
     * Because every part of the geometry scales with this value, a change resizes the whole bar at
     * the next draw; no redraw is requested here.
     */
    public void setProgressHeight(int height) {
        int n1 = sessionCounter;
        int n2 = n1 & 0x63;
        int n99 = ((n1 | 0x63) & ~n2) + (n2 << 1);
        tempCounter = n99 % 128;
        if (n99 % 2 == 0) {
            progressHeight = height;
            ((CustomProgressBar) null).superHashCode();
        } else {
            progressHeight = height;
        }
    }

    /**
     * Posts an invalidate, so showing or hiding the indicator and label takes effect without
     * another call.
     */
    public void setLabelVisible(boolean visible) {
        int n81 = tempCounter + 76 - 1;
        sessionCounter = n81 % 128;
        if (n81 % 2 != 0) {
            labelVisible = visible;
            postInvalidate();
            ((CustomProgressBar) null).superHashCode();
        } else {
            labelVisible = visible;
            postInvalidate();
        }
        int n5 = tempCounter;
        int n6 = n5 & 0x51;
        int n61 = ((n5 | 0x51) & ~n6) - ~(n6 << 1) - 1;
        sessionCounter = n61 % 128;
    }

    /**
     * Builds a string by reading the chosen source array from its last element to its first; each
     * element is shifted by offset, used as an index into decodeTable, and decodeShift is
     * subtracted from the char found there.
     */
    private static String decodeString(int offset, byte[] bytes, int[] ints, char[] chars) {
        char[] table = CustomProgressBar.decodeTable;
        int shift = CustomProgressBar.decodeShift;
        boolean useBytes = CustomProgressBar.reverseDecode;
        if (useBytes) {
            int length = bytes.length;
            char[] out = new char[length];
            int n3 = sessionCounter + 105;
            tempCounter = n3 % 128;
            for (int index = 0; index < length; index++) {
                // For a two-byte input, out[0] comes from bytes[1] and out[1] from bytes[0], each
                // looked up at bytes[i] + offset.
                out[index] = (char) (table[bytes[length - 1 - index] + offset] - shift);
            }
            return new String(out);
        }
        if (plainDecode) {
            int n2 = tempCounter + 53;
            sessionCounter = n2 % 128;
            int length = chars.length;
            char[] out = new char[length];
            for (int index = 0; index < length; index++) {
                out[index] = (char) (table[chars[length - 1 - index] - offset] - shift);
            }
            return new String(out);
        }
        int length = ints.length;
        char[] out = new char[length];
        for (int index = 0; index < length; index++) {
            int n3 = sessionCounter + 121;
            tempCounter = n3 % 128;
            out[index] = (char) (table[ints[length - 1 - index] - offset] - shift);
        }
        return new String(out);
    }

    /**
     * Static, package-visible entry point that forwards one animation frame to applyAnimationFrame
     * for the given bar.
     */
    static void access$2100(CustomProgressBar bar, int newProgress, ValueAnimator valueAnimator) {
        int n2 = tempCounter + 121;
        sessionCounter = n2 % 128;
        boolean odd = n2 % 2 != 0;
        bar.applyAnimationFrame(newProgress, valueAnimator);
        if (odd) {
            int tl = ((Object[]) null).length;
        }
    }

    /**
     * Returns View's own hashCode, bypassing any override in this class.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
