/*
 * Holds everything the instructions controller needs to draw one onboarding page: which of the
 * three images and the gradient are visible, the title, description and next-button texts, and one
 * alpha per progress dot. Subclasses fill it in their constructors through the setters, and
 * OnboardingInstructionsController.renderPage reads it through the getters; the class has no other
 * logic.
 */
package com.zalvelin.android.onboarding.instructions.pages;

public class OnboardingPage {

    /**
     * The defaults describe a page that shows nothing: every image and the gradient invisible,
     * empty texts and fully transparent dots. A subclass must therefore set every field it wants
     * drawn.
     */
    private boolean img1Visible = false;
    private boolean img2Visible = false;
    private boolean img3Visible = false;
    private String title = "";
    private String description = "";
    private boolean gradientVisible = false;
    private String nextText = "";
    /**
     * The alphas go straight to View.setAlpha, where 0 is fully transparent and 1 fully opaque;
     * the page subclasses use 1 for the current page and 0.5 for the others.
     */
    private float dot1Alpha = 0f;
    private float dot2Alpha = 0f;
    private float dot3Alpha = 0f;

    public boolean getImg1Visible() {
        return img1Visible;
    }

    public void setImg1Visible(boolean img1Visible) {
        this.img1Visible = img1Visible;
    }

    public boolean getImg2Visible() {
        return img2Visible;
    }

    public void setImg2Visible(boolean img2Visible) {
        this.img2Visible = img2Visible;
    }

    public boolean getImg3Visible() {
        return img3Visible;
    }

    public void setImg3Visible(boolean img3Visible) {
        this.img3Visible = img3Visible;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean getGradientVisible() {
        return gradientVisible;
    }

    public void setGradientVisible(boolean gradientVisible) {
        this.gradientVisible = gradientVisible;
    }

    public String getNextText() {
        return nextText;
    }

    public void setNextText(String nextText) {
        this.nextText = nextText;
    }

    public float getDot1Alpha() {
        return dot1Alpha;
    }

    public void setDot1Alpha(float dot1Alpha) {
        this.dot1Alpha = dot1Alpha;
    }

    public float getDot2Alpha() {
        return dot2Alpha;
    }

    public void setDot2Alpha(float dot2Alpha) {
        this.dot2Alpha = dot2Alpha;
    }

    public float getDot3Alpha() {
        return dot3Alpha;
    }

    public void setDot3Alpha(float dot3Alpha) {
        this.dot3Alpha = dot3Alpha;
    }
}
