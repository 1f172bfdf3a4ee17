package com.rallalio.videocut.bean;

/**
 * One tool tile of the home grid: its icon and the title HomeFragment switches on.
 */
public class HomeBean {

    private int icon;
    private String title;

    public HomeBean(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
