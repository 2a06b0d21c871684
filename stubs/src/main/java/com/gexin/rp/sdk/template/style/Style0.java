// Stand-in for the GeTui server SDK's Style0 (com.gexin.rp.sdk.template.style): the look of a plain notification.
package com.gexin.rp.sdk.template.style;

public class Style0 {
    private String title;
    private String text;
    private String logo;
    private boolean ring;
    private boolean vibrate;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public String getLogo() { return logo; }
    public void setLogo(String logo) { this.logo = logo; }
    public void setRing(boolean ring) { this.ring = ring; }
    public void setVibrate(boolean vibrate) { this.vibrate = vibrate; }

    @Override
    public String toString() {
        return "{title=" + title + ", text=" + text + ", logo=" + logo + ", ring=" + ring + ", vibrate=" + vibrate + "}";
    }
}
