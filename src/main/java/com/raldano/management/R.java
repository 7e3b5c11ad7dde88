package com.raldano.management;

public final class R {
  private R() {
  }

  public static final class color {
    public static int ic_launcher_background = 2131034165;

    private color() {
    }
  }

  public static final class drawable {
    public static int app_icon = 2131165263;

    public static int app_icon_foreground = 2131165264;

    public static int app_icon_src = 2131165265;

    public static int ic_launcher = 2131165281;

    public static int ic_launcher_foreground = 2131165282;

    public static int ic_launcher_round = 2131165283;

    public static int ic_launcher_src = 2131165284;

    public static int ic_wardrobe = 2131165287;

    public static int ic_wardrobe_bottom = 2131165288;

    public static int ic_wardrobe_dress = 2131165289;

    public static int ic_wardrobe_inner = 2131165290;

    public static int ic_wardrobe_outer = 2131165291;

    public static int ic_wardrobe_shoe = 2131165292;

    public static int ic_wardrobe_top = 2131165293;

    private drawable() {
    }
  }

  public static final class mipmap {
    public static int ic_launcher = 2131558400;

    public static int ic_launcher_round = 2131558401;

    private mipmap() {
    }
  }

  public static final class raw {
    public static int privacy_policy_en = 2131623936;

    public static int privacy_policy_zh = 2131623937;

    public static int style_tags_zh = 2131623938;

    public static int terms_of_service_en = 2131623939;

    public static int terms_of_service_zh = 2131623940;

    private raw() {
    }
  }

  public static final class string {
    public static int app_name = 2131689500;

    public static int home_weather_location_denied_placeholder = 2131689554;

    public static int location_permission_rationale_body = 2131689562;

    public static int location_permission_rationale_title = 2131689563;

    private string() {
    }
  }

  public static final class style {
    public static int Theme_ClothingManagement = 2131755277;

    public static int Theme_CropImage = 2131755278;

    private style() {
    }
  }

  public static final class xml {
    public static int backup_rules = 2131886080;

    public static int data_extraction_rules = 2131886081;

    public static int file_paths = 2131886082;

    private xml() {
    }
  }
}
