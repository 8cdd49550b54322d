/*
 * Builds view backgrounds in code instead of XML resources. Builder collects one drawable per view
 * state, either positive or negated, and build() adds them to a StateListDrawable in a fixed
 * priority order. DrawableBuilder turns shape, stroke, corner, solid and gradient settings into a
 * fresh GradientDrawable, and its output can be fed into Builder as the per-state drawables. Both
 * builders store values only until build(), so setter order does not matter, but the order inside
 * each build() does.
 */
package com.example.android.new_nds_study.util;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Instances come only from Builder.build(), since the constructor is private; the drawable then
 * picks an entry from the view's current state.
 */
public class CommonBackground extends StateListDrawable {

    private CommonBackground() {

    }

    /**
     * Holds up to nine drawables, each tied to one state or its negation; a setter overwrites
     * earlier values and returns the builder for chaining, and nothing reaches a drawable until
     * build().
     */
    public static class Builder {
        private Drawable enablePositive;
        private Drawable enableNegative;
        private Drawable focusedPositive;
        private Drawable focusedNegative;
        private Drawable selectedPositive;
        private Drawable selectedNegative;
        private Drawable pressedPositive;
        private Drawable pressedNegative;
        private Drawable normal;

        /**
         * The first drawable is used when the view has the state and the second when it lacks it;
         * either may be null to leave that entry out, and the focused, selected and pressed
         * setters follow the same pattern.
         */
        public Builder stateEnable(Drawable backgroundNormal, Drawable backgroundNegative) {
            this.enablePositive = backgroundNormal;
            this.enableNegative = backgroundNegative;
            return this;
        }

        public Builder stateFocused(Drawable backgroundNormal, Drawable backgroundNegative) {
            this.focusedPositive = backgroundNormal;
            this.focusedNegative = backgroundNegative;
            return this;
        }

        public Builder stateSelected(Drawable backgroundNormal, Drawable backgroundNegative) {
            this.selectedPositive = backgroundNormal;
            this.selectedNegative = backgroundNegative;
            return this;
        }

        public Builder statePressed(Drawable backgroundNormal, Drawable backgroundNegative) {
            this.pressedPositive = backgroundNormal;
            this.pressedNegative = backgroundNegative;
            return this;

        }

        public Builder stateNormal(Drawable backgroundNormal) {
            this.normal = backgroundNormal;
            return this;
        }

        /**
         * StateListDrawable uses the first entry whose state set matches, so the add order below
         * is the priority. Every view is either enabled or not, so the enable entries are added
         * after the focused, selected and pressed ones, which they would otherwise hide.
         */
        public CommonBackground build() {
            CommonBackground background = new CommonBackground();
            if(focusedPositive != null){
                background.addState(new int[]{android.R.attr.state_focused}, focusedPositive);
            }
            if(focusedNegative != null){
                // A negated attribute matches any view without that state, so once this entry is
                // present every unfocused view stops here and later entries are reached only by
                // focused views.
                background.addState(new int[]{-android.R.attr.state_focused}, focusedNegative);
            }
            if(selectedPositive != null){
                background.addState(new int[]{android.R.attr.state_selected}, selectedPositive);
            }
            if(selectedNegative != null){
                background.addState(new int[]{-android.R.attr.state_selected}, selectedNegative);
            }
            if(pressedPositive != null){
                background.addState(new int[]{android.R.attr.state_pressed}, pressedPositive);
            }
            if(pressedNegative != null){
                background.addState(new int[]{-android.R.attr.state_pressed}, pressedNegative);
            }
            if(enablePositive != null){
                background.addState(new int[]{android.R.attr.state_enabled}, enablePositive);
            }
            if(enableNegative != null){
                background.addState(new int[]{-android.R.attr.state_enabled}, enableNegative);
            }
            if(normal != null){
                // An empty state set matches every state, so this fallback has to stay last;
                // anything added after it would never be chosen.
                background.addState(new int[]{}, normal);
            }
            return background;
        }
    }

    /**
     * Turns the stored settings into a GradientDrawable. Color setters accept strings in the
     * formats Color.parseColor takes, and on a parse error they fall back to the value that
     * build() treats as unset.
     */
    public static class DrawableBuilder {

        /**
         * These values equal GradientDrawable's RECTANGLE, OVAL, LINE and RING constants, which
         * lets build() pass shape straight to setShape.
         */
        public static final int RECTANGLE = 0;
        public static final int OVAL = 1;
        public static final int LINE = 2;
        public static final int RING = 3;

        @IntDef({
                RECTANGLE,
                OVAL,
                LINE,
                RING
        })
        @Retention(RetentionPolicy.SOURCE)
        public @interface Shape{
        }

        /**
         * A multi-stop gradient; when non-null it is applied last in build() and replaces the
         * two-color gradient.
         */
        int[] gradientColors;

        int shape = RECTANGLE;

        /**
         * The default is transparent, so the default stroke draws nothing visible.
         */
        int borderColor = 0x00FFFFFF;

        /**
         * The radii are stored already passed through DimenUtils.dp2px, not in the units the
         * setters receive.
         */
        float borderRadiusTopLeft = 0;
        float borderRadiusTopRight = 0;
        float borderRadiusBottomLeft = 0;
        float borderRadiusBottomRight = 0;

        int borderWidth = 0;

        /**
         * Transparent (0x00FFFFFF) means "not set" for the solid color, and opaque white does for
         * a gradient whose ends are both 0xFFFFFFFF; build() skips either, leaving the shape
         * unfilled.
         */
        int solidColor = 0x00FFFFFF;

        int gradientColorStart = 0xFFFFFFFF;
        int gradientColorEnd = 0xFFFFFFFF;
        GradientDrawable.Orientation gradientOrientation = GradientDrawable.Orientation.TOP_BOTTOM;

        public DrawableBuilder shape(@Shape int shape){
            this.shape = shape;
            return this;
        }

        /**
         * An unparsable string such as "blue-ish" logs the stack trace and resets the border to
         * transparent instead of throwing.
         */
        public DrawableBuilder borderColor(String borderNormalColor) {
            try {
                this.borderColor = Color.parseColor(borderNormalColor);
            }catch (IllegalArgumentException e){
                e.printStackTrace();
                this.borderColor = 0x00FFFFFF;
            }
            return this;
        }

        public DrawableBuilder borderRadius(float borderRadius) {
            this.borderRadiusTopLeft = DimenUtils.dp2px(borderRadius);
            this.borderRadiusTopRight = DimenUtils.dp2px(borderRadius);
            this.borderRadiusBottomLeft = DimenUtils.dp2px(borderRadius);
            this.borderRadiusBottomRight = DimenUtils.dp2px(borderRadius);
            return this;
        }

        /**
         * Arguments run clockwise from the top-left corner, so bottomRight comes before
         * bottomLeft, matching the corner order build() writes.
         */
        public DrawableBuilder borderRadius(float topLeft,float topRight,float bottomRight,float bottomLeft) {
            this.borderRadiusTopLeft = DimenUtils.dp2px(topLeft);
            this.borderRadiusTopRight = DimenUtils.dp2px(topRight);
            this.borderRadiusBottomLeft = DimenUtils.dp2px(bottomLeft);
            this.borderRadiusBottomRight = DimenUtils.dp2px(bottomRight);
            return this;
        }

        public DrawableBuilder borderWidth(int borderWidth) {
            this.borderWidth = DimenUtils.dp2pxInt(borderWidth);
            return this;
        }

        public DrawableBuilder solid(String solidColor){
            try {
                this.solidColor = Color.parseColor(solidColor);
            }catch (IllegalArgumentException e){
                e.printStackTrace();
                this.solidColor = 0x00FFFFFF;
            }
            return this;
        }

        /**
         * If either string fails to parse, both ends revert to opaque white, which build() treats
         * as no gradient, even when the first string parsed.
         */
        public DrawableBuilder gradientColor(String gradientColorStart,String gradientColorEnd) {
            try {
                this.gradientColorStart = Color.parseColor(gradientColorStart);
                this.gradientColorEnd = Color.parseColor(gradientColorEnd);
            }catch (IllegalArgumentException e){
                e.printStackTrace();
                this.gradientColorStart = 0xFFFFFFFF;
                this.gradientColorEnd = 0xFFFFFFFF;
            }
            return this;
        }

        /**
         * A null array keeps the previous value, while one bad entry discards the whole array:
         * {"#FF0000", "bad"} leaves gradientColors null.
         */
        public DrawableBuilder gradientColors(String[] colors) {
            if(colors != null){
                try {
                    int[] intColors = new int[colors.length];
                    for(int index=0;index<intColors.length;index++){
                        String color = colors[index];
                        intColors[index] = Color.parseColor(color);
                    }
                    this.gradientColors = intColors;
                }catch (IllegalArgumentException e){
                    e.printStackTrace();
                    this.gradientColors = null;
                }
            }
            return this;
        }

        public DrawableBuilder gradientOrientation(GradientDrawable.Orientation gradientOrientation) {
            this.gradientOrientation = gradientOrientation;
            return this;
        }

        private static Drawable createDefault(){
            return new GradientDrawable();
        }

        /**
         * Each call creates a new drawable from the current settings, so one builder can be
         * changed and built again without touching drawables it already returned.
         */
        public Drawable build() {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(this.shape);
            drawable.setStroke(this.borderWidth, this.borderColor);
            // Each corner takes an x and a y radius, so every radius is written twice, giving
            // eight values for top-left, top-right, bottom-right and bottom-left.
            drawable.setCornerRadii(new float[]{
                    this.borderRadiusTopLeft,this.borderRadiusTopLeft,
                    this.borderRadiusTopRight,this.borderRadiusTopRight,
                    this.borderRadiusBottomRight,this.borderRadiusBottomRight,
                    this.borderRadiusBottomLeft,this.borderRadiusBottomLeft
            });

            // solid("#FFFFFF") stores 0xFFFFFFFF and is applied, while solid("#00FFFFFF") equals
            // the sentinel and is skipped.
            if(this.solidColor != 0x00FFFFFF){
                drawable.setColor(this.solidColor);
            }

            // At least one end must differ from opaque white. A gradient from #FFFFFFFF to
            // #FFFFFFFF is skipped entirely.
            if(this.gradientColorStart != 0xFFFFFFFF || this.gradientColorEnd != 0xFFFFFFFF){
                drawable.setColors(new int[]{
                        this.gradientColorStart,
                        this.gradientColorEnd
                });
                drawable.setOrientation(this.gradientOrientation);
            }

            // This runs after the two-color branch, so when both are set these colors win; both
            // branches use the same orientation.
            if(this.gradientColors != null){
                drawable.setColors(this.gradientColors);
                drawable.setOrientation(this.gradientOrientation);
            }
            return drawable;
        }
    }
}
