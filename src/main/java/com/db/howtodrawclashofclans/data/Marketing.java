package com.db.howtodrawclashofclans.data;

/**
 * One banner from the "images" array of the remote status JSON. Each field comes from one key read
 * in HomeFragment.getImages.
 */
public class Marketing {
    /**
     * The title is also the slider key, so two banners with the same title share a single slide.
     */
    private String title;
    private String imageUrl;
    private String description;
    /**
     * Opened through DbLibMarketing.goToWebsite when the banner button is tapped.
     */
    private String actionLink;
    private String buttonName;

    /**
     * Constructor
     *
     * @param title       Title
     * @param imageUrl    Image url
     * @param description description
     * @param actionLink  action link
     * @param buttonName  button name
     */
    public Marketing(String title, String imageUrl, String description, String actionLink, String buttonName) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.description = description;
        this.actionLink = actionLink;
        this.buttonName = buttonName;
    }

    /**
     * Get title
     *
     * @return title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Get image url
     *
     * @return
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Get description
     *
     * @return
     */
    public String getDescription() {
        return description;
    }

    /**
     * Get action link
     *
     * @return
     */
    public String getActionLink() {
        return actionLink;
    }

    /**
     * Get button name
     *
     * @return
     */
    public String getButtonName() {
        return buttonName;
    }
}
