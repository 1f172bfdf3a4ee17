/*
 * Carries a single private path field with no accessors.
 */
package com.rallalio.videocut.ui.work;

public class WorkBean {
    private String path;
}
