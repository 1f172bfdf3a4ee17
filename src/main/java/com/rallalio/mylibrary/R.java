package com.rallalio.mylibrary;

public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}

    public static final int dialog_loading = 0x7f070084;

    public static final int dialog_loading_img = 0x7f070085;

    public static final int loading_bg = 0x7f0700d6;
  }

  public static final class id {
    private id() {}

    public static final int tipTextView = 0x7f08026f;
  }

  public static final class layout {
    private layout() {}

    public static final int dialog_loading = 0x7f0b0043;
  }

  public static final class string {
    private string() {}

    public static final int app_name = 0x7f10001d;

    public static final int downloading = 0x7f10003d;

    public static final int empty = 0x7f10003f;

    public static final int error_msg = 0x7f100042;

    public static final int loading = 0x7f100064;

    public static final int loading_text = 0x7f100065;
  }

  public static final class style {
    private style() {}

    public static final int AppBaseTheme = 0x7f110008;

    public static final int AppTheme = 0x7f110009;

    public static final int MyDialogStyle = 0x7f1100f7;
  }
}
